/*
 * Shows a resort's weather: a header with the location and current date, a horizontal strip of
 * forecast days, and a detail panel for the selected day. The location comes in as a parcelable
 * argument through newInstance and is read back in loadArguments. loadData registers the weather
 * request and the annotated response handler only stores the result. bindData then fills the
 * header, selects today's entry and installs a fresh adapter. Tapping another day moves the
 * highlight in the adapter and rebinds the detail panel.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Optional;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.RCIMobileApi;
import com.cyvenor.mobile.android.api.model.RCIWeather;
import com.cyvenor.mobile.android.api.model.RCIWeatherCurrent;
import com.cyvenor.mobile.android.api.model.RCIWeatherForecast;
import com.cyvenor.mobile.android.models.ResortLocation;
import com.cyvenor.mobile.android.views.adapters.ForecastRecyclerAdapter;
import com.cyvenor.mobile.android.views.adapters.OnItemClickListener;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;

import java.util.Calendar;
import java.util.Date;

import org.solovyev.android.views.llm.LinearLayoutManager;

public class ForecastFragment extends BaseDataFragment implements OnItemClickListener {
    public final static String TAG = ForecastFragment.class.getSimpleName();
    /**
     * newInstance and loadArguments share this bundle key, so the location only arrives if both
     * use it.
     */
    private static final String ARGS_RESORT_LOCATION = ForecastFragment.class.getSimpleName() + "resort_location";

    @BindView(R.id.week_of_date) TextView mWeekOfDate;
    @BindView(R.id.location_name) TextView mLocationName;
    @BindView(R.id.day) TextView mDay;
    @BindView(R.id.overall) TextView mOverAll;
    @BindView(R.id.wind) TextView mWind;
    @BindView(R.id.sunrise) TextView mSunrise;
    @BindView(R.id.precip) TextView mPrecip;
    @BindView(R.id.humidity) TextView mHumidity;
    @BindView(R.id.sunset) TextView mSunset;
    @BindView(R.id.recycleView) RecyclerView mRecyclerView;

    private ResortLocation mLocation;
    /**
     * Index of the highlighted forecast day. It starts at 0, is set to today's index during
     * bindData, changes on each new tap, and is handed to the adapter as its default selection.
     */
    private int mOldPosition = 0;
    private ForecastRecyclerAdapter recyclerAdapter;
    private RCIWeather mRCIWeather;
    private static final int DIFFERENCE_OF_DAY = 1;

    public static ForecastFragment newInstance(ResortLocation resort) {
        ForecastFragment forecastFragment = new ForecastFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_RESORT_LOCATION, resort);
        forecastFragment.setArguments(bundle);
        return forecastFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitle(getString(R.string.forecast));
        // The strip scrolls horizontally in natural order, using the LinearLayoutManager from the
        // org.solovyev library, not the support one.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public boolean loadData() {
        // Only registers the request. The response lands in onApiResponseWeatherInfo, and the
        // views are filled later in bindData.
        registerRequest(RCIMobileApi.getInstance().getResortService().getWeather(mLocation.getResortId()));
        return false;
    }

    @Override
    public void bindData() {
        // Until a weather response has been stored there is nothing to show, so binding is
        // skipped.
        if (mRCIWeather == null){
            return;
        }
        bindDataTop(mRCIWeather.getCurrent());
        // Must run before setDefaultSelected below, because it sets mOldPosition to today's index,
        // which the adapter is then given.
        setDefaultSelectedItem(mRCIWeather);
        recyclerAdapter = new ForecastRecyclerAdapter(getContext());
        recyclerAdapter.setOnItemClickListener(this);
        recyclerAdapter.setList(mRCIWeather.getForecast());
        recyclerAdapter.setDefaultSelected(mOldPosition);
        // A new adapter is built on every bind, and swapAdapter replaces the one from any earlier
        // bind.
        mRecyclerView.swapAdapter(recyclerAdapter, false);
    }

    private void setDefaultSelectedItem(@NonNull RCIWeather rciWeather) {
        // The loop does not stop at a match, so each entry dated today sets the selection and
        // rebinds the panel, and the last one wins. If no entry is today, mOldPosition and the
        // panel keep their earlier values.
        for (int i = 0; i < rciWeather.getForecast().size(); i++) {
            if (DateUtils.isToday(rciWeather.getForecast().get(i).getTime())) {
                mOldPosition = i;
                bindDataBottom(rciWeather.getForecast().get(i));
            }
        }
    }

    private void bindDataBottom(@NonNull RCIWeatherForecast rciWeatherForecast) {
        String textForDayDisplay = getTextForDayDisplay(rciWeatherForecast.getTime());
        // The day text is parsed with Html.fromHtml, so markup in the string resources is
        // rendered.
        mDay.setText(Html.fromHtml(textForDayDisplay));

        mOverAll.setText(getString(R.string.forecast_overall, rciWeatherForecast.getSummary()));

        // The cast truncates: a wind speed of 12.9 shows as 12.
        mWind.setText(getString(R.string.forecast_wind, (int) rciWeatherForecast.getWindSpeed()));

        mSunrise.setText(getString(R.string.forecast_sunrise,
            new com.cyvenor.mobile.android.utils.DateUtils().formatDate(new Date(rciWeatherForecast.getSunriseTime()), getString(R.string.forecast_hour))));

        // Fractions are scaled to whole percents by truncation, e.g. 0.457 * 100 = 45.7 shows as
        // 45. Humidity below is handled the same way.
        mPrecip.setText(getString(R.string.forecast_precip, (int) (rciWeatherForecast.getPrecipProbability() * 100)));

        mHumidity.setText(getString(R.string.forecast_humidity, (int) (rciWeatherForecast.getHumidity() * 100)));

        mSunset.setText(getString(R.string.forecast_sunset,
            new com.cyvenor.mobile.android.utils.DateUtils().formatDate(new Date(rciWeatherForecast.getSunsetTime()), getString(R.string.forecast_hour))));
    }

    @NonNull
    private String getTextForDayDisplay(long time) {
        String typeOfDate = getTypeOfDate(time);
        com.cyvenor.mobile.android.utils.DateUtils dateUtils = new com.cyvenor.mobile.android.utils.DateUtils();
        String displayBottomDate = dateUtils.formatDate(new Date(time), getString(R.string.forecast_name_with_date));
        String stringDisplayBottom = getString(R.string.forecast_day_display, displayBottomDate);
        // A non-empty label from getTypeOfDate is joined in front with a comma and a space.
        // Otherwise only the formatted date text is returned.
        if (!TextUtils.isEmpty(typeOfDate)) {
            return typeOfDate + ", " + stringDisplayBottom;
        }
        return stringDisplayBottom;
    }

    @NonNull
    private String getTypeOfDate(long time) {
        // Gives the today label, the tomorrow label, or the R.string.empty resource.
        // Calendar.getInstance uses the device's default time zone, and time of day is ignored, so
        // any moment on the next calendar day counts as tomorrow.
        if (DateUtils.isToday(time)) {
            return getString(R.string.today);
        } else {
            Date dateBase = new Date(System.currentTimeMillis());
            Date date = new Date(time);
            Calendar calendarBase = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            calendarBase.setTime(dateBase);
            calendar.setTime(date);
            // The base moves on to tomorrow first, so today on Dec 31 gives Jan 1 of the next year.
            calendarBase.add(Calendar.DAY_OF_YEAR, DIFFERENCE_OF_DAY);
            if (calendarBase.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                if (calendar.get(Calendar.DAY_OF_YEAR) == calendarBase.get(Calendar.DAY_OF_YEAR)) {
                    return getString(R.string.tomorrow);
                }
            }
        }
        return getString(R.string.empty);
    }

    private void bindDataTop(@NonNull RCIWeatherCurrent rciWeatherCurrent) {
        mLocationName.setText(getString(R.string.forecast_location, mLocation.getCity(), mLocation.getCountry()));
        // The date is the current-weather time, formatted with the features_video_format pattern.
        mWeekOfDate.setText(getString(R.string.forecast_week_of_day,
            new com.cyvenor.mobile.android.utils.DateUtils().formatDate(new Date(rciWeatherCurrent.getTime()),
                getString(R.string.features_video_format))));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Optional
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forecast, container, false);
    }

    @Override
    protected void loadArguments(Bundle bundle) {
        // loadData and bindDataTop dereference mLocation, so this has to have run before either of
        // them.
        mLocation = bundle.getParcelable(ARGS_RESORT_LOCATION);
    }

    //region <Response>
    @OnApiResponse
    public void onApiResponseWeatherInfo(RCIWeather weatherInfo) {
        mRCIWeather = weatherInfo;
    }
    //endregion

    @Override
    public void onItemClick(int position) {
        // A tap on the day already selected does nothing. Otherwise the adapter moves its
        // highlight from the old index to the new one, the whole list redraws, and the panel shows
        // the tapped day.
        if (mOldPosition != position) {
            recyclerAdapter.update(position, mOldPosition);
            mOldPosition = position;
            recyclerAdapter.notifyDataSetChanged();
            bindDataBottom(recyclerAdapter.getItem(position));
        }
    }
}
