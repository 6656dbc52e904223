/*
 * Hosts a web page for asking a question (type 1) or giving an answer (any other type), and hands
 * the page its session data and any picked photo. initData reads the Intent extras, builds the
 * photo dialog, loads the page and installs MyWebClient; loadData then sets a WebViewClient that
 * passes JSON to the page's loadData function each time a page finishes loading. When the page
 * asks for a file, the pending callback is stored in mUploadMessage or mValueCallback, and
 * goToPhotos offers camera, gallery or cancel. Both camera and gallery start an activity with
 * request code 1, and onActivityResult either answers the callback through uploadImgFromSysPhotos
 * or cancels it with null. The flag field decides whether closing the dialog also cancels the
 * pending callback.
 */
package com.renrolix.oldstreet.activity.tour;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class QuestionAndAnswerActivity extends BaseJSbridgeWabviewActivity {
    /**
     * out_address_id is sent in both modes; parent_id is sent only when answering.
     */
    private String out_address_id,parent_id,token,userId;
    private int type;

    private UserDialog mUserDialog = null;
    private boolean flag;//选择了拍照或相册时为true，弹窗消失时不取消回调

    /**
     * 声明一个uri
     */
    Uri imageUri;
    /**
     * 接收另外一个Activity传递过来的回调并根据不同版本来传值
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Only one of the two callbacks is set per request, depending on which chooser entry point the
     * WebView uses, and each is set back to null once it has been answered.
     */
    private ValueCallback<Uri[]> mValueCallback;

    @Override
    protected void initUI() {
        super.initUI();
        // Shows the second action bar with its divider, and hides the first bar, the publisher row
        // and its focus and more icons.
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        rlActionBar.setVisibility(View.GONE);
        rlPublisher.setVisibility(View.GONE);
        ivFocusRoad.setVisibility(View.GONE);
        ivMoreRoad.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();

        out_address_id = getIntent().getStringExtra("out_address_id");
        parent_id = getIntent().getStringExtra("parent_id");
        type = getIntent().getIntExtra("type",0);//1==我要提问  其他==我要回答
        // Without an address id, nothing else runs here: no dialog is built, no page is loaded and
        // no chrome client is set.
        if (TextUtils.isEmpty(out_address_id)) return;

        mUserDialog = new UserDialog(this, "");
        // Outside taps cannot close the dialog, so it closes only through its buttons, the back
        // key or code.
        mUserDialog.setCanceledOnTouchOutside(false);
        mUserDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Once camera or gallery has been chosen the callback must stay pending for
                // onActivityResult; any other dismissal answers it with null so the page can ask
                // again.
                if (flag) return;
                answerFileChooserWithNull();

            }
        });

        if (type==1){
            tvTitle2.setText("我要提问");
            brdgeWebview.loadUrl("https://www.webapp.example/web/index.html#/ask");
        }else {
            tvTitle2.setText("我要回答");
            brdgeWebview.loadUrl("https://www.webapp.example/web/index.html#/reply");
        }

        brdgeWebview.setWebChromeClient(new MyWebClient());

        // Must run after loadUrl has been queued so the WebViewClient that injects the data is in
        // place when the page finishes.
        loadData();
    }

    private void loadData() {

        // Reads the cached id and token on every call, so a call after login picks up the new
        // session.
        userId = BaseApplication.getACache().getAsString("user_id");
        token = BaseApplication.getACache().getAsString("user_token");

        H5Response h5Response = new H5Response();
        // Missing values are sent as empty strings rather than null.
        h5Response.session = TextUtils.isEmpty(token) ? "" : token;
        h5Response.userId = TextUtils.isEmpty(userId) ? "" : userId;
        // A new random identifier is generated on each call, so every login or reload sends a
        // different one.
        h5Response.user_identification = UUID.randomUUID().toString();
        h5Response.isIphoneX = 0;
        h5Response.isiOS = 0;
        h5Response.out_address_id = out_address_id;
        if (type!=1)
        h5Response.parent_id = parent_id;

        Gson gson = new Gson();
        final String json = gson.toJson(h5Response);
        LogUtils.e("BaseJSbridgeWabviewActivity","onPageFinished--json");
        // Replaces any earlier client, so only the JSON from the latest call is injected on later
        // page loads.
        brdgeWebview.setWebViewClient(new MyWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e("BaseJSbridgeWabviewActivity",url);
                if (brdgeWebview != null) {
                    // Posting queues the script on the view's message queue instead of running it
                    // inside the callback; the script's return value is ignored.
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {

                                }
                            });

                        }
                    });

                }
            }
        });
    }

    /**
     * On login, rebuilds the JSON with the new session and reloads, so onPageFinished injects the
     * updated data.
     */
    @Subscriber(tag = "LOGIN_SUCCESS")
    public void logined(UserBean userBean) {
        if (userBean == null) return;
        loadingFv.setProgressShown(true);
        userId = BaseApplication.getACache().getAsString("user_id");
        token = BaseApplication.getACache().getAsString("user_token");

        loadData();
        if (brdgeWebview != null) {
            brdgeWebview.reload();
        }
    }

    private class MyWebClient extends WebChromeClient {
        // 旧版WebView的文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            goToPhotos();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            mValueCallback = filePathCallback;
            goToPhotos();
            // Returning true means this client owns filePathCallback and must answer it later,
            // which the result and cancel paths do.
            return true;
        }

        /**
         * 去相册选择
         */
        private void goToPhotos() {
            // Starts false so that a dismissal without a choice cancels the request.
            flag = false;
            mUserDialog.showDialogOfModifyUserAvatar(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//拍照
                    // Set before dismiss so the dismiss listener keeps the callback pending for
                    // the camera result.
                    flag=true;
                    if (mUserDialog != null && mUserDialog.isShowing()) {
                        mUserDialog.dismiss();
                    }

                    // Runtime permissions are requested only from API 23; earlier versions go
                    // straight to the camera.
                    if (Build.VERSION.SDK_INT >= 23) {
                        Acp.getInstance(QuestionAndAnswerActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA).build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                takePhoto();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.showToast("拒绝权限将不能进行图片上传操作");
                                // The dialog has already closed with flag true, so the denial path
                                // must cancel the pending callback itself.
                                flag = false;
                                answerFileChooserWithNull();
                            }
                        });
                    }else {
                        takePhoto();
                    }

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {//相册选择
                    flag=true;
                    if (mUserDialog != null && mUserDialog.isShowing()) {
                        mUserDialog.dismiss();
                    }

                    // Uses the same request code 1 as the camera; uploadImgFromSysPhotos tells
                    // them apart by whether a result Intent is present.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 调用android的图库
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {//取消上传
                    // Leaving flag false lets the dismiss listener cancel the pending callback.
                    flag=false;
                    if (mUserDialog != null && mUserDialog.isShowing()) {
                        mUserDialog.dismiss();
                    }
                }
            },2);
        }


        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    }

    private void takePhoto() {
        // 获取系统时间 然后将单前的时间转换为字符串
        String filename = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";


        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        File file = new File(path + filename);
        // Kept in a field because the camera returns no data Intent, and the result path sends
        // this uri instead.
        imageUri = Uri.fromFile(file);
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//将拍取的照片保存到指定URI
        startActivityForResult(imageCaptureIntent, 1);
    }

    /**
     * 更新图库照片
     */
    private void updatePhotos() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        // Asks the media scanner to index the file at imageUri so it shows in the gallery.
        sendBroadcast(intent);
    }

    /**
     * Answers whichever file chooser callback is pending with null, so the page sees a cancel and
     * can ask again, and clears it.
     */
    private void answerFileChooserWithNull() {
        if (mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery result resets flag, closes the dialog if it is still open,
        // and cancels the pending callback.
        if (resultCode == RESULT_CANCELED) {//用户取消
            flag=false;

            if (mUserDialog != null && mUserDialog.isShowing()) {
                mUserDialog.dismiss();
            }
            answerFileChooserWithNull();
            return;
        }


        // Request code 1 covers both camera and gallery results.
        if (requestCode == 1) {
            updatePhotos();
            uploadImgFromSysPhotos(resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the dialog is open only closes it (with flag false, so the request is
        // cancelled); otherwise it finishes. The event is consumed in both cases.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mUserDialog != null && mUserDialog.isShowing()) {
                flag = false;
                mUserDialog.dismiss();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 上传图片
     */
    private void uploadImgFromSysPhotos(int resultCode, Intent data) {
        // Older WebView path: passes the picked uri, the camera file imageUri when there is no
        // result Intent, or null when the result is not OK.
        if (mUploadMessage != null) {
            Uri uri = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                uri = data.getData();
            } else if (data == null) {
                uri = imageUri;
            }
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;

        } else if (mValueCallback != null) {// H5处理上传图片的处理过程
            // Newer path: with a result Intent its data is used (gallery); without one, the camera
            // file imageUri is sent. The callback gets null when no uri exists, and it is
            // cleared either way.
            Uri[] uri = new Uri[1];
            if (data != null) {
                uri[0] = resultCode == Activity.RESULT_OK ? data.getData() : null;
            } else {
                uri[0] = imageUri;
            }
            mValueCallback.onReceiveValue(uri[0] != null ? uri : null);
            mValueCallback = null;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (brdgeWebview != null) {
            brdgeWebview.destroy();
            // Nulled after destroy so the null checks in onPageFinished and logined skip the
            // destroyed view.
            brdgeWebview = null;
        }
        // Closes a dialog that is still showing while the activity is torn down.
        if (mUserDialog != null && mUserDialog.isShowing()) {
            mUserDialog.dismiss();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Every finish, including back, posts a refresh event that QuestionAndAnswerDetailActivity
        // listens for and handles by reloading its page.
        EventBus.getDefault().post(true, "question_and_answer_refresh");
    }


    @Override
    @OnClick({})
    public void onclick(View view){

        switch (view.getId()){
            case R.id.iv_back://返回

                finish();
                break;
            case R.id.iv_back2://返回
                finish();
                break;

        }
    }





}
