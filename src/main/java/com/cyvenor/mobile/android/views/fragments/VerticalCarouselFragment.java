/*
 * Base for fragments that show a list of content sources in a VerticalCarouselListView and react
 * to taps by position. Subclasses supply their sources through setItems, which copies each
 * source's name, image and icon into the view's Data objects in the same order. They also
 * implement onPickItem, which receives the tapped index from the click listener set in
 * onViewCreated. A sort type is read from the fragment arguments and exposed through getSortType.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIContentSource;
import com.cyvenor.mobile.android.views.VerticalCarouselListView;

import java.util.ArrayList;
import java.util.List;

public abstract class VerticalCarouselFragment extends BaseDataFragment {

    @BindView(R.id.vertical_carousel_list_view)
    VerticalCarouselListView mCarouselListView;

    public static final String TAG = VerticalCarouselFragment.class.getSimpleName();

    /**
     * Protected so subclasses can store the sort type under the same key the base class reads.
     */
    protected static final String ARG_SORT_TYPE = TAG + ".sort_type";

    private RCISortMethodType mSortType;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vertical_carousel, container, false);
    }

    @Override
    protected void loadArguments(Bundle args) {
        // Reads through getArguments() instead of the args parameter and casts the raw value, so
        // the stored value must be an RCISortMethodType or absent, which leaves it null.
        mSortType = (RCISortMethodType) getArguments().get(ARG_SORT_TYPE);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCarouselListView.setOnItemClickListener(new VerticalCarouselListView.OnVerticalCarouselItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                onPickItem(position);
            }
        });
    }

    /**
     * The built list keeps the input order, so the position passed to onPickItem matches the index
     * of the source in the list the subclass passed in. An empty list gives an empty carousel.
     */
    protected void setItems(List<? extends RCIContentSource> items) {
        List<VerticalCarouselListView.Data> data = new ArrayList<>();
        for (RCIContentSource item : items) {
            data.add(new VerticalCarouselListView.Data(item.getName(), item.getImage(), item.getIcon()));
        }
        mCarouselListView.setItems(data);
    }

    protected abstract void onPickItem(int position);

    public RCISortMethodType getSortType() {
        return mSortType;
    }
}
