/*
 * Binds the test-selection screen's layout to a TestSelectionViewModel and wires the continue
 * button and the cross image to the model's click handlers. The constructor finds the views once
 * through mapBindings and keeps them in final fields. The model is set through
 * setTestSelectionmodel or setVariable. Each change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object's lock and reattaches
 * the listeners. The static inflate and bind methods are the entry points, and bind rejects any
 * view whose tag is not this layout's root tag.
 */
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
import com.prirovia.viewmodel.TestSelectionViewModel;
import com.prirovia.widget.CustomButton;
import com.prirovia.widget.NonSwipeableViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class ActivityTestSelectionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id get fixed slots 3 and 4 in the array that mapBindings fills. Slots 0
        // to 2 go to the root and the two views located by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager_indicator, 3);
        sViewsWithIds.put(R.id.vp_data, 4);
    }

    @NonNull
    public final CustomButton btnContinue;
    @NonNull
    public final ImageView ivCross;
    @NonNull
    public final CirclePageIndicator viewpagerIndicator;
    @NonNull
    public final NonSwipeableViewPager vpData;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 1 marks a model change and bit 2 a full invalidation. Starting at -1 sets every bit, so
     * hasPendingBindings reports true even before the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * Cached listener objects, created on the first bind with a model and reused by later rebinds,
     * which swap their model through setValue.
     */
    private OnClickListenerImpl mTestSelectionmodelOnClickContinueAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mTestSelectionmodelOnClickCrossAndroidViewViewOnClickListener;
    @Nullable
    private TestSelectionViewModel mTestSelectionmodel;

    public ActivityTestSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of observed fields the base class tracks: here the
        // single model slot registered with updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns 5 views indexed by slot; the casts below rely on
        // that slot layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnContinue = (CustomButton) bindings[2];
        // The tag only served to locate this view in mapBindings, so it is cleared. Views 3 and 4
        // were found by id and keep their tags.
        this.btnContinue.setTag(null);
        this.ivCross = (ImageView) bindings[1];
        this.ivCross.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewpagerIndicator = (CirclePageIndicator) bindings[3];
        this.vpData = (NonSwipeableViewPager) bindings[4];
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Forces the first executeBindings to run the listener step even though no model is set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The value 2 alone passes the mask 3 in executeBindings, so
            // it also covers a pending model bit.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Generic entry point for layout variables by id. Only BR.testSelectionmodel is handled;
        // any other id returns false, so the caller can tell it was ignored.
        boolean variableSet = true;
        if (BR.testSelectionmodel == variableId) {
            setTestSelectionmodel((TestSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTestSelectionmodel(@Nullable TestSelectionViewModel TestSelectionmodel) {
        // Slot 0 matches case 0 in onFieldChange, so change notifications from this model reach
        // onChangeTestSelectionmodel.
        updateRegistration(0, TestSelectionmodel);
        this.mTestSelectionmodel = TestSelectionmodel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.testSelectionmodel);
        // Schedules executeBindings instead of running it now, so several changes before the next
        // pass cause one rebind.
        super.requestRebind();
    }

    @Nullable
    public TestSelectionViewModel getTestSelectionmodel() {
        return mTestSelectionmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTestSelectionmodel((TestSelectionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTestSelectionmodel(TestSelectionViewModel TestSelectionmodel, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty. A change to a single named
        // property returns false, because no binding here reads any property.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made during binding sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl testSelectionmodelOnClickContinueAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 testSelectionmodelOnClickCrossAndroidViewViewOnClickListener = null;
        TestSelectionViewModel testSelectionmodel = mTestSelectionmodel;

        // Example: after invalidateAll the flags are 2, and 2 & 3 is nonzero, so the listeners are
        // rebuilt. With flags at 0, nothing is touched.
        if ((dirtyFlags & 3) != 0) {


            // With a null model both listeners stay null, and the setters below then clear any
            // listeners left from an earlier model.
            if (testSelectionmodel != null) {
                // read testSelectionmodel::onClickContinue
                testSelectionmodelOnClickContinueAndroidViewViewOnClickListener = (mTestSelectionmodelOnClickContinueAndroidViewViewOnClickListener == null) ? (mTestSelectionmodelOnClickContinueAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTestSelectionmodelOnClickContinueAndroidViewViewOnClickListener;
                // setValue returns null for a null model, so a view is only ever given a listener
                // that holds a model.
                testSelectionmodelOnClickContinueAndroidViewViewOnClickListener = testSelectionmodelOnClickContinueAndroidViewViewOnClickListener.setValue(testSelectionmodel);
                // read testSelectionmodel::onClickCross
                testSelectionmodelOnClickCrossAndroidViewViewOnClickListener = (mTestSelectionmodelOnClickCrossAndroidViewViewOnClickListener == null) ? (mTestSelectionmodelOnClickCrossAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mTestSelectionmodelOnClickCrossAndroidViewViewOnClickListener;
                testSelectionmodelOnClickCrossAndroidViewViewOnClickListener = testSelectionmodelOnClickCrossAndroidViewViewOnClickListener.setValue(testSelectionmodel);
            }
        }
        if ((dirtyFlags & 3) != 0) {

            this.btnContinue.setOnClickListener(testSelectionmodelOnClickContinueAndroidViewViewOnClickListener);
            this.ivCross.setOnClickListener(testSelectionmodelOnClickCrossAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityTestSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Each overload without a component passes the default component. All of them end in
        // DataBindingUtil.inflate or in bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityTestSelectionBinding>inflate(inflater, R.layout.activity_test_selection, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTestSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_test_selection, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTestSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestSelectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag layout/activity_test_selection_0. A view with
        // any other tag, or none, is rejected with a RuntimeException.
        if (!"layout/activity_test_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTestSelectionBinding(bindingComponent, view);
    }

    /**
     * Turns a click into a call to the model's onClickCross. The binding keeps one instance and
     * retargets it on each rebind.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private TestSelectionViewModel value;

        public OnClickListenerImpl1 setValue(TestSelectionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because setValue returns this, and so lets the binding
            // attach it, only when a model was given.
            this.value.onClickCross(arg0);
        }
    }

    /**
     * Same shape as OnClickListenerImpl1, but forwards clicks on the continue button to
     * onClickContinue.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private TestSelectionViewModel value;

        public OnClickListenerImpl setValue(TestSelectionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickContinue(arg0);
        }
    }
}
