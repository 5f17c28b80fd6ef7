/*
 * Contract for holders that fill their already bound views from one item of type T.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders;

public interface BaseViewHolder<T> {

    void bindData(T data);
}
