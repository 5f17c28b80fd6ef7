/*
 * Sends album create, update, delete and list calls to the server as POST requests through
 * RCIApiRequest, using the event bus and network dispatcher held by RCIBaseApiService. Each method
 * builds one request from a fixed relative path and adds form parameters. It names the model type
 * to read and the JSON field to read it from, then returns the int that execute yields; the parsed
 * album is not returned here.
 */
package com.cyvenor.mobile.android.api.service;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.api.rest.NetworkDispatcher;
import com.cyvenor.mobile.android.api.rest.RCIApiRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RCIAlbumService extends RCIBaseApiService {

    private static final String CREATE_ALBUM_PATH = "/services/albumServices/create";
    private static final String DELETE_ALBUM_PATH = "/services/albumServices/delete";
    private static final String UPDATE_ALBUM_PATH = "/services/albumServices/update";
    private static final String GET_ALBUMS_PATH = "/services/albumServices/getAlbums";

    public RCIAlbumService(Context context, EventBus eventBus, NetworkDispatcher networkDispatcher) {
        super(context, eventBus, networkDispatcher);
    }

    /**
     * Sends the album's id with its editable fields, including coverImage, and reads the updated
     * album back from the "album" field of the response.
     */
    public int updateAlbum(SYVAlbum album) {
        return RCIApiRequest.post(getAbsoluteUrl(UPDATE_ALBUM_PATH))
                .param("id", album.getId())
                .param("title", album.getTitle())
                .param("startDate", album.getStartDate())
                .param("endDate", album.getEndDate())
                .param("note", album.getNote())
                .param("coverImage", album.getCoverImage())
                .param("location", album.getLocation())
                .param("destination", album.getDestination())
                .responseType(SYVAlbum.class)
                .responseData("album")
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * Unlike updateAlbum, this sends the owning user instead of an id and sends no coverImage; the
     * created album is read from the "album" field.
     */
    public int createAlbum(SYVAlbum album) {
        return RCIApiRequest.post(getAbsoluteUrl(CREATE_ALBUM_PATH))
                .param("user", album.getUser())
                .param("title", album.getTitle())
                .param("startDate", album.getStartDate())
                .param("endDate", album.getEndDate())
                .param("note", album.getNote())
                .param("location", album.getLocation())
                .param("destination", album.getDestination())
                .responseType(SYVAlbum.class)
                .responseData("album")
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * Only the id is sent; the Void response type means no body is read into a model.
     */
    public int deleteAlbum(String id) {
        return RCIApiRequest.post(getAbsoluteUrl(DELETE_ALBUM_PATH))
                .param("id", id)
                .responseType(Void.class)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    public int getAlbums() {
        // No parameters are sent. The anonymous TypeToken subclass keeps the generic
        // List<SYVAlbum> type at runtime, so Gson can build a list from the "albums" field.
        return RCIApiRequest.post(getAbsoluteUrl(GET_ALBUMS_PATH))
                .responseData("albums")
                .responseType(new TypeToken<List<SYVAlbum>>() { }.getType())
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }
}
