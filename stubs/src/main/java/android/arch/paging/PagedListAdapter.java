// Stand-in for the android.arch.paging library (Paging 1.x), which no registry serves.
// A RecyclerView adapter over a PagedList: asking for an item lets the list load the page near it,
// and the list's page loads reach the RecyclerView as item changes.
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final DiffUtil.ItemCallback<T> diffCallback;

    private PagedList<T> currentList;

    private final PagedList.Callback listCallback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }
    };

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /** Shows [pagedList]; the change from the shown list is told to the RecyclerView item by item. */
    public void submitList(PagedList<T> pagedList) {
        final PagedList<T> previous = currentList;
        if (pagedList == previous) {
            return;
        }
        if (previous != null) {
            previous.removeCallback(listCallback);
        }
        currentList = pagedList;
        if (pagedList != null) {
            pagedList.addCallback(listCallback);
        }
        if (previous == null || pagedList == null) {
            if (previous != null && !previous.isEmpty()) {
                notifyItemRangeRemoved(0, previous.size());
            }
            if (pagedList != null && !pagedList.isEmpty()) {
                notifyItemRangeInserted(0, pagedList.size());
            }
            return;
        }
        final List<T> oldItems = new ArrayList<>(previous);
        final List<T> newItems = new ArrayList<>(pagedList);
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                T oldItem = oldItems.get(oldPosition);
                T newItem = newItems.get(newPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return diffCallback.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                T oldItem = oldItems.get(oldPosition);
                T newItem = newItems.get(newPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return diffCallback.areContentsTheSame(oldItem, newItem);
            }
        }).dispatchUpdatesTo(this);
    }

    /** The list shown, or null. */
    public PagedList<T> getCurrentList() {
        return currentList;
    }

    /** The item at [position], null while its page is not loaded; asks the list to load near it. */
    protected T getItem(int position) {
        currentList.loadAround(position);
        return currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return currentList == null ? 0 : currentList.size();
    }
}
