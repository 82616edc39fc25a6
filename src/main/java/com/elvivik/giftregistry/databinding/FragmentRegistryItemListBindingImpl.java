/*
 * Concrete binding that shows an empty state over the registry item list, driven by an observable
 * EmptyStateViewModel. setViewModel registers the model in observer slot 0, and onFieldChange
 * turns each observed property id into a bit of DIRTY_FLAGS. requestRebind then schedules
 * executeBindings, which takes and clears the bits under the lock, rereads only the getters whose
 * mask is hit, and writes only the views those getters feed. In DIRTY_FLAGS, 0x1 means the model
 * itself changed, 0x2, 0x4 and 0x8 each stand for one property, and 0x10 means a full rebind.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.TextViewBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.registry.my_registry.list.EmptyStateViewModel;
import com.elvivik.giftregistry.view.scroll.NestedScrollableFrameLayout;

public class FragmentRegistryItemListBindingImpl extends FragmentRegistryItemListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the swipe container is found by id, at index 5; indexes 0 to 4 are views marked in
        // the layout, so mapBindings needs an array of 6.
        sViewsWithIds.put(R.id.swipe_refresh, 5);
    }

    // views
    @NonNull
    private final NestedScrollableFrameLayout scrollContainer;
    @NonNull
    private final LinearLayout contentContainer;
    /**
     * All bits are set until the constructor's invalidateAll narrows the flags to 0x10.
     */
    private long DIRTY_FLAGS = -1L;

    public FragmentRegistryItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentRegistryItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot count of 1 gives updateRegistration a single slot, used for the view model.
        super(bindingComponent, root, 1
                , (TextView) bindings[4], (TextView) bindings[3]
                , (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[5]
        );

        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.scrollContainer = (NestedScrollableFrameLayout) bindings[0];
        this.scrollContainer.setTag(null);
        this.contentContainer = (LinearLayout) bindings[2];
        this.contentContainer.setTag(null);
        this.list.setTag(null);

        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask that executeBindings tests, so a full rebind refreshes
            // each bound view.
            DIRTY_FLAGS = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return DIRTY_FLAGS != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 127 is left unset and reported with false.
        if (127 == variableId) {
            setViewModel((EmptyStateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EmptyStateViewModel viewModel) {
        // Moves the observer from the old model to the new one, or just drops it for null, before
        // the field changes; later property changes then reach onFieldChange as slot 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x1 is in every mask, so a new model refreshes all views.
            DIRTY_FLAGS |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((EmptyStateViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(EmptyStateViewModel viewModel, int fieldId) {
        // Property id 0 is the library's whole-object change and forces the same full refresh as a
        // new model. Ids 178, 39 and 94 each set one bit, and unknown ids return false, so no
        // rebind is requested for them.
        if (fieldId == 0) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x1L;
            }
            return true;
        } else if (fieldId == 178) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x2L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x4L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                DIRTY_FLAGS |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = DIRTY_FLAGS;
            DIRTY_FLAGS = 0L;
        }
        EmptyStateViewModel viewModel = this.mViewModel;
        ResourceText emptyMessage = null;
        int textAppearance = 0;
        int icon = 0;
        ResourceText subhead = null;
        boolean mostWanted = false;
        boolean showEmptyState = false;
        // 0x1f covers all five bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x10, 0x8 and 0x1, so the message is reread on a full rebind, on a new
            // model, or when property 94 changes.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyMessage
                    emptyMessage = viewModel.getEmptyMessage();
                }
            }
            // 0x11 holds no single-property bit, so subhead, icon and text appearance are reread
            // only on a full rebind or a new model; with a null model they stay null or 0.
            if ((dirtyFlags & 0x11L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subhead
                    subhead = viewModel.getSubhead();
                    // read viewModel.icon
                    icon = viewModel.getIcon();
                    // read viewModel.textAppearance
                    textAppearance = viewModel.getTextAppearance();
                }
            }
            // Example: property 178 sets 0x2, and 0x2 & 0x13 is nonzero, so only showEmptyState is
            // reread and only the list visibility changes below.
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showEmptyState
                    showEmptyState = viewModel.getShowEmptyState();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mostWanted
                    mostWanted = viewModel.getMostWanted();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextBindings.setTextOrEmpty(this.title, subhead);
            TextViewBindings.setTopDrawable(this.subtitle, icon, (Integer) null);
            // The int-only setTextAppearance exists from API level 23, so older builds skip this
            // call.
            if (getBuildSdkInt() >= 23) {
                this.subtitle.setTextAppearance(textAppearance);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The single mostWanted flag drives the title, the subtitle and the content container
            // together.
            this.title.setVisibility(VisibilityBindings.visibilityFlagToInt(mostWanted));
            this.subtitle.setVisibility(VisibilityBindings.visibilityFlagToInt(mostWanted));
            this.contentContainer.setVisibility(VisibilityBindings.visibilityFlagToInt(mostWanted));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextBindings.setTextOrEmpty(this.subtitle, emptyMessage);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.list.setVisibility(VisibilityBindings.visibilityFlagToInt(showEmptyState));
        }
    }
}
