/*
 * Stand-in for kale's CommonAdapter AdapterItem (kale.adapter), which no registry serves: one row
 * kind of a CommonRcvAdapter. The adapter inflates getLayoutResId(), hands the row view to
 * bindViews() and calls setViews() once; then handleData() for every item shown in the row.
 */
package kale.adapter.item;

import android.view.View;

public interface AdapterItem<T> {
    int getLayoutResId();

    /** Finds the row's views, once, right after the row is inflated. */
    void bindViews(View root);

    /** Sets the row up, once, after bindViews. */
    void setViews();

    /** Shows this item, at this position, in the row. */
    void handleData(T t, int position);
}
