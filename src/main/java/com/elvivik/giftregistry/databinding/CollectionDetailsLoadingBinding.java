/*
 * Concrete binding for the collection-details layout: it maps the root's views into the base
 * fields, nests a loading layout binding, and sets list and loading visibility from the view
 * model's state. Setters and observed-field callbacks only OR bits into dirtyFlags and request a
 * rebind; executeBindings later takes the flags under the lock and applies only the parts whose
 * bits are set. Bit 0x1 marks a new view model, 0x2 a new collection item, 0x4 a change of the
 * state property and 0x8 a full invalidation. Toolbar navigation clicks return through a
 * ViewClickListener to onItemClicked, which forwards to the collection item.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.collectiondetail.CollectionPresenter;
import com.elvivik.giftregistry.ui.collectiondetail.CollectionViewModel;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.binding.VisibilityBindings;

public class CollectionDetailsLoadingBinding extends CollectionDetailsBinding implements ViewClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Six slots in the bindings array; the content layout in slot 0 contains the included
        // loading layout, whose binding lands in slot 3, matching the LoadingBaseBinding cast
        // below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0, new String[] {"loading"}, new int[] {3}, new int[] {R.layout.loading});
        // Views found by id: the app bar goes to slot 4 and the error stub to slot 5, as the
        // constructor's casts expect.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.app_bar, 4);
        VIEWS_WITH_IDS.put(R.id.error_view_stub, 5);
    }
    private final LoadingBaseBinding loadingBinding;
    private final View.OnClickListener navClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1;
    public CollectionDetailsLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private CollectionDetailsLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setViewModel uses as slot 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[5])
            , (Toolbar) bindings[1]
            );
        // Mapping is finished, so the tags these views carried for it are cleared.
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Ties the stub's binding, once inflated, to this parent.
        this.loadingStub.setContainingBinding(this);
        this.loadingBinding = (LoadingBaseBinding) bindings[3];
        // Registers the included binding as a child; executeBindings also runs it explicitly
        // through executeBindingsOn.
        setContainedBinding(this.loadingBinding);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        navClickListener = new ViewClickListener(this, 1);
        // Makes the first executeBindings install the toolbar listener and read the view model
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x8 alone falls inside the 0xd mask that guards
                // every visible binding.
                dirtyFlags = 0x8L;
        }
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included loading binding also counts as pending here.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 181 and 127 are the generated variable ids of collectionItem and viewModel
        if (181 == variableId) {
            setCollectionItem((CollectionPresenter) variable);
        }
        else if (127 == variableId) {
            setViewModel((CollectionViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setCollectionItem(@Nullable CollectionPresenter CollectionItem) {
        this.collectionItem = CollectionItem;
        // Bit 0x2 is never tested in executeBindings: onItemClicked reads the field when the click
        // happens, so a new item needs no view update.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CollectionViewModel ViewModel) {
        // Moves observable slot 0 to the new view model, replacing any earlier one, so its
        // property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local field id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CollectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CollectionViewModel ViewModel, int fieldId) {
        // field id 0 stands for all properties, 149 for the state property
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other properties of the view model are not bound here, so they trigger nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change flagged during this pass sets fresh
        // bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CollectionPresenter collectionItem = this.collectionItem;
        CollectionViewModel ViewModel = this.mViewModel;
        boolean stateIsContentVisible = false;
        boolean stateIsLoadingVisible = false;
        ViewState state = null;
        // 0xd is 0x1 | 0x4 | 0x8: a new view model, a changed state or a full invalidation all
        // reread the state; a new collection item alone (0x2, and 0x2 & 0xd is 0) does not.
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null view model or a null state both booleans stay false, and those false
            // values are still applied below.
            if (ViewModel != null) {
                // read viewModel.state
                state = ViewModel.getState();
            }
            if(state != null) {
                // read viewModel.state.contentVisible
                stateIsContentVisible = state.isContentVisible();
                // read viewModel.state.loadingVisible
                stateIsLoadingVisible = state.isLoadingVisible();
            }
        }
        // The listener object never changes, so it is installed only on a full invalidation, which
        // the constructor performs.
        if ((dirtyFlags & 0x8L) != 0) {
            this.toolbar.setNavigationOnClickListener(navClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.recyclerView.setVisibility(VisibilityBindings.visibilityFlagToInt(stateIsContentVisible));
            // The included binding only records the new value here; executeBindingsOn just below
            // applies it.
            this.loadingBinding.setLoading(stateIsLoadingVisible);
        }
        // The stub's binding is run only once the stub has been inflated.
        executeBindingsOn(loadingBinding);
        if (loadingStub.getBinding() != null) {
            executeBindingsOn(loadingStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId, View view) {
        // collectionItem != null
        boolean collectionItemJavaLangObjectNull = false;
        CollectionPresenter collectionItem = this.collectionItem;
        collectionItemJavaLangObjectNull = (collectionItem) != (null);
        // A click before any collection item is set does nothing.
        if (collectionItemJavaLangObjectNull) {
            collectionItem.pausePresentation();
        }
    }
}
