/*
 * Binds the scan screen. It maps its views but pushes no data into them; its only binding work is
 * wiring the toolbar navigation click. dirtyFlags uses 0x1 for the view model setter and 0x2 for a
 * full refresh, and executeBindings acts only on 0x2. A navigation click reaches onItemClicked,
 * which calls onResume on the presenter when one is set.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.scan.ScanPresenter2;
import com.elvivik.giftregistry.view.TintableMenuToolbar;
import com.elvivik.giftregistry.view.scan.WhiteFrameViewFinderView;

public class FragmentScanBindingImpl extends FragmentScanBinding implements ViewClickListener.ItemClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1;

    private final View.OnClickListener callback;

    static {
        sIncludes = null;
        // Id-mapped views take indexes 2 to 6; index 0 is the root and index 1 the toolbar, both
        // filled by mapBindings from bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview, 2);
        sViewsWithIds.put(R.id.scanner_view, 3);
        sViewsWithIds.put(R.id.bottom_sheet, 4);
        sViewsWithIds.put(R.id.snackbar_host, 5);
        sViewsWithIds.put(R.id.scan_results, 6);
    }

    public FragmentScanBindingImpl(final DataBindingComponent bindingComponent,
                                   final View root) {
        // The count of 7 covers indexes 0 to 6 used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentScanBindingImpl(final DataBindingComponent bindingComponent,
                                    final View root,
                                    final Object[] bindings) {
        // Zero local field slots, so nothing is observed and onFieldChange always returns false.
        super(bindingComponent,
                root,
                0,
                (LinearLayout) bindings[4],
                (SurfaceView) bindings[2],
                (CoordinatorLayout) bindings[0],
                (FrameLayout) bindings[6],
                (WhiteFrameViewFinderView) bindings[3],
                (CoordinatorLayout) bindings[5],
                (TintableMenuToolbar) bindings[1]);
        // Clears the binding tags that mapBindings used to find these views.
        this.root.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // The id 1 comes back as position in onItemClicked, which does not check it.
        this.callback = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests, so this is what installs the toolbar
            // listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (181 == variableId) {
            setViewModel((ScanPresenter2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final ScanPresenter2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 is never tested, so setting the view model triggers a rebind that changes
            // nothing; the value matters only on click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ScanPresenter2 viewModel = this.viewModel;

        // The callback object is fixed, so it is installed only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbar.setNavigationOnClickListener(this.callback);
        }
    }

    @Override
    public final void onItemClicked(final int position, final View view) {
        final ScanPresenter2 viewModel = this.viewModel;
        // A navigation click before a view model is set is ignored.
        if (viewModel != null) {
            viewModel.onResume();
        }
    }
}
