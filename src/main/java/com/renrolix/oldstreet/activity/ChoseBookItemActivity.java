/*
 * Lets the user pick which inner pages of a book to include, then hands the picks to the order
 * screen. initData reads the book id and the page limits from the intent extras, builds a sorted
 * set for the picks and requests the book's pages. The response fills the grid adapter and stores
 * the cover urls. Each tap goes through MyChoseItemListener, which flips the bean's selected flag
 * and adds it to or removes it from the set. Confirm checks the count against basic_page and
 * max_page, then toOrder sends covers plus the picked pages to OrderActivity as JSON.
 */
package com.renrolix.oldstreet.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.goods.OrderActivity;
import com.renrolix.oldstreet.activity.tour.ChoseItemAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.SpacesItemDecoration;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.simple.eventbus.Subscriber;

public class ChoseBookItemActivity extends SayActivity implements View.OnClickListener {


    @BindView(R.id.chose_tv_title)
    TextView choseTvTitle;
    @BindView(R.id.chose_tv_confirm)
    TextView choseTvConfirm;
    @BindView(R.id.chose_tv_hint)
    TextView choseTvHint;
    @BindView(R.id.chose_recy)
    RecyclerView choseRecy;
    private String book_id;
    private String total_item;

    /**
     * Fewest inner pages allowed, read from the extras; confirm is refused while fewer are picked.
     */
    private int basic_page;

    /**
     * Most inner pages allowed; a tap that would exceed it is refused, and confirm checks it
     * again.
     */
    private int max_page;

    private int tvGoType;
    private double page_price;
    private String mGoodsBean;

    /**
     * Page summaries shown in the grid; the listener indexes it with the adapter position, so it
     * must be the same list the adapter shows. getBookDetail replaces it with the server's list.
     */
    private List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> list;
    private ChoseItemAdapter adapter;
    private String big_frontcover_url;
    private String backcover_url;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_chose_book_item);
        choseTvTitle.setOnClickListener(this);
        choseTvConfirm.setOnClickListener(this);
        // Three cells per row.
        GridLayoutManager grid = new GridLayoutManager(this, 3);
        choseRecy.setLayoutManager(grid);
        adapter = new ChoseItemAdapter(this, list, new MyChoseItemListener());
        choseRecy.addItemDecoration(new SpacesItemDecoration(16));
        choseRecy.setAdapter(adapter);
    }

    public class MyChoseItemListener extends OnOperationAdapter {
        //点击某一内页时切换其选中状态
        @Override
        public void pack_upComment(int position) {
            super.pack_upComment(position);
            if (list != null) {
                BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean summaryBean = list.get(position);

                // The selected flag lives on the bean itself, so the adapter and this listener
                // share one source of truth for each cell's state.
                if (summaryBean.selected) {//该图是被选中状态
                    // The set's comparator never returns 0, so the set cannot find a bean by
                    // lookup; removal walks the set and matches on the stored position instead.
                    Iterator<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().position == position) {
                            iterator.remove();
                            Log.e("TAG--->", "initData: ------->删除-->" + position);
                            break;
                        }
                    }
                    list.get(position).selected = false;
                    adapter.notifyItemChanged(position);
                } else {//该图是未被选择状态
                    // Refuse a new pick once max_page beans are held; with max_page 10 and 10
                    // picked, an eleventh tap only shows a toast.
                    if (set.size() >= max_page) {
                        ToastUtils.showToast("该商品最大支持" + max_page + "内页");
                        return;
                    }
                    list.get(position).selected = true;
                    // Storing the grid index is what the comparator sorts on, so taps on cell 5
                    // and then cell 2 iterate as 2, 5.
                    list.get(position).position = position;
                    set.add(summaryBean);
                    adapter.notifyItemChanged(position);
                }
                // The button label always mirrors the current set size after a toggle.
                choseTvConfirm.setText("确定(" + set.size() + ")");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_tv_confirm:
                // Both bounds are inclusive: with basic_page 4 and max_page 10, counts 4 through
                // 10 proceed to toOrder.
                if (set.size() < basic_page) {
                    ToastUtils.showToast("该商品最小支持" + basic_page + "内页");
                } else if (set.size() > max_page) {//如果超过最大限制不能提交订单
                    ToastUtils.showToast("该商品最大支持" + max_page + "内页");
                } else {
                    toOrder();
                }
                break;
            case R.id.chose_tv_title:
                finish();
                break;
        }
    }

    private void toOrder() {
        ArrayList<LocalMedia> result = new ArrayList<>();

        // Each cover is added only when the response gave a non-empty url, so the result may hold
        // zero, one or two covers.
        if (!TextUtils.isEmpty(big_frontcover_url)) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.imgUrl = big_frontcover_url;
            result.add(localMedia);
        }

        // Pages come out in grid order, so the result is front cover, picked pages by position,
        // then back cover; three picks with both covers give five entries.
        Iterator<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> iterator = set.iterator();
        while (iterator.hasNext()) {
            BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean nextBean = iterator.next();
            Log.e("TAG--->", "initData: ------->" + nextBean.position);
            LocalMedia localMedia = new LocalMedia();
            localMedia.imgUrl = nextBean.getThumbnail_url();
            result.add(localMedia);
        }
        if (!TextUtils.isEmpty(backcover_url)) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.imgUrl = backcover_url;
            result.add(localMedia);
        }
        Log.e("TAG--->", "initData: ----size--->" + result.size());

        /**
         * 跳转到订单界面
         */
        String resultList = new Gson().toJson(result);
        Bundle bundle = new Bundle();
        bundle.putInt("tvGoType", tvGoType);
        bundle.putDouble("page_price", page_price);
        bundle.putString("mGoodsBean", mGoodsBean);
        bundle.putInt("basic_page", basic_page);
        bundle.putInt("max_page", max_page);
        // Integer.parseInt throws NumberFormatException if book_id is null or not a decimal
        // integer.
        bundle.putInt("book_id", Integer.parseInt(book_id));
        bundle.putString("resultImgList", resultList);
        JumperUtils.JumpTo(ChoseBookItemActivity.this, OrderActivity.class, bundle);
    }

    /**
     * Picked pages ordered by their grid position; created in initData.
     */
    private TreeSet<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> set;

    @Override
    protected void initData() {

        // Without extras nothing is read, the set is not created and no request is made.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();

            book_id = extras.getString("book_id");
            total_item = extras.getString("total_item");
            basic_page = extras.getInt("basic_page");
            max_page = extras.getInt("max_page");
            page_price = extras.getDouble("page_price");
            tvGoType = extras.getInt("tvGoType");
            page_price = extras.getDouble("page_price");
            mGoodsBean = extras.getString("mGoodsBean");
            choseTvHint.setText("该记忆书商品，内页范围" + basic_page + "-" + max_page + ",请挑选");
            list = new ArrayList<>();
            set = new TreeSet<>(new Comparator<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean>() {
                @Override
                public int compare(BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean o1,
                                   BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean o2) {
                    // Returns -1 when o1 comes earlier and 1 otherwise, even for equal positions,
                    // so ordering works but equality is never reported.
                    return o1.position - o2.position < 0 ? -1 : 1;
                }
            });
            getBookDetail();
        }
    }

    private void getBookDetail() {
        // The parsed result arrives in onNext; failures go to onError.
        StringHttp.getInstance().choseBookDetail(book_id, "1", total_item).subscribe(new HttpSubscriber<BookDetailsBean>() {

            @Override
            public void onNext(BookDetailsBean getMemoryBookDetailsBean) {
                if (getMemoryBookDetailsBean != null && getMemoryBookDetailsBean.getGet_memory_book_details_response() != null
                        && getMemoryBookDetailsBean.getGet_memory_book_details_response().getMemory_book_item() != null) {
                    BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean memoryBookItemBean = getMemoryBookDetailsBean.getGet_memory_book_details_response().getMemory_book_item();
                    big_frontcover_url = memoryBookItemBean.big_frontcover_url;
                    backcover_url = memoryBookItemBean.getBackcover_url();
                    // The list and adapter are replaced only when the response holds at least one
                    // page; an empty or missing page list leaves the grid as it was.
                    if (memoryBookItemBean.getMemorypage_list() != null && memoryBookItemBean.getMemorypage_list().getMemorypage_summary() != null
                            && memoryBookItemBean.getMemorypage_list().getMemorypage_summary().size() > 0) {
                        list = memoryBookItemBean.getMemorypage_list().getMemorypage_summary();
                        adapter.setData(list);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any request failure is reported to the user as an invalid book.
                ToastUtils.showToast("无效的记忆书");
            }
        });
    }

    /**
     * Closes this screen when a "goodspay" event reports payment success or entry into the pay
     * screen; other event values are ignored.
     */
    @Subscriber(tag = "goodspay")
    public void goodspay(String event) {
        if (event.equals("success")) {
            finish();
        }
        if (event.equals("in_pay_activity")) {
            finish();
        }
    }
}
