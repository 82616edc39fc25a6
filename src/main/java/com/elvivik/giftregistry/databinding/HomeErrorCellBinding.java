package com.elvivik.giftregistry.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel;

/**
 * Base binding class for the home error cell layout, extending {@link ViewDataBinding};
 * implemented by {@link HomeErrorCellBindingImpl}.
 */
public abstract class HomeErrorCellBinding extends ViewDataBinding {

    @NonNull
    public final Button retryButton;
    @NonNull
    public final ImageView errorIcon;
    @NonNull
    public final TextView errorMessage;
    /**
     * Assign through setErrorState, because only the setter sets the dirty bit and requests a
     * rebind.
     */
    @Bindable
    protected LoadErrorViewModel errorState;

    /**
    * setting up binding for the layout.
    */
    protected HomeErrorCellBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button retryButton,  ImageView errorIcon,  TextView errorMessage
    ) {
        // The implementation passes 0, so nothing inside the error state is observed.
        super(bindingComponent, root, localFieldCount );
        this.retryButton = retryButton;
        this.errorIcon = errorIcon;
        this.errorMessage = errorMessage;
    }

    /**
     * Inflates the layout with the default binding component.
    */
    @NonNull
    public static HomeErrorCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingUtil holds as its default component, which is null if none was
        // ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given binding component.
     */
    @NonNull
    public static HomeErrorCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // The cast holds only while cell_home_error inflates to this binding type.
        return (HomeErrorCellBinding)DataBindingUtil.inflate(inflater, R.layout.cell_home_error, root, attachToRoot, bindingComponent);

    }

    /**
     * Sets the view model bound to the layout.
     */
    public abstract void setErrorState(@Nullable LoadErrorViewModel ErrorState);
}
