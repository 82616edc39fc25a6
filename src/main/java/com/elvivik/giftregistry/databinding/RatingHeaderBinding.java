/*
 * Binds the rating dialog's header: it maps the layout's views, attaches click listeners to the
 * submit and cancel buttons on a full rebind, and forwards each click to whatever RatingPresenter
 * is set at that moment. There are two dirty bits, 0x2 for a full rebind (set by invalidateAll)
 * and 0x1 for a new presenter. executeBindings acts only on 0x2, so the presenter is never copied
 * into views.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.rating.RatingPresenter;

public class RatingHeaderBinding extends RatingDialogBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that carry only an id, at slots 3 to 7. Slots 0 to 2 hold the root and the two
     * buttons.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.app_icon, 4);
        sViewsWithIds.put(R.id.header_image, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.description, 7);
    }

    private final ConstraintLayout mboundView0;


    private final View.OnClickListener callback40;
    
    private final View.OnClickListener callback39;

    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public RatingHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8,
                        sIncludes, sViewsWithIds));
    }
    private RatingHeaderBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // localFieldCount is 0 because nothing here is observed, which is why onFieldChange never
        // reports a change.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4],(TextView) bindings[7],(ImageView) bindings[5],(LinearLayout) bindings[3],(Button) bindings[1],(Button) bindings[2],(TextView) bindings[6]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);

        setRootTag(root);
        // listeners
        this.callback40 = new ViewClickListener(this, 2);
        // onItemClicked switches on the id given to each ViewClickListener: 1 for submit and 2 for
        // cancel.
        this.callback39 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, which is harmless because 0x1 drives no
                // view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 181 is accepted; any other id returns false and changes nothing.
        if (181 == variableId) {
            setRatingViewModel((RatingPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRatingViewModel(RatingPresenter RatingViewModel) {
        this.ratingViewModel = RatingViewModel;
        synchronized(this) {
            // 0x1 drives no view. Clicks read ratingViewModel when they happen, so a new
            // presenter takes effect without a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
        // Schedules a pass even though, with only 0x1 set, executeBindings updates no view.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a setter called during the pass
            // sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RatingPresenter ratingViewModel = this.ratingViewModel;
        // Listeners are attached only on a full rebind. They never need replacing because each one
        // reads the presenter when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.submitButton.setOnClickListener(callback39);
            this.cancelButton.setOnClickListener(callback40);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // ratingViewModel
        RatingPresenter ratingViewModel = this.ratingViewModel;
        // ratingViewModel != null
        boolean ratingViewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // ratingViewModel != null
                ratingViewModelJavaLangObjectNull = (ratingViewModel) != (null);
                // A click that arrives while no presenter is set is ignored.
                if (ratingViewModelJavaLangObjectNull) {




                    ratingViewModel.onNotNow();
                }
                break;
            }
            case 1: {
                // ratingViewModel != null
                ratingViewModelJavaLangObjectNull = (ratingViewModel) != (null);
                if (ratingViewModelJavaLangObjectNull) {




                    ratingViewModel.onReviewApp();
                }
                break;
            }
        }
    }
}
