/*
 * Handles PDF files for the app: it downloads one over HTTP into a per-user folder on external
 * storage, opens one in another installed app, and reads the page count or the first page as a
 * bitmap with PdfRenderer. getInstance builds a new object on every call and stores the given
 * Context in a static field, which openPDF later uses to start the viewer. The download reports
 * its outcome only by posting "success" or "error" to EventBus with the tag bookdownload. The page
 * count and bitmap are kept in fields, so an instance keeps the values of its last successful
 * read.
 */
package com.renrolix.oldstreet.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.renrolix.oldstreet.base.BaseApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.simple.eventbus.EventBus;

public class PDFFileUtils {
    /**
     * Rewritten on each getInstance call, so it holds the newest instance rather than a shared
     * one.
     */
    private static PDFFileUtils pdfFileUtils;
    /**
     * Static, so the latest getInstance call decides which Context every instance uses in openPDF.
     */
    private static Context mContext;
    private Bitmap mBitmap;
    private int mPageCount;

    public static PDFFileUtils getInstance(Context context) {
        pdfFileUtils = new PDFFileUtils();
        mContext = context;
        return pdfFileUtils;
    }

    /**
     * Does blocking network and file work on the calling thread, so it must run off the main
     * thread, where Android rejects network I/O.
     */
    public void downFile(final String url, final String name) {
        try {
            URL myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);   //设置输入流
            conn.setUseCaches(false); //取消缓存
            conn.setConnectTimeout(5000); //设置超时时间为5秒
            conn.setReadTimeout(5000); //设置读取时间
            conn.connect();
            // Any status other than 200, redirects included, posts error without reading the body.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                try {
                // With a one-byte buffer each read returns 1 or -1, and the whole file is held in
                // memory before anything is written to disk.
                byte[] byt = new byte[1];
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                BufferedOutputStream bos = new BufferedOutputStream(outStream);
                int lenght = is.read(byt);
                while (lenght > 0) {
                    bos.write(byt);
                    lenght = is.read(byt);
                }
                // Closing flushes the buffered bytes into outStream; without it, toByteArray could
                // miss the last bytes.
                bos.close();
                String dirName = Environment.getExternalStorageDirectory() + "/download/"; //定义文件的存储目录
                //判断该路径是否存在  如果不存在则创建
                File folder = new File(dirName + BaseApplication.getACache().getAsString("user_id"));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                url.split("/");
                // For example, name "guide" is saved as download/<user id>/guide.pdf, and
                // FileOutputStream truncates any existing file of that name.
                String filename = dirName + BaseApplication.getACache().getAsString("user_id") + "/" + name + ".pdf"; //存储路径和文件名称
                File file = new File(filename); //目标文件
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(outStream.toByteArray());
                } finally {
                    fos.close();
                }
                conn.disconnect(); //关闭连接
                Log.d("下载完成", "下载完成"); //下载完成后接口回调
                // Posted only after the file is fully written and closed. Any exception before it,
                // including a write failure, is caught below and posts error instead.
                EventBus.getDefault().post("success","bookdownload");
                } finally {
                    is.close();
                    conn.disconnect();
                }
            } else {
                EventBus.getDefault().post("error","bookdownload");
                Log.d("下载失败", "下载失败---" + conn.getResponseCode()); // 下载失败后接口回调
            }
        } catch (Exception e) {
            Log.d("下载失败", String.valueOf(e.getMessage()));// 下载失败后接口回调
            EventBus.getDefault().post("error","bookdownload");
        }
    }

    /***
     * 打开一个已安装的PDF应用
     *
     * @param file
     */
    public void openPDF(File file) {
        // A missing file is skipped silently, with no toast.
        if (file.exists()) {
            Uri path = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                // Reached when no installed app handles application/pdf.
                ToastUtils.showToast("没有找到打开该文件的应用");
            }
        }
    }

    /***
     * PDF   pages
     *
     * @param pdfFile
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public int pdfPages(File pdfFile) {
        try {
            // When the file is absent the field is left as it is, so a fresh instance returns 0
            // and a used one returns its previous count.
            if (pdfFile.exists()) {
                // 获取PDF文件的ParcelFileDescriptor对象
                int fileModeFlag = ParcelFileDescriptor.MODE_READ_ONLY;
                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor
                        .open(pdfFile, fileModeFlag);
                PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                mPageCount = pdfRenderer.getPageCount();
                pdfRenderer.close();
            }
        } catch (IOException e) {
            // A file PdfRenderer cannot open gives 0.
            mPageCount = 0;
        }
        return mPageCount;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public Bitmap getPdfBitmap(File pdfFile) {
        try {
            if (pdfFile.exists()) {
                // 获取PDF文件的ParcelFileDescriptor对象
                int fileModeFlag = ParcelFileDescriptor.MODE_READ_ONLY;
                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor
                        .open(pdfFile, fileModeFlag);
                PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                mPageCount = pdfRenderer.getPageCount();
                // Only page 0 is rendered, and its size in points sets the bitmap size. For
                // example, an A4 page of 595 by 842 points gives 595x842 ARGB_8888 pixels, about 2
                // MB.
                PdfRenderer.Page page = pdfRenderer.openPage(0);
                mBitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                page.render(mBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // The page is closed before the renderer, since PdfRenderer allows only one open
                // page at a time.
                page.close();
                pdfRenderer.close();
            }
        } catch (IOException e) {
            // On failure the count drops to 0, but mBitmap keeps the previous render, or null on a
            // fresh instance.
            mPageCount = 0;
        }
        return mBitmap;
    }
}
