/*
 * Maps the views of an inflated activity_home tree into typed fields and routes their clicks to a
 * HomeViewModel. The bind and inflate paths check the root tag and then call the constructor,
 * which fills 23 slots through mapBindings and calls invalidateAll. setHomemodel and invalidateAll
 * set bits in mDirtyFlags under the binding's lock and request a rebind. executeBindings takes and
 * clears those bits, then points one cached listener object per handler at the current model and
 * hands it to the views. mHomemodel, mDirtyFlags and the ten listener fields are the state shared
 * between these calls.
 */
package com.prirovia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.viewmodel.HomeViewModel;
import com.prirovia.widget.CustomButton;
import com.prirovia.widget.CustomTextView;
import com.prirovia.widget.PulsatorLayout;

/**
 * Binds the home layout: the connection area, up to three profile rows, the hearing test button
 * and the resume-or-new-test bottom sheet. Every clickable view calls a HomeViewModel handler; the
 * dimmed background and the sheet's cancel button both close the sheet.
 */
public class ActivityHomeBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are R.id values and values are indices into the array that mapBindings returns; the
     * constructor reads each field back from the same index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 12 are the tagged root and bound views; the views that only have ids take
        // slots 13 to 22. The 23 passed to mapBindings must cover every slot used here.
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.iv_hp, 14);
        sViewsWithIds.put(R.id.pl_headphone, 15);
        sViewsWithIds.put(R.id.rl_user_profiles_text, 16);
        sViewsWithIds.put(R.id.rl_user_profiles, 17);
        sViewsWithIds.put(R.id.tv_name1, 18);
        sViewsWithIds.put(R.id.tv_name2, 19);
        sViewsWithIds.put(R.id.tv_name3, 20);
        // Slot 21 is only exposed as a field: executeBindings never touches the bottom sheet
        // container itself, only the buttons and background inside the layout.
        sViewsWithIds.put(R.id.layout_bottom_sheet, 21);
        sViewsWithIds.put(R.id.tv_resume_test_date, 22);
    }

    // views
    @NonNull
    public final CustomButton btnCancelTest;
    /**
     * Click goes to onClickHearingTest through the OnClickListenerImpl6 instance.
     */
    @NonNull
    public final CustomButton btnHearingTest;
    /**
     * Click goes to onClickDeleteProfile2 through OnClickListenerImpl9.
     */
    @NonNull
    public final CustomButton btnNewTest;
    /**
     * Click goes to onClickDeleteProfile through OnClickListenerImpl8.
     */
    @NonNull
    public final CustomButton btnResumeTest;
    @NonNull
    public final FrameLayout flBg;
    /**
     * Shares the onClickCancel listener instance with btnCancelTest, so tapping the dimmed area
     * and pressing cancel run the same handler.
     */
    @NonNull
    public final ImageView ivHp;
    /**
     * Shares the onClickHeadPhones listener with tvHpConnected.
     */
    @NonNull
    public final ImageView ivHpConnected;
    @NonNull
    public final LinearLayout layoutBottomSheet;
    /**
     * Click goes to onClickMoreUserProfiles.
     */
    @NonNull
    public final LinearLayout llShowMore;
    /**
     * The root view; it is private because callers reach it through getRoot, and only its tag is
     * cleared here.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final PulsatorLayout plHeadphone;
    /**
     * rlProfile1, rlProfile2 and rlProfile3 each get their own handler: onClickProfile1,
     * onClickProfile2 and onClickProfile3.
     */
    @NonNull
    public final RelativeLayout rlProfile1;
    @NonNull
    public final RelativeLayout rlProfile2;
    @NonNull
    public final RelativeLayout rlProfile3;
    @NonNull
    public final RelativeLayout rlUserProfiles;
    @NonNull
    public final RelativeLayout rlUserProfilesText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView tvHpConnected;
    /**
     * tvName1 to tvName3 are found by id only; executeBindings writes nothing to them.
     */
    @NonNull
    public final CustomTextView tvName1;
    @NonNull
    public final CustomTextView tvName2;
    @NonNull
    public final CustomTextView tvName3;
    @NonNull
    public final CustomTextView tvResumeTestDate;
    /**
     * Click goes to onClickSettings.
     */
    @NonNull
    public final CustomTextView tvSettings;
    // variables
    @Nullable
    private HomeViewModel mHomemodel;
    // listeners
    private OnClickListenerImpl mHomemodelOnClickSettingsAndroidViewViewOnClickListener;
    /**
     * Each of these fields holds one listener object, created the first time a non-null model is
     * bound and reused on every later pass.
     */
    private OnClickListenerImpl1 mHomemodelOnClickHeadPhonesAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHomemodelOnClickProfile1AndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHomemodelOnClickProfile2AndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mHomemodelOnClickProfile3AndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mHomemodelOnClickMoreUserProfilesAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mHomemodelOnClickHearingTestAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mHomemodelOnClickCancelAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mHomemodelOnClickDeleteProfileAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mHomemodelOnClickDeleteProfile2AndroidViewViewOnClickListener;
    /**
     * All bits start set, but the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Reached from bind and from DataBindingUtil.inflate; the fields must all be assigned before
     * invalidateAll, because the pass it schedules dereferences them.
     */
    public ActivityHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots: HomeViewModel is a plain object, so only setHomemodel marks
        // the binding dirty.
        super(bindingComponent, root, 0);
        // A slot for a view the layout lacks stays null, and the setTag call on that field would
        // then throw NullPointerException.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // Tagged views have their tags cleared once they are mapped. Views found by id keep theirs.
        this.btnCancelTest = (CustomButton) bindings[12];
        this.btnCancelTest.setTag(null);
        this.btnHearingTest = (CustomButton) bindings[8];
        this.btnHearingTest.setTag(null);
        this.btnNewTest = (CustomButton) bindings[11];
        this.btnNewTest.setTag(null);
        this.btnResumeTest = (CustomButton) bindings[10];
        this.btnResumeTest.setTag(null);
        this.flBg = (FrameLayout) bindings[9];
        this.flBg.setTag(null);
        this.ivHp = (ImageView) bindings[14];
        this.ivHpConnected = (ImageView) bindings[2];
        this.ivHpConnected.setTag(null);
        this.layoutBottomSheet = (LinearLayout) bindings[21];
        this.llShowMore = (LinearLayout) bindings[7];
        this.llShowMore.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.plHeadphone = (PulsatorLayout) bindings[15];
        this.rlProfile1 = (RelativeLayout) bindings[4];
        this.rlProfile1.setTag(null);
        this.rlProfile2 = (RelativeLayout) bindings[5];
        this.rlProfile2.setTag(null);
        this.rlProfile3 = (RelativeLayout) bindings[6];
        this.rlProfile3.setTag(null);
        this.rlUserProfiles = (RelativeLayout) bindings[17];
        this.rlUserProfilesText = (RelativeLayout) bindings[16];
        this.toolbar = (Toolbar) bindings[13];
        this.tvHpConnected = (CustomTextView) bindings[3];
        this.tvHpConnected.setTag(null);
        this.tvName1 = (CustomTextView) bindings[18];
        this.tvName2 = (CustomTextView) bindings[19];
        this.tvName3 = (CustomTextView) bindings[20];
        this.tvResumeTestDate = (CustomTextView) bindings[22];
        // Slot 1 is the first tagged view after the root in slot 0.
        this.tvSettings = (CustomTextView) bindings[1];
        this.tvSettings.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can return it for
        // that view.
        setRootTag(root);
        // Runs last so the first pass covers every bound view, even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is the binding itself, the same monitor that setHomemodel and executeBindings
        // use around mDirtyFlags.
        synchronized (this) {
            // Bit 0x2 means a full rebind. It is enough on its own to pass the 0x3 check in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules the pass rather than running it, so several invalidations before
        // the next frame lead to one executeBindings.
        requestRebind();
    }

    /**
     * Any nonzero bit counts; after the constructor the flags are 0x2, so this returns true until
     * the first pass clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        // Read under the lock so a bit set by setHomemodel on another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell this binding has
        // no such variable.
        if (BR.homemodel == variableId) {
            // A value that is not a HomeViewModel fails this cast with ClassCastException; null
            // passes and clears every listener on the next pass.
            setHomemodel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting the same model again still sets bit 0x1 and reruns the full listener wiring.
     */
    public void setHomemodel(@Nullable HomeViewModel Homemodel) {
        // Stored before the dirty bit is set, so the pass triggered by that bit reads this model.
        this.mHomemodel = Homemodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that the homemodel property changed.
        notifyPropertyChanged(BR.homemodel);
        // Calls the superclass version directly, which schedules the same pass that invalidateAll
        // requests.
        super.requestRebind();
    }

    @Nullable
    public HomeViewModel getHomemodel() {
        return mHomemodel;
    }

    /**
     * No slots are observed, so no field change applies.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so a change made while views are bound schedules
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once so every listener in this pass targets the same model, even if setHomemodel
        // runs midway.
        HomeViewModel homemodel = mHomemodel;
        // All ten locals start null; they become listeners only inside the non-null model branch.
        View.OnClickListener homemodelOnClickSettingsAndroidViewViewOnClickListener = null;
        View.OnClickListener homemodelOnClickHeadPhonesAndroidViewViewOnClickListener = null;
        View.OnClickListener homemodelOnClickProfile1AndroidViewViewOnClickListener = null;
        View.OnClickListener homemodelOnClickProfile2AndroidViewViewOnClickListener = null;
        View.OnClickListener homemodelOnClickProfile3AndroidViewViewOnClickListener = null;
        View.OnClickListener homemodelOnClickMoreUserProfilesAndroidViewViewOnClickListener = null;
        View.OnClickListener homemodelOnClickHearingTestAndroidViewViewOnClickListener = null;
        View.OnClickListener homemodelOnClickCancelAndroidViewViewOnClickListener = null;
        View.OnClickListener homemodelOnClickDeleteProfileAndroidViewViewOnClickListener = null;
        View.OnClickListener homemodelOnClickDeleteProfile2AndroidViewViewOnClickListener = null;

        // Runs on a model swap (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every local stays null, which clears the listeners below.
            if (homemodel != null) {
                // read homemodel::onClickSettings
                homemodelOnClickSettingsAndroidViewViewOnClickListener = ((mHomemodelOnClickSettingsAndroidViewViewOnClickListener == null) ? (mHomemodelOnClickSettingsAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHomemodelOnClickSettingsAndroidViewViewOnClickListener).setValue(homemodel);
                // read homemodel::onClickHeadPhones
                homemodelOnClickHeadPhonesAndroidViewViewOnClickListener = ((mHomemodelOnClickHeadPhonesAndroidViewViewOnClickListener == null) ? (mHomemodelOnClickHeadPhonesAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHomemodelOnClickHeadPhonesAndroidViewViewOnClickListener).setValue(homemodel);
                // read homemodel::onClickProfile1
                homemodelOnClickProfile1AndroidViewViewOnClickListener = ((mHomemodelOnClickProfile1AndroidViewViewOnClickListener == null) ? (mHomemodelOnClickProfile1AndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHomemodelOnClickProfile1AndroidViewViewOnClickListener).setValue(homemodel);
                // read homemodel::onClickProfile2
                homemodelOnClickProfile2AndroidViewViewOnClickListener = ((mHomemodelOnClickProfile2AndroidViewViewOnClickListener == null) ? (mHomemodelOnClickProfile2AndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHomemodelOnClickProfile2AndroidViewViewOnClickListener).setValue(homemodel);
                // read homemodel::onClickProfile3
                homemodelOnClickProfile3AndroidViewViewOnClickListener = ((mHomemodelOnClickProfile3AndroidViewViewOnClickListener == null) ? (mHomemodelOnClickProfile3AndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mHomemodelOnClickProfile3AndroidViewViewOnClickListener).setValue(homemodel);
                // read homemodel::onClickMoreUserProfiles
                homemodelOnClickMoreUserProfilesAndroidViewViewOnClickListener = ((mHomemodelOnClickMoreUserProfilesAndroidViewViewOnClickListener == null) ? (mHomemodelOnClickMoreUserProfilesAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mHomemodelOnClickMoreUserProfilesAndroidViewViewOnClickListener).setValue(homemodel);
                // read homemodel::onClickHearingTest
                homemodelOnClickHearingTestAndroidViewViewOnClickListener = ((mHomemodelOnClickHearingTestAndroidViewViewOnClickListener == null) ? (mHomemodelOnClickHearingTestAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mHomemodelOnClickHearingTestAndroidViewViewOnClickListener).setValue(homemodel);
                // read homemodel::onClickCancel
                homemodelOnClickCancelAndroidViewViewOnClickListener = ((mHomemodelOnClickCancelAndroidViewViewOnClickListener == null) ? (mHomemodelOnClickCancelAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mHomemodelOnClickCancelAndroidViewViewOnClickListener).setValue(homemodel);
                // read homemodel::onClickDeleteProfile
                homemodelOnClickDeleteProfileAndroidViewViewOnClickListener = ((mHomemodelOnClickDeleteProfileAndroidViewViewOnClickListener == null) ? (mHomemodelOnClickDeleteProfileAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mHomemodelOnClickDeleteProfileAndroidViewViewOnClickListener).setValue(homemodel);
                // read homemodel::onClickDeleteProfile2
                homemodelOnClickDeleteProfile2AndroidViewViewOnClickListener = ((mHomemodelOnClickDeleteProfile2AndroidViewViewOnClickListener == null) ? (mHomemodelOnClickDeleteProfile2AndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mHomemodelOnClickDeleteProfile2AndroidViewViewOnClickListener).setValue(homemodel);
            }

            // Assigned whenever the flag check passes, so a null model replaces the listeners that
            // an earlier model attached with null.
            this.tvSettings.setOnClickListener(homemodelOnClickSettingsAndroidViewViewOnClickListener);
            this.ivHpConnected.setOnClickListener(homemodelOnClickHeadPhonesAndroidViewViewOnClickListener);
            // Same instance as on ivHpConnected; both views run onClickHeadPhones.
            this.tvHpConnected.setOnClickListener(homemodelOnClickHeadPhonesAndroidViewViewOnClickListener);
            this.rlProfile1.setOnClickListener(homemodelOnClickProfile1AndroidViewViewOnClickListener);
            this.rlProfile2.setOnClickListener(homemodelOnClickProfile2AndroidViewViewOnClickListener);
            this.rlProfile3.setOnClickListener(homemodelOnClickProfile3AndroidViewViewOnClickListener);
            this.llShowMore.setOnClickListener(homemodelOnClickMoreUserProfilesAndroidViewViewOnClickListener);
            this.btnHearingTest.setOnClickListener(homemodelOnClickHearingTestAndroidViewViewOnClickListener);
            // The onClickCancel listener object is reused for btnCancelTest below.
            this.flBg.setOnClickListener(homemodelOnClickCancelAndroidViewViewOnClickListener);
            // The resume button calls onClickDeleteProfile and the new test button calls
            // onClickDeleteProfile2, as the listener types show.
            this.btnResumeTest.setOnClickListener(homemodelOnClickDeleteProfileAndroidViewViewOnClickListener);
            this.btnNewTest.setOnClickListener(homemodelOnClickDeleteProfile2AndroidViewViewOnClickListener);
            this.btnCancelTest.setOnClickListener(homemodelOnClickCancelAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Overwritten by setValue on each pass. Because the cached instance is already on the
         * view, a model swap retargets it even before setOnClickListener runs again.
         */
        private HomeViewModel value;
        /**
         * Returns null for a null model, so the view gets no click listener rather than one
         * holding no target.
         */
        public OnClickListenerImpl setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view through, so the handler can tell which view fired.
            this.value.onClickSettings(arg0);
        }
    }
    /**
     * Calls onClickHeadPhones; this one instance serves both headphone views.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private HomeViewModel value;
        public OnClickListenerImpl1 setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickHeadPhones(arg0);
        }
    }
    /**
     * Calls onClickProfile1 for rlProfile1.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private HomeViewModel value;
        public OnClickListenerImpl2 setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickProfile1(arg0);
        }
    }
    /**
     * Calls onClickProfile2 for rlProfile2.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private HomeViewModel value;
        public OnClickListenerImpl3 setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickProfile2(arg0);
        }
    }
    /**
     * Calls onClickProfile3 for rlProfile3.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private HomeViewModel value;
        public OnClickListenerImpl4 setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickProfile3(arg0);
        }
    }
    /**
     * Calls onClickMoreUserProfiles for llShowMore.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private HomeViewModel value;
        public OnClickListenerImpl5 setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickMoreUserProfiles(arg0);
        }
    }
    /**
     * Calls onClickHearingTest for btnHearingTest.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private HomeViewModel value;
        public OnClickListenerImpl6 setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickHearingTest(arg0);
        }
    }
    /**
     * Calls onClickCancel; attached to both flBg and btnCancelTest.
     */
    public static class OnClickListenerImpl7 implements View.OnClickListener {
        private HomeViewModel value;
        public OnClickListenerImpl7 setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickCancel(arg0);
        }
    }
    /**
     * Calls onClickDeleteProfile; attached to btnResumeTest.
     */
    public static class OnClickListenerImpl8 implements View.OnClickListener {
        private HomeViewModel value;
        public OnClickListenerImpl8 setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickDeleteProfile(arg0);
        }
    }
    /**
     * Calls onClickDeleteProfile2; attached to btnNewTest.
     */
    public static class OnClickListenerImpl9 implements View.OnClickListener {
        private HomeViewModel value;
        public OnClickListenerImpl9 setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickDeleteProfile2(arg0);
        }
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout against the given parent and creates the binding for
        // it, attaching the root only when attachToRoot is true.
        return DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind so the root tag
        // is checked.
        return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        // Uses the default component, like the other short overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_home_0". Any other view is rejected before
        // slot mapping reads the wrong indices.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            // The message shows the tag actually found, which is null for an untagged view.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // A fresh binding is created on each call; this path does not look up a binding already
        // stored on the view.
        return new ActivityHomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): homemodel
        flag 1 (0x2L): null
    flag mapping end*/
}
