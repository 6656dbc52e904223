/*
 * Stand-in for kale's CommonRcvAdapter (kale.adapter), which no registry serves: a RecyclerView
 * adapter over a list (held by reference) whose rows are AdapterItems. getItemType() sorts the
 * items into row kinds (equal types share rows), and createItem() makes a row of a kind.
 */
package kale.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter.RcvAdapterItem> {
    private final List<T> data;
    private final List<Object> types = new ArrayList<>();

    protected CommonRcvAdapter(List<T> data) {
        this.data = data;
    }

    /** The row kind of this item; items of equal kinds share rows. All items share one by default. */
    public Object getItemType(T t) {
        return -1;
    }

    /** Makes a row of this kind (a value that getItemType returned). */
    public abstract AdapterItem<T> createItem(Object type);

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemType(data.get(position));
        int index = types.indexOf(type);
        if (index < 0) {
            types.add(type);
            index = types.size() - 1;
        }
        return index;
    }

    @Override
    public RcvAdapterItem onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem<T> item = createItem(types.get(viewType));
        View root = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        item.bindViews(root);
        item.setViews();
        return new RcvAdapterItem(root, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RcvAdapterItem holder, int position) {
        ((AdapterItem<T>) holder.item).handleData(data.get(position), position);
    }

    /** A row: its view and the AdapterItem that fills it. */
    public static class RcvAdapterItem extends RecyclerView.ViewHolder {
        final AdapterItem<?> item;

        RcvAdapterItem(View itemView, AdapterItem<?> item) {
            super(itemView);
            this.item = item;
        }
    }
}
