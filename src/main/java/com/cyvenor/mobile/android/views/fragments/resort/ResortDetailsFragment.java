/*
 * Shows one resort's details from a parcelable: three amenity lists, a table of unit types, and
 * check-in, check-out and airport texts. newInstance stores the resort in the arguments bundle,
 * and loadArguments reads it back into mResort. onViewCreated then fills the views that the
 * binding class placed in the annotated fields. Each text goes through setData, so an empty or
 * missing value shows the no-data string, and units become table rows built cell by cell in
 * addTableCell.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIResortAmenity;
import com.cyvenor.mobile.android.api.model.RCIResortDetail;
import com.cyvenor.mobile.android.api.model.RCIResortUnit;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

import java.util.List;

public class ResortDetailsFragment extends BaseFragment {
    public static final String TAG = "ResortDetailsFragment";

    /**
     * Sizes for padding and margins. Padding values are used as raw pixels, while margins go
     * through getPixels as density-independent units.
     */
    private static final int DEFAULT_MARGIN = 0;
    private static final String ARG_RESORT = "ARG_RESORT";
    private static final int NORMAL_MARGIN = 16;
    private static final int SMALL_MARGIN = 1;


    @BindView (R.id.container_onsite_amenities)
    TextView mOnsiteAmenities;

    @BindView (R.id.container_offsite_amenities)
    TextView mOffsiteAmenities;

    @BindView (R.id.container_unit_amenities)
    TextView mUnitAmenities;

    @BindView (R.id.table_resort_units)
    TableLayout mResortUnitsTable;

    @BindView (R.id.text_resort_check_in_day)
    TextView mResortCheckInDay;

    @BindView (R.id.text_resort_check_in_time)
    TextView mResortCheckInTime;

    @BindView (R.id.text_resort_check_out_time)
    TextView mResortCheckOutTime;

    @BindView (R.id.text_resort_getting_to_nearest_airport)
    TextView mResortGettingToNearestAirport;

    @BindView (R.id.text_resort_getting_to_directions_from_airport)
    TextView mResortGettingToDirectionsFromAirport;

    /**
     * Null until loadArguments runs; onViewCreated fills nothing while it is still null.
     */
    private RCIResortDetail mResort;

    public ResortDetailsFragment() {
    }

    public static ResortDetailsFragment newInstance(RCIResortDetail resort) {
        final ResortDetailsFragment fragment = new ResortDetailsFragment();

        final Bundle args = new Bundle();
        // This key must match the one loadArguments reads, or mResort stays null and no view is
        // filled.
        args.putParcelable(ARG_RESORT, resort);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resort_details, container, false);
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        mResort = arguments.getParcelable(ARG_RESORT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a resort, every view keeps what the layout declares.
        if (mResort != null) {
            setupAmenities(mResort.getSiteAmenities(), mOnsiteAmenities);
            setupAmenities(mResort.getMiscAmenities(), mOffsiteAmenities);
            setupAmenities(mResort.getUnitAmenities(), mUnitAmenities);

            setupUnits();

            setData(mResortCheckInDay, mResort.getCheckinStr());
            setData(mResortCheckInTime, mResort.getCheckinTime());
            setData(mResortCheckOutTime, mResort.getCheckoutTime());
            setData(mResortGettingToNearestAirport, mResort.getAirport());
            setData(mResortGettingToDirectionsFromAirport, mResort.getDirections());
        }
    }

    private void setupAmenities(List<RCIResortAmenity> amenities, TextView amenitiesList) {
        final StringBuilder amenitiesStringBuilder = new StringBuilder();
        if(amenities != null) {
            for (RCIResortAmenity amenity : amenities) {
                // Each amenity becomes one formatted list-item string, and the strings are joined
                // with no separator other than what that resource itself contains.
                amenitiesStringBuilder.append(getString(R.string.resort_unit_list_item, amenity.getAmenity()));
            }
        }

        // Html.fromHtml parses the joined markup and toString drops the styling, leaving plain
        // text. A null or empty list gives an empty string, which setData turns into the no-data
        // text.
        setData(amenitiesList, Html.fromHtml(amenitiesStringBuilder.toString()).toString());
    }

    private void setupUnits() {
        List<RCIResortUnit> units = mResort.getUnits();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // With no units the whole table is hidden; otherwise one row per unit is appended in list
        // order.
        if (units == null || units.isEmpty()) {
            mResortUnitsTable.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < units.size(); i++) {
                RCIResortUnit unit = units.get(i);
                TableRow row = new TableRow(getContext());
                // Only the cells of the first row (i == 0) get top padding. The type cell is not
                // centered; the two count cells are.
                addTableCell(inflater, row, unit.getTypeString(), false, i == 0);
                addTableCell(inflater, row, unit.getSleepCount(), true, i == 0);
                addTableCell(inflater, row, unit.getPrivacyCount(), true, i == 0);
                mResortUnitsTable.addView(row);
            }
        }
    }

    private void addTableCell(LayoutInflater inflater, TableRow row, String data, boolean centered, boolean firstItem) {
        // Inflating with the row as parent but not attached gives the cell TableRow.LayoutParams,
        // which the cast below relies on. The cell is attached by addView at the end.
        TextView cell = (TextView) inflater.inflate(R.layout.layout_table_item, row, false);
        // Top padding is 16 pixels for the first row and 0 otherwise; these values are not
        // converted from dp.
        cell.setPadding(DEFAULT_MARGIN, firstItem ? NORMAL_MARGIN : DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN);
        TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) cell.getLayoutParams();
        // Centered cells get a 1 dp left margin, for example 2 px at density 2.0; the other cells
        // get 0.
        layoutParams.setMargins(getPixels(centered ? SMALL_MARGIN : DEFAULT_MARGIN), DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN);
        cell.setLayoutParams(layoutParams);
        cell.setGravity(centered ? Gravity.CENTER_HORIZONTAL : Gravity.NO_GRAVITY);
        cell.setText(data);
        cell.setBackgroundResource(R.color.white);
        row.addView(cell);
    }

    private int getPixels(int padding) {
        // Converts dp to pixels using the screen density, then truncates: 1 dp at density 1.5
        // gives 1.5, which the cast turns into 1.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                padding,
                getResources().getDisplayMetrics());
    }

    private void setData(@NonNull TextView field, @Nullable String data) {
        String text = data;
        // Covers both null and zero-length input.
        if (TextUtils.isEmpty(text)) {
            text = getString(R.string.no_data);
        }
        field.setText(text);
    }
}
