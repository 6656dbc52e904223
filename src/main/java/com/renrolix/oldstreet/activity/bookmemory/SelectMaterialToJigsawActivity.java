/*
 * Lets the user pick up to five library images or videos, fewer by the count passed in the
 * "number" extra, from a paged two-column grid, then hands the picks on as JSON. initData loads
 * page 1 through getMaterialList. Pull-to-refresh resets the page and the selection, and load-more
 * fetches the next page; each response is appended to mFile and pushed to the adapter. Grid items
 * report selection changes on the event bus under "selectMaterial" and "removeSelectList", which
 * keep mSelectMarticalList and the two count labels in step with the cap held in number. Saving
 * serializes that list and either opens BookMemorActivity or returns it as a result, depending on
 * whether a "type" extra was given.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.MaterialImageAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.MaterialPicBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.SearchJigsawDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SelectMaterialToJigsawActivity extends SayActivity {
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
    private MaterialImageAdapter mAdapter;
    /**
     * Page index sent to the server, starting at 1; refresh resets it and load-more increments it.
     */
    private int pNum = 1;
    /**
     * All items fetched so far, in page order; the same list instance is handed to the adapter
     * after each page.
     */
    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mFile = new ArrayList<>();
    @BindView(R.id.loadframe)
    LoadingFrameView loadInfo;
    @BindView(R.id.tv_select_number)
    TextView tvSelectNumber;
    @BindView(R.id.rl_select_number)
    RelativeLayout rlSelectNumber;
    /**
     * Maximum number of picks. It starts at 5 and is lowered once in initUI by the "number" extra,
     * so 2 already chosen leaves 3.
     */
    private int number = 5;
    /**
     * Value of the "type" extra; when it is empty, saving opens a new screen instead of returning
     * a result.
     */
    private String mType;
    /**
     * Current picks in the order they were made; toSave serializes this list.
     */
    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mSelectMarticalList = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_select_jigsaw);
        title.setText("选择素材");
        llAddJigsaw.setVisibility(View.GONE);
        rlSelectNumber.setVisibility(View.VISIBLE);

        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        mAdapter = new MaterialImageAdapter(this);
        mAdapter.setState(2);
        recyclerview.setAdapter(mAdapter);
        //避免图片刷新抖动
        recyclerview.setItemAnimator(null);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pNum = 1;
                // The selection is cleared along with the items, so the labels are reset to zero
                // picked and the full cap remaining before page 1 is requested again.
                mFile.clear();
                mAdapter.notifyDataSetChanged();
                mSelectMarticalList.clear();
                tvSave.setText("确定(" + mSelectMarticalList.size() + ")");
                tvSelectNumber.setText("还可选择" + (number - mSelectMarticalList.size()) + "张图片或视频");
                getJigsawList(pNum);
                // The indicator is closed at once, not when the response arrives.
                smartRefresh.finishRefresh();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pNum++;
                getJigsawList(pNum);
                // The footer closes after a one-second delay, whether or not the request has
                // finished.
                smartRefresh.finishLoadMore(1000);
            }
        });

        int aleadySelectNumber = getIntent().getIntExtra("number", 0);
        mType = getIntent().getStringExtra("type");
        // A value of 5 or more drives number to zero or below, so selectnumber then refuses every
        // new pick.
        if (aleadySelectNumber > 0) {
            number = number - aleadySelectNumber;
            tvSelectNumber.setText("还可选择" + number + "张图片或视频");
        }
    }

    @Override
    protected void initData() {

        getJigsawList(pNum);

    }

    private void getJigsawList(int pg) {
        // Requests page pg with 20 items per page. A null at any level of the response leaves the
        // screen unchanged.
        StringHttp.getInstance().getMaterialList(pg + "", "20", "")
                .subscribe(new HttpSubscriber<MaterialPicBean>() {
                    @Override
                    public void onNext(MaterialPicBean materialPicBean) {
                        if (materialPicBean != null) {
                            if (materialPicBean.getFind_user_file_library_response() != null) {
                                if (materialPicBean.getFind_user_file_library_response().getFiles() != null) {
                                    if (materialPicBean.getFind_user_file_library_response().getFiles().getFile() != null) {
                                        if (materialPicBean.getFind_user_file_library_response().getFiles().getFile().size() > 0) {
                                            // A non-empty page is appended, and the whole
                                            // accumulated list is handed to the adapter again.
                                            loadInfo.delayShowContainer(true);

                                            mFile.addAll(materialPicBean.getFind_user_file_library_response().getFiles().getFile());
                                            mAdapter.setData(mFile);

                                        } else if (mFile != null && mFile.size() > 0) {

                                            // An empty page while items are already shown means
                                            // the end of the list was reached.
                                            ToastUtils.showToast("暂无更多");

                                        } else {

                                            // An empty first page shows the empty state; tapping
                                            // it opens SelectMaterialActivity with materialtype 1
                                            // and closes this screen.
                                            loadInfo.setNoInfo("");
                                            loadInfo.setNoShown(true);
                                            loadInfo.setNoIcon(R.drawable.icon_empty_show);

                                            loadInfo.setUpdateShow(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("materialtype", 1);
                                                    JumperUtils.JumpTo(SelectMaterialToJigsawActivity.this, SelectMaterialActivity.class, bundle);
                                                    finish();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Every bound click lands here; ll_add_jigsaw is hidden in initUI and has no action.
     */
    @OnClick({R.id.title, R.id.tv_save, R.id.ll_add_jigsaw, R.id.iv_search_jigsaw})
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
            case R.id.iv_search_jigsaw:
                //搜索素材
                new SearchJigsawDialog(SelectMaterialToJigsawActivity.this).show();
                break;
        }
    }

    private void toSave() {
        // Nothing is sent unless at least one item is picked.
        if (mSelectMarticalList != null && mSelectMarticalList.size() > 0) {
            if (TextUtils.isEmpty(mType)) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("imginfo", new Gson().toJson(mSelectMarticalList));
                JumperUtils.JumpTo(this, BookMemorActivity.class, bundle);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                intent.putExtra("imginfo", new Gson().toJson(mSelectMarticalList));
                // Result code 1000 carries the extras type 2 and imginfo, the JSON of the picked
                // beans.
                setResult(1000, intent);
                finish();
            }

        } else {
            ToastUtils.showToast("请选择素材");
        }
    }

    /**
     * Receives the bean whose isSelect already carries the new state. The cap is checked against
     * the size before this event is applied. At the cap, a newly selected bean is reset to
     * unselected and the grid redrawn, and the list is left as it is.
     */
    @Subscriber(tag = "selectMaterial")
    public void selectnumber(MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean bean) {
        // Example with number 5: with four picked, a fifth selection is added and the label shows
        // 0 remaining. A sixth is refused, while any deselection still goes through.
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
     * Any event under "updateTimeaxis" closes this screen; the string itself is not read.
     */
    @Subscriber(tag = "updateTimeaxis")
    public void updateTimeaxis(String t) {
        finish();
    }

    /**
     * 取消选中
     *
     * @param fileBean
     */
    @Subscriber(tag = "removeSelectList")
    public void removeSelectList(MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean fileBean) {
        // Removal matches by equals. A bean not in the list leaves the list unchanged, but the
        // labels are still rewritten.
        if (mSelectMarticalList != null && mSelectMarticalList.size() > 0) {
            mSelectMarticalList.remove(fileBean);
            tvSave.setText("确定(" + mSelectMarticalList.size() + ")");
            tvSelectNumber.setText("还可选择" + (number - mSelectMarticalList.size()) + "张图片或视频");
        }
    }
}
