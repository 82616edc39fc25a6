/*
 * Binds the external-item edit screen to an ExternalItemViewModel and an
 * EditExternalItemPresenter, observing both the view model and the notes view model taken from it.
 * Setter calls and property changes set bits in mDirtyFlags. executeBindings takes those bits,
 * reads again only the affected values and pushes them to the image, labels, switches, notes view
 * and loading layout. The two switches are two-way, so a user toggle flows back through an inverse
 * listener to setMostWanted or setVisible. The link layout, the add button and the toolbar
 * navigation reach the presenter through onItemClicked.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.view.NoteEditorViewModel;
import com.elvivik.giftregistry.view.NotesView;

/**
 * Implements ItemClickCallback so that the three ViewClickListener instances report their clicks
 * here by id.
 */
public class EditRegistryItemBinding extends EditExternalItemBinding implements ViewClickListener.ItemClickCallback {

    /**
     * One include at root index 0: the loading layout, held at binding index 11.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts views that have ids but no bound values at indices 12 to 23 of the 24-slot array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(
                0,
                new String[]{"loading"},
                new int[]{11},
                new int[]{R.layout.loading});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 12);
        sViewsWithIds.put(R.id.registry_item_detail_container, 13);
        sViewsWithIds.put(R.id.registry_item_layout, 14);
        sViewsWithIds.put(R.id.item_info_divider, 15);
        sViewsWithIds.put(R.id.item_visible_text, 16);
        sViewsWithIds.put(R.id.item_visible_barrier, 17);
        sViewsWithIds.put(R.id.item_visibility_info, 18);
        sViewsWithIds.put(R.id.item_visible_divider, 19);
        sViewsWithIds.put(R.id.item_most_wanted_text, 20);
        sViewsWithIds.put(R.id.item_most_wanted_barrier, 21);
        sViewsWithIds.put(R.id.item_most_wanted_divider, 22);
        sViewsWithIds.put(R.id.add_to_registry_button_bar, 23);
    }

    /**
     * Two-way binding for mostWantedSwitch: when its checked state changes, the new value is
     * written to the current view model. With no view model set, the change is dropped.
     */
    private InverseBindingListener mboundView8androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.elvivik.giftregistry.ui.edit_item.external.ExternalItemViewModel viewModel = mViewModel;
            boolean mboundView8IsChecked = false;

            mboundView8IsChecked = mostWantedSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setMostWanted(mboundView8IsChecked);
            }
        }
    };
    /**
     * Same pattern for visibleSwitch, whose checked state goes to setVisible.
     */
    private InverseBindingListener mboundView9androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.elvivik.giftregistry.ui.edit_item.external.ExternalItemViewModel viewModel = mViewModel;
            boolean mboundView9IsChecked = false;

            mboundView9IsChecked = visibleSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setVisible(mboundView9IsChecked);
            }
        }
    };
    /**
     * Dirty bits: 0x1 is the view model, 0x2 the notes view model, 0x4 the presenter, 0x8 to 0x800
     * single view-model properties and 0x1000 a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout mboundView0;
    /**
     * Binding of the included loading layout, which is run at the end of every pass.
     */
    private final LoadingBaseBinding loadingBindingLayout;
    // listeners
    private final View.OnClickListener mCallback13;
    /**
     * Listeners for the add button (id 3), the link layout (id 2) and the toolbar navigation (id
     * 1).
     */
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback11;

    public EditRegistryItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 24-slot array by index for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private EditRegistryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed local fields: the view model as field 0 and its notes view model as
        // field 1. The slots follow the base constructor's order, so slot 8 becomes
        // mostWantedSwitch and slot 7 becomes visibleSwitch.
        super(bindingComponent, root, 2, (FrameLayout) bindings[23], (AppBarLayout) bindings[12],
                (ImageView) bindings[3], (View) bindings[15], (ConstraintLayout) bindings[2],
                (Barrier) bindings[21], (View) bindings[22], (SwitchCompat) bindings[8],
                (TextView) bindings[20], (NotesView) bindings[9], (TextView) bindings[18],
                (Barrier) bindings[17], (View) bindings[19], (SwitchCompat) bindings[7],
                (TextView) bindings[16], (TextView) bindings[6], (ScrollView) bindings[13],
                (ConstraintLayout) bindings[14], (TextView) bindings[4], (Button) bindings[10],
                (TextView) bindings[5], (Toolbar) bindings[1]);

        // The lookup tags are cleared once the views have been mapped.
        this.imageView.setTag(null);
        this.extItemLinkLayout.setTag(null);
        this.mostWantedSwitch.setTag(null);
        this.notesView.setTag(null);
        this.visibleSwitch.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loadingBindingLayout = (LoadingBaseBinding) bindings[11];
        // Registered as contained so that executeBindingsOn can run it in the same pass as this
        // binding.
        setContainedBinding(loadingBindingLayout);
        this.extItemSecondaryLabel.setTag(null);
        this.extItemCustomLabel.setTag(null);
        this.addToRegistryButton.setTag(null);
        this.extItemGiftType.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new ViewClickListener(this, 2);
        // These ids, 1 to 3, are the viewId values that onItemClicked switches on.
        mCallback13 = new ViewClickListener(this, 3);
        mCallback11 = new ViewClickListener(this, 1);
        // Marks a full rebind, so the first pass attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings contains 0x1000, so setting only this bit makes each
            // block run.
            mDirtyFlags = 0x1000L;
        }
        loadingBindingLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local bit is set, or if the loading binding still has work to
     * do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBindingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends id 181 to the presenter setter and id 127 to the view model setter. Other ids return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (181 == variableId) {
            setPresenter((com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemPresenter) variable);
        } else if (127 == variableId) {
            setViewModel((com.elvivik.giftregistry.ui.edit_item.external.ExternalItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The presenter is not observed. Its bit 0x4 is excluded by 0x1ffb, so a new presenter makes
     * no values be read again and is simply used on the next click.
     */
    @Override
    public void setPresenter(com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    /**
     * Moves local field 0's listener to the new view model. Bit 0x1 is in every view-model mask,
     * so the 0x1003 block also registers the notes view model taken from the new view model.
     */
    @Override
    public void setViewModel(com.elvivik.giftregistry.ui.edit_item.external.ExternalItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    /**
     * Field 0 events come from the view model and field 1 events from the notes view model. A true
     * result asks the base class for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.elvivik.giftregistry.ui.edit_item.external.ExternalItemViewModel) object, fieldId);
            case 1 :
                return onNoteEditorChanged((NoteEditorViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property id to its bit, and id 0 (the whole object) sets 0x1. Id 37 sets 0x30, so
     * the 0x1011 and 0x1021 blocks both run and the custom label text and its visibility refresh
     * together. Example: id 31 sets 0x400, which only 0x1401 matches, so only the add button's
     * visibility is updated.
     */
    private boolean onViewModelChanged(com.elvivik.giftregistry.ui.edit_item.external.ExternalItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 96) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x30L;
            }
            return true;
        } else if (fieldId == 155) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 122) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 160) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 138) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object change (id 0) of the notes view model counts. It sets 0x2, which runs
     * the 0x1003 block again and hands the notes view model to notesView once more; any other id
     * returns false.
     */
    private boolean onNoteEditorChanged(NoteEditorViewModel NoteEditor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads view-model values in the first half and applies them to views in the second. Each step
     * is gated by the bits that can affect it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelHasCustomLabel = false;
        ViewState ViewModelState = null;
        boolean callbackVisibilityLoading = false;
        java.lang.String viewModelNote = null;
        boolean viewModelMostWanted = false;
        boolean viewModelVisible = false;
        NoteEditorViewModel viewModelNotesViewModel = null;
        boolean viewModelDirty = false;
        com.elvivik.giftregistry.binding.ResourceText viewModelSecondaryLabel = null;
        com.elvivik.giftregistry.binding.ResourceText viewModelGiftType = null;
        com.elvivik.giftregistry.binding.ResourceText viewModelCustomLabel = null;
        com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemPresenter presenter = mPresenter;
        com.elvivik.giftregistry.ui.edit_item.external.ExternalItemViewModel viewModel = mViewModel;

        // Read and cleared under the lock, so a change that arrives during the pass sets new bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1ffb is every bit except the presenter's 0x4. If the view model is null, each local
        // keeps its default of false or null, and those defaults are what gets bound.
        if ((dirtyFlags & 0x1ffbL) != 0) {
            if ((dirtyFlags & 0x1401L) != 0) {
                if (viewModel != null) {
                    viewModelDirty = viewModel.isDirty();
                }
            }
            // The image URL is read into viewModelNote, which is passed to loadImage below.
            if ((dirtyFlags & 0x1009L) != 0) {
                if (viewModel != null) {
                    viewModelNote = viewModel.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                if (viewModel != null) {
                    viewModelGiftType = viewModel.getGiftType();
                }
            }
            // Only the loading flag is taken from the state; a null state leaves it false.
            if ((dirtyFlags & 0x1801L) != 0) {
                if (viewModel != null) {
                    ViewModelState = viewModel.getState();
                }


                if (ViewModelState != null) {
                    callbackVisibilityLoading = ViewModelState.isLoadingVisible();
                }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                if (viewModel != null) {
                    viewModelSecondaryLabel = viewModel.getSecondaryLabel();
                }
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                if (viewModel != null) {
                    viewModelHasCustomLabel = viewModel.getHasCustomLabel();
                }
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                if (viewModel != null) {
                    viewModelVisible = viewModel.getVisible();
                }
            }
            // 0x2 is in this mask too, so a whole-object change of the notes view model makes it
            // be read again. updateRegistration runs even for null, moving field 1's listener to
            // the current notes view model or dropping it.
            if ((dirtyFlags & 0x1003L) != 0) {
                if (viewModel != null) {
                    viewModelNotesViewModel = viewModel.getNotesViewModel();
                }
                updateRegistration(1, viewModelNotesViewModel);
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                if (viewModel != null) {
                    viewModelMostWanted = viewModel.getMostWanted();
                }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                if (viewModel != null) {
                    viewModelCustomLabel = viewModel.getCustomLabel();
                }
            }
        }
        // The constant true is passed as the third argument on every load.
        if ((dirtyFlags & 0x1009L) != 0) {
            Boolean viewModelShouldHighlightText = true;

            ImageBindings.loadImage(this.imageView, viewModelNote, viewModelShouldHighlightText, null);
        }
        // Listeners are attached only on a full rebind. Each switch gets a null change listener
        // plus its inverse listener, so a user toggle reaches the matching view-model setter.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.extItemLinkLayout.setOnClickListener(mCallback12);
            CompoundButtonBindingAdapter.setListeners(this.mostWantedSwitch, (CompoundButton.OnCheckedChangeListener) null, mboundView8androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.visibleSwitch, (CompoundButton.OnCheckedChangeListener) null, mboundView9androidCheckedAttrChanged);
            this.addToRegistryButton.setOnClickListener(mCallback13);
            this.toolbar.setNavigationOnClickListener(mCallback11);
        }
        // The switches take their checked state from the values just read.
        if ((dirtyFlags & 0x1201L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mostWantedSwitch, viewModelMostWanted);
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            this.notesView.setViewModel(viewModelNotesViewModel);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.visibleSwitch, viewModelVisible);
        }
        // The loading layout receives the state's loading flag, which is false when the state is
        // null.
        if ((dirtyFlags & 0x1801L) != 0) {
            this.loadingBindingLayout.setLoading(callbackVisibilityLoading);
        }
        // setTextOrEmpty gets the ResourceText read above, which is null when the view model is
        // null.
        if ((dirtyFlags & 0x1081L) != 0) {
            TextBindings.setTextOrEmpty(this.extItemSecondaryLabel, viewModelSecondaryLabel);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            TextBindings.setTextOrEmpty(this.extItemCustomLabel, viewModelCustomLabel);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            this.extItemCustomLabel.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelHasCustomLabel));
        }
        // The add button shows only while the view model's isDirty returns true.
        if ((dirtyFlags & 0x1401L) != 0) {
            this.addToRegistryButton.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelDirty));
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            TextBindings.setTextOrEmpty(this.extItemGiftType, viewModelGiftType);
        }
        // Runs last, after setLoading above, so the loading layout binds its new value in this
        // same pass.
        executeBindingsOn(loadingBindingLayout);
    }

    /**
     * Routes clicks by id: 1 (toolbar navigation) goes to onNavigateBack, 2 (link layout) to
     * openItemUrl and 3 (add button) to submitEdit. A click that arrives before a presenter is set
     * does nothing.
     */
    @Override
    public final void onItemClicked(int viewId, View view) {
        switch (viewId) {
            case 1 : {
                com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemPresenter presenter = mPresenter;
                // presenter is not null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onNavigateBack();
                }
                break;
            }
            case 2 : {
                com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemPresenter presenter = mPresenter;
                // presenter is not null
                boolean presenterJavaLangObjectNull1 = false;
                presenterJavaLangObjectNull1 = (presenter) != (null);
                if (presenterJavaLangObjectNull1) {
                    presenter.openItemUrl();
                }
                break;
            }
            case 3 : {
                com.elvivik.giftregistry.ui.edit_item.external.EditExternalItemPresenter presenter = mPresenter;
                // presenter is not null
                boolean presenterJavaLangObjectNull2 = false;
                presenterJavaLangObjectNull2 = (presenter) != (null);
                if (presenterJavaLangObjectNull2) {
                    presenter.submitEdit();
                }
                break;
            }
        }
    }
}
