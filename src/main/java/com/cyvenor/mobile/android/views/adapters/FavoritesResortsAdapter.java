package com.cyvenor.mobile.android.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.utils.DatabaseHelper;
import com.cyvenor.mobile.android.utils.resort.PersistedResortRepository;
import com.cyvenor.mobile.android.views.ScreenManager;
import com.cyvenor.mobile.android.views.adapters.viewholders.FavoriteResortViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Favourite resorts, each row with a delete button. A deleted resort leaves the favourites list in
 * the database and this adapter, and the remaining count is posted on the default EventBus.
 */
public class FavoritesResortsAdapter extends ResortListAdapter {

    private PersistedResortRepository mPersistedResortRepository = new PersistedResortRepository(DatabaseHelper.getInstance());

    /**
     * Posted after a deletion with the number of resorts still listed.
     */
    public static class OnResortDeletedFromFavorites {
        private final int mNumberOfResorts;

        public OnResortDeletedFromFavorites(int numberOfResorts) {
            mNumberOfResorts = numberOfResorts;
        }

        public int getNumberOfResorts() {
            return mNumberOfResorts;
        }
    }

    public FavoritesResortsAdapter(Context context, ScreenManager screenManager) {
        super(context, screenManager);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = getInflater().inflate(R.layout.item_favorite_resort, parent, false);
        return new FavoriteResortViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        super.onBindViewHolder(genericHolder, position);
        final RCIResort resort = getItem(position);
        ((FavoriteResortViewHolder) genericHolder).getDeleteResortButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePersistedResort(resort);
            }
        });
    }

    /**
     * Removes the resort from the favourites list (a resort also in the compare list keeps its
     * row there) and from this adapter.
     */
    public void deletePersistedResort(RCIResort resort) {
        mPersistedResortRepository.deletePersistedResortFromFavoritesList(
                mPersistedResortRepository.getPersistedResortById(resort.getResortId()));
        int position = getList().indexOf(resort);
        if (position >= 0) {
            getList().remove(position);
            notifyItemRemoved(position);
        }
        EventBus.getDefault().post(new OnResortDeletedFromFavorites(getItemCount()));
    }
}
