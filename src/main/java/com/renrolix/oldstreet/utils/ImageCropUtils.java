package com.renrolix.oldstreet.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照、相册选图与裁剪的路径工具。相机的结果以请求码 5001 返回，相册的以 5002 返回。
 */
public class ImageCropUtils {

    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;

    /** Where the camera writes the photo that openCameraImage asked for. */
    public static Uri imageUriFromCamera;
    /** Where the crop writes its result. */
    public static Uri cropImageUri;

    /** A new, empty picture entry in the gallery to write into. */
    public static Uri createImagePathUri(Context context) {
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** A new file in the app's image folder for the crop to write into; its uri's getPath() is the file. */
    public static Uri createCropFileUri() {
        return Uri.fromFile(new File(FileUtils.mkDirs(FileConstans.DIR.IMAGE), "crop_" + System.currentTimeMillis() + ".jpg"));
    }

    /** Removes the picture entry, e.g. the one prepared for a shot that was cancelled. */
    public static void deleteImageUri(Context context, Uri uri) {
        if (uri != null) {
            context.getContentResolver().delete(uri, null, null);
        }
    }

    /** Opens the camera to take a photo into imageUriFromCamera. */
    public static void openCameraImage(Activity activity) {
        imageUriFromCamera = createImagePathUri(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    /** Opens the gallery to pick a picture. */
    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }

    /** The file behind a picture's uri (a file uri, or a gallery entry). */
    public static File uri2File(Uri uri, Activity activity) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return new File(uri.getPath());
        }
        try {
            if (cursor.moveToFirst()) {
                return new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
            }
            return new File(uri.getPath());
        } finally {
            cursor.close();
        }
    }

    /**
     * Writes the bitmap as a JPEG of at most maxKb kilobytes (the quality steps down until it
     * fits) into the app's image folder under fileName, and returns its path; null when it
     * can't be written. With recycle the bitmap is freed afterwards.
     */
    public static String compressImage(Bitmap bitmap, String fileName, boolean recycle, float maxKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024f > maxKb && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File file = new File(FileUtils.mkDirs(FileConstans.DIR.IMAGE), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(baos.toByteArray());
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
