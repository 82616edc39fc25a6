/*
 * Binds a RegistryItemViewModel onto the registry item row. The constructor locates eighteen views
 * through mapBindings, and executeBindings copies every view-model value into them. All state sits
 * in one dirty bitmask guarded by the object's monitor: setViewModel sets 0x1, invalidateAll sets
 * 0x2, and executeBindings takes and clears the mask before applying values. Calls go from
 * setViewModel or setVariable to requestRebind, which schedules executeBindings; either bit
 * rewrites every view at once, while the warning icon on addButton needs 0x2.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.TextViewBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.registry.my_registry.list.RegistryItemViewModel;
import com.elvivik.giftregistry.view.PriceViewModel;
import com.elvivik.gram.model.grws.RegistryItem;

public class RegistryItemBindingImpl extends RegistryItemBinding {

  /**
   * This layout has no included layouts, so mapBindings receives null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps the group_gift_label id to slot 17 of the bindings array. That view is found by id and
    // has no binding expression, so neither the constructor's tag clearing nor executeBindings
    // touches it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.group_gift_label, 17);
  }

  /**
   * Bound views that are not exposed publicly: eGifterLayout is slot 13, contributedTextView slot
   * 14 and mostWantedText slot 7.
   */
  private final ConstraintLayout eGifterLayout;

  private final TextView contributedTextView;

  private final TextView mostWantedText;

  /**
   * mapBindings walks root and fills an 18-slot array (indices 0 to 17), which the private
   * constructor casts into typed fields.
   */
  public RegistryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  /**
   * Each slot index must line up with the layout's mapping, or the cast throws ClassCastException
   * or picks the wrong view. The 0 passed to super means no observable fields are tracked, which
   * is why onFieldChange always returns false.
   */
  private RegistryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[17]
        , (ProgressBar) bindings[15]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[16]
        , (TextView) bindings[4]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (ImageButton) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        );
    // Clears the tag mapBindings used to find each view, leaving the tag free. groupGiftLabel is
    // skipped because it was found by id.
    this.progressBar.setTag(null);
    this.itemImage.setTag(null);
    this.itemLayout.setTag(null);
    this.eGifterLayout = (ConstraintLayout) bindings[13];
    this.eGifterLayout.setTag(null);
    this.contributedTextView = (TextView) bindings[14];
    this.contributedTextView.setTag(null);
    this.mostWantedText = (TextView) bindings[7];
    this.mostWantedText.setTag(null);
    this.mostWantedLayout.setTag(null);
    this.itemTitle.setTag(null);
    this.itemBadge.setTag(null);
    this.itemPrice.setTag(null);
    this.itemStatus.setTag(null);
    this.itemQuantity.setTag(null);
    this.removeButton.setTag(null);
    this.itemDetail.setTag(null);
    this.itemDescription.setTag(null);
    this.itemCard.setTag(null);
    this.addButton.setTag(null);
    // Attaches this binding to the root view so it can later be looked up from that view.
    setRootTag(root);
    // Sets the full-rebind bit so the first pass writes every view, including the warning icon.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x2 instead of OR-ing it in, which drops a pending 0x1. This is harmless because
      // 0x2 alone passes the 0x3 test in executeBindings and rebinds everything.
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
    // 127 is the only variable id this layout accepts. Any other id returns false and changes
    // nothing, so the caller can tell the variable was not applied; a value of the wrong type at
    // 127 throws ClassCastException.
    if (127 == variableId) {
      setViewModel((RegistryItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(RegistryItemViewModel ViewModel) {
    // Null is accepted, and the next pass then writes the default values (null, 0, false) into
    // every view.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding first; requestRebind then schedules executeBindings
    // instead of running it now.
    notifyPropertyChanged(127);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a setter that runs while views are being updated sets
    // fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so the whole pass works with one model reference.
    RegistryItemViewModel viewModel = mViewModel;
    // These defaults stand for absent data: when the model, product image or item is null, these
    // are the values the views receive.
    int viewModelPercentComplete = 0;
    String viewModelItemImageUrl = null;
    ResourceText viewModelQuantityText = null;
    int viewModelPlaceholderImage = 0;
    boolean viewModelHasEGifter = false;
    boolean viewModelHasNote = false;
    PriceViewModel viewModelProductImage = null;
    boolean viewModelExternalItem = false;
    View.OnClickListener viewModelReplaceClickListener = null;
    ResourceText viewModelItemAlertText = null;
    boolean viewModelAddedRecently = false;
    ResourceText viewModelAlertDescription = null;
    String viewModelNoteText = null;
    ResourceText viewModelContributedText = null;
    ResourceText viewModelNoteDescription = null;
    boolean viewModelItemAlertState = false;
    ResourceText viewModelExternalItemText = null;
    RegistryItem viewModelItem = null;
    int viewModelQuantityColor = 0;
    View.OnClickListener viewModelItemClickListener = null;
    String viewModelProductImageSubtitle = null;
    ResourceText viewModelProductImageSecondaryPrice = null;
    int viewModelProductImageTextColor = 0;
    ResourceText viewModelProductImagePrimaryPrice = null;
    boolean viewModelProductImageHasSubtitle = false;
    String viewModelItemDescription = null;
    boolean viewModelItemMostWanted = false;

    // 0x3 covers both bits, so a new model (0x1) or a full invalidate (0x2) reads every getter;
    // with no bits set, nothing is read or written.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
            viewModelQuantityText = viewModel.getQuantityText();
            viewModelPlaceholderImage = viewModel.getPlaceholderImage();
            viewModelHasEGifter = viewModel.getHasEGifter();
            viewModelHasNote = viewModel.getHasNote();
            viewModelProductImage = viewModel.getProductImage();
            viewModelExternalItem = viewModel.getExternalItem();
            viewModelReplaceClickListener = viewModel.getReplaceItemClickListener();
            viewModelPercentComplete = viewModel.getPercentComplete();
            viewModelItemAlertText = viewModel.getItemAlertText();
            viewModelAddedRecently = viewModel.getAddedRecently();
            viewModelAlertDescription = viewModel.getAlertDescription();
            viewModelNoteText = viewModel.getNoteText();
            viewModelContributedText = viewModel.getContributedText();
            viewModelNoteDescription = viewModel.getNoteDescription();
            viewModelItemAlertState = viewModel.getAlertState();
            viewModelExternalItemText = viewModel.getExternalItemText();
            viewModelItem = viewModel.getItem();
            viewModelQuantityColor = viewModel.getQuantityColor();
            viewModelItemClickListener = viewModel.getItemClickListener();
        }
        // The price fields depend on getProductImage. A null PriceViewModel leaves subtitle,
        // prices, text colour and hasSubtitle at their defaults.
        if (viewModelProductImage != null) {
            viewModelProductImageSubtitle = viewModelProductImage.getSubtitle();
            viewModelProductImageSecondaryPrice = viewModelProductImage.getSecondaryPrice();
            viewModelProductImageTextColor = viewModelProductImage.getTextColor();
            viewModelProductImagePrimaryPrice = viewModelProductImage.getPrimaryPrice();
            viewModelProductImageHasSubtitle = viewModelProductImage.getHasSubtitle();
        }
        // Description, image URL and the most-wanted flag come from the underlying RegistryItem,
        // not from the view model; a null item leaves them null or false.
        if (viewModelItem != null) {
            viewModelItemDescription = viewModelItem.getDescription();
            viewModelItemImageUrl = viewModelItem.getImageUrl();
            viewModelItemMostWanted = viewModelItem.getMostWanted();
        }
    }
    // Same test as above, kept separate so every read finishes before any view changes.
    if ((dirtyFlags & 0x3L) != 0) {
        this.progressBar.setProgress(viewModelPercentComplete);
        // With a null item the URL is null, and loadImage still receives the placeholder resource
        // id.
        ImageBindings.loadImage(this.itemImage, viewModelItemImageUrl, true, viewModelPlaceholderImage);
        this.itemLayout.setOnClickListener(viewModelItemClickListener);
        this.eGifterLayout.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelHasEGifter));
        TextBindings.setTextOrEmpty(this.contributedTextView, viewModelContributedText);
        // One flag drives both mostWantedText and mostWantedLayout, so the two always share
        // visibility.
        this.mostWantedText.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelItemMostWanted));
        this.mostWantedLayout.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelItemMostWanted));
        // itemTitle shows the note text, uses the note description as its content description, and
        // follows getHasNote for visibility.
        TextBindings.setContentDescriptionOrClear(this.itemTitle, (Resolvable) viewModelNoteDescription);
        TextViewBindingAdapter.setText(this.itemTitle, viewModelNoteText);
        this.itemTitle.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelHasNote));
        this.itemBadge.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelAddedRecently));
        // itemPrice displays the primary price with the secondary price as its content
        // description. Its text colour is a resource id taken from the PriceViewModel, and it is 0
        // when that model is null.
        TextBindings.setContentDescriptionOrClear(this.itemPrice, (Resolvable) viewModelProductImageSecondaryPrice);
        TextBindings.setTextOrEmpty(this.itemPrice, viewModelProductImagePrimaryPrice);
        TextViewBindings.setTextColorRes(this.itemPrice, viewModelProductImageTextColor);
        TextViewBindingAdapter.setText(this.itemStatus, viewModelProductImageSubtitle);
        this.itemStatus.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelProductImageHasSubtitle));
        TextBindings.setTextOrEmpty(this.itemQuantity, viewModelQuantityText);
        TextViewBindings.setTextColorRes(this.itemQuantity, viewModelQuantityColor);
        // removeButton receives the replace-item listener, replacing whatever listener was there
        // before.
        this.removeButton.setOnClickListener(viewModelReplaceClickListener);
        TextBindings.setTextOrEmpty(this.itemDetail, viewModelExternalItemText);
        this.itemDetail.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelExternalItem));
        TextViewBindings.setHtmlText(this.itemDescription, viewModelItemDescription);
        // itemCard's visibility follows the alert state, and addButton carries the alert text and
        // the alert description.
        this.itemCard.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelItemAlertState));
        TextBindings.setContentDescriptionOrClear(this.addButton, (Resolvable) viewModelAlertDescription);
        TextBindings.setTextOrEmpty(this.addButton, viewModelItemAlertText);
    }
    // Only on a full rebind after invalidateAll()
    if ((dirtyFlags & 0x2L) != 0) {
      TextViewBindings.setWarningIcon(this.addButton, true);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to handle.
    return false;
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before any
   * pass runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
