/*
 * Binds the confirm-registry-details screen's views to a ConfirmRegistryDetailsViewModel and a
 * ConfirmRegistryDetailsPresenter, and includes a loading layout. Setting either variable, or a
 * change reported by the observed view model, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes those bits and pushes only the affected values into the views. The
 * four ViewClickListener callbacks each carry an id, and onItemClicked switches on it to call the
 * presenter. mCheckedListener works the other way, copying the checkbox state into the view model.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.ViewBindings;
import com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsViewModel;

public class ConfirmRegistryDetailsBinding2 extends ConfirmRegistryDetailsBinding
        implements com.elvivik.giftregistry.ui.listener.ViewClickListener.ItemClickCallback {
    /**
     * Declares that binding slot 3 hosts the included "loading" layout, whose binding lands at
     * index 15 of the 22-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions, given fixed slots 16 to 21 so the constructor
     * can still hand them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding for the included loading layout from slot 15; its invalidation, pending state and
     * execution are chained to this binding's own.
     */
    final private LoadingBaseBinding mboundView0;
    // Writes the checkbox state back into the view model (two-way binding).
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current checked state and the view model field at change time, so a view
            // model set later is still updated; with no view model the change is dropped.
            boolean isAddressNew = agreeCheckBox.isChecked();
            ConfirmRegistryDetailsViewModel viewModel = setDetailsViewModel;
            if (viewModel != null) {
                viewModel.setAddressNew(isAddressNew);
            }
        }
    };
    /**
     * Each of the four click listeners forwards to onItemClicked with its own id: toolbar
     * navigation uses 1, close uses 2, secondary uses 3 and primary uses 4.
     */
    final private android.view.View.OnClickListener mCallback1;
    final private android.view.View.OnClickListener mCallback2;
    final private android.view.View.OnClickListener mCallback3;
    final private android.view.View.OnClickListener mCallback4;
    /**
     * Bit set of pending work: 0x1 view model replaced or fully changed, 0x2 presenter, 0x4 to
     * 0x40 single view model properties, 0x80 full rebind; starts as all ones so the first pass
     * treats everything as dirty.
     */
    private long mDirtyFlags = -1L;
    private final ImageView mOldIconView;
    private final CardView mOldCardView;
    private final LinearLayout root;

    static {
        // Twenty-two binding slots, matching the count passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(3, new String[] {"loading"}, new int[] {15},
                new int[] {R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 16);
        sViewsWithIds.put(R.id.scrollView, 17);
        sViewsWithIds.put(R.id.content_container, 18);
        sViewsWithIds.put(R.id.title, 19);
        sViewsWithIds.put(R.id.shipping_label, 20);
        sViewsWithIds.put(R.id.visibility_uncheck_text, 21);
    }

    public ConfirmRegistryDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 22-slot array, with the included layout
        // and id-only views placed at the indices set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ConfirmRegistryDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the view model, at local id 0, is
        // observed.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.support.design.widget.AppBarLayout) bindings[16]
                , (android.widget.ImageButton) bindings[2]
                , (android.support.constraint.ConstraintLayout) bindings[18]
                , (android.widget.Button) bindings[14]
                , (android.widget.TextView) bindings[6]
                , (android.widget.FrameLayout) bindings[4]
                , (android.support.v4.widget.NestedScrollView) bindings[17]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[13]
                , (LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[21]
                , (android.widget.CheckBox) bindings[10]
                , (android.widget.Button) bindings[11]
                );
        // mapBindings has already located these views, so their binding tags are cleared from the
        // views.
        this.agreeCheckBox.setTag(null);
        this.contentFrame.setTag(null);
        this.closeButton.setTag(null);
        this.dateText.setTag(null);
        this.detailsLayout.setTag(null);
        this.mOldCardView = (android.support.v7.widget.CardView) bindings[3];
        this.mOldCardView.setTag(null);
        this.mOldIconView = (android.widget.ImageView) bindings[5];
        this.mOldIconView.setTag(null);
        this.mboundView0 = (com.elvivik.giftregistry.databinding.LoadingBaseBinding) bindings[15];
        // Registers the included binding as a child so it follows this binding's lifecycle.
        setContainedBinding(this.mboundView0);
        this.primaryButton.setTag(null);
        this.registryTypeText.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.secondaryButton.setTag(null);
        this.subtitleText.setTag(null);
        this.summaryText.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.elvivik.giftregistry.ui.listener.ViewClickListener(this, 1);
        mCallback2 = new com.elvivik.giftregistry.ui.listener.ViewClickListener(this, 4);
        mCallback3 = new com.elvivik.giftregistry.ui.listener.ViewClickListener(this, 2);
        mCallback4 = new com.elvivik.giftregistry.ui.listener.ViewClickListener(this, 3);
        // Forces the first executeBindings to set all view values and attach the listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x80 is part of every mask tested in executeBindings,
                // so this one bit alone triggers every binding.
                mDirtyFlags = 0x80L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading layout also counts, even when this binding's own
        // flags are zero.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 181 and 127 route to setPresenter and setDetails; any other id leaves state
        // unchanged and returns false.
        if (181 == variableId) {
            setPresenter((com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsPresenter) variable);
        }
        else if (127 == variableId) {
            setDetails((com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsPresenter Presenter) {
        // Only the 0x2 bit is set; it lies outside the 0xfd mask and every view mask, so a
        // presenter change alone updates no views, and clicks read the field when they happen.
        this.setDetailsHandler = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setDetails(com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsViewModel Details) {
        // Observes the new view model under local field id 0 so its property changes come back
        // through onFieldChange; the field itself is assigned on the following line.
        updateRegistration(0, Details);
        this.setDetailsViewModel = Details;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed object; anything else is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDetails((com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetails(com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsViewModel DetailsViewModel, int fieldId) {
        // Maps a property change to one dirty bit: id 0 means every property changed and sets 0x1,
        // which is part of every view-model mask, while ids 81, 87, 14, 136 and 133 each set one
        // bit read by a single mask, e.g. 81 sets 0x4, caught only by the 0x85 mask, which
        // re-reads getAddressNew and re-checks the checkbox. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long DirtyFlags = 0;
        // Takes the flags and clears them under the lock, so changes arriving during this pass set
        // fresh bits for the next pass and are not lost.
        synchronized(this) {
            DirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean DetailsAddressNew = false;
        int DetailsArrowIcon = 0;
        java.lang.String DetailsRecipientName = null;
        boolean DetailsHasAddressLine2 = false;
        com.elvivik.giftregistry.binding.ResourceText DetailsVisibilityMessage = null;
        int DetailsRegistryColor = 0;
        com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsPresenter DetailsHandler = setDetailsHandler;
        java.lang.String DetailsFormattedAddress = null;
        boolean DetailsExpanded = false;
        com.elvivik.giftregistry.data.model.RegistryType DetailsTypeModelType = null;
        java.lang.String DetailsAddressLine2 = null;
        com.elvivik.giftregistry.binding.ResourceText DetailsToggleText = null;
        com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsViewModel DetailsViewModel = setDetailsViewModel;
        java.lang.String DetailsAddressLine1 = null;
        java.lang.String DetailsTypeModelDescription = null;
        int DetailsIconRes = 0;
        boolean DetailsLoading = false;
        com.elvivik.giftregistry.ui.registry_type.adapter.RegistryTypeItem DetailsTypeModel = null;

        // 0xfd is every bit except the presenter bit 0x2, so the view model is read only when
        // something besides the presenter changed.
        if ((DirtyFlags &  0xfdL) != 0) {


            if (((DirtyFlags & 0x89L) != 0) && (DetailsViewModel != null)) {
                    // read details.toggleText
                    DetailsToggleText = DetailsViewModel.getToggleText();
            }
            // The 0x81 group reads the address, recipient, visibility message and type model
            // together; if the view model is null they keep their defaults of null, 0 and false,
            // and those defaults are written to the views.
            if ((DirtyFlags & 0x81L) != 0) {

                if (DetailsViewModel != null) {
                    // read details.addressLine2
                    DetailsAddressLine2 = DetailsViewModel.getAddressLine2();
                    // read details.hasAddressLine2
                    DetailsHasAddressLine2 = DetailsViewModel.getHasAddressLine2();
                    // read details.recipientName
                    DetailsRecipientName = DetailsViewModel.getRecipientName();
                    // read details.visibilityMessage
                    DetailsVisibilityMessage = DetailsViewModel.getVisibilityMessage();
                    // read details.addressLine1
                    DetailsAddressLine1 = DetailsViewModel.getAddressLine1();
                    // read details.formattedAddress
                    DetailsFormattedAddress = DetailsViewModel.getFormattedAddress();
                    // read details.typeModel
                    DetailsTypeModel = DetailsViewModel.getTypeModel();
                }
                // The type model, and then its type, may be null independently; the icon and color
                // resource then stay 0.
                if (DetailsTypeModel != null) {
                    // read details.typeModel.description
                    DetailsTypeModelDescription = DetailsTypeModel.getDescription();
                    // read details.typeModel.type
                    DetailsTypeModelType = DetailsTypeModel.getType();
                }
                if (DetailsTypeModelType != null) {
                    // read details.typeModel.type.iconRes
                    DetailsIconRes = DetailsTypeModelType.getIconRes();
                    // read details.typeModel.type.colorRes
                    DetailsRegistryColor = DetailsTypeModelType.getColorRes();
                }
            }
            if (((DirtyFlags & 0x91L) != 0) && (DetailsViewModel != null)) {
                    // read details.arrowIcon
                    DetailsArrowIcon = DetailsViewModel.getArrowIcon();
            }
            if (((DirtyFlags & 0xa1L) != 0) && (DetailsViewModel != null)) {
                    // read details.expanded
                    DetailsExpanded = DetailsViewModel.getExpanded();
            }
            if (((DirtyFlags & 0xc1L) != 0) && (DetailsViewModel != null)) {
                    // read details.loading
                    DetailsLoading = DetailsViewModel.getLoading();
            }
            if (((DirtyFlags & 0x85L) != 0) && (DetailsViewModel != null)) {
                    // read details.addressNew
                    DetailsAddressNew = DetailsViewModel.getAddressNew();
            }
        }


        // Writes the 0x81 group read above; the icon gets DetailsIconRes boxed, and with no type
        // model that is 0.
        if ((DirtyFlags & 0x81L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, DetailsAddressLine1);
            TextViewBindingAdapter.setText(this.subtitleText, DetailsAddressLine2);
            this.subtitleText.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(DetailsHasAddressLine2));
            TextViewBindingAdapter.setText(this.summaryText, DetailsRecipientName);
            ImageBindings.setImageResourceId(this.mOldIconView, Integer.valueOf(DetailsIconRes));
            ImageBindings.setImageTint(this.mOldIconView, DetailsRegistryColor);
            TextViewBindingAdapter.setText(this.dateText, DetailsFormattedAddress);
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.registryTypeText, DetailsVisibilityMessage);

            // Content descriptions only exist from SDK level 4 on, so the call is skipped on older
            // builds.
            if (getBuildSdkInt() >= 4) {
                this.contentFrame.setContentDescription(DetailsTypeModelDescription);
            }
        }
        // Only a full rebind (0x80) attaches listeners, so they are set once and not on every
        // property change.
        if ((DirtyFlags & 0x80L) != 0) {

            this.closeButton.setOnClickListener(mCallback3);
            this.primaryButton.setOnClickListener(mCallback2);
            this.toolbar.setNavigationOnClickListener(mCallback1);
            // Passes no checked-change listener, only the inverse listener that writes the checked
            // state back to the view model.
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, mCheckedListener);
            this.secondaryButton.setOnClickListener(mCallback4);
        }
        if ((DirtyFlags & 0xc1L) != 0) {

            // Loading state is pushed into the included layout, which is then rebound by
            // executeBindingsOn below.
            this.mboundView0.setLoading(DetailsLoading);
        }
        if ((DirtyFlags & 0xa1L) != 0) {

            this.detailsLayout.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(DetailsExpanded));
        }
        if ((DirtyFlags & 0x85L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, DetailsAddressNew);
        }
        if ((DirtyFlags & 0x89L) != 0) {

            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.secondaryButton, DetailsToggleText);
        }
        if ((DirtyFlags & 0x91L) != 0) {

            com.elvivik.giftregistry.binding.TextViewBindings.setEndDrawable(this.secondaryButton, DetailsArrowIcon, null);
        }
        // Runs the included binding last, so the loading value set above takes effect in this same
        // pass.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void onItemClicked(int viewId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // details.handler
        com.elvivik.giftregistry.ui.confirm_registry_details.ConfirmRegistryDetailsPresenter DetailsHandler = setDetailsHandler;
        // details.handler != null
        boolean DetailsHandlerJavaLangObjectNull = false;



        // Ids come from the listeners built in the constructor, e.g. a tap on primaryButton
        // arrives as 4 and calls trackScreenView.
        switch(viewId) {
            case 1: {
                DetailsHandlerJavaLangObjectNull = (DetailsHandler) != (null);
                if (DetailsHandlerJavaLangObjectNull) {



                    DetailsHandler.onChangeAddressClicked();
                }
                break;
            }
            case 2: {
                DetailsHandlerJavaLangObjectNull = (DetailsHandler) != (null);
                if (DetailsHandlerJavaLangObjectNull) {



                    DetailsHandler.onCloseClicked();
                }
                break;
            }
            case 3: {
                DetailsHandlerJavaLangObjectNull = (DetailsHandler) != (null);
                if (DetailsHandlerJavaLangObjectNull) {



                    DetailsHandler.toggleVisibilityExpanded();
                }
                break;
            }
            case 4: {
                DetailsHandlerJavaLangObjectNull = (DetailsHandler) != (null);
                if (DetailsHandlerJavaLangObjectNull) {



                    DetailsHandler.trackScreenView();
                }
                break;
            }
        }


    }
}
