/*
 * Lets the user pick local images from a three-column grid and hands the selection to
 * PictureConfirmActivity. Each resume requests read access to external storage. When access is
 * granted, the first media folder from LocalMediaLoader is loaded into PictureChooseGridAdapter
 * behind a progress dialog. The adapter reports the selection size back so the confirm label shows
 * a count. The confirm page's result restores the selection, and EventBus messages close this page
 * when confirmation or payment finishes.
 */
package com.renrolix.oldstreet.activity.photo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.permissions.RxPermissions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.MemoryWarehouseActivity;
import com.renrolix.oldstreet.adapter.PictureChooseGridAdapter;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.dialog.ImgUploadDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 图片选择页
 */

public class PictureChooseActivity extends PictureBaseActivity implements View.OnClickListener {
    @BindView(R.id.picture_recycler)
    RecyclerView picture_recycler;
    private PictureChooseGridAdapter adapter;
    private RxPermissions rxPermissions;
    private ArrayList<LocalMedia> selectImages;
    private List<LocalMedia> images = new ArrayList<>();
    private ArrayList<LocalMedia> imgPatUrl = new ArrayList<>();
    private LocalMediaLoader mediaLoader;
    @BindView(R.id.photo_tv_title)
    TextView mTvBack;
    @BindView(R.id.photo_tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.rl_go_member)
    RelativeLayout mRlGoMember;
    private Unbinder unbinder;
    private ImgUploadDialog imgUploadDialog;

    /**
     * Copied from the intent extras and passed unchanged to the confirm page along with
     * mGoodsBean.
     */
    private int tvGoType;
    private String mGoodsBean;
    /**
     * Set once a permission request is refused; it makes onResume skip the request until the
     * permission shows as granted.
     */
    private boolean permissionDenied;

    /**
     * Runs on every resume, including the return from the confirm page. The permission is
     * re-requested and the media list reloaded each time, unless the permission was denied and
     * is still not granted (it may have been granted in the system settings meanwhile).
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!permissionDenied || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_choose);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        rxPermissions = new RxPermissions(this);
        mediaLoader = new LocalMediaLoader(this, 1, false, 0L, 0L);
        initView();
        // Read after initView; without extras tvGoType keeps 0 and mGoodsBean stays null, and
        // those values are what get forwarded.
        if (getIntent() != null && getIntent().getExtras()!=null){
            tvGoType = getIntent().getExtras().getInt("tvGoType");
            mGoodsBean = getIntent().getExtras().getString("mGoodsBean");
        }
    }

    private void initView() {
        mTvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mRlGoMember.setOnClickListener(this);

        // With padding p, column c gets left = p*c/3 and right = p - p*(c+1)/3. For p = 30: column
        // 0 gets 0 and 20, column 1 gets 10 and 10, column 2 gets 20 and 0. Each cell thus loses
        // 20 px of width and every gap between neighbours is 30 px. The first row also gets a top
        // margin of 2p.
        picture_recycler.setHasFixedSize(true);
        final int padding = UiUtil.dip2px(this, 10.0F);
        picture_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                if (position < 3) {
                    outRect.top = padding*2;
                }
                int column = position % 3;
                outRect.left = (padding * column) / 3;
                outRect.right = padding - (padding * (column + 1)) / 3;
            }
        });
        picture_recycler.setLayoutManager(new GridLayoutManager(this, 3));
        ((SimpleItemAnimator) picture_recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new PictureChooseGridAdapter(mContext, new PictureChooseGridAdapter.PicChoOnClick() {
            @Override
            public void clickItem(int size) {
                if (size > 0) {
                    mTvConfirm.setTextColor(getResources().getColor(R.color.cff4800));
                    mTvConfirm.setText("确定(" + size + ")");
                } else {
                    mTvConfirm.setTextColor(getResources().getColor(R.color.c333333));
                    mTvConfirm.setText("确定(0)");
                }
            }
        });
        adapter.bindSelectImages(selectionMedias);
        picture_recycler.setAdapter(adapter);
    }

    private int getPadding() {
        int spacing = UiUtil.dip2px(this, 40.0F);
        int width = UiUtil.getDisplayWidth(this);
        int itemWidth = UiUtil.dip2px(this, 101.0F);
        int horizontalPadding = (width - spacing - 3 * itemWidth) / 2;
        return horizontalPadding;
    }

    private void initData() {
        // The dialog is posted to the recycler's queue before loading starts; readLocalMedia
        // dismisses it the same way once loading completes. When the request is refused nothing is
        // loaded and the grid keeps its current data.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    picture_recycler.post(new Runnable() {
                        @Override
                        public void run() {
                            showPleaseDialog();
                        }
                    });
                    readLocalMedia();
                } else {
                    permissionDenied = true;
                    showToast(getString(R.string.picture_jurisdiction));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * get local img
     */
    protected void readLocalMedia() {
        mediaLoader.loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                // Only the first folder is shown. Its list replaces the current one.
                if (folders.size() > 0) {
                    LocalMediaFolder folder = folders.get(0);
                    folder.setChecked(true);
                    List<LocalMedia> localImg = folder.getImages();
                    images = localImg;

                }

                if (adapter != null) {
                    // A folder without an image list still binds an empty list, so the adapter
                    // never receives null.
                    if (images == null)
                        images = new ArrayList<>();
                    adapter.bindImagesData(images);
                }
                // Dismissal goes through the view's post so it runs on the main thread's message
                // queue.
                picture_recycler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_tv_title:
                finish();
                break;
            case R.id.photo_tv_confirm:
                // Nothing happens when no image is selected. Otherwise the selection goes out
                // under "choose_img_list", with request code 1114 tying the reply back to
                // onActivityResult.
                selectImages = adapter.getSelectedImages();
                if (selectImages.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("choose_img_list",
                            selectImages);
                    bundle.putInt("tvGoType",tvGoType);
                    bundle.putString("mGoodsBean",mGoodsBean);
                    JumperUtils.JumpToForResult(this,
                            PictureConfirmActivity.class, 1114, bundle);
                }
                break;
            case R.id.rl_go_member:
                // Opens MemoryWarehouseActivity without closing this page.
                JumperUtils.JumpTo(this, MemoryWarehouseActivity.class);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Clears the local media held by ImagesObservable's instance when the page goes away.
        ImagesObservable.getInstance().clearLocalMedia();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to the 1114 request are handled, and a reply without data leaves the
        // current selection untouched. The list coming back replaces the adapter's selection, and
        // the grid is redrawn.
        if (data != null && requestCode == 1114) {
            ArrayList<LocalMedia> selectedImages = data.getParcelableArrayListExtra("choose_img_list");
                adapter.bindSelectImages(selectedImages);
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the page when "pictureConfirmComplete" is posted; the string's value is ignored.
     */
    @Subscriber(tag = "pictureConfirmComplete")
    public void confirmComplete(String string){
        finish();
    }
    @Subscriber(tag = "goodspay")
    public void goodspay(String isSuc){
        // Only the values "success" and "in_pay_activity" close the page; any other value leaves
        // it open.
        if (isSuc.equals("success")){
           finish();
        }
        if (isSuc.equals("in_pay_activity")){
            finish();
        }
    }
}
