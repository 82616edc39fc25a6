/*
 * Declares the views of the search overlay dialog together with its two bound variables, a
 * SearchPresenter and a SearchDialogState, and inflates the dialog_search_overlay layout into a
 * binding of this type. A subclass implements the setters and the work of updating the views.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.search.dialog.SearchDialogState;
import com.elvivik.giftregistry.ui.search.dialog.SearchPresenter;

public abstract class SearchOverlayBinding extends ViewDataBinding {

    public final ImageView backIcon;

    public final ImageView closeIcon;

    public final EditText searchInput;

    public final CardView searchCard;

    public final ImageView searchIcon;

    public final RecyclerView resultsList;

    public final FrameLayout overlayFrame;

    public final ImageView voiceIcon;

    /**
     * The concrete binding forwards the four icon clicks to this presenter, reading it at the
     * moment of each click.
     */
    protected SearchPresenter mSearchDialogViewModel;

    /**
     * Observable state whose flags drive the visibility of the icons and the list, and whose query
     * mirrors the text field in both directions.
     */
    protected SearchDialogState mSearchDialogHandler;

    /**
     * The parameter order differs from the field order, so a subclass must pass each view in its
     * parameter position.
     */
    protected SearchOverlayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        ImageView backIcon, ImageView closeIcon, CardView searchCard, FrameLayout overlayFrame,
        ImageView searchIcon, EditText searchInput, RecyclerView resultsList, ImageView voiceIcon) {
            super(bindingComponent, root, localFieldCount);
            this.backIcon = backIcon;
            this.closeIcon = closeIcon;
            this.searchCard = searchCard;
            this.overlayFrame = overlayFrame;
            this.searchIcon = searchIcon;
            this.searchInput = searchInput;
            this.resultsList = resultsList;
            this.voiceIcon = voiceIcon;
    }

    public abstract void setSearchDialogViewModel(SearchPresenter searchDialogViewModel);

    public abstract void setSearchDialogHandler(SearchDialogState searchDialogHandler);

    public static SearchOverlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SearchOverlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only if dialog_search_overlay is bound to a SearchOverlayBinding
        // subclass. attachToRoot decides whether the root view is added to root at once.
        return (SearchOverlayBinding)DataBindingUtil
            .<ViewDataBinding>inflate(inflater, R.layout.dialog_search_overlay, root, attachToRoot, bindingComponent);
    }
}
