/*
 * Callback that receives the adapter position of a tapped row.
 */
package com.cyvenor.mobile.android.views.adapters;

public interface OnItemClickListener {
    void onItemClick(int position);
}
