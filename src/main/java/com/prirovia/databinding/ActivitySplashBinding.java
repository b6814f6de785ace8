package com.prirovia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.viewmodel.SplashViewModel;
import com.prirovia.widget.CustomButton;

/**
 * Binds the splash layout: the Sign in and Create account buttons call SplashViewModel. The
 * Facebook and Google rows are only looked up; SplashActivity hands them to the sign-in manager,
 * which sets their clicks.
 */
public class ActivitySplashBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 2 are the tagged root and bound views; the views that only have ids take
        // slots 3 to 6. The 7 passed to mapBindings must cover every slot used here.
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.rl_login_data, 4);
        sViewsWithIds.put(R.id.rl_fb, 5);
        sViewsWithIds.put(R.id.rl_google_plus, 6);
    }

    // views
    @NonNull
    public final CustomButton btnCreateAccount;
    @NonNull
    public final CustomButton btnSignIn;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final RelativeLayout rlFb;
    @NonNull
    public final RelativeLayout rlGooglePlus;
    @NonNull
    public final RelativeLayout rlLoginData;
    @NonNull
    public final RelativeLayout rlRootSplash;
    // variables
    @Nullable
    private SplashViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnClickSignInAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickCreateAccountAndroidViewViewOnClickListener;
    /**
     * All bits start set, but the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots: SplashViewModel is a plain object, so only setViewModel marks
        // the binding dirty.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Tagged views have their tags cleared once they are mapped. Views found by id keep theirs.
        this.btnCreateAccount = (CustomButton) bindings[2];
        this.btnCreateAccount.setTag(null);
        this.btnSignIn = (CustomButton) bindings[1];
        this.btnSignIn.setTag(null);
        this.ivLogo = (ImageView) bindings[3];
        this.rlFb = (RelativeLayout) bindings[5];
        this.rlGooglePlus = (RelativeLayout) bindings[6];
        this.rlLoginData = (RelativeLayout) bindings[4];
        this.rlRootSplash = (RelativeLayout) bindings[0];
        this.rlRootSplash.setTag(null);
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
        if (BR.viewModel == variableId) {
            setViewModel((SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only the two buttons read the model. Binding rl_fb or rl_google_plus here would replace the
     * listeners that the sign-in manager sets on them.
     */
    public void setViewModel(@Nullable SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SplashViewModel getViewModel() {
        return mViewModel;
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
        SplashViewModel viewModel = mViewModel;
        View.OnClickListener viewModelOnClickSignInAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnClickCreateAccountAndroidViewViewOnClickListener = null;

        // Runs on a model swap (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every local stays null, which clears the listeners below.
            if (viewModel != null) {
                // read viewModel::onClickSignIn
                viewModelOnClickSignInAndroidViewViewOnClickListener = ((mViewModelOnClickSignInAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSignInAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickSignInAndroidViewViewOnClickListener).setValue(viewModel);
                // read viewModel::onClickCreateAccount
                viewModelOnClickCreateAccountAndroidViewViewOnClickListener = ((mViewModelOnClickCreateAccountAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCreateAccountAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickCreateAccountAndroidViewViewOnClickListener).setValue(viewModel);
            }

            this.btnSignIn.setOnClickListener(viewModelOnClickSignInAndroidViewViewOnClickListener);
            this.btnCreateAccount.setOnClickListener(viewModelOnClickCreateAccountAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private SplashViewModel value;
        /**
         * Returns null for a null model, so the view gets no click listener rather than one
         * holding no target.
         */
        public OnClickListenerImpl setValue(SplashViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickSignIn(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private SplashViewModel value;
        public OnClickListenerImpl1 setValue(SplashViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickCreateAccount(arg0);
        }
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySplashBinding>inflate(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_splash, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_splash_0". Any other view is rejected before
        // slot mapping reads the wrong indices.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
