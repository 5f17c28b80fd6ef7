/*
 * Holds one breadcrumb entry: a back stack position and a title, both fixed at construction.
 * toString prints both, with the title in quotes.
 */
package com.cyvenor.mobile.android.models;

public class BreadCrumb {
    private int positionInBackStack;
    private String breadCrumbTitle;

    /**
     * Nothing is checked here: the position may be any int and the title may be null.
     */
    public BreadCrumb(int positionInBackStack, String breadCrumbTitle) {
        this.positionInBackStack = positionInBackStack;
        this.breadCrumbTitle = breadCrumbTitle;
    }

    public int getPositionInBackStack() {
        return positionInBackStack;
    }

    public String getBreadCrumbTitle() {
        return breadCrumbTitle;
    }

    @Override
    public String toString() {
        return "BreadCrumb{" +
                "positionInBackStack=" + positionInBackStack +
                ", breadCrumbTitle='" + breadCrumbTitle + '\'' +
                '}';
    }
}
