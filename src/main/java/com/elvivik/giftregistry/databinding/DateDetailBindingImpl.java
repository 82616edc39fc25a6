/*
 * Drives the date detail views one way from an EventDateModel: nothing the user types is written
 * back. The model sits in observable slot 0, and each property id it reports sets one bit through
 * onChangeViewModel. executeBindings reads only the getters whose masks overlap the pending bits,
 * then pushes the values into the input, the error layout, two labels and the ExpandableView. Bit
 * 0x100 marks full invalidation and 0x1 a new model, and both appear in every mask.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.event_details.detail.EventDateModel;

public class DateDetailBindingImpl extends DateDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id, so all six are located through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    /**
     * Index 1 has no field in the base class, so it is held here. It shows the getDateError text.
     */
    private final TextView dateLabelText;

    /**
     * Every bit is set at first, and the constructor's invalidateAll replaces them with 0x100.
     */
    private long mDirtyFlags = -1;

    public DateDetailBindingImpl(
            final android.databinding.DataBindingComponent bindingComponent,
            final View view) {
        this(bindingComponent, view, mapBindings(
                bindingComponent,
                view,
                6,
                sIncludes,
                sViewsWithIds));
    }
    private DateDetailBindingImpl(
            final android.databinding.DataBindingComponent bindingComponent,
            final View view,
            final Object[] bindings) {
        // Slot count 1 is for the model. Index 3 is the input, 2 its layout, 5 the summary label
        // and 4 the ExpandableView.
        super(
                bindingComponent,
                view,
                1,
                (android.support.design.widget.TextInputEditText) bindings[3],
                (android.support.design.widget.TextInputLayout) bindings[2],
                (android.widget.TextView) bindings[5],
                (com.elvivik.giftregistry.view.expandable.ExpandableView) bindings[4]);
        this.dateInput.setTag(null);
        this.dateLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateLabelText = (TextView) bindings[1];
        this.dateLabelText.setTag(null);
        this.dateLabel.setTag(null);
        this.expandable.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed. 0x100 is in every mask, so any older bits are covered.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 127 is the only variable here; any other id returns false.
        if (127 == variableId) {
            setViewModel((EventDateModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(EventDateModel viewModel) {
        // Changes which model slot 0 observes, so a replaced model's changes no longer reach this
        // binding.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread all seven getters, or push the defaults when the
            // model is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((EventDateModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to one dirty bit. Id 0 sets 0x1, which is in every mask and refreshes all
     * views. For example, 109 sets 0x2, which 0x103 reads through getDateError. Unknown ids
     * return false.
     */
    private boolean onChangeViewModel(EventDateModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 186) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and resetting the bits under the lock keeps any bits set during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        com.elvivik.giftregistry.ui.event_details.detail.EventDateModel viewModel = this.viewModel;
        // With a null model, these defaults reach the views: null text, errors and title, and
        // false visibility and expansion flags.
        boolean viewModelExpandableViewVisibility = false;
        Resolvable viewModelDateFinalError = null;
        boolean viewModelIsExpandedForEditing = false;
        Resolvable viewModelDateEditText = null;
        com.elvivik.giftregistry.binding.ResourceText viewModelDateEditableHint = null;
        Resolvable viewModelError = null;
        Resolvable viewModelSummary = null;

        // 0x1ff spans all nine bits, so no getter runs when nothing is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x105 is 0x100 | 0x4 | 0x1, so the past-date error is reread on invalidateAll, on a
            // model change, or on property id 140.
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        viewModelDateFinalError = viewModel.getPastDateError();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // getRequired sets whether the ExpandableView is expanded. It is refreshed
                        // on id 186 through bit 0x40.
                        viewModelIsExpandedForEditing = viewModel.getRequired();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        viewModelDateEditText = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        viewModelDateEditableHint = viewModel.getDateMessage();
                    }
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModel != null) {
                        viewModelError = viewModel.getDateError();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // getManage, on id 13 (bit 0x20), sets the ExpandableView's visibility.
                        viewModelExpandableViewVisibility = viewModel.getManage();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        viewModelSummary = viewModel.getSummaryText();
                    }
            }
        }
        if ((dirtyFlags & 0x109L) != 0) {

                // dateInput shows getTitle and is refreshed on id 59 through bit 0x8.
                TextBindings.setTextOrEmpty(this.dateInput, viewModelDateEditText);
        }
        if ((dirtyFlags & 0x105L) != 0) {

                TextBindings.setErrorText(this.dateLayout, viewModelDateFinalError);
        }
        if ((dirtyFlags & 0x103L) != 0) {

                // dateLabelText shows getDateError as plain text, while dateLayout above shows
                // getPastDateError as its error. Id 109 refreshes the first and id 140 the second.
                TextBindings.setTextOrEmpty(this.dateLabelText, viewModelError);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                // The summary goes to the exposed dateLabel and is refreshed on id 60 (bit 0x80).
                TextBindings.setTextOrEmpty(this.dateLabel, viewModelSummary);
        }
        if ((dirtyFlags & 0x111L) != 0) {

                // getDateMessage becomes the ExpandableView's title on id 74 (bit 0x10).
                this.expandable.setTitle(viewModelDateEditableHint);
        }
        if ((dirtyFlags & 0x121L) != 0) {

                this.expandable.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelExpandableViewVisibility));
        }
        if ((dirtyFlags & 0x141L) != 0) {

                this.expandable.setExpanded(viewModelIsExpandedForEditing);
        }
    }
}
