/*
 * Stand-in for PictureExternalPreviewActivity2, the app's own screen in its modified copy of
 * PictureSelector (com.luck.picture.lib, which no registry serves): shows the given pictures full
 * screen, one page each, starting at the given one, with the page number on top. Extras, as the app
 * passes them: "previewSelectList" (ArrayList of LocalMedia; a picture is shown from its cropped or
 * compressed copy when it has one, else from its path or URL), "position" (int), "fitWidth" ("true":
 * each picture fills the width and scrolls when taller than the screen; otherwise it fits the
 * screen and zooms), and "gone" ("gone" hides the save button, which otherwise saves the current
 * picture into the pictures folder). Made in code; the app's manifest has to declare it.
 */
package com.luck.picture.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.senab.photoview.PhotoView;

public class PictureExternalPreviewActivity2 extends PictureBaseActivity {
    static final String EXTRA_LIST = "previewSelectList";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_GONE = "gone";
    static final String EXTRA_FIT_WIDTH = "fitWidth";

    private final List<LocalMedia> medias = new ArrayList<>();
    private PreviewViewPager pager;
    private TextView titleView;
    private boolean fitWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        Intent intent = getIntent();
        List<LocalMedia> given = intent.getParcelableArrayListExtra(EXTRA_LIST);
        if (given != null) {
            medias.addAll(given);
        }
        fitWidth = "true".equals(intent.getStringExtra(EXTRA_FIT_WIDTH));
        boolean saveHidden = "gone".equals(intent.getStringExtra(EXTRA_GONE));
        int position = intent.getIntExtra(EXTRA_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new PreviewViewPager(this);
        pager.setAdapter(new Pages());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(0x66000000);
        TextView back = barText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        titleView = barText("");
        TextView save = barText("保存");
        save.setVisibility(saveHidden ? View.GONE : View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askToSave();
            }
        });
        bar.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        bar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        bar.addView(save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showTitle(page);
            }
        });
        if (!medias.isEmpty()) {
            position = Math.max(0, Math.min(position, medias.size() - 1));
            pager.setCurrentItem(position, false);
        }
        showTitle(pager.getCurrentItem());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(14), 0, dp(14), 0);
        return view;
    }

    private void showTitle(int page) {
        titleView.setText(medias.isEmpty() ? "" : String.format(Locale.US, "%d/%d", page + 1, medias.size()));
    }

    /** The file or URL to show for this item. */
    private static String shownPath(LocalMedia media) {
        if (media.isCut() && !media.isCompressed() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        return media.getPath();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return medias.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String path = shownPath(medias.get(position));
            Object source = path == null ? null
                    : (PictureMimeType.isHttp(path) || path.startsWith("content:") || path.startsWith("file:"))
                    ? Uri.parse(path) : new File(path);
            View page;
            if (fitWidth) {
                ScrollView scroll = new ScrollView(PictureExternalPreviewActivity2.this);
                ImageView image = new ImageView(PictureExternalPreviewActivity2.this);
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                scroll.addView(image, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Glide.with(PictureExternalPreviewActivity2.this).load(source).into(image);
                page = scroll;
            } else {
                PhotoView image = new PhotoView(PictureExternalPreviewActivity2.this);
                Glide.with(PictureExternalPreviewActivity2.this).load(source).into(image);
                page = image;
            }
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private void askToSave() {
        if (medias.isEmpty()) {
            return;
        }
        final String path = shownPath(medias.get(pager.getCurrentItem()));
        if (TextUtils.isEmpty(path)) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否保存图片到手机？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        save(path);
                    }
                })
                .show();
    }

    /** Copies or downloads the picture into Pictures/ on a worker thread, then tells the result. */
    private void save(final String path) {
        showPleaseDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String target = PictureFileUtils.createDir(PictureExternalPreviewActivity2.this,
                        System.currentTimeMillis() + ".png",
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
                String message;
                try {
                    if (PictureMimeType.isHttp(path)) {
                        download(path, target);
                    } else {
                        PictureFileUtils.copyFile(path, target);
                    }
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(target))));
                    message = "图片已保存至\n" + target;
                } catch (IOException e) {
                    message = "图片保存失败\n" + e.getMessage();
                }
                final String result = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showToast(result);
                    }
                });
            }
        }, "PictureSave").start();
    }

    private static void download(String url, String target) throws IOException {
        InputStream in = new BufferedInputStream(new URL(url).openStream());
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
