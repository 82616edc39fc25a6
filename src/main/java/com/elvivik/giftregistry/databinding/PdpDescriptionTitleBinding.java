/*
 * Binds a CharSequence description into the description layout and wires its button to expand or
 * collapse the expandable text. setDescription stores the value and sets dirty bit 0x1.
 * executeBindings later writes the value to the text view, attaches the click callback only on a
 * full invalidate, and then runs the warning stub's bindings if that stub has been inflated. The
 * ViewClickListener built in the constructor receives this binding as its callback, and
 * onItemClicked toggles the text view's expansion.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.ExpandableTextView;

public class PdpDescriptionTitleBinding extends PdpDescriptionBinding implements com.elvivik.giftregistry.ui.listener.ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout boundRoot;
    private final View.OnClickListener mCallback;

    static {
        sIncludes = null;
        // The ids place the icon, title, stub and overlay in slots 3 to 6; the root, description
        // text and button take slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pdp_description_icon, 3);
        sViewsWithIds.put(R.id.pdp_description_title, 4);
        sViewsWithIds.put(R.id.warning_view_stub, 5);
        sViewsWithIds.put(R.id.pdp_description_overlay, 6);
    }
    /**
     * 0x1 is the description and 0x2 a full invalidate; the constructor resets this to 0x2.
     */
    private long mDirtyFlags = -1L;

    public PdpDescriptionTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }
    private PdpDescriptionTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields: the only variable is a plain CharSequence, so onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (ExpandableTextView) bindings[1]
            , (ImageView) bindings[3]
            , (View) bindings[6]
            , (TextView) bindings[4]
            , (Button) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[5])
            );
        this.boundRoot = (ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.descriptionView.setTag(null);
        this.descriptionButton.setTag(null);
        // Links the stub to this binding, so a binding created when the stub inflates belongs here
        // and is refreshed by executeBindings below.
        this.warningStub.setContainingBinding(this);
        setRootTag(root);
        // Created once with this binding as its callback and id 1; the same instance is reattached
        // on every full invalidate.
        mCallback = new com.elvivik.giftregistry.ui.listener.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 89 is the only accepted variable; others return false.
            case 89 :
                setDescription((java.lang.CharSequence) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDescription(java.lang.CharSequence newValue) {
        // The value is not observed, so calling setDescription again is the only way to change the
        // bound text.
        this.descriptionText = newValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence descriptionText = this.descriptionText;

        // Writes the text on a new description (0x1) or a full invalidate (0x2). After
        // setDescription alone the flags are 0x1, so the listener below is not reassigned.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.descriptionButton.setOnClickListener(mCallback);
        }
        // getBinding stays null until the stub is inflated, so the warning views are bound only
        // once they exist.
        if (this.warningStub.getBinding() != null) {
            // warningStub
            executeBindingsOn(this.warningStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int position, View view) {
        // localize variables for thread safety
        // descriptionView != null
        boolean descriptionViewJavaLangObjectNull = false;
        // descriptionView
        com.elvivik.giftregistry.view.ExpandableTextView descriptionView = this.descriptionView;


        // The field is read into a local before the check, and the expansion is toggled only when
        // it is non-null.
        descriptionViewJavaLangObjectNull = (descriptionView) != (null);
        if (descriptionViewJavaLangObjectNull) {


            descriptionView.toggleExpansion();
        }
    }
}
