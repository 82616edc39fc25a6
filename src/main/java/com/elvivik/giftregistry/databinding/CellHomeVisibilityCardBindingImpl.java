/*
 * Binds a HomeCardModel to a card that holds an icon, two text views, a floating action button, an
 * action button and a progress bar. Setting the model raises dirty bit 0x1 and schedules a rebind,
 * while invalidateAll raises bit 0x2. executeBindings snapshots and clears those bits under the
 * lock, reads each model property once, and pushes visibility, text, colour and click listeners
 * into the views. A null model leaves every local at false, null or 0, and the same push step
 * still runs with those defaults.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

public class CellHomeVisibilityCardBindingImpl extends CellHomeVisibilityCardBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null, so mapBindings has no included layouts and no id-only views to
        // place.
        sViewsWithIds = null;
    }
    // views
    private final android.support.v7.widget.CardView cardView;
    /**
     * Private because only executeBindings touches it; its visibility follows the model's loading
     * flag.
     */
    private final android.widget.ProgressBar progressBar;

    public CellHomeVisibilityCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 is the CardView, 1 the icon, 2 the subtitle, 3 the title, 4 the
        // fab, 5 the action button and 6 the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CellHomeVisibilityCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.support.design.widget.FloatingActionButton) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are set to null once the views are mapped, so no view keeps the tag used to find
        // it.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.fab.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        this.subtitle.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Comes last, after every view field is assigned, because the pass it schedules touches
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings treats it like a model change
                // because both bits fall inside mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from the model or from invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 127 is the only id accepted; it routes to setViewModel. Any other id leaves the model
        // untouched and returns false.
        if (127 == variableId) {
            setViewModel((com.elvivik.giftregistry.ui.registry.home.HomeCardModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.elvivik.giftregistry.ui.registry.home.HomeCardModel ViewModel) {
        // The reference is stored before the flag is raised, so the next binding pass reads the
        // new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told about the change under id 127 before the rebind is
        // queued.
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock: a setViewModel that arrives during the pass
            // raises its bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        // Read into a local once, so the whole pass uses one model even if the field changes
        // meanwhile.
        com.elvivik.giftregistry.ui.registry.home.HomeCardModel viewModel = this.viewModel;
        boolean viewModelNoAction = false;
        com.elvivik.giftregistry.binding.ResourceText viewModelDescriptionJavaLangObjectNull = null;
        boolean viewModelSecondaryVisible = false;
        boolean viewModelPrimaryVisible = false;
        boolean viewModelVisible = false;
        android.view.View.OnClickListener viewModelPrimaryClickListener = null;
        android.view.View.OnClickListener viewModelSecondaryClickListener = null;
        com.elvivik.giftregistry.binding.ResourceText viewModelTitleJavaLangObjectNull = null;
        boolean viewModelLoading = false;
        int viewModelColorRes = 0;

        // Mask 0x3 covers both the model bit and the invalidate bit. For example, flags 0x1 after
        // setViewModel give 0x1 & 0x3 = 1, so the reads run.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noAction
                    viewModelNoAction = viewModel.getNoAction();
                    // read viewModel.description
                    viewModelDescriptionJavaLangObjectNull = viewModel.getDescription();
                    // read viewModel.secondaryVisible
                    viewModelSecondaryVisible = viewModel.getSecondaryVisible();
                    // read viewModel.primaryVisible
                    viewModelPrimaryVisible = viewModel.getPrimaryVisible();
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                    // read viewModel.primaryClickListener
                    viewModelPrimaryClickListener = viewModel.getPrimaryClickListener();
                    // read viewModel.secondaryClickListener
                    viewModelSecondaryClickListener = viewModel.getSecondaryClickListener();
                    // read viewModel.title
                    viewModelTitleJavaLangObjectNull = viewModel.getTitle();
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                    // read viewModel.colorRes
                    viewModelColorRes = viewModel.getColorRes();
                }
        }
        // views are bound with default values when no view model is set
        if ((dirtyFlags & 0x3L) != 0) {
            // Each boolean goes through visibilityFlagToInt. The icon follows noAction, the fab
            // follows secondaryVisible, the card follows visible, the progress bar follows loading
            // and the action button follows primaryVisible.
            this.icon.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(viewModelNoAction));
            // The title view receives the model's description; the subtitle view further down
            // receives the model's title together with its colour resource.
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.title, viewModelDescriptionJavaLangObjectNull);
            // Listeners are set even when null, which removes any listener left over from a
            // previous model.
            this.fab.setOnClickListener(viewModelSecondaryClickListener);
            this.fab.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(viewModelSecondaryVisible));
            this.cardView.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(viewModelVisible));
            this.progressBar.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(viewModelLoading));
            this.actionButton.setOnClickListener(viewModelPrimaryClickListener);
            this.actionButton.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(viewModelPrimaryVisible));
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.subtitle, viewModelTitleJavaLangObjectNull);
            // colorRes is 0 when there is no model, and setTextColorRes receives that 0 unchanged.
            com.elvivik.giftregistry.binding.TextViewBindings.setTextColorRes(this.subtitle, viewModelColorRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
