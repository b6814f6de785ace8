/*
 * Connects the activity_experience layout to an ExperienceViewModel so that taps on the percentage
 * images, their labels, one extra text view and the apply row reach the view model's click
 * handlers. The constructor takes views out of the inflated tree by slot index through
 * mapBindings, tags the five percentage images with their percentage strings, then marks
 * everything dirty. setViewModel, or a whole-object change notification from the view model, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits
 * under the lock and re-attaches cached listener objects that hold the current view model. The
 * static inflate and bind methods are how callers get an instance.
 */
package com.prirovia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.viewmodel.ExperienceViewModel;
import com.prirovia.widget.CustomTextView;

public class ActivityExperienceBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null means no included sub-layouts are mapped into the bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to bindings-array slots 12 through 25; slots 0 to 11 go to views found by
     * their binding tags instead, and every index the constructor reads must match this table,
     * e.g. R.id.tv_apply lands in bindings[22], which becomes tvApply.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.toolbar_title, 13);
        sViewsWithIds.put(R.id.tv_exerience_prirovia, 14);
        sViewsWithIds.put(R.id.tv_exerience_description, 15);
        sViewsWithIds.put(R.id.ll_seek_bar, 16);
        sViewsWithIds.put(R.id.v_0_percent, 17);
        sViewsWithIds.put(R.id.v_25_percent, 18);
        sViewsWithIds.put(R.id.v_50_percent, 19);
        sViewsWithIds.put(R.id.v_75_percent, 20);
        sViewsWithIds.put(R.id.ll_percentages, 21);
        sViewsWithIds.put(R.id.tv_apply, 22);
        sViewsWithIds.put(R.id.iv_apply, 23);
        sViewsWithIds.put(R.id.tv_apply_done, 24);
        sViewsWithIds.put(R.id.iv_apply_done, 25);
    }
    // views
    @NonNull
    public final ImageView iv0Percent;
    @NonNull
    public final ImageView iv100Percent;
    @NonNull
    public final ImageView iv25Percent;
    @NonNull
    public final ImageView iv50Percent;
    @NonNull
    public final ImageView iv75Percent;
    @NonNull
    public final ImageView ivApply;
    @NonNull
    public final ImageView ivApplyDone;
    @NonNull
    public final LinearLayout llPercentages;
    @NonNull
    public final LinearLayout llSeekBar;
    /**
     * Has no id of its own but is still bound, because it receives the same 100% click listener as
     * iv100Percent.
     */
    @NonNull
    private final CustomTextView mboundView10;
    @NonNull
    public final RelativeLayout rlApply;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView toolbarTitle;
    @NonNull
    public final CustomTextView tv0Percent;
    @NonNull
    public final CustomTextView tv25Percent;
    @NonNull
    public final CustomTextView tv50Percent;
    @NonNull
    public final CustomTextView tv75Percent;
    @NonNull
    public final CustomTextView tvApply;
    @NonNull
    public final CustomTextView tvApplyDone;
    @NonNull
    public final CustomTextView tvExeriencePrirovia;
    @NonNull
    public final CustomTextView tvExerienceDescription;
    @NonNull
    public final View v0Percent;
    @NonNull
    public final View v25Percent;
    @NonNull
    public final View v50Percent;
    @NonNull
    public final View v75Percent;
    // variables
    @Nullable
    private ExperienceViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnClickApplyAndroidViewViewOnClickListener;
    /**
     * One cached listener per view-model handler, so each rebind reuses the same object and only
     * swaps the view model it forwards to; OnClickListenerImpl3 (100%) serves both iv100Percent
     * and mboundView10.
     */
    private OnClickListenerImpl1 mViewModelOnClick0PercentageAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClick25PercentageAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnClick100PercentageAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnClick50PercentageAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelOnClick75PercentageAndroidViewViewOnClickListener;

    /**
     * The 1 passed to super is the number of observed fields: local field id 0, the view model,
     * used by updateRegistration and onFieldChange.
     */
    public ActivityExperienceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 26 slots because the highest index used, in either the tag-found views or the id table,
        // is 25.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.iv0Percent = (ImageView) bindings[1];
        // Each percentage image keeps a string tag naming its percentage, which a handler
        // receiving the clicked View can read with getTag(); the other tag-found views have their
        // tags cleared to null once mapped.
        this.iv0Percent.setTag("0");
        this.iv100Percent = (ImageView) bindings[5];
        this.iv100Percent.setTag("100");
        this.iv25Percent = (ImageView) bindings[2];
        this.iv25Percent.setTag("25");
        this.iv50Percent = (ImageView) bindings[3];
        this.iv50Percent.setTag("50");
        this.iv75Percent = (ImageView) bindings[4];
        this.iv75Percent.setTag("75");
        this.ivApply = (ImageView) bindings[23];
        this.ivApplyDone = (ImageView) bindings[25];
        this.llPercentages = (LinearLayout) bindings[21];
        this.llSeekBar = (LinearLayout) bindings[16];
        this.mboundView10 = (CustomTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.rlApply = (RelativeLayout) bindings[11];
        this.rlApply.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.toolbar = (Toolbar) bindings[12];
        this.toolbarTitle = (CustomTextView) bindings[13];
        this.tv0Percent = (CustomTextView) bindings[6];
        this.tv0Percent.setTag(null);
        this.tv25Percent = (CustomTextView) bindings[7];
        this.tv25Percent.setTag(null);
        this.tv50Percent = (CustomTextView) bindings[8];
        this.tv50Percent.setTag(null);
        this.tv75Percent = (CustomTextView) bindings[9];
        this.tv75Percent.setTag(null);
        this.tvApply = (CustomTextView) bindings[22];
        this.tvApplyDone = (CustomTextView) bindings[24];
        this.tvExeriencePrirovia = (CustomTextView) bindings[14];
        this.tvExerienceDescription = (CustomTextView) bindings[15];
        this.v0Percent = (View) bindings[17];
        this.v25Percent = (View) bindings[18];
        this.v50Percent = (View) bindings[19];
        this.v75Percent = (View) bindings[20];
        // Stores this binding on the root view so DataBindingUtil can find it later from that
        // view.
        setRootTag(root);
        // Forces a first pass even when no view model is ever set; that pass sets every listener
        // to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and 0x1 the view-model-changed bit;
                // executeBindings masks with 0x3, so either one triggers a full listener update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller learns the variable does not belong to this
        // layout; a value that is not an ExperienceViewModel throws ClassCastException in the cast
        // below.
        if (BR.viewModel == variableId) {
            setViewModel((ExperienceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ExperienceViewModel ViewModel) {
        // Moves the observer for local field 0 from the old object to the new one, so later change
        // notifications from the new view model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Passing null also lands here; the next executeBindings then sets null listeners,
            // detaching every click handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public ExperienceViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0 is registered, so every other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ExperienceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ExperienceViewModel ViewModel, int fieldId) {
        // Only a whole-object change marks the bindings dirty; a single-property change returns
        // false because the bindings read no properties, only handler methods.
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
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickApplyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClick0PercentageAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClick25PercentageAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClick100PercentageAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClick50PercentageAndroidViewViewOnClickListener = null;
        com.prirovia.viewmodel.ExperienceViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClick75PercentageAndroidViewViewOnClickListener = null;

        // Example: dirtyFlags 0x1 gives 0x1 & 0x3 = 1, so the block runs; 0 skips it. With a null
        // view model every local stays null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onClickApply
                    viewModelOnClickApplyAndroidViewViewOnClickListener = (((mViewModelOnClickApplyAndroidViewViewOnClickListener == null) ? (mViewModelOnClickApplyAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickApplyAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClick0Percentage
                    viewModelOnClick0PercentageAndroidViewViewOnClickListener = (((mViewModelOnClick0PercentageAndroidViewViewOnClickListener == null) ? (mViewModelOnClick0PercentageAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClick0PercentageAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClick25Percentage
                    viewModelOnClick25PercentageAndroidViewViewOnClickListener = (((mViewModelOnClick25PercentageAndroidViewViewOnClickListener == null) ? (mViewModelOnClick25PercentageAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClick25PercentageAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClick100Percentage
                    viewModelOnClick100PercentageAndroidViewViewOnClickListener = (((mViewModelOnClick100PercentageAndroidViewViewOnClickListener == null) ? (mViewModelOnClick100PercentageAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClick100PercentageAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClick50Percentage
                    viewModelOnClick50PercentageAndroidViewViewOnClickListener = (((mViewModelOnClick50PercentageAndroidViewViewOnClickListener == null) ? (mViewModelOnClick50PercentageAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnClick50PercentageAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClick75Percentage
                    viewModelOnClick75PercentageAndroidViewViewOnClickListener = (((mViewModelOnClick75PercentageAndroidViewViewOnClickListener == null) ? (mViewModelOnClick75PercentageAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelOnClick75PercentageAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // With a null view model these calls pass null, removing the listeners set in an earlier
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {

            this.iv0Percent.setOnClickListener(viewModelOnClick0PercentageAndroidViewViewOnClickListener);
            this.iv100Percent.setOnClickListener(viewModelOnClick100PercentageAndroidViewViewOnClickListener);
            this.iv25Percent.setOnClickListener(viewModelOnClick25PercentageAndroidViewViewOnClickListener);
            this.iv50Percent.setOnClickListener(viewModelOnClick50PercentageAndroidViewViewOnClickListener);
            this.iv75Percent.setOnClickListener(viewModelOnClick75PercentageAndroidViewViewOnClickListener);
            // Shares the 100% handler with iv100Percent.
            this.mboundView10.setOnClickListener(viewModelOnClick100PercentageAndroidViewViewOnClickListener);
            // Taps anywhere on the apply row go to onClickApply.
            this.rlApply.setOnClickListener(viewModelOnClickApplyAndroidViewViewOnClickListener);
            this.tv0Percent.setOnClickListener(viewModelOnClick0PercentageAndroidViewViewOnClickListener);
            this.tv25Percent.setOnClickListener(viewModelOnClick25PercentageAndroidViewViewOnClickListener);
            this.tv50Percent.setOnClickListener(viewModelOnClick50PercentageAndroidViewViewOnClickListener);
            this.tv75Percent.setOnClickListener(viewModelOnClick75PercentageAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ExperienceViewModel value;
        public OnClickListenerImpl setValue(ExperienceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this runs, because the listener is only attached after
            // setValue returned this.
            this.value.onClickApply(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onClick0Percentage, which serves
     * iv0Percent and tv0Percent.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ExperienceViewModel value;
        public OnClickListenerImpl1 setValue(ExperienceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick0Percentage(arg0); 
        }
    }
    /**
     * Forwards to onClick25Percentage for iv25Percent and tv25Percent.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ExperienceViewModel value;
        public OnClickListenerImpl2 setValue(ExperienceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick25Percentage(arg0); 
        }
    }
    /**
     * Forwards to onClick100Percentage for iv100Percent and mboundView10.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ExperienceViewModel value;
        public OnClickListenerImpl3 setValue(ExperienceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick100Percentage(arg0); 
        }
    }
    /**
     * Forwards to onClick50Percentage for iv50Percent and tv50Percent.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private ExperienceViewModel value;
        public OnClickListenerImpl4 setValue(ExperienceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick50Percentage(arg0); 
        }
    }
    /**
     * Forwards to onClick75Percentage for iv75Percent and tv75Percent.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private ExperienceViewModel value;
        public OnClickListenerImpl5 setValue(ExperienceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick75Percentage(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Uses the default binding component; DataBindingUtil inflates the layout under root and
     * builds the binding.
     */
    @NonNull
    public static ActivityExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityExperienceBinding>inflate(inflater, R.layout.activity_experience, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityExperienceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, then checks and binds the resulting root.
     */
    @NonNull
    public static ActivityExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_experience, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityExperienceBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExperienceBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, including null, means the view did
        // not come from this layout, and a RuntimeException is thrown.
        if (!"layout/activity_experience_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExperienceBinding(bindingComponent, view);
    }
}
