/*
 * Shows how to get around a resort: its address and contact lines, up to five attraction cards and
 * five event cards, and buttons for the map, the weather forecast and the full lists. newInstance
 * stores the resort in the arguments bundle, and loadArguments reads it into mResort, which every
 * later method uses. onViewCreated fills the location text and adds the cards through
 * showHideResortAttractions. It then decides, for each section, whether the container, the no-data
 * label and the see-more button are shown. Taps open a card's link or push another fragment, and
 * three handlers also send an analytics event.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.model.RCIAttraction;
import com.cyvenor.mobile.android.api.model.RCIEvent;
import com.cyvenor.mobile.android.api.model.RCIRegionContent;
import com.cyvenor.mobile.android.api.model.RCIResortGettingAround;
import com.cyvenor.mobile.android.models.ResortLocation;
import com.cyvenor.mobile.android.utils.CollectionUtils;
import com.cyvenor.mobile.android.utils.StringUtils;
import com.cyvenor.mobile.android.views.adapters.viewholders.features.RCIAttractionViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.features.RCIEventViewHolder;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;
import com.cyvenor.mobile.android.views.fragments.features.AttractionFeaturesListFragment;
import com.cyvenor.mobile.android.views.fragments.features.EventsFeaturesListFragment;

import java.util.List;

public class ResortGettingAroundFragment extends BaseFragment {
    public static final String TAG = "ResortGettingAroundFragment";
    private static final String ARG_RESORT = "ARG_RESORT";
    /**
     * The maximum number of cards added per section; a see-more button appears only when a list is
     * longer than this.
     */
    private static final int VISIBLE_ATTRACTIONS_THRESHOLD = 5;

    @BindView(R.id.resort_details_attractions_list)
    LinearLayout mAttractionsContainer;

    @BindView(R.id.resort_details_events_list)
    LinearLayout mEventsContainer;

    @BindView(R.id.see_more)
    Button mSeeMore;

    @BindView(R.id.see_more_events)
    Button mSeeMoreEvents;

    @BindView(R.id.resort_attractions_no_data)
    TextView mNoAttractionsData;

    @BindView(R.id.resort_events_no_data)
    TextView mNoEventsData;

    @BindView(R.id.resort_location_details)
    TextView mResortLocationDetails;

    /**
     * Every handler and onViewCreated read this without a null check, so the fragment needs a
     * resort argument.
     */
    private RCIResortGettingAround mResort;

    public ResortGettingAroundFragment() {
    }

    public static ResortGettingAroundFragment newInstance(RCIResortGettingAround resort) {
        final ResortGettingAroundFragment fragment = new ResortGettingAroundFragment();

        final Bundle args = new Bundle();
        args.putParcelable(ARG_RESORT, resort);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resort_getting_aroung, container, false);
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        mResort = arguments.getParcelable(ARG_RESORT);
    }

    @OnClick(R.id.resort_view_map_button)
    public void viewMap() {
        // The map screen gets the resort's location object. The analytics event is sent after the
        // screen is requested, with the resort id and an empty last argument.
        getScreenManager().showDialogFragmentOrFragment(MapViewerFragment.newInstance(getResortLocation()));
        AdobeAnalyticsWrapper.getInstance().trackResortDetail(AnalyticsScreen.MAPVIEW,AnalyticsScreen.RESORT,mResort.getResortId(),"");
    }

    @OnClick(R.id.resort_current_weather_button)
    public void showWeatherForecast() {
        getScreenManager().showDialogFragmentOrFragment(ForecastFragment.newInstance(getResortLocation()));
        AdobeAnalyticsWrapper.getInstance().trackResortDetail(AnalyticsScreen.WEATHER,AnalyticsScreen.RESORT,mResort.getResortId(),"");
    }

    private ResortLocation getResortLocation() {
        return mResort.getLocation();
    }

    @OnClick(R.id.see_more)
    public void seeMoreAttractions() {
        // Passes the full attractions list, not only the five shown, along with the resort name.
        getScreenManager().addFragment(AttractionFeaturesListFragment.newInstance(mResort.getAttractions(), mResort.getName()));
    }

    @OnClick(R.id.see_more_events)
    public void seeMoreEvents() {
        AdobeAnalyticsWrapper.getInstance()
                .trackResortDetail(AnalyticsScreen.THINGS_TO_DO,AnalyticsScreen.RESORT,mResort.getResortId(),"");
        getScreenManager().addFragment(EventsFeaturesListFragment.newInstance(mResort.getEvents(), mResort.getName()));
    }

    private void inflateAttraction(RCIAttraction attraction) {
        // Inflated with no parent; the card is attached to the attractions container at the end of
        // this method.
        View newView = getActivity().getLayoutInflater().inflate(R.layout.item_featured_articles, null);
        RCIAttractionViewHolder attractionViewHolder = new RCIAttractionViewHolder(newView, getContext());

        attractionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = attraction.getSourceLink();
                // Tapping an attraction without a source link does nothing.
                if (link != null) {
                    getScreenManager().openUrl(link, false);
                }
            }
        });

        attractionViewHolder.bindData(attraction);
        mAttractionsContainer.addView(newView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The location, attractions and events must all be non-null here, because their members
        // and sizes are read directly. The five location values fill the format string's
        // placeholders in this order.
        String locationText = getString(R.string.text_resort_location_details,
                StringUtils.getNotNullText(mResort.getLocation().getAddress()),
                StringUtils.getNotNullText(mResort.getLocation().getCity()),
                StringUtils.getNotNullText(mResort.getLocation().getCountry()),
                StringUtils.getNotNullText(mResort.getLocation().getPhone()),
                StringUtils.getNotNullText(mResort.getLocation().getWeb()));
        mResortLocationDetails.setText(locationText);

        // One method serves both lists because both hold RCIRegionContent; each item's type
        // decides which card is built.
        showHideResortAttractions(mResort.getAttractions());
        showHideResortAttractions(mResort.getEvents());

        // Sizes come from the full lists: with 7 attractions, five cards are shown and the
        // see-more button is visible.
        setViewVisibility(mResort.getAttractions().size(), mAttractionsContainer, mNoAttractionsData, mSeeMore);
        setViewVisibility(mResort.getEvents().size(), mEventsContainer, mNoEventsData, mSeeMoreEvents);
    }

    private void setViewVisibility(int size, LinearLayout container, TextView noData, Button seeMore) {
        // An empty list hides its container and shows the no-data label, and a non-empty list does
        // the reverse. With 5 items see-more stays hidden; with 6 it is shown.
        container.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        noData.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        seeMore.setVisibility(size > VISIBLE_ATTRACTIONS_THRESHOLD ? View.VISIBLE : View.GONE);
    }

    private void showHideResortAttractions(List<? extends RCIRegionContent> attractions) {
        if (CollectionUtils.hasData(attractions)) {
            // Stops at five items or at the end of the list, whichever comes first: 3 items add 3
            // cards, 8 items add 5.
            for (int i = 0; i < attractions.size() && i != VISIBLE_ATTRACTIONS_THRESHOLD; i++) {
                if (attractions.get(i) instanceof RCIAttraction) {
                    inflateAttraction((RCIAttraction) attractions.get(i));
                } else {
                    // Anything that is not an attraction is cast to an event, so any other
                    // RCIRegionContent subtype here throws ClassCastException.
                    inflateEvent((RCIEvent) attractions.get(i));
                }
            }
        }
    }

    private void inflateEvent(RCIEvent event) {
        // Uses the same card layout as attractions, bound by the event view holder and added to
        // the events container.
        View newView = getActivity().getLayoutInflater().inflate(R.layout.item_featured_articles, null);
        RCIEventViewHolder eventViewHolder = new RCIEventViewHolder(newView, getContext());

        eventViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = event.getLink();
                // Tapping an event without a link does nothing.
                if (link != null) {
                    getScreenManager().openUrl(link, false);
                }
            }
        });

        eventViewHolder.bindData(event);
        mEventsContainer.addView(newView);
    }
}
