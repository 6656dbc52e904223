/*
 * Shows a finished jigsaw image whose address, ids and content arrive as intent extras, lets the
 * user add a description of up to 200 characters, and publishes it to the jigsaw square. Below the
 * image, a two-column staggered list pages through other jigsaws of the same template. initData
 * wires the listeners, builds the adapter and fetches page 1. getJigsawList appends each page to
 * mList, and the adapter is given that same list. The page cursor pNum is shared by refresh,
 * load-more, error retry and the "tour_refresh" event hook. The bound views come from the
 * ButterKnife call in onCreate, so code that touches them relies on that binding having run.
 */
package com.renrolix.oldstreet.activity.jigsaw;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.pretty.PicturePrettyActivity;
import com.renrolix.oldstreet.adapter.MyJigsawListAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.JigsawSquareListBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.view.MyItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SaveUpdateJigsawActivity extends SayActivity {

    @BindView(R.id.tv_pic_name)
    TextView tvPicName;
    @BindView(R.id.tv_save_jigsaw)
    TextView tvSaveJigsaw;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.tv_to_jigsaw)
    TextView tvToJigsaw;
    @BindView(R.id.to_meihua_pic)
    TextView toMeihuaPic;
    @BindView(R.id.et_desc)
    EditText etDesc;

    @BindView(R.id.more_recyclerview)
    RecyclerView moreRecyclerview;
    @BindView(R.id.tv_to_share_square)
    TextView tvToShareSquare;

    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.myScrollView)
    ScrollView myScrollView;
    /**
     * An empty mJigsawId together with a non-empty piccontent makes shareSquare take the
     * first-save path instead of re-sharing an existing jigsaw.
     */
    private String mJigsawId;
    private String mUrl;
    /**
     * Sent both as the list filter in getJigsawList and as a save argument in shareSquare.
     */
    private String templateid;
    private TextView mTvLike;
    private ImageView mIvLike;
    private String piccontent;

    /**
     * One-based page number, sent to the server as a string. Refresh, error retry and the event
     * hook reset it to 1, and each load-more adds one.
     */
    private int pNum = 1;
    /**
     * Holds every page loaded so far and is the same instance handed to the adapter. Clearing it
     * empties what the adapter shows once the adapter is notified.
     */
    private List<JigsawSquareListBean.GetSpellImageResponseBean.SpellImageListBean.SpellImageSummaryBean> mList = new ArrayList<>();
    private MyJigsawListAdapter mMyJigsawListAdapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_save_update_jigsaw);
    }

    @Override
    protected void initData() {
        mJigsawId = getIntent().getStringExtra("jigsaw_id");
        mUrl = getIntent().getStringExtra("jigsaw_url");
        templateid = getIntent().getStringExtra("template_id");
        piccontent = getIntent().getStringExtra("piccontent");

        FrescoUtils.loadImage(mUrl, sdvImg);

        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 200 characters is cut to its first 200. The setText call re-enters
                // this watcher, but the length is then exactly 200, so it does not loop. For
                // example, pasting 250 characters leaves 200 with the cursor at position 200.
                if(!TextUtils.isEmpty(s.toString()) && s.toString().length() > 200){
                    etDesc.setText(s.toString().substring(0,200));
                    etDesc.setSelection(etDesc.getText().toString().length());
                    ToastUtils.showToast("最多只能输入200字");
                }
            }
        });

        // Lets the description box scroll its own text inside the outer ScrollView and the refresh
        // layout; see SolveEditTextScrollClash.
        etDesc.setOnTouchListener(new SolveEditTextScrollClash(etDesc));

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 and notifies the adapter before fetching, so old rows vanish at
                // once. finishRefresh runs right after the request starts and does not wait for
                // the response.
                pNum = 1;
                mList.clear();
                mMyJigsawListAdapter.notifyDataSetChanged();
                getJigsawList();
                smartRefresh.finishRefresh();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before fetching. The indicator is closed immediately, and
                // the end of data is signalled from getJigsawList when a page comes back empty.
                pNum++;
                getJigsawList();
                smartRefresh.finishLoadMore();
            }
        });

        // Two vertical columns of varying height, separated by a 10-unit decoration in the given
        // colour.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        moreRecyclerview.setLayoutManager(manager);
        MyItemDecoration decoration = new MyItemDecoration(this, 10, getResources().getColor(R.color.cF5F5F5));
        moreRecyclerview.addItemDecoration(decoration);
        mMyJigsawListAdapter = new MyJigsawListAdapter(this, mList);
        moreRecyclerview.setAdapter(mMyJigsawListAdapter);

        // Initial load of page 1.
        getJigsawList();


    }

    /**
     * Requests page pNum for this template and appends the results to mList. An empty response
     * switches the loading frame to its empty state when nothing has been loaded yet; otherwise it
     * marks the list as having no more data.
     */
    private void getJigsawList() {
        StringHttp.getInstance().getjigsawList("" + pNum, "", templateid, "1").subscribe(new HttpSubscriber<JigsawSquareListBean>() {
            @Override
            public void onNext(JigsawSquareListBean jigsawSquareListBean) {
                // A null at any step of the response chain is handled exactly like an empty page.
                if(jigsawSquareListBean != null && jigsawSquareListBean.getGet_spell_image_response() != null && jigsawSquareListBean.getGet_spell_image_response().getSpell_image_list() != null
                        && jigsawSquareListBean.getGet_spell_image_response().getSpell_image_list().getSpell_image_summary() != null){
                    List<JigsawSquareListBean.GetSpellImageResponseBean.SpellImageListBean.SpellImageSummaryBean> spell_image_summary = jigsawSquareListBean.getGet_spell_image_response().getSpell_image_list().getSpell_image_summary();
                    if(spell_image_summary != null && spell_image_summary.size() > 0){
                        // Reveals the list container before appending, then hands the adapter the
                        // whole accumulated list, not just the new page.
                        loadframe.delayShowContainer(true);
                        mList.addAll(spell_image_summary);
                        mMyJigsawListAdapter.setData(mList);
                    }else{
                        //接口返回没有数据
                        if(mList.size() == 0){
                            loadframe.setNoInfo("暂无其他拼图");
                            loadframe.setNoShown(true);
                        }else{
                            // Earlier pages exist, so an empty page means the end. For example, if
                            // pages 1 and 2 held items and page 3 is empty, load-more is switched
                            // off here.
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                }else {
                    //接口返回没有数据
                    if(mList.size() == 0){
                        loadframe.setNoInfo("暂无其他拼图");
                        loadframe.setNoShown(true);
                    }else{
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Replaces the content with an error view. Tapping it restarts from page 1 with an
                // empty list.
                loadframe.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pNum = 1;
                        mList.clear();
                        getJigsawList();
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_pic_name, R.id.tv_save_jigsaw, R.id.tv_to_jigsaw, R.id.to_meihua_pic, R.id.tv_to_share_square})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pic_name:
                finish();
                break;
            case R.id.tv_save_jigsaw:
                // Posts an empty string under the "toMain" tag for any subscriber elsewhere, then
                // closes this screen.
                EventBus.getDefault().post("", "toMain");
                finish();
                break;
            case R.id.tv_to_jigsaw:

                EventBus.getDefault().post("", "toMain");
                // JigsawNewActivity receives a button label and an event tag through these two
                // keys.
                Bundle bundle = new Bundle();
                bundle.putString("btnName", "开始拼图");
                bundle.putString("eventTag", "toJiasaw");
                JumperUtils.JumpTo(this, JigsawNewActivity.class, bundle);
                finish();
                break;
            case R.id.to_meihua_pic:
                JumperUtils.JumpTo(this, PicturePrettyActivity.class);
                break;
            case R.id.tv_to_share_square://发布到拼图广场
                // The login source is set to 1 before the check. shareSquare runs only when
                // checkLoginState returns true; otherwise this handler does nothing further.
                BaseApplication.getInstance().setLoginSource(1);
                if(BaseApplication.getInstance().checkLoginState()){
                    shareSquare();
                }
                break;
        }
    }
    
    /**
     * 拼图广场
     */
    private void shareSquare() {
        // A non-empty piccontent with no jigsaw id saves a new jigsaw from templateid, mUrl and
        // piccontent. Any other combination re-shares the existing mJigsawId with the current
        // description text.
        if(!TextUtils.isEmpty(piccontent) && TextUtils.isEmpty(mJigsawId)){//第一次分享执行
            StringHttp.getInstance().toSaveJigsaw(templateid, "", mUrl, piccontent, true).subscribe(new HttpSubscriber<PackResponse>() {
                @Override
                public void onNext(PackResponse packResponse) {
                    if(packResponse != null && packResponse.number_result_response != null && packResponse.number_result_response.number_result != null){
                        // number_result is parsed as an integer. A value above 0 shows a success
                        // toast, posts "toMain" and closes the screen. Zero or a negative value
                        // shows an error toast, and a null field anywhere in the chain shows
                        // nothing.
                        if(Integer.parseInt(packResponse.number_result_response.number_result) > 0){
                            ToastUtils.showToast("分享成功");
                            EventBus.getDefault().post("", "toMain");
                            finish();
                        }else{
                            ToastUtils.showToast("接口错误");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.showToast("服务器异常");
                }
            });
        }else {//已经分享过，再次分享
            // Sends the existing jigsaw id with the description typed in etDesc. The result is
            // judged by the same number_result rule as the first-save path.
            StringHttp.getInstance().toShareSquare(mJigsawId, etDesc.getText().toString()).subscribe(new HttpSubscriber<PackResponse>() {
                @Override
                public void onNext(PackResponse packResponse) {
                    if(packResponse != null && packResponse.number_result_response != null && packResponse.number_result_response.number_result != null){
                        if(Integer.parseInt(packResponse.number_result_response.number_result) > 0){
                            ToastUtils.showToast("分享成功");
                            EventBus.getDefault().post("", "toMain");
                            finish();
                        }else{
                            ToastUtils.showToast("接口错误");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.showToast("服务器异常");
                }
            });

        }

    }
    /**
     * Event-bus hook. A true "tour_refresh" clears the list and tells the adapter before reloading,
     * so old items are not drawn while page 1 loads; false is ignored, as the tour lists do.
     */
    @Subscriber(tag = "tour_refresh")
    public void refresh(boolean isRefresh){
        if (!isRefresh) {
            return;
        }
        pNum = 1;
        mList.clear();
        mMyJigsawListAdapter.notifyDataSetChanged();
        getJigsawList();
    }

    /**
     * Touch listener that lets the description box scroll its own text when the text is taller
     * than the box, by stopping the outer ScrollView and the refresh layout from taking the drag.
     */
    public class SolveEditTextScrollClash implements View.OnTouchListener {
        private EditText editText;

        public SolveEditTextScrollClash(EditText editText) {
            this.editText = editText;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            if (view.getId() == this.editText.getId()) {

                // While the text can scroll, the parent is told not to intercept touches and
                // pull-to-refresh and load-more are disabled. ACTION_UP restores all three.
                // Returning false leaves the EditText's own touch handling in place.
                if (canVerticalScroll(this.editText)) {
                    myScrollView.requestDisallowInterceptTouchEvent(true);
                    smartRefresh.setEnableRefresh(false);
                    smartRefresh.setEnableLoadMore(false);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        myScrollView.requestDisallowInterceptTouchEvent(false);
                        smartRefresh.setEnableRefresh(true);
                        smartRefresh.setEnableLoadMore(true);
                    }
                }
            }

            return false;
        }

        private boolean canVerticalScroll(EditText editText) {
            int scrollY = editText.getScrollY();
            // The scroll range is the full text layout height minus the visible content height,
            // which is the view height less the top and bottom compound padding. For example, text
            // 500 px tall in a 300 px view with 20 px padding on each side gives a visible 260 and
            // a range of 240. Text only 200 px tall gives a range of -60, and with scrollY at 0
            // both tests fail, so the method returns false.
            int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop()-editText.getCompoundPaddingBottom());
            if (scrollRange == 0) {
                return false;
            } else {
                return scrollY > 0 || scrollY < scrollRange - 1;
            }
        }
    }

}
