/*
 * Abstract source for the navigator: subclasses supply the title count, each title view and the
 * indicator. They call notifyDataSetChanged to make every registered navigator rebuild through its
 * observer.
 */
package com.component.module_base.view.indicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies the navigator's titles and indicator; notifyDataSetChanged makes the navigator
 * rebuild them.
 */
public abstract class CommonNavigatorAdapter {

    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * This weight is used only in the navigator's adjust mode, where equal weights of 1 split the
     * width evenly.
     */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }

    /**
     * CommonNavigator's observer ignores invalidation, so this does not rebuild it.
     */
    public final void notifyDataSetInvalidated() {
        dataSetObservable.notifyInvalidated();
    }
}
