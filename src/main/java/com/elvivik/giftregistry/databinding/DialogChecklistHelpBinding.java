/*
 * Declares the binding type for the dialog_checklist_help layout. It has eight public view fields
 * covering the header image, arrow, checkmark, instruction texts and action button, plus a
 * protected ChecklistHelpPresenter. The concrete subclass wires the action button to that
 * presenter. setViewModel is abstract, and the static inflate methods build the binding from
 * R.layout.dialog_checklist_help.
 */
package com.elvivik.giftregistry.databinding;

import com.elvivik.GuestRegistry.R;

public abstract class DialogChecklistHelpBinding extends android.databinding.ViewDataBinding {

    /**
     * Read at click time by the subclass's click callback rather than copied into views, so a
     * replacement takes effect on the next tap.
     */
    protected com.elvivik.giftregistry.ui.registry.checklist.ChecklistHelpPresenter viewModel;
    public final android.widget.TextView addItems;
    public final android.widget.ImageView arrow;
    public final android.widget.TextView checkInstructions;
    public final android.widget.TextView checkOffItems;
    public final android.widget.ImageView checkmark;
    public final android.widget.ImageView headerImage;
    public final android.widget.TextView itemsInstructions;
    /**
     * The only view the subclass binds anything to; the other fields just give callers direct
     * access.
     */
    public final android.widget.Button actionButton;
    protected DialogChecklistHelpBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView addItems
        , android.widget.ImageView arrow
        , android.widget.TextView checkInstructions
        , android.widget.TextView checkOffItems
        , android.widget.ImageView checkmark
        , android.widget.ImageView headerImage
        , android.widget.TextView itemsInstructions
        , android.widget.Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addItems = addItems;
        this.arrow = arrow;
        this.checkInstructions = checkInstructions;
        this.checkOffItems = checkOffItems;
        this.checkmark = checkmark;
        this.headerImage = headerImage;
        this.itemsInstructions = itemsInstructions;
        this.actionButton = actionButton;
    }
    /**
     * The implementation stores the presenter and notifies observers; the click listener does not
     * need to be set again.
     */
    public abstract void setViewModel(com.elvivik.giftregistry.ui.registry.checklist.ChecklistHelpPresenter viewModel);
    public static DialogChecklistHelpBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogChecklistHelpBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.dialog_checklist_help and casts the result, which is valid because
        // that layout's binding subclasses this type.
        return (DialogChecklistHelpBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_checklist_help, root, attachToRoot, bindingComponent);
    }

}
