/*
 * Links each related-content section to the model class used as its deserialization target.
 */
package com.cyvenor.mobile.android.api.enums;

import com.cyvenor.mobile.android.api.model.RCIFeaturedExperience;
import com.cyvenor.mobile.android.api.model.RCIFeaturedRegion;
import com.cyvenor.mobile.android.api.model.RCIGettingAround;
import com.cyvenor.mobile.android.api.model.RCIRelatedContent;
import com.cyvenor.mobile.android.api.model.RCIRelatedGenericContent;

import java.lang.reflect.Type;

/**
 * Mapping out related content models used in different sections of API response
 */
public enum  RCIRelatedContentType {
    GETTING_AROUND(RCIGettingAround.class),
    RELATED_CONTENT(RCIRelatedContent.class),
    FEATURED_REGION(RCIFeaturedRegion.class),
    FEATURED_EXPERIENCE(RCIFeaturedExperience.class);

    private final Type mModelType;

    /**
     * Taking a Class bounded by RCIRelatedGenericContent forces every constant's model to be a
     * subclass of that type, although the getter hands it out as a plain Type.
     */
    RCIRelatedContentType(Class<? extends RCIRelatedGenericContent> modelType) {
        mModelType = modelType;
    }

    public Type getModelType() {
        return mModelType;
    }
}
