/*
 * Lets the user pick up to five items, fewer by the "number" extra, from a fixed list passed in as
 * JSON under "roadresource". The picks are passed on in the same shape that
 * SelectMaterialToJigsawActivity sends. initData decodes that extra into FileBean items and hands
 * them to RoadResImgAdapter. Selection events under "selectMaterial" and "removeSelectList" keep
 * mSelectMarticalList and the count labels within the cap. On save, each picked FileBean is
 * converted into a MaterialPicBean file bean, and the list is sent as JSON either to
 * BookMemorActivity or back to the caller, chosen by the "type" extra.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.RoadResImgAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.model.FileBean;
import com.renrolix.oldstreet.model.bean.MaterialPicBean;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SelectRoadResToJigsawActivity extends SayActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_add_jigsaw)
    LinearLayout llAddJigsaw;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private RoadResImgAdapter mAdapter;
    private int pNum = 1;
    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mFile;
    @BindView(R.id.loadframe)
    LoadingFrameView loadInfo;
    @BindView(R.id.tv_select_number)
    TextView tvSelectNumber;
    @BindView(R.id.rl_select_number)
    RelativeLayout rlSelectNumber;
    /**
     * Cap on picks: 5, lowered once by the "number" extra, so 1 already chosen leaves 4.
     */
    private int number = 5;
    private String mType;
    /**
     * Picked items, of the FileBean type the adapter shows, in pick order.
     */
    private List<FileBean> mSelectMarticalList = new ArrayList<>();
    @BindView(R.id.iv_search_jigsaw)
    ImageView ivSearchJigsaw;
    /**
     * Converted picks that toSave fills and serializes.
     */
    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mResult = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_select_jigsaw);
        // Search is not offered here, so the icon is hidden and onViewClicked has no case for it.
        ivSearchJigsaw.setVisibility(View.GONE);
        title.setText("选择素材");
        llAddJigsaw.setVisibility(View.GONE);
        rlSelectNumber.setVisibility(View.VISIBLE);

        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        mAdapter = new RoadResImgAdapter(this);
        recyclerview.setAdapter(mAdapter);
        //避免图片刷新抖动
        recyclerview.setItemAnimator(null);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pNum = 1;
                smartRefresh.finishRefresh();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pNum++;
                smartRefresh.finishLoadMore(1000);
            }
        });
        int aleadySelectNumber = getIntent().getIntExtra("number", 0);
        mType = getIntent().getStringExtra("type");
        if (aleadySelectNumber > 0) {
            number = number - aleadySelectNumber;
            tvSelectNumber.setText("还可选择" + number + "张图片或视频");
        }
    }

    @Override
    protected void initData() {
        String roadresource = getIntent().getStringExtra("roadresource");
        // Gson returns null for a missing extra, which falls through to the empty state below.
        List<FileBean> mList = new Gson().fromJson(roadresource, new TypeToken<List<FileBean>>() {
        }.getType());
        // No request is made; the grid shows only what the extra carried.
        if (mList != null && mList.size() > 0) {
            loadInfo.delayShowContainer(true);
            mAdapter.setData(mList);
        } else {
            loadInfo.setNoShown(true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clicking the title closes the screen and save sends the picks on; ll_add_jigsaw, hidden in
     * initUI, does nothing.
     */
    @OnClick({R.id.title, R.id.tv_save, R.id.ll_add_jigsaw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                finish();
                break;
            case R.id.tv_save://保存
                toSave();
                break;

            case R.id.ll_add_jigsaw:
                break;
        }
    }

    private void toSave() {
        if (mSelectMarticalList != null && mSelectMarticalList.size() > 0) {

            for (int i = 0; i < mSelectMarticalList.size(); i++) {
                MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean fileBean = new MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean();
                // Fields are mapped across the two bean types: id becomes file_id, file_uid
                // becomes file_url, and file_ext is copied.
                fileBean.setFile_id(mSelectMarticalList.get(i).getId());
                // File type 3 is sent as "mp4"; every other value is sent as "img".
                if (mSelectMarticalList.get(i).getFile_type() == 3) {
                    fileBean.setFile_type("mp4");

                } else fileBean.setFile_type("img");
                fileBean.setFile_url(mSelectMarticalList.get(i).getFile_uid());
                fileBean.file_ext = mSelectMarticalList.get(i).getFile_ext();
                mResult.add(fileBean);
            }

            // With no "type" extra, BookMemorActivity is opened; otherwise the JSON returns to the
            // caller with result code 1000.
            if (TextUtils.isEmpty(mType)) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("imginfo", new Gson().toJson(mResult));
                JumperUtils.JumpTo(this, BookMemorActivity.class, bundle);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                intent.putExtra("imginfo", new Gson().toJson(mResult));
                setResult(1000, intent);
                finish();
            }

        } else {
            ToastUtils.showToast("请选择素材");
        }
    }

    @Subscriber(tag = "selectMaterial")
    public void selectnumber(FileBean bean) {

        // A pick is accepted only while fewer than number items are selected; a deselection is
        // always accepted. With number 3 and three picked, a fourth is refused, its flag is
        // cleared and the grid is redrawn so it shows unchecked.
        if (mSelectMarticalList.size() < number || !bean.isSelect) {
            if (bean.isSelect) {
                mSelectMarticalList.add(bean);
            } else mSelectMarticalList.remove(bean);
            tvSave.setText("确定(" + mSelectMarticalList.size() + ")");
            tvSelectNumber.setText("还可选择" + (number - mSelectMarticalList.size()) + "张图片或视频");
        } else {
            ToastUtils.showToast("已达可选最大值");
            bean.isSelect = false;
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 取消选中
     *
     * @param fileBean
     */
    @Subscriber(tag = "removeSelectList")
    public void removeSelectList(FileBean fileBean) {
        // Matching uses equals. An absent bean leaves the list as it is, though the labels are
        // still rewritten.
        if (mSelectMarticalList != null && mSelectMarticalList.size() > 0) {
            mSelectMarticalList.remove(fileBean);
            tvSave.setText("确定(" + mSelectMarticalList.size() + ")");
            tvSelectNumber.setText("还可选择" + (number - mSelectMarticalList.size()) + "张图片或视频");
        }
    }
}
