/*
 * Connects the settings screen's inflated views to a SettingsViewModel so that seven clickable
 * rows forward their clicks to matching view-model methods. The constructor maps the view tree
 * into an indexed array, assigns typed fields from it, then invalidates everything so a first bind
 * is queued. Setting the model, or a whole-object change notification from it, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits under the
 * lock, then attaches or clears the row listeners. Listener objects are created once and reused,
 * each holding the current model.
 */
package com.prirovia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.viewmodel.SettingsViewModel;
import com.prirovia.widget.CustomTextView;

public class ActivitySettingsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array for views reached by id; indexes 0 to 7
     * are absent here and are the root and rows whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_root, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.toolbar_title, 10);
        sViewsWithIds.put(R.id.rl_bottomview, 11);
        sViewsWithIds.put(R.id.iv_my_details, 12);
        sViewsWithIds.put(R.id.iv_hearing_profiles, 13);
        sViewsWithIds.put(R.id.iv_headphone, 14);
        sViewsWithIds.put(R.id.iv_terms_and_conditions, 15);
        sViewsWithIds.put(R.id.iv_about, 16);
        sViewsWithIds.put(R.id.iv_feedback, 17);
        sViewsWithIds.put(R.id.iv_logout, 18);
    }

    // views
    @NonNull
    public final ImageView ivAbout;
    @NonNull
    public final ImageView ivFeedback;
    @NonNull
    public final ImageView ivHeadphone;
    @NonNull
    public final ImageView ivHearingProfiles;
    @NonNull
    public final ImageView ivLogout;
    @NonNull
    public final ImageView ivMyDetails;
    @NonNull
    public final ImageView ivTermsAndConditions;
    @NonNull
    public final RelativeLayout rlAbout;
    @NonNull
    public final LinearLayout rlBottomview;
    @NonNull
    public final RelativeLayout rlFeedback;
    @NonNull
    public final RelativeLayout rlHeadphones;
    @NonNull
    public final RelativeLayout rlHearingProfiles;
    @NonNull
    public final RelativeLayout rlLogout;
    @NonNull
    public final RelativeLayout rlMyDetails;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final RelativeLayout rlTermsAndConditions;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView toolbarTitle;
    // variables
    @Nullable
    private SettingsViewModel mSettingsmodel;

    // OnClickListeners for the variables
    private OnClickListenerImpl mHearingProfilesClickListener;
    private OnClickListenerImpl1 mMyDetailsClickListener;
    private OnClickListenerImpl2 mAboutClickListener;
    private OnClickListenerImpl3 mHeadphonesClickListener;
    private OnClickListenerImpl4 mFeedbackClickListener;
    private OnClickListenerImpl5 mLogoutClickListener;
    private OnClickListenerImpl6 mTermsClickListener;

    /**
     * Bit 0x1 marks a model change and bit 0x2 a full invalidation; starting at -1 (every bit set)
     * makes hasPendingBindings report true until the first bind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivitySettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the count of observed local fields; the model is the only one,
        // observed at local id 0 in setSettingsmodel.
        super(bindingComponent, root, 1);
        // 19 slots cover indexes 0 through 18, matching the highest index registered in the static
        // block.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.ivAbout = (ImageView) bindings[16];
        this.ivFeedback = (ImageView) bindings[17];
        this.ivHeadphone = (ImageView) bindings[14];
        this.ivHearingProfiles = (ImageView) bindings[13];
        this.ivLogout = (ImageView) bindings[18];
        this.ivMyDetails = (ImageView) bindings[12];
        this.ivTermsAndConditions = (ImageView) bindings[15];
        // The root and the seven row layouts have their tags cleared once mapped; views mapped
        // through sViewsWithIds keep theirs.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlAbout = (RelativeLayout) bindings[5];
        this.rlAbout.setTag(null);
        this.rlBottomview = (LinearLayout) bindings[11];
        this.rlFeedback = (RelativeLayout) bindings[6];
        this.rlFeedback.setTag(null);
        this.rlHeadphones = (RelativeLayout) bindings[3];
        this.rlHeadphones.setTag(null);
        this.rlHearingProfiles = (RelativeLayout) bindings[2];
        this.rlHearingProfiles.setTag(null);
        this.rlLogout = (RelativeLayout) bindings[7];
        this.rlLogout.setTag(null);
        this.rlMyDetails = (RelativeLayout) bindings[1];
        this.rlMyDetails.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[8];
        this.rlTermsAndConditions = (RelativeLayout) bindings[4];
        this.rlTermsAndConditions.setTag(null);
        this.toolbar = (Toolbar) bindings[9];
        this.toolbarTitle = (CustomTextView) bindings[10];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues a first pass even with no model, so the rows start with null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which may drop a pending 0x1, but 0x2 alone still passes
            // the 0x3 mask in executeBindings, so nothing is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts, including the initial -1 before the constructor finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, telling the caller the variable is not bound here.
        if (BR.settingsmodel == variableId) {
            setSettingsmodel((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSettingsmodel(@Nullable SettingsViewModel Settingsmodel) {
        // Registering at local id 0 stops observing the previous model and starts observing this
        // one; its notifications then arrive in onFieldChange with localFieldId 0. A null model is
        // accepted and leads to every row listener being cleared.
        updateRegistration(0, Settingsmodel);
        this.mSettingsmodel = Settingsmodel;
        synchronized (this) {
            // OR keeps any pending invalidation bit; the rebind then runs executeBindings with at
            // least 0x1 set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settingsmodel);
        super.requestRebind();
    }

    @Nullable
    public SettingsViewModel getSettingsmodel() {
        return mSettingsmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the only observed field, so every other id reports no change.
                return onSettingsModelChanged((SettingsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onSettingsModelChanged(SettingsViewModel Settingsmodel, int fieldId) {
        // Only a whole-object notification marks the binding dirty; a single-property change
        // returns false because the listeners depend only on the model reference, not on any
        // property of it.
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
        // Copying and zeroing under the lock means a change that arrives mid-bind sets fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel Settingsmodel = mSettingsmodel;
        View.OnClickListener SettingsmodelOnClickHearingProfiles = null;
        View.OnClickListener SettingsmodelOnClickMyDetails = null;
        View.OnClickListener SettingsmodelOnClickAbout = null;
        View.OnClickListener SettingsmodelOnHeadphones = null;
        View.OnClickListener SettingsmodelOnClickFeedback = null;
        View.OnClickListener SettingsmodelOnClickLogout = null;
        View.OnClickListener SettingsmodelOnClickTerms = null;

        //check dirty flag
        if ((dirtyFlags & 0x3L) != 0 && Settingsmodel != null) {
            // get Onclick listeners
            if (mHearingProfilesClickListener == null) {
                // Each listener is created once and reused on later passes; only its held model is
                // replaced.
                mHearingProfilesClickListener = new OnClickListenerImpl();
            }
            // The model was checked non-null above, so setValue returns the listener itself here.
            SettingsmodelOnClickHearingProfiles = mHearingProfilesClickListener.setValue(Settingsmodel);
            if (mMyDetailsClickListener == null) {
                mMyDetailsClickListener = new OnClickListenerImpl1();
            }
            SettingsmodelOnClickMyDetails = mMyDetailsClickListener.setValue(Settingsmodel);
            if (mAboutClickListener == null) {
                mAboutClickListener = new OnClickListenerImpl2();
            }
            SettingsmodelOnClickAbout = mAboutClickListener.setValue(Settingsmodel);
            if (mHeadphonesClickListener == null) {
                mHeadphonesClickListener = new OnClickListenerImpl3();
            }
            SettingsmodelOnHeadphones = mHeadphonesClickListener.setValue(Settingsmodel);
            if (mFeedbackClickListener == null) {
                mFeedbackClickListener = new OnClickListenerImpl4();
            }
            SettingsmodelOnClickFeedback = mFeedbackClickListener.setValue(Settingsmodel);
            if (mLogoutClickListener == null) {
                mLogoutClickListener = new OnClickListenerImpl5();
            }
            SettingsmodelOnClickLogout = mLogoutClickListener.setValue(Settingsmodel);
            if (mTermsClickListener == null) {
                mTermsClickListener = new OnClickListenerImpl6();
            }
            SettingsmodelOnClickTerms = mTermsClickListener.setValue(Settingsmodel);
        }
        // set Onclick listeners
        if ((dirtyFlags & 0x3L) != 0) {
            // When the model is null the locals stay null, so every row is cleared. Example:
            // setSettingsmodel(null) leaves dirty 0x1, 0x1 & 0x3 is nonzero, the creation block is
            // skipped, and all seven rows get null listeners.
            this.rlAbout.setOnClickListener(SettingsmodelOnClickAbout);
            this.rlFeedback.setOnClickListener(SettingsmodelOnClickFeedback);
            this.rlHeadphones.setOnClickListener(SettingsmodelOnHeadphones);
            this.rlHearingProfiles.setOnClickListener(SettingsmodelOnClickHearingProfiles);
            this.rlLogout.setOnClickListener(SettingsmodelOnClickLogout);
            this.rlMyDetails.setOnClickListener(SettingsmodelOnClickMyDetails);
            this.rlTermsAndConditions.setOnClickListener(SettingsmodelOnClickTerms);
        }
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the optional parent through DataBindingUtil, which returns an instance of
        // this class for this layout.
        return DataBindingUtil.<ActivitySettingsBinding>inflate(inflater, com.prirovia.R.layout.activity_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag check
        // still applies.
        return bind(inflater.inflate(com.prirovia.R.layout.activity_settings, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view's tag must equal this exact layout tag; any other view, including one with a
        // null tag, throws instead of being mapped.
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }

    /* listener class for onclick */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Holds the model whose method a click calls; replaced on every pass that has a non-null
         * model.
         */
        private SettingsViewModel value;

        public OnClickListenerImpl setValue(SettingsViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener; the field is
            // overwritten either way.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // No null check is needed on this path because executeBindings only calls setValue
            // with a non-null model, so value is set before the listener is ever attached.
            this.value.onClickHearingProfiles(arg0);
        }
    }

    /* listener class for onclick */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private SettingsViewModel value;

        public OnClickListenerImpl1 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click on the my-details row, passing the clicked view through
            // unchanged.
            this.value.onClickMyDetails(arg0);
        }
    }

    /* listener class for onclick */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private SettingsViewModel value;

        public OnClickListenerImpl2 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click on the about row to the model's onClickAbout.
            this.value.onClickAbout(arg0);
        }
    }

    /* listener class for onclick */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private SettingsViewModel value;

        public OnClickListenerImpl3 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click on the headphones row to the model's onHeadphones.
            this.value.onHeadphones(arg0);
        }
    }

    /* listener class for onclick */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
        private SettingsViewModel value;

        public OnClickListenerImpl4 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click on the feedback row to the model's onClickFeedback.
            this.value.onClickFeedback(arg0);
        }
    }

    /* listener class for onclick */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener {
        private SettingsViewModel value;

        public OnClickListenerImpl5 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click on the logout row to the model's onClickLogout.
            this.value.onClickLogout(arg0);
        }
    }

    /* listener class for onclick */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener {
        private SettingsViewModel value;

        public OnClickListenerImpl6 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click on the terms-and-conditions row to the model's onClickTerms.
            this.value.onClickTerms(arg0);
        }
    }
}
