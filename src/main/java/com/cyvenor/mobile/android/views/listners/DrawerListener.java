package com.cyvenor.mobile.android.views.listners;

import android.support.v4.widget.DrawerLayout;

/**
 * A drawer listener that ignores every drawer event; subclasses override only the events they
 * need.
 */
public class DrawerListener extends DrawerLayout.SimpleDrawerListener {
}
