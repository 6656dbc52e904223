/*
 * Shows a memory book preview with its front cover and a QR code for its share link, and saves the
 * preview layout as a JPEG in the public Pictures folder. initUI reads the book id and share link
 * from the launching Intent, starts the cover request and loads the QR image. The save click waits
 * 2000 ms, requests storage permissions and, once granted, runs SavePictureTask in the background.
 * The shared progress dialog is dismissed either when permission is denied or when the task ends.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.SellHttp;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.GlideUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BookPreviewActivity extends SayActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_save)
    ImageView tvSave;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.iv_pic_2)
    ImageView ivPic2;
    @BindView(R.id.iv_book_code)
    ImageView ivBookCode;
    @BindView(R.id.scroll_view)
    LinearLayout scrollView;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Created in initUI and reused for every save; both the denied-permission path and
     * onPostExecute dismiss it.
     */
    private MyProgressDialog mProgressDialog;
    private String mUrl;
    private String shareurl;
    private String mBookid;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_book_preview);
        mBookid = getIntent().getStringExtra("bookid");
        shareurl = getIntent().getStringExtra("shareurl");
        title.setText("记忆书");
        getBookDetail(mBookid);
        // URLEncoder.encode escapes the share link so that its own ?, & and = characters stay
        // inside the single t query parameter.
        mUrl = SellHttp.qrCodeUrl("http://sandbox.api.qrcode.example/qrcodehandler.ashx") + "?t=" + URLEncoder.encode(shareurl);
        GlideUtils.addRectView(this, mUrl, ivBookCode);
        mProgressDialog = new MyProgressDialog(this, true, "请等待...");
        tvType.setText("查看记忆书电子版");
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests detail variant "1" for the book and loads the large front cover into ivPic2. A
     * response missing the bean, the details response or the book item leaves the cover empty and
     * shows no message.
     */
    private void getBookDetail(String bookId) {
        StringHttp.getInstance().getBookDetail(bookId, "1")
                .subscribe(new HttpSubscriber<BookDetailsBean>() {
                    @Override
                    public void onNext(BookDetailsBean bean) {
                        if (bean != null && bean.getGet_memory_book_details_response() != null && bean.getGet_memory_book_details_response().getMemory_book_item() != null) {
                            bean.getGet_memory_book_details_response().getMemory_book_item();
                            GlideUtils.addRectView(BookPreviewActivity.this, bean.getGet_memory_book_details_response().getMemory_book_item().big_frontcover_url, ivPic2);
                        }
                    }
                });
    }

    /**
     * BaseActivity.setContentView binds the views, so bound fields are ready in initUI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the three bound clicks: the title finishes the activity, the save view starts the
     * save flow, and the material view does nothing.
     */
    @OnClick({R.id.title, R.id.tv_save, R.id.tv_material})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                finish();
                break;
            case R.id.tv_save:
                mProgressDialog.show();
                // The Handler is created on the main thread that delivers the click, so the
                // permission request runs on that thread 2000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Acp.getInstance(BookPreviewActivity.this).
                                request(new AcpOptions.Builder()
                                        .setPermissions(
                                                "android.permission.READ_EXTERNAL_STORAGE",
                                                "android.permission.WRITE_EXTERNAL_STORAGE")
                                        .build(), new AcpListener() {
                                    @Override
                                    public void onGranted() {

                                        new SavePictureTask().execute();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        mProgressDialog.dismiss();
                                        ToastUtils.showToast("拒绝权限无法选择相册");
                                    }
                                });
                    }
                }, 2000);
                break;
            case R.id.tv_material:
                break;
        }
    }

    /**
     * Renders the scrollView layout to a bitmap off the main thread and writes it as
     * Jigsaw_<yyyyMMddHHmmss>.jpg into Pictures/Jigsaw. It returns the saved path, or null on
     * failure.
     */
    private class SavePictureTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            try {
                Bitmap bitmap = FileUtils.createBitmapFromView(scrollView);

                // The timestamp has one-second resolution, so saves within the same second produce
                // the same file name.
                String fileName = "Jigsaw_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
                String saveImage = FileUtils.saveImage(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Jigsaw", fileName, bitmap, BookPreviewActivity.this);
                return saveImage;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            mProgressDialog.dismiss();
            if (path == null) {
                ToastUtils.showToast("图片下载失败");
            } else {
                ToastUtils.showToast("二维码图片已下载至相册");
            }
        }
    }
}
