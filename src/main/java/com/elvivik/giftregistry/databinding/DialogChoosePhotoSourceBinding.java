/*
 * Declares the binding type for the dialog_choose_photo_source layout. It exposes the camera and
 * gallery option text views and holds no variables. Static inflate methods build it from
 * R.layout.dialog_choose_photo_source with either the default or a given DataBindingComponent.
 */
package com.elvivik.giftregistry.databinding;

import com.elvivik.GuestRegistry.R;

public abstract class DialogChoosePhotoSourceBinding extends android.databinding.ViewDataBinding {

    /**
     * Assigned once from the mapped view; the binding itself attaches no listener to either
     * option.
     */
    public final android.widget.TextView cameraOption;
    public final android.widget.TextView galleryOption;
    protected DialogChoosePhotoSourceBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView cameraOption
        , android.widget.TextView galleryOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraOption = cameraOption;
        this.galleryOption = galleryOption;
    }
    public static DialogChoosePhotoSourceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogChoosePhotoSourceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast is valid because the binding created for this layout is a subclass of this
        // type.
        return (DialogChoosePhotoSourceBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_choose_photo_source, root, attachToRoot, bindingComponent);
    }

}
