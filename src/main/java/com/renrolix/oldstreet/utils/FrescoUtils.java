/*
 * Static helpers that point Fresco SimpleDraweeViews at network URLs, app resources or local
 * files, plus a few image utilities. The URL-taking loaders, except loadCountImage and
 * loadEditorImage, first pass the string through adaptationUrl. Each loader then parses it into a
 * Uri, builds an ImageRequest and sets a new controller on the view. The count, editor and wrap
 * loaders attach a listener that resizes the view once the final image's pixel size is known. The
 * remaining methods read the dimensions encoded in a URL, check the disk cache, fetch a bitmap
 * over HttpURLConnection and derive a thumbnail URL.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class FrescoUtils {

    /**
     * Uses the Uri exactly as given, with no adaptationUrl rewrite. Passing the view's current
     * controller as the old one lets Fresco reuse it instead of building a fresh one.
     */
    public static void loadAvatar(Uri uri,SimpleDraweeView draweeView) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }

    /**
     * w and h go into ResizeOptions, which asks the pipeline to decode at roughly that pixel size
     * rather than full resolution, saving memory for small views.
     */
    public static void loadResizeImage(String url, SimpleDraweeView draweeView, int w, int h) {
        String newUrl = adaptationUrl(url);
        Uri uri = Uri.parse(newUrl);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(w, h))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .build();

        draweeView.setController(controller);
    }

    public static void loadImage(String url,SimpleDraweeView draweeView) {
        String newUrl = adaptationUrl(url);
        final Uri uri = Uri.parse(newUrl);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }

    /**
     * Reads dimensions written as WIDTHxHEIGHT between the last '-' and the last '.' of the URL,
     * and reports whether either side is more than twice the other. For "photo-300x900.jpg" des is
     * "300x900", h/w is 3.0 and the result is true, while an exact 2:1 image gives false. Empty
     * URLs, URLs ending in '}' and any URL whose segment cannot be parsed return false.
     */
    public static boolean isLongImg(String url) {
        if (!TextUtils.isEmpty(url)&&!url.endsWith("}")) {
            // Logs at error level for every URL that reaches the parse.
            Log.e("TAG--->", "isLongImg: -->" + url);
            try {
                int indexOf = url.lastIndexOf(".");
                int indexOf1 = url.lastIndexOf("-");
                // If there is no '-', indexOf1 is -1 and the substring starts at 0, which usually
                // fails to parse. If the '-' comes after the last '.', substring throws. Both
                // cases end in the catch below.
                String des = url.substring(indexOf1 + 1, indexOf);
                String[] split = des.split("x");
                int w = Integer.parseInt(split[0]);
                int h = Integer.parseInt(split[1]);
                // The float casts keep the ratio from truncating: for w=300 and h=650, integer
                // division gives 2 and fails the test, while the float 2.17 passes.
                if ((float) w / h > 2 || (float) h / w > 2) {
                    return true;
                }
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                return false;
            }
        }
        return false;
}

    /**
     * Replaces the view's whole hierarchy with one that rounds every corner by r pixels, so
     * placeholders or scale settings set earlier on this view are dropped. The controller is built
     * from the Uri alone.
     */
    public static void loadRoundImage(Context context,String url, SimpleDraweeView draweeView, int r) {
        String newUrl = adaptationUrl(url);
        GenericDraweeHierarchyBuilder builder =new  GenericDraweeHierarchyBuilder(context.getResources());
        GenericDraweeHierarchy hierarchy = builder
                .setRoundingParams(RoundingParams.fromCornersRadius(r))
                .build();
        draweeView.setHierarchy(hierarchy);

        Uri uri = Uri.parse(newUrl);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .build();
        draweeView.setController(controller);
    }


    public static void loadLocalImage(int resId,SimpleDraweeView draweeView) {
        String str = "res://com.renrolix.ConsumSo/" + resId;
        final Uri uri = Uri.parse(str);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }

    /**
     * Loads from resources with an empty authority. The caller's listener receives Fresco's load
     * callbacks, for example to start an animated image when onFinalImageSet delivers its
     * Animatable.
     */
    public static void loadGifImage(int resId,SimpleDraweeView draweeView,ControllerListener listener) {
        String str = "res:///" + resId;
        final Uri uri = Uri.parse(str);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri)
                .setControllerListener(listener)
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);

    }

    public static void loadImage(String url,SimpleDraweeView draweeView,int dp) {
        String newUrl = adaptationUrl(url);
        final Uri uri = Uri.parse(newUrl);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);

    }

    public static void loadfile(File file,SimpleDraweeView draweeView) {
        if (file.exists()){
            String str = "file://" + file;
            final Uri uri = Uri.parse(str);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setImageRequest(imageRequest)
                    .setOldController(draweeView.getController())
                    .build();
            draweeView.setController(controller);
        }
    }

    /**
     * Same as loadfile, but takes a path string and wraps it in a File for the existence check.
     */
    public static void loadLocalfile(String file,SimpleDraweeView draweeView) {
        File file1 = new File(file);
        if (file1.exists()){
            String str = "file://" + file1;
            final Uri uri = Uri.parse(str);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setImageRequest(imageRequest)
                    .setOldController(draweeView.getController())
                    .build();
            draweeView.setController(controller);
        }
    }

    /**
     * 运营用户使用的头像
     */
    public static String getUserAvatar(int sex) {
        // A sex value of 1 picks from the first five URLs and any other value from the second
        // five. nextInt(5) gives each index from 0 to 4 an equal chance.
        String[] strings = {"https://avatars.example/s/71804/g/9455-123928-106x106.png",
                "https://avatars.example/s/71804/g/9366-123929-106x106.png",
                "https://avatars.example/s/71804/g/10305-123930-106x106.png",
                "https://avatars.example/s/71804/g/10272-123931-106x106.png",
                "https://avatars.example/s/71804/g/10317-123932-106x106.png"};
        String[] strings1 = {"https://avatars.example/s/71804/g/9540-123933-106x106.png",
                "https://avatars.example/s/71804/g/12646-123934-106x106.png",
                "https://avatars.example/s/71804/g/11092-123935-106x106.png",
                "https://avatars.example/s/71804/g/9784-123936-106x106.png",
                "https://avatars.example/s/71804/g/8741-123938-106x106.png"};
        return sex==1 ? strings[new Random().nextInt(5)]: strings1[new Random().nextInt(5)];
    }

    /**
     * 判断图片是否存在于缓存中
     */
    public static boolean isCache(String uri) {
        // Checks only the main disk cache, not the memory caches, using the raw string wrapped in
        // a SimpleCacheKey as the key.
        boolean inDiskCache = Fresco.getImagePipelineFactory().getMainFileCache().hasKey(new SimpleCacheKey(uri));
        return inDiskCache;
    }

    public static void loadCountImage(final Context context, String url, SimpleDraweeView simpleDraweeView) {
        // Zero paddings make the target width the full display width.
        loadCountImage(context, url, simpleDraweeView, 0, 0);
    }

    /**
     * When the final image arrives, the listener sets the view's aspect ratio so that, spanning
     * the display width minus the two dp paddings, the view keeps the image's proportions. The
     * view's layout must fix its width for the aspect ratio to decide its height.
     */
    public static void loadCountImage(final Context context, String url, final SimpleDraweeView simpleDraweeView, final int paddingLeft, final int paddingRight) {
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                // A null ImageInfo leaves the view unchanged.
                if (imageInfo == null) {
                    return;
                }
                int imageH = imageInfo.getHeight();
                int imageW = imageInfo.getWidth();
                int left = UiUtil.dip2px(context, paddingLeft);//加上控件距离父控件的 paddingLeft
                int right = UiUtil.dip2px(context, paddingRight);//加上控件距离父控件的 paddingRight
                int realW1 = UiUtil.getDisplayWidth(context) - left - right;//成比列的控件宽度 不包括另外加上的边距 paddingLeft，paddingRight
                float ratio = ((float) (realW1 * 1.0));
                float ratio2 = ((float) (imageW * 1.0));
                // With a 1080 px target width and a 500 x 250 image, realH is 250 * 1080 / 500 =
                // 540; the int cast truncates toward zero.
                int realH = (int) (imageH * (ratio / ratio2));//通过等比列得到的高度

                LogUtils.e("OldStreet==","height--"+ imageH+"--width--"+ imageW);

                LogUtils.e("OldStreet==","realH--"+ realH+"--realW--"+ realW1);
                // ratio / realH is 1080 / 540 = 2.0 in that example, which matches the image's own
                // width-to-height ratio up to the truncation above.
                simpleDraweeView.setAspectRatio(ratio / realH);                                                                                                        //动态图的宽高比
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // Failures are only printed, and the view keeps its previous size.
                throwable.printStackTrace();
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }
        };
        Uri uri = Uri.parse(url);
        ImageRequest imagePhotoRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .build();
        PipelineDraweeControllerBuilder oldController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setImageRequest(imagePhotoRequest);
        DraweeController controller1 = oldController
                .setControllerListener(controllerListener).build();
        simpleDraweeView.setController(controller1);
    }



    /**
     * Sizes the view to the image's pixel size, capping width at the display width minus the
     * paddings and height at the display height minus 330 dp, each cap applied on its own. With
     * realW 1080, realH 930 and a 1200 x 800 image, the view becomes 1080 x 800, so the shown
     * ratio differs from the image's.
     */
    public static void loadEditorImage(final Context context, String url, final SimpleDraweeView simpleDraweeView, final int paddingLeft, final int paddingRight) {
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                int imageH = imageInfo.getHeight();
                int imageW = imageInfo.getWidth();
                int left = UiUtil.dip2px(context, paddingLeft);//加上控件距离父控件的 paddingLeft
                int right = UiUtil.dip2px(context, paddingRight);//加上控件距离父控件的 paddingRight
                int realW = UiUtil.getDisplayWidth(context) - left - right;//成比列的控件宽度 不包括另外加上的边距 paddingLeft，paddingRight
                int realH = UiUtil.getDisplayHeight(context)-UiUtil.dip2px(context,330.0F);//屏幕高度减去 330dp 后的最大高度

                // Mutates the existing LayoutParams, so the view must already have params.
                // setLayoutParams below applies the change and triggers a relayout.
                ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
                if (imageW>realW){
                    layoutParams.width=realW;
                }else {
                    layoutParams.width=imageW;
                }
                if (imageH>realH){
                    layoutParams.height=realH;
                }else{
                    layoutParams.height=imageH;
                }

                LogUtils.e("OldStreet==","height--"+ imageH+"--width--"+ imageW);

                LogUtils.e("OldStreet==","screenW--"+realW+"--screenH--"+realH);
                simpleDraweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }
        };
        Uri uri = Uri.parse(url);
        ImageRequest imagePhotoRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .build();
        PipelineDraweeControllerBuilder oldController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setImageRequest(imagePhotoRequest);
        DraweeController controller1 = oldController
                .setControllerListener(controllerListener).build();
        simpleDraweeView.setController(controller1);
    }

    /**
     * Sets the view's width and height to the image's decoded pixel size with no cap, after the
     * URL passes through adaptationUrl.
     */
    public static void loadWrapImg(final Context context, String url, final SimpleDraweeView simpleDraweeView) {
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                int imageH = imageInfo.getHeight();
                int imageW = imageInfo.getWidth();

                ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
                layoutParams.width=imageW;
                layoutParams.height=imageH;

                simpleDraweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }
        };
        String newUrl = adaptationUrl(url);
        Uri uri = Uri.parse(newUrl);
        ImageRequest imagePhotoRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .build();
        PipelineDraweeControllerBuilder oldController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setImageRequest(imagePhotoRequest);
        DraweeController controller1 = oldController
                .setControllerListener(controllerListener).build();
        simpleDraweeView.setController(controller1);
    }

    private static String adaptationUrl(String url) {
        String newUrl = url;
        if (TextUtils.isEmpty(newUrl)){
            newUrl = "http://";
        }
        String model = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(model)) {
            if (TextUtils.equals(model, "4.4.2") || TextUtils.equals(model, "7.0")) {
                newUrl = newUrl.replace("https", "http");
            }
        }
        return newUrl;
    }

    /**
     * Downloads and decodes a bitmap synchronously on the calling thread, with a 5 s connect
     * timeout and a 3 s read timeout. Only HTTP 200 is decoded; any other status, an exception or
     * an undecodable body yields null. On the main thread, Android's network-on-main-thread
     * exception is caught here and also gives null.
     */
    public static Bitmap getUrlBitmap(Context context, String URL) {
        URL myURL = null;
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            myURL = new URL(URL);
            HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(3000);
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even when decoding throws; a failure to close is only printed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @SuppressWarnings("NewApi")
    private static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static String suoLueTu(String url) {
        if (!TextUtils.isEmpty(url) && url.lastIndexOf(".")>0) {
            String s1 = url.substring(url.lastIndexOf("."), url.length());
            url = url.substring(0, url.lastIndexOf(".")) + "_310x310" + s1;
        }
        return url;
    }
}
