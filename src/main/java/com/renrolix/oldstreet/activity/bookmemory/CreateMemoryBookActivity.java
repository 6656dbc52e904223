/*
 * Screen that creates a memory book. It loads a cover template, mirrors the typed book and author
 * names onto a live cover preview, then renders that preview to an image, uploads it and creates
 * the book on the server. initData fills in the author from the cached user name, sets up the
 * preview and text listeners, and starts getCoverData. getCoverData keeps the first cover template
 * and the first inner-page image from the response. One second later, setDataToCover swaps the
 * placeholder image for the CoverChangeLayout. Tapping start checks the input, shows a progress
 * dialog and runs cropAndSaveImage; its upload callback calls createBook, which opens
 * CreateArticleActivity and closes this screen.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.article.CreateArticleActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.CoverChangeLayout;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;

import java.io.File;

import org.simple.eventbus.EventBus;

public class CreateMemoryBookActivity extends SayActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.sdv_book_cover)
    SimpleDraweeView mSdvBookCover;
    @BindView(R.id.Jl_cover)
    CoverChangeLayout mClCover;
    @BindView(R.id.et_book_name)
    EditText mEtBookName;
    @BindView(R.id.et_author_name)
    EditText mEtAuthorName;
    @BindView(R.id.tv_start_create)
    TextView mTvStartCreate;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    /**
     * At most one dialog is referenced at a time: showDialog replaces it and dismissDialog clears
     * it.
     */
    private MyProgressDialog mMyProgressDialog;
    /**
     * First cover template from the last successful getCoverData. It stays null when the list is
     * empty, which stops setDataToCover and makes createBook send template id -1.
     */
    private TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean templateSummaryBean;
    /**
     * First inner-page template image. When it is null, createBook sends an empty image and an
     * empty id, and setDataToCover does nothing.
     */
    private TemplateListsBean.GetEmplateListResponseBean.TemplateImageListBean.TemplateImageSummaryBean templateImageSummaryBean;

    private String frontCover = "https://cdn.example/s/63083/g/200998-1101011-1024x1366.png";
    /**
     * Fixed back cover address, passed as the back cover in every createBook request.
     */
    private String backCover = "https://cdn.example/s/141142/g/124941-4934435-1332x1776.png";

    /**
     * Page number for the template request, sent as a string. Here it is only ever set to 1,
     * including on retry.
     */
    private int pNum = 1;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_create_memory_book);
    }

    /**
     * Falls back to a fixed default name when the cache has no user name. The default goes only to
     * the cover preview; the author field is left empty in that case.
     */
    String author = "";

    @Override
    protected void initData() {
        author = BaseApplication.getACache().getAsString("user_name");
        // TextUtils.isEmpty also treats a null from the cache as empty, so a missing entry takes
        // the default branch.
        if (!TextUtils.isEmpty(author)) {
            mEtAuthorName.setText(author.trim());
        } else {
            author = "老街村用户";
        }

        mClCover.setTextZoom(0.72f);
        // The book name starts empty on the cover. It is filled later by setDataToCover or by the
        // user's typing.
        mClCover.initAuthorAndBookName("", author.trim());
        // Listeners are added before getCoverData, so the name that setDataToCover writes into
        // mEtBookName also reaches the cover through onTextChanged.
        initNameListener();
        getCoverData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler to this activity's window. Every bound
        // id must be present in the content view at this point, and the bound fields are null
        // until this runs.
        ButterKnife.bind(this);
    }


    /**
     * Start checks the trimmed author text first, then that mClCover reports a cached image.
     * Either failed check shows a toast and returns before any dialog appears. showToastOnlyOnce
     * keeps repeated taps during loading from stacking messages. The book name is not checked
     * here.
     */
    @OnClick({R.id.iv_back, R.id.tv_start_create, R.id.sdv_book_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_create:
                if (TextUtils.isEmpty(mEtAuthorName.getText().toString().trim())) {
                    ToastUtils.showToast("请输入作者");
                    return;
                }

                if (!mClCover.isCacheImage()) {
                    ToastUtils.showToastOnlyOnce("封面加载中");
                    return;
                }
                showDialog("创建中");
                cropAndSaveImage(mClCover);
                break;
            case R.id.sdv_book_cover:
                break;
        }
    }


    private void getCoverData() {
        // Requests cover templates for page pNum. A null anywhere in the response chain is handled
        // like a network error: the retry view is shown, and its click resets pNum to 1 and calls
        // getCoverData again.
        StringHttp.getInstance().setBookCoverTemplate(pNum + "", "2").subscribe(new HttpSubscriber<TemplateListsBean>() {
            @Override
            public void onNext(TemplateListsBean templateListsBean) {
                if (templateListsBean == null ||
                        templateListsBean.getGet_emplate_list_response() == null ||
                        templateListsBean.getGet_emplate_list_response().getTemplate_list() == null ||
                        templateListsBean.getGet_emplate_list_response().getTemplate_list()
                                .getTemplate_summary() == null ||
                        templateListsBean.getGet_emplate_list_response().getTemplate_image_list() == null ||
                        templateListsBean.getGet_emplate_list_response().getTemplate_image_list().getTemplate_image_summary() == null) {
                    mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingFv.setProgressShown(true);
                            pNum = 1;
                            getCoverData();
                        }
                    });
                    return;
                }
                // An empty list is not treated as an error. The matching field keeps its previous
                // value (null on first load), and the container is still shown.
                if (templateListsBean.getGet_emplate_list_response().getTemplate_list()
                        .getTemplate_summary().size() > 0) {
                    templateSummaryBean = templateListsBean.getGet_emplate_list_response().getTemplate_list()
                            .getTemplate_summary().get(0);
                    FrescoUtils.loadImage(templateSummaryBean.getBackground_image(), mSdvBookCover);
                }

                if (templateListsBean.getGet_emplate_list_response().getTemplate_image_list().getTemplate_image_summary().size() > 0) {
                    templateImageSummaryBean = templateListsBean.getGet_emplate_list_response().getTemplate_image_list()
                            .getTemplate_image_summary().get(0);
                }
                mLoadingFv.showContainer(true);
                // setDataToCover runs one second later on the UI thread through the view's
                // handler. If either template is still null by then, it returns and the
                // placeholder image stays.
                mLoadingFv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setDataToCover();
                    }
                }, 1000);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingFv.setProgressShown(true);
                        pNum = 1;
                        getCoverData();
                    }
                });
            }
        });

    }

    /**
     * Hides the placeholder, shows the live cover layout, and gives it the template and the
     * inner-page image. It then copies the name the layout reports into the book name field, with
     * the cursor placed at the end.
     */
    private void setDataToCover() {

        if (templateSummaryBean == null || templateImageSummaryBean == null) {
            return;
        }
        Log.d("devtag", "设置封面");
        mSdvBookCover.setVisibility(View.GONE);
        mClCover.setVisibility(View.VISIBLE);
        mClCover.setInfo(templateSummaryBean);
        mClCover.setimgUrl(templateImageSummaryBean.getImage());
        String nativeName = mClCover.getNativeName();
        if (!TextUtils.isEmpty(nativeName)) {
            // Setting this text fires the book name watcher, which writes the trimmed name back to
            // the cover.
            mEtBookName.setText(nativeName);
            mEtBookName.setSelection(nativeName.length());
        }
    }


    private void createBook(String url) {

        // The request uses the current field texts, not the values held by the cover, so edits
        // made after rendering still reach the server.
        String bookName = mEtBookName.getText().toString().trim(); //自定义回忆书书名
        String authorName = mEtAuthorName.getText().toString().trim();//自定义回忆书作者名
        String templateImage = "";
        String templateImageID = "";
        if (templateImageSummaryBean != null) {
            templateImage = templateImageSummaryBean.getImage();//模板内页图片
            templateImageID = templateImageSummaryBean.getTemplate_id() + "";//模板图片的id
        }

        // -1 is sent when no cover template was loaded.
        int templateID = -1;
        if (templateSummaryBean != null) {
            templateID = templateSummaryBean.getTemplate_id();//封面模板ID
        }
        // url is the uploaded cover image, backCover is the fixed back cover, and the template
        // values fall back to empty strings or -1 when absent.
        StringHttp.getInstance().createMemoryBook(bookName, authorName, url, backCover, templateImage, templateImageID, templateID)
                .subscribe(new HttpSubscriber<UserResponse>() {
                    @Override
                    public void onNext(UserResponse userResponse) {
                        // The dialog is dismissed on every outcome, whether the response is valid,
                        // null or an error.
                        dismissDialog();
                        if (userResponse == null ||
                                userResponse.number_result_response == null ||
                                userResponse.number_result_response.number_result == null) {
                            ToastUtils.showToast("服务器异常");
                            return;
                        }

                        // The server's number_result is passed on as bookId, together with the
                        // trimmed book name, to CreateArticleActivity.
                        String number_result = userResponse.number_result_response.number_result;
                        Bundle bundle = new Bundle();

                        bundle.putString("bookId", number_result);
                        bundle.putString("bookName", mEtBookName.getText().toString().trim());
                        JumperUtils.JumpTo(CreateMemoryBookActivity.this, CreateArticleActivity.class, bundle);
                        // Posts an empty string under the tag "update_book" so any subscriber to
                        // that tag can refresh, then this screen closes.
                        EventBus.getDefault().post("", "update_book");
                        finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        ToastUtils.showToast("服务器异常");
                    }
                });
    }

    /**
     * Mirrors both text fields onto the cover on every change. The book name is trimmed, the
     * author is passed untrimmed, and empty text clears the matching cover field.
     */
    private void initNameListener() {
        mEtBookName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mClCover.setBookName(s.toString().trim());
                } else {
                    mClCover.setBookName("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtAuthorName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mClCover.setAuthor(s.toString());
                } else {
                    mClCover.setAuthor("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 生成合成图片，然后上传，并用返回的地址创建回忆书
     */

    public void cropAndSaveImage(final View coverView) {
        // Rendering the view, writing the file and starting the upload all run on a new thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                //从视图创建图片
                Bitmap bitmap = FileUtils.createBitmapFromView(coverView);
                //存储bitmap得到file
                String synthesizedImageCacheDirPath = CreateMemoryBookActivity.this.getFilesDir().getAbsolutePath();
                // The file is stored in a synthesizedImage folder under getFilesDir() and named by
                // the current time in milliseconds, so each attempt writes a new file.
                File file = FileUtils.storeBitmap(new File(synthesizedImageCacheDirPath + File.separator +
                        "synthesizedImage" + File.separator + System.currentTimeMillis()), bitmap);

                //上传bitmap
                StringHttp.getInstance().getUploadGroupSynthesizerAvatar(file,
                        new StringHttp.AvatarCallBack() {
                            // The uploaded image's url becomes the cover url of the new book.
                            @Override
                            public void resultData(String url) {
                                //用上传得到的url创建回忆书
                                createBook(url);
                            }
                        });
            }
        }.start();
    }

    public void showDialog(String tip) {
        // An older dialog is dismissed first, so repeated calls never leave two dialogs showing.
        if (mMyProgressDialog != null) {
            mMyProgressDialog.dismiss();
            mMyProgressDialog = null;
        }
        mMyProgressDialog = new MyProgressDialog(this, false, tip);
        mMyProgressDialog.show();
    }

    private void dismissDialog() {
        // Does nothing when no dialog is showing, so both createBook callbacks can call it without
        // checking.
        if (mMyProgressDialog != null) {
            mMyProgressDialog.dismiss();
            mMyProgressDialog = null;
        }
    }
}
