/*
 * Gives typed access to the views of the activity_headphone_settings layout without binding any
 * variable, expression or listener. The constructor maps views into an 8-slot array using the id
 * table, with the untagged root in slot 0, then invalidates. executeBindings only clears the dirty
 * bits, so after one pass hasPendingBindings reports false. Instances come from the static inflate
 * and bind methods.
 */
package com.prirovia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirovia.R;

public class ActivityHeadphoneSettingsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 come from ids; slot 0 is the layout root, mboundView0, which is distinct
        // from the child with id rl_root in slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_root, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.rl_bottomview, 4);
        sViewsWithIds.put(R.id.tvFirmver, 5);
        sViewsWithIds.put(R.id.tvDname, 6);
        sViewsWithIds.put(R.id.btn_upgrade, 7);
    }
    // views
    @NonNull
    public final com.prirovia.widget.CustomButton btnUpgrade;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout rlBottomview;
    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final com.prirovia.widget.CustomTextView toolbarTitle;
    @NonNull
    public final com.prirovia.widget.CustomEditText tvDname;
    @NonNull
    public final com.prirovia.widget.CustomEditText tvFirmver;

    public ActivityHeadphoneSettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, so updateRegistration is never needed and onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0);
        // 8 slots: the root at 0 plus the seven ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnUpgrade = (com.prirovia.widget.CustomButton) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlBottomview = (android.widget.LinearLayout) bindings[4];
        this.rlRoot = (android.widget.RelativeLayout) bindings[1];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.toolbarTitle = (com.prirovia.widget.CustomTextView) bindings[3];
        this.tvDname = (com.prirovia.widget.CustomEditText) bindings[6];
        this.tvFirmver = (com.prirovia.widget.CustomEditText) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only dirty bit; it just keeps hasPendingBindings true until the first
                // executeBindings.
                mDirtyFlags = 0x1L;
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
            return true;
    }

    /**
     * No fields are observed, so no change ever needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so the pass only resets the flags under the lock.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Uses the default binding component and lets DataBindingUtil inflate under root and build the
     * binding.
     */
    @NonNull
    public static ActivityHeadphoneSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHeadphoneSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityHeadphoneSettingsBinding>inflate(inflater, R.layout.activity_headphone_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHeadphoneSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then validates and binds the resulting root.
     */
    @NonNull
    public static ActivityHeadphoneSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_headphone_settings, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHeadphoneSettingsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHeadphoneSettingsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's, including null, throws a RuntimeException.
        if (!"layout/activity_headphone_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHeadphoneSettingsBinding(bindingComponent, view);
    }
}
