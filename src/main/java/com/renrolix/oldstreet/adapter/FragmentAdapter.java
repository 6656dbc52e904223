/*
 * Shows a list of strings, one TextView row each. Rows are inflated from the item_test layout, and
 * each bind writes the string at the row's position into its text view. setData replaces the list
 * and refreshes every row.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.oldstreet.R;

import java.util.List;

public class FragmentAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> lists;

    public FragmentAdapter(Context context, List<String> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Passing null empties the list, because getItemCount then returns 0.
     */
    public void setData(List<String> lists){
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_test, parent, false);
        return new TestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped while the list is null. Otherwise the position is below lists.size(),
        // since the RecyclerView keeps it below getItemCount.
        if(lists!=null) {
            TestViewHolder testViewHolder = (TestViewHolder) holder;
            testViewHolder.tv.setText(lists.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    class TestViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per holder, so binds reuse the lookup instead of searching the row each time.
         */
        private final TextView tv;

        public TestViewHolder(View itemView) {
            super(itemView);
            tv = (TextView)itemView.findViewById(R.id.item_tv);
        }
    }
}
