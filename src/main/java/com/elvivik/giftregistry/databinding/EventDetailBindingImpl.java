/*
 * Maps six plain values and an observable DetailModelBase onto the event-detail views. Setters and
 * observed model properties only OR bits into mDirtyFlags and request a rebind; executeBindings
 * snapshots the flags and updates only the views whose mask intersects them. The model supplies
 * the title, subtitle, colour resource and save state, while the plain values control header,
 * section, prompt and more-button visibility and the next button's text.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.TextViewBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.event_details.detail.DetailModelBase;

public class EventDetailBindingImpl extends EventDetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout mboundView0;
    /**
     * Bit meanings: 1 model replaced or fully changed, 2 visibilityState, 4 showSection, 8
     * buttonTextId, 16 showOptionalPrompt, 32 showHeader, 64 title, 128 colour, 256 save state,
     * 512 subtitle, and 1024 full invalidation.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Views that have ids but no bindings are placed in slots 8 to 11; slots 0 to 7 come from
        // binding tags.
        sViewsWithIds.put(R.id.edit_button, 8);
        sViewsWithIds.put(R.id.edit_content, 9);
        sViewsWithIds.put(R.id.optional_prompt_not_now, 10);
        sViewsWithIds.put(R.id.optional_prompt_yes, 11);
    }

    public EventDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots in all: the eight tagged views plus the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private EventDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call wires slots to fields by position; for example, slot 8 (edit_button)
        // becomes editButton and slot 5 becomes nextButton.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[1], (ImageButton) bindings[8], (FrameLayout) bindings[9], (ConstraintLayout) bindings[3], (Button) bindings[5], (Button) bindings[4], (ConstraintLayout) bindings[6], (Button) bindings[10], (TextView) bindings[7], (Button) bindings[11], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        // Only views from slots 0 to 7 have their tags cleared.
        this.headerLayout.setTag(null);
        this.sectionLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.moreButton.setTag(null);
        this.optionalPromptLayout.setTag(null);
        this.contentText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1024 alone is enough, since every mask in executeBindings includes it.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids are matched one by one; the primitive variables unbox their argument, so
        // passing null for one of them throws NullPointerException.
        if (100 == variableId) {
            setVisibilityState(((Integer) variable).intValue());
        } else if (142 == variableId) {
            setShowSection(((Boolean) variable).booleanValue());
        } else if (47 == variableId) {
            setButtonTextId(((Integer) variable).intValue());
        } else if (127 == variableId) {
            setEventDetail((DetailModelBase) variable);
        } else if (167 == variableId) {
            setShowOptionalPrompt(((Boolean) variable).booleanValue());
        } else if (70 == variableId) {
            setShowHeader(((Boolean) variable).booleanValue());
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisibilityState(int VisibilityState) {
        this.visibilityState = VisibilityState;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setShowSection(boolean ShowSection) {
        this.showSection = ShowSection;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    public void setButtonTextId(int ButtonTextId) {
        this.buttonTextId = ButtonTextId;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setEventDetail(DetailModelBase EventDetail) {
        // Observes the new model as local field 0 and stops observing the previous one.
        updateRegistration(0, EventDetail);
        this.eventDetail = EventDetail;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public void setShowOptionalPrompt(boolean ShowOptionalPrompt) {
        this.showOptionalPrompt = ShowOptionalPrompt;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    public void setShowHeader(boolean ShowHeader) {
        this.showHeader = ShowHeader;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the model is observable, so any other local field id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeEventDetail((DetailModelBase) object, fieldId);
    }

    private boolean onChangeEventDetail(DetailModelBase EventDetail, int fieldId) {
        // Id 0 marks bit 1, which every model-derived mask includes; each other handled property
        // id sets a single bit. For example, 22 sets 256, which refreshes only the next button's
        // enabled state.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId != 66) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Swapping the flags under the lock keeps any change that arrives during binding for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int visibilityState = this.visibilityState;
        boolean showSection = this.showSection;
        int buttonTextId = this.buttonTextId;
        DetailModelBase eventDetail = this.eventDetail;
        boolean showOptionalPrompt = this.showOptionalPrompt;
        boolean showHeader = this.showHeader;
        int colorRes;
        ResourceText description;
        boolean canSave;
        ResourceText title;
        // 1985 is the union of all model-derived masks (1024 + 512 + 256 + 128 + 64 + 1); when
        // none of those bits is set, the model is not read at all.
        if ((dirtyFlags & 1985) != 0) {
            // A null model yields colour 0, null texts and a disabled save state.
            colorRes = (dirtyFlags & 1153) != 0 && eventDetail != null ? eventDetail.getColorRes() : 0;
            description = (dirtyFlags & 1537) != 0 && eventDetail != null ? eventDetail.getSubtitle() : null;
            canSave = (dirtyFlags & 1281) != 0 && eventDetail != null ? eventDetail.getCanSave() : false;
            title = (dirtyFlags & 1089) != 0 && eventDetail != null ? eventDetail.getTitle() : null;
        } else {
            title = null;
            description = null;
            canSave = false;
            colorRes = 0;
        }
        if ((dirtyFlags & 1056) != 0) {
            this.headerLayout.setVisibility(VisibilityBindings.visibilityFlagToInt(showHeader));
        }
        if ((dirtyFlags & 1028) != 0) {
            this.sectionLayout.setVisibility(VisibilityBindings.visibilityFlagToInt(showSection));
        }
        if ((dirtyFlags & 1281) != 0) {
            this.nextButton.setEnabled(canSave);
        }
        if ((dirtyFlags & 1032) != 0) {
            // buttonTextId is passed as a string resource id, not as text.
            this.nextButton.setText(buttonTextId);
        }
        if ((dirtyFlags & 1026) != 0) {
            // The int goes straight to setVisibility, unlike the boolean flags, which go through
            // visibilityFlagToInt.
            this.moreButton.setVisibility(visibilityState);
        }
        if ((dirtyFlags & 1040) != 0) {
            this.optionalPromptLayout.setVisibility(VisibilityBindings.visibilityFlagToInt(showOptionalPrompt));
        }
        if ((dirtyFlags & 1537) != 0) {
            // The subtitle goes to contentText and the title to detailText; both use
            // setTextOrEmpty, even when the value is null.
            TextBindings.setTextOrEmpty(this.contentText, description);
        }
        if ((dirtyFlags & 1089) != 0) {
            TextBindings.setTextOrEmpty(this.detailText, title);
        }
        if ((dirtyFlags & 1153) != 0) {
            // The colour resource is applied to detailText, the same view that shows the title.
            TextViewBindings.setTextColorRes(this.detailText, colorRes);
        }
    }
}
