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
import android.widget.RelativeLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.viewmodel.ChangePasswordViewModel;
import com.prirovia.widget.CustomButton;
import com.prirovia.widget.CustomEditText;

/**
 * Binds the change-password layout: the three password fields feed ChangePasswordViewModel
 * watchers and the save button calls its onClickLogin.
 */
public class ActivityChangePasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 4 are the tagged root and bound views; the views that only have ids take
        // slots 5 to 6. The 7 passed to mapBindings must cover every slot used here.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.rl_root, 6);
    }

    // views
    @NonNull
    public final CustomButton btnSave;
    @NonNull
    public final CustomEditText etConfirmPassword;
    @NonNull
    public final CustomEditText etNewPassword;
    @NonNull
    public final CustomEditText etPassword;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private ChangePasswordViewModel mModel;
    // listeners
    private OnClickListenerImpl mModelOnClickLoginAndroidViewViewOnClickListener;
    /**
     * All bits start set, but the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChangePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots: ChangePasswordViewModel is a plain object, so only setModel marks
        // the binding dirty.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Tagged views have their tags cleared once they are mapped. Views found by id keep theirs.
        this.btnSave = (CustomButton) bindings[4];
        this.btnSave.setTag(null);
        this.etConfirmPassword = (CustomEditText) bindings[3];
        this.etConfirmPassword.setTag(null);
        this.etNewPassword = (CustomEditText) bindings[2];
        this.etNewPassword.setTag(null);
        this.etPassword = (CustomEditText) bindings[1];
        this.etPassword.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full rebind. It is enough on its own to pass the 0x3 check in
            // executeBindings.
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
        // Any other id returns false, so the caller can tell this binding has
        // no such variable.
        if (BR.model == variableId) {
            setModel((ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ChangePasswordViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public ChangePasswordViewModel getModel() {
        return mModel;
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
        ChangePasswordViewModel model = mModel;
        View.OnClickListener modelOnClickLoginAndroidViewViewOnClickListener = null;
        TextWatcher modelPasswordEditTextWatcher = null;
        TextWatcher modelNewPasswordEditTextWatcher = null;
        TextWatcher modelConfirmPasswordEditTextWatcher = null;

        // Runs on a model swap (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every local stays null, which clears the listeners below.
            if (model != null) {
                // read model::onClickLogin
                modelOnClickLoginAndroidViewViewOnClickListener = ((mModelOnClickLoginAndroidViewViewOnClickListener == null) ? (mModelOnClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickLoginAndroidViewViewOnClickListener).setValue(model);
                // read model.passwordEditTextWatcher
                modelPasswordEditTextWatcher = model.getPasswordEditTextWatcher();
                // read model.newPasswordEditTextWatcher
                modelNewPasswordEditTextWatcher = model.getNewPasswordEditTextWatcher();
                // read model.confirmPasswordEditTextWatcher
                modelConfirmPasswordEditTextWatcher = model.getConfirmPasswordEditTextWatcher();
            }

            this.etPassword.addTextChangedListener(modelPasswordEditTextWatcher);
            this.etNewPassword.addTextChangedListener(modelNewPasswordEditTextWatcher);
            this.etConfirmPassword.addTextChangedListener(modelConfirmPasswordEditTextWatcher);
            this.btnSave.setOnClickListener(modelOnClickLoginAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ChangePasswordViewModel value;
        /**
         * Returns null for a null model, so the view gets no click listener rather than one
         * holding no target.
         */
        public OnClickListenerImpl setValue(ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickLogin(arg0);
        }
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChangePasswordBinding>inflate(inflater, R.layout.activity_change_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_change_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_change_password_0". Any other view is rejected before
        // slot mapping reads the wrong indices.
        if (!"layout/activity_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
