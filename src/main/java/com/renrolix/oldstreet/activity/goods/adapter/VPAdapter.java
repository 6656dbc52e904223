/*
 * Pager adapter that cycles a fixed list of page views endlessly. It reports a huge page count and
 * maps each position onto the list by remainder, reusing the same view objects instead of
 * inflating new ones.
 */
package com.renrolix.oldstreet.activity.goods.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class VPAdapter extends PagerAdapter {

    public static final int MAX_SCROLL_VALUE = 10000;

    private List<View> mItems;
    private LayoutInflater mInflater;
    private Context mContext;


    public VPAdapter(List<View> objects, Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItems = objects;
    }

    @Override
    public int getCount() {
        if (mItems != null && mItems.size() != 0) {
            // Integer.MAX_VALUE pages make the pager look infinite. A null or empty list yields
            // zero pages, so instantiateItem is never asked to index into it.
            return Integer.MAX_VALUE;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 views, position 7 maps to index 1.
        View view = mItems.get((position%mItems.size()));
        // A page view can only have one parent, so detach it before reuse
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        container.addView(view);
        return view;
    }

    /**
     * Pages are left attached here. instantiateItem detaches a view from its old parent when that
     * view is needed again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
