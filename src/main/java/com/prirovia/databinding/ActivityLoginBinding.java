/*
 * Binds the activity_login layout to a LoginViewModel, attaching the model's four text watchers to
 * the input fields and routing four clicks to its handlers. The constructor maps tagged views and
 * id-only views into numbered slots and schedules a first pass through invalidateAll.
 * setLoginmodel stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the dirty bits under the lock on this binding and, when bit 0x1 or 0x2 is set,
 * pushes listeners from the current model onto the views. Every static inflate and bind method
 * ends in the constructor, after bind checks the root's tag.
 */
package com.prirovia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.prirovia.viewmodel.LoginViewModel;
import com.prirovia.widget.CustomButton;
import com.prirovia.widget.CustomEditText;
import com.prirovia.widget.CustomTextView;

/**
 * Binds the sign-in layout, which also holds the forgot-password button and the hidden
 * set-password section. Each field feeds a LoginViewModel text watcher and each button calls a
 * LoginViewModel handler.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    /**
     * No included layouts exist, so mapBindings fills the 13 slots only from tags and the id table
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds id-to-slot entries for views that bind nothing but are still exposed as fields; the
     * static block fills it once per class load.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 8 are the tagged root and bound views; the views that only have ids take
        // slots 9 to 12. The 13 passed to mapBindings must cover every slot used here.
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.rl_root, 10);
        sViewsWithIds.put(R.id.rl_bottomview, 11);
        sViewsWithIds.put(R.id.ll_set_password, 12);
    }

    // views
    @NonNull
    public final CustomButton btnForgotPassword;
    @NonNull
    public final CustomButton btnLogin;
    @NonNull
    public final CustomButton btnResetPassword;
    @NonNull
    public final CustomEditText etCode;
    @NonNull
    public final CustomEditText etPassword;
    @NonNull
    public final CustomEditText etResetPassword;
    @NonNull
    public final CustomEditText etUsername;
    @NonNull
    public final LinearLayout llSetPassword;
    /**
     * Slot 0, the layout root; it stays private because ViewDataBinding.getRoot already exposes
     * it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout rlBottomview;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView tvForgotLink;
    // variables
    @Nullable
    private LoginViewModel mLoginmodel;
    // listeners
    private OnClickListenerImpl mLoginmodelOnClickForgotLinkAndroidViewViewOnClickListener;
    /**
     * Each holder is created on the first pass that has a model and then reused, with setValue
     * pointing it at the current model.
     */
    private OnClickListenerImpl1 mLoginmodelOnClickLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mLoginmodelOnClickForgotPasswordAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mLoginmodelOnClickResetPasswordAndroidViewViewOnClickListener;
    /**
     * All bits start set, but the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Tagged slots run 1 etUsername, 2 etPassword, 3 tvForgotLink, 4 btnLogin, 5
     * btnForgotPassword, 6 etCode, 7 etResetPassword, 8 btnResetPassword, with the root at 0. If
     * the inflated layout holds a different view type in a slot, the matching cast below throws
     * ClassCastException.
     */
    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots: LoginViewModel is a plain object, so only setLoginmodel marks
        // the binding dirty.
        super(bindingComponent, root, 0);
        // The array is indexed by slot, so each cast below must use the slot number given for that
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Tagged views have their tags cleared once they are mapped. Views found by id keep theirs.
        this.btnForgotPassword = (CustomButton) bindings[5];
        this.btnForgotPassword.setTag(null);
        this.btnLogin = (CustomButton) bindings[4];
        this.btnLogin.setTag(null);
        this.btnResetPassword = (CustomButton) bindings[8];
        this.btnResetPassword.setTag(null);
        this.etCode = (CustomEditText) bindings[6];
        this.etCode.setTag(null);
        this.etPassword = (CustomEditText) bindings[2];
        this.etPassword.setTag(null);
        this.etResetPassword = (CustomEditText) bindings[7];
        this.etResetPassword.setTag(null);
        this.etUsername = (CustomEditText) bindings[1];
        this.etUsername.setTag(null);
        this.llSetPassword = (LinearLayout) bindings[12];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlBottomview = (LinearLayout) bindings[11];
        this.rlRoot = (RelativeLayout) bindings[10];
        this.toolbar = (Toolbar) bindings[9];
        this.tvForgotLink = (CustomTextView) bindings[3];
        this.tvForgotLink.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can later find
        // it.
        setRootTag(root);
        // Called after every final field is assigned, because the pass it schedules reads those
        // fields; if no model has been set by then, that pass gives each view a null listener.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 is replaced by 0x2; nothing is lost, since
     * executeBindings treats both bits the same way. Example: flags 0x1 become 0x2, and the mask
     * 0x3 still matches.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later pass instead of running it inline.
        requestRebind();
    }

    /**
     * True from any invalidateAll or setLoginmodel call until the next executeBindings clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets code that holds only a ViewDataBinding set the model by its BR id. The cast throws
     * ClassCastException for any object that is not a LoginViewModel, while null passes through as
     * a cleared model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell this binding has
        // no such variable.
        if (BR.loginmodel == variableId) {
            setLoginmodel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Watchers are added on every rebind, so setting the model again adds another set.
     */
    public void setLoginmodel(@Nullable LoginViewModel Loginmodel) {
        // The field is written before the flag is raised, so the pass requested below reads this
        // model.
        this.mLoginmodel = Loginmodel;
        synchronized(this) {
            // OR keeps any bit already pending. Example: straight after construction the flags are
            // 0x2; this makes them 0x3, and one executeBindings pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Informs callbacks registered through addOnPropertyChangedCallback that the loginmodel
        // property changed.
        notifyPropertyChanged(BR.loginmodel);
        super.requestRebind();
    }

    @Nullable
    public LoginViewModel getLoginmodel() {
        return mLoginmodel;
    }

    /**
     * The super call reserved no observable slots, so no field is watched and every call reports
     * no change.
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
        // Read once into a local so the whole pass uses one model; a setLoginmodel call during the
        // pass sets 0x1 again and causes another pass.
        LoginViewModel loginmodel = mLoginmodel;
        View.OnClickListener loginmodelOnClickForgotLinkAndroidViewViewOnClickListener = null;
        View.OnClickListener loginmodelOnClickLoginAndroidViewViewOnClickListener = null;
        View.OnClickListener loginmodelOnClickForgotPasswordAndroidViewViewOnClickListener = null;
        View.OnClickListener loginmodelOnClickResetPasswordAndroidViewViewOnClickListener = null;
        TextWatcher loginmodelUsernameEditTextWatcher = null;
        TextWatcher loginmodelPasswordEditTextWatcher = null;
        TextWatcher loginmodelConfirmationCodeEditTextWatcher = null;
        TextWatcher loginmodelResetPasswordEditTextWatcher = null;

        // Runs on a model swap (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every local stays null, which clears the listeners below.
            if (loginmodel != null) {
                // read loginmodel::onClickForgotLink
                loginmodelOnClickForgotLinkAndroidViewViewOnClickListener = ((mLoginmodelOnClickForgotLinkAndroidViewViewOnClickListener == null) ? (mLoginmodelOnClickForgotLinkAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mLoginmodelOnClickForgotLinkAndroidViewViewOnClickListener).setValue(loginmodel);
                // read loginmodel::onClickLogin
                loginmodelOnClickLoginAndroidViewViewOnClickListener = ((mLoginmodelOnClickLoginAndroidViewViewOnClickListener == null) ? (mLoginmodelOnClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mLoginmodelOnClickLoginAndroidViewViewOnClickListener).setValue(loginmodel);
                // read loginmodel::onClickForgotPassword
                loginmodelOnClickForgotPasswordAndroidViewViewOnClickListener = ((mLoginmodelOnClickForgotPasswordAndroidViewViewOnClickListener == null) ? (mLoginmodelOnClickForgotPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mLoginmodelOnClickForgotPasswordAndroidViewViewOnClickListener).setValue(loginmodel);
                // read loginmodel::onClickResetPassword
                loginmodelOnClickResetPasswordAndroidViewViewOnClickListener = ((mLoginmodelOnClickResetPasswordAndroidViewViewOnClickListener == null) ? (mLoginmodelOnClickResetPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mLoginmodelOnClickResetPasswordAndroidViewViewOnClickListener).setValue(loginmodel);
                // read loginmodel.usernameEditTextWatcher
                loginmodelUsernameEditTextWatcher = loginmodel.getUsernameEditTextWatcher();
                // read loginmodel.passwordEditTextWatcher
                loginmodelPasswordEditTextWatcher = loginmodel.getPasswordEditTextWatcher();
                // read loginmodel.confirmationCodeEditTextWatcher
                loginmodelConfirmationCodeEditTextWatcher = loginmodel.getConfirmationCodeEditTextWatcher();
                // read loginmodel.resetPasswordEditTextWatcher
                loginmodelResetPasswordEditTextWatcher = loginmodel.getResetPasswordEditTextWatcher();
            }

            this.etUsername.addTextChangedListener(loginmodelUsernameEditTextWatcher);
            this.etPassword.addTextChangedListener(loginmodelPasswordEditTextWatcher);
            // setOnClickListener replaces the previous listener, so each rebind leaves one click
            // listener per view even though the holder objects are reused.
            this.tvForgotLink.setOnClickListener(loginmodelOnClickForgotLinkAndroidViewViewOnClickListener);
            this.btnLogin.setOnClickListener(loginmodelOnClickLoginAndroidViewViewOnClickListener);
            this.btnForgotPassword.setOnClickListener(loginmodelOnClickForgotPasswordAndroidViewViewOnClickListener);
            this.etCode.addTextChangedListener(loginmodelConfirmationCodeEditTextWatcher);
            this.etResetPassword.addTextChangedListener(loginmodelResetPasswordEditTextWatcher);
            this.btnResetPassword.setOnClickListener(loginmodelOnClickResetPasswordAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Forwards clicks on tvForgotLink to the model; its single instance lives in
         * mLoginmodelOnClickForgotLinkAndroidViewViewOnClickListener.
         */
        private LoginViewModel value;
        /**
         * Returns null for a null model, so the view receives no listener instead of one that
         * would call through a null reference. Example: setValue(null) leaves value null and
         * returns null.
         */
        public OnClickListenerImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Calls whichever model was last passed to setValue, handing it the clicked view.
            this.value.onClickForgotLink(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding btnLogin clicks to onClickLogin.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private LoginViewModel value;
        public OnClickListenerImpl1 setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickLogin(arg0);
        }
    }
    /**
     * Same pattern, forwarding btnForgotPassword clicks to onClickForgotPassword.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private LoginViewModel value;
        public OnClickListenerImpl2 setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickForgotPassword(arg0);
        }
    }
    /**
     * Same pattern, forwarding btnResetPassword clicks to onClickResetPassword.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private LoginViewModel value;
        public OnClickListenerImpl3 setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickResetPassword(arg0);
        }
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_login under root, attaching it when attachToRoot is
        // true, and returns the binding created for that layout.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then
        // validates it through bind.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_login_0". Any other view is rejected before
        // slot mapping reads the wrong indices.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            // The message shows the tag that was found; a view with no tag prints "null".
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): loginmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
