/*
 * Abstract binding for the event-detail layout. It exposes the header and section layouts, the
 * buttons, the optional prompt and the text views as public fields, and keeps six bound values in
 * protected fields. Each value has an abstract setter, which a subclass implements to store the
 * value and schedule a rebind, plus a getter that simply returns the stored field. inflate builds
 * the view_event_detail layout through DataBindingUtil and casts it to this type.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.event_details.detail.DetailModelBase;

public abstract class EventDetailBinding extends ViewDataBinding {
    public final ImageButton editButton;
    public final TextView contentText;
    public final FrameLayout editContent;
    public final TextView detailText;
    public final Button nextButton;
    public final Button moreButton;
    public final ConstraintLayout optionalPromptLayout;
    public final Button yesButton;
    public final Button notNowButton;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout sectionLayout;
    /**
     * The subclass uses this as a string resource id for the next button's text.
     */
    protected int buttonTextId;
    protected DetailModelBase eventDetail;
    /**
     * The three show flags are booleans that the subclass converts into visibility for the header,
     * section and optional-prompt layouts.
     */
    protected boolean showHeader;
    protected boolean showOptionalPrompt;
    protected boolean showSection;
    /**
     * A raw visibility value that the subclass passes straight to the more button's setVisibility,
     * so it should be one of the View visibility constants.
     */
    protected int visibilityState;

    protected EventDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ConstraintLayout headerLayout, ImageButton closeButton, FrameLayout contentFrame, ConstraintLayout sectionLayout, Button editButton, Button moreButton, ConstraintLayout optionalPromptLayout, Button notNowButton, TextView contentText, Button yesButton, TextView detailText) {
        super(bindingComponent, root, localFieldCount);
        // Parameter names differ from the fields they fill: closeButton is stored in editButton,
        // editButton in nextButton and contentFrame in editContent, so match arguments by
        // position.
        this.editButton = closeButton;
        this.contentText = contentText;
        this.editContent = contentFrame;
        this.detailText = detailText;
        this.nextButton = editButton;
        this.headerLayout = headerLayout;
        this.moreButton = moreButton;
        this.optionalPromptLayout = optionalPromptLayout;
        this.notNowButton = notNowButton;
        this.sectionLayout = sectionLayout;
        this.yesButton = yesButton;
    }

    public abstract void setButtonTextId(int buttonTextId);
    public int getButtonTextId() {
        return buttonTextId;
    }

    public abstract void setEventDetail(DetailModelBase detailModelBase);
    public DetailModelBase getEventDetail() {
        return eventDetail;
    }

    public abstract void setShowHeader(boolean showHeader);
    public boolean getShowHeader() {
        return showHeader;
    }

    public abstract void setShowOptionalPrompt(boolean showOptionalPrompt);
    public boolean getShowOptionalPrompt() {
        return showOptionalPrompt;
    }

    public abstract void setShowSection(boolean showSection);
    public boolean getShowSection() {
        return showSection;
    }

    public abstract void setVisibilityState(int visibilityState);
    public int getVisibilityState() {
        return visibilityState;
    }

    /**
     * Uses DataBindingUtil's default component.
     */
    public static EventDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EventDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (EventDetailBinding) DataBindingUtil.inflate(inflater, R.layout.view_event_detail, root, attachToRoot, bindingComponent);
    }
}
