/*
 * Builds GET requests for regions and destinations. Sorted lists, a region's children, details,
 * paged content and views use string-resource paths, while getDestinations uses a literal path.
 * Each method sets parameters and the model type to read, passes the shared event bus and
 * dispatcher, and returns the int from execute.
 */
package com.cyvenor.mobile.android.api.service;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCIContentType;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIDestination;
import com.cyvenor.mobile.android.api.model.RCIDetailContent;
import com.cyvenor.mobile.android.api.model.RCIPage;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.api.model.RCIRegionDestinationView;
import com.cyvenor.mobile.android.api.rest.NetworkDispatcher;
import com.cyvenor.mobile.android.api.rest.RCIApiRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RCIRegionDestinationService extends RCIBaseApiService {

    /**
     * Literal path, unlike the resource ids the other methods pass to getAbsoluteUrl.
     */
    private static final String GET_DESTINATION_LIST_PATH = "/services/destinationServices/list";

    public RCIRegionDestinationService(Context context, EventBus eventBus, NetworkDispatcher networkDispatcher) {
        super(context, eventBus, networkDispatcher);
    }

    /**
     * The sort enum is passed to param as is; the response is read as a List<RCIRegionDestination>
     * through a TypeToken.
     */
    public int getList(RCISortMethodType sortMethod) {
        return RCIApiRequest.get(getAbsoluteUrl(R.string.path_destinations_list))
                .param("sort", sortMethod)
                .responseType(new TypeToken<List<RCIRegionDestination>>() {}.getType())
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * Reads the same list type as getList, but is keyed by one region id instead of a sort.
     */
    public int getChildren(int regionId) {
        return RCIApiRequest.get(getAbsoluteUrl(R.string.path_destination_children))
                .param("id", regionId)
                .responseType(new TypeToken<List<RCIRegionDestination>>() {}.getType())
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * Shares the RCIDetailContent model with experience details.
     */
    public int getDetail(int regionId) {
        return RCIApiRequest.get(getAbsoluteUrl(R.string.path_destination_details))
                .param("id", regionId)
                .responseType(RCIDetailContent.class)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * The list model follows contentType.getListType(). page supplies the limit and page number
     * and must not be null, and the whole body (ROOT) is read.
     */
    public int getListContent(int regionId, RCIContentType contentType, RCIPage page){
        return RCIApiRequest.get(getAbsoluteUrl(R.string.path_destinations_list_content))
                .param("id", regionId)
                .param("type", contentType)
                .param("limit", page.getLimit())
                .param("page", page.getPage())
                .responseData(RCIApiRequest.ROOT)
                .responseType(contentType.getListType())
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * Reads RCIRegionDestinationView for the given region id.
     */
    public int getView(int regionId) {
        return RCIApiRequest.get(getAbsoluteUrl(R.string.path_destination_view))
                .param("id", regionId)
                .responseType(RCIRegionDestinationView.class)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * No parameters are sent; a List<RCIDestination> is read from the "rset" field of the
     * response.
     */
    public int getDestinations() {
        return RCIApiRequest.get(getAbsoluteUrl(GET_DESTINATION_LIST_PATH))
                .responseType(new TypeToken<List<RCIDestination>>() {}.getType())
                .responseData("rset")
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }
}
