/*
 * Binds the scan-results layout to a ScanInstructionsModel. The model's title, body, instructions
 * flag and view state go to the two included layouts, the progress bar and two buttons. Each
 * change sets a bit in mDirtyFlags: the setters and onFieldChange record what moved, and
 * executeBindings later snapshots and clears the flags and updates only the views whose bits are
 * set. The model is observed in local slot 2 and the included bindings in slots 0 and 1. Clicks on
 * the two buttons reach onItemClicked by id and are passed to the BarcodeScanPresenter when one is
 * set.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.generated.callback.OnClickListener;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.scan.result.BarcodeScanPresenter;
import com.elvivik.giftregistry.ui.scan.result.ScanInstructionsModel;

public class ScanResultsBindingImpl extends ScanResultsBinding implements OnClickListener.Listener {

    /**
     * These are fixed for the layout: sIncludes places the two included layouts in binding slots 4
     * and 5, and sViewsWithIds places the barrier in slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit meanings: 0x1 is the product binding, 0x2 the instructions binding, 0x4 the model
     * replaced or changed as a whole, 0x8 the handler, 0x10 to 0x80 single model fields, and 0x100
     * a full invalidate. Every bit starts set, until the constructor's invalidateAll replaces the
     * value with 0x100.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener tryAgainClickListener;
    private final View.OnClickListener retryClickListener;

    public ScanResultsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a 7-slot array, and its indexes match the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ScanResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots that onFieldChange handles. Slot 0 is the root
        // ConstraintLayout.
        super(bindingComponent, root, 3
            , (Button) bindings[2]
            , (ReturnTotalBaseBinding) bindings[4]
            , (ProgressBar) bindings[1]
            , (ScanResultItemBaseBinding) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[3]
            , (Barrier) bindings[6]
            );
        // Clearing the tags removes the markers used while mapping, which leaves the views' tags
        // free.
        this.retryButton.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.tryAgainButton.setTag(null);
        setRootTag(root);
        // listeners
        tryAgainClickListener = new OnClickListener(this, 2);
        retryClickListener = new OnClickListener(this, 1);
        // invalidate all to load data until first pass completes
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x100 is set here. Every mask tested in executeBindings includes 0x100,
                // so the next pass refreshes everything.
                mDirtyFlags = 256;
        }
        // The included bindings keep their own flags, so each one is invalidated separately.
        scanResultsInstructions.invalidateAll();
        scanResultsProduct.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this binding or in either included binding counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (scanResultsInstructions.hasPendingBindings()) {
            return true;
        }
        if (scanResultsProduct.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 181 routes to the handler setter and 127 to the model setter; any other id returns
        // false, so the caller knows this binding did not take it.
        if (181 == variableId) {
            setScanResultsHandler((BarcodeScanPresenter) variable);
        }
        else if (127 == variableId) {
            setScanResultItem((ScanInstructionsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScanResultsHandler(BarcodeScanPresenter ScanResultsHandler) {
        // The handler is read only when a click arrives, so bit 0x8 appears in no executeBindings
        // mask; the rebind just clears it.
        this.scanResultsHandler = ScanResultsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setScanResultItem(ScanInstructionsModel ScanResultItem) {
        // updateRegistration stops observing the previous model in slot 2 and observes this one,
        // so its field changes reach onFieldChange.
        updateRegistration(2, ScanResultItem);
        this.scanResultItem = ScanResultItem;
        synchronized(this) {
            // 0x4 is part of all four model masks (0x124, 0x184, 0x144, 0x114), so a new model
            // refreshes every output.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot the change came from; returning true makes the caller schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeScanResultsProduct((ScanResultItemBaseBinding) object, fieldId);
            case 1 :
                return onChangeScanResultsInstructions((ReturnTotalBaseBinding) object, fieldId);
            case 2 :
                return onChangeScanResultItem((ScanInstructionsModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeScanResultsProduct(ScanResultItemBaseBinding ScanResultsProduct, int fieldId) {
        // Field id 0 means the whole included binding changed. This sets 0x1, which no
        // executeBindings mask reads, but the rebind still flushes the included bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeScanResultsInstructions(ReturnTotalBaseBinding ScanResultsInstructions, int fieldId) {
        // Same as the product case, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeScanResultItem(ScanInstructionsModel ScanResultItem, int fieldId) {
        // Field id 0 is a change of the whole model and reuses the replacement bit 0x4. Each other
        // id sets one bit that feeds one output; for example, 38 sets 0x10, which is only in mask
        // 0x114, so only the body text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 143) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BarcodeScanPresenter scanResultsHandler = this.scanResultsHandler;
        ScanInstructionsModel scanResultItem = this.scanResultItem;
        // When the model or its state is null, these defaults are bound: null texts and false
        // flags.
        ResourceText scanResultItemSecondaryAmount = null;
        boolean scanResultItemViewStateIsEmpty = false;
        ResourceText scanResultItemPrimaryAmount = null;
        boolean scanResultItemRetryVisible = false;
        boolean scanResultItemViewStateIsLoading = false;
        boolean scanResultItemViewStateHasContent = false;

        // 0x1f4 is the union of the four model masks, so a pass that only touched the handler or
        // child bits skips every model read.
        if ((dirtyFlags & 0x1f4L) != 0) {
            // Example: a change to field 110 leaves 0x20. 0x20 & 0x124 is nonzero while the other
            // three masks miss it, so only the title is read and pushed.
            if ((dirtyFlags & 0x124L) != 0) {
                if (scanResultItem != null) {
                    scanResultItemPrimaryAmount = scanResultItem.getTitle();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (scanResultItem != null) {
                    scanResultItemRetryVisible = scanResultItem.getInstructionsVisible();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                // If the state is null, all three flags stay false.
                ViewState scanResultItemViewState = null;
                if (scanResultItem != null) {
                    scanResultItemViewState = scanResultItem.getState();
                }
                if (scanResultItemViewState != null) {
                    scanResultItemViewStateIsLoading = scanResultItemViewState.isLoadingVisible();
                    scanResultItemViewStateHasContent = scanResultItemViewState.isContentVisible();
                    scanResultItemViewStateIsEmpty = scanResultItemViewState.isEmptyVisible();
                }
            }
            if ((dirtyFlags & 0x114L) != 0) {
                if (scanResultItem != null) {
                    scanResultItemSecondaryAmount = scanResultItem.getBody();
                }
            }
        }
        // Listeners are attached only on a full invalidate; after that they do not change.
        if ((dirtyFlags & 0x100L) != 0) {
            this.retryButton.setOnClickListener(retryClickListener);
            this.tryAgainButton.setOnClickListener(tryAgainClickListener);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Both buttons use the same instructions flag for visibility.
            this.retryButton.setVisibility(VisibilityBindings.visibilityFlagToInt(scanResultItemRetryVisible));
            this.tryAgainButton.setVisibility(VisibilityBindings.visibilityFlagToInt(scanResultItemRetryVisible));
        }
        if ((dirtyFlags & 0x114L) != 0) {
            this.scanResultsInstructions.setSecondaryAmount(scanResultItemSecondaryAmount);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            this.scanResultsInstructions.setPrimaryAmount(scanResultItemPrimaryAmount);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            // The empty, loading and content flags go to three different targets, all taken from
            // the same ViewState snapshot.
            this.scanResultsInstructions.setSelected(scanResultItemViewStateIsEmpty);
            this.progressBar.setVisibility(VisibilityBindings.visibilityFlagToInt(scanResultItemViewStateIsLoading));
            this.scanResultsProduct.setShowDetails(scanResultItemViewStateHasContent);
        }
        // The included bindings are flushed at the end of every pass, so values just set on them
        // are applied in this same pass.
        executeBindingsOn(scanResultsInstructions);
        executeBindingsOn(scanResultsProduct);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int flag, View callbackArg_0) {
        boolean scanResultsHandlerJavaLangObjectNull = false;
        // The handler is read once into a local, so the null check and the call use the same
        // object even if setScanResultsHandler runs in between.
        BarcodeScanPresenter scanResultsHandler = this.scanResultsHandler;
        // scanResultsHandler != null
        scanResultsHandlerJavaLangObjectNull = (scanResultsHandler) != (null);



        // flag is the id given to each OnClickListener in the constructor: 1 is the retry button
        // and 2 the try-again button. If no handler is set, the click is dropped.
        switch(flag) {
            case 1: {
                if (scanResultsHandlerJavaLangObjectNull) {

                    scanResultsHandler.retryProductAdd();
                }
                break;
            }
            case 2: {
                if (scanResultsHandlerJavaLangObjectNull) {

                    scanResultsHandler.cancelScan();
                }
                break;
            }
        }
    }
    static {
        // Seven slots in total; index 0 is the root, and it holds both includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"scan_results_instructions", "scan_results_product"}, new int[] {4, 5}, new int[] {R.layout.scan_results_instructions, R.layout.scan_results_product});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.try_again_barrier, 6);
    }
}
