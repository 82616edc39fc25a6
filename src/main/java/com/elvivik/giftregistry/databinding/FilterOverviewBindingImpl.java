/*
 * Binds a FilterOverviewViewModel and a FilterOverviewPresenter to the filter overview layout.
 * dirtyFlags is a bit mask: the setters, onChangeViewModel and invalidateAll set bits and request
 * a rebind. executeBindings takes and clears the mask, reads only the view model getters whose
 * masks match, and then sets text, visibility and click listeners on just the affected views.
 * Three ViewClickListener instances carry callback ids 1 to 3 back to onItemClicked, which calls
 * the matching presenter method if a presenter is set.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.filter.overview.FilterOverviewPresenter;
import com.elvivik.giftregistry.ui.filter.overview.FilterOverviewViewModel;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;

public class FilterOverviewBindingImpl extends FilterOverviewBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Indices 10 to 14 are slots for views found by id; slots 1 to 9 hold views tagged in the
        // layout, and slot 0 holds the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.result_count_divider, 10);
        viewsWithIds.put(R.id.sort_icon, 11);
        viewsWithIds.put(R.id.sort_label, 12);
        viewsWithIds.put(R.id.filters_container, 13);
        viewsWithIds.put(R.id.actions_divider, 14);
    }
    private final ConstraintLayout rootLayout;
    /**
     * The sort direction text has no public field, so its view is kept privately for the
     * visibility updates.
     */
    private final TextView sortDirection;
    private final View.OnClickListener applyClickListener;
    private final View.OnClickListener filtersClickListener;
    private final View.OnClickListener clearClickListener;

    /**
     * Bits: 0x1 means a new view model, 0x2 the presenter, 0x4 the filter, 0x8 the unchecked
     * state, 0x10 the title, 0x20 the selection state, 0x40 the selected-keys state, and 0x200 a
     * full rebind. The initial -1 keeps a bind pending until the first pass.
     */
    private long dirtyFlags = -1L;

    public FilterOverviewBindingImpl(DataBindingComponent bindingComponent,
                                     final View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent,
                root,
                15,
                includes, viewsWithIds
            )
        );
    }

    private FilterOverviewBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] _bindings) {
        // A localFieldCount of 1 gives the view model its own observable slot; the view slots are
        // cast in the superclass parameter order, not in index order.
        super(bindingComponent,
            root,
            1,
            (View) _bindings[14],
            (Button) _bindings[8],
            (Button) _bindings[9],
            (RecyclerView) _bindings[5],
            (ConstraintLayout) _bindings[13],
            (TextView) _bindings[4],
            (ProgressBar) _bindings[6],
            (TextView) _bindings[1],
            (View) _bindings[10],
            (ConstraintLayout) _bindings[2],
            (ImageView) _bindings[11],
            (TextView) _bindings[12],
            (TextView) _bindings[3]
        );
        clearButton.setTag(null);
        applyButton.setTag(null);
        facets.setTag(null);
        resultCount.setTag(null);
        progress.setTag(null);
        rootLayout = (ConstraintLayout) _bindings[0];
        rootLayout.setTag(null);
        sortDirection = (TextView) _bindings[7];
        sortDirection.setTag(null);
        filterCount.setTag(null);
        filtersButton.setTag(null);
        title.setTag(null);

        setRootTag((View) root);
        // The ids given here must match the switch cases in onItemClicked: 1 closes the navigator,
        // 2 resets filters and 3 hides the drawer.
        applyClickListener = new ViewClickListener(this, 3);
        filtersClickListener = new ViewClickListener(this, 1);
        clearClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 appears in every view mask, so a full invalidation redraws every bound view
            // and also attaches the three click listeners, which no other bit does.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 181 and 127 are the generated variable ids for actions and viewModel; this binding uses
        // the same ids as the facet selection binding.
        if (181 == variableId) {
            setActions((FilterOverviewPresenter) variable);
        } else if (127 == variableId) {
            setViewModel((FilterOverviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActions(FilterOverviewPresenter actions) {
        this.actions = actions;
        synchronized (this) {
            // The presenter bit is in no view mask, so setting a presenter causes an empty pass;
            // clicks read the new field directly.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FilterOverviewViewModel viewModel) {
        // Rebinds observable slot 0 to the new view model so that its property notifications reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FilterOverviewViewModel) object, fieldId);
        }
        return false;
    }

    // maps the changed property of the view model to its dirty flags
    private boolean onChangeViewModel(FilterOverviewViewModel viewModel, int fieldId) {
        // Maps each property id to the bits of the views it affects; 103 and 77 both map to 0x40.
        // Example: id 133 sets 0x28, which matches masks 0x209 and 0x221, so the facet list,
        // result count, filter count and filters button change visibility, along with the progress
        // bar and sort direction.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 133) {
            synchronized (this) {
                dirtyFlags |= 0x28L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 195) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 184) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 77) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags under the lock before reading the view model lets changes made
            // during the pass schedule a new pass.
            this.dirtyFlags = 0L;
        }
        FilterOverviewPresenter actions = this.actions;
        FilterOverviewViewModel viewModel = this.viewModel;
        String viewModelTitle = null;
        boolean viewModelSelectionActive = false;
        Resolvable viewModelFilter = null;
        boolean viewModelContentVisible = false;
        boolean viewModelHasSelectedKeys = false;

        // 0x3fd combines every getter mask, so when only the presenter bit 0x2 is set, no view
        // model getters are called.
        if ((dirtyFlags & 0x3fdL) != 0) {
            if ((dirtyFlags & 0x211L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            // The selected keys are read only when 0x100 or a view-model-level bit is set, and the
            // value is not assigned to anything.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModel != null) {
                        viewModel.getSelectedKeys();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectionActive
                        viewModelSelectionActive = viewModel.isSelectionActive();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.filter
                        viewModelFilter = viewModel.getFilter();
                    }
            }
            // isUnchecked feeds the content visibility, so an unchecked view model shows the
            // facets, both counts and the filters button.
            if ((dirtyFlags & 0x209L) != 0) {
                    if (viewModel != null) {
                        viewModelContentVisible = viewModel.isUnchecked();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasSelectedKeys
                        viewModelHasSelectedKeys = viewModel.getHasSelectedKeys();
                    }
            }
        }
        // Listeners are attached only on a full rebind; since the listener objects are final, they
        // do not need to be set again.
        if ((dirtyFlags & 0x200L) != 0) {
            this.clearButton.setOnClickListener(this.clearClickListener);
            this.applyButton.setOnClickListener(this.applyClickListener);
            this.filtersButton.setOnClickListener(this.filtersClickListener);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // With a null view model every flag defaults to false, so the clear button and every
            // other bound view get the visibility that visibilityFlagToInt returns for false.
            this.clearButton.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelHasSelectedKeys));
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.facets.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelContentVisible));
            this.resultCount.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelContentVisible));
            this.filterCount.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelContentVisible));
            this.filtersButton.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelContentVisible));
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.progress.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelSelectionActive));
            this.sortDirection.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelSelectionActive));
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // filterCount appears in two masks: 0x205 updates its text from the filter value,
            // while 0x209 controls its visibility.
            TextBindings.setTextOrEmpty(this.filterCount, viewModelFilter);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }

    @Override
    public final void onItemClicked(int position, android.view.View view) {
        FilterOverviewPresenter cachedVariable;
        boolean cached;
        // The position argument carries the callback id given to each ViewClickListener rather
        // than a list position.
        int callbackId = position;
        switch(callbackId) {
            case 1: {
                cachedVariable = this.actions;
                cached = (cachedVariable != null);
                if (cached) {
                    cachedVariable.closeNavigator();
                }
                break;
            }
            case 2: {
                cachedVariable = this.actions;
                cached = (cachedVariable != null);
                if (cached) {
                    cachedVariable.resetFilters();
                }
                break;
            }
            case 3: {
                cachedVariable = this.actions;
                cached = (cachedVariable != null);
                if (cached) {
                    cachedVariable.hideDrawer();
                }
                break;
            }
        }
    }
}
