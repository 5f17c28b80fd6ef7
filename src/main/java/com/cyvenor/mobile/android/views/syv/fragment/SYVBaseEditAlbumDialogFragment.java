/*
 * Edit form for an album's title, location and start and end dates, writing each change directly
 * into the SYVAlbum passed to setAlbum. setAlbum must be called before the view is created,
 * because onViewCreated reads the album's dates, location and title to fill the fields. loadData
 * requests the destination list, and bindData turns it into the location field's suggestions. The
 * two date listeners keep the start date before the end date by moving the other date one day when
 * a pick breaks that order. validateAlbum lets subclasses check the album before saving, showing a
 * snackbar for the first problem it finds.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.model.RCIDestination;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class SYVBaseEditAlbumDialogFragment extends BaseDataFragment {

    @BindView(R.id.vaca_start_date)
    TextView vacaStartDate;

    @BindView(R.id.vaca_end_date)
    TextView vacaEndDate;

    @BindView(R.id.vaca_location)
    AutoCompleteTextView vacaLocation;

    @BindView(R.id.vaca_title)
    EditText vacaTitle;

    private SYVAlbum mAlbum;
    /**
     * Null until onApiResponseDestinations stores the server's list, which bindData then hands to
     * the suggestion adapter.
     */
    private List<RCIDestination> mDestinations;

    /**
     * Shows dates as two-digit month, day and year with leading zeros, using US formatting.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy", Locale.US);

    @OnApiResponse
    public void onApiResponseDestinations(List<RCIDestination> result) {
        mDestinations = result;
    }

    @Override
    public boolean loadData() {
        registerRequest(getApiClient().getRegionDestinationService().getDestinations());

        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The album's start and end dates must be set, since both are formatted straight away.
        vacaStartDate.setText(formatter.format(mAlbum.getStartDate()));
        vacaEndDate.setText(formatter.format(mAlbum.getEndDate()));
        vacaLocation.setText(mAlbum.getLocation());
        vacaTitle.setText(mAlbum.getTitle());
        // Picking a suggestion sets both the location text and the resort destination on the
        // album.
        vacaLocation.setOnItemClickListener(new OnLocationSelectedListener());
    }

    @Override
    public void bindData() {
        // ArrayAdapter shows each destination with its toString in a single-line list item.
        ArrayAdapter adapterLocations = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, mDestinations);
        vacaLocation.setAdapter(adapterLocations);
    }

    @OnClick(R.id.vaca_start_date)
    public void onClickStartDate(View view) {
        // The picker opens on the album's current start date. Calendar.MONTH is zero-based, which
        // is what DatePickerDialog expects.
        Calendar start_date_cal = Calendar.getInstance();
        start_date_cal.setTime(mAlbum.getStartDate());

        int day = start_date_cal.get(Calendar.DAY_OF_MONTH);
        int month = start_date_cal.get(Calendar.MONTH);
        int year = start_date_cal.get(Calendar.YEAR);

        DatePickerDialog datepicker = new DatePickerDialog(getContext(),
                startDatePickerListener, year, month, day);

        datepicker.show();
    }

    @OnClick(R.id.vaca_end_date)
    public void onClickEndDate(View view) {
        // Same as the start-date picker, but seeded from the album's end date.
        Calendar end_date_cal = Calendar.getInstance();
        end_date_cal.setTime(mAlbum.getEndDate());

        int day = end_date_cal.get(Calendar.DAY_OF_MONTH);
        int month = end_date_cal.get(Calendar.MONTH);
        int year = end_date_cal.get(Calendar.YEAR);

        DatePickerDialog datepicker = new DatePickerDialog(getActivity(),
                endDatePickerListener, year, month, day);

        datepicker.show();
    }

    @OnTextChanged(R.id.vaca_title)
    public void onVacationTitleChanged(CharSequence text, int start, int prior, int diff) {
        // Every text change is written to the album at once, so the album always holds the current
        // title.
        mAlbum.setTitle(vacaTitle.getText().toString());
    }

    @OnTextChanged(R.id.vaca_location)
    public void onVacationLocationChanged(CharSequence text, int start, int prior, int diff) {
        // Typing updates only the location text. The destination is set only when a suggestion is
        // picked, in OnLocationSelectedListener.
        mAlbum.setLocation(vacaLocation.getText().toString());
    }

    final DatePickerDialog.OnDateSetListener startDatePickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            // The new date is built from year, month and day only, so it falls at local midnight.
            GregorianCalendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            mAlbum.setStartDate(calendar.getTime());
            vacaStartDate.setText(formatter.format(mAlbum.getStartDate()));

            //If the start date is on or after the end date, set the end date to the day
            //after the start date
            if (mAlbum.getStartDate().after(mAlbum.getEndDate())
                    || mAlbum.getStartDate().equals(mAlbum.getEndDate())) {

                // Adding one day rolls over month ends. If the start is picked on the 10th and the
                // end was the 10th, the end becomes the 11th. A start on the 31st gives an end on
                // the 1st of the next month.
                calendar.setTime(mAlbum.getStartDate());
                calendar.add(Calendar.DATE, 1);

                mAlbum.setEndDate(calendar.getTime());
                vacaEndDate.setText(formatter.format(mAlbum.getEndDate()));
            }
        }
    };

    final DatePickerDialog.OnDateSetListener endDatePickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            GregorianCalendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            mAlbum.setEndDate(calendar.getTime());
            vacaEndDate.setText(formatter.format(mAlbum.getEndDate()));

            //If the end date is on or before the start date, set the start date to the day
            //before the end date
            if (mAlbum.getEndDate().before(mAlbum.getStartDate())
                    || mAlbum.getEndDate().equals(mAlbum.getStartDate())) {

                calendar.setTime(mAlbum.getEndDate());
                // If the end is picked on the 5th while the start was the 8th, the start becomes
                // the 4th.
                calendar.add(Calendar.DATE, -1);

                mAlbum.setStartDate(calendar.getTime());
                vacaStartDate.setText(formatter.format(mAlbum.getStartDate()));
            }
        }
    };

    /**
     * Listens on the location field's suggestion list, which onViewCreated attaches.
     */
    private class OnLocationSelectedListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Both the display name and the resort come from the same destination entry: the
            // suggestion picked, whose position counts in the filtered suggestions.
            RCIDestination destination = (RCIDestination) parent.getItemAtPosition(position);
            mAlbum.setLocation(destination.getName());
            mAlbum.setDestination(destination.getResort());
        }
    }

    /**
     * Checks title, then location, then that both dates are present. The first failure shows its
     * message and returns false. A missing end date also uses the start-date message. The order of
     * the dates is not checked here, because the date listeners already maintain it.
     */
    protected boolean validateAlbum(SYVAlbum album) {
        if (TextUtils.isEmpty(album.getTitle())) {
            getScreenManager().showAutoDismissSnackBar(getString(R.string.msg_error_edit_album_title));
            return false;
        }

        if (TextUtils.isEmpty(album.getLocation())) {
            getScreenManager().showAutoDismissSnackBar(getString(R.string.msg_error_edit_album_location));
            return false;
        }

        if (album.getStartDate() == null || album.getEndDate() == null) {
            getScreenManager().showAutoDismissSnackBar(getString(R.string.msg_error_edit_album_start_date));
            return false;
        }

        return true;
    }

    /**
     * Returns the same album object the form has been editing, with all changes applied.
     */
    public SYVAlbum getAlbum() {
        return mAlbum;
    }

    public void setAlbum(SYVAlbum album) {
        mAlbum = album;
    }

    /**
     * Declares callbacks for handing an edited album back or removing an album by its id.
     */
    public interface AlbumUpdate {
        void replaceAlbum(SYVAlbum outAlbum);

        void removeAlbum(String id);
    }
}
