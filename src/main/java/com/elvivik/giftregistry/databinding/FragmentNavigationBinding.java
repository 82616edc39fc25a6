/*
 * Declares the typed binding for the fragment_registry_navigation layout: three final view
 * references and two static inflate overloads. The three-argument inflate delegates to the
 * four-argument one with the library's default component, and that overload passes the layout to
 * DataBindingUtil.inflate, which builds the concrete binding. A subclass constructor fills the
 * view fields through the protected constructor. The class declares no variables and no observable
 * state, so callers use the views directly after inflation.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvivik.GuestRegistry.R;

public abstract class FragmentNavigationBinding extends ViewDataBinding {
    // region Fields
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final BottomNavigationView navigationBar;

    // endregion

    // region Protected Constructors

    protected FragmentNavigationBinding(final DataBindingComponent bindingComponent,
                                        final View root,
                                        final int localFieldCount,
                                        @NonNull final ConstraintLayout contentLayout,
                                        @NonNull final FrameLayout content,
                                        @NonNull final BottomNavigationView navigationBar) {
        // localFieldCount sizes the observer slots that updateRegistration can use; the navigation
        // subclass passes 0 because this layout observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.content = content;
        this.navigationBar = navigationBar;
    }
    // endregion

    // region Methods
    @NonNull
    public static FragmentNavigationBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable final ViewGroup root,
                                                    final boolean attachToRoot) {
        // Uses whatever component was set as the library default, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNavigationBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable final ViewGroup root,
                                                    final boolean attachToRoot,
                                                    @Nullable final DataBindingComponent bindingComponent) {
        // attachToRoot follows LayoutInflater rules: with true the inflated view is added to root,
        // and with false root only supplies layout parameters and may be null.
        return DataBindingUtil.<FragmentNavigationBinding>inflate(inflater, R.layout.fragment_registry_navigation, root, attachToRoot, bindingComponent);
    }
    // endregion
}
