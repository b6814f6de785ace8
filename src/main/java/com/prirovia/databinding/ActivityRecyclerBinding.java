/*
 * Connects the activity_recycler layout to a RecyclerHandler and a RecyclerViewModel. Both setters
 * store their variable, set a dirty bit and request a rebind, but executeBindings only acts on the
 * 0x4 bit from invalidateAll. On that pass it attaches one click callback to the floating action
 * button. The callback carries id 1 and reaches _internalCallbackOnClick. That method reads the
 * handler and model at click time, so setting either one takes effect on the next click without a
 * view update.
 */
package com.prirovia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirovia.BR;
import com.prirovia.R;

/**
 * Serves as the target of the library's OnClickListener wrapper built in the constructor, which
 * calls _internalCallbackOnClick with its source id.
 */
public class ActivityRecyclerBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression, mapped to slots 2 to 6 of the bindings array.
     * Slots 0 and 1 are the root and the floating action button.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.backdrop, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.list, 6);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appbar;
    @NonNull
    public final android.widget.ImageView backdrop;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final com.prirovia.widget.WrappedListView list;
    @NonNull
    private final android.support.design.widget.FloatingActionButton mboundView1;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout mainContent;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private com.prirovia.handlers.RecyclerHandler mHandler;
    @Nullable
    private com.prirovia.viewmodel.RecyclerViewModel mModel;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRecyclerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are reserved, so nothing is registered and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[2];
        this.backdrop = (android.widget.ImageView) bindings[4];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[3];
        this.list = (com.prirovia.widget.WrappedListView) bindings[6];
        this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mainContent.setTag(null);
        this.mboundView1 = (android.support.design.widget.FloatingActionButton) bindings[1];
        // Only the two views in slots 0 and 1 had binding tags to clear.
        this.mboundView1.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets 0x4 so the next executeBindings attaches mCallback1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed; 0x4 is the only bit that executeBindings acts on.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true after setHandler or setModel alone, although those bits change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (BR.handler == variableId) {
            // A variable of the wrong type makes the cast throw ClassCastException.
            setHandler((com.prirovia.handlers.RecyclerHandler) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.prirovia.viewmodel.RecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.prirovia.handlers.RecyclerHandler Handler) {
        // The handler is not observed. The click callback reads mHandler directly, so the new
        // value is used on the next click.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public com.prirovia.handlers.RecyclerHandler getHandler() {
        return mHandler;
    }

    public void setModel(@Nullable com.prirovia.viewmodel.RecyclerViewModel Model) {
        // Like the handler, the model is read directly by the click callback rather than through a
        // rebind.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public com.prirovia.viewmodel.RecyclerViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is no field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the bits in one locked step, so a change made during binding is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        com.prirovia.handlers.RecyclerHandler handler = mHandler;
        com.prirovia.viewmodel.RecyclerViewModel model = mModel;

        // Only the invalidateAll bit matters. The listener never changes, and handler and model
        // are looked up at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.prirovia.viewmodel.RecyclerViewModel model = mModel;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.prirovia.handlers.RecyclerHandler handler = mHandler;
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // sourceId is not checked because mCallback1, id 1, is the only callback. With no handler
        // set the click does nothing; a null model is still passed to onClickAdd.
        if (handlerJavaLangObjectNull) {
            handler.onClickAdd(callbackArg_0, model);
        }
    }
    @NonNull
    public static ActivityRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_recycler and builds this binding; attachToRoot decides
        // whether the view is added to root.
        return android.databinding.DataBindingUtil.<ActivityRecyclerBinding>inflate(inflater, com.prirovia.R.layout.activity_recycler, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(com.prirovia.R.layout.activity_recycler, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRecyclerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecyclerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's tag string, or a RuntimeException is
        // thrown.
        if (!"layout/activity_recycler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecyclerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
