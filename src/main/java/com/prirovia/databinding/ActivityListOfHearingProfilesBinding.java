/*
 * Connects the views of the hearing-profiles list layout to a ListOfHearingProfilesViewModel. The
 * constructor finds the views once and keeps them in fields. setModel and changes to four
 * observable ints on the model set bits in one shared dirty mask, and each change requests a
 * rebind. executeBindings then takes and clears that mask under a lock, reads only the model
 * values whose bits are set, and applies them as view visibilities and click listeners. The static
 * inflate and bind methods are the ways to get an instance from the layout or from a view that is
 * already inflated.
 */
package com.prirovia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirovia.R;
import com.prirovia.viewmodel.ListOfHearingProfilesViewModel;
import com.prirovia.widget.CustomTextView;

public class ActivityListOfHearingProfilesBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts are registered for this layout, so mapBindings receives null for them.
     */
    @SuppressWarnings("IncompleteDataBindingField")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots 7 to 14 of the bindings array, so mapBindings can place
        // views that have ids but no bound expressions; slots 0 to 6 are the root and the views
        // the bindings update.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_root, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.toolbar_title, 9);
        sViewsWithIds.put(R.id.ui_center_indicator, 10);
        sViewsWithIds.put(R.id.ui_more_indicator, 11);
        sViewsWithIds.put(R.id.fl_bg, 12);
        sViewsWithIds.put(R.id.layout_bottom_sheet, 13);
        sViewsWithIds.put(R.id.v_view2, 14);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout flBg;
    @NonNull
    public final android.widget.RelativeLayout layoutBottomSheet;
    @NonNull
    public final android.widget.LinearLayout llLoader;
    @NonNull
    public final android.widget.LinearLayout llManagePlayer;
    @NonNull
    public final android.widget.LinearLayout llNoResult;
    @NonNull
    public final android.widget.LinearLayout llSignOut;
    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.support.v7.widget.RecyclerView lvPlayers;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final CustomTextView toolbarTitle;
    @NonNull
    public final android.widget.ProgressBar uiCenterIndicator;
    @NonNull
    public final android.widget.ProgressBar uiMoreIndicator;
    @NonNull
    public final android.widget.LinearLayout uiMoreLoading;
    @NonNull
    public final View vView2;
    // variables
    @Nullable
    private ListOfHearingProfilesViewModel mModel;
    // listeners
    private OnClickListenerImpl mCancelOnClickListener;
    /**
     * Each listener is created once on first bind and kept, so later rebinds only point it at the
     * current model.
     */
    private OnClickListenerImpl1 mDeleteProfileOnClickListener;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true even before invalidateAll
     * runs; bit meanings are listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public ActivityListOfHearingProfilesBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots this binding can register, local ids 0 to 4 as
        // used in onFieldChange.
        super(bindingComponent, root, 5);
        // The bindings array holds 15 slots, with index 0 being the root CoordinatorLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.flBg = (android.widget.RelativeLayout) bindings[12];
        this.layoutBottomSheet = (android.widget.RelativeLayout) bindings[13];
        this.llLoader = (android.widget.LinearLayout) bindings[1];
        // Clears the tag that the layout used to locate this view during mapBindings.
        this.llLoader.setTag(null);
        this.llManagePlayer = (android.widget.LinearLayout) bindings[5];
        this.llManagePlayer.setTag(null);
        this.llNoResult = (android.widget.LinearLayout) bindings[3];
        this.llNoResult.setTag(null);
        this.llSignOut = (android.widget.LinearLayout) bindings[6];
        this.llSignOut.setTag(null);
        this.lvPlayers = (android.support.v7.widget.RecyclerView) bindings[4];
        this.lvPlayers.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[7];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[8];
        this.toolbarTitle = (CustomTextView) bindings[9];
        this.uiCenterIndicator = (android.widget.ProgressBar) bindings[10];
        this.uiMoreIndicator = (android.widget.ProgressBar) bindings[11];
        this.uiMoreLoading = (android.widget.LinearLayout) bindings[2];
        this.uiMoreLoading.setTag(null);
        this.vView2 = (android.view.View) bindings[14];
        setRootTag(root);
        // Schedules the first full bind so every view gets its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 0x20, and that is enough: every mask tested in
                // executeBindings (0x30, 0x31, 0x32, 0x34, 0x38) contains 0x20, so this forces all
                // values to be re-read.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.prirovia.BR.model == variableId) {
            setModel((ListOfHearingProfilesViewModel) variable);
        }
        else {
            // Any id other than BR.model is rejected, and the false result tells the caller the
            // variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ListOfHearingProfilesViewModel Model) {
        // Moves the change listener in slot 4 to the new model, dropping the one on the previous
        // model, or registering nothing when Model is null.
        updateRegistration(4, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 lies in every read mask, so a new model re-reads all four visibilities and
            // both click targets.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.prirovia.BR.model);
        super.requestRebind();
    }
    @Nullable
    public ListOfHearingProfilesViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result means a bit was
        // marked dirty and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelNoResultVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelListVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelProgressVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelProgressLoadMoreVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModel((ListOfHearingProfilesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelNoResultVisibility(android.databinding.ObservableInt ModelNoResultVisibility, int fieldId) {
        // ObservableInt.set notifies with BR._all, so only that id marks the slot dirty; any other
        // field id is ignored and returns false.
        if (fieldId == com.prirovia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelListVisibility(android.databinding.ObservableInt ModelListVisibility, int fieldId) {
        if (fieldId == com.prirovia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgressVisibility(android.databinding.ObservableInt ModelProgressVisibility, int fieldId) {
        if (fieldId == com.prirovia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgressLoadMoreVisibility(android.databinding.ObservableInt ModelProgressLoadMoreVisibility, int fieldId) {
        if (fieldId == com.prirovia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(ListOfHearingProfilesViewModel Model, int fieldId) {
        // Only a whole-object notification from the model marks it dirty; notifications for single
        // properties of the model return false here.
        if (fieldId == com.prirovia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableInt modelNoResultVisibility = null;
        // These ints stay 0 when the model or its field is null, and 0 is View.VISIBLE, so in that
        // case the matching views are shown.
        int modelProgressLoadMoreVisibilityGet = 0;
        int modelListVisibilityGet = 0;
        int modelProgressVisibilityGet = 0;
        android.databinding.ObservableInt modelProgressVisibility = null;
        android.databinding.ObservableInt modelProgressLoadMoreVisibility = null;
        int modelNoResultVisibilityGet = 0;
        android.databinding.ObservableInt modelListVisibility = null;
        ListOfHearingProfilesViewModel model = mModel;
        android.view.View.OnClickListener modelOnClickCancelAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickDeleteProfileAndroidViewViewOnClickListener = null;

        // 0x3f covers all six flags, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x30L) != 0) {

                    if (model != null) {
                        // read model::onClickCancel
                        modelOnClickCancelAndroidViewViewOnClickListener = (((mCancelOnClickListener == null) ? (mCancelOnClickListener = new OnClickListenerImpl()) : mCancelOnClickListener).setValue(model));
                        // read model::onClickDeleteProfile
                        modelOnClickDeleteProfileAndroidViewViewOnClickListener = (((mDeleteProfileOnClickListener == null) ? (mDeleteProfileOnClickListener = new OnClickListenerImpl1()) : mDeleteProfileOnClickListener).setValue(model));
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.noResultVisibility
                        modelNoResultVisibility = model.noResultVisibility;
                    }
                    // Re-registering on each read makes the binding follow the field's current
                    // ObservableInt; if the model swapped the object, listening moves to the new
                    // one, and a null unregisters slot 0.
                    updateRegistration(0, modelNoResultVisibility);


                    // Example: noResultVisibility.set(View.GONE) goes through onFieldChange slot 0
                    // and sets bit 0x1; here 0x1 & 0x31 is non-zero, so 8 is read and later
                    // applied to llNoResult, while 0x1 & 0x32, 0x34 and 0x38 are all zero and skip
                    // the other views.
                    if (modelNoResultVisibility != null) {
                        // read model.noResultVisibility.get()
                        modelNoResultVisibilityGet = modelNoResultVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.listVisibility
                        modelListVisibility = model.listVisibility;
                    }
                    updateRegistration(1, modelListVisibility);


                    if (modelListVisibility != null) {
                        // read model.listVisibility.get()
                        modelListVisibilityGet = modelListVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.progressVisibility
                        modelProgressVisibility = model.progressVisibility;
                    }
                    updateRegistration(2, modelProgressVisibility);


                    if (modelProgressVisibility != null) {
                        // read model.progressVisibility.get()
                        modelProgressVisibilityGet = modelProgressVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.progressLoadMoreVisibility
                        modelProgressLoadMoreVisibility = model.progressLoadMoreVisibility;
                    }
                    updateRegistration(3, modelProgressLoadMoreVisibility);


                    if (modelProgressLoadMoreVisibility != null) {
                        // read model.progressLoadMoreVisibility.get()
                        modelProgressLoadMoreVisibilityGet = modelProgressLoadMoreVisibility.get();
                    }
            }
        }
        // Each setter is guarded by the same mask as its read, so views whose values were not read
        // keep their current state instead of being reset to the default 0.
        if ((dirtyFlags & 0x34L) != 0) {

            this.llLoader.setVisibility(modelProgressVisibilityGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // llManagePlayer routes to onClickDeleteProfile and llSignOut to onClickCancel; with a
            // null model both get a null listener and stop responding to clicks.
            this.llManagePlayer.setOnClickListener(modelOnClickDeleteProfileAndroidViewViewOnClickListener);
            this.llSignOut.setOnClickListener(modelOnClickCancelAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.llNoResult.setVisibility(modelNoResultVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.lvPlayers.setVisibility(modelListVisibilityGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.uiMoreLoading.setVisibility(modelProgressLoadMoreVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ListOfHearingProfilesViewModel value;
        public OnClickListenerImpl setValue(ListOfHearingProfilesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCancel(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards clicks to onClickDeleteProfile.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ListOfHearingProfilesViewModel value;
        public OnClickListenerImpl1 setValue(ListOfHearingProfilesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDeleteProfile(arg0); 
        }
    }
    @NonNull
    public static ActivityListOfHearingProfilesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; with attachToRoot false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityListOfHearingProfilesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityListOfHearingProfilesBinding>inflate(inflater, com.prirovia.R.layout.activity_list_of_hearing_profiles, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityListOfHearingProfilesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityListOfHearingProfilesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(com.prirovia.R.layout.activity_list_of_hearing_profiles, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityListOfHearingProfilesBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityListOfHearingProfilesBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of this layout, marked by its layout tag; any other view,
        // including one with no tag, raises a RuntimeException that reports the tag it found.
        if (!"layout/activity_list_of_hearing_profiles_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityListOfHearingProfilesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.noResultVisibility
        flag 1 (0x2L): model.listVisibility
        flag 2 (0x4L): model.progressVisibility
        flag 3 (0x8L): model.progressLoadMoreVisibility
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
