/*
 * Pairs each detail-section content kind with its model class and with the generic RCIContentList
 * type of that model, so a caller can pick both Gson target types from one constant.
 */
package com.cyvenor.mobile.android.api.enums;

import com.google.gson.reflect.TypeToken;
import com.cyvenor.mobile.android.api.model.RCIArticle;
import com.cyvenor.mobile.android.api.model.RCIAttraction;
import com.cyvenor.mobile.android.api.model.RCIContentList;
import com.cyvenor.mobile.android.api.model.RCIEvent;
import com.cyvenor.mobile.android.api.model.RCIVideo;

import java.lang.reflect.Type;

/**
 * Mapping out content related types used for Models and Lists of detailed view section
 */
public enum  RCIContentType    {
    /**
     * The anonymous TypeToken subclass keeps the generic argument that erasure drops from a plain
     * class literal; the constant names match the JSON keys that RCIDetailContent reads.
     */
    ARTICLE(RCIArticle.class, new TypeToken<RCIContentList<RCIArticle>>(){}.getType()),
    RCITV(RCIVideo.class, new TypeToken<RCIContentList<RCIVideo>>(){}.getType()),
    ATTRACTIONS(RCIAttraction.class, new TypeToken<RCIContentList<RCIAttraction>>(){}.getType()),
    THINGSTODO(RCIEvent.class, new TypeToken<RCIContentList<RCIEvent>>(){}.getType());

    private final Type mModelType;
    private final Type mListType;

    RCIContentType(Type modelType, Type listType) {
        mModelType = modelType;
        mListType = listType;
    }

    public Type getModelType() {
        return mModelType;
    }

    public Type getListType() {
        return mListType;
    }
}
