/*
 * Lists border templates from a paged server call in a three-column grid, lets the user mark one
 * and returns the chosen one to the caller. initUI builds the grid spacing and the refresh and
 * load-more handlers. initData reads the preselected templateId and loads the first page, and
 * getBorderList appends each page to mTemplateList, which the adapter reads directly. pageNum,
 * totalPage and templateId are shared by network callbacks, refresh handlers and the adapter's
 * click listeners.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.UiUtil;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreBorderActivity extends SayActivity {

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.border_recycler)
    RecyclerView borderRecycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList = new ArrayList<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean>();

    private BorderAdapter adapter;

    /**
     * Id of the highlighted template, taken from the intent extra or -1, and changed by tapping a
     * cell's image.
     */
    private int templateId = -1;
    private int pageNum = 1;
    /**
     * Page count derived from the first page's total_item at ten items per page; load-more stops
     * once pageNum reaches it.
     */
    private int totalPage;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_more_border);
        borderRecycler.setHasFixedSize(true);
        int paddingTop = UiUtil.dip2px(this, 7);
        int padding = getPadding();
        borderRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Spreads the spare width padding over three columns so each cell loses 2/3 of it
                // and every gap between columns equals padding. With padding 33: column 0 gets
                // left 0, right 22; column 1 gets 11 and 11; column 2 gets 22 and 0, so both gaps
                // are 33. Positions 0 to 2 also get paddingTop.
                int index = parent.getChildLayoutPosition(view);
                if (index < 3){
                    outRect.top = paddingTop;
                }
                int i = index % 3;
                outRect.left = i * padding / 3;
                outRect.right = padding - (i + 1) * padding / 3;

            }
        });
        borderRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        ((SimpleItemAnimator)borderRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new BorderAdapter();
        borderRecycler.setAdapter(adapter);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resets to page 1 before fetching so the response recomputes totalPage and
                // refills the cleared list from the start.
                pageNum = 1;
                mTemplateList.clear();
                adapter.notifyDataSetChanged();
                getBorderList();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no pages left, the no-more-data state is shown after one second instead of
                // fetching.
                if (pageNum >= totalPage){
                    smartRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                } else {
                    // pageNum is raised before the request; onError lowers it again if the request
                    // fails.
                    pageNum++;
                    getBorderList();
                }
            }
        });
    }

    private int getPadding(){
        // Spare horizontal space left after a 20dp margin and three 106dp cells, halved. For
        // example, on a 1080px display where 20dp is 60px and 106dp is 318px: (1080 - 60 - 954) /
        // 2 = 33.
        return (UiUtil.getDisplayWidth(this) - UiUtil.dip2px(this,20)- UiUtil.dip2px(this, 106) * 3) / 2;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Preselects the template the caller passes; without the extra, templateId stays -1.
            templateId = getIntent().getIntExtra("templateId", -1);
        }
        getBorderList();
    }

    private void getBorderList() {
        StringHttp.getInstance().getBorderList(pageNum + "", 1 + "")
         .subscribe(new HttpSubscriber<TemplateListsBean>() {
             @Override
             public void onNext(TemplateListsBean response) {

                 // A response missing any level of this chain adds nothing, but the refresh and
                 // load-more indicators below are still closed.
                 if (response != null && response.getGet_emplate_list_response() != null && response.getGet_emplate_list_response().getTemplate_list() != null && response.getGet_emplate_list_response().getTemplate_list().getTemplate_summary() != null) {
                     // totalPage is set only from the first page. At ten per page, total 25 gives
                     // 2 + 1 = 3 pages, total 20 gives exactly 2, and total 0 counts as 1 page so
                     // load-more ends at once.
                     if (pageNum == 1){
                         int total = response.getGet_emplate_list_response().getTotal_item();
                         int curpage = total / 10;
                         if (total > 0 && total % 10 == 0) {
                             totalPage = curpage;
                         } else if(total == 0){
                             totalPage = 1;
                         } else if (total > 0 && total % 10 != 0) {
                             totalPage = curpage + 1;
                         }
                     }
                     for (TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean d : response.getGet_emplate_list_response().getTemplate_list().getTemplate_summary()) {

                         mTemplateList.add(d);
                     }
                     adapter.notifyDataSetChanged();
                 }

                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore(1000);
             }

             @Override
             public void onError(Throwable e) {
                 super.onError(e);
                 // Undoes the increment from onLoadMore so the next load-more asks for the same
                 // page again; failing on page 3 leaves pageNum at 2, and page 1 is never lowered.
                 if (pageNum > 1) {
                     pageNum--;
                 }
                 smartRefresh.finishRefresh();
                 smartRefresh.finishLoadMore(1000);
             }
         });

    }


    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Adapter over mTemplateList; the highlight is recomputed on every bind by comparing each
     * item's id with templateId.
     */
    class BorderAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new ModelHolder(LayoutInflater.from(MoreBorderActivity.this).inflate(R.layout.item_pretty_more_border, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ModelHolder modelHolder = (ModelHolder) holder;

            // The matching cell gets the cff4800 background and shows its use label; all others
            // get cededed and hide it, so only the highlighted cell can return a result.
            if (mTemplateList.get(position).getTemplate_id() == templateId) {

                modelHolder.background.setBackgroundColor(getResources().getColor(R.color.cff4800));
                modelHolder.mTVUseIcon.setVisibility(View.VISIBLE);
            } else {

                modelHolder.background.setBackgroundColor(getResources().getColor(R.color.cededed));
                modelHolder.mTVUseIcon.setVisibility(View.GONE);
            }

            modelHolder.mTVUseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The template goes back under "border_entity" with result code 1131, so the
                    // caller must read that key and code; the cast throws if the bean is not
                    // Serializable.
                    intent.putExtra("border_entity", (Serializable) mTemplateList.get(position));
                    setResult(1131,intent);
                    finish();
                }
            });

            if (mTemplateList.get(position).isnew){
                modelHolder.mIvNew.setVisibility(View.VISIBLE);
            }else {
                modelHolder.mIvNew.setVisibility(View.GONE);
            }

            FrescoUtils.loadImage(mTemplateList.get(position).getResult_image(), modelHolder.mSdv);

            modelHolder.mSdv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    templateId = mTemplateList.get(position).getTemplate_id();// 点了哪个 ,就把哪个的ID收集起来
                    // Redraws every cell so the previously highlighted one loses its color and use
                    // label.
                    BorderAdapter.this.notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            return mTemplateList.size();
        }

        class ModelHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_new)
            ImageView mIvNew;
            @BindView(R.id.sdv_img)
            SimpleDraweeView mSdv;
            @BindView(R.id.tv_use)
            TextView mTVUseIcon;
            @BindView(R.id.background)
            RTextView background;
            /**
             * Binds the four annotated fields from this cell's own item view rather than the
             * activity window.
             */
            public ModelHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
