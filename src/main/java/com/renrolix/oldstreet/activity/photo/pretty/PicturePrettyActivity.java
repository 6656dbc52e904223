/*
 * Edits one picture held in cropImageView through six middle panels: white edge, rotation, crop,
 * tone-curve filter, border templates and text stickers. A bottom tab click runs changeTabs, which
 * undoes the unconfirmed work of the panel being left, then shows only the chosen panel, and
 * refreshTitle hides the title bar while any panel is open. Each panel's confirm writes its result
 * back into cropImageView and its cancel brings back the earlier picture, while the top-right
 * confirm saves the current bitmap as a JPEG and finishes. The picture arrives through intent
 * extras or, after SelectPhotoPic, through the TO_PRETTY EventBus tag, and text edits return from
 * InputActivity through the InputActivityText and InputActivityColor tags. Shared across panels
 * are filterBitmap, rotateAngle, templateId, the sticker list and the current text color and font.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.lib.myphoto.filter.FilterManager;
import com.renrolix.lib.myphoto.widget.ImageFilterTask;
import com.renrolix.lib.myphoto.widget.LoadImageTask;
import com.renrolix.lib.myphoto.widget.LoadImageUriTask;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.jigsaw.JigsawNewActivity;
import com.renrolix.oldstreet.adapter.CameraFilterAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ImageUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.view.TextStickerView;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;
import com.ruffian.library.widget.RTextView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *
 * 图片美化的Activity
 * 里面有图片的裁剪，旋转，亮光等等图片美化
 */
public class PicturePrettyActivity extends SayActivity {


    //滤镜效果
    private static int[] mCurveArrays = {R.drawable.l_00, R.drawable.l_01, R.drawable.l_02, R.drawable.l_03, R.drawable.l_04,
            R.drawable.l_05, R.drawable.l_06, R.drawable.l_07, R.drawable.l_08, R.drawable.l_09, R.drawable.l_10, R.drawable.l_11,
            R.drawable.l_12, R.drawable.l_13, R.drawable.l_14, R.drawable.l_15, R.drawable.l_16, R.drawable.l_17, R.drawable.l_18,
            R.drawable.l_19, R.drawable.l_20, R.drawable.l_21, R.drawable.l_22, R.drawable.l_23};
    /**
     * Title bar; refreshTitle hides it whenever a middle panel is visible and shows it again when
     * none is.
     */
    @BindView(R.id.top_title)
    LinearLayout mLlTitle;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;//图片本身的控件
    @BindView(R.id.iv_white_edge)
    ImageView mIvWhiteEdge;//白色边框
    @BindView(R.id.tv_white_edge)
    TextView mTvWhiteEdge;
    @BindView(R.id.iv_rotate)
    ImageView mIvRotate;//旋转
    @BindView(R.id.tv_rotate)
    TextView mTvRotate;
    @BindView(R.id.iv_crop)
    ImageView mIvCrop;//裁剪
    @BindView(R.id.tv_crop)
    TextView mTvCrop;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;//亮光
    @BindView(R.id.tv_filter)
    TextView mTvFilter;//滤镜
    @BindView(R.id.iv_border)
    ImageView mIvBorder;//边框
    @BindView(R.id.tv_border)
    TextView mTvBorder;
    @BindView(R.id.iv_text)
    ImageView mIvText;//文字
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.rl_bottom_white_edge)
    RelativeLayout mRlBottomWhiteEdge;//美化里面的白色边框
    @BindView(R.id.rl_bottom_rotate)
    RelativeLayout mRlBottomRotate;//旋转
    @BindView(R.id.rl_bottom_crop)
    RelativeLayout mRlBottomCrop;//裁剪
    @BindView(R.id.rl_bottom_border)
    RelativeLayout mRlBottomBorder;//边框
    @BindView(R.id.rl_bottom_text)
    RelativeLayout mRlBottomText;//文字
    /**
     * Middle panels: each bottom tab shows its own and hides the other five, and changeTabs and
     * refreshTitle read their visibility to decide what to undo and whether to show the title.
     */
    @BindView(R.id.fl_middle_white_edge)
    FrameLayout mFlMiddleWhiteEdge;//美化布局
    @BindView(R.id.fl_middle_rotate)
    FrameLayout mFlMiddleRotate;//旋转布局
    @BindView(R.id.tv_full)
    TextView mTvFull;//填充还原
    @BindView(R.id.fl_middle_crop)
    FrameLayout mFlMiddleCrop; //裁剪部局
    @BindView(R.id.iv_crop_one)
    ImageView mIvCropOne;
    @BindView(R.id.tv_crop_one)
    TextView mTvCropOne;
    @BindView(R.id.iv_crop_two)
    ImageView mIvCropTwo;
    @BindView(R.id.tv_crop_two)
    TextView mTvCropTwo;
    @BindView(R.id.iv_crop_three)
    ImageView mIvCropThree;
    @BindView(R.id.tv_crop_three)
    TextView mTvCropThree;
    @BindView(R.id.iv_crop_four)
    ImageView mIvCropFour;
    @BindView(R.id.tv_crop_four)
    TextView mTvCropFour;
    @BindView(R.id.fl_middle_filter)
    FrameLayout mFlMiddleFilter; //亮光布局
    @BindView(R.id.fl_middle_border)
    FrameLayout mFlMiddleBorder;//边框布局
    @BindView(R.id.rv_border)
    RecyclerView mRvBorder;//边框集合
    @BindView(R.id.fl_middle_text)
    FrameLayout mFlMiddleText;//文字布局种
    @BindView(R.id.rl_bottom_filter)
    RelativeLayout mRlBottomFilter;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;//滤镜对勾
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;//滤镜取消
    @BindView(R.id.recy)
    RecyclerView filterRecy;//滤镜布局
    /**
     * Latest tone-curve task. startFilterTask replaces it only when it is not running, so whether
     * it changed tells onTabClick if a tap was applied.
     */
    private ImageFilterTask mFilterTask;
    private MyProgressDialog mMyProgressDialog;//弹窗
    /**
     * Picture before filtering. It is captured when the filter tab opens, set by the initial load
     * and replaced on filter confirm; filter cancel, or leaving the filter tab, puts it back into
     * cropImageView. Each filter tap reads from this bitmap, not from the previous filter's
     * output.
     */
    private Bitmap filterBitmap = null;

    //底部的文字点击
    Map<ImageView, TextView> tabs = new HashMap<>();
    /**
     * Crop ratio icons mapped to their labels. It is filled only when the crop tab opens, so
     * setCropChooseItem has nothing to mark before that.
     */
    Map<ImageView, TextView> cropTabs = new HashMap<>();

    // 图片保存的路径
    private String sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/OldStreet/";

    /**
     * EventBus tag that getPicture subscribes to; SelectPhotoPic passes the same string to
     * JigsawNewActivity as changePic.
     */
    private final String TO_PRETTY = "toPretty";


    //边框
    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList = new ArrayList<>();
    /**
     * Adapter for the curve thumbnails; setData gets the tapped index, and 0 whenever the filter
     * panel is closed or left.
     */
    private CameraFilterAdapter filterAdapter;//滤镜适配器
    /**
     * Tap on a curve thumbnail: filters filterBitmap with the curve at that index and shows the
     * result in cropImageView.
     */
    OnOperationAdapter onOperationAdapter = new OnOperationAdapter() {
        @Override
        public void onTabClick(int position) {
            super.onTabClick(position);
            ImageFilterTask previousTask = mFilterTask;
            startFilterTask(filterBitmap, cropImageView, FilterManager.FilterType.ToneCurve, position);
            // The adapter's selection moves only when startFilterTask really created a new task.
            // If the previous task was still running the tap was dropped, and the old selection
            // stays so that it matches the picture shown.
            if (filterAdapter != null && mFilterTask != previousTask) {
                filterAdapter.setData(position);
            }
        }
    };
    /**
     * Id of the border template chosen in this session, or -1 for none. The border list highlights
     * the matching item, and cancel, confirm and leaving the border tab all set it back to -1.
     */
    private int templateId = -1;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_picture_pretty);
        // Each bottom tab icon is paired with its label so setChooseItem can select or clear both
        // together.
        tabs.clear();
        tabs.put(mIvWhiteEdge, mTvWhiteEdge);
        tabs.put(mIvRotate, mTvRotate);
        tabs.put(mIvCrop, mTvCrop);
        tabs.put(mIvFilter, mTvFilter);
        tabs.put(mIvBorder, mTvBorder);
        tabs.put(mIvText, mTvText);

        // With no middle panel visible this shows the title, clears every tab and calls setInit on
        // cropImageView.
        refreshTitle();//变换标题

        mRvBorder.setHasFixedSize(true);//条目个数确定
        // Horizontal border list. modelAdapter reads mTemplateList, which stays empty until the
        // border tab first loads it, so at first only the leading button shows.
        mRvBorder.setLayoutManager(new LinearLayoutManager(PicturePrettyActivity.this, LinearLayoutManager.HORIZONTAL, false));
        modelAdapter = new ModelAdapter();
        mRvBorder.setAdapter(modelAdapter);


        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterRecy.setLayoutManager(manager);
        // The filter list shows one thumbnail per entry of mCurveArrays (24 curves) and reports
        // taps back through onOperationAdapter.
        filterAdapter = new CameraFilterAdapter(this, mCurveArrays, onOperationAdapter, 1);
        filterRecy.setAdapter(filterAdapter);
        screenHeight = UiUtil.getScreenHeight(this);
    }

    /**
     * Bottom tab handler. Every tab first calls changeTabs with its own panel id so the panel
     * being left can undo unconfirmed work. It then selects its tab, makes only its panel visible
     * and calls refreshTitle, which therefore hides the title.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.rl_bottom_white_edge, R.id.rl_bottom_crop, R.id.rl_bottom_filter, R.id.rl_bottom_rotate, R.id.rl_bottom_border, R.id.rl_bottom_text})
    public void onClick(View view) {
        Bundle extras = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:// 左上角的返回
                finishPretty();
                break;
            case R.id.tv_confirm:// 右上角的确定
                // Saves whatever cropImageView shows now; its drawable must be a BitmapDrawable
                // for this cast. saveBitmap finishes the activity on success.
                saveBitmap(((BitmapDrawable) cropImageView.getDrawable()).getBitmap());
                break;
            case R.id.rl_bottom_white_edge:// 美化
                changeTabs(R.id.fl_middle_white_edge);
                setChooseItem(R.id.iv_white_edge);
                // Type 2 is one of the two modes rl_full toggles between (the other is 0); the
                // white-edge panel opens in type 2.
                cropImageView.setType(2);//填充方式
                mFlMiddleWhiteEdge.setVisibility(View.VISIBLE);
                mFlMiddleRotate.setVisibility(View.GONE);
                mFlMiddleCrop.setVisibility(View.GONE);
                mFlMiddleFilter.setVisibility(View.GONE);
                mFlMiddleBorder.setVisibility(View.GONE);
                mFlMiddleText.setVisibility(View.GONE);
                refreshTitle();
                break;
            case R.id.rl_bottom_rotate:// 旋转
                changeTabs(R.id.fl_middle_rotate);
                setChooseItem(R.id.iv_rotate);
                mFlMiddleWhiteEdge.setVisibility(View.GONE);
                mFlMiddleRotate.setVisibility(View.VISIBLE);
                mFlMiddleCrop.setVisibility(View.GONE);
                mFlMiddleFilter.setVisibility(View.GONE);
                mFlMiddleBorder.setVisibility(View.GONE);
                mFlMiddleText.setVisibility(View.GONE);
                refreshTitle();
                break;
            case R.id.rl_bottom_crop:// 裁剪
                changeTabs(R.id.fl_middle_crop);
                setChooseItem(R.id.iv_crop);
                // The crop ratio map is rebuilt on every visit. Repeated puts replace the same
                // four keys, so it never grows.
                cropTabs.clear();
                cropTabs.put(mIvCropOne, mTvCropOne);
                cropTabs.put(mIvCropTwo, mTvCropTwo);
                cropTabs.put(mIvCropThree, mTvCropThree);
                cropTabs.put(mIvCropFour, mTvCropFour);
                // Opening crop always starts at the first ratio with crop type 0, the same as a
                // tap on rl_crop_one in onCropClick.
                setCropChooseItem(R.id.iv_crop_one);
                cropImageView.setCropType(0);
                cropImageView.setType(1);

                mFlMiddleWhiteEdge.setVisibility(View.GONE);
                mFlMiddleRotate.setVisibility(View.GONE);
                mFlMiddleCrop.setVisibility(View.VISIBLE);
                mFlMiddleFilter.setVisibility(View.GONE);
                mFlMiddleBorder.setVisibility(View.GONE);
                mFlMiddleText.setVisibility(View.GONE);
                refreshTitle();
                break;
            case R.id.rl_bottom_filter:// 亮光
                changeTabs(R.id.fl_middle_filter);
                setChooseItem(R.id.iv_filter);
                mFlMiddleWhiteEdge.setVisibility(View.GONE);
                mFlMiddleRotate.setVisibility(View.GONE);
                mFlMiddleCrop.setVisibility(View.GONE);
                mFlMiddleFilter.setVisibility(View.VISIBLE);
                mFlMiddleBorder.setVisibility(View.GONE);
                mFlMiddleText.setVisibility(View.GONE);
                refreshTitle();
                // The unfiltered picture goes into filterBitmap before anything else is shown, so
                // cancel can bring it back and every filter reads from it.
                Bitmap s = ((BitmapDrawable) cropImageView.getDrawable()).getBitmap();
                filterBitmap = s;
                // Only the first filter visit of the activity swaps in a compressImage1(s, 500)
                // copy for display. isCompress blocks later visits, and initData sets it at start,
                // so pictures passed in extras are never swapped. filterBitmap still holds the
                // uncompressed bitmap.
                if (cropImageView != null && !isCompress) {
                    Log.e("delwithbitmap:", "onClick: -->00");
                    Bitmap bitmap = ImageUtils.compressImage1(s, 500);
                    cropImageView.setImageBitmap(bitmap);//调用自定义的图片控件
                    Log.e("delwithbitmap:", "onClick: -->11");
                    isCompress = true;
                }
                break;
            case R.id.rl_bottom_border:// 边框
                changeTabs(R.id.fl_middle_border);
                setChooseItem(R.id.iv_border);
                mFlMiddleWhiteEdge.setVisibility(View.GONE);
                mFlMiddleRotate.setVisibility(View.GONE);
                mFlMiddleCrop.setVisibility(View.GONE);
                mFlMiddleFilter.setVisibility(View.GONE);
                mFlMiddleBorder.setVisibility(View.VISIBLE);
                mFlMiddleText.setVisibility(View.GONE);
                refreshTitle();
                // Templates are requested only while the list is empty. If an earlier request
                // failed, this visit tries again; otherwise the cached list is redrawn so the
                // templateId highlight is current.
                if (mTemplateList.size() == 0) {
                    //首次进入请求网络,然后显示更新
                    getBorderList();
                } else {
                    //通知更新
                    modelAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_bottom_text:// 文字
                changeTabs(R.id.fl_middle_text);
                setChooseItem(R.id.iv_text);
                mFlMiddleWhiteEdge.setVisibility(View.GONE);
                mFlMiddleRotate.setVisibility(View.GONE);
                mFlMiddleCrop.setVisibility(View.GONE);
                mFlMiddleFilter.setVisibility(View.GONE);
                mFlMiddleBorder.setVisibility(View.GONE);
                mFlMiddleText.setVisibility(View.VISIBLE);
                refreshTitle();
                // initTextLayout runs on every visit to the text tab. It resets the listeners and
                // adapters and schedules a starter sticker.
                initTextLayout();
                break;
            default:
                break;
        }
    }

    /**
     * Each request gets a new AsyncTask because a task can be executed only once. While the last
     * task is RUNNING the request is ignored and mFilterTask is left as it is.
     */
    private void startFilterTask(Bitmap bitmap, ImageView imageView, FilterManager.FilterType type, int curveIndex) {
        if (mFilterTask == null || mFilterTask.getStatus() != AsyncTask.Status.RUNNING) {
            mFilterTask = new ImageFilterTask(this, imageView, bitmap, type, curveIndex);
            mFilterTask.execute();
        }
    }

    /**
     * Opens the filter panel like the filter tab does, but without capturing or compressing the
     * picture; initData calls it, and there filterBitmap comes from the load itself.
     */
    private void choseFilter() {
        changeTabs(R.id.fl_middle_filter);
        setChooseItem(R.id.iv_filter);
        mFlMiddleWhiteEdge.setVisibility(View.GONE);
        mFlMiddleRotate.setVisibility(View.GONE);
        mFlMiddleCrop.setVisibility(View.GONE);
        mFlMiddleFilter.setVisibility(View.VISIBLE);
        mFlMiddleBorder.setVisibility(View.GONE);
        mFlMiddleText.setVisibility(View.GONE);
        refreshTitle();
    }

    //点击底部的 开始变化页面 （取消显示）
    private void changeTabs(int nextLayout) {
        // Undoes only the panel that is visible now, checked in this order, and only when moving
        // to a different panel. At most one branch runs, and passing the visible panel's own id
        // undoes nothing.
        if (mFlMiddleWhiteEdge.getVisibility() == View.VISIBLE && nextLayout != R.id.fl_middle_white_edge) {
            //美化下面的白边
            cropImageView.cancelWhiteEdge();
        } else if (mFlMiddleRotate.getVisibility() == View.VISIBLE && nextLayout != R.id.fl_middle_rotate) {
            //左右旋转加的角度还原
            cropImageView.setImageBitmap(cropImageView.rotateBitmap(0 - rotateAngle));
            // Example: two right turns give rotateAngle 180, so leaving the rotate panel rotates
            // by -180 and the picture is back to how it was when the panel opened.
            rotateAngle = 0;
        } else if (mFlMiddleCrop.getVisibility() == View.VISIBLE && nextLayout != R.id.fl_middle_crop) {
            //点击尺寸裁剪的时候
            cropImageView.cancelCrop();
        } else if (mFlMiddleFilter.getVisibility() == View.VISIBLE && nextLayout != R.id.fl_middle_filter) {
            //滤镜还原
            if (filterBitmap != null) {
                // Leaving the filter panel drops any filter preview by showing filterBitmap again,
                // and setData(0) resets the curve list.
                cropImageView.setImageBitmap(filterBitmap);
            }
            if (filterAdapter != null) {
                filterAdapter.setData(0);
            }
        } else if (mFlMiddleBorder.getVisibility() == View.VISIBLE && nextLayout != R.id.fl_middle_border) {
            //添加边框
            cropImageView.cancelWhiteEdge();
            // The border tab calls the same cancelWhiteEdge as the white-edge tab, and templateId
            // returns to -1 so no list item stays highlighted.
            templateId = -1;
        } else if (mFlMiddleText.getVisibility() == View.VISIBLE && nextLayout != R.id.fl_middle_text) {
            //添加文字
            //如果存在添加的view，可能就要清除
            emptyAllViewList();
        }
    }

    //开始隐藏标题，然后初始化剪切
    private void refreshTitle() {
        // Any open panel hides the title, and if cropImageView is in type 5, cancelInit is called.
        // With every panel closed the title returns, setChooseItem(-1) clears all tabs because
        // each tab icon has a layout id, and setInit is called.
        if (mFlMiddleCrop.getVisibility() == View.VISIBLE
                || mFlMiddleWhiteEdge.getVisibility() == View.VISIBLE
                || mFlMiddleRotate.getVisibility() == View.VISIBLE
                || mFlMiddleFilter.getVisibility() == View.VISIBLE
                || mFlMiddleBorder.getVisibility() == View.VISIBLE
                || mFlMiddleText.getVisibility() == View.VISIBLE) {
            mLlTitle.setVisibility(View.GONE);
            if (cropImageView.getType() == 5) {
                cropImageView.cancelInit();//cropImageView 初始化的取消
            }
        } else {
            mLlTitle.setVisibility(View.VISIBLE);
            setChooseItem(-1);
            cropImageView.setInit();//cropImageView 初始化
        }
    }

    /**
     * Net rotation in degrees applied since the rotate panel opened and not yet confirmed; each
     * left tap subtracts 90 and each right tap adds 90. Example: left, left, right gives -90, and
     * cancel then rotates by +90 to undo it.
     */
    private int rotateAngle = 0;

    /**
     * 美化 | 左右旋转 | 填充和还原
     **/
    @OnClick({R.id.iv_white_edge_cancel, R.id.iv_white_edge_confirm, R.id.iv_left_rotate, R.id.iv_right_rotate, R.id.iv_rotate_cancel, R.id.iv_rotate_confirm, R.id.rl_full})
    public void onWhiteEdgeRotateClick(View view) {
        // Buttons inside the white-edge and rotate panels. Closing either panel hides it and calls
        // refreshTitle so the title comes back. White-edge cancel returns to type 0, and confirm
        // applies the bitmap from confirmWhiteEdge.
        switch (view.getId()) {
            case R.id.iv_white_edge_cancel:// 美化取消
                cropImageView.setType(0);
                mFlMiddleWhiteEdge.setVisibility(View.GONE);
                refreshTitle();
                break;
            case R.id.iv_white_edge_confirm:// 美化确定
                Bitmap bitmap = cropImageView.confirmWhiteEdge();
                // confirmWhiteEdge may return null. The picture and type are then left alone, but
                // the panel still closes.
                if (bitmap != null) {
                    cropImageView.setImageBitmap(bitmap);
                    cropImageView.setType(0);
                }
                mFlMiddleWhiteEdge.setVisibility(View.GONE);
                refreshTitle();
                break;
            case R.id.rl_full:// 填充还原
                // rl_full only toggles between types 0 and 2 and swaps the label; in any other
                // type the tap does nothing.
                if (cropImageView.getType() == 0) {
                    cropImageView.setType(2);
                    mTvFull.setText("填充");
                } else if (cropImageView.getType() == 2) {
                    cropImageView.setType(0);
                    mTvFull.setText("还原");
                }
                break;

            case R.id.iv_left_rotate:// 左旋
                // The angle is kept so that cancel, or leaving the tab, can rotate back by the
                // same amount.
                rotateAngle -= 90;
                //调用自定义控件的旋转
                cropImageView.setImageBitmap(cropImageView.rotateBitmap(-90));
                break;
            case R.id.iv_right_rotate:// 右旋
                rotateAngle += 90;
                cropImageView.setImageBitmap(cropImageView.rotateBitmap(90));
                break;
            case R.id.iv_rotate_cancel:// 取消
                cropImageView.setImageBitmap(cropImageView.rotateBitmap(0 - rotateAngle));
                rotateAngle = 0;
                mFlMiddleRotate.setVisibility(View.GONE);
                refreshTitle();
                break;
            case R.id.iv_rotate_confirm:// 确定
                // Confirm keeps the rotated picture by zeroing the angle, so there is nothing left
                // to rotate back.
                rotateAngle = 0;
                mFlMiddleRotate.setVisibility(View.GONE);
                refreshTitle();
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪 和亮光的取消和确定
     **/
    @OnClick({R.id.iv_crop_cancel, R.id.rl_crop_one, R.id.rl_crop_two, R.id.rl_crop_three, R.id.rl_crop_four, R.id.iv_crop_confirm, R.id.iv_cancle, R.id.iv_confirm})
    public void onCropClick(View view) {
        // Crop buttons: rl_crop_one to rl_crop_four pick crop types 0 to 3 and keep cropImageView
        // in type 1. Cancel returns to type 0, and confirm replaces the picture with the cropped
        // bitmap. The filter panel's iv_cancle and iv_confirm are handled here too.
        switch (view.getId()) {
            case R.id.rl_crop_one:
                setCropChooseItem(R.id.iv_crop_one);
                cropImageView.setCropType(0);
                cropImageView.setType(1);
                break;
            case R.id.rl_crop_two:
                setCropChooseItem(R.id.iv_crop_two);
                cropImageView.setCropType(1);
                cropImageView.setType(1);
                break;
            case R.id.rl_crop_three:
                setCropChooseItem(R.id.iv_crop_three);
                cropImageView.setCropType(2);
                cropImageView.setType(1);
                break;
            case R.id.rl_crop_four:
                setCropChooseItem(R.id.iv_crop_four);
                cropImageView.setCropType(3);
                cropImageView.setType(1);
                break;
            case R.id.iv_crop_cancel:// 取消裁剪
                cropImageView.setType(0);
                mFlMiddleCrop.setVisibility(View.GONE);
                refreshTitle();
                break;
            case R.id.iv_crop_confirm:// 确定裁剪
                Bitmap bitmap = null;
                // getCroppedImage can throw. The toast is then shown, bitmap stays null and the
                // crop panel stays open.
                try {
                    //调用控件的方法剪切
                    bitmap = cropImageView.getCroppedImage();
                } catch (Exception e) {
                    ToastUtils.showToastOnlyOnce("尺寸过小裁剪失败");
                    e.printStackTrace();

                }
                if (bitmap != null) {
                    cropImageView.setType(0);
                    cropImageView.setImageBitmap(bitmap);
                    mFlMiddleCrop.setVisibility(View.GONE);
                    refreshTitle();
                }
                break;
            case R.id.iv_cancle:
                // Filter cancel shows filterBitmap again, which discards the preview.
                if (filterBitmap != null) {
                    cropImageView.setImageBitmap(filterBitmap);
                }
                mFlMiddleFilter.setVisibility(View.GONE);
                if (filterAdapter != null) {
                    filterAdapter.setData(0);
                }
                refreshTitle();
                break;
            case R.id.iv_confirm:
                // Filter confirm takes the filtered picture as the new filterBitmap, so later
                // filter taps start from it.
                filterBitmap = ((BitmapDrawable) cropImageView.getDrawable()).getBitmap();
                mFlMiddleFilter.setVisibility(View.GONE);
                if (filterAdapter != null) {
                    filterAdapter.setData(0);
                }
                refreshTitle();
                break;
            default:
                break;
        }
    }

    /**
     * 边框取消和确定
     **/
    @OnClick({R.id.iv_border_cancel, R.id.iv_border_confirm})
    public void onBorderClick(View view) {
        // Border cancel and confirm both end in type 0 with templateId -1 and the panel closed;
        // only confirm replaces the picture.
        switch (view.getId()) {
            case R.id.iv_border_cancel:
                cropImageView.setType(0);
                templateId = -1;
                mFlMiddleBorder.setVisibility(View.GONE);
                refreshTitle();
                break;
            case R.id.iv_border_confirm:
                Bitmap confirmBorder = null;
                try {
                    // Exceptions from confirmBorder are only printed. With a null result the
                    // picture stays unchanged, while the panel still closes.
                    confirmBorder = cropImageView.confirmBorder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (confirmBorder != null) {
                    cropImageView.setImageBitmap(confirmBorder);
                }
                cropImageView.setType(0);
                templateId = -1;
                mFlMiddleBorder.setVisibility(View.GONE);
                refreshTitle();
                break;
            default:
                break;
        }
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 into sdCardDir, naming the file after the current
     * time in milliseconds and creating the folder if needed. On success it shows a toast, asks
     * the media scanner to index the file and finishes. On an IO failure it only prints the stack
     * trace, and the activity stays open.
     */
    private void saveBitmap(Bitmap bitmap) {
        File file = null;
        FileOutputStream fileOutputStream;
        try {
            File dir = new File(sdCardDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(sdCardDir, System.currentTimeMillis() + ".jpg");
            fileOutputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // The stream is closed even when compress or flush throws; that exception then
                // reaches the outer catch.
                fileOutputStream.close();
            }
            ToastUtils.showToast("图片已保存");
            // The scanner broadcast lets the gallery list the new file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the tab icon whose id equals itemId, together with its label, and clears every other
     * pair; passing -1 clears all of them.
     */
    private void setChooseItem(int itemId) {
        for (ImageView imageView : tabs.keySet()) {
            if (imageView.getId() == itemId) {
                imageView.setSelected(true);
                tabs.get(imageView).setSelected(true);
            } else {
                imageView.setSelected(false);
                tabs.get(imageView).setSelected(false);
            }
        }
    }

    /**
     * Works like setChooseItem, but for the four crop ratio pairs in cropTabs.
     */
    private void setCropChooseItem(int itemId) {
        for (ImageView imageView : cropTabs.keySet()) {
            if (imageView.getId() == itemId) {
                imageView.setSelected(true);
                cropTabs.get(imageView).setSelected(true);
            } else {
                imageView.setSelected(false);
                cropTabs.get(imageView).setSelected(false);
            }
        }
    }


    @Override
    protected void initData() {
        // With extras, the image comes from the caller. Type 0 loads a path asynchronously, and
        // bitmapCallBackListener sets filterBitmap. Type 1 decodes the file at path and rotates it
        // 90 degrees. Either way the filter panel opens directly and the "close" event is posted.
        // Without extras, the user is first sent to pick a picture.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            int type = bundle.getInt("type", 0);
            Log.e("TAG", "initData: type-->" + type);
            if (type == 0) {
                String path = bundle.getString("path");
                new LoadImageUriTask(PicturePrettyActivity.this, cropImageView, path, bitmapCallBackListener).execute();
            } else if (type == 1) {
                // If the path is missing, nothing is shown, but the filter panel still
                // opens.
                String path = bundle.getString("path");
                if (path != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90);
                    Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    filterBitmap = bitmap2;
                    cropImageView.setImageBitmap(bitmap2);
                }
            }
            // Set in both load paths, so the filter tab never compresses a picture that came
            // through extras.
            isCompress = true;
            EventBus.getDefault().post(true, "close");
            // choseFilter also runs when type is neither 0 nor 1, so the filter panel opens with
            // whatever cropImageView already shows.
            choseFilter();
        } else {
            // Without extras, the picture arrives later through getPicture.
            SelectPhotoPic();
        }
    }

    /**
     * Asks before discarding the edit. The first button only closes the dialog; the second closes
     * it and finishes the activity.
     */
    private void finishPretty() {
        final UserDialog userDialog = new UserDialog(this);
        userDialog.showSimpleDialog("确定放弃此次编辑？", "取消", "确定", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userDialog.dismiss();
                finish();
            }
        });
    }

    // 读取边框列表
    private void getBorderList() {
        // Results replace mTemplateList. A failed request leaves the list empty, so the
        // next visit to the border tab requests again.
        StringHttp.getInstance().getBorderList("1", "1").subscribe(new HttpSubscriber<TemplateListsBean>() {
            @Override
            public void onNext(TemplateListsBean templateListsBean) {
                // Each level of the response is checked for null. If any level is missing, the
                // list and the adapter stay as they were.
                if (templateListsBean != null && templateListsBean.getGet_emplate_list_response() != null
                        && templateListsBean.getGet_emplate_list_response().getTemplate_list() != null
                        && templateListsBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary() != null) {
                    templateListsBean.getGet_emplate_list_response().getTotal_item();
                    // The list is cleared before adding, so a repeated load replaces it instead of
                    // appending.
                    mTemplateList.clear();
                    for (TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean templateSummaryBean : templateListsBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary()) {
                        mTemplateList.add(templateSummaryBean);
                    }
                    modelAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same confirmation as the top-left back button; returning
        // true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishPretty();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Receives the picked picture as LocalMedia JSON and loads its path into cropImageView with
     * Glide; a parse failure is ignored. "toMain" is posted in every case. filterBitmap is not set
     * here, so the filter tab captures the displayed bitmap when it is opened.
     */
    @Subscriber(tag = TO_PRETTY)
    public void getPicture(String json) {
        //选中的图片,设置到美化的cropImageView 上面
        try {
            Gson gson = new Gson();
            LocalMedia localMedia = gson.fromJson(json, LocalMedia.class);
            if (localMedia != null) {
                Glide.with(this).load(localMedia.getPath()).into(cropImageView);
            }
        } catch (Exception e) {
        }
        EventBus.getDefault().post("", "toMain");
    }

    /**
     * Finishes on the CANCEL_PICTURE tag; the payload is not read.
     */
    @Subscriber(tag = "CANCEL_PICTURE")
    public void cancelPicture(String json) {
        finish();
    }

    //跳转到拼图页选择图片
    public void SelectPhotoPic() {
        // The TO_PRETTY value passed here is the same tag getPicture subscribes to.
        Bundle bundle = new Bundle();
        bundle.putString("changePic", TO_PRETTY);
        JumperUtils.JumpTo(PicturePrettyActivity.this, JigsawNewActivity.class,bundle);
    }


    /**
     * Border list adapter, created in initUI.
     */
    private ModelAdapter modelAdapter;
    private int screenHeight;

    /**
     * Border list with one extra leading item. Position 0 is a button that opens
     * MoreBorderActivity, and each position p of 1 or more shows mTemplateList[p - 1]. Example:
     * three templates give four items, and position 2 shows template index 1.
     */
    class ModelAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            RecyclerView.ViewHolder viewHolder;
            // The int passed here is the view type from getItemViewType, not a position, so 1
            // means the leading item; both holders inflate the same item layout.
            if (position == 1) {
                viewHolder = new ModelFirstHolder(LayoutInflater.from(PicturePrettyActivity.this).inflate(R.layout.item_pretty_border, viewGroup, false));
            } else {
                viewHolder = new ModelHolder(LayoutInflater.from(PicturePrettyActivity.this).inflate(R.layout.item_pretty_border, viewGroup, false));
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int p) {
            if (viewHolder instanceof ModelHolder) {
                ModelHolder holder = (ModelHolder) viewHolder;
                // The template whose id equals templateId gets the highlight color; all others get
                // the grey one.
                if (mTemplateList.get(p - 1).getTemplate_id() == templateId) {
                    holder.background.setBackgroundColor(getResources().getColor(R.color.cff4800));
                } else {
                    holder.background.setBackgroundColor(getResources().getColor(R.color.ce0e0e0));
                }
                FrescoUtils.loadImage(mTemplateList.get(p - 1).getResult_image(), holder.mSdv);
                holder.mSdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a template selects it, previews it in cropImageView and redraws
                        // the whole list so the highlight moves.
                        templateId = mTemplateList.get(p - 1).getTemplate_id();
                        cropImageView.setBorder(mTemplateList.get(p - 1));
                        notifyDataSetChanged();
                    }
                });
            } else if (viewHolder instanceof ModelFirstHolder) {
                ModelFirstHolder holder = (ModelFirstHolder) viewHolder;
                FrescoUtils.loadLocalImage(R.drawable.icon_pretty_border_more, holder.mSdv);
                holder.mSdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The current templateId is passed along, and the chosen border comes back
                        // through onActivityResult.
                        bundle.putInt("templateId", templateId);
                        JumperUtils.JumpToForResult(PicturePrettyActivity.this, MoreBorderActivity.class, 1748, bundle);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One more than the number of templates, for the leading button, so the list is never
            // empty.
            return mTemplateList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 gets type 1 (the more-borders button); every other position gets type 0.
            if (position == 0) {
                return 1;
            } else {
                return 0;
            }
        }

        /**
         * Holder for the leading button; its class decides which branch onBindViewHolder takes.
         */
        class ModelFirstHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.background)
            View background;
            @BindView(R.id.sdv_img)
            SimpleDraweeView mSdv;

            public ModelFirstHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

        /**
         * Holder for one template item.
         */
        class ModelHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.background)
            View background;
            @BindView(R.id.sdv_img)
            SimpleDraweeView mSdv;

            public ModelHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1131 with data is handled, whatever the request code was. The returned
        // border_entity is applied the same way as a tap on a list item.
        if (data != null && resultCode == 1131) {
            TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean mTemplate = (TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean) data.getSerializableExtra("border_entity");
            templateId = mTemplate.getTemplate_id();
            cropImageView.setBorder(mTemplate);
            modelAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds the text panel each time the text tab opens: the confirm and cancel listeners, the
     * color and font pickers and, 300 ms later, a starter sticker if there is none yet.
     */
    private void initTextLayout() {
        // 确认
        iv_text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every sticker is taken out of edit state, and placeholder or empty stickers are
                // removed, before the snapshot, so the snapshot holds neither.
                cancelAllEdit(1);
                emptyNoEditView();
                // rlScreenshot is drawn into its drawing cache, and screenImage builds the new
                // picture from that bitmap; the cache is destroyed once the picture is set.
                rlScreenshot.setDrawingCacheEnabled(true);
                rlScreenshot.buildDrawingCache();
                Bitmap bitmap = rlScreenshot.getDrawingCache();
                Bitmap newBitmap = null;
                try {
                    newBitmap = cropImageView.screenImage(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When screenImage throws or returns null, the picture stays as it was, but the
                // panel still closes and all stickers are removed.
                if (newBitmap != null) {
                    cropImageView.setImageBitmap(newBitmap);
                }
                rlScreenshot.destroyDrawingCache();
                mFlMiddleText.setVisibility(View.GONE);
                refreshTitle();
                emptyAllViewList();
            }
        });
        //取消
        iv_text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel removes all stickers, and resets color and font if there were any,
                // without touching the picture.
                mFlMiddleText.setVisibility(View.GONE);
                refreshTitle();
                emptyAllViewList();
            }
        });

        //初始化颜色
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewColor.setLayoutManager(manager);
        // The color and font lists are read from resources once and kept across visits.
        if (colorList == null)
            colorList = Arrays.asList(getResources().getStringArray(R.array.TextColor));
        colorAdapter = new CommonAdapter<String>(this, R.layout.item_moti_text_color, colorList) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                ImageView mImageView1 = holder.getView(R.id.image1);
                ImageView mImageView2 = holder.getView(R.id.image2);
                ImageView mImageView11 = holder.getView(R.id.image11);
                // All three marks are hidden first because holders are reused; they are shown
                // again below as needed.
                mImageView1.setVisibility(View.GONE);
                mImageView2.setVisibility(View.GONE);
                mImageView11.setVisibility(View.GONE);

                RTextView mRTextView = holder.getView(R.id.mRTextView);
                mRTextView.getHelper().setBackgroundColorNormal(Color.parseColor(colorList.get(position))).setCornerRadius(90);
                // The white swatch always shows image11, separate from the selection mark.
                if ("#FFFFFF".equals(colorList.get(position))) {
                    mImageView11.setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.mLinearLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With stickers present, the color goes to the sticker in move mode, if
                        // there is one. With none, the font resets to the default and a new
                        // sticker is added in this color. The list is then redrawn to move the
                        // mark.
                        nowColor = colorList.get(position);//颜色
                        if (viewList != null && viewList.size() > 0) {
                            if (getTextStickerView() != null)
                                getTextStickerView().setTextColor(nowColor);
                        } else {
                            nowFamily = "默认字体";
                            addOneView();
                        }
                        colorAdapter.notifyDataSetChanged();
                    }
                });
                mRTextView.setText("");
                // The selected swatch shows image1 when it is white and image2 otherwise.
                if (nowColor.equals(colorList.get(position))) {
                    if (nowColor.equals("#FFFFFF")) {
                        mImageView1.setVisibility(View.VISIBLE);
                        mImageView2.setVisibility(View.GONE);
                    } else {
                        mImageView1.setVisibility(View.GONE);
                        mImageView2.setVisibility(View.VISIBLE);
                    }
                }
                View mView1 = holder.getView(R.id.mView1);
                View mView2 = holder.getView(R.id.mView2);
                mView1.setVisibility(View.INVISIBLE);
                mView2.setVisibility(View.INVISIBLE);
                // Spacers: mView1 is removed on the first item and mView2 on the last, and both
                // are invisible elsewhere.
                if (position == 0) {
                    mView1.setVisibility(View.GONE);
                }
                if (position == colorList.size() - 1) {
                    mView2.setVisibility(View.GONE);
                }
            }
        };
        mRecyclerViewColor.setAdapter(colorAdapter);
        mRecyclerViewColor.scrollToPosition(10);
        mRecyclerViewColor.scrollToPosition(0);

        //字体
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewText.setLayoutManager(manager1);
        if (familyList == null)
            familyList = Arrays.asList(getResources().getStringArray(R.array.TextFamily));
        familyAdapter = new CommonAdapter<String>(this, R.layout.item_moti_text_family, familyList) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                RTextView mRTextView = holder.getView(R.id.mRTextView);
                mRTextView.getHelper();
                Typeface mtypeface;
                if (!"默认字体".equals(familyList.get(position))) {
                    // Any name other than 默认字体 is loaded from assets/fonts under that name on
                    // every bind; 默认字体 uses the normal default typeface.
                    mtypeface = Typeface.createFromAsset(getAssets(), "fonts/" + familyList.get(position));
                    mRTextView.setTypeface(mtypeface);
                } else {
                    mRTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                holder.getView(R.id.mLinearLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nowFamily = familyList.get(position);//字体
                        // Mirrors the color click. With stickers present, the font goes to the
                        // sticker in move mode. With none, the color resets to white and a new
                        // sticker is added in this font.
                        if (viewList != null && viewList.size() > 0) {
                            if (getTextStickerView() != null)
                                getTextStickerView().setTextFamily(nowFamily);
                        } else {
                            nowColor = "#FFFFFF";
                            addOneView();
                        }
                        familyAdapter.notifyDataSetChanged();
                    }
                });
                // The selected font's label is drawn in the accent color and the others in grey.
                if (nowFamily.equals(familyList.get(position))) {
                    mRTextView.setTextColor(Color.parseColor("#FF4800"));
                } else {
                    mRTextView.setTextColor(Color.parseColor("#5f5f5f"));
                }
                View mView1 = holder.getView(R.id.mView1);
                View mView2 = holder.getView(R.id.mView2);
                mView1.setVisibility(View.INVISIBLE);
                mView2.setVisibility(View.INVISIBLE);
                if (position == 0) {
                    mView1.setVisibility(View.GONE);
                }
                if (position == familyList.size() - 1) {
                    mView2.setVisibility(View.GONE);
                }
            }
        };
        mRecyclerViewText.setAdapter(familyAdapter);
        // The starter sticker is added after 300 ms. addOneView returns early if stickers already
        // exist, so repeated visits do not stack them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addOneView();
            }
        }, 300);
    }

    @BindView(R.id.mRecyclerViewColor)
    RecyclerView mRecyclerViewColor;
    @BindView(R.id.mRecyclerViewText)
    RecyclerView mRecyclerViewText;
    private List<String> colorList;
    private List<String> familyList;
    private CommonAdapter colorAdapter;
    private CommonAdapter familyAdapter;
    @BindView(R.id.iv_text_cancel)
    ImageView iv_text_cancel;
    @BindView(R.id.iv_text_confirm)
    ImageView iv_text_confirm;
    @BindView(R.id.mView)
    View mView;
    @BindView(R.id.rlScreenshot)
    RelativeLayout rlScreenshot;
    @BindView(R.id.rlViewRooom)
    RelativeLayout rlViewRooom;
    /**
     * Color and font used for new stickers and for the pickers' marks. emptyAllViewList and
     * emptyNoEditView set them back to white and 默认字体.
     */
    private String nowColor = "#FFFFFF";//默认颜色白色
    private String nowFamily = "默认字体";//默认没有字体
    /**
     * Stickers in the order they were added. Each one is also a child of rlViewRooom, and removals
     * must keep the list and the children in step.
     */
    private List<TextStickerView> viewList = new ArrayList<>();

    /**
     * Adds the first sticker only when there is none, at mView's position, with the placeholder
     * text and the current color and font. Its callbacks open InputActivity on double tap, and the
     * results return through the InputActivity tags below. getTextMsg syncs the pickers, delThis
     * removes empty stickers and addOne adds copies through addNextView.
     */
    private void addOneView() {
        if (viewList == null || viewList.size() == 0) {
            final TextStickerView mTextStickerView = new TextStickerView(this, mView.getX(), mView.getY());
            viewList.add(mTextStickerView);
            mTextStickerView.setText("双击输入文字", true);
            mTextStickerView.setTextColor(nowColor);
            mTextStickerView.setTextFamily(nowFamily);
            mTextStickerView.setOnDoubleClickListener(new TextStickerView.DoubleClickCallback() {
                @Override
                public void onDoubleClick(String text, String color) {
                    Bundle bundle = new Bundle();
                    bundle.putString("text", text);
                    bundle.putString("color", color);
                    // Only the text and the color are passed; the font is not.
                    JumperUtils.JumpTo(PicturePrettyActivity.this,InputActivity.class,bundle);
                    overridePendingTransition(R.anim.activity_open,0);
                }

                @Override
                public void cancelEdit() {
                    cancelAllEdit(0);
                }

                @Override
                public void delThis() {
                    emptyViewList();
                }

                @Override
                public void getTextMsg(String textColor, String textFamily) {
                    // An empty font name from the sticker means the default font, so the font
                    // picker still finds a match.
                    if (textFamily == null || "".equals(textFamily)) {
                        textFamily = "默认字体";
                    }
                    nowColor = textColor;
                    nowFamily = textFamily;
                    // Both pickers are redrawn so their marks follow the style the sticker
                    // reported.
                    colorAdapter.notifyDataSetChanged();
                    familyAdapter.notifyDataSetChanged();
                }

                @Override
                public void addOne(String text, String color, String family, int x, int y, float orentation, float mScale, boolean isShowX) {
                    addNextView(text, color, family, x, y, orentation, mScale, isShowX);
                }
            });
            rlViewRooom.addView(mTextStickerView);
        }
    }

    private void addNextView(String text, String color, String family, int x, int y, float orentation, float mScale, boolean isShowX) {
        // The copy is placed 150 to the right of and 150 below the given point, with the same
        // rotation and scale; for example, a source at (100, 200) gives (250, 350).
        final TextStickerView mTextStickerView = new TextStickerView(this, x + 150, y + 150, orentation, mScale);
        viewList.add(mTextStickerView);
        mTextStickerView.setText(text, isShowX);
        mTextStickerView.setTextColor(color);
        mTextStickerView.setTextFamily(family);
        // The copy starts out of edit mode. 30 ms later every sticker leaves edit mode and then
        // only this one enters it.
        mTextStickerView.editStatus(false);
        mTextStickerView.setOnDoubleClickListener(new TextStickerView.DoubleClickCallback() {
            @Override
            public void onDoubleClick(String text, String color) {
                Bundle bundle = new Bundle();
                bundle.putString("text", text);
                bundle.putString("color", color);
                JumperUtils.JumpTo(PicturePrettyActivity.this,InputActivity.class,bundle);
                overridePendingTransition(R.anim.activity_open,0);
            }

            @Override
            public void cancelEdit() {
                cancelAllEdit(0);
            }

            @Override
            public void delThis() {
                emptyViewList();
            }

            @Override
            public void getTextMsg(String textColor, String textFamily) {
                if (textFamily == null || "".equals(textFamily)) {
                    textFamily = "默认字体";
                }
                nowColor = textColor;
                nowFamily = textFamily;
                colorAdapter.notifyDataSetChanged();
                familyAdapter.notifyDataSetChanged();
            }

            @Override
            public void addOne(String text, String color, String family, int x, int y, float orentation, float mScale, boolean isShowX) {
                addNextView(text, color, family, x, y, orentation, mScale, isShowX);
            }
        });
        rlViewRooom.addView(mTextStickerView);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelAllEdit(1);//编辑状态消息
                mTextStickerView.editStatus(true);
            }
        }, 30);
    }

    //移除没有文字的view
    private void emptyViewList() {
        // Removes stickers with null or empty text from viewList and from rlViewRooom. The
        // children are walked from the end, so a removal does not shift the ones still to visit.
        // The counts are logged either way.
        if (viewList != null && viewList.size() > 0) {
            for (Iterator<TextStickerView> it = viewList.iterator(); it.hasNext(); ) {
                TextStickerView s = it.next();
                if (s.getText() == null || s.getText().length() < 1) {
                    it.remove();
                }
            }
            for (int j = rlViewRooom.getChildCount(); j > 0; j--) {
                View textview = rlViewRooom.getChildAt(j);
                if (textview != null && textview instanceof TextStickerView) {
                    TextStickerView s = (TextStickerView) textview;
                    if (s.getText() == null || s.getText().length() < 1) {
                        rlViewRooom.removeView(textview);
                    }
                }
            }
        }
        LogUtils.e("chiq", "添加字体数量=" + viewList.size() + "布局数量" + rlViewRooom.getChildCount());
    }

    //移除
    private void emptyAllViewList() {
        // Removes every sticker from viewList and rlViewRooom and resets color and font; with no
        // stickers it does nothing, not even the reset.
        if (viewList != null && viewList.size() > 0) {
            viewList.clear();
            for (int j = rlViewRooom.getChildCount(); j > 0; j--) {
                View textview = rlViewRooom.getChildAt(j);
                if (textview != null && textview instanceof TextStickerView) {
                    rlViewRooom.removeView(textview);
                }
            }
            nowColor = "#FFFFFF";
            nowFamily = "默认字体";
            LogUtils.e("chiq", "添加字体数量=" + viewList.size() + "布局数量" + rlViewRooom.getChildCount());
        }
    }

    /**
     * Works like emptyViewList, but also removes stickers that still show the 双击输入文字 placeholder
     * while isTextEdit is true, and then resets color and font. It runs just before the text
     * snapshot.
     */
    private void emptyNoEditView() {
        if (viewList != null && viewList.size() > 0) {
            for (Iterator<TextStickerView> it = viewList.iterator(); it.hasNext(); ) {
                TextStickerView s = it.next();
                if (s.getText() == null || s.getText().length() < 1) {
                    it.remove();
                } else {
                    if (s.getText().equals("双击输入文字") && s.isTextEdit()) {
                        it.remove();
                    }
                }
            }
            for (int j = rlViewRooom.getChildCount(); j > 0; j--) {
                View textview = rlViewRooom.getChildAt(j);
                if (textview != null && textview instanceof TextStickerView) {
                    TextStickerView s = (TextStickerView) textview;
                    if (s.getText() == null || s.getText().length() < 1) {
                        rlViewRooom.removeView(textview);
                    } else {
                        if (s.getText().equals("双击输入文字") && s.isTextEdit()) {
                            rlViewRooom.removeView(textview);
                        }
                    }
                }
            }
            nowColor = "#FFFFFF";
            nowFamily = "默认字体";
            LogUtils.e("chiq", "添加字体数量=" + viewList.size() + "布局数量" + rlViewRooom.getChildCount());
        }
    }

    //关闭所有编辑设置
    private void cancelAllEdit(int model) {
        // A model of 0 takes only stickers in move mode out of edit state; any other value takes
        // all of them out.
        if (viewList != null && viewList.size() > 0) {
            for (TextStickerView s : viewList) {
                if (model == 0) {
                    if (s.isMoveMode()) {
                        s.editStatus(false);
                    }
                } else {
                    s.editStatus(false);
                }
            }
        }
    }

    /**
     * The active sticker is the first one in move mode. The result is null when none is, and the
     * color, font and text updates are then skipped.
     */
    private TextStickerView getTextStickerView() {
        for (TextStickerView s : viewList) {
            if (s.isMoveMode()) {
                return s;
            }
        }
        return null;
    }

    /**
     * Only one progress dialog exists at a time: an open one is dismissed before the new one is
     * shown.
     */
    public void showDialog(String message) {
        if (mMyProgressDialog != null) {
            mMyProgressDialog.dismiss();
            mMyProgressDialog = null;
        }
        mMyProgressDialog = new MyProgressDialog(this, false, message);
        mMyProgressDialog.show();
    }

    private void dismissDialog() {
        if (mMyProgressDialog != null) {
            mMyProgressDialog.dismiss();
            mMyProgressDialog = null;
        }
    }

    @Subscriber(tag = "InputActivityText")
    public void InputActivityText(String text) {
        if (getTextStickerView() != null) {
            // Text longer than 7 characters gets a single line break after the seventh. For
            // example, "abcdefghij" becomes "abcdefg" and "hij" on two lines, and a 20-character
            // text becomes 7 plus 13. Nothing happens when no sticker is in move mode.
            if (text.length() > 7) {
                String mm = text.substring(0, 7);
                String hh = text.substring(7, text.length());
                getTextStickerView().setText(mm + "\n" + hh,false);
            } else {
                getTextStickerView().setText(text,false);
            }
        }
    }

    @Subscriber(tag = "InputActivityColor")
    public void InputActivityColor(String color) {
        if (getTextStickerView() != null) {
            nowColor = color;
            getTextStickerView().setTextColor(nowColor);
            colorAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Set once the displayed picture has been compressed for filtering, or at start by initData;
     * while it is true, the filter tab does not compress.
     */
    private boolean isCompress = false;
    /**
     * Receives the bitmap that LoadImageUriTask loads in initData and keeps it as filterBitmap,
     * the source for filtering and for restoring.
     */
    LoadImageTask.BitmapCallBackListener bitmapCallBackListener = new LoadImageTask.BitmapCallBackListener() {
        @Override
        public void getBitmap(Bitmap bitmap) {
            filterBitmap = bitmap;
        }
    };
}
