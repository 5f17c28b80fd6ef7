/*
 * Builds GET requests for experience lists, details, paged content and views through
 * RCIApiRequest, with paths taken from string resources via getAbsoluteUrl(int). Each method adds
 * query parameters, sets the model type to read, passes the shared event bus and dispatcher, and
 * returns the int from execute.
 */
package com.cyvenor.mobile.android.api.service;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCIContentType;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIDetailContent;
import com.cyvenor.mobile.android.api.model.RCIExperience;
import com.cyvenor.mobile.android.api.model.RCIExperienceView;
import com.cyvenor.mobile.android.api.model.RCIPage;
import com.cyvenor.mobile.android.api.rest.NetworkDispatcher;
import com.cyvenor.mobile.android.api.rest.RCIApiRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RCIExperienceService extends RCIBaseApiService {

    public RCIExperienceService(Context context, EventBus eventBus, NetworkDispatcher networkDispatcher) {
        super(context, eventBus, networkDispatcher);
    }

    /**
     * The sort enum is passed to param as is, so RCIApiRequest decides how it is written into the
     * query.
     */
    public int getList(RCISortMethodType sortMethod) {
        return RCIApiRequest.get(getAbsoluteUrl(R.string.path_experiences_list))
                .param("sort", sortMethod)
                .responseType(new TypeToken<List<RCIExperience>>() {}.getType())
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * Reads the response as RCIDetailContent, the same model RCIRegionDestinationService uses for
     * region details.
     */
    public int getDetail(int experienceId) {
        return RCIApiRequest.get(getAbsoluteUrl(R.string.path_experience_preview))
                .param("id", experienceId)
                .responseType(RCIDetailContent.class)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * The list model comes from contentType.getListType(), so the parsed type changes with the
     * content kind. The limit and page number come from page, which must not be null since its
     * getters are called here. The whole body (ROOT) is read.
     */
    public int getListContent(int experienceId, RCIContentType contentType, RCIPage page){
        return RCIApiRequest.get(getAbsoluteUrl(R.string.path_experiences_list_content))
                .param("id", experienceId)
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
     * Takes the same id parameter as getDetail but uses a different path and reads
     * RCIExperienceView.
     */
    public int getView(int experienceId) {
        return RCIApiRequest.get(getAbsoluteUrl(R.string.path_experience_view))
                .param("id", experienceId)
                .responseType(RCIExperienceView.class)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }
}
