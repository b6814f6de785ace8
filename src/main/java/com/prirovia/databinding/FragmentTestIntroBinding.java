/*
 * Connects the fragment_test_intro layout to a TestIntroViewModel. Two containers forward taps to
 * the model's onClickTestForMe and onClickDob, and the three edit texts receive text watchers that
 * the model supplies. Construction, invalidateAll, setTestintromodel and whole-object notices all
 * set dirty bits and request a rebind. executeBindings then clears the bits, reads the listeners
 * and watchers from the model, and applies them. setTextWatcher keeps the watcher last added to
 * each field in mBoundTextWatchers, so that a rebind swaps watchers instead of stacking them.
 */
package com.prirovia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.viewmodel.TestIntroViewModel;
import com.prirovia.widget.CustomEditText;
import com.prirovia.widget.CustomTextView;

public class FragmentTestIntroBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_root, 6);
        sViewsWithIds.put(R.id.rl_bottomview, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.til_test_for_me, 9);
        sViewsWithIds.put(R.id.til_name, 10);
        sViewsWithIds.put(R.id.til_dob, 11);
    }
    // views
    @NonNull
    public final CustomEditText etDob;
    @NonNull
    public final CustomEditText etName;
    @NonNull
    public final CustomEditText etTestForMe;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final LinearLayout rlBottomview;
    @NonNull
    public final RelativeLayout rlDob;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextInputLayout tilDob;
    @NonNull
    public final TextInputLayout tilName;
    @NonNull
    public final TextInputLayout tilTestForMe;
    @NonNull
    public final CustomTextView tvName;
    // variables
    @Nullable
    private TestIntroViewModel mTestintromodel;
    // listeners
    private OnClickListenerImpl mTestintromodelOnClickTestForMeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mTestintromodelOnClickDobAndroidViewViewOnClickListener;
    // The text watchers the last bind added, in the order dob, name, test for me, so that the
    // next bind replaces them instead of adding more.
    private final android.text.TextWatcher[] mBoundTextWatchers = new android.text.TextWatcher[3];

    private long mDirtyFlags = -1L;


    public FragmentTestIntroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills 12 slots. Slots 0 to 5 are tagged views: the root, the test-for-me container, the
        // three edit texts and the dob container. Slots 6 to 11 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.etDob = (CustomEditText) bindings[5];
        this.etDob.setTag(null);
        this.etName = (CustomEditText) bindings[3];
        this.etName.setTag(null);
        this.etTestForMe = (CustomEditText) bindings[2];
        this.etTestForMe.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlBottomview = (LinearLayout) bindings[7];
        this.rlDob = (RelativeLayout) bindings[4];
        this.rlDob.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[6];
        this.tilDob = (TextInputLayout) bindings[11];
        this.tilName = (TextInputLayout) bindings[10];
        this.tilTestForMe = (TextInputLayout) bindings[9];
        this.tvName = (CustomTextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 alone is enough: it passes the 0x3 mask in executeBindings, so the
                // listeners and watchers are reapplied even without a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.testintromodel == variableId) {
            setTestintromodel((TestIntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTestintromodel(@Nullable TestIntroViewModel Testintromodel) {
        // Moves observation from the previous model to the new one under local id 0, which is the
        // id onFieldChange switches on.
        updateRegistration(0, Testintromodel);
        this.mTestintromodel = Testintromodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.testintromodel);
        // Schedules executeBindings rather than running it now, so several calls made before the
        // next pass are handled by a single bind.
        super.requestRebind();
    }
    @Nullable
    public TestIntroViewModel getTestintromodel() {
        return mTestintromodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTestintromodel((TestIntroViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTestintromodel(TestIntroViewModel Testintromodel, int fieldId) {
        // Only BR._all marks the binding dirty; notices for single properties return false because
        // no bound expression depends on them.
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
            // Taking and clearing the bits under the lock keeps a change that arrives mid-bind,
            // because it sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener testintromodelOnClickTestForMeAndroidViewViewOnClickListener = null;
        TextWatcher testintromodelGetFirstnameEditTextWatcher = null;
        android.view.View.OnClickListener testintromodelOnClickDobAndroidViewViewOnClickListener = null;
        TextWatcher testintromodelGetGenderEditTextWatcher = null;
        TestIntroViewModel testintromodel = mTestintromodel;
        TextWatcher testintromodelGetDobEditTextWatcher = null;

        // With a null model all five values stay null. The click listeners are then removed, and
        // setTextWatcher removes the old watchers without adding new ones.
        if ((dirtyFlags & 0x3L) != 0) {

                if (testintromodel != null) {
                    // read testintromodel::onClickTestForMe
                    testintromodelOnClickTestForMeAndroidViewViewOnClickListener = (((mTestintromodelOnClickTestForMeAndroidViewViewOnClickListener == null) ? (mTestintromodelOnClickTestForMeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTestintromodelOnClickTestForMeAndroidViewViewOnClickListener).setValue(testintromodel));
                    // read testintromodel::onClickDob
                    testintromodelOnClickDobAndroidViewViewOnClickListener = (((mTestintromodelOnClickDobAndroidViewViewOnClickListener == null) ? (mTestintromodelOnClickDobAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mTestintromodelOnClickDobAndroidViewViewOnClickListener).setValue(testintromodel));
                    // read testintromodel::firstnameEditTextWatcher
                    testintromodelGetFirstnameEditTextWatcher = testintromodel.getFirstnameEditTextWatcher();
                    // read testintromodel::genderEditTextWatcher
                    testintromodelGetGenderEditTextWatcher = testintromodel.getGenderEditTextWatcher();
                    // read testintromodel::dobEditTextWatcher
                    testintromodelGetDobEditTextWatcher = testintromodel.getDobEditTextWatcher();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each field has its own index into mBoundTextWatchers (0 for dob, 1 for name with the
            // firstname watcher, 2 for test-for-me with the gender watcher). An index reused for
            // two fields would remove the other field's watcher.
            setTextWatcher(0, this.etDob, testintromodelGetDobEditTextWatcher);
            setTextWatcher(1, this.etName, testintromodelGetFirstnameEditTextWatcher);
            setTextWatcher(2, this.etTestForMe, testintromodelGetGenderEditTextWatcher);
            this.mboundView1.setOnClickListener(testintromodelOnClickTestForMeAndroidViewViewOnClickListener);
            this.rlDob.setOnClickListener(testintromodelOnClickDobAndroidViewViewOnClickListener);
        }
    }
    /**
     * Removes the watcher that the last bind added to the view at this index and adds the new one.
     * A null watcher (no model) is not added, since a text change would call it.
     */
    private void setTextWatcher(int index, android.widget.TextView view, android.text.TextWatcher watcher) {
        // Removing before adding means that if the model returns the same watcher as last time, it
        // is removed and added again, so the field keeps exactly one copy.
        view.removeTextChangedListener(mBoundTextWatchers[index]);
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
        // Null is stored as well, which keeps the slot matching what the view actually holds for
        // the next removal.
        mBoundTextWatchers[index] = watcher;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TestIntroViewModel value;
        /**
         * The model that onClick forwards to; it is replaced on each bind.
         */
        public OnClickListenerImpl setValue(TestIntroViewModel value) {
            this.value = value;
            // Returns null for a null model so that the container gets no listener instead of one
            // that would fail on a tap.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on to the model's test-for-me handler.
            this.value.onClickTestForMe(arg0);        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private TestIntroViewModel value;
        public OnClickListenerImpl1 setValue(TestIntroViewModel value) {
            this.value = value;
            // Same contract as OnClickListenerImpl.setValue, used for the dob container.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on to the model's dob handler.
            this.value.onClickDob(arg0);        }
    }
    @NonNull
    public static FragmentTestIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentTestIntroBinding>inflate(inflater, com.prirovia.R.layout.fragment_test_intro, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTestIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so that the root's tag is checked.
        return bind(inflater.inflate(com.prirovia.R.layout.fragment_test_intro, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTestIntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestIntroBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root that carries the tag "layout/fragment_test_intro_0" from this
        // layout. Any other view throws a RuntimeException that shows its actual tag.
        if (!"layout/fragment_test_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTestIntroBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): testintromodel
        flag 1 (0x2L): null
        flag mapping end*/
}
