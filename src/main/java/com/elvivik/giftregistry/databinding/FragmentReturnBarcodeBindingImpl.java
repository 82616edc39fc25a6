/*
 * Binds the return barcode screen. It maps its views and two included layouts, a header and a
 * loading overlay, then turns the state item's loading flag into header expansion, overlay
 * visibility and list visibility. Setters and change callbacks only OR bits into dirtyFlags under
 * the lock and request a rebind. executeBindings later takes and clears those bits in one step and
 * touches only the views whose bits are set. A toolbar navigation click goes through a
 * ViewClickListener to onItemClicked, which forwards it to the presenter's back handler.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodePresenter;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeState;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.binding.VisibilityBindings;

public class FragmentReturnBarcodeBindingImpl extends FragmentReturnBarcodeBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final CoordinatorLayout coordinator;

    private final LinearLayout container;

    private final LoadingBaseBinding loading;

    private final View.OnClickListener callback;

    /**
     * Bits: 0x1 header field changed, 0x2 item set or changed, 0x4 presenter set, 0x8 item field
     * 149 changed, 0x10 full refresh. The -1 start marks everything dirty until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1;

    static {
        // Seven slots match the count given to mapBindings. The view at index 3 (the app bar)
        // includes return_barcode_header, whose binding goes to index 5. The view at index 2 (the
        // coordinator) includes the loading layout, whose binding goes to index 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(3, new String[]{"return_barcode_header"}, new int[]{5}, new int[]{R.layout.return_barcode_header});
        sIncludes.setIncludes(2, new String[]{"loading"}, new int[]{6}, new int[]{R.layout.loading});
        sViewsWithIds = null;
    }

    public FragmentReturnBarcodeBindingImpl(final DataBindingComponent bindingComponent,
                                            final View root) {
        // No views are looked up by id, since sViewsWithIds is null; every index comes from the
        // layout's bound views and includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentReturnBarcodeBindingImpl(final DataBindingComponent bindingComponent,
                                             final View root,
                                             final Object[] bindings) {
        // Two local field slots, matching the two cases in onFieldChange: slot 0 for the header
        // and slot 1 for the item registered in setItem.
        super(bindingComponent,
                root,
                2,
                (AppBarLayout) bindings[3],
                (MakeReturnBaseBinding) bindings[5],
                (RecyclerView) bindings[4],
                (Toolbar) bindings[1]);
        // Clears the binding tags that mapBindings used to find these views.
        this.appBar.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[2];
        this.coordinator.setTag(null);
        this.loading = (LoadingBaseBinding) bindings[6];
        // The loading binding is tied to this one as a child, like the header in the base
        // constructor.
        setContainedBinding(this.loading);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // The id 1 comes back as the position argument of onItemClicked; only one listener exists
        // here, so that method does not check it.
        this.callback = new ViewClickListener(this, 1);
        // Ensures the first executeBindings pass sets every view and installs the toolbar
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x10 alone, which lies inside the 0x1a mask and is
            // also tested by itself, so the next pass recomputes everything.
            dirtyFlags = 0x10L;
        }
        // The child bindings are invalidated too, because executeBindingsOn only runs them when
        // they have pending work of their own.
        header.invalidateAll();
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either child has some, even when this binding's own flags are
        // clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (loading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Any id other than 181 or 127 returns false, telling the caller that this layout does not
        // declare the variable.
        if (181 == variableId) {
            setPresenter((ReturnBarcodePresenter) variable);
        } else if (127 == variableId) {
            setItem((ReturnBarcodeState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(final ReturnBarcodePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // 0x4 lies outside both the 0x1a and 0x10 masks, so setting the presenter updates no
            // view; the presenter is read only when a click arrives.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setItem(final ReturnBarcodeState item) {
        // Moves the slot 1 change subscription to the new item, so later property changes on it
        // reach onChangeItem through onFieldChange.
        updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    /**
     * index is the local field slot; returning true tells the framework that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(final int index, final Object object, final int fieldId) {
        switch (index) {
            case 0 :
                return onChangeHeader((MakeReturnBaseBinding) object, fieldId);
            case 1 :
                return onChangeItem((ReturnBarcodeState) object, fieldId);
            default :
                return false;
        }
    }

    @SuppressWarnings({"UnusedParameters", "unused"})
    private boolean onChangeHeader(final MakeReturnBaseBinding header, final int fieldId) {
        switch (fieldId) {
            // Field id 0 is the catch-all change notification; it marks the header bit, which
            // executeBindings does not test.
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @SuppressWarnings({"UnusedParameters", "unused"})
    private boolean onChangeItem(final ReturnBarcodeState item, final int fieldId) {
        switch (fieldId) {
            // A catch-all change on the item counts the same as setting the item again.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field 149 sets 0x8, which lies inside the 0x1a mask, so a change to that one
            // property re-runs the loading and expansion logic.
            case 149: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means any change arriving during the view
            // updates sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ReturnBarcodePresenter presenter = this.presenter;
        final ReturnBarcodeState item = this.item;

        ViewState state = null;
        boolean expanded = false;
        boolean loadingVisible = false;

        // For example, a state whose isLoadingVisible is true gives loadingVisible true and
        // expanded false. A null item or null state leaves loadingVisible false, so expanded
        // becomes true.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (item != null) {
                state = item.getState();
            }
            if (state != null) {
                loadingVisible = state.isLoadingVisible();
            }
            if (!loadingVisible) {
                expanded = true;
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            // In the loading case above, the header collapses, the overlay shows and the list
            // receives the flag false; otherwise the reverse.
            this.header.setExpanded(expanded);
            this.loading.setLoading(loadingVisible);
            this.recyclerView.setVisibility(VisibilityBindings.visibilityFlagToInt(expanded));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The callback object never changes, so the listener is installed only on a full
            // refresh.
            this.toolbar.setNavigationOnClickListener(this.callback);
        }

        // Runs after the values were pushed into the children, so their own bindings see the new
        // expanded and loading values in this same pass.
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.loading);
    }

    @Override
    public final void onItemClicked(final int position, final View view) {
        // The field is read once into a local; a click that arrives before a presenter is set is
        // dropped.
        final ReturnBarcodePresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onBackClicked();
        }
    }
}
