/*
 * Shows one resort's landing screen. It fetches the resort by ID, then fills a header photo pager,
 * a three-tab content pager and the gallery counter, and it handles the gallery, favourite,
 * compare and availability taps. newInstance puts the ID in the arguments and loadArguments reads
 * it back. loadData requests the details whenever no resort is cached; onApiResponse only stores
 * the result, and bindData turns the stored resort into views. Favourite and compare taps go
 * through PersistedResortRepository, which either creates a stored record or sets a flag on an
 * existing one, and each tap is also reported to the analytics wrapper.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.api.model.RCIResortDetail;
import com.cyvenor.mobile.android.api.model.RCIResortGettingAround;
import com.cyvenor.mobile.android.api.model.RCIResortOverview;
import com.cyvenor.mobile.android.models.PersistedResort;
import com.cyvenor.mobile.android.models.ResortLocation;
import com.cyvenor.mobile.android.utils.DatabaseHelper;
import com.cyvenor.mobile.android.utils.resort.PersistedResortRepository;
import com.cyvenor.mobile.android.views.adapters.SimplePagerAdapter;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.fragments.gallery.PhotoGalleryDialogFragment;

import java.util.ArrayList;

public class ResortLandingFragment extends BaseDataFragment
{
    public static final String TAG = ResortLandingFragment.class.getSimpleName();

    /**
     * Prefixing the key with TAG keeps it apart from same-named keys of other classes, giving
     * "ResortLandingFragment.resort_id".
     */
    private static final String ARG_RESORT_ID = TAG + ".resort_id";

    /**
     * Use this factory instead of the constructor, so the ID travels in the arguments Bundle that
     * Android restores when it recreates the fragment.
     */
    public static ResortLandingFragment newInstance(String resortId) {
        ResortLandingFragment fragment = new ResortLandingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RESORT_ID, resortId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tabs_resorts)
    TabLayout mResortsTabs;

    @BindView(R.id.viewpager_resorts)
    ViewPager mViewpager;

    /**
     * Header pager for the resort photos, with one page per gallery image, filled by
     * setUpGalleryPager.
     */
    @BindView(R.id.image_resort_header)
    ViewPager mResortHeaderPager;

    @BindView(R.id.coordinator_resorts)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.text_gallery_count)
    TextView mGalleryCount;

     @BindView(R.id.action_compare)
    TextView mActionCompare;

    @BindView(R.id.action_favorite)
    TextView mActionFavorite;

    private String mResortId;

    /**
     * Cached resort details, null until the API response arrives. Whether it is null decides if
     * onResume and loadData issue a request and if bindData shows the content.
     */
    private RCIResort mResort;

    /**
     * Image URLs taken from the resort in bindData and shared by the header pager, the counter
     * text and the gallery dialog. It stays null until bindData runs with a loaded resort.
     */
    private ArrayList<String> mResortGalleryImagesUrls;

    /**
     * Repository over the app database, used to read and write this resort's favourite and compare
     * flags.
     */
    private PersistedResortRepository mPersistedResortRepository = new PersistedResortRepository(DatabaseHelper.getInstance());


    @Override
    protected void loadArguments(Bundle args) {
        // Only the ID is kept here; the resort itself is fetched from the API in loadData.
        mResortId = args.getString(ARG_RESORT_ID);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the fetch when the resort is already held, so returning to this screen reuses the
        // earlier response instead of requesting again.
        if (mResort == null) {
            loadData();
        }
    }


    @Override
    public boolean loadData() {
        // Returns false after queuing the details request, meaning data is still pending, and true
        // when the resort is already present.
        if (mResort == null) {
            registerRequest(getApiClient().getResortService().getResortDetails(mResortId));
            return false;
        }
        else {
            return true;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resort_landing, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @OnApiResponse
    public void onApiResponse(RCIResort resort) {
        // Only stores the response; the views are filled in bindData, which reads this field.
        mResort = resort;
    }


    @Override
    public void bindData() {
        // Until a resort is loaded the whole coordinator is hidden, so no empty tabs or header
        // appear.
        if (mResort != null) {
            mResortGalleryImagesUrls =mResort.getAssetsImagesUrls();
            // The counter string resource is formatted with the image count; for example, 12 URLs
            // fill its placeholder with 12.
            mGalleryCount.setText(String.format(getString(R.string.resort_image_gallery_counter_format), mResortGalleryImagesUrls.size()));
            setActionBarTitle(mResort.getName());
            // The gallery URLs must be assigned above before this call, because the header pager
            // iterates over them.
            setUpGalleryPager();
            setupViewPager();
            mCoordinatorLayout.setVisibility(View.VISIBLE);

            // Opening the screen reports the overview screen, which matches the first tab the
            // pager shows.
            AdobeAnalyticsWrapper.getInstance().trackResortDetail(AnalyticsScreen.OVERVIEW, AnalyticsScreen.RESORT, mResort.getResortId(), "event65");
        }
        else {
            mCoordinatorLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Adapter for the three content tabs, kept as a field; the header pager builds its own local
     * adapter of the same type.
     */
    SimplePagerAdapter pagerAdapter;

    private void setupViewPager() {
        // The child fragment manager makes the tab fragments belong to this fragment and follow
        // its lifecycle.
        pagerAdapter = new SimplePagerAdapter(getChildFragmentManager());

        // The order of pages fixes the tab positions that onPageSelected maps to analytics
        // screens: overview at 0, details at 1, getting around at 2. Each tab receives only the
        // slice of resort fields it displays.
        pagerAdapter.addFragmentToPager(
                ResortOverviewFragment.newInstance(
                        new RCIResortOverview(mResort.getResortId(),
                                mResort.getName(),
                                mResort.getAddress1(),
                                mResort.getCity(),
                                mResort.getState(),
                                mResort.getCountry(),
                                mResort.getDescription(),
                                mResort.getPhone(),
                                mResort.getWebsite(),
                                mResort.getStrataImg(),
                                mResort.getAllInclusive(),
                                mResort.getExperiences(),
                                mResort.getTaRating(),
                                mResort.getTaUrl(),
                                mResort.getTaCount()
                        )
                ),
                getString(R.string.tab_resort_overview)
        );

        pagerAdapter.addFragmentToPager(
                ResortDetailsFragment.newInstance(
                        new RCIResortDetail(mResort.getResortId(),
                                mResort.getName(),
                                mResort.getCheckinStr(),
                                mResort.getCheckinDays(),
                                mResort.getCheckinTime(),
                                mResort.getCheckoutTime(),
                                mResort.getAirport(),
                                mResort.getDistance(),
                                mResort.getDirections(),
                                mResort.getSiteAmenities(),
                                mResort.getUnitAmenities(),
                                mResort.getMiscAmenities(),
                                mResort.getUnits()
                        )
                ),
                getString(R.string.tab_resort_details)
        );

        // Latitude and longitude arrive as strings and are parsed to doubles here for the location
        // object; this tab is titled with the things-to-do string.
        pagerAdapter.addFragmentToPager(
                ResortGettingAroundFragment.newInstance(
                        new RCIResortGettingAround(mResort.getResortId(),
                                mResort.getName(),
                                new ResortLocation(
                                        mResort.getResortId(),
                                        Double.parseDouble(mResort.getLatitude()),
                                        Double.parseDouble(mResort.getLongitude()),
                                        mResort.getName(),
                                        mResort.getAddress1(),
                                        mResort.getCity(),
                                        mResort.getCountry(),
                                        mResort.getPhone(),
                                        mResort.getWebsite()
                                ),
                                mResort.getAttractions(),
                                mResort.getEvents()
                        )
                ),
                getString(R.string.tab_resort_things_to_do)
        );

        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position outside 0 to 2 keeps this overview default.
                AnalyticsScreen screen = AnalyticsScreen.OVERVIEW;
                if (position == 0) {
                    screen = AnalyticsScreen.OVERVIEW;
                }
                else if (position == 1) {
                    screen = AnalyticsScreen.DETAIL;

                }
                else if (position == 2) {
                    screen = AnalyticsScreen.GETTING_AROUND;
                }
                // Every page change sends the same resort ID and event string together with the
                // screen chosen above.
                AdobeAnalyticsWrapper.getInstance().trackResortDetail(screen, AnalyticsScreen.RESORT, mResort.getResortId(), "event65");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the adapter is set, so the tabs take their titles from the adapter's pages.
        mResortsTabs.setupWithViewPager(mViewpager);

    }



    /**
     * Builds a fresh adapter with one photo page per gallery URL; an empty list leaves the header
     * pager with no pages.
     */
    private void setUpGalleryPager() {
        // This local adapter shadows the pagerAdapter field, so the tab adapter is left untouched.
        SimplePagerAdapter pagerAdapter = new SimplePagerAdapter(getChildFragmentManager());

        for (String image: mResortGalleryImagesUrls) {
            pagerAdapter.addFragmentToPager(PhotoGalleryFragment.newInstance(image));
        }

        mResortHeaderPager.setAdapter(pagerAdapter);
    }

    public int maintain=0;
    PhotoGalleryDialogFragment dialogFragment;
    @OnClick(R.id.text_gallery_count)
    public void onClickGallery() {

        // The dialog opens only when there is at least one image; with none, the tap does nothing.
        if (mResortGalleryImagesUrls.size() > 0)
        {
            dialogFragment = PhotoGalleryDialogFragment.newInstance( mResortGalleryImagesUrls);
            getScreenManager().showDialogFragment( dialogFragment);
        }
    }

    /**
     * Optional binding: the check-availability view may be absent from the inflated layout, and in
     * that case no listener is attached.
     */
    @Optional
    @OnClick(R.id.action_check)
    public void onCheckAvailabilityClick() {
        // Opens the availability page, whose URL is the string resource filled with the resort ID.
        getScreenManager().openUrl(getString(R.string.url_resort_check_availability, mResort.getResortId()), false);
    }

    @OnClick(R.id.action_compare)
    public void onClickCompare() {
        addResortToCompareList();
        // Tracking runs after the add attempt whatever its outcome; the last argument is false
        // here for compare and true in the favourite handler.
        AdobeAnalyticsWrapper.getInstance().trackResortSetCompareFavorite(AnalyticsScreen.OVERVIEW, AnalyticsScreen.RESORT, mResort.getResortId(), false);
    }

    @OnClick(R.id.action_favorite)
    public void onClickFavorites() {
        addResortToFavouritesList(mResort);
        AdobeAnalyticsWrapper.getInstance().trackResortSetCompareFavorite(AnalyticsScreen.OVERVIEW, AnalyticsScreen.RESORT, mResort.getResortId(), true);
    }

    /**
     * A resort with no stored record gets a new record marked favourite but not comparable. An
     * existing record already marked favourite only produces a notice; otherwise its favourite
     * flag is set and saved. Every branch shows exactly one snackbar.
     */
    private void addResortToFavouritesList(RCIResort resort){
        String resortId = mResort.getResortId();
        PersistedResort persistedResortById = mPersistedResortRepository.getPersistedResortById(resortId);
        if(persistedResortById == null){
            Boolean isFavourite = true;
            Boolean isComparable = false;
            PersistedResort newPersistedResort = new PersistedResort(mResort, isFavourite, isComparable);
            mPersistedResortRepository.createOrUpdatePersistedResort(newPersistedResort);
            getScreenManager().showAutoDismissSnackBar(getString(R.string.resort_saved_message));
        } else{
            if(persistedResortById.isAddedToFavouritesList()){
                getScreenManager().showAutoDismissSnackBar(getString(R.string.resort_already_added_to_favourites_list));
            } else {
                mPersistedResortRepository.markPersistedResortAsFavoriteAndSave(persistedResortById, true);
                getScreenManager().showAutoDismissSnackBar(getString(R.string.resort_saved_message));
            }
        }
    }

    /**
     * Follows the same flow as favourites but with the compare flag, and it first asks the
     * repository whether the compare list has room. When it does not, no lookup or write happens
     * and only the no-space notice is shown.
     */
    private void addResortToCompareList(){
        if(mPersistedResortRepository.isSpaceForCompareResort()){
            String resortId = mResort.getResortId();
            PersistedResort persistedResortById = mPersistedResortRepository.getPersistedResortById(resortId);
            if(persistedResortById == null){
                Boolean isFavourite = false;
                Boolean isComparable = true;
                PersistedResort newPersistedResort = new PersistedResort(mResort, isFavourite, isComparable);
                mPersistedResortRepository.createOrUpdatePersistedResort(newPersistedResort);
                getScreenManager().showAutoDismissSnackBar(getString(R.string.resort_saved_message));
            } else{
                // A record already in the compare list is left unchanged, and the user is told it
                // was already added.
                if(persistedResortById.isAddedToCompareList()) {
                    getScreenManager().showAutoDismissSnackBar(getString(R.string.resort_already_added_to_compare_list));
                } else {
                    mPersistedResortRepository.markPersistedResortAsComparableAndSave(persistedResortById, true);
                    getScreenManager().showAutoDismissSnackBar(getString(R.string.resort_saved_message));
                }
            }
        } else {
            getScreenManager().showAutoDismissSnackBar(getString(R.string.compare_resort_no_space));
        }
    }

}
