/*
 * Wires the crop-photo screen's submit button and toolbar navigation icon to a PhotoPresenter. No
 * layout field is observed. On the full-rebind pass, executeBindings attaches two
 * ViewClickListener instances. Each click reaches onItemClicked with its source id, which picks
 * onDone or onCancel on whatever presenter is stored at that moment, so replacing the presenter
 * requires no view updates.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.photo.PhotoPresenter;
import com.elvivik.giftregistry.view.photo.CropPhotoMaskView;
import com.elvivik.giftregsitry.photoview.PhotoView;

public class CropPhotoBindingImpl extends CropPhotoBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 3 to 7 hold views that only have ids, and slots 0
        // to 2 are the root, the toolbar and the submit button.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.profile_photo, 4);
        sViewsWithIds.put(R.id.viewfinder, 5);
        sViewsWithIds.put(R.id.button_bar, 6);
        sViewsWithIds.put(R.id.done, 7);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener navigationClickListener;
    /**
     * Bit 0x1 marks the presenter replaced and 0x2 a full rebind. Starting with all bits set keeps
     * the binding pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public CropPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CropPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing here is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[3]
            , (ConstraintLayout) bindings[6]
            , (Button) bindings[7]
            , (PhotoView) bindings[4]
            , (Button) bindings[2]
            , (Toolbar) bindings[1]
            , (CropPhotoMaskView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submit.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        actionClickListener = new ViewClickListener(this, 2);
        navigationClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only this bit makes executeBindings do any work.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 181 is accepted; any other id returns false.
        if (181 == variableId) {
            setViewModel((PhotoPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PhotoPresenter viewModel) {
        // The presenter is read only when a click arrives, so setting bit 0x1 writes nothing to
        // the views.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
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
        PhotoPresenter viewModel = mViewModel;
        // The listeners are set once per full rebind. A presenter swap does not reattach them,
        // because the listeners look up the presenter at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.submit.setOnClickListener(actionClickListener);
            this.toolbar.setNavigationOnClickListener(navigationClickListener);
        }
    }
    @Override
    public final void onItemClicked(int sourceViewId, View callbackView) {
        // localize variables for thread safety
        PhotoPresenter viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // A null presenter or an unknown source id leaves the click without effect.
        switch(sourceViewId) {
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDone();
                }
                break;
            }
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCancel();
                }
                break;
            }
        }
    }
}
