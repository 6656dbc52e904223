/*
 * Backs a list or grid of text search entries, drawing each entry's title in the
 * item_search_old_flowlayout layout. getView reuses row views and keeps a ViewHolder in each
 * view's tag. A tap on a title passes that entry's hyper link to the listener given to
 * setOnClickLImpl. The list is stored as given and must not be null, because getCount calls size()
 * on it.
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

public class SearchOldAdapter extends BaseAdapter {
    private Context context;
    private OnClickLImpl mOnClickLImpl;
    private List<SearchMsgBean.GetLaojieSearchPageResponseBean.OnlytextListBean.OnlytextBean> list;

    public SearchOldAdapter(Context context, List<SearchMsgBean.GetLaojieSearchPageResponseBean.OnlytextListBean.OnlytextBean> list) {
        this.list = list;
        this.context = context;
    }

    public void setOnClickLImpl(OnClickLImpl onClickLImpl) {
        this.mOnClickLImpl = onClickLImpl;
    }

    @Override
    public int getCount() {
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
        // A view is inflated only when there is none to reuse, and its holder goes in the tag so
        // later binds skip findViewById.
        if (view == null) {
            view = View.inflate(context, R.layout.item_search_old_flowlayout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The first text view is hidden on every bind, so only the title shows.
        viewHolder.tvItem1.setVisibility(View.GONE);
        viewHolder.tvItem2.setText(list.get(position).getTitle());
        // A fresh listener on each bind ties a reused view to the entry now at this position.
        viewHolder.tvItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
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
