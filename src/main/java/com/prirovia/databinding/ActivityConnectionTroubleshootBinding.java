/*
 * Binds the activity_connection_troubleshoot layout and exposes its views as fields, but no
 * binding pass changes any view. The constructor finds seven views with mapBindings and marks
 * everything dirty, and executeBindings only reads and clears the dirty bits. A
 * ConnectionTroubleshootViewModel can be stored and read back, yet setViewModel neither observes
 * it nor requests a rebind, and no view reads it. Instances come from the static inflate and bind
 * methods, and bind throws when the root's tag does not name this layout.
 */
package com.prirovia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.viewmodel.ConnectionTroubleshootViewModel;
import com.prirovia.widget.CustomTextView;

public class ActivityConnectionTroubleshootBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives view ids slots 1 to 6; slot 0 is the root view, mboundView0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    public final ImageView ivCross;
    /**
     * Root view, kept private and used here only to clear its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout rlBottomview;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final RelativeLayout rlTopBar;
    @NonNull
    public final CustomTextView tvDescription;
    @NonNull
    public final CustomTextView tvName;
    @Nullable
    private ConnectionTroubleshootViewModel mViewModel;
    /**
     * Starts with all bits set; invalidateAll in the constructor narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rl_root, 1);
        sViewsWithIds.put(R.id.rl_top_bar, 2);
        sViewsWithIds.put(R.id.iv_cross, 3);
        sViewsWithIds.put(R.id.rl_bottomview, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
    }

    public ActivityConnectionTroubleshootBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields: nothing is registered for change callbacks.
        super(bindingComponent, root, 0);
        // Array size 7 covers the root plus the six mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
                this.ivCross = (ImageView) bindings[3];
                this.mboundView0 = (RelativeLayout) bindings[0];
                this.mboundView0.setTag(null);
                this.rlBottomview = (LinearLayout) bindings[4];
                this.rlRoot = (RelativeLayout) bindings[1];
                this.rlTopBar = (RelativeLayout) bindings[2];
                this.tvDescription = (CustomTextView) bindings[6];
                this.tvName = (CustomTextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // 0x2 is the invalidate-all bit; bit 0x1 is never set in this class.
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Other ids return false; a value of the wrong type fails the cast.
            if (BR.viewModel == variableId) {
                setViewModel((ConnectionTroubleshootViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable ConnectionTroubleshootViewModel ViewModel) {
        // Stores the reference only; no flag is set, no rebind is requested and no notification is
        // sent.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public ConnectionTroubleshootViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change callback returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are cleared with no view updated, which ends the pending state reported by
            // hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityConnectionTroubleshootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConnectionTroubleshootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityConnectionTroubleshootBinding>inflate(inflater, com.prirovia.R.layout.activity_connection_troubleshoot, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityConnectionTroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConnectionTroubleshootBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and wrapped by bind.
        return bind(inflater.inflate(com.prirovia.R.layout.activity_connection_troubleshoot, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityConnectionTroubleshootBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConnectionTroubleshootBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root not tagged for this layout with a RuntimeException.
        if (!"layout/activity_connection_troubleshoot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConnectionTroubleshootBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
