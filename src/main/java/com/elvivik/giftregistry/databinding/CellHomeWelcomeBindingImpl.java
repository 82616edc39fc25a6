/*
 * Binds a GreetingMessage into a card with a welcome text, an avatar, a date text and a tinted
 * ConstraintLayout. setFeedItem stores the item, raises bit 0x1, notifies observers and schedules
 * a rebind, while invalidateAll raises bit 0x2. executeBindings takes and clears the bits, reads
 * four item properties once, and applies text, an image resource and a background tint.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

public class CellHomeWelcomeBindingImpl extends CellHomeWelcomeBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.support.v7.widget.CardView cardView;
    private final android.support.constraint.ConstraintLayout container;

    public CellHomeWelcomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the CardView, 1 the ConstraintLayout, 2 the avatar, 3 the date text and
        // 4 the welcome text. Both lookup tables are null, so every view is found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellHomeWelcomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.welcomeText.setTag(null);
        this.avatar.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        // The container is kept privately because the only thing set on it is its background tint.
        this.container = (android.support.constraint.ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1, but the pass rereads feedItem in full, so
                // nothing is lost.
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
        // Only id 127 is handled. The value is cast to GreetingMessage, so an object of another
        // type throws ClassCastException.
        if (127 == variableId) {
            setFeedItem((com.elvivik.giftregistry.ui.registry.home.feed.GreetingMessage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Not declared in the base class, so code holding only a CellHomeWelcomeBinding sets the item
     * through setVariable(127, item).
     */
    public void setFeedItem(com.elvivik.giftregistry.ui.registry.home.feed.GreetingMessage FeedItem) {
        this.feedItem = FeedItem;
        synchronized(this) {
            // OR-ing keeps a pending invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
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
            // Clearing under the lock lets a concurrent setFeedItem queue another pass instead of
            // being lost.
            mDirtyFlags = 0;
        }
        com.elvivik.giftregistry.ui.registry.home.feed.GreetingMessage feedItem = this.feedItem;
        com.elvivik.giftregistry.binding.Resolvable greeting = null;
        int colorRes = 0;
        com.elvivik.giftregistry.binding.Resolvable date = null;
        int iconRes = 0;

        // Either bit in 0x3 triggers the reads; with no item, the locals stay null and 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (feedItem != null) {
                    // read feedItem.greetingText
                    greeting = feedItem.getGreetingText();
                    // read feedItem.colorRes
                    colorRes = feedItem.getColorRes();
                    // read feedItem.subtitle
                    date = feedItem.getSubtitle();
                    // read feedItem.iconRes
                    iconRes = feedItem.getIconRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // greeting and date are Resolvable values handed to setTextOrEmpty. The avatar gets
            // iconRes as its image, and the container gets colorRes as its background tint.
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.welcomeText, greeting);
            com.elvivik.giftregistry.binding.ImageBindings.setImageResourceId(this.avatar, iconRes);
            com.elvivik.giftregistry.binding.ViewBindings.setBackgroundTint(this.container, colorRes);
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.dateText, date);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
