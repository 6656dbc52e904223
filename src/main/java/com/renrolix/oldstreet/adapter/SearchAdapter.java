/*
 * Backs a list or grid of plain text search entries, drawing each entry's title into a reused item
 * view. getView recycles row views through a ViewHolder kept in the view's tag. A tap on a title
 * passes that entry's hyper link to the listener set by setOnClickLImpl. The list is stored as
 * given, so it must not be null.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.SearchMsgBean;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private Context context;
    private OnClickLImpl mOnClickLImpl;
    private List<SearchMsgBean.GetLaojieSearchPageResponseBean.OnlytextListBean.OnlytextBean> list;

    public SearchAdapter(Context context, List<SearchMsgBean.GetLaojieSearchPageResponseBean.OnlytextListBean.OnlytextBean> list) {
        this.list = list;
        this.context = context;
    }

    public void setOnClickLImpl(OnClickLImpl onClickLImpl) {
        this.mOnClickLImpl = onClickLImpl;
    }

    @Override
    public int getCount() {
        // Calls size() directly, so a null list throws here.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new view is inflated only when none is offered for reuse, and its holder is stored in
        // the tag so later reuse skips the findViewById lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.item_search_flowlayout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvItem1.setVisibility(View.GONE);
        viewHolder.tvItem2.setText(list.get(position).getTitle());
        // The listener is replaced on every bind, so a reused view always reports the entry now
        // shown at this position.
        viewHolder.tvItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setOnClickLImpl is called are ignored rather than throwing.
                if (mOnClickLImpl != null)
                    mOnClickLImpl.clickItem(list.get(position).getHyper_link());
            }
        });
        return view;
    }

    public interface OnClickLImpl {
        void clickItem(String string);
    }

    class ViewHolder {
        protected TextView tvItem1;
        protected TextView tvItem2;

        public ViewHolder(View view) {
            tvItem1 = view.findViewById(R.id.tvSearchItem);
            tvItem2 = view.findViewById(R.id.tvSearchItem2);

        }
    }
}
