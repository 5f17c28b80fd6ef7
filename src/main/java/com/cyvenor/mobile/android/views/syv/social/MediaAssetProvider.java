/*
 * A connectable source of media assets, loaded by date range.
 */
package com.cyvenor.mobile.android.views.syv.social;

import java.util.Date;

public interface MediaAssetProvider extends ConnectedAccount {
    void checkAssets(Date refreshDate);
    void loadImages(Date startDate, Date endDate);
}
