/*
 * Wraps a root inflated from activity_prirovia_gaia_example and hands out its toolbar, title,
 * icon, a text view named devname and three buttons as fields. The constructor finds nine views
 * with mapBindings from the id table, then marks the binding dirty. A later binding pass clears
 * that single bit and touches no view. Callers get an instance only through the static inflate and
 * bind overloads, which check the root's tag first.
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

import com.prirovia.R;
import com.prirovia.widget.CustomButton;
import com.prirovia.widget.CustomTextView;

/**
 * Binding for layout activity_prirovia_gaia_example. It declares no variables, so it only exposes
 * views and never updates them.
 */
public class ActivityPriroviaGaiaExampleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the eight child views in slots 1 to 8; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    public final CustomButton btnAudtest1;
    @NonNull
    public final CustomButton btnAudtest2;
    @NonNull
    public final CustomButton btnAudtest3;
    @NonNull
    public final CustomTextView devname;
    @NonNull
    public final ImageView ivAppIcon;
    /**
     * Private root reference, needed only to clear its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView toolbarTitle;
    /**
     * All bits are set at first; the only bit used afterwards is 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rl_root, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.iv_app_icon, 4);
        sViewsWithIds.put(R.id.devname, 5);
        sViewsWithIds.put(R.id.btn_audtest1, 6);
        sViewsWithIds.put(R.id.btn_audtest2, 7);
        sViewsWithIds.put(R.id.btn_audtest3, 8);
    }

    public ActivityPriroviaGaiaExampleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields: nothing is observed for changes.
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 and the mapped views at 1 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
                this.btnAudtest1 = (CustomButton) bindings[6];
                this.btnAudtest2 = (CustomButton) bindings[7];
                this.btnAudtest3 = (CustomButton) bindings[8];
                this.devname = (CustomTextView) bindings[5];
                this.ivAppIcon = (ImageView) bindings[4];
                this.mboundView0 = (RelativeLayout) bindings[0];
                // The layout tag checked in bind is cleared here; setRootTag then attaches this
                // binding to the root.
                this.mboundView0.setTag(null);
                this.rlRoot = (RelativeLayout) bindings[1];
                this.toolbar = (Toolbar) bindings[2];
                this.toolbarTitle = (CustomTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // Only bit 0x1 exists, since there are no variables to track.
                    mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no local field ids exist, so any callback yields false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits is the whole pass; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityPriroviaGaiaExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPriroviaGaiaExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Attaches under the given parent as requested and returns the binding DataBindingUtil
        // creates.
        return android.databinding.DataBindingUtil.<ActivityPriroviaGaiaExampleBinding>inflate(inflater, com.prirovia.R.layout.activity_prirovia_gaia_example, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPriroviaGaiaExampleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPriroviaGaiaExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent; bind then checks the tag and builds the binding.
        return bind(inflater.inflate(com.prirovia.R.layout.activity_prirovia_gaia_example, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPriroviaGaiaExampleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPriroviaGaiaExampleBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root with any other tag, or none, throws RuntimeException.
        if (!"layout/activity_prirovia_gaia_example_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPriroviaGaiaExampleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
