/*
 * Binds a registry header model onto a header with a cover icon, avatar, registrant name,
 * registry-type label and a floating action button, and forwards button clicks to a
 * RegistryActionListener. setHeaderItemModel registers the model as observed local field 0. A
 * change it reports then sets dirty bit 0x1 and triggers a rebind, just as calling the setter
 * does. The action listener uses bit 0x2 but is never read during binding; onItemClicked reads it
 * at click time. Bit 0x4 marks a full refresh and is the only case in which the button's click
 * listener is attached.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.home.RegistryActionListener;
import com.elvivik.giftregistry.ui.registry.home.RegistryHeaderModel;
import com.elvivik.giftregistry.view.CircularImageView;

public class HomeHeaderActionBinding extends HomeHeaderBinding implements com.elvivik.giftregistry.ui.listener.ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    
        // The gradient view has no binding tag, so it is found by id into slot 6 and handed to the
        // base class as the divider.
        sViewsWithIds.put(R.id.gradient, 6);
    }
    // views
    private final ConstraintLayout container;
    private final FloatingActionButton actionButton;
    // listeners
    private final View.OnClickListener callback;
    private long mDirtyFlags = -1L;
    
    public HomeHeaderActionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeHeaderActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as localFieldCount because one observable, the header model, is tracked.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (View) bindings[6]
            , (CircularImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
        );

        this.icon.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.actionButton = (FloatingActionButton) bindings[3];
        this.actionButton.setTag(null);
        this.avatar.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // listeners
        this.callback = new com.elvivik.giftregistry.ui.listener.ViewClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x4 is enough: it lies inside the 0x5 mask for the header views and is
            // tested directly for the button listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    // the header item model is observed in local field 0
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onHeaderItemChanged((RegistryHeaderModel) object, fieldId);
    }
    private boolean onHeaderItemChanged(RegistryHeaderModel HeaderItemModel, int fieldId)
    {
        // Only fieldId 0 marks the model dirty. Any other field id returns false and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 21: {
                setHeaderViewModel((RegistryActionListener) variable);
                return true;
            }
            case 127: {
                setHeaderItemModel((RegistryHeaderModel) variable);
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void setHeaderViewModel(RegistryActionListener headerViewModel) {
        this.headerViewModel = headerViewModel;
        synchronized (this) {
            // Bit 0x2 lies outside every mask tested in executeBindings, so this rebind updates no
            // views. The new listener still takes effect because onItemClicked reads the field on
            // each click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setHeaderItemModel(RegistryHeaderModel headerItemModel) {
        // Moves the observer from any previous model to this one in slot 0; passing null stops
        // observing.
        updateRegistration(0, headerItemModel);
        this.headerItemModel = headerItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegistryActionListener headerViewModel = this.headerViewModel;
        RegistryHeaderModel headerItemModel = this.headerItemModel;

        int headerItemModelCoverImage = 0;
        // Example: a model change gives dirtyFlags 0x1, so 0x5 & 0x1 is non-zero and every header
        // view is rebound. The 0x4 test below fails, so the button listener is not reattached.
        long headerItemModelDirtyFlags = 0x5L & dirtyFlags;
        com.elvivik.giftregistry.binding.ResourceText headerItemModelRegistryTypeLabel;
        int headerItemModelPlaceholderImage;
        String headerItemModelProfilePhotoUrl;
        int headerItemModelEditProfilePhotoIcon;
        String headerItemModelRegistrantName;
        boolean headerItemModelHasValidId;
        com.elvivik.giftregistry.binding.ResourceText headerItemModelEditProfilePhotoDescription;

        if (headerItemModelDirtyFlags != 0 && headerItemModel != null) {
            headerItemModelCoverImage = headerItemModel.getCoverImage();
            headerItemModelRegistryTypeLabel = headerItemModel.getRegistryTypeLabel();
            headerItemModelPlaceholderImage = headerItemModel.getPlaceholderImage();
            headerItemModelProfilePhotoUrl = headerItemModel.getProfilePhotoUrl();
            headerItemModelEditProfilePhotoIcon = headerItemModel.getEditProfilePhotoIcon();
            headerItemModelRegistrantName = headerItemModel.getRegistrantName();
            headerItemModelHasValidId = headerItemModel.getHasValidId();
            headerItemModelEditProfilePhotoDescription = headerItemModel.getEditProfilePhotoDescription();
        } else {
            headerItemModelEditProfilePhotoDescription = null;
            headerItemModelRegistryTypeLabel = null;
            headerItemModelProfilePhotoUrl = null;
            headerItemModelRegistrantName = null;
            headerItemModelPlaceholderImage = 0;
            headerItemModelEditProfilePhotoIcon = 0;
            headerItemModelHasValidId = false;
        }

        if (headerItemModelDirtyFlags != 0) {
            com.elvivik.giftregistry.binding.ImageBindings.setImageResourceId(this.icon, headerItemModelCoverImage);
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear(this.actionButton, headerItemModelEditProfilePhotoDescription);
            com.elvivik.giftregistry.binding.ImageBindings.setImageResourceId(this.actionButton, headerItemModelEditProfilePhotoIcon);
            // The button's visibility follows getHasValidId through visibilityFlagToInt.
            this.actionButton.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(headerItemModelHasValidId));
            // The placeholder resource id is passed with the photo URL; the avatar gets 0 when no
            // model is set.
            com.elvivik.giftregistry.binding.ImageBindings.loadImage(this.avatar, headerItemModelProfilePhotoUrl, (Boolean) null, Integer.valueOf(headerItemModelPlaceholderImage));
            TextViewBindingAdapter.setText(this.primaryText, headerItemModelRegistrantName);
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.secondaryText, headerItemModelRegistryTypeLabel);
        }
        // Only invalidateAll sets 0x4, so the listener is attached on the first pass and again
        // only after a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(this.callback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int _positionIndex, View data) {
        // Read into a local so the null check and the call use the same reference. With no
        // listener set, a click does nothing, and both parameters are ignored.
        RegistryActionListener viewModel = headerViewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.onRegistryAction();
        }
    }
}
