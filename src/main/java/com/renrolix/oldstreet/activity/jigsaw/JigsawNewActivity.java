/*
 * Lets the user pick local images for a jigsaw: several for a new collage, or one to replace a
 * picture. Once storage permission is granted, a LocalMediaLoader fills the grid with the first
 * folder's images. The single photoRecyclerview switches between three modes kept in type: 0 is
 * the folder list, 1 the image grid and 2 a horizontal preview. Taps add images to mSelectLocalImg
 * up to selectNumber, which comes from the intent, a template's placeholder count or a server
 * maximum, and updateNumber refreshes the bottom strip after each change. Confirming either posts
 * the selection as JSON on the EventBus tag or opens JigsawPicActivity; when changePic is set, a
 * single tap posts the image on that tag and closes.
 */
package com.renrolix.oldstreet.activity.jigsaw;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.tools.DebugUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.LocalFoldersAdapter;
import com.renrolix.oldstreet.adapter.LocalImgAdapter;
import com.renrolix.oldstreet.adapter.LocalImgPreviewAdapter;
import com.renrolix.oldstreet.adapter.LocalSelectImgAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.TemplateDetailsBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.MySnapHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class JigsawNewActivity extends SayActivity implements LocalFoldersAdapter.ItemClickListener, LocalImgAdapter.ItemClickListener, LocalSelectImgAdapter.ItemClickListener, LocalImgPreviewAdapter.ItemClickListener {


    @BindView(R.id.photo_recyclerview)
    RecyclerView photoRecyclerview;
    @BindView(R.id.select_img_recyclerview)
    RecyclerView selectImgRecyclerview;
    @BindView(R.id.tv_pic_name)
    TextView tvPicName;
    @BindView(R.id.to_jigsaw)
    TextView toJigsaw;
    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;
    @BindView(R.id.tv_select_number)
    TextView tvSelectNumber;
    @BindView(R.id.tv_no_select_img)
    TextView tvNoSelectImg;
    /**
     * Every folder the loader returned, appended in readLocalMedia and shown when the list view
     * (type 0) is open.
     */
    private List<LocalMediaFolder> mFolders = new ArrayList<>();
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mHorizontalLayoutManager, mLinearLayoutManager;
    private LocalFoldersAdapter mLocalFoldersAdapter;
    private LocalImgAdapter mLocalImgAdapter;
    private LocalSelectImgAdapter mLocalSelectImgAdapter;
    /**
     * Images of the open folder. It is created only in loadComplete, so it is null until media has
     * loaded; the grid and the preview both read this same list.
     */
    private List<LocalMedia> mLocalImg;
    /**
     * Selected images in the order they were picked, shared with the bottom strip and serialized
     * to JSON on confirm.
     */
    private List<LocalMedia> mSelectLocalImg = new ArrayList<>();
    private LocalImgPreviewAdapter mLocalImgPreviewAdapter;
    private String mName;
    /**
     * Mode of photoRecyclerview: 0 folders, 1 grid, 2 preview. toback steps down from the current
     * value.
     */
    private int type = 1;
    /**
     * Upper limit on selections. It is 12 unless the intent, the template or the server reply sets
     * it.
     */
    private int selectNumber = 12;
    /**
     * Tag for posting the selection. initData overwrites it with the intent extra whenever extras
     * exist, which can make it null; when it is empty, confirm opens JigsawPicActivity instead.
     */
    private String eventTag = "JigsawNewTag";
    LocalMediaLoader mediaLoader;
    /**
     * A non-empty value switches on replace mode, and also serves as the EventBus tag on which the
     * chosen image is posted.
     */
    private String changePic = "";
    private String mTemplateid;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;

    @Override
    protected void initUI() {

        setContentView(R.layout.activity_jigsaw_new);

    }

    @Override
    protected void initData() {
        // Extras are read only when present. Without them selectNumber stays 12 and eventTag keeps
        // its default, so confirm posts on the event bus.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String picNumber = getIntent().getStringExtra("picNumber");
            String btnName = getIntent().getStringExtra("btnName");
            eventTag = getIntent().getStringExtra("eventTag");
             changePic= getIntent().getStringExtra("changePic");
             mTemplateid = getIntent().getStringExtra("templateid");
            // Replace mode hides the selection strip, because one tap ends the screen.
            if (!TextUtils.isEmpty(changePic)&&!changePic.equals("")){
                llSelect.setVisibility(View.GONE);
            }
            // Without picNumber the limit is fetched from the server; the label below shows 12
            // until that reply rewrites it. Otherwise picNumber is parsed as a decimal integer.
            if (TextUtils.isEmpty(picNumber)) {
                getMaxMedia();

            } else {
                selectNumber = Integer.parseInt(picNumber);
            }
            if (!TextUtils.isEmpty(btnName)) {
                toJigsaw.setText(btnName);
            }
            // A template id starts a second request whose positive placeholder count overrides the
            // limit, even one set by picNumber; whichever reply arrives last wins.
            if (!TextUtils.isEmpty(mTemplateid)){
                getTemplateDatail(mTemplateid);
            }
        }
        // For example, a limit of 1 gives "请选择1张照片" and a limit of 9 gives "请选择1-9张照片".
        if (selectNumber==1){
            tv1.setText("请选择"+selectNumber+"张照片");
        }else {
            tv1.setText("请选择1-" + selectNumber + "张照片");
        }
       // With nothing selected yet, this puts the strip in its empty state: hint shown, count "0",
       // grey button.
       updateNumber();
        mediaLoader = new LocalMediaLoader(this, PictureMimeType.ofImage(), false, 0, 0);
        // Media is read only after READ_EXTERNAL_STORAGE is granted; on denial a toast is shown
        // and the grid stays empty.
        Acp.getInstance(this).request(
                new AcpOptions.Builder()
                        .setPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        readLocalMedia();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToast("拒绝权限无法选择相册");
                    }
                });
        mLinearLayoutManager = new LinearLayoutManager(this);
        mHorizontalLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        mGridLayoutManager = new GridLayoutManager(this,
                3);
        mLocalFoldersAdapter = new LocalFoldersAdapter(this);
        mLocalFoldersAdapter.setItemClickListener(this);
        mLocalImgAdapter = new LocalImgAdapter(this);
        mLocalImgAdapter.setItemClickListener(this);
        // The preview adapter gets 1 in replace mode and 0 otherwise; previewImg reuses this one
        // instance.
        if (!TextUtils.isEmpty(changePic)&&!changePic.equals(""))      {
            mLocalImgPreviewAdapter = new LocalImgPreviewAdapter(this, 1);
        }else {
            mLocalImgPreviewAdapter = new LocalImgPreviewAdapter(this, 0);
        }
        mLocalImgPreviewAdapter.setItemClickListener(this);
        mLocalSelectImgAdapter = new LocalSelectImgAdapter(this);
        mLocalSelectImgAdapter.setItemClickListener(this);
        selectImgRecyclerview
                .setLayoutManager(mHorizontalLayoutManager);
        selectImgRecyclerview.setAdapter(mLocalSelectImgAdapter);
        // A RecyclerView accepts only one fling listener, so the snap helper is attached only
        // while none is set.
        if (photoRecyclerview.getOnFlingListener() == null) {
            MySnapHelper snapHelper = new MySnapHelper();
            snapHelper.attachToRecyclerView(photoRecyclerview);
        }
    }

    /**
     * Asks getMaxNumberTemplate("5") for the selection limit and falls back to 12 when the reply
     * lacks number_result. On success it refreshes the label and strip; onError only resets the
     * limit to 12.
     */
    private void getMaxMedia(){
        StringHttp.getInstance().getMaxNumberTemplate("5")
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (packResponse != null
                                && packResponse.number_result_response != null
                                && packResponse.number_result_response.number_result != null
                                ) {
                            // number_result is a decimal string: "9" yields a limit of 9 and the
                            // label "请选择1-9张照片".
                            selectNumber = Integer.parseInt(packResponse.number_result_response.number_result);
                        }else {
                            selectNumber = 12;
                        }
                        if (selectNumber==1) {
                            tv1.setText("请选择"+selectNumber+"张照片");
                        } else {
                            tv1.setText("请选择1-" + selectNumber + "张照片");
                        }
                       updateNumber();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        selectNumber = 12;
                    }
                });
    }

    /**
     * The limit is overridden only when the whole response chain is present and
     * media_placeholder_number is above zero; otherwise the current limit stays. On error a toast
     * is shown and the limit is left unchanged.
     */
    private void getTemplateDatail(String mTemplateid) {
        StringHttp.getInstance().getTempleteDetail(mTemplateid)
                .subscribe(new HttpSubscriber<TemplateDetailsBean>() {
                    @Override
                    public void onNext(TemplateDetailsBean templateDetailsBean) {
                        if (templateDetailsBean != null
                                && templateDetailsBean.getGet_template_details_response() != null
                                && templateDetailsBean.getGet_template_details_response().getTemplate_item()!=null
                                && templateDetailsBean.getGet_template_details_response().getTemplate_item().media_placeholder_number>0) {
                            selectNumber = templateDetailsBean.getGet_template_details_response().getTemplate_item().media_placeholder_number;
                            if (selectNumber==1) {
                                tv1.setText("请选择"+selectNumber+"张照片");
                            } else {
                                tv1.setText("请选择1-" + selectNumber + "张照片");
                            }
                            updateNumber();

                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("服务器异常");

                    }
                });
    }

    /**
     * Keeps the bottom strip in step with mSelectLocalImg. It is called after every change to the
     * list or the limit.
     */
    private void updateNumber() {
        if (mSelectLocalImg != null && mSelectLocalImg.size() > 0) {
            tvNoSelectImg.setVisibility(View.GONE);
            selectImgRecyclerview.setVisibility(View.VISIBLE);
            tvSelectNumber.setText(mSelectLocalImg.size() + "");
            toJigsaw.setBackground(getResources().getDrawable(R.drawable.bg_c1ea5ff_r7));
        } else {
            tvNoSelectImg.setVisibility(View.VISIBLE);
            selectImgRecyclerview.setVisibility(View.GONE);
            tvSelectNumber.setText("0");
            toJigsaw.setBackground(getResources().getDrawable(R.drawable.bg_cefefef_r7));
        }
    }

    /**
     * 读取本地资源
     *
     */
    protected void readLocalMedia() {
        mediaLoader.loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {

            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                DebugUtil.i("loadComplete:" + folders.size());

                // With no folders, the loading frame shows its no-content message instead of the
                // grid.
                if (folders.size() > 0) {
                    mLocalImg = new ArrayList<>();
                    photoRecyclerview.setLayoutManager(mGridLayoutManager);
                    photoRecyclerview.setAdapter(mLocalImgAdapter);

                    if (folders != null && folders.size() > 0) {

                        mFolders.addAll(folders);
                        mLocalFoldersAdapter.setData(mFolders);
                        // The first folder is the starting album: its name goes in the title and
                        // its images fill the grid.
                        LocalMediaFolder allLocalMedia = folders.get(0);
                        mName = allLocalMedia.getName();
                        tvPicName.setText(mName);
                        mLocalImg.addAll(allLocalMedia.getImages());
                    }

                    // A first folder with no images also ends in the no-content message.
                    if (mLocalImg != null && mLocalImg.size() > 0) {
                        loadframe.delayShowContainer(true);
                        mLocalImgAdapter.setData(mLocalImg);
                    } else {
                        loadframe.setNoInfo("本地无照片、视频");
                        loadframe.setNoShown(true);
                    }
                } else {
                    loadframe.setNoInfo("本地无照片、视频");
                    loadframe.setNoShown(true);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; code that reads them before this line returns sees null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_pic_name, R.id.to_jigsaw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_pic_name:
                toback();
                break;
            case R.id.to_jigsaw:
                // A non-empty eventTag sends the selection as a JSON array to subscribers of that
                // tag, and this screen stays open. Otherwise JigsawPicActivity opens with the
                // JSON, the template id and the limit.
                if (!TextUtils.isEmpty(eventTag)) {
                    EventBus.getDefault().post(new Gson().toJson(mSelectLocalImg), eventTag);
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("imginfo", new Gson().toJson(mSelectLocalImg));
                    mBundle.putString("templateId",mTemplateid);
                    mBundle.putInt("selectNumber", selectNumber);
                    JumperUtils.JumpTo(this, JigsawPicActivity.class, mBundle);
                }
                break;
        }
    }

    /**
     * Steps back one level, whether from a title tap or the back key: preview (2) goes to the grid
     * (1) and restores the folder name, the grid goes to the folder list (0) titled "相册", and any
     * other value posts "" on CANCEL_PICTURE and finishes.
     */
    private void toback() {
        if (type == 2) {
            //返回图片列表
            type = 1;
            updateNumber();
            mGridLayoutManager = new GridLayoutManager(this, 3);
            photoRecyclerview.setLayoutManager(mGridLayoutManager);
            photoRecyclerview.setAdapter(mLocalImgAdapter);
            tvPicName.setText(mName);
        } else if (type == 1) {
            //返回相册列表
            type = 0;
            tvPicName.setText("相册");
            mLinearLayoutManager = new LinearLayoutManager(this);
            photoRecyclerview.setLayoutManager(mLinearLayoutManager);
            photoRecyclerview.setAdapter(mLocalFoldersAdapter);

        } else {
               EventBus.getDefault().post("", "CANCEL_PICTURE");
                finish();
        }
    }

    @Override
    public void clickItem(LocalMediaFolder item) {
        // Opening a folder rebuilds the grid adapter and refills mLocalImg in place. mLocalImg
        // already exists here because the folder list is only filled after loadComplete has
        // created it.
        type = 1;
        updateNumber();
        photoRecyclerview.setLayoutManager(mGridLayoutManager);
        mLocalImgAdapter = new LocalImgAdapter(this);
        mLocalImgAdapter.setItemClickListener(this);
        photoRecyclerview.setAdapter(mLocalImgAdapter);
        mLocalImg.clear();
        mLocalImg.addAll(item.getImages());
        mLocalImgAdapter.setData(mLocalImg);
        mName = item.getName();
        tvPicName.setText(mName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is consumed and passed to toback, so back walks through the levels
        // instead of closing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            toback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void clickItem(LocalMedia item) {
        // In replace mode the tapped image is posted as JSON on the changePic tag and the screen
        // closes.
        if (!TextUtils.isEmpty(changePic)&&!changePic.equals("")){
            EventBus.getDefault().post(new Gson().toJson(item), changePic);
            finish();
        }else {
            // Nothing checks for duplicates, so the same image can be added twice. Example: with a
            // limit of 3 and 3 already chosen, the toast "最多支持添加3张哦" appears and the list is
            // unchanged.
            if (mSelectLocalImg.size() < selectNumber) {
                mSelectLocalImg.add(item);
                updateNumber();
                // Scrolls the strip to the newest thumbnail at index size - 1.
                selectImgRecyclerview.smoothScrollToPosition(mSelectLocalImg.size() - 1);
                mLocalSelectImgAdapter.setData(mSelectLocalImg);
            } else {
                ToastUtils.showDefinitionToast(this, "最多支持添加" + selectNumber + "张哦");
            }
        }

    }

    @Subscriber(tag = "toMain")
    public void toMain(String s) {
        finish();
    }

    @Override
    public void previewImg(int position) {
        // Shows the open folder's images in a horizontal list starting at the tapped position.
        // type becomes 2 so that back returns to the grid.
        type = 2;
        mHorizontalLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        photoRecyclerview
                .setLayoutManager(mHorizontalLayoutManager);
        photoRecyclerview.setAdapter(mLocalImgPreviewAdapter);
        mLocalImgPreviewAdapter.setData(mLocalImg);
        photoRecyclerview.scrollToPosition(position);

    }

    @Override
    public void removeItem(int position) {
        // position must be a valid index into mSelectLocalImg, or List.remove throws.
        mSelectLocalImg.remove(position);
        updateNumber();
        mLocalSelectImgAdapter
                .notifyItemRemoved(position);
        mLocalSelectImgAdapter.notifyDataSetChanged();
    }

    @Override
    public void addPic(LocalMedia item) {
        // Adding from the preview follows the same limit rule as a grid tap.
        if (mSelectLocalImg.size() < selectNumber) {
            mSelectLocalImg.add(item);
            updateNumber();
            mLocalSelectImgAdapter.setData(mSelectLocalImg);
            selectImgRecyclerview
                    .smoothScrollToPosition(mSelectLocalImg.size() - 1);
        } else {
            ToastUtils.showDefinitionToast(this, "最多支持添加" + selectNumber + "张哦");
        }
    }

    @Override
    public void toChangePic(LocalMedia item) {
            // Replace-mode pick from the preview: the image is posted on changePic and the screen
            // closes, with no limit check.
            EventBus.getDefault().post(new Gson().toJson(item), changePic);
            finish();
    }
}
