/*
 * Connects a sort-options panel to a SortSelectionPresenter. setSortHandler() stores the handler,
 * notifies id 181 and requests a rebind. The apply button's clicks go through a ViewClickListener
 * back to onItemClicked(), which calls applySelection() on whatever handler is set at click time.
 * executeBindings() only attaches that listener, after an invalidateAll(). The icon, header,
 * dividers and options list are exposed as fields and get no values from this binding.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.filter.sort.SortSelectionPresenter;

public class SortOptionsBinding extends SortSelectionBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.sort_icon, 2);
        viewIds.put(R.id.sort_header, 3);
        viewIds.put(R.id.header_divider, 4);
        viewIds.put(R.id.options, 5);
        // These five views fill slots 2 to 6 by id. The apply button at slot 1 and the root at
        // slot 0 are reached through their tags, which the constructor clears, giving seven slots
        // in all.
        viewIds.put(R.id.actions_divider, 6);
    }
    private final ConstraintLayout rootLayout;
    /**
     * This single listener serves the apply button. onItemClicked() never checks the source id it
     * was built with.
     */
    private final View.OnClickListener clickListener;
    // 0x1: sort handler changed, 0x2: click listener still to be set
    private long dirtyFlags = -1L;

    public SortOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private SortOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (Button) bindings[1]
                , (View) bindings[4]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
        );
        this.applyButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll() so that it exists when the first
        // executeBindings() attaches it.
        clickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from an earlier setSortHandler() is
            // dropped. Only the listener bit 0x2 is left.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 181 is the only variable. Any other id returns false and changes nothing, and a value
        // of another type fails the cast with ClassCastException.
        if (181 == variableId) {
            setSortHandler((SortSelectionPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSortHandler(SortSelectionPresenter sortHandler) {
        // The field is written outside the lock, which guards only the flags.
        this.sortHandler = sortHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about id 181 first, and then a rebind is scheduled.
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SortSelectionPresenter sortHandler = this.sortHandler;
        // The listener is attached only when bit 0x2 is set. A later handler change leaves it in
        // place, because the listener looks the handler up on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.applyButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // The field is read at click time, so a handler swapped in after binding is the one used.
        // With no handler, the click does nothing.
        SortSelectionPresenter sortHandler = this.sortHandler;
        boolean sortHandlerJavaLangObjectNull = false;


        sortHandlerJavaLangObjectNull = (sortHandler) != (null);
        if (sortHandlerJavaLangObjectNull) {
            sortHandler.applySelection();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
