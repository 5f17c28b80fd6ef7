package com.cyvenor.mobile.android.views;

import android.content.Context;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {

    /**
     * Only the height constant of these params is used, as the size for the measure spec below.
     */
    private LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    public CustomExpandableListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This second pass sets the measured size last, so its result replaces the first pass. The
        // width stays the parent's.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.AT_MOST));
    }
}
