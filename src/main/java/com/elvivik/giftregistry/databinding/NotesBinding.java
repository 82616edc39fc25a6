/*
 * Serves as the base binding for the view_notes layout. It holds the note text view, the edit
 * button and a NoteEditorViewModel slot that subclasses fill through setNotes. Both inflate
 * overloads go through DataBindingUtil, and the shorter one supplies the default
 * DataBindingComponent.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.NoteEditorViewModel;

public abstract class NotesBinding extends ViewDataBinding {

  public final ImageButton editNoteButton;
  /**
   * The field is protected and has no getter here, so only subclasses read it.
   */
  protected NoteEditorViewModel notes;
  public final TextView noteText;

  protected NotesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageButton editNoteButton, TextView noteText) {
    super(bindingComponent, root, localFieldCount);
    this.editNoteButton = editNoteButton;
    this.noteText = noteText;
  }

  public static NotesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NotesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast requires the binding created for view_notes to extend this class.
    return (NotesBinding) DataBindingUtil
        .inflate(inflater, R.layout.view_notes, root, attachToRoot, bindingComponent);
  }

  public abstract void setNotes(NoteEditorViewModel notes);
}
