/*
 * Binds a card layout to a click listener and a countdown feed item, putting the item's days text
 * in the title and its countdown text in the subtitle. Each setter stores its value, sets a bit in
 * mDirtyFlags and schedules a rebind. executeBindings later takes and clears those bits and
 * updates only the views they cover. Bit 0x1 tracks the listener, 0x2 the feed item and 0x4 forces
 * a full rebind, so each setter refreshes just its own group of views.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.PluralText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.view.NoAscentDescentTextView;
import com.elvivik.giftregistry.ui.registry.home.feed.CompletionCouponCountdownFeedItem;

/**
 * Binding class applied in XML to bind all members of the layout.
 * The variables will map to member that the class mapped to in setup
 */
public class CalendarCardBindingImpl extends CellHomeCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry only an id, and no binding expression, are found through this table. The
     * numbers are their slots in the array that mapBindings fills, after the tagged slots 0 to 2.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.calendar, 3);
        sViewsWithIds.put(R.id.info_line1, 4);
        sViewsWithIds.put(R.id.info_line2, 5);
    }

    // views
    @NonNull
    private final CardView cardView;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1;

    public CalendarCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root card at 0, title at 1, subtitle at 2, and the three id-only views at
        // 3 to 5, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CalendarCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (NoAscentDescentTextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
        );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Queues the first complete bind, so the views get their values even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids other than 97 and 127 are rejected with false, which tells the caller that
        // this layout has no such variable.
        if (97 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (127 == variableId) {
            setEventItem((CompletionCouponCountdownFeedItem.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.onClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    public void setEventItem(@Nullable CompletionCouponCountdownFeedItem.ViewModel EventItem) {
        this.feedItem = EventItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a setter that runs during this
            // pass sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.onClickListener;
        PluralText feedItemSubtitle = null;
        CompletionCouponCountdownFeedItem.ViewModel feedItem = this.feedItem;
        java.lang.String feedItemTitle = null;

        // Mask 0x6 is the feed-item bit plus the full-rebind bit. When feedItem is null, both
        // texts stay null and are still pushed to the views.
        if ((dirtyFlags & 0x6L) != 0) {

                if (feedItem != null) {
                    // read feedItem.countdownText
                    feedItemSubtitle = feedItem.getCountdownText();
                    // read feedItem.daysText
                    feedItemTitle = feedItem.getDaysText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.title, feedItemTitle);
            TextBindings.setTextOrEmpty(this.subtitle, feedItemSubtitle);
        }
        // Mask 0x5 pairs the listener bit with the full-rebind bit. So setClickListener alone
        // (flags 0x1) reaches this block but skips the text block, because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x5L) != 0) {

            this.cardView.setOnClickListener(clickListener);
        }
    }

    /**
     * No observable fields are registered (the constructor passes a local field count of 0), so
     * there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): feedItem
        flag 2 (0x4L): null
    flag mapping end*/
}
