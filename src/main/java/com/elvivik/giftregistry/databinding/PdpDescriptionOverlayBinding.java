/*
 * Binds a NoteEditorViewModel to an overlay of overlay, subtitle and title texts plus the
 * inherited edit button and note text. setNotes registers the model for change notifications and
 * marks it dirty, and later property changes arrive through onFieldChange, which sets one dirty
 * bit per property. executeBindings snapshots the bits and reads from the model only the values
 * whose bits are set. It then sends the click listener to three views, sets opposite visibility on
 * two view pairs, and writes the quoted note and its content description to the note view.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;

public class PdpDescriptionOverlayBinding extends NotesBinding {

    /**
     * Both tables are null, so mapBindings receives no include or id tables for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout boundRoot;
    private final TextView boundOverlayText;
    private final TextView boundSubtitleText;
    private final TextView boundTitleText;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // 0x1 notes, 0x2 noteSet, 0x4 noteText, 0x8 note, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    public PdpDescriptionOverlayBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, as the casts show: 0 root layout, 1 overlay text, 2 subtitle text, 3 edit
        // button, 4 title text, 5 note text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }
    private PdpDescriptionOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the observed NoteEditorViewModel that setNotes registers.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[3]
            , (TextView) bindings[5]
            );
        // Clears the tag on each mapped view; setRootTag below then tags the root with this
        // binding.
        this.editNoteButton.setTag(null);
        this.boundRoot = (ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.boundOverlayText = (TextView) bindings[1];
        this.boundOverlayText.setTag(null);
        this.boundSubtitleText = (TextView) bindings[2];
        this.boundSubtitleText.setTag(null);
        this.boundTitleText = (TextView) bindings[4];
        this.boundTitleText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every view, because 0x10 lies inside every mask tested in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the full-invalidate bit 0x10, means executeBindings
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 127 is accepted; any other id leaves the binding unchanged and
            // returns false.
            case 127 :
                setNotes((com.elvivik.giftregistry.view.NoteEditorViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotes(com.elvivik.giftregistry.view.NoteEditorViewModel newValue) {
        // Moves the observer from the previous model to newValue as local field 0, so later
        // property changes reach onFieldChange; a null model just drops the registration.
        updateRegistration(0, newValue);
        this.notes = newValue;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so replacing the model rereads and rebinds every
            // property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, so any other id is ignored and returns false.
                return onChangeDescriptionModel((com.elvivik.giftregistry.view.NoteEditorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDescriptionModel(com.elvivik.giftregistry.view.NoteEditorViewModel descriptionModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is treated like replacing the model: bit 0x1 refreshes every property.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Each specific property id sets only its own bit. For example, id 18 sets 0x2, which
            // refreshes visibility without rewriting the note text.
            case 18: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 33: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 1: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        // Unknown field ids return false and leave the flags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvivik.giftregistry.view.NoteEditorViewModel descriptionModel = this.notes;
        boolean descriptionModelNoteSet = false;
        boolean descriptionModelNoteSet1 = false;
        java.lang.String quotedNote = null;
        android.view.View.OnClickListener descriptionModelClickListener = null;
        com.elvivik.giftregistry.binding.ResourceText descriptionModelNoteTextJavaLangObjectNull = null;

        // 0x1f covers all five bits, so the model is read only when something is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // The quoted note depends on notes (0x1), note (0x8) or a full invalidate (0x10). For
            // example, a note of Blue becomes Blue wrapped in opening and closing curly quotes.
            if (((dirtyFlags & 0x19L) != 0)) {

                    // read descriptionModel.note
                    java.lang.String openQuotedNote = "\u201c" + (descriptionModel != null ? descriptionModel.getNote() : null);
                    quotedNote = openQuotedNote + "\u201d";
            }
            // With no model, noteSet stays false, so its inverse is true.
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (descriptionModel != null) {
                        // read descriptionModel.noteSet
                        descriptionModelNoteSet = descriptionModel.isNoteSet();
                    }

                    // read !descriptionModel.noteSet
                    descriptionModelNoteSet1 = !descriptionModelNoteSet;
            }
            // noteText stays null when there is no model and is still passed on to the content
            // description below.
            if (((dirtyFlags & 0x15L) != 0)) {

                    if (descriptionModel != null) {
                        // read descriptionModel.noteText
                        descriptionModelNoteTextJavaLangObjectNull = descriptionModel.getNoteText();
                    }
            }
            if (((dirtyFlags & 0x11L) != 0)) {

                    if (descriptionModel != null) {
                        // read descriptionModel.clickListener
                        descriptionModelClickListener = descriptionModel.getClickListener();
                    }
            }
        }
        // The same listener goes to the edit button, overlay and subtitle; with no model it is
        // null.
        if ((0x11L & dirtyFlags) != 0) {

                this.editNoteButton.setOnClickListener(descriptionModelClickListener);
                this.boundOverlayText.setOnClickListener(descriptionModelClickListener);
                this.boundSubtitleText.setOnClickListener(descriptionModelClickListener);
        }
        if ((0x13L & dirtyFlags) != 0) {

                // Overlay and title follow the inverse of noteSet, while subtitle and
                // placeholder follow noteSet itself. The two groups always get opposite flags.
                this.boundOverlayText.setVisibility(VisibilityBindings.visibilityFlagToInt(descriptionModelNoteSet1));
                this.boundSubtitleText.setVisibility(VisibilityBindings.visibilityFlagToInt(descriptionModelNoteSet));
                this.boundTitleText.setVisibility(VisibilityBindings.visibilityFlagToInt(descriptionModelNoteSet1));
                this.noteText.setVisibility(VisibilityBindings.visibilityFlagToInt(descriptionModelNoteSet));
        }
        // Runs on 0x1, 0x4 or 0x10; the content description comes from the model's ResourceText,
        // which is null when there is no model.
        if ((dirtyFlags & 0x15L) != 0) {

                TextBindings.setContentDescriptionOrClear((View) this.noteText, (Resolvable) descriptionModelNoteTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on 0x1, 0x8 or 0x10, so a visibility-only change (0x2) does not reset the text.
            TextViewBindingAdapter.setText(this.noteText, quotedNote);
        }
    }
}
