package com.app.tgtg.activities.tabdiscover.model.buckets;

/**
 * One row of the discover list. The layout doubles as the row's view type.
 */
public abstract class DiscoverRow {

    public abstract int getLayoutFile();

    /**
     * The row's heading; rows without one keep null.
     */
    public String getTitle() {
        return null;
    }
}
