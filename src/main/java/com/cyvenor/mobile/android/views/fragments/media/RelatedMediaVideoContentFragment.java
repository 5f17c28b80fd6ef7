/*
 * Shows a single video item inside the related-media pager, with a thumbnail, the title and the
 * publish date. The parent pager may supply the item later through setContentItem and then call
 * bindData again. Tapping the thumbnail records an analytics screen and opens the video player
 * with the item's link and name. While the item is null, only the base progress state applies.
 */
package com.cyvenor.mobile.android.views.fragments.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.model.RCIVideo;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.views.activities.VideoPlayerActivity;

import java.text.DateFormat;

public class RelatedMediaVideoContentFragment extends RelatedMediaContentFragment<RCIVideo> {

    public static final String TAG = RelatedMediaVideoContentFragment.class.getSimpleName();

    // region Fields
    @BindView(R.id.video_thumbnail)
    ImageView mVideoThumbnail;
    @BindView(R.id.video_title)
    TextView mVideoTitle;
    @BindView(R.id.video_description)
    TextView mVideoDescription;
    // endregion

    // region Lifecycle methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_related_media_video_content, container, false);
    }

    // endregion

    // region Data

    @Override
    public void bindData() {
        // The base call shows progress while the item is null, so an empty page keeps its spinner
        // and its views stay unchanged.
        super.bindData();

        RCIVideo video = getContentItem();

        if (video != null) {

            // Title and date
            String title = video.getName();
            // getInstance uses the default locale's short date and time style.
            String publishDate = DateFormat.getInstance().format(video.getCreated());

            // Tag the image view with the video link before loading its thumbnail.
            mVideoThumbnail.setTag(getContentItem().getLink());
            ImageLoader.loadThumbVideo(mVideoThumbnail, getContentItem().getLink());
            mVideoTitle.setText(title);
            // An empty string fills the format's first slot and the date fills the second.
            mVideoDescription.setText(getString(R.string.text_view_video_content, "", publishDate));
        }
    }

    @OnClick(R.id.video_thumbnail)
    public void onImageViewVideoPreviewClicked(View imageView) {

        // getContentItem is null until the page's data arrives; until then the tap opens nothing.
        if (getContentItem() == null) {
            return;
        }
        // The screen is tracked before the player starts, under the video's name.
        AdobeAnalyticsWrapper.getInstance().trackScreen(AnalyticsScreen.getVideoPlayerScreen(getContentItem().getName()));
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        // The link serves as the player's URL and the name as its title.
        intent.putExtra(VideoPlayerActivity.EXTRA_VIDEO_URL, getContentItem().getLink());
        intent.putExtra(VideoPlayerActivity.EXTRA_VIDEO_TITLE, getContentItem().getName());
        getScreenManager().startActivity(intent, false);
    }

    // endregion
}
