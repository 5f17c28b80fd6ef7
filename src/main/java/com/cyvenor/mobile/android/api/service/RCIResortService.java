/*
 * Builds GET requests for resort details, weather and search. searchResorts sets its fixed query
 * fields in one chain. It then adds the experience and region id sets only when they hold data,
 * each joined by getParams into one comma-separated value, and calls execute last.
 */
package com.cyvenor.mobile.android.api.service;

import android.content.Context;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.api.model.RCIResortSearchQuery;
import com.cyvenor.mobile.android.api.model.RCIResortSearchResult;
import com.cyvenor.mobile.android.api.model.RCIWeather;
import com.cyvenor.mobile.android.api.rest.NetworkDispatcher;
import com.cyvenor.mobile.android.api.rest.RCIApiRequest;
import com.cyvenor.mobile.android.utils.CollectionUtils;

import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class RCIResortService extends RCIBaseApiService {

    public RCIResortService(Context context, EventBus eventBus, NetworkDispatcher networkDispatcher) {
        super(context, eventBus, networkDispatcher);
    }

    /**
     * Reads the resort from the "resort" field of the response.
     */
    public int getResortDetails(String resortId) {
        return RCIApiRequest.get(getAbsoluteUrl(R.string.path_resort_details))
                .param("id", resortId)
                .responseType(RCIResort.class)
                .responseData("resort")
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    public int searchResorts(RCIResortSearchQuery query) {
        RCIApiRequest request = RCIApiRequest.get(getAbsoluteUrl(R.string.path_resort_search))
                .param("pattern", query.getPattern())
                .param("sort", query.getSort())
                .param("idlist", query.getIdlist())
        		.param("page", query.getPage())
                .param("recurse", query.getRecurse())
                .param("simple", query.getSimple())
        		.param("limit", query.getLimit())
                .param("v2", query.getIsSecondVersion())
                .responseType(RCIResortSearchResult.class)
                .responseData(RCIApiRequest.ROOT)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher());
        // Each id set goes under an array-style name as a single comma-separated value, and is
        // left out when CollectionUtils.hasData is false.
        if (CollectionUtils.hasData(query.getExperience())) {
        	request.param("experience[]", getParams(query.getExperience()));
        }
        if (CollectionUtils.hasData(query.getRegion())) {
        	request.param("region[]", getParams(query.getRegion()));
        }
        // execute runs only after the optional experience and region parameters have been added to
        // the request.
        return request.execute();
    }

    public int getWeather(String resortId) {
        return RCIApiRequest.get(getAbsoluteUrl(R.string.path_resort_weather))
                .param("id", resortId)
                .responseType(RCIWeather.class)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * Joins the set's ids with commas: {3, 7} builds "3,7," and cutting the last character yields
     * "3,7". The order follows the set's iterator. The set needs at least one element, since on an
     * empty set substring(0, -1) throws; the callers check hasData first.
     */
    private String getParams(Set<Integer> set) {
    	StringBuilder sb = new StringBuilder();
    	Iterator<Integer> it = set.iterator();
    	while (it.hasNext()) {
    		Integer n = it.next();
    		sb.append(n + ",");
    	}
    	String result = sb.toString();
    	result = result.substring(0, result.length() - 1);
    	return result;
    }
}
