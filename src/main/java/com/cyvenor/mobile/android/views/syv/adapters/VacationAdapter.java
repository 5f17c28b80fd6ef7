/*
 * Backs a ListView with a mixed list, where String entries become section header rows and SYVAlbum
 * entries become album rows with a title and a button. Pressing the button opens a confirmation
 * dialog. Confirming posts a CreateAlbumEvent carrying that album to the default EventBus, and
 * cancelling only closes the dialog. Rows are never enabled, so the list does not handle taps on
 * them; only the button responds.
 */
package com.cyvenor.mobile.android.views.syv.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VacationAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Kept as passed. Elements must be String or SYVAlbum, because any other type fails the cast
     * in getView.
     */
    private final List<Object> vacationHistory;

    public VacationAdapter(final Context context, List<Object> vacationList) {
        this.vacationHistory = vacationList;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return vacationHistory.size();
    }

    @Override
    public Object getItem(int position) {
        return vacationHistory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    private boolean isHeader(int position) {
        return vacationHistory.get(position) instanceof String;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Header rows are inflated fresh each time and ignore convertView.
        if (isHeader(position)) {
            view = inflater.inflate(R.layout.listrow_vacation_title, parent, false);
            TextView textView = view.findViewById(R.id.header_text);
            textView.setText((String) vacationHistory.get(position));
        } else {
            SYVAlbum data = (SYVAlbum) vacationHistory.get(position);

            RCIVacationHolder holder;
            if (convertView != null && convertView.getTag() instanceof RCIVacationHolder) {
                holder = (RCIVacationHolder) convertView.getTag();
                view = convertView;
            } else {
                holder = new RCIVacationHolder();
                view = inflater.inflate(R.layout.listrow_rci_account_vaca_layout, parent, false);
                holder.vacaLocationTitle = view.findViewById(R.id.vacation_title);
                holder.addToggleBtn = view.findViewById(R.id.add_toggle_btn);
            }

            // The title and button listener are set on every call, so a reused row never keeps the
            // previous album's action.
            setUpRCIVacation(holder, data);

        }
        return view;
    }

    /**
     * The listener captures this album, so the event posted on confirmation names the album the
     * row showed when it was bound.
     */
    private void setUpRCIVacation(RCIVacationHolder holder, final SYVAlbum album) {
        holder.addToggleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setMessage(R.string.are_you_sure).
                        setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The event is posted before the dialog is dismissed; subscribers
                                // registered on the default bus receive it.
                                EventBus.getDefault().post(new CreateAlbumEvent(album));
                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).
                        create().show();
            }
        });
        holder.vacaLocationTitle.setText(album.getTitle());
    }

    static class RCIVacationHolder {
        TextView vacaLocationTitle;
        Button addToggleBtn;
    }

    /**
     * Carries the album confirmed in the dialog to subscribers of the default EventBus.
     */
    public static class CreateAlbumEvent {
        private SYVAlbum mAlbum;
        public CreateAlbumEvent(SYVAlbum album) {
            mAlbum = album;
        }
        public SYVAlbum getAlbum() {
            return mAlbum;
        }
    }
}
