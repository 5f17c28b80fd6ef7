package org.solovyev.android.views.llm;

import android.content.Context;

/**
 * Stand-in for Solovyev's linear-layout-manager (org.solovyev.android.views:linear-layout-manager,
 * not served), a LinearLayoutManager that can wrap its content: here the support library's
 * LinearLayoutManager under that name.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
