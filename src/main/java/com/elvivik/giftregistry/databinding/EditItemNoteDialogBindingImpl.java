/*
 * Binds a note-editing dialog to an EditItemViewModel and a NoteEditPresenter. Setting either
 * variable ORs a bit into mDirtyFlags and requests a rebind, and so does a change reported by the
 * observed view model. executeBindings() then snapshots and clears the flags and reads only the
 * view-model values whose bits are set. It pushes those values into the note field, the field's
 * error text and the enabled state of cancelButton. Typing flows the other way, through
 * inverseTextListener into setNote(), and button clicks come back through ViewClickListener into
 * onItemClicked(), which calls whatever presenter is set at that moment.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.EditTextBindings;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.ui.edit_item.EditItemViewModel;
import com.elvivik.giftregistry.ui.edit_item.NoteEditPresenter;

public class EditItemNoteDialogBindingImpl extends DialogEditNoteBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views found by resource id to slots 5 and 6 of the array mapBindings() fills;
     * slots 1 to 4 are passed on by position in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.note_dialog_title, 5);
        sViewsWithIds.put(R.id.note_label, 6);
    }

    // views
    private final FrameLayout root;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    // listeners
    private android.databinding.InverseBindingListener inverseTextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of noteInput and pushes the current text into the view
            // model; if no view model is set yet, the edit is not stored anywhere.
            String note = android.databinding.adapters.TextViewBindingAdapter.getTextString(EditItemNoteDialogBindingImpl.this.noteInput);
            EditItemViewModel viewModel = EditItemNoteDialogBindingImpl.this.viewModel;
            if ((viewModel != null)) {
                viewModel.setNote(note);
            }
        }
    };

    /**
     * The dirty flag indicates whether a field's value has been updated. When set, data binding invalidates all the
     * expressions on the field.
     */
    private long mDirtyFlags = -1;

    public EditItemNoteDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent,
                                         View root) {

        // Seven slots: the root FrameLayout at 0, then the six views held by this binding and its
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

    }

    private EditItemNoteDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots go to the superclass by position: 2 and 1 are the input and its layout, 4 and 3
        // the two buttons, and 5 and 6 the text views found through sViewsWithIds.
        super(bindingComponent, root, 1, (TextInputEditText) bindings[2], (TextInputLayout) bindings[1],
                (Button) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (Button) bindings[3]);

        // Clears the binding tags that mapBindings() used to locate these views.
        this.noteInput.setTag(null);
        this.noteLayout.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);

        setRootTag(root);
        // Ids 1 and 2 are the cases onItemClicked switches on. executeBindings() attaches the id 1 listener to
        // cancelButton and the id 2 listener to saveButton.
        this.firstClickListener = new ViewClickListener(this, 1);
        this.secondClickListener = new ViewClickListener(this, 2);

        // Comes after both listeners are created, because the first executeBindings() attaches
        // them when bit 0x20 is set.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so earlier bits are replaced by 0x20. Every mask
            // tested in executeBindings() includes 0x20, so a full pass reads and writes
            // everything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings() still has work to do; the flag is read under the
            // same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unused")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Ids 181 and 127 route to the two typed setters, and the cast throws if the value has the
        // wrong type. Any other id leaves the value unused and returns false.
        if (181 == variableId) {
            setHandler((NoteEditPresenter) variable);
        } else if (127 == variableId) {
            setViewModel((EditItemViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setHandler(NoteEditPresenter handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 0x2 is in none of the masks executeBindings() tests, so a new handler changes no
            // view. onItemClicked() reads this.handler at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setViewModel(EditItemViewModel viewModel) {
        // Moves observer slot 0 from the old view model to the new one, so later property changes
        // arrive through onFieldChange() with localFieldId 0. Passing null just drops the
        // observation.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 is in every view-model mask, so replacing the view model refreshes the note, the
            // error text and the button state together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model registered in setViewModel(); any other id returns false and
        // asks for no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((EditItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 means the whole view model changed. Going by the masks in executeBindings(), 168 feeds the error
     * text, 193 the note and 22 the mostWanted flag.
     */
    private boolean onChangeViewModel(EditItemViewModel viewModel, int fieldId) {
        // Returning true tells the base class a rebind is needed. An unknown field id leaves the
        // flags untouched and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 168) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 193) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change that arrives while the views
            // are being updated sets its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelNote = null;
        ResourceText viewModelNoteErrorGetError = null;
        boolean viewModelMostWanted = false;
        NoteEditPresenter handler = this.handler;
        EditItemViewModel viewModel = this.viewModel;

        // 0x3d is every bit except the handler bit 0x2, so a handler change alone skips all
        // view-model reads. Example: when only the error field changes, the flags are 0x4, and 0x4
        // & 0x3d is 0x4, so this block runs. Of the three reads below, only the 0x25 one fires,
        // since 0x4 & 0x31 and 0x4 & 0x29 are both 0.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                // A null view model leaves the defaults false, null and null, and those defaults
                // are then written to the views.
                if (viewModel != null) {
                    // read viewModel.mostWanted
                    viewModelMostWanted = viewModel.getMostWanted();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getNote()
                    viewModelNote = viewModel.getNote();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getMessage()
                    viewModelNoteErrorGetError = viewModel.getMessage();
                }
            }
        }
        // 0x29 covers a replaced view model, a changed note field or a full rebind.
        if ((dirtyFlags & 0x29L) != 0) {
            EditTextBindings.setTextIfChanged(this.noteInput, viewModelNote);
        }
        // 0x20 comes only from invalidateAll() and the initial -1, so the text watcher and click listeners are
        // attached on full rebinds, not on every field change.
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the inverse listener is attached, so each text change feeds inverseTextListener
            // and no other before, on or after callback.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, inverseTextListener);
            this.saveButton.setOnClickListener(secondClickListener);
            this.cancelButton.setOnClickListener(firstClickListener);
        }
        // 0x25 covers a replaced view model, a changed error field or a full rebind; a null
        // message is passed straight to TextBindings.
        if ((dirtyFlags & 0x25L) != 0) {
            TextBindings.setErrorText(this.noteLayout, viewModelNoteErrorGetError);
        }
        // 0x31 covers a replaced view model, a changed mostWanted flag or a full rebind. The
        // button is disabled whenever no view model is set.
        if ((dirtyFlags & 0x31L) != 0) {

            this.cancelButton.setEnabled(viewModelMostWanted);
        }
    }

    @Override
    public final void onItemClicked(int viewId, View view) {
        // Ids other than 1 and 2 fall through and do nothing.
        switch (viewId) {
            case 1: {
                // handler
                NoteEditPresenter handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                // Clicks that arrive before a handler is set are ignored.
                if (handlerJavaLangObjectNull) {


                    handler.renderModel();
                }
                break;
            }
            case 2: {
                // handler
                NoteEditPresenter handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.dismissView();
                }
                break;
            }
        }
    }

}
