/*
 * Base for holders that show one key/value pair: the constructor binds the annotated views of the
 * subclass, and setValue passes both strings straight to the subclass's bindData.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders;

import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseCompareViewHolder {

    public BaseCompareViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public void setValue(String key, String value) {
        bindData(key, value);
    }

    abstract protected void bindData(String key, String value);
}
