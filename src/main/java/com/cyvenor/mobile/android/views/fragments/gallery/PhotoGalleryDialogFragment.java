package com.cyvenor.mobile.android.views.fragments.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.views.adapters.FullSizeGalleryImagePagerAdapter;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * This dialog fragment displays a set of gallery images.
 * The images are displayed in full in the viewpager ui element and have a row of thumbnails below
 * that represent the images.
 */
public class PhotoGalleryDialogFragment extends BaseFragment {

    public static final String TAG = PhotoGalleryDialogFragment.class.getSimpleName();

    private static final String ARG_IMAGE_URLS = TAG + ".image_urls";

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    @BindView(R.id.image_button_previous)
    public ImageButton mImageButtonPrevious;

    @BindView(R.id.image_button_next)
    public ImageButton mImageButtonNext;

    @BindView(R.id.linear_layout_container_thumbnails)
    public LinearLayout mThumbnailsContainer;

    @BindView(R.id.scroll_view_thumbnails)
    public HorizontalScrollView mHorizontalScrollView;

    /**
     * Display size in pixels. Only x is used, to centre thumbnails when scrolling.
     */
    private Point mDisplayProps;
    private int mThumbnailSizeWidth;
    private int mThumbnailSizeHeight;
    /**
     * Index in this list is also the page index, the thumbnail's child index and its tag; all
     * three must stay aligned.
     */
    private List<String> mImageUrls;

    /**
     * @param imageUrls List of images to display
     * @return Instance of this fragment with the arguments bundled.
     */
    public static PhotoGalleryDialogFragment newInstance(ArrayList<String> imageUrls) {
        PhotoGalleryDialogFragment fragment = new PhotoGalleryDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ARG_IMAGE_URLS, imageUrls);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Clear the saved state bundle so nothing is kept in it.
     * @param outState The bundle to clear.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Cleared after super, so nothing written by the superclass is kept either. On re-creation
        // all state comes from the arguments.
        outState.clear();
    }

    /**
     * Load the arguments passed in via bundle.
     */
    @Override
    protected void loadArguments(Bundle bundle) {
        // Image urls are passed down here.
        mImageUrls = bundle.getStringArrayList(ARG_IMAGE_URLS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initially load the layout for this fragment.
        return inflater.inflate(R.layout.fragment_image_gallery, container, false);
    }

    /**
     * Set up the ui elements specific to this dialog and any logic to handle when the user interacts
     * with different elements of the dialog.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get the display size in pixels and convert the dp size of the thumbnail to px.
        mDisplayProps = getDisplaySize();
        // Example: at density 2.0 this gives 240 by 160 px.
        mThumbnailSizeWidth = dpToPx(120);
        mThumbnailSizeHeight = dpToPx(80);

        // Load and bind the viewpager adapter
        initializeViewPager();

        // Load thumbnails and the dialogs dependency on them
        setupThumbnails();
    }

    /**
     * Setups the thumbnails at the bottom of the dialog and sets which thumbnail is selected by default.
     * On tablets the navigation buttons are updated to indicate if the user can go in that direction,
     * otherwise they are hidden.
     */
    public void setupThumbnails() {
        // Thumbnails are appended, so the container must start empty for each tag to equal its
        // child index.
        int position = 0;
        for (String imageUrl : mImageUrls) {
            ImageView thumbnail = addThumbnail();
            thumbnail.setTag(position);
            ImageLoader.loadImage(thumbnail, imageUrl, mThumbnailSizeWidth, mThumbnailSizeHeight);
            position++;
        }

        // Set default thumbnail selection
        selectThumbnailView(mThumbnailsContainer.getChildAt(0));

        // On phones the buttons stay hidden, because updateNavigationButtonsState does nothing off
        // tablets.
        if (!getScreenManager().isTablet()) {
            mImageButtonPrevious.setVisibility(View.GONE);
            mImageButtonNext.setVisibility(View.GONE);
        } else {
            updateNavigationButtonsState();
        }
    }

    /**
     * Get the display size and return as a point (x, y).
     *
     * @return The screen display size.
     */
    private Point getDisplaySize() {
        Context context = getContext();
        // Needs an attached fragment; getContext() returns null otherwise.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Convert density independent pixels into real pixels.
     * @param dp Number in dp to convert.
     * @return The number in pixels.
     */
    private int dpToPx(float dp) {
        // Uses system density and truncates toward zero: 4 dp at density 1.5 is 6 px, and 120 dp
        // at 1.33 is 159 px, not 160.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Initialize the view pager with the full size gallery image adapter.
     */
    private void initializeViewPager() {
        // The child fragment manager makes the page fragments belong to this fragment.
        FullSizeGalleryImagePagerAdapter fullSizeGalleryImagePagerAdapter = new FullSizeGalleryImagePagerAdapter(getChildFragmentManager(), mImageUrls);
        mViewPager.setAdapter(fullSizeGalleryImagePagerAdapter);
    }

    /**
     * Handle when the user selects a primary image via the viewpager and update the thumbnails or
     * navigation buttons to reflect this change.
     *
     * @param position The position of the selected viewpager item
     */
    @OnPageChange(R.id.view_pager)
    public void onPageSelected(int position) {
        // The page position is used directly as a thumbnail index, which holds only while
        // thumbnails match mImageUrls one to one.
        View thumbnailView = mThumbnailsContainer.getChildAt(position);
        scrollToThumbnailView(thumbnailView);
        selectThumbnailView(thumbnailView);
        updateNavigationButtonsState();
    }

    /**
     * Add padding to the selected thumbnail.
     * @param thumbnailView The selected thumbnail.
     */
    private void selectThumbnailView(View thumbnailView) {
        // getChildAt returns null for an index outside the container, for example with an empty
        // list. The current selection is then left as it is.
        if (thumbnailView != null && thumbnailView instanceof ImageView) {
            resetThumbnailsSelection();
            int padding = dpToPx(4);
            // With cropToPadding and the white background, this padding shows as a 4 dp white
            // frame around the selected image.
            thumbnailView.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * Clear the selection padding of all thumbnails.
     */
    private void resetThumbnailsSelection() {
        // Every child is treated as a thumbnail.
        for(int index = 0; index < mThumbnailsContainer.getChildCount(); index++) {
            View thumbnailView = mThumbnailsContainer.getChildAt(index);
            thumbnailView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Scroll to a view on the screen and try to keep it centered when doing so.
     * @param view The view to the scroll to.
     */
    private void scrollToThumbnailView(View view) {
        int[] viewLocation = new int[2];
        // Screen coordinates already include the current scroll, so the gap to screen centre is
        // what remains to scroll. Example: a 1080 px screen, a 240 px thumbnail at x 900: centre
        // 1020, gap -480, so it scrolls 480 px and the thumbnail's centre lands at 540.
        view.getLocationOnScreen(viewLocation);
        int viewMidPoint = viewLocation[0] + (mThumbnailSizeWidth/2);
        int screenMidPoint = mDisplayProps.x / 2;
        int distance = screenMidPoint - viewMidPoint;
        mHorizontalScrollView.smoothScrollBy(-distance, 0);
    }

    /**
     * Update the visibility of the navigation buttons, hiding the forward/backward button
     * if the user is on either end of the image set.
     */
    private void updateNavigationButtonsState() {
        // Navigation buttons are only updated on tablets
        if (getScreenManager().isTablet()) {
            mImageButtonPrevious.setVisibility(mViewPager.getCurrentItem() == 0 ? View.GONE : View.VISIBLE);
            // With a single image both buttons are hidden.
            mImageButtonNext.setVisibility(mViewPager.getCurrentItem() == mImageUrls.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Set the selected image by index and also choose the thumbnail at the same location.
     * @param index Location of the thumbnail and image should be the same position.
     */
    public void setCurrentItem(int index) {
        mViewPager.setCurrentItem(index, false);
        selectThumbnailView(mThumbnailsContainer.getChildAt(index));
    }

    /**
     * Create a thumbnail view and append it to the linear layout in the scroll view.
     * @return The created thumbnail view.
     */
    private ImageView addThumbnail() {
        ImageView thumbnailView = createThumbnailView(new LinearLayout.LayoutParams(mThumbnailSizeWidth, mThumbnailSizeHeight));
        mThumbnailsContainer.addView(thumbnailView);
        return thumbnailView;
    }

    /**
     * Create a thumbnail image view with the configuration for this fragment.
     * @return The created thumbnail view with it's relevant on click handler.
     */
    private ImageView createThumbnailView(LinearLayout.LayoutParams params) {
        ImageView thumbnailView = new ImageView(getContext());
        thumbnailView.setLayoutParams(params);
        thumbnailView.setBackgroundResource(R.color.white);
        // Cropping to padding shrinks the image inside the selection padding, so it does not draw
        // over the frame.
        thumbnailView.setCropToPadding(true);
        // Handle when the user taps the thumbnail
        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToThumbnailView(view);
                selectThumbnailView(view);
                // The tag set in setupThumbnails is unboxed here; an untagged view throws. The
                // page change also triggers onPageSelected, which repeats the scroll and
                // selection.
                mViewPager.setCurrentItem((int) view.getTag(), true);
            }
        });
        return thumbnailView;
    }

    /**
     * Move the view pager one image back or forward when the user clicks on a navigation button.
     *
     * @param view The view that was clicked.
     */
    @OnClick({R.id.image_button_previous, R.id.image_button_next})
    public void onNavigationButtonClicked(View view) {
        // For any other id the offset stays 0 and the page does not change.
        int offset = 0;
        if (view.getId() == R.id.image_button_previous)
            offset = -1;
        else if (view.getId() == R.id.image_button_next)
            offset = 1;
        // At either end this can be -1 or the size; ViewPager clamps it to a valid page.
        int newItem = mViewPager.getCurrentItem() + offset;

        mViewPager.setCurrentItem(newItem, true);
    }
}
