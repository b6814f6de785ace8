/*
 * Binds the sliding home screen, which holds a HomeHandler and a HomeViewModel and routes taps on
 * the floating action button to the handler. The constructor collects seven views, creates
 * mCallback2 with source id 1, and calls invalidateAll, whose bit 0x4 makes the first
 * executeBindings attach that callback to the fab. Setting the handler or the model only sets its
 * own dirty bit and requests a rebind. A click reads both fields at the moment it happens, in
 * _internalCallbackOnClick, so later changes take effect without attaching the listener again.
 */
package com.prirovia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.handlers.HomeHandler;
import com.prirovia.viewmodel.HomeViewModel;

/**
 * Implements OnClickListener.Listener so the callback object created in the constructor can pass
 * clicks back through _internalCallbackOnClick.
 */
public class ActivitySlidingHomeBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of referenced views without binding expressions to slots 2 to 6 of the seven-slot
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final FrameLayout drawerContent;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private HomeHandler mHandler;
    @Nullable
    private HomeViewModel mModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * All bits start set, so hasPendingBindings is true until the constructor's invalidateAll sets
     * the flags to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.main_content, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.drawer_content, 5);
        sViewsWithIds.put(R.id.nav_view, 6);
    }

    public ActivitySlidingHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[3];
        this.drawerContent = (FrameLayout) bindings[5];
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Only the drawer root and the fab, the views bound in executeBindings, have their tags
        // cleared.
        this.drawerLayout.setTag(null);
        this.fab = (FloatingActionButton) bindings[1];
        this.fab.setTag(null);
        this.mainContent = (CoordinatorLayout) bindings[2];
        this.navView = (NavigationView) bindings[6];
        this.toolbar = (Toolbar) bindings[4];
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Runs after mCallback2 is created, so the bind it schedules attaches a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that executeBindings tests.
            mDirtyFlags = 0x4L;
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
            // The ids must match the ones passed to notifyPropertyChanged in setHandler and
            // setModel.
            if (BR.handler == variableId) {
                setHandler((HomeHandler) variable);
            }
            else if (BR.model == variableId) {
                setModel((HomeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which executeBindings does not test, so no view is updated; the new handler is
     * picked up on the next click.
     */
    public void setHandler(@Nullable HomeHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public HomeHandler getHandler() {
        return mHandler;
    }
    /**
     * Sets bit 0x2, which also leaves the views unchanged; the model is read when the fab is
     * clicked.
     */
    public void setModel(@Nullable HomeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public HomeViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeHandler Handler = mHandler;
        HomeViewModel Model = mModel;

        // Runs only after invalidateAll, so the fab listener is set once per invalidation, and
        // setting the handler or the model never attaches it again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fab.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        HomeViewModel model = mModel;
        // handler
        HomeHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // A click with no handler does nothing. The model may be null and is passed as is.
        // sourceId is not checked because mCallback2, with id 1, is the only callback.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onClickAdd(callbackArg_0, model);
        }
    }

    /**
     * Uses the default DataBindingComponent and delegates to the four-argument overload.
     */
    @NonNull
    public static ActivitySlidingHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySlidingHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_sliding_home, attaches it to root only when
        // attachToRoot is true, and returns its binding.
        return DataBindingUtil.<ActivitySlidingHomeBinding>inflate(inflater, R.layout.activity_sliding_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySlidingHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySlidingHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds the detached view.
        return bind(inflater.inflate(R.layout.activity_sliding_home, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySlidingHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySlidingHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not "layout/activity_sliding_home_0" with a
        // RuntimeException that shows the tag it found.
        if (!"layout/activity_sliding_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySlidingHomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
