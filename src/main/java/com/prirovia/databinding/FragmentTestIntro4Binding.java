/*
 * Connects the fragment_test_intro4 layout to a TestIntro4ViewModel so that taps on three
 * containers call the model's onClickStandard, onClickHighDetail and onClickUltimateProtection.
 * The constructor maps the inflated tree into 19 slots, exposes the views that have ids as fields,
 * and marks everything dirty. setTestintro4model, or a whole-object change notice from the model,
 * sets a dirty bit and requests a rebind. executeBindings then takes and clears the bits and
 * attaches the click listeners, or detaches them when there is no model. The dirty flags are
 * shared between these paths under the object's lock, and each listener object is created once and
 * re-pointed at the current model on every bind.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.viewmodel.TestIntro4ViewModel;
import com.prirovia.widget.CustomTextView;

public class FragmentTestIntro4Binding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 0 to 3 hold the root and
        // the three clickable containers; they have no entry here and are matched by their binding
        // tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_root, 4);
        sViewsWithIds.put(R.id.rl_bottomview, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.iv_test1, 7);
        sViewsWithIds.put(R.id.rl_test1, 8);
        sViewsWithIds.put(R.id.tv_title_test1, 9);
        sViewsWithIds.put(R.id.tv_description_test1, 10);
        sViewsWithIds.put(R.id.iv_test2, 11);
        sViewsWithIds.put(R.id.rl_test2, 12);
        sViewsWithIds.put(R.id.tv_title_test2, 13);
        sViewsWithIds.put(R.id.tv_description_test2, 14);
        sViewsWithIds.put(R.id.iv_test3, 15);
        sViewsWithIds.put(R.id.rl_test3, 16);
        sViewsWithIds.put(R.id.tv_title_test3, 17);
        sViewsWithIds.put(R.id.tv_description_test3, 18);
    }
    // views
    @NonNull
    public final ImageView ivTest1;
    @NonNull
    public final ImageView ivTest2;
    @NonNull
    public final ImageView ivTest3;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    public final LinearLayout rlBottomview;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final RelativeLayout rlTest1;
    @NonNull
    public final RelativeLayout rlTest2;
    @NonNull
    public final RelativeLayout rlTest3;
    @NonNull
    public final CustomTextView tvDescriptionTest1;
    @NonNull
    public final CustomTextView tvDescriptionTest2;
    @NonNull
    public final CustomTextView tvDescriptionTest3;
    @NonNull
    public final CustomTextView tvName;
    @NonNull
    public final CustomTextView tvTitleTest1;
    @NonNull
    public final CustomTextView tvTitleTest2;
    @NonNull
    public final CustomTextView tvTitleTest3;
    // variables
    @Nullable
    private TestIntro4ViewModel mTestintro4model;
    // listeners
    private OnClickListenerImpl mTestintro4modelOnClickHighDetailAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mTestintro4modelOnClickUltimateProtectionAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mTestintro4modelOnClickStandardAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means the model was replaced or changed, and bit 0x2 means a full invalidate. The
     * initial -1 is replaced by 0x2 in the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = -1L;


    public FragmentTestIntro4Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed objects; the model uses local field id 0 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Fills 19 slots: slots 0 to 3 from tagged views and slots 4 to 18 from sViewsWithIds. For
        // example, R.id.iv_test2 lands in slot 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.ivTest1 = (ImageView) bindings[7];
        this.ivTest2 = (ImageView) bindings[11];
        this.ivTest3 = (ImageView) bindings[15];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, which leaves the view's tag
        // free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rlBottomview = (LinearLayout) bindings[5];
        this.rlRoot = (RelativeLayout) bindings[4];
        this.rlTest1 = (RelativeLayout) bindings[8];
        this.rlTest2 = (RelativeLayout) bindings[12];
        this.rlTest3 = (RelativeLayout) bindings[16];
        this.tvDescriptionTest1 = (CustomTextView) bindings[10];
        this.tvDescriptionTest2 = (CustomTextView) bindings[14];
        this.tvDescriptionTest3 = (CustomTextView) bindings[18];
        this.tvName = (CustomTextView) bindings[6];
        this.tvTitleTest1 = (CustomTextView) bindings[9];
        this.tvTitleTest2 = (CustomTextView) bindings[13];
        this.tvTitleTest3 = (CustomTextView) bindings[17];
        // Stores this binding on the root view so that DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x2 on its own still passes the 0x3 mask in
                // executeBindings, so all three listeners are rebound even if the model never
                // changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until the first executeBindings runs, because
            // invalidateAll leaves 0x2 set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (BR.testintro4model == variableId) {
            setTestintro4model((TestIntro4ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTestintro4model(@Nullable TestIntro4ViewModel Testintro4model) {
        // Moves observation from the previous model to the new one under local id 0, so the new
        // model's change notices reach onFieldChange.
        updateRegistration(0, Testintro4model);
        this.mTestintro4model = Testintro4model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.testintro4model);
        // Schedules executeBindings instead of running it now, so several setter calls made before
        // the next pass are handled by a single bind.
        super.requestRebind();
    }
    @Nullable
    public TestIntro4ViewModel getTestintro4model() {
        return mTestintro4model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTestintro4model((TestIntro4ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTestintro4model(TestIntro4ViewModel Testintro4model, int fieldId) {
        // Only whole-object notices (BR._all) mark the binding dirty. A specific property id
        // returns false because no bound expression reads a model property.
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
            // Copies and clears the bits under the lock. A change that arrives during this bind
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener testintro4modelOnClickHighDetailAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener testintro4modelOnClickUltimateProtectionAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener testintro4modelOnClickStandardAndroidViewViewOnClickListener = null;
        TestIntro4ViewModel testintro4model = mTestintro4model;

        // The 0x3 mask covers both the model bit and the invalidate bit. With a null model the
        // three listeners stay null, so the setOnClickListener calls below remove the click
        // handlers.
        if ((dirtyFlags & 0x3L) != 0) {

                if (testintro4model != null) {
                    // read testintro4model::onClickHighDetail
                    testintro4modelOnClickHighDetailAndroidViewViewOnClickListener = (((mTestintro4modelOnClickHighDetailAndroidViewViewOnClickListener == null) ? (mTestintro4modelOnClickHighDetailAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTestintro4modelOnClickHighDetailAndroidViewViewOnClickListener).setValue(testintro4model));
                    // read testintro4model::onClickUltimateProtection
                    testintro4modelOnClickUltimateProtectionAndroidViewViewOnClickListener = (((mTestintro4modelOnClickUltimateProtectionAndroidViewViewOnClickListener == null) ? (mTestintro4modelOnClickUltimateProtectionAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mTestintro4modelOnClickUltimateProtectionAndroidViewViewOnClickListener).setValue(testintro4model));
                    // read testintro4model::onClickStandard
                    testintro4modelOnClickStandardAndroidViewViewOnClickListener = (((mTestintro4modelOnClickStandardAndroidViewViewOnClickListener == null) ? (mTestintro4modelOnClickStandardAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mTestintro4modelOnClickStandardAndroidViewViewOnClickListener).setValue(testintro4model));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1, mboundView2 and mboundView3 are the containers in slots 1 to 3, wired
            // in that order to onClickStandard, onClickHighDetail and onClickUltimateProtection.
            this.mboundView1.setOnClickListener(testintro4modelOnClickStandardAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(testintro4modelOnClickHighDetailAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(testintro4modelOnClickUltimateProtectionAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that onClick forwards to. It is replaced on each bind through setValue.
         */
        private TestIntro4ViewModel value;
        /**
         * Returns this listener for a non-null model and null otherwise, so a missing model leaves
         * the view without a listener instead of one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(TestIntro4ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on to the model's handler.
            this.value.onClickHighDetail(arg0);        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private TestIntro4ViewModel value;
        /**
         * Same contract as OnClickListenerImpl.setValue, for the ultimate-protection container.
         */
        public OnClickListenerImpl1 setValue(TestIntro4ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickUltimateProtection(arg0);        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private TestIntro4ViewModel value;
        /**
         * Same contract as OnClickListenerImpl.setValue, for the standard container.
         */
        public OnClickListenerImpl2 setValue(TestIntro4ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickStandard(arg0);        }
    }
    @NonNull
    public static FragmentTestIntro4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. All inflate overloads end up in either
        // DataBindingUtil.inflate or bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestIntro4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for its root, attaching it to
        // root only when attachToRoot is true.
        return DataBindingUtil.<FragmentTestIntro4Binding>inflate(inflater, com.prirovia.R.layout.fragment_test_intro4, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTestIntro4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestIntro4Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the root's
        // tag is checked.
        return bind(inflater.inflate(com.prirovia.R.layout.fragment_test_intro4, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTestIntro4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestIntro4Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries the tag "layout/fragment_test_intro4_0".
        // Any other view is rejected with a RuntimeException that shows the tag it has.
        if (!"layout/fragment_test_intro4_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTestIntro4Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): testintro4model
        flag 1 (0x2L): null
        flag mapping end*/
}
