/*
 * Keeps the event-details screen in step with an EventDetailsViewModel and its six child models
 * through a 23-bit dirty mask. Setters, invalidateAll and the change callbacks routed through
 * onFieldChange only OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears the mask under the lock, reads from the view model only the values whose bits are
 * set, re-registers changed child models, and writes those values to the views under the same
 * masks. Edits made inside a detail row flow back through six InverseBindingListener instances
 * into the view model, and a close click reaches the presenter through onItemClicked.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.ViewBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.data.model.RegistryType;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.event_details.EventDetailPresenter;
import com.elvivik.giftregistry.ui.event_details.EventDetailType;
import com.elvivik.giftregistry.ui.event_details.EventDetailsViewModel;
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel;
import com.elvivik.giftregistry.ui.event_details.detail.EventDateModel;
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailView;
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailsState;
import com.elvivik.giftregistry.ui.event_details.detail.EventLocationViewModel;
import com.elvivik.giftregistry.ui.event_details.detail.EventNameViewModel;
import com.elvivik.giftregistry.ui.event_details.detail.NameModel;

/**
 * Also acts as the click callback for the close button, through the ViewClickListener built in the
 * constructor.
 */
public class FragmentEventDetailsBindingImpl extends FragmentEventDetailsBinding implements ViewClickListener.ItemClickCallback {

    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sViewsWithIds = null;
    private static final SparseIntArray sIdsToIndex;
    static {
        // Maps the six views that have ids but no binding expression to slots 21 to 26, past slots
        // 0 to 20, which the constructor reads for the bound views.
        sIdsToIndex = new SparseIntArray();
        sIdsToIndex.put(R.id.app_bar, 21);
        sIdsToIndex.put(R.id.toolbar, 22);
        sIdsToIndex.put(R.id.event_detail_container, 23);
        sIdsToIndex.put(R.id.card_view, 24);
        sIdsToIndex.put(R.id.registrant_break, 25);
        sIdsToIndex.put(R.id.registrant_join, 26);
    }

    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * rootLayout and imageView have no field in the parent class, so they are kept here; imageView
     * receives the registry type's tint and icon in executeBindings.
     */
    private final android.widget.ImageView imageView;
    /**
     * Created once with id 1 and this class as callback; it is attached to the close button only
     * during a full rebind.
     */
    private final View.OnClickListener clickListener;
    /**
     * Each one is attached to its detail row only when bit 0x400000 is set, that is on a full
     * rebind.
     */
    private InverseBindingListener optionalPromptListener;
    private InverseBindingListener listenerTwo;
    private InverseBindingListener listenerThree;
    private InverseBindingListener listenerFour;
    private InverseBindingListener listenerFive;
    private InverseBindingListener listenerSix;

    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view into a 27-slot array, slots 0 to 26, which the private
     * constructor unpacks into typed fields.
     */
    public FragmentEventDetailsBindingImpl(final DataBindingComponent bindingComponent,
            final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 27, sViewsWithIds, sIdsToIndex));
    }

    private FragmentEventDetailsBindingImpl(final DataBindingComponent bindingComponent,
            final View view, final Object[] bindings) {
        // Passes 7 as the observable slot count: slots 0 to 6 hold the school, view model,
        // co-registrant, registrant, registry-name, date and location models, matching the seven
        // cases of onFieldChange.
        super(bindingComponent, view, 7
                , (android.support.design.widget.AppBarLayout) bindings[21]
                , (android.widget.Button) bindings[20]
                , (android.support.v7.widget.CardView) bindings[24]
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.Space) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.Space) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ScrollView) bindings[23]
                , (com.elvivik.giftregistry.ui.event_details.detail.EventDetailView) bindings[10]
                , (com.elvivik.giftregistry.ui.event_details.detail.EventDetailView) bindings[16]
                , (com.elvivik.giftregistry.ui.event_details.detail.EventDetailView) bindings[19]
                , (com.elvivik.giftregistry.ui.event_details.detail.EventDetailView) bindings[4]
                , (com.elvivik.giftregistry.ui.event_details.detail.EventDetailView) bindings[13]
                , (com.elvivik.giftregistry.ui.event_details.detail.EventDetailView) bindings[7]
                , (android.widget.Space) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.Space) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.Space) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.Space) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.support.v7.widget.Toolbar) bindings[22]
        );
        // Clears the tags on the bound views once they are located; appBar, toolbar,
        // scrollContainer, cardView, footerSpacer and footerText were found by id and keep theirs.
        this.submitButton.setTag(null);
        this.closeButton.setTag(null);
        this.topSpacer.setTag(null);
        this.headerText.setTag(null);
        this.middleSpacer.setTag(null);
        this.middleText.setTag(null);
        this.primaryDetail.setTag(null);
        this.secondaryDetail.setTag(null);
        this.tertiaryDetail.setTag(null);
        this.quaternaryDetail.setTag(null);
        this.quinaryDetail.setTag(null);
        this.senaryDetail.setTag(null);
        this.registrantSpacer.setTag(null);
        this.registrantText.setTag(null);
        // rootLayout and imageView come from slots 0 and 2 here because the parent constructor
        // takes no parameters for them.
        this.rootLayout = (android.support.constraint.ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView)bindings[2];
        this.imageView.setTag(null);
        this.lowerSpacer.setTag(null);
        this.lowerText.setTag(null);
        this.bottomSpacer.setTag(null);
        this.bottomText.setTag(null);
        this.dateText.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(view);
        clickListener = new ViewClickListener(this, 1);
        // Six write-back listeners, one per detail view. Each copies the view's current state onto
        // the view model: primary to co-registrant, secondary to date, tertiary to location,
        // quaternary to registrant, quinary to registry name, senary to school. executeBindings
        // applies the states to the views with the same pairing. A change that arrives with no
        // view model set is dropped.
        optionalPromptListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                EventDetailView.State state = com.elvivik.giftregistry.binding.EventDetailBindings
                        .getEventState(primaryDetail);
                EventDetailsViewModel viewModel = FragmentEventDetailsBindingImpl.this.viewModel;
                boolean viewModelNull = viewModel != null;
                if(viewModelNull) {
                    viewModel.setCoRegistrantState(state);
                }
            }
        };
        listenerTwo = new InverseBindingListener() {
            @Override
            public void onChange() {
                EventDetailView.State state = com.elvivik.giftregistry.binding.EventDetailBindings
                        .getEventState(secondaryDetail);
                EventDetailsViewModel viewModel = FragmentEventDetailsBindingImpl.this.viewModel;
                boolean viewModelNull = viewModel != null;
                if(viewModelNull) {
                    viewModel.setDateState(state);
                }
            }
        };
        listenerThree = new InverseBindingListener() {
            @Override
            public void onChange() {
                EventDetailView.State state = com.elvivik.giftregistry.binding.EventDetailBindings
                        .getEventState(tertiaryDetail);
                EventDetailsViewModel viewModel = FragmentEventDetailsBindingImpl.this.viewModel;
                boolean viewModelNull = viewModel != null;
                if(viewModelNull) {
                    viewModel.setLocationState(state);
                }
            }
        };
        listenerFour = new InverseBindingListener() {
            @Override
            public void onChange() {
                EventDetailView.State state = com.elvivik.giftregistry.binding.EventDetailBindings
                        .getEventState(quaternaryDetail);
                EventDetailsViewModel viewModel = FragmentEventDetailsBindingImpl.this.viewModel;
                boolean viewModelNull = viewModel != null;
                if(viewModelNull) {
                    viewModel.setRegistrantState(state);
                }
            }
        };
        listenerFive = new InverseBindingListener() {
            @Override
            public void onChange() {
                EventDetailView.State state = com.elvivik.giftregistry.binding.EventDetailBindings
                        .getEventState(quinaryDetail);
                EventDetailsViewModel viewModel = FragmentEventDetailsBindingImpl.this.viewModel;
                boolean viewModelNull = viewModel != null;
                if(viewModelNull) {
                    viewModel.setRegistryNameState(state);
                }
            }
        };
        listenerSix = new InverseBindingListener() {
            @Override
            public void onChange() {
                EventDetailView.State state = com.elvivik.giftregistry.binding.EventDetailBindings
                        .getEventState(senaryDetail);
                EventDetailsViewModel viewModel = FragmentEventDetailsBindingImpl.this.viewModel;
                boolean viewModelNull = viewModel != null;
                if(viewModelNull) {
                    viewModel.setSchoolState(state);
                }
            }
        };
        // Runs last, once every listener and view field is assigned, because the full rebind it
        // schedules attaches those listeners and reads those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 0x400000 appears in every mask executeBindings tests,
            // so on its own it forces every value to be read and every view, click listener and
            // write-back listener to be set.
            mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the presenter-only bit 0x80, even though
            // that bit alone changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // 181 selects the presenter and 127 the view model, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false so the caller knows this binding has
        // no such variable.
        if (181 == variableId) {
            setListener((EventDetailPresenter) variable);
        }
        else if (127 == variableId) {
            setViewModel((EventDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(final EventDetailPresenter listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x80 lies outside every mask in executeBindings, so a new presenter triggers a
            // rebind that updates no view; onItemClicked reads the field at click time instead.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final EventDetailsViewModel viewModel) {
        // Registers the new model in slot 1 before storing it, so its property changes reach
        // onViewModelChanged; whatever was registered in that slot before is replaced.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is in every per-value mask but not in the 0x400000-only listener block, so a
            // new view model refreshes all values and child registrations while the click and
            // write-back listeners stay as they were attached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class the change matters and a rebind is scheduled, while an unknown slot or property
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onNameModelChanged((NameModel) object, fieldId);
            case 1 :
                return onViewModelChanged((EventDetailsViewModel) object, fieldId);
            case 2 :
                return onCoRegistrantModelChanged((CoRegistrantModel) object, fieldId);
            case 3 :
                return onNameViewModelChanged((EventNameViewModel) object, fieldId);
            case 4 :
                return onEventDetailsStateChanged((EventDetailsState) object, fieldId);
            case 5 :
                return onEventDateModelChanged((EventDateModel) object, fieldId);
            case 6 :
                return onLocationViewModelChanged((EventLocationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onNameModelChanged(final NameModel old, final int fieldId) {
        // Only a whole-object notification (fieldId 0) counts, because the row receives the model
        // object itself; bit 0x1 makes executeBindings fetch the school model again and pass it to
        // senaryDetail.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each view-model property id to the bit of the one getter executeBindings must re-read.
     * Example: id 115 sets 0x200000, which only the 0x600002 mask tests, so only isComplete is
     * read and only submitButton's visibility changes.
     */
    private boolean onViewModelChanged(final EventDetailsViewModel old, final int fieldId) {
        switch (fieldId) {
            // A whole-object notification sets 0x2, which re-reads every value just as
            // setViewModel does.
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Id 116 sets 0x100, which refreshes the registry event type and with it imageView's
            // tint and icon and dateText's title.
            case 116 : {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 202 : {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 147 : {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 112 : {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 144 : {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            // Id 164 sets 0x2000, which re-reads the event type and recomputes whether
            // primaryDetail shows its optional prompt.
            case 164 : {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 166 : {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 156 : {
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 73 : {
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 203 : {
                synchronized (this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 111 : {
                synchronized (this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            case 121 : {
                synchronized (this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            case 176 : {
                synchronized (this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
            case 115 : {
                synchronized (this) {
                    mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        // An unrecognised property id leaves the mask untouched and causes no rebind.
        return false;
    }

    /**
     * Same rule as the school slot: a whole-object change sets 0x4, so the co-registrant model is
     * fetched again, re-registered and passed to primaryDetail.
     */
    private boolean onCoRegistrantModelChanged(final CoRegistrantModel old, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 re-fetches the registrant model for quaternaryDetail.
     */
    private boolean onNameViewModelChanged(final EventNameViewModel old, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 re-fetches the registry-name model for quinaryDetail.
     */
    private boolean onEventDetailsStateChanged(final EventDetailsState old, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 re-fetches the date model for secondaryDetail.
     */
    private boolean onEventDateModelChanged(final EventDateModel old, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 re-fetches the location model for tertiaryDetail.
     */
    private boolean onLocationViewModelChanged(final EventLocationViewModel old, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so a change that arrives while views are
        // being updated sets fresh bits and gets its own pass instead of being wiped with this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Each local is overwritten only under its mask and applied only under that same mask, so
        // a default reaches a view only when its bit is set and the view model, or the value read
        // from it, is null.
        boolean coRegistrantVisible = false;
        RegistryType registryEventType = null;
        boolean viewModelDateVisible = false;
        EventDetailView.State registrantState = null;
        EventDetailPresenter listener = this.listener;
        boolean showOptionalPrompt = false;
        boolean viewModelSchoolVisible = false;
        boolean coRegistrantPromptVisible = false;
        boolean viewModelComplete = false;
        int viewModelRegistryEventTypeColorRes = 0;
        EventDetailView.State dateState = null;
        EventLocationViewModel locationViewModel = null;
        int viewModelRegistryEventTypeIconRes = 0;
        EventDetailView.State registryNameState = null;
        EventDetailView.State schoolState = null;
        EventDetailView.State locationState = null;
        EventDetailType eventType = null;
        boolean viewModelRegistrantVisible = false;
        // Read once into a local so every getter in this pass uses the same model even if
        // setViewModel runs meanwhile.
        EventDetailsViewModel viewModel = this.viewModel;
        int viewModelRegistryEventTypeTitleRes = 0;
        EventDetailView.State coRegistrantState = null;
        NameModel mOldViewModelSchoolViewModel = null;
        CoRegistrantModel mOldViewModelCoRegistrantViewModel = null;
        EventNameViewModel mOldViewModelRegistrantViewModel = null;
        EventDetailsState mOldViewModelRegistryNameViewModel = null;
        EventDateModel mOldViewModelDateViewModel = null;

        // 0x7fff7f covers every bit except 0x80, so a presenter-only change skips all reads.
        if ((dirtyFlags & 0x7fff7fL) != 0) {


            if ((dirtyFlags & 0x408002L) != 0) {
                coRegistrantVisible = false;
                if (viewModel != null) {
                    coRegistrantVisible = viewModel.getCoRegistrantVisible();
                }
            }
            if ((dirtyFlags & 0x400102L) != 0) {
                registryEventType = null;
                if (viewModel != null) {
                    registryEventType = viewModel.getRegistryEventType();
                }

                // A null view model or event type leaves all three resource ids at 0, and those
                // zeros are still passed to imageView and dateText at the end.
                if (registryEventType != null) {
                    viewModelRegistryEventTypeColorRes = registryEventType.getColorRes();
                    viewModelRegistryEventTypeTitleRes = registryEventType.getTitleRes();
                    viewModelRegistryEventTypeIconRes = registryEventType.getIconRes();
                }
            }
            if ((dirtyFlags & 0x420002L) != 0) {
                viewModelDateVisible = false;
                if (viewModel != null) {
                    viewModelDateVisible = viewModel.getDateVisible();
                }
            }
            if ((dirtyFlags & 0x400003L) != 0) {
                if (viewModel != null) {
                    // read viewModel.schoolViewModel
                    mOldViewModelSchoolViewModel = viewModel.getSchoolViewModel();
                }
                // Registering slot 0 on every pass, even with null, swaps the observed school
                // model for the one the view model now returns, so notifications from a replaced
                // model stop reaching onNameModelChanged.
                updateRegistration(0, mOldViewModelSchoolViewModel);
            }
            if ((dirtyFlags & 0x400402L) != 0) {
                viewModelRegistrantVisible = false;
                if (viewModel != null) {
                    viewModelRegistrantVisible = viewModel.getRegistrantVisible();
                }
            }
            if ((dirtyFlags & 0x401002L) != 0) {
                coRegistrantPromptVisible = false;
                if (viewModel != null) {
                    coRegistrantPromptVisible = viewModel.getCoRegistrantPromptVisible();
                }
            }
            if ((dirtyFlags & 0x440002L) != 0) {
                schoolState = null;
                if (viewModel != null) {
                    schoolState = viewModel.getSchoolState();
                }
            }
            if ((dirtyFlags & 0x410002L) != 0) {
                dateState = null;
                if (viewModel != null) {
                    dateState = viewModel.getDateState();
                }
            }
            if ((dirtyFlags & 0x600002L) != 0) {
                viewModelComplete = false;
                if (viewModel != null) {
                    viewModelComplete = viewModel.isComplete();
                }
            }
            if ((dirtyFlags & 0x400006L) != 0) {
                if (viewModel != null) {
                    // read viewModel.coRegistrantViewModel
                    mOldViewModelCoRegistrantViewModel = viewModel.getCoRegistrantViewModel();
                }
                // Slot 2 follows the same re-registration rule; the fetched model is also the one
                // primaryDetail receives below.
                updateRegistration(2, mOldViewModelCoRegistrantViewModel);
            }
            if ((dirtyFlags & 0x40000aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.registrantViewModel
                    mOldViewModelRegistrantViewModel = viewModel.getRegistrantViewModel();
                }
                updateRegistration(3, mOldViewModelRegistrantViewModel);
            }
            if ((dirtyFlags & 0x400202L) != 0) {
                registrantState = null;
                if (viewModel != null) {
                    registrantState = viewModel.getRegistrantState();
                }
            }
            if ((dirtyFlags & 0x404002L) != 0) {
                locationState = null;
                if (viewModel != null) {
                    locationState = viewModel.getLocationState();
                }
            }
            if ((dirtyFlags & 0x402002L) != 0) {
                // Defaults to true, so the prompt shows when there is no view model or no event
                // type; otherwise it shows only for types that do not require a co-registrant,
                // e.g. getCoregistrantRequired() returning true gives false.
                showOptionalPrompt = true;
                if (viewModel != null) {
                    eventType = viewModel.getEventType();
                }

                if (eventType != null) {
                    showOptionalPrompt = !eventType.getCoregistrantRequired();
                }
            }
            if ((dirtyFlags & 0x480002L) != 0) {
                viewModelSchoolVisible = false;
                if (viewModel != null) {
                    viewModelSchoolVisible = viewModel.getSchoolVisible();
                }
            }
            if ((dirtyFlags & 0x400012L) != 0) {
                if (viewModel != null) {
                    // read viewModel.registryNameViewModel
                    mOldViewModelRegistryNameViewModel = viewModel.getRegistryNameViewModel();
                }
                updateRegistration(4, mOldViewModelRegistryNameViewModel);
            }
            if ((dirtyFlags & 0x400802L) != 0) {
                coRegistrantState = null;
                if (viewModel != null) {
                    coRegistrantState = viewModel.getCoRegistrantState();
                }
            }
            if ((dirtyFlags & 0x500002L) != 0) {
                registryNameState = null;
                if (viewModel != null) {
                    registryNameState = viewModel.getRegistryNameState();
                }
            }
            if ((dirtyFlags & 0x400022L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dateViewModel
                    mOldViewModelDateViewModel = viewModel.getDateViewModel();
                }
                updateRegistration(5, mOldViewModelDateViewModel);
            }
            if ((dirtyFlags & 0x400042L) != 0) {
                if (viewModel != null) {
                    // read viewModel.locationViewModel
                    locationViewModel = viewModel.getLocationViewModel();
                }
                updateRegistration(6, locationViewModel);
            }
        }
        // Each apply block uses the mask its value was computed under, so a view changes only when
        // one of the bits behind its value was dirty.
        if ((dirtyFlags & 0x600002L) != 0) {
            this.submitButton.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelComplete));
        }
        // Only a full invalidation attaches the close-button click listener and the six write-back
        // listeners, so they are set on the first pass and again on each later invalidateAll.
        if ((dirtyFlags & 0x400000L) != 0) {

            this.closeButton.setOnClickListener(clickListener);
            // Each row gets the listener that copies its current state into the matching
            // view-model setter.
            com.elvivik.giftregistry.binding.EventDetailBindings.setOnRetryListener(this.primaryDetail, optionalPromptListener);
            com.elvivik.giftregistry.binding.EventDetailBindings.setOnRetryListener(this.secondaryDetail, listenerTwo);
            com.elvivik.giftregistry.binding.EventDetailBindings.setOnRetryListener(this.tertiaryDetail, listenerThree);
            com.elvivik.giftregistry.binding.EventDetailBindings.setOnRetryListener(this.quaternaryDetail, listenerFour);
            com.elvivik.giftregistry.binding.EventDetailBindings.setOnRetryListener(this.quinaryDetail, listenerFive);
            com.elvivik.giftregistry.binding.EventDetailBindings.setOnRetryListener(this.senaryDetail, listenerSix);
        }
        // One flag drives three views together, a spacer, its text and the detail row, so they
        // always show or hide as a group.
        if ((dirtyFlags & 0x401002L) != 0) {

            this.topSpacer.setVisibility(VisibilityBindings.visibilityFlagToInt(coRegistrantPromptVisible));
            this.headerText.setVisibility(VisibilityBindings.visibilityFlagToInt(coRegistrantPromptVisible));
            this.primaryDetail.setVisibility(VisibilityBindings.visibilityFlagToInt(coRegistrantPromptVisible));
        }
        if ((dirtyFlags & 0x420002L) != 0) {

            this.middleSpacer.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelDateVisible));
            this.middleText.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelDateVisible));
            this.secondaryDetail.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelDateVisible));
        }
        if ((dirtyFlags & 0x402002L) != 0) {

            this.primaryDetail.setShowOptionalPrompt(showOptionalPrompt);
        }
        if ((dirtyFlags & 0x404002L) != 0) {

            this.tertiaryDetail.setState(locationState);
        }
        // The child model handed to each row is the same object just registered in its slot, so
        // the row and the change callbacks refer to one model.
        if ((dirtyFlags & 0x400006L) != 0) {

            this.primaryDetail.setViewModel(mOldViewModelCoRegistrantViewModel);
        }
        if ((dirtyFlags & 0x440002L) != 0) {

            this.senaryDetail.setState(schoolState);
        }
        if ((dirtyFlags & 0x400022L) != 0) {

            this.secondaryDetail.setViewModel(mOldViewModelDateViewModel);
        }
        if ((dirtyFlags & 0x480002L) != 0) {

            this.tertiaryDetail.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelSchoolVisible));
            this.registrantSpacer.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelSchoolVisible));
            this.registrantText.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelSchoolVisible));
        }
        if ((dirtyFlags & 0x500002L) != 0) {

            this.quinaryDetail.setState(registryNameState);
        }
        if ((dirtyFlags & 0x400042L) != 0) {

            this.tertiaryDetail.setViewModel(locationViewModel);
        }
        if ((dirtyFlags & 0x400202L) != 0) {

            this.quaternaryDetail.setState(registrantState);
        }
        if ((dirtyFlags & 0x40000aL) != 0) {

            this.quaternaryDetail.setViewModel(mOldViewModelRegistrantViewModel);
        }
        if ((dirtyFlags & 0x408002L) != 0) {

            this.quinaryDetail.setVisibility(VisibilityBindings.visibilityFlagToInt(coRegistrantVisible));
            this.lowerSpacer.setVisibility(VisibilityBindings.visibilityFlagToInt(coRegistrantVisible));
            this.lowerText.setVisibility(VisibilityBindings.visibilityFlagToInt(coRegistrantVisible));
        }
        if ((dirtyFlags & 0x410002L) != 0) {

            this.secondaryDetail.setState(dateState);
        }
        if ((dirtyFlags & 0x400012L) != 0) {

            this.quinaryDetail.setViewModel(mOldViewModelRegistryNameViewModel);
        }
        if ((dirtyFlags & 0x400402L) != 0) {

            this.senaryDetail.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelRegistrantVisible));
            this.bottomSpacer.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelRegistrantVisible));
            this.bottomText.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelRegistrantVisible));
        }
        if ((dirtyFlags & 0x400802L) != 0) {

            this.primaryDetail.setState(coRegistrantState);
        }
        if ((dirtyFlags & 0x400003L) != 0) {

            this.senaryDetail.setViewModel(mOldViewModelSchoolViewModel);
        }
        // Colour, icon and title are applied together from one event type, whenever bit 0x100, a
        // new view model or a full rebind is dirty.
        if ((dirtyFlags & 0x400102L) != 0) {

            ViewBindings.setBackgroundTint(this.imageView, viewModelRegistryEventTypeColorRes);
            ImageBindings.setImageResourceId(this.imageView, viewModelRegistryEventTypeIconRes);
            this.dateText.setText(viewModelRegistryEventTypeTitleRes);
        }
    }

    /**
     * The close button's ViewClickListener calls back here; position and view are not read, and
     * with no presenter set the click is dropped.
     */
    @Override
    public final void onItemClicked(final int position, final View view) {
        EventDetailPresenter listener = this.listener;
        boolean listenerNull = listener != null;
        if(listenerNull) {
            listener.cancelEdit();
        }
    }
}
