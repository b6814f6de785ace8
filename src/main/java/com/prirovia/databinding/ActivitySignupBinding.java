/*
 * Binds the signup screen's views to a SignupViewModel. The constructor collects the inflated
 * layout's views into fields, and setting the model marks a dirty bit and requests a rebind.
 * executeBindings then reads the model's text watchers and click handlers and attaches them to the
 * edit texts, the create-account button, the info text and the two clickable rows. mDirtyFlags is
 * the shared state between these steps: bit 0x1 means the model was replaced or reported a change,
 * bit 0x2 means everything was invalidated, and it is always read or changed under the instance
 * lock. The static inflate and bind methods create instances, and bind first checks the root
 * view's tag.
 */
package com.prirovia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.viewmodel.SignupViewModel;
import com.prirovia.widget.CustomButton;
import com.prirovia.widget.CustomEditText;
import com.prirovia.widget.CustomTextView;

public class ActivitySignupBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that are referenced but carry no binding expression to their slots 11 to
     * 17 in the bindings array, so mapBindings can find them by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final CustomButton btnCreateAccount;
    @NonNull
    public final CustomEditText etDob;
    @NonNull
    public final CustomEditText etFirstName;
    @NonNull
    public final CustomEditText etGender;
    @NonNull
    public final CustomEditText etLastName;
    @NonNull
    public final CustomEditText etPassword;
    @NonNull
    public final CustomEditText etUsername;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Row around the gender field; executeBindings gives it the model's onClickGender listener, as
     * mboundView5 gets onClickDob.
     */
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    public final LinearLayout rlBottomview;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextInputLayout tilDob;
    @NonNull
    public final TextInputLayout tilGender;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView toolbarTitle;
    @NonNull
    public final CustomTextView tvInfo;
    // variables
    @Nullable
    private SignupViewModel mSignupmodel;
    // listeners
    private OnClickListenerImpl mSignupmodelOnClickInfoAndroidViewViewOnClickListener;
    /**
     * Together with the neighbouring listener fields, this holds one wrapper per model click
     * handler. Each wrapper is created on first need in executeBindings and then repointed at the
     * current model with setValue, so later rebinds reuse it.
     */
    private OnClickListenerImpl1 mSignupmodelOnClickCreateAccountAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mSignupmodelOnClickGenderAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mSignupmodelOnClickDobAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Slots 0 to 10 belong to views with binding expressions, and these id-only views take 11
        // to 17, which gives the 18 slots requested in the constructor.
        sViewsWithIds.put(R.id.rl_root, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.toolbar_title, 13);
        sViewsWithIds.put(R.id.rl_bottomview, 14);
        sViewsWithIds.put(R.id.til_gender, 15);
        sViewsWithIds.put(R.id.til_dob, 16);
        sViewsWithIds.put(R.id.til_password, 17);
    }

    /**
     * super receives 1 as the number of observed fields, which is the model at local field id 0.
     * Views bound in executeBindings have their tags cleared here, while views found only by id
     * are left untouched.
     */
    public ActivitySignupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnCreateAccount = (CustomButton) bindings[9];
        this.btnCreateAccount.setTag(null);
        this.etDob = (CustomEditText) bindings[6];
        this.etDob.setTag(null);
        this.etFirstName = (CustomEditText) bindings[1];
        this.etFirstName.setTag(null);
        this.etGender = (CustomEditText) bindings[4];
        this.etGender.setTag(null);
        this.etLastName = (CustomEditText) bindings[2];
        this.etLastName.setTag(null);
        this.etPassword = (CustomEditText) bindings[8];
        this.etPassword.setTag(null);
        this.etUsername = (CustomEditText) bindings[7];
        this.etUsername.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.rlBottomview = (LinearLayout) bindings[14];
        this.rlRoot = (RelativeLayout) bindings[11];
        this.tilDob = (TextInputLayout) bindings[16];
        this.tilGender = (TextInputLayout) bindings[15];
        this.tilPassword = (TextInputLayout) bindings[17];
        this.toolbar = (Toolbar) bindings[12];
        this.toolbarTitle = (CustomTextView) bindings[13];
        this.tvInfo = (CustomTextView) bindings[10];
        this.tvInfo.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings passes its 0x3 mask even if no model was ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, so any pending bits are replaced; 0x2 alone is enough to
            // make executeBindings run its body.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            if (BR.signupmodel == variableId) {
                setSignupmodel((SignupViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setSignupmodel(@Nullable SignupViewModel Signupmodel) {
        // Registers the model as observed field 0, so its change notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Signupmodel);
        this.mSignupmodel = Signupmodel;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change made during a bind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.signupmodel);
        super.requestRebind();
    }

    @Nullable
    public SignupViewModel getSignupmodel() {
        return mSignupmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignupmodel((SignupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignupmodel(SignupViewModel Signupmodel, int fieldId) {
        // Only a change reported for BR._all marks the binding dirty; a notification for a single
        // property id returns false and leaves the views as they are.
        if (fieldId == BR._all) {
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
        // Takes a snapshot and clears the flags under the lock, so bits set while the views are
        // updated survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextWatcher signupmodelPasswordEditTextWatcher = null;
        SignupViewModel signupmodel = mSignupmodel;
        OnClickListenerImpl signupmodelOnClickInfoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 signupmodelOnClickCreateAccountAndroidViewViewOnClickListener = null;
        android.text.TextWatcher signupmodelUsernameEditTextWatcher = null;
        android.text.TextWatcher signupmodelGenderEditTextWatcher = null;
        OnClickListenerImpl2 signupmodelOnClickGenderAndroidViewViewOnClickListener = null;
        android.text.TextWatcher signupmodelFirstnameEditTextWatcher = null;
        android.text.TextWatcher signupmodelDobEditTextWatcher = null;
        OnClickListenerImpl3 signupmodelOnClickDobAndroidViewViewOnClickListener = null;
        android.text.TextWatcher signupmodelLastnameEditTextWatcher = null;

        // The mask 0x3 covers both a model change and a full invalidation. For example, after
        // setSignupmodel the flags are 0x1, and 0x1 & 0x3 = 1, so the body runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, every local stays null and is passed as is to the views
                // below, so each setOnClickListener call clears that view's click listener.
                if (signupmodel != null) {
                    // read signupmodel.passwordEditTextWatcher
                    signupmodelPasswordEditTextWatcher = signupmodel.getPasswordEditTextWatcher();
                    // read signupmodel::onClickInfo
                    signupmodelOnClickInfoAndroidViewViewOnClickListener = ((mSignupmodelOnClickInfoAndroidViewViewOnClickListener == null) ? (mSignupmodelOnClickInfoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSignupmodelOnClickInfoAndroidViewViewOnClickListener).setValue(signupmodel);
                    // read signupmodel::onClickCreateAccount
                    signupmodelOnClickCreateAccountAndroidViewViewOnClickListener = ((mSignupmodelOnClickCreateAccountAndroidViewViewOnClickListener == null) ? (mSignupmodelOnClickCreateAccountAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mSignupmodelOnClickCreateAccountAndroidViewViewOnClickListener).setValue(signupmodel);
                    // read signupmodel.usernameEditTextWatcher
                    signupmodelUsernameEditTextWatcher = signupmodel.getUsernameEditTextWatcher();
                    // read signupmodel.genderEditTextWatcher
                    signupmodelGenderEditTextWatcher = signupmodel.getGenderEditTextWatcher();
                    // read signupmodel::onClickGender
                    signupmodelOnClickGenderAndroidViewViewOnClickListener = ((mSignupmodelOnClickGenderAndroidViewViewOnClickListener == null) ? (mSignupmodelOnClickGenderAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mSignupmodelOnClickGenderAndroidViewViewOnClickListener).setValue(signupmodel);
                    // read signupmodel.firstnameEditTextWatcher
                    signupmodelFirstnameEditTextWatcher = signupmodel.getFirstnameEditTextWatcher();
                    // read signupmodel.dobEditTextWatcher
                    signupmodelDobEditTextWatcher = signupmodel.getDobEditTextWatcher();
                    // read signupmodel::onClickDob
                    signupmodelOnClickDobAndroidViewViewOnClickListener = ((mSignupmodelOnClickDobAndroidViewViewOnClickListener == null) ? (mSignupmodelOnClickDobAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mSignupmodelOnClickDobAndroidViewViewOnClickListener).setValue(signupmodel);
                    // read signupmodel.lastnameEditTextWatcher
                    signupmodelLastnameEditTextWatcher = signupmodel.getLastnameEditTextWatcher();
                }


                    // setOnClickListener replaces a view's earlier listener, while
                    // addTextChangedListener adds the watcher to those already on the field.
                    this.btnCreateAccount.setOnClickListener(signupmodelOnClickCreateAccountAndroidViewViewOnClickListener);
                    this.etDob.addTextChangedListener(signupmodelDobEditTextWatcher);
                    this.etFirstName.addTextChangedListener(signupmodelFirstnameEditTextWatcher);
                    this.etGender.addTextChangedListener(signupmodelGenderEditTextWatcher);
                    this.etLastName.addTextChangedListener(signupmodelLastnameEditTextWatcher);
                    this.etPassword.addTextChangedListener(signupmodelPasswordEditTextWatcher);
                    this.etUsername.addTextChangedListener(signupmodelUsernameEditTextWatcher);
                    this.mboundView3.setOnClickListener(signupmodelOnClickGenderAndroidViewViewOnClickListener);
                    this.mboundView5.setOnClickListener(signupmodelOnClickDobAndroidViewViewOnClickListener);
                    this.tvInfo.setOnClickListener(signupmodelOnClickInfoAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Model that receives the click, set by setValue on each rebind.
         */
        private SignupViewModel value;
        /**
         * Returns null for a null model so the view gets no listener; otherwise returns this same
         * wrapper.
         */
        public OnClickListenerImpl setValue(SignupViewModel value) {
            this.value = value;
        return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickInfo(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private SignupViewModel value;
        /**
         * Same pattern as OnClickListenerImpl, but onClick forwards to onClickCreateAccount.
         */
        public OnClickListenerImpl1 setValue(SignupViewModel value) {
            this.value = value;
        return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCreateAccount(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private SignupViewModel value;
        /**
         * Same pattern, forwarding to onClickGender; it is used for the gender row.
         */
        public OnClickListenerImpl2 setValue(SignupViewModel value) {
            this.value = value;
        return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickGender(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private SignupViewModel value;
        /**
         * Same pattern, forwarding to onClickDob; it is used for the date-of-birth row.
         */
        public OnClickListenerImpl3 setValue(SignupViewModel value) {
            this.value = value;
        return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDob(arg0); 
        }
    }

    /**
     * Uses the default DataBindingComponent and delegates to the four-argument overload.
     */
    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_signup under root, attaches it only when
        // attachToRoot is true, and returns the binding for it.
        return DataBindingUtil.<ActivitySignupBinding>inflate(inflater, R.layout.activity_signup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result, so the root view is not attached
        // anywhere.
        return bind(inflater.inflate(R.layout.activity_signup, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySignupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_signup_0". A view inflated from any other
        // layout fails here with a RuntimeException that shows its tag.
        if (!"layout/activity_signup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySignupBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): signupmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
