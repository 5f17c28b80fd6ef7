package com.cyvenor.mobile.android.views.fragments.media;

import android.os.Bundle;

import com.cyvenor.mobile.android.api.model.RCIExperienceContent;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;

/**
 * One page of the related media pager. It holds a single item and that item's absolute position.
 */
public class RelatedMediaContentFragment<T extends RCIExperienceContent> extends BaseDataFragment {

    public static final String TAG = RelatedMediaContentFragment.class.getSimpleName();
    /**
     * BaseRelatedMediaFragment builds the same key from this TAG to read the item back.
     */
    private static final String ARG_MODEL = TAG + ".model";
    private static final String ARG_POSITION = TAG + ".pos";

    //region Fields

    private int mCurrentPos;
    private T mContentItem;

    //endregion

    // region  Fragment creation and initialisation

    protected void setArguments(T contentItem, int currentPos) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MODEL, contentItem);
        args.putInt(ARG_POSITION, currentPos);
        setArguments(args);
    }

    /**
     * Uses the provided Bundle to initialise this fragment.
     *
     * @param arguments
     */
    @Override
    protected void loadArguments(Bundle arguments) {
        mContentItem = arguments.getParcelable(ARG_MODEL);
        // The position lets updatePageFragment find this page when its item arrives.
        mCurrentPos = arguments.getInt(ARG_POSITION);
    }

    // endregion


    // region Properties
    public T getContentItem() {
        return mContentItem;
    }

    /*** Set the RCI model to display content from.
     * @param item
     */
    public void setContentItem(T item) {
        // Does not rebind; the caller runs bindData when the fragment is visible.
        mContentItem = item;
    }

    // endregion


    // region Fragment data

    @Override
    public void bindData() {
        // Progress stays up until an item is set.
        setShowingProgress(mContentItem == null);
    }

    // endregion

    public int getItemPos() {
        return mCurrentPos;
    }

}
