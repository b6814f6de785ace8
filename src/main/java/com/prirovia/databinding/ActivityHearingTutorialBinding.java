/*
 * Connects the hearing tutorial layout to a HearingTutorialViewModel so that tapping the continue
 * area or the skip text calls the model's matching handler. The factories inflate the layout or
 * accept an existing root view, and the constructor collects the views by slot and requests a
 * first binding pass. A new model, or a whole-object change notice from the current one, marks
 * mDirtyFlags. executeBindings then takes and clears the flags and assigns the two click
 * listeners. The listener objects are reused across passes, and only the model they point at
 * changes.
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
import android.widget.RelativeLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.viewmodel.HearingTutorialViewModel;
import com.prirovia.widget.CustomTextView;

public class ActivityHearingTutorialBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 3 to 7 come from view ids; slots 0 to 2 (root, continue area, skip text) are
        // missing here and are found by mapBindings from the root and its tagged views.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.tv_exerience_prirovia, 5);
        sViewsWithIds.put(R.id.tv_exerience_description, 6);
        sViewsWithIds.put(R.id.tv_continue, 7);
    }

    // views
    @NonNull
    public final RelativeLayout rlContinue;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView toolbarTitle;
    @NonNull
    public final CustomTextView tvContinue;
    @NonNull
    public final CustomTextView tvExeriencePrirovia;
    @NonNull
    public final CustomTextView tvExerienceDescription;
    @NonNull
    public final CustomTextView tvSkipTutorial;
    // variables
    @Nullable
    private HearingTutorialViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnClickContinueAndroidViewViewOnClickListener;
    /**
     * Built on the first pass that has a non-null model and reused afterwards.
     */
    private OnClickListenerImpl1 mViewModelOnClickSkipAndroidViewViewOnClickListener;

    public ActivityHearingTutorialBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observed-field slot, local id 0, for the view model.
        super(bindingComponent, root, 1);
        // Eight slots, indexes 0 to 7, matching the highest id index 7 above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rlContinue = (RelativeLayout) bindings[2];
        // Removes the lookup tag from each tag-located view once it has been found.
        this.rlContinue.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        this.toolbarTitle = (CustomTextView) bindings[4];
        this.tvContinue = (CustomTextView) bindings[7];
        this.tvExeriencePrirovia = (CustomTextView) bindings[5];
        this.tvExerienceDescription = (CustomTextView) bindings[6];
        this.tvSkipTutorial = (CustomTextView) bindings[1];
        this.tvSkipTutorial.setTag(null);
        setRootTag(root);
        // Forces an initial pass, so the two views get their listener state even before any model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough, because the pass reacts to either bit of 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any flag remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id other than viewModel and leaves the state unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((HearingTutorialViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HearingTutorialViewModel ViewModel) {
        // Re-targets the observer under local id 0 to the new model; a null model stops the
        // observation.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Requests the pass instead of running it, so repeated sets before the pass collapse into
        // one update.
        super.requestRebind();
    }

    @Nullable
    public HearingTutorialViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local id 0 exists, so other ids fall through and return false.
                return onChangeViewModel((HearingTutorialViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(HearingTutorialViewModel ViewModel, int fieldId) {
        // Reacts only to whole-object notices, since no individual model property feeds any view
        // here.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step keeps flags that are set during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickContinueAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickSkipAndroidViewViewOnClickListener = null;
        com.prirovia.viewmodel.HearingTutorialViewModel viewModel = mViewModel;

        // Example: after setViewModel the flags hold at least 0x1, and 0x1 & 0x3 = 1, so the
        // listeners are recomputed for the new model.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves both locals null, and the setOnClickListener calls below then
            // clear the listeners.
            if (viewModel != null) {
                // read ViewModel::onClickContinue
                viewModelOnClickContinueAndroidViewViewOnClickListener = (((mViewModelOnClickContinueAndroidViewViewOnClickListener == null) ? (mViewModelOnClickContinueAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickContinueAndroidViewViewOnClickListener)).setValue(viewModel);
                // read ViewModel::onClickSkip
                viewModelOnClickSkipAndroidViewViewOnClickListener = (((mViewModelOnClickSkipAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickSkipAndroidViewViewOnClickListener)).setValue(viewModel);
            }
        }
        // Uses the same condition as the computation, so views are only touched when listeners
        // were recalculated.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rlContinue.setOnClickListener(viewModelOnClickContinueAndroidViewViewOnClickListener);
            this.tvSkipTutorial.setOnClickListener(viewModelOnClickSkipAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private HearingTutorialViewModel value;

        public OnClickListenerImpl setValue(HearingTutorialViewModel value) {
            this.value = value;
            // Yields null for a null model, so no listener is installed that would fail on click.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to the model's continue handler; the binding attaches it to
            // rlContinue.
            this.value.onClickContinue(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private HearingTutorialViewModel value;

        public OnClickListenerImpl1 setValue(HearingTutorialViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to the model's skip handler; the binding attaches it to
            // tvSkipTutorial.
            this.value.onClickSkip(arg0);
        }
    }

    /**
     * Overwritten with 0x2 by invalidateAll in the constructor before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityHearingTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHearingTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and optionally attach it to the given parent.
        return DataBindingUtil.<ActivityHearingTutorialBinding>inflate(inflater, com.prirovia.R.layout.activity_hearing_tutorial, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHearingTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHearingTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without attaching to a parent, then validates the root through bind.
        return bind(inflater.inflate(com.prirovia.R.layout.activity_hearing_tutorial, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHearingTutorialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHearingTutorialBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view causes an exception that
        // names the tag it had.
        if (!"layout/activity_hearing_tutorial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHearingTutorialBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
