/*
 * Declares the views and the two variables of the fragment_my_registry layout, leaving the two
 * setters to a subclass. inflate loads the layout through DataBindingUtil and casts the result,
 * and the constructor stores ten resolved views in final public fields. The protected variables
 * are written by the subclass setters and read back through the getters. setRegistryPresenter
 * takes a RegistryViewModel and setRegistryState a MyRegistryPresenter, matching the field types.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.Space;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryPresenter;
import com.elvivik.giftregistry.ui.registry.my_registry.RegistryViewModel;
import com.elvivik.giftregistry.view.CircularImageView;
import com.elvivik.giftregistry.view.scroll.NestedScrollableViewPager;

/**
 * Binding for the fragment_my_registry layout
 */
public abstract class MyRegistryFragmentBinding extends ViewDataBinding {

    public final ImageView headerImage;
    public final CoordinatorLayout coordinator;
    public final AppBarLayout appBar;
    public final NestedScrollableViewPager viewPager;
    public final CircularImageView avatarImage;
    /**
     * Two different Space classes are used: the support-library Space for spacer and the framework
     * android.widget.Space for bottomSpacer, so each must be cast to its own type.
     */
    public final Space spacer;
    public final FloatingActionButton floatingButton;
    public final android.widget.Space bottomSpacer;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    /**
     * Holds the RegistryViewModel given to setRegistryPresenter; null until set.
     */
    protected RegistryViewModel registryPresenter;
    /**
     * Holds the MyRegistryPresenter given to setRegistryState; null until set.
     */
    protected MyRegistryPresenter registryState;

    protected MyRegistryFragmentBinding(final DataBindingComponent bindingComponent,
                                        final View view,
                                        final int localFieldCount,
                                        final ImageView headerImage,
                                        final CoordinatorLayout coordinator,
                                        final AppBarLayout appBar,
                                        final NestedScrollableViewPager viewPager,
                                        final CircularImageView avatarImage,
                                        final Space spacer,
                                        final FloatingActionButton floatingButton,
                                        final android.widget.Space bottomSpacer,
                                        final TabLayout tabLayout,
                                        final Toolbar toolbar) {

        // localFieldCount tells the base class how many observable fields this binding may track.
        super(bindingComponent, view, localFieldCount);

        // Each argument is stored as given; the subclass resolves and casts them, so a slot of the
        // wrong type fails there rather than here.
        this.headerImage = headerImage;
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.viewPager = viewPager;
        this.avatarImage = avatarImage;
        this.spacer = spacer;
        this.floatingButton = floatingButton;
        this.bottomSpacer = bottomSpacer;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public static MyRegistryFragmentBinding inflate(final LayoutInflater inflater,
                                                    final ViewGroup viewGroup,
                                                    final boolean attach) {

        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, viewGroup, attach, DataBindingUtil.getDefaultComponent());
    }

    public static MyRegistryFragmentBinding inflate(final LayoutInflater inflater,
                                                    final ViewGroup viewGroup,
                                                    final boolean attach,
                                                    final DataBindingComponent bindingComponent) {

        // With attach true the inflated root is added to viewGroup; the cast expects the binding
        // built for fragment_my_registry.
        return (MyRegistryFragmentBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_my_registry,
                viewGroup,
                attach,
                bindingComponent);
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setRegistryPresenter(RegistryViewModel registryPresenter);

    public abstract void setRegistryState(MyRegistryPresenter registryState);

    /**
     * Returns the stored reference itself, or null if no setter has run.
     */
    public RegistryViewModel getRegistryPresenter() {
        return registryPresenter;
    }

    public MyRegistryPresenter getRegistryState() {
        return registryState;
    }
}
