/*
 * Hosts a web page in the inherited bridge WebView, sends it a JSON description of the signed-in
 * user once it loads, and answers the page's file inputs with a photo from the camera or the
 * gallery. A file request from the WebView stores its callback in mValueCallback or mUploadMessage
 * and opens a three-choice dialog. The camera and gallery choices both start an activity with
 * request code TAKE_PHOTO, and onActivityResult turns the result into a Uri for the stored
 * callback. The flag field is shared by the dialog buttons and the dismiss listener, and tells
 * whether a dismissal means the user left without choosing, in which case the callback is answered
 * with null.
 */
package com.renrolix.oldstreet.activity.user;

import android.Manifest;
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

import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity;
import com.renrolix.oldstreet.model.bean.H5Response;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.SoftKeyBoardListener;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 意见反馈
 */

public class FAQActivity extends BaseJSbridgeWabviewActivity {
    private final String TAG = FeedBackActivity.class.getSimpleName();
    /**
     * Request code for both the camera and the gallery launch, so both results reach the same
     * branch in onActivityResult.
     */
    private static final int TAKE_PHOTO = 1;

    /**
     * Created in initData and reused for every file request; its dismiss listener decides whether
     * the pending callback gets a null answer.
     */
    private UserDialog mUserDialog = null;

    /**
     * Callback from the single-Uri openFileChooser forms; it is set before the dialog opens and
     * cleared once answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback from onShowFileChooser, which takes an array of Uris; at most one Uri is ever sent
     * back through it here.
     */
    private ValueCallback<Uri[]> mValueCallback;

    /**
     * File Uri chosen in takePhoto for the camera to write to; it is read again when the camera
     * returns without a Uri of its own.
     */
    Uri imageUri;

    /**
     * True while a camera or gallery choice is under way, so the dialog dismissal that follows
     * must not answer the callback with null; false for the cancel button and the back key.
     */
    private boolean flag;


    @Override
    protected void initUI() {
        super.initUI();
        rlActionBar.setVisibility(View.GONE);
        rlActionBarRoad.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        tvTitle.setText("意见反馈");
        tvTitle2.setText("意见反馈");

        // When the soft keyboard closes, the page's inputBlur function is called so the web form
        // can react; opening the keyboard does nothing.
        SoftKeyBoardListener.setListener(FAQActivity.this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        if (brdgeWebview != null) {
                            // post queues the script call on the WebView's message queue instead
                            // of running it inside the keyboard listener.
                            brdgeWebview.post(new Runnable() {
                                @Override
                                public void run() {
                                    brdgeWebview.evaluateJavascript("javascript:inputBlur()",
                                            new ValueCallback<String>() {
                                                @Override
                                                public void onReceiveValue(String value) {
                                                }
                                            });
                                }
                            });
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        mUserDialog = new UserDialog(this, "");
        mUserDialog.setCanceledOnTouchOutside(false);

        // Fires after every dismissal, including those caused by the camera and gallery buttons;
        // only when flag is false is the pending callback answered with null.
        mUserDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (flag) {
                    return;
                }
                answerFileChooserWithNull();
            }
        });

        // The chrome client receives the page's file input requests and routes them to goToPhotos.
        brdgeWebview.setWebChromeClient(new MyWebClient());

        brdgeWebview.loadUrl("https://www.app.example/web/#/FAQ");

        // Payload for the page: the cached token and user id, with null or empty values sent as
        // empty strings, a fresh random id each time this runs, and zeros in the two iOS fields.
        final H5Response response = new H5Response();
        response.session = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_token")) ? "" : BaseApplication.getACache().getAsString("user_token");
        response.userId = TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" : BaseApplication.getACache().getAsString("user_id");
        response.user_identification = UUID.randomUUID().toString();
        response.isIphoneX = 0;
        response.isiOS = 0;


        // Serialized once here and captured by the client below, so every finished page load sends
        // this same JSON.
        final String json = new Gson().toJson(response);

        LogUtils.e(TAG, "onPageFinished--json ready");

        brdgeWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //调用js加载数据
                if (brdgeWebview != null) {
                    // The JSON goes into a single-quoted string literal as the argument of the
                    // page's loadData function; the script's return value is ignored.
                    brdgeWebview.post(new Runnable() {
                        @Override
                        public void run() {
                            //正在加载数据
                            brdgeWebview.evaluateJavascript("javascript:loadData('" + json + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });

                        }
                    });
                }

            }
        });


    }


    /**
     * Routes both the newer onShowFileChooser and the older openFileChooser callbacks into the
     * same dialog.
     */
    private class MyWebClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        // android 5.0上传图片适配
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> valueCallback,
                                         FileChooserParams fileChooserParams) {
            // 这里是Android5.0版本的回调
            mValueCallback = valueCallback;
            goToPhotos();
            // Returning true tells the WebView the callback was taken and will be answered later,
            // here from uploadImgFromSysPhotos or answerFileChooserWithNull.
            return true;
        }

        // 低版本WebView的回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            goToPhotos();
        }

        /**
         * The accept type and capture arguments are ignored; every input gets the same dialog and
         * the same image type.
         */
        public void openFileChooser(ValueCallback valueCallback,
                                    String acceptType) {
            openFileChooser(valueCallback);
        }

        public void openFileChooser(ValueCallback valueCallback,
                                    String acceptType, String capture) {
            openFileChooser(valueCallback);
        }

        private void goToPhotos() {
            // Reset so that a dismissal without any choice counts as a cancel.
            flag = false;
            // The three listeners are, in order, the camera button, the gallery button and the
            // cancel button; the last argument is passed through to the dialog as is.
            mUserDialog.showDialogOfModifyUserAvatar(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before dismiss so the dismiss listener leaves the callback pending for
                    // the camera result.
                    flag = true;
                    if (mUserDialog != null && mUserDialog.isShowing()) {
                        mUserDialog.dismiss();
                    }

                    // 6.0以上的权限申请在这个地方写
                    // 权限申请
                    if (Build.VERSION.SDK_INT >= 23) {
                        // From API 23 camera and storage access must be granted at run time. On
                        // denial a toast is shown and the pending callback is answered with null.
                        Acp.getInstance(FAQActivity.this).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {

                                        takePhoto();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtils.showToast("拒绝权限将不能进行图片上传操作");
                                        // Answering null here keeps the page from waiting on a
                                        // callback that no activity result will reach.
                                        answerFileChooserWithNull();
                                    }
                                });
                    } else {
                        takePhoto();
                    }

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with the camera button, the callback stays pending until the gallery
                    // activity returns.
                    flag = true;
                    if (mUserDialog != null && mUserDialog.isShowing()) {
                        mUserDialog.dismiss();
                    }
                    // 不需要权限
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream;
                    // the chooser shows its title when more than one app can handle the intent.
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(
                            Intent.createChooser(i, "选择图片"), TAKE_PHOTO);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With flag false the dismissal below answers the pending callback with null.
                    flag = false;
                    if (mUserDialog != null && mUserDialog.isShowing()) {
                        mUserDialog.dismiss();
                    }
                }
            }, 2);


        }

    }

    /**
     * Builds a path in the public Pictures directory named IMG_ plus the current time in
     * yyyyMMdd_HHmmss form, stores it in imageUri, and asks the camera app to write the full image
     * there.
     */
    private void takePhoto() {
        String path = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_PICTURES + File.separator;
        String filename = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";
        // Kept in the field because the camera result may carry no Uri; uploadImgFromSysPhotos and
        // updatePhotos both read it.
        imageUri = Uri.fromFile(new File(path + filename));

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    // 通知媒体库扫描拍摄的图片
    private void updatePhotos() {
        // Runs after every non-canceled TAKE_PHOTO result, gallery picks included, and scans
        // whatever imageUri last held.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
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
        // Any pending callback is answered with null so the page can ask again.
        if (resultCode == RESULT_CANCELED) {
            flag = false;
            if (mUserDialog != null && mUserDialog.isShowing()) {
                mUserDialog.dismiss();
            }

            answerFileChooserWithNull();

            return;
        }
        // The gallery and camera share this code, so uploadImgFromSysPhotos tells them apart by
        // whether a Uri came back in the result.
        if (requestCode == TAKE_PHOTO) {
            updatePhotos();
            uploadImgFromSysPhotos(resultCode, data);
        }
    }

    /**
     * Back closes the dialog if it is showing, which with flag false answers the pending callback
     * with null; otherwise it finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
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
        // If both callbacks were set, only mUploadMessage would be answered here.
        if (mUploadMessage != null) {
            // The older callback takes a single Uri: the camera file imageUri when no result
            // Intent came back, else the picked Uri, or null when the result is not OK.
            Uri result = data == null ? imageUri
                    : resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (mValueCallback != null) {
            // Example: a gallery pick with RESULT_OK gives [picked Uri]; a camera return with no
            // data gives [imageUri]; a non-OK result carrying a Uri gives [null], which is sent as
            // null below.
            Uri[] results = new Uri[1];
            if (data != null && data.getData() != null) {
                results[0] = (resultCode == RESULT_OK) ? data.getData() : null;
            } else {
                // A camera started with EXTRA_OUTPUT writes to that file and often returns no data
                // Intent or one without a Uri, so the Uri chosen in takePhoto is used instead.
                results[0] = imageUri;
            }
            // A null element becomes a null array, which the WebView treats as a cancel.
            mValueCallback.onReceiveValue(results[0] != null ? results : null);
            // Cleared so a later dismissal or result does not answer the same callback a second
            // time.
            mValueCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the field nulled so the null checks in the keyboard and
        // page listeners skip it afterwards.
        super.onDestroy();

        if (brdgeWebview != null) {
            brdgeWebview.destroy();
            brdgeWebview = null;
        }
        // Dismissing a showing dialog here also runs its dismiss listener, which answers any
        // pending callback according to flag.
        if (mUserDialog != null && mUserDialog.isShowing()) {
            mUserDialog.dismiss();
        }


    }
}
