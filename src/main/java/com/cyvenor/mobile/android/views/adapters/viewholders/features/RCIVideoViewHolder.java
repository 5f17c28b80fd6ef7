/*
 * Fills a video row. The thumbnail is loaded from the video link, the name is shown, the duration
 * text is blanked, and the creation date is formatted into an upload-date template from string
 * resources. It binds its own four views instead of extending the shared feature holder, and it
 * keeps the context only to read resources.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.features;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIVideo;
import com.cyvenor.mobile.android.utils.DateUtils;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseViewHolder;

/**
 * ViewHolder implementation to represent {@link com.cyvenor.mobile.android.api.model.RCIVideo} inside RecyclerView.
 */
public class RCIVideoViewHolder extends RecyclerView.ViewHolder implements BaseViewHolder<RCIVideo> {

    @BindView(R.id.video_image)
    ImageView videoImage;

    @BindView(R.id.video_duration)
    TextView videoDuration;

    @BindView(R.id.video_name)
    TextView videoName;

    @BindView(R.id.video_upload_date)
    TextView videoUploadDate;

    private Context mContext;

    public RCIVideoViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void bindData(RCIVideo data) {
        // The link is stored as the image's tag before the thumbnail load starts, so the view
        // carries the link of the row it now shows.
        videoImage.setTag(data.getLink());
        ImageLoader.loadThumbVideo(videoImage, data.getLink());

        // Cleared on every bind so a recycled row never keeps an earlier item's duration.
        videoDuration.setText("");

        videoName.setText(data.getName());

        String dateFormat = mContext.getString(R.string.features_video_format);
        // The date, formatted with the features_video_format pattern, is the template's single
        // argument.
        String uploadDate = String.format(mContext.getString(R.string.features_video_uploaded),
                new DateUtils().formatDate(data.getCreated(), dateFormat));

        videoUploadDate.setText(uploadDate);
    }
}
