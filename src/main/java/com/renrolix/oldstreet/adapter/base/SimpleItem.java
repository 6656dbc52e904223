package com.renrolix.oldstreet.adapter.base;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

import kale.adapter.item.AdapterItem;

/**
 * A list row whose views are bound by ButterKnife from its layout; subclasses give the layout and
 * fill the views in handleData.
 */
public abstract class SimpleItem<T> implements AdapterItem<T> {

    protected View root;

    @Override
    public void bindViews(@NonNull View root) {
        this.root = root;
        ButterKnife.bind(this, root);
    }

    @Override
    public void setViews() {
    }
}
