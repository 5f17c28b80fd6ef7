/*
 * Sends album asset calls to the server. Create, update, delete and list go through RCIApiRequest
 * with the shared event bus and dispatcher, and each returns the int from execute. uploadAsset
 * instead posts a multipart form to the same create path. It waits for MultiPartUtility.finish to
 * return the response text, then reports whether the server's status was OK.
 */
package com.cyvenor.mobile.android.api.service;

import android.content.Context;

import com.cyvenor.mobile.android.api.enums.RCIAssetSource;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAsset;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAssets;
import com.cyvenor.mobile.android.api.rest.NetworkDispatcher;
import com.cyvenor.mobile.android.api.rest.RCIApiRequest;
import com.cyvenor.mobile.android.views.syv.util.MultiPartUtility;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RCIAssetService extends RCIBaseApiService {

    /**
     * Character set handed to MultiPartUtility for the multipart form.
     */
    private static final String UTF_8 = "UTF-8";

    private static final String ASSET_CREATE_PATH = "/services/assetServices/create";
    private static final String ASSET_UPDATE_PATH = "/services/assetServices/update";
    private static final String DELETE_ASSET_PATH = "/services/assetServices/delete";
    private static final String GET_ALBUM_ASSETS_PATH = "/services/assetServices/getAlbumAssets";

    public RCIAssetService(Context context, EventBus eventBus, NetworkDispatcher networkDispatcher) {
        super(context, eventBus, networkDispatcher);
    }

    /**
     * Type and source are sent as their getValue() codes, as uploadAsset sends them.
     */
    public int create(SYVAlbumAsset asset) {
        // No id or title is sent, and the Void response type means no body is read.
        return RCIApiRequest.post(getAbsoluteUrl(ASSET_CREATE_PATH))
                .param("type", asset.getType().getValue())
                .param("album", asset.getAlbum())
                .param("source", asset.getSource().getValue())
                .param("description", asset.getDescription())
                .responseType(Void.class)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * Only id, title and description are sent.
     */
    public int update(SYVAlbumAsset asset) {
        return RCIApiRequest.post(getAbsoluteUrl(ASSET_UPDATE_PATH))
                .param("id", asset.getId())
                .param("title", asset.getTitle())
                .param("description", asset.getDescription())
                .responseType(Void.class)
                .responseData("asset")
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    public int delete(String assetId) {
        return RCIApiRequest.post(getAbsoluteUrl(DELETE_ASSET_PATH))
                .param("id", assetId)
                .responseType(Void.class)
                .responseData("asset")
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * The request parameter is spelled "albumid"; the whole response body (ROOT) is read as one
     * SYVAlbumAssets object.
     */
    public int getAlbumAssets(String albumId) {
        return RCIApiRequest.post(getAbsoluteUrl(GET_ALBUM_ASSETS_PATH))
                .param("albumid", albumId)
                .responseType(SYVAlbumAssets.class)
                .responseData(RCIApiRequest.ROOT)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    public boolean uploadAsset(SYVAlbumAsset asset) {
        String requestUrl = getAbsoluteUrl(ASSET_CREATE_PATH);

        MultiPartUtility multipart;
        // Building a File does not touch the disk; the path is only read if the CAMERA branch
        // below adds the file part.
        File file = new File(asset.getAssetPath());
        try {
            multipart = new MultiPartUtility(requestUrl, UTF_8);

            // All form fields and any file part must be added before finish, which returns the
            // server's response text that is parsed below.
            multipart.addFormField("source", asset.getSource().getValue());
            multipart.addFormField("type", asset.getType().getValue());
            // The local path is also sent as a plain field, so the server gets it even when no
            // file bytes are attached.
            multipart.addFormField("fileLocation", asset.getAssetPath());
            multipart.addFormField("uid", asset.getUid());
            multipart.addFormField("album", asset.getAlbum());
            // Only camera assets carry the file bytes; for any other source the server gets just
            // the fields above.
            if (RCIAssetSource.CAMERA.equals(asset.getSource())) {
                 multipart.addFilePart("file", file);
            }
            String response = multipart.finish();
            JSONObject jObj = new JSONObject(response);
            // optString yields an empty string when "status" is missing, so a response without it
            // counts as a failure.
            String status = jObj.optString("status");
            if ("OK".equals(status)) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return false;
    }
}
