/*
 * Declares the view handles and two bindable variables for the layout
 * R.layout.fragment_filter_overview. The views are a title, a filter count, a result count, a
 * progress bar, a facet list, sort views, dividers and three buttons: filters, clear and apply.
 * Instances come from the inflate overloads through DataBindingUtil. A FilterOverviewPresenter for
 * click actions and a FilterOverviewViewModel for displayed state are then set through the
 * abstract setters that the concrete subclass implements.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.filter.overview.FilterOverviewPresenter;
import com.elvivik.giftregistry.ui.filter.overview.FilterOverviewViewModel;

public abstract class FilterOverviewBinding extends ViewDataBinding {
    public final View actionsDivider;

    public final Button clearButton;

    public final Button applyButton;

    public final RecyclerView facets;

    /**
     * Holds the filter controls; the subclass receives it as an id-only view and binds nothing to
     * it directly.
     */
    public final ConstraintLayout filtersContainer;

    public final TextView resultCount;

    public final ProgressBar progress;

    public final TextView filterCount;

    public final View resultCountDivider;

    /**
     * The filters entry is a ConstraintLayout rather than a Button, yet the subclass still
     * attaches a click listener to it.
     */
    public final ConstraintLayout filtersButton;

    public final ImageView sortIcon;

    public final TextView sortLabel;

    public final TextView title;

    /**
     * The presenter that receives closeNavigator, resetFilters and hideDrawer calls from the three
     * buttons.
     */
    protected FilterOverviewPresenter actions;

    /**
     * The observable state that drives text and visibility; the subclass observes it in field slot
     * 0.
     */
    protected FilterOverviewViewModel viewModel;

    /**
     * Receives views already resolved by the subclass's mapBindings call; the argument order must
     * match the parameter order, since all are assigned positionally.
     */
    protected FilterOverviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    View actionsDivider, Button clearButton, Button applyButton, RecyclerView facets, ConstraintLayout filtersContainer, TextView resultCount, ProgressBar progress, TextView filterCount, View resultCountDivider, ConstraintLayout filtersButton, ImageView sortIcon, TextView sortLabel, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.actionsDivider = actionsDivider;
        this.clearButton = clearButton;
        this.applyButton = applyButton;
        this.facets = facets;
        this.filtersContainer = filtersContainer;
        this.resultCount = resultCount;
        this.progress = progress;
        this.filterCount = filterCount;
        this.resultCountDivider = resultCountDivider;
        this.filtersButton = filtersButton;
        this.sortIcon = sortIcon;
        this.sortLabel = sortLabel;
        this.title = title;
    }

    public static FilterOverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only while DataBindingUtil maps this layout id to a subclass of this type.
     */
    public static FilterOverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FilterOverviewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_filter_overview, root, attachToRoot, bindingComponent);
    }

    public abstract void setActions(FilterOverviewPresenter actions);

    public abstract void setViewModel(FilterOverviewViewModel viewModel);
}
