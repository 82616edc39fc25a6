/*
 * Binds a FacetGroupViewModel and a FacetFilterPresenter to the facet selection views, tracking
 * what must be redrawn in one bit mask, dirtyFlags. Setters and observable change callbacks set
 * bits and request a rebind. executeBindings then takes and clears the mask under the object lock
 * and updates only the views whose bits are set. Clicks on the action button go through a
 * ViewClickListener back to onItemClicked, which reads the presenter at click time.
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
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.ui.filter.facet.FacetFilterPresenter;
import com.elvivik.giftregistry.ui.filter.facet.FacetGroupViewModel;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;

/**
 * Implements ItemClickCallback so that the shared click listener can call back into this binding.
 */
public class FacetSelectionBindingImpl extends FacetSelectionBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Values are slot indices in the array that mapBindings fills; slots 1 to 3 hold the
        // tagged title, icon and button, and these three id-only views take slots 4 to 6.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header_divider, 4);
        viewsWithIds.put(R.id.facets, 5);
        viewsWithIds.put(R.id.actions_divider, 6);
    }
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    /**
     * Bits: 0x1 means the facet was replaced, 0x2 the presenter, 0x4 the icon, 0x8 the label, 0x10
     * the group, and 0x20 a full rebind. Starting at -1 keeps hasPendingBindings true until the
     * first executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public FacetSelectionBindingImpl(DataBindingComponent bindingComponent,
                                     final View root) {
        // Seven slots cover the root, three tagged views and three id-only views.
        this(bindingComponent, root,
            mapBindings(bindingComponent,
                root,
                7,
                includes, viewsWithIds
            )
        );
    }

    private FacetSelectionBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] _bindings) {
        // A localFieldCount of 1 reserves a single observable slot, slot 0, which setFacet fills.
        super(bindingComponent,
            root,
            1,
            (View) _bindings[6],
            (Button) _bindings[3],
            (TextView) _bindings[2],
            (ImageView) _bindings[1],
            (RecyclerView) _bindings[5],
            (View) _bindings[4]
        );
        // Clears the layout's binding tags on these views now that they have been resolved into
        // fields.
        actionButton.setTag(null);
        title.setTag(null);
        icon.setTag(null);
        rootLayout = (ConstraintLayout) _bindings[0];
        rootLayout.setTag(null);

        setRootTag((View) root);
        // Callback id 1 is passed back as the position argument of onItemClicked.
        clickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set, and it is the only bit that attaches the click listener; all three
            // view masks contain it, so a full invalidation also redraws the title and icon.
            dirtyFlags = 0x20L;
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
        // Ids 181 and 127 are the generated ids for the actions and facet variables; any other id
        // is rejected by returning false.
        if (181 == variableId) {
            setActions((FacetFilterPresenter) variable);
        } else if (127 == variableId) {
            setFacet((FacetGroupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActions(FacetFilterPresenter actions) {
        this.actions = actions;
        synchronized (this) {
            // No view mask tests 0x2, so replacing the presenter redraws nothing; the new
            // presenter is picked up on the next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setFacet(FacetGroupViewModel facet) {
        // Moves observation in slot 0 to the new facet, so its property changes arrive through
        // onFieldChange; a null facet just stops observation.
        updateRegistration(0, facet);
        this.facet = facet;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so every other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeFacet((FacetGroupViewModel) object, fieldId);
        }
        return false;
    }

    // maps the changed property of the facet to its dirty flags
    private boolean onChangeFacet(FacetGroupViewModel facet, int fieldId) {
        // Field 0 means all properties changed. Otherwise 90 sets the icon bit, 102 the label bit
        // and 177 both (0xc). For example, a change with id 177 sets 0x4 and 0x8, so the icon mask
        // 0x25 and the label mask 0x29 both match and both views are redrawn.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 177) {
            synchronized (this) {
                dirtyFlags |= 0xcL;
            }
            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked block means a change arriving during the
            // bind sets fresh bits and triggers another pass, rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FacetFilterPresenter actions = this.actions;
        String facetGroupLabel = null;
        FacetGroupViewModel facet = null;
        int iconImageResId = 0;

        facet = this.facet;

        // 0x3d is the union of the three value masks, so no getter runs when only the presenter
        // bit (0x2) is set.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                // With a null facet the defaults remain, so the title gets a null text and the
                // icon gets resource id 0.
                if (facet != null) {
                    facetGroupLabel = facet.getGroupLabel();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (facet != null) {
                    iconImageResId = facet.getIconResId();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (facet != null) {
                    facet.getGroup();
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);

        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.title, facetGroupLabel);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ImageBindings.setImageResourceId(this.icon, iconImageResId);
        }
    }

    @Override
    public final void onItemClicked(int position, View view) {
        FacetFilterPresenter actions = this.actions;
        boolean actionsNonNull =  (actions != null);
        if (actionsNonNull) {
            actions.applyFilters();
        }
    }
}
