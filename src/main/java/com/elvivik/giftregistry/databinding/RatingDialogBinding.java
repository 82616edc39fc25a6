/*
 * Declares the binding for the rating dialog layout. It holds seven view references: the rating
 * image, label, badge and container, submit and cancel buttons, and a message text. It also holds
 * a RatingPresenter variable that subclasses must accept through setRatingViewModel(). The
 * constructor stores the views as handed in. The static inflate helpers build the layout under an
 * optional parent with either the default or a supplied binding component.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.rating.RatingPresenter;

public abstract class RatingDialogBinding extends ViewDataBinding {
    public final ImageView ratingImage;
    public final TextView ratingLabel;
    public final ImageView ratingBadge;
    public final LinearLayout ratingContainer;
    public final Button submitButton;
    public final Button cancelButton;
    public final TextView messageText;
    /**
     * Typed as RatingPresenter; assigned by the implementing setRatingViewModel().
     */
    protected RatingPresenter ratingViewModel;

    protected RatingDialogBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            ImageView ratingImage,
            TextView ratingLabel,
            ImageView ratingBadge,
            LinearLayout ratingContainer,
            Button submitButton,
            Button cancelButton,
            TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.ratingImage = ratingImage;
        this.ratingLabel = ratingLabel;
        this.ratingBadge = ratingBadge;
        this.ratingContainer = ratingContainer;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }

    public abstract void setRatingViewModel(RatingPresenter ratingViewModel);

    public static RatingDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RatingDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view.
        return (RatingDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_rating, root, attachToRoot, bindingComponent);
    }
}
