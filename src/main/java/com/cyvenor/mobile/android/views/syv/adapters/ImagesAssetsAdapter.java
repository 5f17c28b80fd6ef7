/*
 * Shows a list of asset collections as one RecyclerView list, where each collection starts with a
 * header row holding its title, followed by its asset rows. Each position is mapped back to a
 * collection by walking the collections in order. Header positions come from the running sum of
 * getAssetsCount, and item positions come from asset list sizes plus one per header passed. The
 * delegate given to the constructor decides whether an asset can be picked and whether it starts
 * checked, and it receives every toggle.
 */
package com.cyvenor.mobile.android.views.syv.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.syv.MediaAsset;
import com.cyvenor.mobile.android.models.AssetsCollection;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.utils.StringUtils;

import java.io.File;
import java.util.List;

public class ImagesAssetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    /**
     * Null until setAssets is called, which leaves the list empty.
     */
    private List<AssetsCollection> mAssets;
    private ImagesAssetsInterface mDelegateObject;

    public ImagesAssetsAdapter(ImagesAssetsInterface delegateObject) {
        this.mDelegateObject = delegateObject;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.syv_item_header_add_asset, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.syv_item_add_asset, parent, false);
            return new AssetItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the same position test as getItemViewType, so each cast matches the holder that was
        // created for that type.
        if (isHeader(position)) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;

            headerViewHolder.bindData(getHeaderAtPosition(position));
        } else {
            AssetItemViewHolder assetItemViewHolder = (AssetItemViewHolder) viewHolder;

            assetItemViewHolder.bindData(getAssetAtPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return ITEM_VIEW_TYPE_HEADER;
        }
        return ITEM_VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return getAssetsCount();
    }

    /**
     * A position is a header when a collection starts there and the title lookup gives a non-null
     * value.
     */
    public boolean isHeader(int position) {
        return getHeaderAtPosition(position) != null;
    }

    /**
     * Replaces the list as given and redraws every row.
     */
    public void setAssets(List<AssetsCollection> assets) {
        this.mAssets = assets;

        this.notifyDataSetChanged();
    }

    /**
     * Sums each collection's own count; a null list gives zero.
     */
    private int getAssetsCount() {
        int count = 0;

        if (mAssets != null) {
            for (AssetsCollection assetsCollection : mAssets) {
                count += assetsCollection.getAssetsCount();
            }
        }

        return count;
    }

    /**
     * Walks the collections, counting one header per collection passed and subtracting each
     * collection's asset list size. Example: with collections of 3 and 2 assets, position 5 first
     * tries index 4 in the first collection, which is out of range, so position drops to 2. In the
     * second collection headersIdx is 2, so index 0, its first asset, is returned. Null comes back
     * when no collection holds the position.
     */
    private MediaAsset getAssetAtPosition(int position) {
        int headersIdx = 0;

        for (AssetsCollection assetsCollection : mAssets) {
            headersIdx++;

            MediaAsset mediaAsset = null;
            // get asset at position within this assets collection
            if (assetsCollection.getAssets().size() > position - headersIdx) {
                mediaAsset = assetsCollection.getAssets().get(position - headersIdx);
            }

            if (mediaAsset != null) {
                return mediaAsset;
            } else {
                position -= assetsCollection.getAssets().size();
            }
        }

        return null;
    }

    /**
     * Header positions are the running sums of getAssetsCount: 0 for the first collection, the
     * first collection's count for the second, and so on.
     */
    private String getHeaderAtPosition(int position) {
        if (mAssets != null) {
            int itemsIdx = 0;

            for (AssetsCollection assetsCollection : mAssets) {
                if (itemsIdx == position) {
                    return assetsCollection.getTitle();
                }
                itemsIdx += assetsCollection.getAssetsCount();
            }
        }

        return null;
    }

    public class AssetItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_asset_thumbnail) ImageView mImageView;
        @BindView(R.id.checkbox_asset_thumbnail) CheckBox mCheckBox;
        @BindView(R.id.item_asset_thumbnail) RelativeLayout mThumbnailLayout;

        public AssetItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        public void bindData(final MediaAsset asset) {
            // A null asset leaves the row's image and checkbox as they were.
            if (asset != null) {
                // Remote URLs load with a placeholder; anything else is treated as a local file
                // path.
                if (StringUtils.isUrl(asset.getUrl())) {
                    ImageLoader.loadImage(mImageView, asset.getUrl(), R.drawable.image_placeholder);
                } else {
                    File file = new File(asset.getUrl());
                    ImageLoader.loadImage(mImageView, file);
                }

                // The old listener is removed before the checked state changes, so a recycled row
                // does not report the new state to the previous asset's listener.
                mCheckBox.setOnCheckedChangeListener(null);

                if (mDelegateObject.shouldEnableSelectionForAsset(asset)) {
                    mThumbnailLayout.setAlpha(1.0f);

                    mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                            mDelegateObject.onAssetCheckedChanged(asset, checked);
                        }
                    });

                    mCheckBox.setEnabled(true);

                    // The new listener is already attached at this point, so setChecked reports to
                    // the delegate whenever this value differs from the box's current state.
                    boolean isAssetAlreadyAdded = mDelegateObject.isAssetAlreadyAdded(asset);
                    mCheckBox.setChecked(isAssetAlreadyAdded);
                } else {
                    // Assets that cannot be selected are dimmed and shown checked and disabled,
                    // with no listener attached.
                    mThumbnailLayout.setAlpha(0.5f);

                    mCheckBox.setChecked(true);
                    mCheckBox.setEnabled(false);
                }
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_add_asset_header) TextView mTextView;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        public void bindData(String title) {
            mTextView.setText(title);
        }
    }

    /**
     * Callbacks the adapter consults for each bound asset; onAssetCheckedChanged runs when a
     * selectable asset's box is toggled.
     */
    public interface ImagesAssetsInterface {
        boolean shouldEnableSelectionForAsset(MediaAsset asset);
        boolean isAssetAlreadyAdded(MediaAsset asset);
        void onAssetCheckedChanged(MediaAsset asset, boolean isChecked);
    }
}
