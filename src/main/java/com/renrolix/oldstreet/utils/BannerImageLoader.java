/*
 * Supplies banner slides as Fresco SimpleDraweeViews and loads each banner item's image into one.
 * Tapping an image opens BannerDetailActivity with that item's link under the "imge_url" key.
 * displayImage expects every path object to be an ImagesSummaryBean, and any other type throws
 * ClassCastException.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.activity.roadside.BannerDetailActivity;
import com.renrolix.oldstreet.model.BannerBean;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(final Context context, Object path, ImageView imageView) {

        final BannerBean.GetActivityResponseBean.ActivityListBean.ActivitySummaryBean.ImagesListBean.ImagesSummaryBean bannerBean = (BannerBean.GetActivityResponseBean.ActivityListBean.ActivitySummaryBean.ImagesListBean.ImagesSummaryBean)path;
        FrescoUtils.loadImage(bannerBean.getImage_url(), (SimpleDraweeView)imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bannerBean != null) {
                    Bundle bundle = new Bundle();
                    // BannerDetailActivity must read this exact key to get the link.
                    bundle.putString("imge_url", bannerBean.getUrl());
                    Log.e("TAG===", "OnBannerClick: ----->" + bannerBean.getUrl());
                    JumperUtils.JumpTo(context, BannerDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public ImageView createImageView(Context context) {
        // Returning a SimpleDraweeView here is what makes the cast in displayImage valid.
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        return simpleDraweeView;
    }
}
