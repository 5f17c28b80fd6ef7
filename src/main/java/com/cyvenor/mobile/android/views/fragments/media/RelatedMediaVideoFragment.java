/*
 * Shows related videos as a set of content pages. The factories store either a features context
 * with a position, or a single video model, as the fragment's arguments. The base class creates
 * one content fragment per video through createContentFragment, and pages of videos that arrive
 * through the API response handler are merged in by request id. Navigation button labels are the
 * video's name and its creation date, formatted with a pattern taken from string resources.
 */
package com.cyvenor.mobile.android.views.fragments.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.model.RCIContentList;
import com.cyvenor.mobile.android.api.model.RCIVideo;
import com.cyvenor.mobile.android.utils.DateUtils;
import com.cyvenor.mobile.android.views.fragments.features.FeaturesContext;

public class RelatedMediaVideoFragment extends BaseRelatedMediaFragment<RCIVideo> {

    public static final String TAG = "RelatedMediaVideoFragment";

    /**
     * @param featuresContext The context
     * @param position        The position within the context
     */
    public static RelatedMediaVideoFragment newInstance(FeaturesContext featuresContext, int position) {
        RelatedMediaVideoFragment fragment = new RelatedMediaVideoFragment();
        fragment.setArguments(featuresContext, position);
        return fragment;
    }

    /**
     * @param model The model
     */
    public static RelatedMediaVideoFragment newInstance(RCIVideo model) {
        RelatedMediaVideoFragment fragment = new RelatedMediaVideoFragment();
        fragment.setArguments(model);
        return fragment;
    }

    @Override
    public RelatedMediaContentFragment<RCIVideo> createContentFragment() {
        return new RelatedMediaVideoContentFragment();
    }

    /**
     * Delivered through the API response mechanism; the page of videos is merged at the positions
     * of the page that requestId asked for.
     */
    @OnApiResponse
    public void onApiResponseVideos(RCIContentList<RCIVideo> modelContentList, int requestId) {
        addData(modelContentList, requestId);
    }

    @Override
    protected String[] getNavButtonDetails(RCIVideo model) {
        String title;
        String subTitle;
        // A null model gives two empty labels instead of failing, so the array always holds
        // exactly two entries, title first and subtitle second.
        if (model != null) {
            title = model.getName();
            // The date pattern is read through getContext(), so this only works while the fragment
            // is attached.
            String format = getContext().getString(R.string.features_video_format);
            subTitle = new DateUtils().formatDate(model.getCreated(), format);
        } else {
            title = "";
            subTitle = "";
        }
        return new String[]{title, subTitle};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_related_media_video, container, false);
    }

}
