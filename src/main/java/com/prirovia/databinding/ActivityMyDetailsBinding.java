/*
 * Connects the views of the activity_my_details layout to a MyDetailsViewModel. The constructor
 * pulls the views out of the inflated layout by index and calls invalidateAll. setMydetailsmodel
 * stores a new model and registers it as observable field 0. Both paths set a bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object's lock
 * and, when 0x1 or 0x2 is set, hands the model's five text watchers and four click handlers to the
 * views. The click handlers are four small reusable listener classes, each forwarding onClick to
 * one model method.
 */
package com.prirovia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirovia.R;

public class ActivityMyDetailsBinding extends android.databinding.ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, keyed by resource id and mapped to their
     * slot in the bindings array. Slots 10 to 18 come from here; slots 0 to 9 are the views that
     * carry bindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_root, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.toolbar_title, 12);
        sViewsWithIds.put(R.id.ui_center_loading, 13);
        sViewsWithIds.put(R.id.ui_center_indicator, 14);
        sViewsWithIds.put(R.id.ui_center_data, 15);
        sViewsWithIds.put(R.id.rl_bottomview, 16);
        sViewsWithIds.put(R.id.til_gender, 17);
        sViewsWithIds.put(R.id.til_dob, 18);
    }
    // views
    @NonNull
    public final com.prirovia.widget.CustomButton btnCreateAccount;
    @NonNull
    public final com.prirovia.widget.CustomEditText etDob;
    @NonNull
    public final com.prirovia.widget.CustomEditText etFirstName;
    @NonNull
    public final com.prirovia.widget.CustomEditText etGender;
    @NonNull
    public final com.prirovia.widget.CustomEditText etLastName;
    @NonNull
    public final com.prirovia.widget.CustomEditText etUsername;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Containers of the gender and date-of-birth fields. executeBindings gives the gender and dob
     * click handlers to these containers rather than to the edit texts themselves.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    public final android.widget.LinearLayout rlBottomview;
    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.support.design.widget.TextInputLayout tilDob;
    @NonNull
    public final android.support.design.widget.TextInputLayout tilGender;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final com.prirovia.widget.CustomTextView toolbarTitle;
    @NonNull
    public final com.prirovia.widget.CustomTextView tvSave;
    @NonNull
    public final android.widget.RelativeLayout uiCenterData;
    @NonNull
    public final android.widget.ProgressBar uiCenterIndicator;
    @NonNull
    public final android.widget.LinearLayout uiCenterLoading;
    // variables
    @Nullable
    private com.prirovia.viewmodel.MyDetailsViewModel mMydetailsmodel;
    /**
     * Listener objects created on the first bind with a model and then kept. Later binds only
     * point them at the current model through setValue.
     */
    private OnClickListenerImpl mMydetailsmodelOnClickChangePasswordAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mMydetailsmodelOnClickDobAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mMydetailsmodelOnClickGenderAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mMydetailsmodelOnClickSaveAndroidViewViewOnClickListener;
    // The text watchers the last bind added, in the order dob, first name, gender, last name,
    // username, so that the next bind replaces them instead of adding more.
    private final android.text.TextWatcher[] mBoundTextWatchers = new android.text.TextWatcher[5];
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Expects root to be the inflated activity_my_details root. The 1 passed to super reserves one
     * observable slot, which setMydetailsmodel uses as local field id 0. mapBindings fills 19
     * slots, and each cast below throws ClassCastException if the view in that slot has another
     * type.
     */
    public ActivityMyDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnCreateAccount = (com.prirovia.widget.CustomButton) bindings[9];
        // Each view found through a binding tag has that tag cleared. The id-only views in slots
        // 10 to 18 keep theirs.
        this.btnCreateAccount.setTag(null);
        this.etDob = (com.prirovia.widget.CustomEditText) bindings[7];
        this.etDob.setTag(null);
        this.etFirstName = (com.prirovia.widget.CustomEditText) bindings[2];
        this.etFirstName.setTag(null);
        this.etGender = (com.prirovia.widget.CustomEditText) bindings[5];
        this.etGender.setTag(null);
        this.etLastName = (com.prirovia.widget.CustomEditText) bindings[3];
        this.etLastName.setTag(null);
        this.etUsername = (com.prirovia.widget.CustomEditText) bindings[8];
        this.etUsername.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.rlBottomview = (android.widget.LinearLayout) bindings[16];
        this.rlRoot = (android.widget.RelativeLayout) bindings[10];
        this.tilDob = (android.support.design.widget.TextInputLayout) bindings[18];
        this.tilGender = (android.support.design.widget.TextInputLayout) bindings[17];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[11];
        this.toolbarTitle = (com.prirovia.widget.CustomTextView) bindings[12];
        this.tvSave = (com.prirovia.widget.CustomTextView) bindings[1];
        this.tvSave.setTag(null);
        this.uiCenterData = (android.widget.RelativeLayout) bindings[15];
        this.uiCenterIndicator = (android.widget.ProgressBar) bindings[14];
        this.uiCenterLoading = (android.widget.LinearLayout) bindings[13];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Queues the first bind, which with no model yet leaves every listener and watcher unset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 is replaced by 0x2. executeBindings
                // tests both bits together with 0x3, so either one leads to the same full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit from invalidateAll or the setter is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the mydetailsmodel id is handled; any other id returns false and changes nothing. A
        // value of another type makes the cast throw ClassCastException.
        if (com.prirovia.BR.mydetailsmodel == variableId) {
            setMydetailsmodel((com.prirovia.viewmodel.MyDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMydetailsmodel(@Nullable com.prirovia.viewmodel.MyDetailsViewModel Mydetailsmodel) {
        // Registering under id 0 replaces any earlier model at that id, so onFieldChange only
        // hears from the current model.
        updateRegistration(0, Mydetailsmodel);
        this.mMydetailsmodel = Mydetailsmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding about the new variable, then schedules executeBindings.
        notifyPropertyChanged(com.prirovia.BR.mydetailsmodel);
        super.requestRebind();
    }
    @Nullable
    public com.prirovia.viewmodel.MyDetailsViewModel getMydetailsmodel() {
        return mMydetailsmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setMydetailsmodel. No other id is registered,
        // so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMydetailsmodel((com.prirovia.viewmodel.MyDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMydetailsmodel(com.prirovia.viewmodel.MyDetailsViewModel Mydetailsmodel, int fieldId) {
        // Only a whole-object change reported as BR._all marks the model dirty. A change to a
        // single property returns false and causes no rebind. A watcher or handler replaced inside
        // the model therefore reaches the views only after notifyChange or a new setMydetailsmodel
        // call.
        if (fieldId == com.prirovia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setter running during this pass sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.TextWatcher mydetailsmodelGetFirstnameEditTextWatcher = null;
        android.text.TextWatcher mydetailsmodelGetDobEditTextWatcher = null;
        // Read once into a local. With a null model every local below stays null.
        com.prirovia.viewmodel.MyDetailsViewModel mydetailsmodel = mMydetailsmodel;
        android.text.TextWatcher mydetailsmodelGetGenderEditTextWatcher = null;
        android.text.TextWatcher mydetailsmodelGetUsernameEditTextWatcher = null;
        android.text.TextWatcher mydetailsmodelGetLastnameEditTextWatcher = null;
        android.view.View.OnClickListener mydetailsmodelOnClickChangePasswordAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener mydetailsmodelOnClickDobAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener mydetailsmodelOnClickGenderAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener mydetailsmodelOnClickSaveAndroidViewViewOnClickListener = null;

        // Example: after setMydetailsmodel the flags are 0x1, and 0x1 & 0x3 is 1, so the getters
        // are read. After invalidateAll the flags are 0x2, and 0x2 & 0x3 is 2, so the same
        // happens. With no bit set, nothing is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mydetailsmodel != null) {
                    // read mydetailsmodel.firstnameEditTextWatcher
                    mydetailsmodelGetFirstnameEditTextWatcher = mydetailsmodel.getFirstnameEditTextWatcher();
                }


                if (mydetailsmodel != null) {
                    // read mydetailsmodel.dobEditTextWatcher
                    mydetailsmodelGetDobEditTextWatcher = mydetailsmodel.getDobEditTextWatcher();
                }


                if (mydetailsmodel != null) {
                    // read mydetailsmodel.genderEditTextWatcher
                    mydetailsmodelGetGenderEditTextWatcher = mydetailsmodel.getGenderEditTextWatcher();
                }


                if (mydetailsmodel != null) {
                    // read mydetailsmodel.usernameEditTextWatcher
                    mydetailsmodelGetUsernameEditTextWatcher = mydetailsmodel.getUsernameEditTextWatcher();
                }


                if (mydetailsmodel != null) {
                    // read mydetailsmodel.lastnameEditTextWatcher
                    mydetailsmodelGetLastnameEditTextWatcher = mydetailsmodel.getLastnameEditTextWatcher();
                }


                // The listener is created once and reused. setValue points it at the current model
                // and returns it, which is never null here because the model was already checked.
                if (mydetailsmodel != null) {
                    // read mydetailsmodel::onClickChangePassword
                    mydetailsmodelOnClickChangePasswordAndroidViewViewOnClickListener = (((mMydetailsmodelOnClickChangePasswordAndroidViewViewOnClickListener == null) ? (mMydetailsmodelOnClickChangePasswordAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMydetailsmodelOnClickChangePasswordAndroidViewViewOnClickListener).setValue(mydetailsmodel));
                }
                if (mydetailsmodel != null) {
                    // read mydetailsmodel::onClickDob
                    mydetailsmodelOnClickDobAndroidViewViewOnClickListener = (((mMydetailsmodelOnClickDobAndroidViewViewOnClickListener == null) ? (mMydetailsmodelOnClickDobAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mMydetailsmodelOnClickDobAndroidViewViewOnClickListener).setValue(mydetailsmodel));
                }
                if (mydetailsmodel != null) {
                    // read mydetailsmodel::onClickGender
                    mydetailsmodelOnClickGenderAndroidViewViewOnClickListener = (((mMydetailsmodelOnClickGenderAndroidViewViewOnClickListener == null) ? (mMydetailsmodelOnClickGenderAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mMydetailsmodelOnClickGenderAndroidViewViewOnClickListener).setValue(mydetailsmodel));
                }
                if (mydetailsmodel != null) {
                    // read mydetailsmodel::onClickSave
                    mydetailsmodelOnClickSaveAndroidViewViewOnClickListener = (((mMydetailsmodelOnClickSaveAndroidViewViewOnClickListener == null) ? (mMydetailsmodelOnClickSaveAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mMydetailsmodelOnClickSaveAndroidViewViewOnClickListener).setValue(mydetailsmodel));
                }
        }
        // Runs even with a null model, so handlers and watchers from an earlier model are removed
        // instead of staying attached.
        if ((dirtyFlags & 0x3L) != 0) {

            // btnCreateAccount is wired to onClickChangePassword.
            this.btnCreateAccount.setOnClickListener(mydetailsmodelOnClickChangePasswordAndroidViewViewOnClickListener);
            // Indices 0 to 4 pick each field's slot in mBoundTextWatchers: dob, first name,
            // gender, last name, username.
            setTextWatcher(0, this.etDob, mydetailsmodelGetDobEditTextWatcher);
            setTextWatcher(1, this.etFirstName, mydetailsmodelGetFirstnameEditTextWatcher);
            setTextWatcher(2, this.etGender, mydetailsmodelGetGenderEditTextWatcher);
            setTextWatcher(3, this.etLastName, mydetailsmodelGetLastnameEditTextWatcher);
            setTextWatcher(4, this.etUsername, mydetailsmodelGetUsernameEditTextWatcher);
            // Taps on the gender and dob containers go to onClickGender and onClickDob; tvSave
            // goes to onClickSave.
            this.mboundView4.setOnClickListener(mydetailsmodelOnClickGenderAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(mydetailsmodelOnClickDobAndroidViewViewOnClickListener);
            this.tvSave.setOnClickListener(mydetailsmodelOnClickSaveAndroidViewViewOnClickListener);
        }
    }
    /**
     * Removes the watcher that the last bind added to the view at this index and adds the new one.
     * A null watcher (no model) is not added, since a text change would call it.
     */
    private void setTextWatcher(int index, android.widget.TextView view, android.text.TextWatcher watcher) {
        view.removeTextChangedListener(mBoundTextWatchers[index]);
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
        // Recorded even when null, so the next call removes exactly what this call left attached.
        mBoundTextWatchers[index] = watcher;
    }
    @NonNull
    public static ActivityMyDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it; attachToRoot decides
        // whether the new view is added to root.
        return android.databinding.DataBindingUtil.<ActivityMyDetailsBinding>inflate(inflater, com.prirovia.R.layout.activity_my_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the root tag check applies here too.
        return bind(inflater.inflate(com.prirovia.R.layout.activity_my_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyDetailsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's tag string. Any other view, including the
        // root of another layout, gets a RuntimeException.
        if (!"layout/activity_my_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): mydetailsmodel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        /**
         * Model that onClick forwards to, replaced on every bind that has a model.
         */
        private com.prirovia.viewmodel.MyDetailsViewModel value;
        /**
         * Returns itself only when given a model. A null model yields null, so no listener aimed
         * at a null model is handed out.
         */
        public OnClickListenerImpl3 setValue(com.prirovia.viewmodel.MyDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickSave on the model set by the last bind.
            this.value.onClickSave(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.prirovia.viewmodel.MyDetailsViewModel value;
        public OnClickListenerImpl2 setValue(com.prirovia.viewmodel.MyDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickGender, which the gender container receives.
            this.value.onClickGender(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.prirovia.viewmodel.MyDetailsViewModel value;
        public OnClickListenerImpl1 setValue(com.prirovia.viewmodel.MyDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickDob, which the dob container receives.
            this.value.onClickDob(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.prirovia.viewmodel.MyDetailsViewModel value;
        public OnClickListenerImpl setValue(com.prirovia.viewmodel.MyDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickChangePassword, which btnCreateAccount receives.
            this.value.onClickChangePassword(arg0); 
        }
    }
}
