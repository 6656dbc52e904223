/*
 * Stand-in for kale's RcvAdapterWrapper (kale.adapter), which no registry serves: an adapter that
 * shows the rows of the adapter it wraps and passes on that adapter's change notices. (The real one
 * can add header and footer rows; the app adds none.)
 */
package kale.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RcvAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter wrapped;

    // The layout manager is ignored here. The library's wrapper uses a GridLayoutManager's span
    // lookup so that header and footer rows fill a whole grid row.
    public RcvAdapterWrapper(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.wrapped = adapter;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }
}
