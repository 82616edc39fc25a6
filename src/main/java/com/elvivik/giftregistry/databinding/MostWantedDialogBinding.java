/*
 * Declares the binding for the most-wanted dialog layout. It holds twelve view references,
 * including two guidelines, plus the dialog and position variables that the implementing subclass
 * reads. Views are handed in already resolved and stored as given. The abstract setDialog() leaves
 * storing and rebinding to the subclass. The static inflate helpers build the layout under an
 * optional parent, with the default or a supplied binding component.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.home.feed.MostWantedDialog;

public abstract class MostWantedDialogBinding extends ViewDataBinding {
    public final Button actionButton;
    public final Guideline leftGuideline;
    public final Guideline rightGuideline;
    public final ImageView itemImage;
    public final ImageView mostWantedImage;
    public final TextView mostWantedText;
    public final ImageView packageImage;
    public final TextView tapItemText;
    public final TextView tapRegistryText;
    public final TextView titleText;
    public final TextView toggleText;
    public final ConstraintLayout warningLayout;
    /**
     * The implementation dismisses this dialog when the action button is tapped; it stays null
     * until setDialog() runs.
     */
    protected MostWantedDialog dialog;
    protected int position;

    protected MostWantedDialogBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button actionButton,
            Guideline leftGuideline,
            Guideline rightGuideline,
            ImageView itemImage,
            ImageView mostWantedImage,
            TextView mostWantedText,
            ImageView packageImage,
            TextView tapItemText,
            TextView tapRegistryText,
            TextView titleText,
            TextView toggleText,
            ConstraintLayout warningLayout) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.itemImage = itemImage;
        this.mostWantedImage = mostWantedImage;
        this.mostWantedText = mostWantedText;
        this.packageImage = packageImage;
        this.tapItemText = tapItemText;
        this.tapRegistryText = tapRegistryText;
        this.titleText = titleText;
        this.toggleText = toggleText;
        this.warningLayout = warningLayout;
    }

    public abstract void setDialog(MostWantedDialog dialog);

    /**
     * Uses the default component from DataBindingUtil; attachToRoot decides whether the inflated
     * root is added to root.
     */
    public static MostWantedDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MostWantedDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the caller adds the
        // view later.
        return (MostWantedDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_most_wanted, root, attachToRoot, bindingComponent);
    }
}
