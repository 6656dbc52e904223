/*
 * Lists the user's memory books in a paged two-column grid and routes the chosen book toward
 * printing for a goods order. The order's type, price, page limits and goods JSON arrive in the
 * launching intent's extras. initData reads the extras and loads page 1. Pull-to-refresh and
 * load-more move the page counter and call getBookList, which fills the one list the adapter
 * shows. A tap on a book compares its page count with max_page and basic_page, then opens page
 * selection, offers to add pages, or asks whether to print part or all of it. Whole printing
 * fetches the book's details and passes an ordered image list to OrderActivity.
 */
package com.renrolix.oldstreet.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.renrolix.oldstreet.activity.bookmemory.CreatbookmemoryNameActivity;
import com.renrolix.oldstreet.activity.bookmemory.CreateBookActivity;
import com.renrolix.oldstreet.activity.goods.OrderActivity;
import com.renrolix.oldstreet.adapter.ChoseBookAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.model.bean.BookListBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.common.CommonDialog;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 用来打印时的
 */
public class ChosePrintBookActivity extends SayActivity implements View.OnClickListener {


    /**
     * Assigned by ChosePrintBookActivity_ViewBinding from the layout ids, and set back to null by
     * its unbind.
     */
    @BindView(R.id.chose_tv_title)
    TextView choseTvTitle;
    @BindView(R.id.chose_recy)
    RecyclerView choseRecy;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * One instance, created in initUI and handed to the adapter, so getBookList's changes reach
     * the grid through setData. Grid position p maps to lists[p - 1], because position 0 is the
     * create-a-book entry.
     */
    private ArrayList<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> lists = null;

    /**
     * One-based page number sent to the server. Load-more raises it before the request, and a
     * failed request lowers it again.
     */
    private int pNum = 1;

    private ChoseBookAdapter adapter;

    /**
     * These five values are copied from the intent extras in initData and passed unchanged into
     * every bundle sent to the next screen. When the extras are missing they stay 0, 0.0 or null.
     */
    private int max_page;
    private int basic_page;
    private int tvGoType;
    private double page_price;
    private String mGoodsBean;

    @Override
    protected void initUI() {

        setContentView(R.layout.activity_chose_print_book);

        // Must exist before the adapter is built, because the adapter receives this exact
        // instance.
        lists = new ArrayList<>();

        choseTvTitle.setOnClickListener(this);

        // Two columns, so books are laid out in pairs after the create entry.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        choseRecy.setLayoutManager(manager);
        adapter = new ChoseBookAdapter(this, lists, new MyChoseItemListener());
        choseRecy.setAdapter(adapter);


        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes getBookList's onNext clear the old entries before it
                // adds the new ones.
                pNum = 1;
                getBookList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so getBookList asks for the next page. onError rolls
                // it back so a retry asks for the same page.
                pNum++;
                getBookList();
            }
        });
    }

    /**
     * Adapter callback for item taps. Only pack_upComment is overridden, and it still calls the
     * base version first.
     */
    public class MyChoseItemListener extends OnOperationAdapter {
        /**
         * 点击条目: 第0项新建记忆书, 其余为选择已有的记忆书
         *
         * @param position
         */
        @Override
        public void pack_upComment(int position) {
            super.pack_upComment(position);
            if (position == 0) {
                JumperUtils.JumpTo(ChosePrintBookActivity.this, CreatbookmemoryNameActivity.class);
            } else {
                // 已经选择了哪本书
                getBookFirst(position);
            }
        }
    }

    /**
     * Picks the next screen from the book's page count. Example with max_page 100 and basic_page
     * 20: 120 pages opens ChoseBookItemActivity. 15 pages shows a dialog saying 5 more pages are
     * needed. 50 pages, or exactly 100, asks whether to print part or all.
     */
    private void getBookFirst(int position) {

        // Only an empty list is rejected here. The position must still be between 1 and
        // lists.size() for the lookup below to succeed.
        if (lists == null || lists.size() <= 0) {
            return;
        }

        // Subtracts one because grid position 0 is the create entry, not a book.
        final BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean bean = lists.get(position - 1);

        int page_total_item = bean.getPage_total_item();
        // 如果选择的书的page_total_item>max_page
        if (page_total_item > max_page) {
            // 没有封底时提示出错
            if (TextUtils.isEmpty(bean.getBackcover_url())) {
                // A book over the page limit must have a back cover before pages can be chosen.
                // Without one, nothing opens.
                ToastUtils.showToast("此记忆书有误");
                return;
            }

            // book_id and total_item are put as strings here, while getBookDetail puts book_id as
            // an int under the same key.
            Bundle result = new Bundle();
            result.putInt("tvGoType", tvGoType);
            result.putDouble("page_price", page_price);
            result.putString("mGoodsBean", mGoodsBean);
            result.putString("book_id", String.valueOf(bean.getBook_id()));
            result.putString("total_item", String.valueOf(bean.getPage_total_item()));
            result.putInt("basic_page", basic_page);
            result.putInt("max_page", max_page);

            JumperUtils.JumpTo(ChosePrintBookActivity.this, ChoseBookItemActivity.class, result);
            //跳转新的页面,选择书页进行打印
        } else {
            // 如果选择书的page_total_item<basic_page
            if (page_total_item < basic_page) {
                // Shortens the name for the dialog text, for example "ABCDEFGH" becomes
                // "ABCDEF...". Names of six or fewer characters, and empty ones, are used as they
                // are.
                String book_name = bean.getBook_name();
                if (!TextUtils.isEmpty(book_name) && book_name.length() > 6) {
                    book_name = book_name.substring(0, 6) + "...";
                }
                // 该商品最少n页(basic_page)，您的记忆书[book_name]还需添加m页
                new CommonDialog.CommonDialogBuilder(ChosePrintBookActivity.this)
                        .content("该商品书页至少" + basic_page + "页,您的记忆书【" + book_name + "】还需添加" + (basic_page - bean.getPage_total_item()) + "页")
                        .confrim("换一本打印").cancle("前去添加").create().show(new CommonDialog.OnDialogChoseListener() {
                    @Override
                    public void isConfirm(boolean isConfirm) {
                        if (!isConfirm) {
                            // Only the cancel button ("前去添加") acts: it opens CreateBookActivity in
                            // edit mode for this book. The confirm button ("换一本打印") just closes
                            // the dialog so another book can be picked.
                            Bundle bundle = new Bundle();
                            bundle.putString("bookid", "" + bean.getBook_id());
                            bundle.putString("bookname", "");
                            bundle.putString("type", "edit");
                            JumperUtils.JumpTo(ChosePrintBookActivity.this, CreateBookActivity.class, bundle);
                        }
                    }
                });
                //如果选择的书页大于等于基本页数
            } else {
                // 整体打印或部分打印
                new CommonDialog.CommonDialogBuilder(ChosePrintBookActivity.this)
                        .content("是否选择部分书页进行打印?")
                        .confrim("部分打印").cancle("整体打印").create().show(new CommonDialog.OnDialogChoseListener() {
                    @Override
                    public void isConfirm(boolean isConfirm) {
                        // 点击确认部分打印,打印部分书页
                        if (isConfirm) {

                            // Partial printing needs the same back-cover check as the
                            // over-the-limit branch before opening page selection.
                            if (TextUtils.isEmpty(bean.getBackcover_url())) {
                                ToastUtils.showToast("此记忆书有误");
                                return;
                            }

                            Bundle result1 = new Bundle();
                            result1.putInt("tvGoType", tvGoType);
                            result1.putDouble("page_price", page_price);
                            result1.putString("mGoodsBean", mGoodsBean);
                            result1.putString("book_id", String.valueOf(bean.getBook_id()));
                            result1.putString("total_item", String.valueOf(bean.getPage_total_item()));
                            result1.putInt("basic_page", basic_page);
                            result1.putInt("max_page", max_page);

                            JumperUtils.JumpTo(ChosePrintBookActivity.this, ChoseBookItemActivity.class, result1);
                            //跳转新的页面,选择书页进行打印
                            // 点击取消为整体打印
                        } else {

                            // The cancel button ("整体打印") prints the whole book. That needs the
                            // full page list, so the details are fetched first.
                            getBookDetail(bean);
                        }
                    }
                });
            }
        }
    }

    // 记忆书详情
    private void getBookDetail(final BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean bean) {
        // Final so the callback can fill it. Entries are added in print order: front cover (if
        // present), each page thumbnail, then the back cover. Example: a cover and 3 pages give 5
        // entries.
        final ArrayList<LocalMedia> imgLists = new ArrayList<>();
        final String bookId = String.valueOf(bean.getBook_id());
        String pageStatus = "1";
        final String totalItem = String.valueOf(bean.getPage_total_item());

        // totalItem is passed as the requested count, so the response can carry every page of the
        // book.
        StringHttp.getInstance().choseBookDetail(bookId, pageStatus, totalItem)
                .subscribe(new HttpSubscriber<BookDetailsBean>() {
                    @Override
                    public void onNext(BookDetailsBean bookDetailsBean) {
                        // If any level of the response is null, or the page list is empty, the
                        // callback ends with no toast and no navigation.
                        if (bookDetailsBean != null) {
                            if (bookDetailsBean.getGet_memory_book_details_response() != null) {
                                if (bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item() != null) {
                                    BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean memoryBookItemBean = bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item();
                                    if (memoryBookItemBean.getMemorypage_list() != null
                                            && memoryBookItemBean.getMemorypage_list().getMemorypage_summary() != null
                                            && memoryBookItemBean.getMemorypage_list().getMemorypage_summary().size() > 0) {
                                        // 在集合中添加封面
                                        if (!TextUtils.isEmpty(bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().big_frontcover_url)) {
                                            LocalMedia localMedia = new LocalMedia();
                                            localMedia.imgUrl = bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().big_frontcover_url;
                                            imgLists.add(localMedia);
                                        }
                                        // 在集合中添加书页
                                        List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> lists = memoryBookItemBean.getMemorypage_list().getMemorypage_summary();
                                        // Pages keep the order the server returns them in.
                                        for (int i = 0; i < lists.size(); i++) {
                                            LocalMedia localMedia = new LocalMedia();
                                            localMedia.imgUrl = lists.get(i).getThumbnail_url();
                                            imgLists.add(localMedia);
                                        }

                                        // 在集合中添加封底
                                        if (TextUtils.isEmpty(bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().getBackcover_url())) {
                                            // A missing back cover stops here, after the cover and
                                            // pages were already collected. imgLists is then
                                            // dropped and OrderActivity is not opened.
                                            ToastUtils.showToast("此记忆书有误");
                                            return;
                                        }

                                        LocalMedia localMedia = new LocalMedia();
                                        localMedia.imgUrl = bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().getBackcover_url();
                                        imgLists.add(localMedia);

                                        // Gson turns the image list into a JSON string so it fits
                                        // in the Bundle as a string extra.
                                        String resultImgList = new Gson().toJson(imgLists);

                                        Log.e("TAG-->", "onNext: --------->size---->" + resultImgList);

                                        Bundle result = new Bundle();
                                        result.putInt("tvGoType", tvGoType);
                                        result.putDouble("page_price", page_price);
                                        result.putString("mGoodsBean", mGoodsBean);
                                        result.putInt("basic_page", basic_page);
                                        result.putInt("max_page", max_page);
                                        // book_id is an int here, unlike the string book_id sent
                                        // to ChoseBookItemActivity.
                                        result.putInt("book_id", bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().getBook_id());
                                        result.putString("resultImgList", resultImgList);

                                        JumperUtils.JumpTo(ChosePrintBookActivity.this, OrderActivity.class, result);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed detail request leaves the screen open and only shows a toast.
                        super.onError(e);
                        ToastUtils.showToast("无效的记忆书");
                    }
                });
    }


    @Override
    protected void initData() {
        // Bundle.getInt and getDouble return 0 for absent keys, and getString returns null.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                tvGoType = extras.getInt("tvGoType");
                basic_page = extras.getInt("basic_page");
                max_page = extras.getInt("max_page");
                page_price = extras.getDouble("page_price");
                mGoodsBean = extras.getString("mGoodsBean");
            }
        }
        // The first load uses the initial pNum of 1.
        getBookList();
    }

    /**
     * 获取到记忆书列表
     */
    private void getBookList() {
        // The page number is sent as a string. The same callback serves the first load, refresh
        // and load-more, and tells them apart only by pNum.
        StringHttp.getInstance().getBookList("" + pNum).subscribe(new HttpSubscriber<BookListBean>() {
            @Override
            public void onNext(BookListBean bookListBean) {
                if (bookListBean != null) {
                    if (bookListBean.getGet_memorybook_response() != null) {
                        if (bookListBean.getGet_memorybook_response().getMemorybook_list() != null) {
                            if (bookListBean.getGet_memorybook_response().getMemorybook_list().getMemorybook_summary() != null) {
                                List<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> getMemorybook_summary = bookListBean.getGet_memorybook_response().getMemorybook_list().getMemorybook_summary();
                                // An empty or missing page leaves lists unchanged, even when pNum
                                // is 1. The existing entries then stay on screen.
                                if (getMemorybook_summary != null && getMemorybook_summary.size() > 0) {
                                    // Only page 1 replaces the list. Later pages are appended
                                    // after the entries already loaded.
                                    if (pNum == 1) {
                                        lists.clear();
                                    }
                                    lists.addAll(getMemorybook_summary);
                                }
                                adapter.setData(lists);
                                smartRefresh.finishRefresh();
                                smartRefresh.finishLoadMore();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from load-more. Page 1 is never lowered, so pNum stays at 1
                // or above.
                if (pNum > 1) {
                    pNum--;
                }
                // Stops both indicators whichever action started the request.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title view is registered with this listener, and a click on it closes the
        // screen.
        int id = v.getId();
        switch (id) {
            case R.id.chose_tv_title:
                finish();
                break;

            default:
                break;
        }
    }


    /**
     * 刷新列表
     */
    @Subscriber(tag = "refreshDetail")
    public void refreshlist(String string) {
        // Reloads from page 1 so the list is replaced rather than appended to.
        pNum = 1;
        getBookList();
    }

    /**
     * 支付成功或进入支付页面时关闭自身
     *
     * @param string
     */
    @Subscriber(tag = "goodspay")
    public void goodspay(String string) {
        // Closes the screen on either "success" or "in_pay_activity". Any other message is
        // ignored.
        if (string.equals("success")) {
            finish();
        }
        if(string.equals("in_pay_activity")){
            finish();
        }
    }

}
