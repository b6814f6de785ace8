/*
 * Binds the activity_congratulations layout to a CongratulationsViewModel so that a click on the
 * rlApply container calls the view model's onClickApply. The constructor finds every view through
 * mapBindings and marks all bindings dirty. After that, setViewModel or an observed change of the
 * view model sets bit 0x1 and requests a rebind. executeBindings later reads and clears the dirty
 * bits under a lock, then attaches or clears the click listener. One OnClickListenerImpl is kept
 * and repointed at the current view model on each pass, and bind rejects a root whose tag does not
 * name this layout.
 */
package com.prirovia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.viewmodel.CongratulationsViewModel;
import com.prirovia.widget.CustomTextView;

public class ActivityCongratulationsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 7 of the array mapBindings fills; slots 0 and 1 are the root and
     * rlApply, which are not in this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    public final ImageView ivApply;
    @NonNull
    public final RelativeLayout rlApply;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView toolbarTitle;
    @NonNull
    public final CustomTextView tvApply;
    @NonNull
    public final CustomTextView tvExeriencePrirovia;
    @NonNull
    public final CustomTextView tvExerienceDescription;
    @Nullable
    private CongratulationsViewModel mViewModel;
    /**
     * Cached listener reused across passes; executeBindings only swaps the view model it forwards
     * to.
     */
    private OnClickListenerImpl mViewModelOnClickApplyAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the view model changed and 0x2 means invalidate all; -1L starts with every bit
     * set, and the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.tv_exerience_prirovia, 4);
        sViewsWithIds.put(R.id.tv_exerience_description, 5);
        sViewsWithIds.put(R.id.tv_apply, 6);
        sViewsWithIds.put(R.id.iv_apply, 7);
    }

    public ActivityCongratulationsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, used as local field 0 for the view model.
        super(bindingComponent, root, 1);
        // Fills an array of 8 views, indexed by sViewsWithIds plus slots 0 and 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
                this.ivApply = (ImageView) bindings[7];
                this.rlApply = (RelativeLayout) bindings[1];
                this.rlApply.setTag(null);
                this.rlRoot = (RelativeLayout) bindings[0];
                this.rlRoot.setTag(null);
                this.toolbar = (Toolbar) bindings[2];
                this.toolbarTitle = (CustomTextView) bindings[3];
                this.tvApply = (CustomTextView) bindings[6];
                this.tvExeriencePrirovia = (CustomTextView) bindings[4];
                this.tvExerienceDescription = (CustomTextView) bindings[5];
        setRootTag(root);
        // Forces a first binding pass, so the listener state is applied even before any view model
        // is set; with none, the listener is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // Assigns rather than ORs: bit 0x2 alone suffices because executeBindings
                    // tests both bits with mask 0x3.
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1L, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the viewModel variable is known here; other ids return false, and a value that
            // is not a CongratulationsViewModel fails the cast.
            if (BR.viewModel == variableId) {
                setViewModel((CongratulationsViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable CongratulationsViewModel ViewModel) {
        // Registers the new view model as local field 0, which routes its change notifications to
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: flags 0 become 0x1, and 0x1 & 0x3 is nonzero, so the next pass rewires the
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public CongratulationsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the view model registered in setViewModel; other ids are
                // ignored.
                return onChangeViewModel((CongratulationsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CongratulationsViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; a change to one named
        // property returns false and schedules nothing.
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
            // Copy and reset under the lock so a change arriving mid-pass sets fresh bits for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickApplyAndroidViewViewOnClickListener = null;
        com.prirovia.viewmodel.CongratulationsViewModel viewModel = mViewModel;

        // Either bit 0x1 or 0x2 means the listener must be recomputed; with a null view model the
        // local stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                if (mViewModelOnClickApplyAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickApplyAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelOnClickApplyAndroidViewViewOnClickListener = mViewModelOnClickApplyAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null argument removes any click listener from rlApply.
            this.rlApply.setOnClickListener(viewModelOnClickApplyAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CongratulationsViewModel value;
        public OnClickListenerImpl setValue(CongratulationsViewModel value) {
            this.value = value;
            // Returning null for a null view model keeps a listener with nothing to forward to
            // from being attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickApply(arg0); 
        }
    }
    @NonNull
    public static ActivityCongratulationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCongratulationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityCongratulationsBinding>inflate(inflater, com.prirovia.R.layout.activity_congratulations, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCongratulationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the resulting root directly.
        return bind(inflater.inflate(com.prirovia.R.layout.activity_congratulations, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCongratulationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCongratulationsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag names the layout file; a view from another layout throws RuntimeException
        // here.
        if (!"layout/activity_congratulations_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCongratulationsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
