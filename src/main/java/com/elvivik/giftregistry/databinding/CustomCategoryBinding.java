/*
 * Declares the custom category screen binding. It holds final references to the root and
 * coordinator layouts, the app bar, collapsing header, category grid, scroll view, hero image,
 * texts, toolbar, guide call-to-action and the apply and secondary buttons. It also has a stub
 * proxy for a network error view and protected slots for an AddItemViewModel and an
 * AddItemCategoryPresenter. Static inflate helpers build it from the custom category layout
 * through DataBindingUtil, and getters return the stored model and presenter. Both setters are
 * abstract, so a subclass decides how setting them affects the views.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.add_item.custom.AddItemCategoryPresenter;
import com.elvivik.giftregistry.ui.registry.add_item.custom.AddItemViewModel;
import com.elvivik.giftregistry.view.CollapsingHeaderLayout;
import com.elvivik.giftregistry.view.gift_guide.GiftGuideCTAView;

public abstract class CustomCategoryBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final Button apply;

    public final GridLayout categoryGrid;

    public final CollapsingHeaderLayout collapsingHeader;

    public final CoordinatorLayout coordinator;

    public final ConstraintLayout headerContainer;

    public final GiftGuideCTAView guideCta;

    public final ImageView heroImage;

    /**
     * A proxy around a ViewStub: the error view and any binding for it become available only after
     * the stub inflates.
     */
    public final ViewStubProxy networkErrorStub;

    public final NestedScrollView scrollView;

    public final Button secondary;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    public final Toolbar toolbar;

    /**
     * Null until setViewModel stores a model. getViewModel returns this field as is.
     */
    protected AddItemViewModel mViewModel;

    protected AddItemCategoryPresenter mPresenter;

    /**
     * The parameters come in a different order from the field declarations, so callers must pass
     * views by position exactly as listed here. Each view is stored once after the superclass
     * allocates _localFieldCount observer slots.
     */
    protected CustomCategoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, CoordinatorLayout coordinator, AppBarLayout appBar,
            CollapsingHeaderLayout collapsingHeader, ConstraintLayout headerContainer,
            GridLayout categoryGrid, NestedScrollView scrollView,
            GiftGuideCTAView guideCta, ImageView heroImage,
            TextView subtitleText, ViewStubProxy networkErrorStub, TextView titleText,
            Toolbar toolbar, Button apply, Button secondary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.collapsingHeader = collapsingHeader;
        this.headerContainer = headerContainer;
        this.categoryGrid = categoryGrid;
        this.scrollView = scrollView;
        this.guideCta = guideCta;
        this.heroImage = heroImage;
        this.subtitleText = subtitleText;
        this.networkErrorStub = networkErrorStub;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.apply = apply;
        this.secondary = secondary;
    }

    /**
     * Abstract, so this class is usable only through a subclass that implements both setters.
     */
    public abstract void setPresenter(AddItemCategoryPresenter presenter);

    public abstract void setViewModel(AddItemViewModel viewModel);

    public static CustomCategoryBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent, which is null unless one has
        // been registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CustomCategoryBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            DataBindingComponent _bindingComponent) {
        // The cast fails with ClassCastException if DataBindingUtil does not produce a
        // CustomCategoryBinding for this layout.
        return (CustomCategoryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_custom_category, root, attachToRoot, _bindingComponent);
    }

    /**
     * Returns whatever setViewModel last stored, or null before the first call.
     */
    public AddItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Returns whatever setPresenter last stored, or null before the first call.
     */
    public AddItemCategoryPresenter getPresenter() {
        return mPresenter;
    }
}
