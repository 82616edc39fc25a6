/*
 * Binds the finish-registry scan screen. It maps its views and an included loading layout, then
 * shows either the finish or the cancel button from showFinish, sets the title from registry and
 * forwards loading to the included layout. Each setter ORs its own bit into dirtyFlags and
 * requests a rebind. executeBindings clears the bits and updates only the views whose mask
 * matches. Three ViewClickListener instances carry ids 1, 2 and 3 for the toolbar, finish and
 * cancel clicks, and onItemClicked switches on that id to call the presenter.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.scan.finish_registry.FinishRegistryPresenter;

public class FragmentScanFinishRegistryBindingImpl extends FragmentScanFinishRegistryBinding implements ViewClickListener.ItemClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 view model, 0x2 showFinish, 0x4 registry, 0x8 loading, 0x10 full refresh. The -1
     * start marks everything dirty until the constructor's invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1;

    private final LoadingBaseBinding loading2;

    private final View.OnClickListener onClickCancel;

    private final View.OnClickListener onClickNavigate;

    private final View.OnClickListener onClickFinish;

    static {
        // Eleven slots. The root at index 0 includes the loading layout, whose binding lands at
        // index 5. Id-mapped views take 6 to 10, and the toolbar, title, finish and cancel buttons
        // take 1 to 4 from bound views.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"loading"}, new int[]{5}, new int[]{R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.image_container, 7);
        sViewsWithIds.put(R.id.scan_icon, 8);
        sViewsWithIds.put(R.id.burst_icon, 9);
        sViewsWithIds.put(R.id.ready_to_scan, 10);
    }

    public FragmentScanFinishRegistryBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentScanFinishRegistryBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero local field slots, so nothing is observed and onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[6],
                (ImageView) bindings[9],
                (ConstraintLayout) bindings[0],
                (Button) bindings[3],
                (ConstraintLayout) bindings[7],
                (TextView) bindings[2],
                (TextView) bindings[10],
                (ImageView) bindings[8],
                (Button) bindings[4],
                (Toolbar) bindings[1]);
        // Clears the binding tags that mapBindings used to find these views.
        this.root.setTag(null);
        this.finishButton.setTag(null);
        this.loading2 = (LoadingBaseBinding) bindings[5];
        // Ties the included loading binding to this one as a child so it can be invalidated,
        // queried and run from here.
        setContainedBinding(this.loading2);
        this.title.setTag(null);
        this.cancelButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // The ids are what onItemClicked switches on: 3 for cancel, 1 for toolbar navigation and 2
        // for finish.
        this.onClickCancel = new ViewClickListener(this, 3);
        this.onClickNavigate = new ViewClickListener(this, 1);
        this.onClickFinish = new ViewClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside the 0x12, 0x18 and 0x14 masks and is tested alone, so a full
            // refresh updates every view and installs all three listeners.
            dirtyFlags = 0x10L;
        }
        // The child is invalidated too, because executeBindingsOn runs it only when it has pending
        // work of its own.
        loading2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work from the included loading layout even when this binding's own flags
        // are clear.
        if (loading2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (181 == variableId) {
            setViewModel((FinishRegistryPresenter) variable);
        } else if (148 == variableId) {
            // The cast unboxes a Boolean, so a null here throws NullPointerException and a
            // non-Boolean value throws ClassCastException.
            setShowFinish((boolean) variable);
        } else if (16 == variableId) {
            setRegistry((ResourceText) variable);
        } else if (133 == variableId) {
            setLoading((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final FinishRegistryPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 is not tested by executeBindings, so a new presenter changes no view; only
            // clicks read it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setShowFinish(final boolean showFinish) {
        this.showFinish = showFinish;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void setRegistry(final ResourceText registry) {
        this.registry = registry;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLoading(final boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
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

        final FinishRegistryPresenter viewModel = this.viewModel;
        final boolean showFinish = this.showFinish;
        boolean showCancel  = false;
        final ResourceText registry = this.registry;
        final boolean loading = this.loading;

        // For example, showFinish true gives showCancel false: finish shows and cancel hides.
        // false gives the reverse, so exactly one button is visible.
        if ((dirtyFlags & 0x12L) != 0) {
            showCancel = !showFinish;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.finishButton.setVisibility(VisibilityBindings.visibilityFlagToInt(showFinish));
            this.cancelButton.setVisibility(VisibilityBindings.visibilityFlagToInt(showCancel));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.finishButton.setOnClickListener(this.onClickFinish);
            this.cancelButton.setOnClickListener(this.onClickCancel);
            this.toolbar.setNavigationOnClickListener(this.onClickNavigate);
        }
        // Runs when loading was set or on a full refresh; the flag goes into the child before its
        // bindings execute below.
        if ((dirtyFlags & 0x18L) != 0) {
            this.loading2.setLoading(loading);
        }
        // Runs when registry was set or on a full refresh.
        if ((dirtyFlags & 0x14L) != 0) {
            TextBindings.setTextOrEmpty(this.title, registry);
        }

        // Runs after setLoading, so the included layout applies the new flag in this same pass.
        ViewDataBinding.executeBindingsOn(this.loading2);
    }

    @Override
    public final void onItemClicked(final int position, final View view) {
        final boolean eventHandled;
        // position is the id given to the listener; any id other than 1, 2 or 3 does nothing.
        switch(position) {
            // The cancel button's listener carries id 3, so a cancel click calls signIn.
            case 3: {
                final FinishRegistryPresenter viewModel = this.viewModel;
                eventHandled = viewModel != null;
                if (eventHandled) {
                    viewModel.signIn();
                }
                break;
            }
            // The toolbar navigation listener carries id 1.
            case 1: {
                // viewModel != null
                final FinishRegistryPresenter viewModel = this.viewModel;
                eventHandled = viewModel != null;
                if (eventHandled) {
                    viewModel.onCloseClicked();
                }
                break;
            }
            // The finish button's listener carries id 2, so a finish click opens the details.
            case 2: {
                // viewModel != null
                final FinishRegistryPresenter viewModel = this.viewModel;
                eventHandled = viewModel != null;
                if (eventHandled) {
                    viewModel.openDetails();
                }
                break;
            }
        }
    }
}
