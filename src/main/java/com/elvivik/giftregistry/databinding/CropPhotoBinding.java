/*
 * Declares the crop-photo screen binding: public final references to its views, a protected
 * PhotoPresenter slot, and static inflate helpers that load the crop photo layout through
 * DataBindingUtil. The class is abstract, so it is used through a subclass that implements
 * setViewModel.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.photo.PhotoPresenter;
import com.elvivik.giftregistry.view.photo.CropPhotoMaskView;
import com.elvivik.giftregsitry.photoview.PhotoView;

public abstract class CropPhotoBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final ConstraintLayout buttonBar;

    public final Button done;

    public final PhotoView profilePhoto;

    public final Button submit;

    public final Toolbar toolbar;

    public final CropPhotoMaskView viewfinder;

    /**
     * Protected so that subclasses can read it, for example when handling clicks. It stays null
     * until setViewModel stores a presenter.
     */
    protected PhotoPresenter mViewModel;

    /**
     * The superclass call must come first, and _localFieldCount tells it how many observer slots
     * to allocate. Each view is then stored once in a final field.
     */
    protected CropPhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, ConstraintLayout buttonBar, Button done,
            PhotoView profilePhoto, Button submit, Toolbar toolbar,
            CropPhotoMaskView viewfinder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.buttonBar = buttonBar;
        this.done = done;
        this.profilePhoto = profilePhoto;
        this.submit = submit;
        this.toolbar = toolbar;
        this.viewfinder = viewfinder;
    }

    public abstract void setViewModel(PhotoPresenter viewModel);

    public static CropPhotoBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CropPhotoBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            DataBindingComponent _bindingComponent) {
        // The cast holds only if DataBindingUtil produces a CropPhotoBinding for this layout;
        // otherwise it throws ClassCastException.
        return (CropPhotoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_crop_photo, root, attachToRoot, _bindingComponent);
    }
}
