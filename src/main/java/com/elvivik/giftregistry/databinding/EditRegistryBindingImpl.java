/*
 * Connects an edit-registry layout to an EditRegistryViewModel and an EditRegistryPresenter
 * through the Android data binding library, in both directions. Setters and observable-change
 * callbacks OR bits into the shared mDirtyFlags mask under synchronized(this) and request a
 * rebind. executeBindings then takes and clears the mask, fetches only the values whose bits are
 * set, and pushes them into the views and the included loading binding. In the other direction,
 * inverse listeners copy each detail view's state and the checkbox state back into the view model,
 * and ViewClickListener instances route clicks through onItemClicked to the presenter. The
 * constructor must end with invalidateAll, because the full-refresh bit it sets is the only
 * trigger that attaches those listeners.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.EventDetailBindings;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.ViewBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.data.model.RegistryType;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.edit_registry.EditRegistryPresenter;
import com.elvivik.giftregistry.ui.edit_registry.EditRegistryViewModel;
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel;
import com.elvivik.giftregistry.ui.event_details.detail.EventDateModel;
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailView;
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailsState;
import com.elvivik.giftregistry.ui.event_details.detail.EventLocationViewModel;
import com.elvivik.giftregistry.ui.event_details.detail.EventNameViewModel;
import com.elvivik.giftregistry.ui.event_details.detail.NameModel;

/**
 * Implementing ItemClickCallback lets the three ViewClickListener objects built in the constructor
 * call back into onItemClicked, each tagged with its own source id.
 */
public class EditRegistryBindingImpl extends FragmentEditRegistryBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The binding array has 32 slots. Root slot 0 holds one include, the loading layout, whose
        // binding is stored at slot 23, the same index the constructor casts to
        // LoadingBaseBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, new String[] {"loading"}, new int[] {23}, new int[] {R.layout.loading});
        // These views have ids but no binding expressions. This table tells mapBindings to place
        // them at slots 24 to 31 so the superclass constructor can receive them by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 24);
        sViewsWithIds.put(R.id.content, 25);
        sViewsWithIds.put(R.id.card_view, 26);
        sViewsWithIds.put(R.id.registrant_break, 27);
        sViewsWithIds.put(R.id.registrant_join, 28);
        sViewsWithIds.put(R.id.date_break, 29);
        sViewsWithIds.put(R.id.date_join, 30);
        sViewsWithIds.put(R.id.visibility_uncheck_text, 31);
    }
    // views
    private final ConstraintLayout mRootLayout;
    /**
     * Binding of the included loading layout. invalidateAll, hasPendingBindings and
     * executeBindings each forward to it, so its pending work is handled together with this
     * binding's.
     */
    private final LoadingBaseBinding mLoadingBinding;
    /**
     * Icon at slot 2. executeBindings tints it and sets its image from the registry type.
     */
    private final ImageView mIconView;
    // listeners
    private final View.OnClickListener mCallback3;
    /**
     * Created once in the constructor with source ids 3, 2 and 1 and attached on the first full
     * refresh. Each one forwards to onItemClicked, which looks up the presenter only when the
     * click happens.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // variables
    @Override
    public void setPresenter(EditRegistryPresenter Presenter) {
        // Bit 0x80 marks the presenter. The outer mask 0x7ffff7f in executeBindings leaves this
        // bit out, because no view reads the presenter and only onItemClicked does.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // 181 is the presenter's variable id, the same id setVariable matches.
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setViewModel(EditRegistryViewModel ViewModel) {
        // Slot 1 now observes this view model, replacing any earlier registration in that slot, so
        // its property changes arrive at onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 appears in every view-model-dependent mask in executeBindings, so a new view
            // model causes every value read from it to be fetched again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    // Inverse binding: detailName state back into the view model
    private InverseBindingListener registrantJoinListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Fires when detailName reports a change. It reads that view's current state and stores it
        // through setCoRegistrantState. executeBindings reads the value back as nameState under
        // bit 0x2000, which fieldId 112 sets.
        EventDetailView.State nameState = EventDetailBindings.getEventState(detailName);
        EditRegistryViewModel viewModel = EditRegistryBindingImpl.this.mViewModel;
        // With no view model bound yet, the view's change is dropped rather than stored.
        if (viewModel != null) {
            viewModel.setCoRegistrantState(nameState);
        }
    }
    };
    // Inverse binding: detailDate state back into the view model
    private InverseBindingListener registrantBreakListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Same round trip for detailDate: the state goes out through setDateState and comes back
        // as dateState under bit 0x10000, which fieldId 73 sets.
        EventDetailView.State dateState = EventDetailBindings.getEventState(detailDate);
        EditRegistryViewModel viewModel = EditRegistryBindingImpl.this.mViewModel;
        if (viewModel != null) {
            viewModel.setDateState(dateState);
        }
    }
    };
    // Inverse binding: detailLocation state back into the view model
    private InverseBindingListener locationListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        // detailLocation's state goes out through setLocationState and comes back as locationState
        // under bit 0x40000, which fieldId 166 sets.
        EventDetailView.State locationState = EventDetailBindings.getEventState(detailLocation);
        EditRegistryViewModel viewModel = EditRegistryBindingImpl.this.mViewModel;
        if (viewModel != null) {
            viewModel.setLocationState(locationState);
        }
    }
    };
    // Inverse binding: detailDescription state back into the view model
    private InverseBindingListener dateBreakListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        // detailDescription's state goes out through setRegistrantState and comes back as
        // descriptionState under bit 0x200, which fieldId 202 sets.
        EventDetailView.State descriptionState = EventDetailBindings.getEventState(detailDescription);
        EditRegistryViewModel viewModel = EditRegistryBindingImpl.this.mViewModel;
        if (viewModel != null) {
            viewModel.setRegistrantState(descriptionState);
        }
    }
    };
    // Inverse binding: detailHost state back into the view model
    private InverseBindingListener visibilityListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        // detailHost's state goes out through setRegistryNameState and comes back as hostState
        // under bit 0x8000, which fieldId 176 sets.
        EventDetailView.State hostState = EventDetailBindings.getEventState(detailHost);
        EditRegistryViewModel viewModel = EditRegistryBindingImpl.this.mViewModel;
        if (viewModel != null) {
            viewModel.setRegistryNameState(hostState);
        }
    }
    };
    // Inverse binding: detailNotes state back into the view model
    private InverseBindingListener titleListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        // detailNotes' state goes out through setSchoolState and comes back as notesState under
        // bit 0x800, which fieldId 111 sets.
        EventDetailView.State notesState = EventDetailBindings.getEventState(detailNotes);
        EditRegistryViewModel viewModel = EditRegistryBindingImpl.this.mViewModel;
        if (viewModel != null) {
            viewModel.setSchoolState(notesState);
        }
    }
    };
    // Inverse binding: checkbox state back into the view model
    private InverseBindingListener visibilityCheckListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Reads the checkbox after the user toggles it. The opposite direction, getVisible into
        // setChecked, runs under bit 0x80000, which fieldId 81 sets.
        boolean viewModelIsChecked = privacyCheckBox.isChecked();
        EditRegistryViewModel viewModel = EditRegistryBindingImpl.this.mViewModel;
        if (viewModel != null) {
            viewModel.setVisible(viewModelIsChecked);
        }
    }
    };

    public EditRegistryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once, using sIncludes and sViewsWithIds, and
        // fills a 32-entry array indexed by the slot numbers the private constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private EditRegistryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observable slots and matches localFieldId 0 to 6 in onFieldChange.
        // The remaining arguments hand the superclass its view fields by slot index, in the order
        // its constructor expects.
        super(bindingComponent, root, 7
            , (android.support.design.widget.AppBarLayout) bindings[24]
            , (android.support.v7.widget.CardView) bindings[26]
            , (android.widget.ScrollView) bindings[25]
            , (android.widget.Space) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Space) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.Button) bindings[22]
            , (com.elvivik.giftregistry.ui.event_details.detail.EventDetailView) bindings[10]
            , (com.elvivik.giftregistry.ui.event_details.detail.EventDetailView) bindings[14]
            , (com.elvivik.giftregistry.ui.event_details.detail.EventDetailView) bindings[17]
            , (com.elvivik.giftregistry.ui.event_details.detail.EventDetailView) bindings[4]
            , (com.elvivik.giftregistry.ui.event_details.detail.EventDetailView) bindings[13]
            , (com.elvivik.giftregistry.ui.event_details.detail.EventDetailView) bindings[7]
            , (android.widget.Space) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Space) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.Space) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Space) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.Button) bindings[21]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to locate it, so the
        // tag is free once binding is set up.
        this.spaceBeforeName.setTag(null);
        this.nameLabel.setTag(null);
        this.saveButton.setTag(null);
        this.detailName.setTag(null);
        this.detailDate.setTag(null);
        this.detailLocation.setTag(null);
        this.detailDescription.setTag(null);
        this.detailHost.setTag(null);
        this.detailNotes.setTag(null);
        this.spaceAfterDate.setTag(null);
        this.dateHeader.setTag(null);
        // The root layout at slot 0 and the icon at slot 2 are kept in this class instead of the
        // superclass. Their tags are cleared in the same way.
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLoadingBinding = (com.elvivik.giftregistry.databinding.LoadingBaseBinding) bindings[23];
        // Registers the loading binding as contained in this one, so it is handled together with
        // this binding instead of on its own.
        setContainedBinding(mLoadingBinding);
        this.mIconView = (android.widget.ImageView) bindings[2];
        this.mIconView.setTag(null);
        this.spaceAfterHost.setTag(null);
        this.hostHeader.setTag(null);
        this.spaceAfterNotes.setTag(null);
        this.notesHeader.setTag(null);
        this.titleLabel.setTag(null);
        this.toolbar.setTag(null);
        this.descriptionLabel.setTag(null);
        this.descriptionContainer.setTag(null);
        this.privacyCheckBox.setTag(null);
        this.deleteButton.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback3 = new ViewClickListener(this, 3);
        // The integer passed to each listener is the sourceId that onItemClicked switches on. The
        // fixed pairing is callback 1 for the toolbar, 2 for deleteButton and 3 for saveButton.
        mCallback2 = new ViewClickListener(this, 2);
        mCallback1 = new ViewClickListener(this, 1);
        // Must come last, after every view and callback field is assigned, because it schedules
        // the first executeBindings, which reads them all.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns the mask instead of ORing into it. 0x4000000 is the full-refresh bit
            // and is part of every mask in executeBindings, so it alone recomputes all values and
            // attaches listeners, which makes any partial bits pending at that moment redundant.
            mDirtyFlags = 0x4000000L;
        }
        // The included loading binding is invalidated too, so it refreshes on the same pass
        // through executeBindingsOn.
        mLoadingBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or if the included loading binding
        // still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mLoadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    // variable ids: 181 = presenter, 127 = view model
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false and change nothing. A known id with an object of the wrong type
        // makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (181 == variableId) {
            setPresenter((EditRegistryPresenter) variable);
        }
        else if (127 == variableId) {
            setViewModel((EditRegistryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. Slots 0 and 2 to 6 each
        // own one low bit (slot 0 is 0x1, and so on up to slot 6 at 0x40). Slot 1, the view model,
        // maps its property ids to bits 0x100 to 0x1000000. Returning true asks the library to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleField((com.elvivik.giftregistry.ui.event_details.detail.NameModel) object, fieldId);
            case 1 :
                return onChangeViewModelField((com.elvivik.giftregistry.ui.edit_registry.EditRegistryViewModel) object, fieldId);
            case 2 :
                return onChangeRegistrantField((com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel) object, fieldId);
            case 3 :
                return onChangeDateField((com.elvivik.giftregistry.ui.event_details.detail.EventNameViewModel) object, fieldId);
            case 4 :
                return onChangeVisibilityField((com.elvivik.giftregistry.ui.event_details.detail.EventDetailsState) object, fieldId);
            case 5 :
                return onChangeDetailField((com.elvivik.giftregistry.ui.event_details.detail.EventDateModel) object, fieldId);
            case 6 :
                return onChangeStateField((com.elvivik.giftregistry.ui.event_details.detail.EventLocationViewModel) object, fieldId);
        }
        // An unrecognised slot reports no change, so no rebind follows.
        return false;
    }
    private boolean onChangeTitleField(com.elvivik.giftregistry.ui.event_details.detail.NameModel TitleField, int fieldId) {
        // Only a whole-object change of the notes model (fieldId 0) counts. Its bit 0x1 reruns the
        // mask 0x4000003 branch, which fetches getSchoolViewModel again and hands it to
        // detailNotes.setViewModel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // fieldId 0 is a change of the whole object, the others are single bindable properties
    private boolean onChangeViewModelField(com.elvivik.giftregistry.ui.edit_registry.EditRegistryViewModel ViewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    // One property maps to two bits. 0x100 refreshes the registry-type branch
                    // (icon tint, icon image and title), and 0x200000 refreshes the
                    // visibility-check label.
                    mDirtyFlags |= 0x200100L;
            }
            return true;
        }
        else if (fieldId == 202) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                    // 0x25400 is 0x20000 + 0x4000 + 0x1000 + 0x400. A single fieldId 164 change
                    // therefore recomputes four visibility groups: locationVisible, hostVisible,
                    // nameVisible and notesVisible, each covering a detail view with its spacer
                    // and header.
                    mDirtyFlags |= 0x25400L;
            }
            return true;
        }
        else if (fieldId == 147) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 156) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 176) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 187) {
            synchronized(this) {
                    // fieldId 187 sets only the visibility-check label bit, the same bit that
                    // fieldId 116 sets together with 0x100.
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    // Bit 0x400000 feeds the deleteButton text, read from getVisibilityInfoText
                    // under mask 0x4400002.
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    // Bit 0x1000000 drives the loading overlay through mask 0x5000002, which reads
                    // getState().isLoadingVisible().
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegistrantField(com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel RegistrantField, int fieldId) {
        // Bit 0x4 reruns the mask 0x4000006 branch: it fetches getCoRegistrantViewModel again,
        // re-registers slot 2 and passes the result to detailName.setViewModel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateField(com.elvivik.giftregistry.ui.event_details.detail.EventNameViewModel DateField, int fieldId) {
        // Bit 0x8 reruns mask 0x400000a: it fetches getRegistrantViewModel again, re-registers
        // slot 3 and updates detailDescription.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityField(com.elvivik.giftregistry.ui.event_details.detail.EventDetailsState VisibilityField, int fieldId) {
        // Bit 0x10 reruns mask 0x4000012: it fetches getRegistryNameViewModel again, re-registers
        // slot 4 and updates detailHost.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailField(com.elvivik.giftregistry.ui.event_details.detail.EventDateModel DetailField, int fieldId) {
        // Bit 0x20 reruns mask 0x4000022: it fetches getDateViewModel again, re-registers slot 5
        // and updates detailDate.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateField(com.elvivik.giftregistry.ui.event_details.detail.EventLocationViewModel StateField, int fieldId) {
        // Bit 0x40 reruns mask 0x4000042: it fetches getLocationViewModel again, re-registers slot
        // 6 and updates detailLocation.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock. A change that arrives while views are
        // being updated sets new bits, and those are handled on a later pass instead of being
        // wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep this whole pass working with one presenter and one view model, even if
        // a setter replaces a field meanwhile.
        EditRegistryPresenter presenter = mPresenter;
        EditRegistryViewModel viewModel = mViewModel;
        int registryTypeColor;
        boolean notesVisible;
        boolean nameVisible;
        boolean descriptionVisible;
        CoRegistrantModel nameModel;
        EventNameViewModel descriptionModel;
        EventDetailView.State descriptionState;
        boolean locationVisible;
        EventDateModel dateModel;
        ResourceText deleteButtonText;
        EventDetailsState hostModel;
        EventDetailView.State notesState;
        NameModel notesModel;
        int registryTypeIcon;
        int registryTypeTitle;
        EventDetailView.State dateState;
        EventDetailView.State hostState;
        boolean loading;
        ResourceText descriptionText;
        boolean visibilityChecked;
        EventDetailView.State locationState;
        EventLocationViewModel locationModel;
        boolean hostVisible;
        boolean saveEnabled;
        EventDetailView.State nameState;

        // 0x7ffff7f includes every bit in use except 0x80, the presenter. When only 0x80 is dirty,
        // the else branch fills in defaults, and no view branch below runs because each one tests
        // bits inside this range.
        if ((dirtyFlags & 0x7ffff7fL) != 0) {
            // Each value is fetched only when a bit of its mask is set. For example, 0x4004002
            // means a full refresh, a new view model, or bit 0x4000 (fieldId 156 or 164). The
            // default is harmless otherwise, because the view branch that uses the value tests the
            // same mask.
            if ((dirtyFlags & 0x4004002L) != 0 && viewModel != null) {
                hostVisible = viewModel.getHasLocationField();
            } else {
                hostVisible = false;
            }
            if ((dirtyFlags & 0x4400002L) != 0 && viewModel != null) {
                deleteButtonText = viewModel.getVisibilityInfoText();
            } else {
                deleteButtonText = null;
            }
            if ((dirtyFlags & 0x4000102L) != 0) {
                RegistryType registryType;
                if (viewModel != null) {
                    registryType = viewModel.getRegistryEventType();
                } else {
                    registryType = null;
                }
                // A null registry type, or a null view model, gives 0 for the color, title and
                // icon.
                if (registryType != null) {
                    registryTypeColor = registryType.getColorRes();
                    registryTypeTitle = registryType.getTitleRes();
                    registryTypeIcon = registryType.getIconRes();
                } else {
                    registryTypeIcon = 0;
                    registryTypeColor = 0;
                    registryTypeTitle = 0;
                }
            } else {
                registryTypeIcon = 0;
                registryTypeColor = 0;
                registryTypeTitle = 0;
            }
            if ((dirtyFlags & 0x4000003L) != 0) {
                if (viewModel != null) {
                    notesModel = viewModel.getSchoolViewModel();
                } else {
                    notesModel = null;
                }
                // Registering the current notes model in slot 0 replaces the previous
                // registration, so changes to a model the view model no longer returns stop
                // triggering rebinds here.
                updateRegistration(0, notesModel);
            } else {
                notesModel = null;
            }
            if ((dirtyFlags & 0x4800002L) != 0 && viewModel != null) {
                saveEnabled = viewModel.isAllCollapsed();
            } else {
                saveEnabled = false;
            }
            if ((dirtyFlags & 0x4000402L) != 0 && viewModel != null) {
                notesVisible = viewModel.getHasDateField();
            } else {
                notesVisible = false;
            }
            if ((dirtyFlags & 0x4001002L) != 0 && viewModel != null) {
                nameVisible = viewModel.getHasRegistrantField();
            } else {
                nameVisible = false;
            }
            if ((dirtyFlags & 0x4010002L) != 0 && viewModel != null) {
                dateState = viewModel.getDateState();
            } else {
                dateState = null;
            }
            if ((dirtyFlags & 0x4008002L) != 0 && viewModel != null) {
                hostState = viewModel.getRegistryNameState();
            } else {
                hostState = null;
            }
            // loading is false when either the view model or its state is null.
            if ((dirtyFlags & 0x5000002L) != 0) {
                ViewState viewState;
                if (viewModel != null) {
                    viewState = viewModel.getState();
                } else {
                    viewState = null;
                }
                if (viewState != null) {
                    loading = viewState.isLoadingVisible();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x4200002L) != 0 && viewModel != null) {
                descriptionText = viewModel.getVisibilityCheckLabel();
            } else {
                descriptionText = null;
            }
            // Written as a conditional expression, but it follows the same rule as the if/else
            // blocks around it: the value is fetched only under mask 0x4100002.
            descriptionVisible = (dirtyFlags & 0x4100002L) != 0 && viewModel != null ? viewModel.getInfoHidden() : false;
            if ((dirtyFlags & 0x4000006L) != 0) {
                if (viewModel != null) {
                    nameModel = viewModel.getCoRegistrantViewModel();
                } else {
                    nameModel = null;
                }
                // Slot 2 tracks the co-registrant model. Its whole-object change sets bit 0x4,
                // which brings control back to this branch.
                updateRegistration(2, nameModel);
            } else {
                nameModel = null;
            }
            if ((dirtyFlags & 0x400000aL) != 0) {
                if (viewModel != null) {
                    descriptionModel = viewModel.getRegistrantViewModel();
                } else {
                    descriptionModel = null;
                }
                // Slot 3 tracks the registrant model, and its bit 0x8 leads back to this branch.
                updateRegistration(3, descriptionModel);
            } else {
                descriptionModel = null;
            }
            descriptionState = (dirtyFlags & 0x4000202L) != 0 && viewModel != null ? viewModel.getRegistrantState() : null;
            if ((dirtyFlags & 0x4080002L) != 0 && viewModel != null) {
                visibilityChecked = viewModel.getVisible();
            } else {
                visibilityChecked = false;
            }
            nameState = (dirtyFlags & 0x4002002L) != 0 && viewModel != null ? viewModel.getCoRegistrantState() : null;
            if ((dirtyFlags & 0x6000002L) != 0 && viewModel != null) {
                viewModel.getState();
            }
            if ((dirtyFlags & 0x4020002L) != 0 && viewModel != null) {
                locationVisible = viewModel.getHasCoRegistrantField();
            } else {
                locationVisible = false;
            }
            if ((dirtyFlags & 0x4000012L) != 0) {
                if (viewModel != null) {
                    hostModel = viewModel.getRegistryNameViewModel();
                } else {
                    hostModel = null;
                }
                // Slot 4 tracks the registry-name model, and its bit 0x10 leads back to this
                // branch.
                updateRegistration(4, hostModel);
            } else {
                hostModel = null;
            }
            if ((dirtyFlags & 0x4000802L) != 0 && viewModel != null) {
                notesState = viewModel.getSchoolState();
            } else {
                notesState = null;
            }
            if ((dirtyFlags & 0x4040002L) != 0 && viewModel != null) {
                locationState = viewModel.getLocationState();
            } else {
                locationState = null;
            }
            if ((dirtyFlags & 0x4000022L) != 0) {
                if (viewModel != null) {
                    dateModel = viewModel.getDateViewModel();
                } else {
                    dateModel = null;
                }
                // Slot 5 tracks the date model, and its bit 0x20 leads back to this branch.
                updateRegistration(5, dateModel);
            } else {
                dateModel = null;
            }
            if ((dirtyFlags & 0x4000042L) != 0) {
                if (viewModel != null) {
                    locationModel = viewModel.getLocationViewModel();
                } else {
                    locationModel = null;
                }
                // Slot 6 tracks the location model, and its bit 0x40 leads back to this branch.
                updateRegistration(6, locationModel);
            } else {
                locationModel = null;
            }
        } else {
            // Defaults for the presenter-only case. None of them reaches a view, because every
            // branch below needs a bit in 0x7ffff7f.
            saveEnabled = false;
            nameState = null;
            dateState = null;
            locationState = null;
            locationModel = null;
            nameModel = null;
            hostVisible = false;
            dateModel = null;
            hostState = null;
            descriptionModel = null;
            descriptionState = null;
            registryTypeColor = 0;
            notesVisible = false;
            nameVisible = false;
            descriptionVisible = false;
            locationVisible = false;
            hostModel = null;
            notesState = null;
            notesModel = null;
            loading = false;
            registryTypeIcon = 0;
            registryTypeTitle = 0;
            descriptionText = null;
            visibilityChecked = false;
            deleteButtonText = null;
        }

        // One flag drives the detail view, its spacer and its label together, so the whole group
        // shows or hides as a unit.
        if ((dirtyFlags & 0x4001002L) != 0) {
            this.spaceBeforeName.setVisibility(VisibilityBindings.visibilityFlagToInt(nameVisible));
            this.nameLabel.setVisibility(VisibilityBindings.visibilityFlagToInt(nameVisible));
            this.detailName.setVisibility(VisibilityBindings.visibilityFlagToInt(nameVisible));
        }
        if ((dirtyFlags & 0x4800002L) != 0) {
            // The enabled state comes from isAllCollapsed under bit 0x800000, which fieldId 119
            // sets.
            this.saveButton.setEnabled(saveEnabled);
        }
        // This runs only on a full refresh, that is, the first pass after invalidateAll. The
        // inverse listeners and click callbacks read mViewModel or mPresenter when they fire, so
        // replacing either one later needs no reattaching.
        if ((dirtyFlags & 0x4000000L) != 0) {
            this.saveButton.setOnClickListener(mCallback3);
            // Each detail view receives the inverse listener that copies its state back into the
            // view model, as described at each listener.
            com.elvivik.giftregistry.binding.EventDetailBindings.setOnRetryListener(this.detailName, registrantJoinListener);
            com.elvivik.giftregistry.binding.EventDetailBindings.setOnRetryListener(this.detailDate, registrantBreakListener);
            com.elvivik.giftregistry.binding.EventDetailBindings.setOnRetryListener(this.detailLocation, locationListener);
            com.elvivik.giftregistry.binding.EventDetailBindings.setOnRetryListener(this.detailDescription, dateBreakListener);
            com.elvivik.giftregistry.binding.EventDetailBindings.setOnRetryListener(this.detailHost, visibilityListener);
            com.elvivik.giftregistry.binding.EventDetailBindings.setOnRetryListener(this.detailNotes, titleListener);
            this.toolbar.setNavigationOnClickListener(mCallback1);
            // The checkbox gets only the inverse listener, with no plain check listener alongside
            // it.
            CompoundButtonBindingAdapter.setListeners(this.privacyCheckBox, (CompoundButton.OnCheckedChangeListener) null, visibilityCheckListener);
            this.deleteButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x4002002L) != 0) {
            // The state and the view model of a detail view are pushed under separate masks, so a
            // state-only change leaves the view's model untouched.
            this.detailName.setState(nameState);
        }
        if ((dirtyFlags & 0x4000006L) != 0) {
            this.detailName.setViewModel(nameModel);
        }
        if ((dirtyFlags & 0x4010002L) != 0) {
            this.detailDate.setState(dateState);
        }
        if ((dirtyFlags & 0x4000022L) != 0) {
            this.detailDate.setViewModel(dateModel);
        }
        if ((dirtyFlags & 0x4020002L) != 0) {
            // Location visibility comes from getHasCoRegistrantField and controls detailLocation
            // together with the date spacer and date header.
            this.detailLocation.setVisibility(VisibilityBindings.visibilityFlagToInt(locationVisible));
            this.spaceAfterDate.setVisibility(VisibilityBindings.visibilityFlagToInt(locationVisible));
            this.dateHeader.setVisibility(VisibilityBindings.visibilityFlagToInt(locationVisible));
        }
        if ((dirtyFlags & 0x4040002L) != 0) {
            this.detailLocation.setState(locationState);
        }
        if ((dirtyFlags & 0x4000042L) != 0) {
            this.detailLocation.setViewModel(locationModel);
        }
        if ((dirtyFlags & 0x4000202L) != 0) {
            this.detailDescription.setState(descriptionState);
        }
        if ((dirtyFlags & 0x400000aL) != 0) {
            this.detailDescription.setViewModel(descriptionModel);
        }
        // Host visibility comes from getHasLocationField and controls detailHost with its spacer
        // and header.
        if ((dirtyFlags & 0x4004002L) != 0) {
            this.detailHost.setVisibility(VisibilityBindings.visibilityFlagToInt(hostVisible));
            this.spaceAfterHost.setVisibility(VisibilityBindings.visibilityFlagToInt(hostVisible));
            this.hostHeader.setVisibility(VisibilityBindings.visibilityFlagToInt(hostVisible));
        }
        if ((dirtyFlags & 0x4008002L) != 0) {
            this.detailHost.setState(hostState);
        }
        if ((dirtyFlags & 0x4000012L) != 0) {
            this.detailHost.setViewModel(hostModel);
        }
        // Notes visibility comes from getHasDateField and controls detailNotes with its spacer and
        // header.
        if ((dirtyFlags & 0x4000402L) != 0) {
            this.detailNotes.setVisibility(VisibilityBindings.visibilityFlagToInt(notesVisible));
            this.spaceAfterNotes.setVisibility(VisibilityBindings.visibilityFlagToInt(notesVisible));
            this.notesHeader.setVisibility(VisibilityBindings.visibilityFlagToInt(notesVisible));
        }
        if ((dirtyFlags & 0x4000802L) != 0) {
            this.detailNotes.setState(notesState);
        }
        if ((dirtyFlags & 0x4000003L) != 0) {
            this.detailNotes.setViewModel(notesModel);
        }
        if ((dirtyFlags & 0x5000002L) != 0) {
            // The loading flag is handed to the included binding, and executeBindingsOn at the end
            // of this pass applies it.
            this.mLoadingBinding.setLoading(loading);
        }
        if ((dirtyFlags & 0x4000102L) != 0) {
            // The tint, the image and the title all come from one registry-type lookup, so they
            // always change together under mask 0x4000102.
            com.elvivik.giftregistry.binding.ViewBindings.setBackgroundTint(this.mIconView, Integer.valueOf(registryTypeColor));
            com.elvivik.giftregistry.binding.ImageBindings.setImageResourceId(this.mIconView, registryTypeIcon);
            this.titleLabel.setText(registryTypeTitle);
        }
        if ((dirtyFlags & 0x4200002L) != 0) {
            // descriptionText may be null here when the view model is null, and it is passed
            // through to setTextOrEmpty as it is.
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.descriptionLabel, descriptionText);
        }
        if ((dirtyFlags & 0x4100002L) != 0) {
            // The container's visibility follows getInfoHidden, fetched under bit 0x100000, which
            // fieldId 136 sets.
            this.descriptionContainer.setVisibility(VisibilityBindings.visibilityFlagToInt(descriptionVisible));
        }
        if ((dirtyFlags & 0x4080002L) != 0) {
            // Goes through the adapter rather than calling setChecked directly.
            CompoundButtonBindingAdapter.setChecked(this.privacyCheckBox, visibilityChecked);
        }
        if ((dirtyFlags & 0x4400002L) != 0) {
            // deleteButton text is null when the view model is null and is handed to
            // setTextOrEmpty as it is.
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.deleteButton, deleteButtonText);
        }
        // Runs the included loading binding's pending work in this same pass, after setLoading
        // above has marked it.
        executeBindingsOn(mLoadingBinding);
    }
    // click callbacks: 1 = toolbar navigation, 2 = delete button, 3 = save button
    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {

        // The presenter is looked up at click time, so a click before setPresenter, or after it
        // has been set to null, does nothing.
        com.elvivik.giftregistry.ui.edit_registry.EditRegistryPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);


        // Each source id calls exactly one presenter method, and only when a presenter is bound.
        // An id other than 1 to 3 falls through and does nothing.
        switch(sourceId) {
            case 1: {


                if (presenterJavaLangObjectNull) {
                    presenter.onDetailsDismissed();
                }
                break;
            }
            case 2: {


                if (presenterJavaLangObjectNull) {
                    presenter.toggleDetails();
                }
                break;
            }
            case 3: {


                if (presenterJavaLangObjectNull) {
                    presenter.deleteRegistry();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
