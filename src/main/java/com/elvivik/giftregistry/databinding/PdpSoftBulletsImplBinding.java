/*
 * Binds a header and a body CharSequence to the soft-bullets views of a layout with several root
 * views, and lets the button expand or collapse the bullets text. setBulletsHeader sets bit 0x1,
 * setBulletsBody sets 0x2, and 0x4 marks a full invalidate. executeBindings writes only the texts
 * whose bits are set and attaches the button's click callback only on a full invalidate.
 * onItemClicked, the callback handed to the button's ViewClickListener, toggles the bullets text's
 * expansion.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.giftregistry.view.ExpandableTextView;

public class PdpSoftBulletsImplBinding extends PdpSoftBulletsBinding implements com.elvivik.giftregistry.ui.listener.ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    /**
     * Mapping walks every root view, and roots[0] becomes the binding root. Slots: 0 root view, 1
     * title, 2 bullets text, 3 divider, 4 button.
     */
    public PdpSoftBulletsImplBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5,
                sIncludes, sViewsWithIds));
    }
    private PdpSoftBulletsImplBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, (View) roots[0], 0
            , (ExpandableTextView) bindings[2]
            , (View) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[0]
            );
        this.bulletsText.setTag(null);
        this.bulletsDivider.setTag(null);
        this.bulletsButton.setTag(null);
        this.bulletsTitle.setTag(null);
        this.bulletsRoot.setTag(null);
        setRootTag(roots);
        mCallback = new com.elvivik.giftregistry.ui.listener.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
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
            // Id 91 routes to the header and 89 to the body; any other id returns false. Neither
            // value is observed, so onFieldChange always returns false.
            if (91 == variableId) {
                setBulletsHeader((java.lang.CharSequence) variable);
            }
            else if (89 == variableId) {
                setBulletsBody((java.lang.CharSequence) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBulletsHeader(java.lang.CharSequence newValue) {
        this.softBulletsHeader = newValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setBulletsBody(java.lang.CharSequence newValue) {
        this.softBulletsBody = newValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        java.lang.CharSequence bulletsHeader = this.softBulletsHeader;
        java.lang.CharSequence bulletsBody = this.softBulletsBody;



        // The body text is written on 0x2 or 0x4. After only setBulletsHeader (flags 0x1) this
        // block is skipped and only the title block below runs.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.bulletsText, bulletsBody);
        }
        // The listener is reassigned only on a full invalidate, such as the one the constructor
        // triggers.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bulletsButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.bulletsTitle, bulletsHeader);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int position, View view) {
        // localize variables for thread safety
        // bulletsText != null
        boolean bulletsTextJavaLangObjectNull = false;
        // bulletsText
        com.elvivik.giftregistry.view.ExpandableTextView bulletsText = this.bulletsText;


        // Takes a local copy and checks it for null; when non-null, the text's expansion state is
        // flipped.
        bulletsTextJavaLangObjectNull = (bulletsText) != (null);
        if (bulletsTextJavaLangObjectNull) {


            bulletsText.toggleExpansion();
        }
    }
}
