/*
 * Declares the binding type for the dialog_edit_note layout. It has public fields for the note
 * input and its TextInputLayout, the title, the character count, and the save and cancel buttons.
 * It also holds an EditItemViewModel and a NoteEditPresenter for the concrete subclass to bind.
 * Both setters are abstract, only the view model has a public getter, and static inflate methods
 * create the binding from R.layout.dialog_edit_note.
 */
package com.elvivik.giftregistry.databinding;

import com.elvivik.GuestRegistry.R;

public abstract class DialogEditNoteBinding extends android.databinding.ViewDataBinding {

    protected com.elvivik.giftregistry.ui.edit_item.EditItemViewModel viewModel;
    /**
     * Unlike viewModel, this field has no getter.
     */
    protected com.elvivik.giftregistry.ui.edit_item.NoteEditPresenter handler;
    public final android.support.design.widget.TextInputEditText noteInput;
    public final android.support.design.widget.TextInputLayout noteLayout;
    public final android.widget.Button saveButton;
    public final android.widget.TextView title;
    public final android.widget.TextView characterCount;
    public final android.widget.Button cancelButton;
    protected DialogEditNoteBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.design.widget.TextInputEditText noteInput
        , android.support.design.widget.TextInputLayout noteLayout
        , android.widget.Button saveButton
        , android.widget.TextView title
        , android.widget.TextView characterCount
        , android.widget.Button cancelButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noteInput = noteInput;
        this.noteLayout = noteLayout;
        this.saveButton = saveButton;
        this.title = title;
        this.characterCount = characterCount;
        this.cancelButton = cancelButton;
    }
    public abstract void setViewModel(com.elvivik.giftregistry.ui.edit_item.EditItemViewModel viewModel);

    public abstract void setHandler(com.elvivik.giftregistry.ui.edit_item.NoteEditPresenter handler);

    /**
     * Returns the field as it stands, which is null until a view model is assigned.
     */
    public com.elvivik.giftregistry.ui.edit_item.EditItemViewModel getViewModel() {
        return viewModel;
    }

    public static DialogEditNoteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogEditNoteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast is valid because the binding built for R.layout.dialog_edit_note is a subclass
        // of this type.
        return (DialogEditNoteBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_edit_note, root, attachToRoot, bindingComponent);
    }

}
