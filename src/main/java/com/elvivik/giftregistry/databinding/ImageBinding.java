/*
 * Shows a ThumbnailItem's image in a frame and forwards taps to the item's own click function.
 * setItem stores the item and marks bit 0x1, and invalidateAll marks bit 0x2. executeBindings
 * loads the URL and content description on either bit, and attaches the click listener only on
 * 0x2. The item is not registered for change callbacks, so edits inside an item show only after
 * setItem is called again or the binding is invalidated.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.ui.images.ThumbnailItem;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;

public class ImageBinding extends ImageBaseBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout container;
    private long mDirtyFlags = -1;

    public ImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the frame in slot 0 and the image view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ViewClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit that reattaches the click listener; setItem alone never sets it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (127 == variableId) {
            setItem((ThumbnailItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ThumbnailItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String itemUrl = null;
        ThumbnailItem item = mItem;
        Resolvable itemDescription = null;
        // Both bits reach this block, so a new item or a full invalidation reloads the image; with
        // a null item the URL and description stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.url
                itemUrl = item.getUrl();
                // read item.description
                itemDescription = item.getDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindings.setContentDescriptionOrClear(this.imageView, itemDescription);
            // The default product image resource is passed to the image loader along with a fixed
            // true flag.
            ImageBindings.loadImage(this.imageView, itemUrl, Boolean.valueOf(true), Integer.valueOf(R.drawable.default_product_image));
        }
        // The listener object never changes, so it only needs attaching on the first or a forced
        // full bind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(this.clickListener);
        }
    }

    private final View.OnClickListener clickListener;

    /**
     * Reads mItem at tap time, so a tap right after setItem already uses the new item before any
     * rebind. Both arguments are ignored, and nothing happens if the item or its click function is
     * null.
     */
    @Override
    public final void onItemClicked(int position, android.view.View arg1) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.onClick != null
        boolean itemOnClickJavaLangObjectNull = false;
        // item.onClick
        kotlin.jvm.functions.Function0<kotlin.Unit> itemOnClick = null;
        // item
        ThumbnailItem item = mItem;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            itemOnClick = item.getOnClick();

            itemOnClickJavaLangObjectNull = (itemOnClick) != (null);
            if (itemOnClickJavaLangObjectNull) {




                itemOnClick.invoke();
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ever mark this binding dirty.
        return false;
    }
}
