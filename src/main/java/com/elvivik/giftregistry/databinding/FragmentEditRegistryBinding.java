/*
 * Holds typed references to the edit-registry screen's views, plus the EditRegistryPresenter and
 * EditRegistryViewModel bound to them. Callers create it with the static inflate methods, which
 * inflate fragment_edit_registry through DataBindingUtil and cast the result. They then pass the
 * presenter and view model to the abstract setters that a concrete subclass implements. Each view
 * field is final and assigned once in the constructor.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.edit_registry.EditRegistryPresenter;
import com.elvivik.giftregistry.ui.edit_registry.EditRegistryViewModel;
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailView;

/**
 * Base type callers use for this layout, so they depend only on these fields and setters.
 */
public abstract class FragmentEditRegistryBinding extends ViewDataBinding {
  /**
   * Presenter last passed to setPresenter, kept for subclasses to call into.
   */
  protected EditRegistryPresenter mPresenter;

  /**
   * View model last passed to setViewModel and returned by getViewModel; it is null until one is
   * set.
   */
  protected EditRegistryViewModel mViewModel;

  public final AppBarLayout appBar;

  public final CardView eventCard;

  public final ScrollView scrollView;

  public final Space spaceBeforeName;

  public final TextView nameLabel;

  public final Space spaceBeforeDate;

  public final TextView dateLabel;

  public final Button saveButton;

  public final EventDetailView detailName;

  public final EventDetailView detailDate;

  public final EventDetailView detailLocation;

  public final EventDetailView detailDescription;

  public final EventDetailView detailHost;

  public final EventDetailView detailNotes;

  public final Space spaceAfterDate;

  public final TextView dateHeader;

  public final Space spaceAfterLocation;

  public final TextView locationHeader;

  public final Space spaceAfterHost;

  public final TextView hostHeader;

  public final Space spaceAfterNotes;

  public final TextView notesHeader;

  public final TextView titleLabel;

  public final Toolbar toolbar;

  public final TextView descriptionLabel;

  public final LinearLayout descriptionContainer;

  public final TextView privacyLabel;

  public final CheckBox privacyCheckBox;

  public final Button deleteButton;

  /**
   * Stores each looked-up view in its public final field; the first three arguments go to
   * ViewDataBinding, where _localFieldCount sizes its table of observed objects.
   */
  protected FragmentEditRegistryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CardView eventCard, ScrollView scrollView, Space spaceBeforeName,
      TextView nameLabel, Space spaceBeforeDate, TextView dateLabel, Button saveButton,
      EventDetailView detailName, EventDetailView detailDate, EventDetailView detailLocation,
      EventDetailView detailDescription, EventDetailView detailHost, EventDetailView detailNotes,
      Space spaceAfterDate, TextView dateHeader, Space spaceAfterLocation, TextView locationHeader,
      Space spaceAfterHost, TextView hostHeader, Space spaceAfterNotes, TextView notesHeader,
      TextView titleLabel, Toolbar toolbar, TextView descriptionLabel,
      LinearLayout descriptionContainer, TextView privacyLabel, CheckBox privacyCheckBox,
      Button deleteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.eventCard = eventCard;
    this.scrollView = scrollView;
    this.spaceBeforeName = spaceBeforeName;
    this.nameLabel = nameLabel;
    this.spaceBeforeDate = spaceBeforeDate;
    this.dateLabel = dateLabel;
    this.saveButton = saveButton;
    this.detailName = detailName;
    this.detailDate = detailDate;
    this.detailLocation = detailLocation;
    this.detailDescription = detailDescription;
    this.detailHost = detailHost;
    this.detailNotes = detailNotes;
    this.spaceAfterDate = spaceAfterDate;
    this.dateHeader = dateHeader;
    this.spaceAfterLocation = spaceAfterLocation;
    this.locationHeader = locationHeader;
    this.spaceAfterHost = spaceAfterHost;
    this.hostHeader = hostHeader;
    this.spaceAfterNotes = spaceAfterNotes;
    this.notesHeader = notesHeader;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
    this.descriptionLabel = descriptionLabel;
    this.descriptionContainer = descriptionContainer;
    this.privacyLabel = privacyLabel;
    this.privacyCheckBox = privacyCheckBox;
    this.deleteButton = deleteButton;
  }

  /**
   * A concrete binding must store the presenter and decide whether any view needs rebinding.
   */
  public abstract void setPresenter(EditRegistryPresenter presenter);

  /**
   * A concrete binding must store the view model so getViewModel can return it, and apply its
   * values to the views.
   */
  public abstract void setViewModel(EditRegistryViewModel viewModel);

  /**
   * Returns the stored view model as is, or null before setViewModel has been called.
   */
  public EditRegistryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shortcut that supplies DataBindingUtil's default binding component.
   */
  public static FragmentEditRegistryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout under root, attaching it only if attachToRoot is true. The cast relies on
   * DataBindingUtil returning the binding class registered for this layout.
   */
  public static FragmentEditRegistryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (FragmentEditRegistryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_edit_registry, root, attachToRoot, bindingComponent);
  }
}
