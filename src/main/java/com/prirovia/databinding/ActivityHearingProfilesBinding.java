/*
 * Connects the hearing-profiles screen layout to a HearingProfilesViewModel so that taps on two
 * layout rows reach the model's delete-profile and cancel handlers. The static factories inflate
 * or accept a layout root, and the constructor locates every view by index and schedules a first
 * binding pass. Setting the model, or a whole-object change notice from it, raises a bit in
 * mDirtyFlags. The later executeBindings pass reads and clears those bits and sets the click
 * listeners. Listener objects are cached and reused across passes, so only their model reference
 * changes.
 */
package com.prirovia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.viewmodel.HearingProfilesViewModel;
import com.prirovia.widget.CustomTextView;

/**
 * Callers reach the views through the public final fields and the model through
 * setHearingprofilesmodel or setVariable.
 */
public class ActivityHearingProfilesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to binding-array slots 3 to 10; slots 0 to 2 (the root and the two
     * clickable rows) are not in this table and are located by mapBindings from the layout root
     * and its tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.gv_user_profiles, 5);
        sViewsWithIds.put(R.id.ui_center_loading, 6);
        sViewsWithIds.put(R.id.ui_center_indicator, 7);
        sViewsWithIds.put(R.id.fl_bg, 8);
        sViewsWithIds.put(R.id.layout_bottom_sheet, 9);
        sViewsWithIds.put(R.id.v_view2, 10);
    }

    // views
    @NonNull
    public final RelativeLayout flBg;
    @NonNull
    public final GridView gvUserProfiles;
    @NonNull
    public final RelativeLayout layoutBottomSheet;
    @NonNull
    public final LinearLayout llManagePlayer;
    @NonNull
    public final LinearLayout llSignOut;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView toolbarTitle;
    @NonNull
    public final ProgressBar uiCenterIndicator;
    @NonNull
    public final LinearLayout uiCenterLoading;
    @NonNull
    public final View vView2;
    // variables
    @Nullable
    private HearingProfilesViewModel mHearingprofilesmodel;
    // listeners
    private OnClickListenerImpl mHearingprofilesmodelOnClickDeleteProfileAndroidViewViewOnClickListener;
    /**
     * Created lazily on the first binding pass that has a model, then kept for the life of the
     * binding.
     */
    private OnClickListenerImpl1 mHearingprofilesmodelOnClickCancelAndroidViewViewOnClickListener;

    public ActivityHearingProfilesBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed-field slot, which is the local id 0 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // 11 is the slot count, one more than the highest index (10) in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.flBg = (RelativeLayout) bindings[8];
        this.gvUserProfiles = (GridView) bindings[5];
        this.layoutBottomSheet = (RelativeLayout) bindings[9];
        this.llManagePlayer = (LinearLayout) bindings[1];
        // Clears the tag after lookup on the tagged views, which are the ones without an id entry.
        this.llManagePlayer.setTag(null);
        this.llSignOut = (LinearLayout) bindings[2];
        this.llSignOut.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        this.toolbarTitle = (CustomTextView) bindings[4];
        this.uiCenterIndicator = (ProgressBar) bindings[7];
        this.uiCenterLoading = (LinearLayout) bindings[6];
        this.vView2 = (View) bindings[10];
        setRootTag(root);
        // Marks everything dirty so that the first pass sets the listeners even when no model has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1 (0x2), but executeBindings tests the mask 0x3, so this still forces
            // both listeners to be rebuilt.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set; executeBindings resets the bits to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is ignored and reported as not set by returning false.
        if (BR.hearingprofilesmodel == variableId) {
            setHearingprofilesmodel((HearingProfilesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHearingprofilesmodel(@Nullable HearingProfilesViewModel Hearingprofilesmodel) {
        // Moves the change observer from the previous model to this one under local id 0, so the
        // model's notifications arrive in onFieldChange case 0.
        updateRegistration(0, Hearingprofilesmodel);
        this.mHearingprofilesmodel = Hearingprofilesmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hearingprofilesmodel);
        // Only schedules the pass; the listeners change when executeBindings runs.
        super.requestRebind();
    }

    @Nullable
    public HearingProfilesViewModel getHearingprofilesmodel() {
        return mHearingprofilesmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Id 0 is the only observed field, so any other id returns false and causes no
                // rebind.
                return onChangeHearingprofilesmodel((HearingProfilesViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHearingprofilesmodel(HearingProfilesViewModel Hearingprofilesmodel, int fieldId) {
        // Only a whole-object change notice marks the model dirty; notices for a single property
        // return false, because no binding here reads model properties.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a change that arrives during the pass
            // sets fresh bits and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener HearingprofilesmodelOnClickDeleteProfileAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener HearingprofilesmodelOnClickCancelAndroidViewViewOnClickListener = null;
        com.prirovia.viewmodel.HearingProfilesViewModel hearingprofilesModel = mHearingprofilesmodel;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so this branch
        // runs; with no model set, both locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model both rows get a null listener, which removes any earlier one.
            if (hearingprofilesModel != null) {
                // read hearingprofilesModel::onClickDeleteProfile
                HearingprofilesmodelOnClickDeleteProfileAndroidViewViewOnClickListener = (((mHearingprofilesmodelOnClickDeleteProfileAndroidViewViewOnClickListener == null) ? (mHearingprofilesmodelOnClickDeleteProfileAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHearingprofilesmodelOnClickDeleteProfileAndroidViewViewOnClickListener)).setValue(hearingprofilesModel);
                // read hearingprofilesModel::onClickCancel
                HearingprofilesmodelOnClickCancelAndroidViewViewOnClickListener = (((mHearingprofilesmodelOnClickCancelAndroidViewViewOnClickListener == null) ? (mHearingprofilesmodelOnClickCancelAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHearingprofilesmodelOnClickCancelAndroidViewViewOnClickListener)).setValue(hearingprofilesModel);
            }
        }
        // Tests the same mask as above, so the listeners are set on exactly the passes where they
        // were computed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llManagePlayer.setOnClickListener(HearingprofilesmodelOnClickDeleteProfileAndroidViewViewOnClickListener);
            this.llSignOut.setOnClickListener(HearingprofilesmodelOnClickCancelAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private HearingProfilesViewModel value;

        public OnClickListenerImpl setValue(HearingProfilesViewModel value) {
            this.value = value;
            // Returns null for a null model, so the row gets no listener rather than one that
            // would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model; the binding wires this listener to the
            // llManagePlayer row.
            this.value.onClickDeleteProfile(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private HearingProfilesViewModel value;

        public OnClickListenerImpl1 setValue(HearingProfilesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCancel(arg0);
        }
    }

    /**
     * The constructor's invalidateAll replaces this starting value with 0x2 before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    private final CoordinatorLayout mboundView0;

    @NonNull
    public static ActivityHearingProfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHearingProfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which builds this class from the layout and can attach it
        // to the parent.
        return DataBindingUtil.<ActivityHearingProfilesBinding>inflate(inflater, com.prirovia.R.layout.activity_hearing_profiles, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHearingProfilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHearingProfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root tag in bind.
        return bind(inflater.inflate(com.prirovia.R.layout.activity_hearing_profiles, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHearingProfilesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHearingProfilesBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view that is not the root of this layout, and includes the tag it found in the
        // message.
        if (!"layout/activity_hearing_profiles_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHearingProfilesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): hearingprofilesmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
