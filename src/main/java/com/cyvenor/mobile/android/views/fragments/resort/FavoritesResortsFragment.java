/*
 * Lists the user's favorite resorts from the local persisted-resort table instead of the search
 * service. loadData reads one page of favorites and the total count, wraps them in a search result
 * and passes it to the inherited response handler, so totals and adapter binding behave as they do
 * for a server list. Swiping a row left deletes that resort through the adapter and shows a
 * snackbar. The empty message follows the list in bindData and also follows the adapter's deletion
 * events.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.api.model.RCIResortSearchQuery;
import com.cyvenor.mobile.android.api.model.RCIResortSearchResult;
import com.cyvenor.mobile.android.models.PersistedResort;
import com.cyvenor.mobile.android.utils.DatabaseHelper;
import com.cyvenor.mobile.android.utils.resort.PersistedResortRepository;
import com.cyvenor.mobile.android.views.adapters.FavoritesResortsAdapter;
import com.cyvenor.mobile.android.views.adapters.ResortListAdapter;
import com.cyvenor.mobile.android.views.adapters.viewholders.ResortItemHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment for listing the favorites resorts from the user. List is created with the resorts from
 * the persisted resort table
 */
public class FavoritesResortsFragment extends BaseResortListFragment {

    public static final String TAG = "FavoritesResortsFragment";
    @BindView(R.id.msg_error_empty)
    TextView mEmptyMessage;

    /**
     * Factory method to create a new instance of this view
     *
     * @return new instance of FavoritesResortFragment
     */
    public static FavoritesResortsFragment newInstance() {
        return new FavoritesResortsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorites_resorts, container, false);
    }

    @Override
    protected ResortListAdapter getAdapter() {
        // A new adapter is built on each call, because the inherited bindData asks for one every
        // time it binds.
        return new FavoritesResortsAdapter(getContext(), getScreenManager());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitle(getString(R.string.text_favorites_title));
        // Restarts at page 1 and runs loadData at once. The null screen is stored for the response
        // handler's analytics.
        reloadData(null);
        AdobeAnalyticsWrapper.getInstance().trackPageName(AnalyticsScreen.FAVORITE_RESORTS, AnalyticsScreen.TRACKMENU);
        // The swipe helper is attached after the base class has given the list its layout manager
        // and scroll listener.
        new ItemTouchHelper(simpleItemTouchCallback).attachToRecyclerView(mRecyclerView);
    }

    /**
     * The drag flags are ACTION_STATE_IDLE, which is 0, so rows cannot be dragged. Only left
     * swipes are enabled.
     */
    ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.LEFT) {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
            ResortItemHolder holder = (ResortItemHolder) viewHolder;
            // The first character of the shown code is removed to get the resort id, so the text
            // must carry exactly one character before the id. Empty text makes substring(1) throw.
            final String resortCode = holder.getResortCode().getText().toString();
            deletePersistedResort(resortCode.substring(1));
            getScreenManager().showAutoDismissSnackBar("Resort has been deleted from favorites");
        }

    };

    @Override
    public void bindData() {
        super.bindData();
        // The empty message is visible exactly when no resorts were loaded.
        mEmptyMessage.setVisibility(getResortsList().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private PersistedResortRepository mPersistedResortRepository = new PersistedResortRepository(DatabaseHelper.getInstance());

    @Override
    public boolean loadData() {
        // The list is cleared before every load, so each call shows only the requested page.
        // onApiResponse then appends that page to the emptied list.
        getResortsList().clear();
        RCIResortSearchQuery rciResortSearchQuery = createSearchQuery();
        // Page and limit come from the base query, which means mCurrentPage and 50.
        List<PersistedResort> persistedResortsFavorites = mPersistedResortRepository.getFavoritesPersistedResorts(rciResortSearchQuery.getPage(), rciResortSearchQuery.getLimit());
        // getting the total nro of records stored
        long count = mPersistedResortRepository.countOfFavoritesPersistedResorts();
        // populating the list of resort
        ArrayList<RCIResort> list = new ArrayList<>();
        for (PersistedResort persistedResort : persistedResortsFavorites)
            list.add(persistedResort.getResort());
        // creating the object RCIResortSearchResult
        RCIResortSearchResult rciResortSearchResult = new RCIResortSearchResult(Long.valueOf(count).intValue(), list);
        // calling the api response to populate the field data
        onApiResponse(rciResortSearchResult);
        return true;
    }

    private void deletePersistedResort(String resortId) {
        FavoritesResortsAdapter adapter = (FavoritesResortsAdapter) mRecyclerView.getAdapter();
        // The swiped row is matched to resorts by id, not by adapter position. Every loaded resort
        // with that id is passed to the adapter for deletion.
        for (RCIResort resort : getResortsList()) {
            if (resort.getResortId().equals(resortId))
                adapter.deletePersistedResort(resort);
        }
    }

    @Subscribe
    public void onEvent(FavoritesResortsAdapter.OnResortDeletedFromFavorites event) {
        // The visibility follows the resort count that the adapter reports after it deletes a
        // resort.
        mEmptyMessage.setVisibility(event.getNumberOfResorts() == 0 ? View.VISIBLE : View.GONE);
    }

}
