/*
 * Feeds a ViewPager one ImageView per bitmap. Each page view is created in instantiateItem and
 * removed in destroyItem, and the view itself is the key ViewPager keeps. Whenever a page becomes
 * the primary item, the side image shows or hides to match.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One rendered page of the book a page of PageWidget. The left-edge image (the pages already
 * turned) shows from the second page on.
 */
public class PageWidgetAdapter extends PagerAdapter {

    private Context context;
    private List<Bitmap> bitmaps;
    private ImageView imageLeft;

    public PageWidgetAdapter(Context context, List<Bitmap> bitmaps, ImageView imageLeft) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.imageLeft = imageLeft;
    }

    @Override
    public int getCount() {
        return bitmaps == null ? 0 : bitmaps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built for each page, and the bitmap is shown whole and centred.
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setImageBitmap(bitmaps.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (imageLeft != null) {
            // Position 0 hides the side image and any later position shows it. A null side image
            // is skipped.
            imageLeft.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
