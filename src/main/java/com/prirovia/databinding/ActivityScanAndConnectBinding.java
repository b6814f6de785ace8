/*
 * Binds the views of the scan-and-connect layout to typed fields and connects the restart-search
 * button's click to a ScanAndConnectViewModel. The constructor collects the inflated view tree
 * into an array by index and casts each slot to its field. It then marks every binding dirty so
 * the first executeBindings pass runs. Setting the view model sets a dirty bit and requests a
 * rebind, and executeBindings reads and clears the flags under the object's lock before attaching
 * or clearing the click listener. Every static inflate and bind path ends in the constructor, and
 * bind rejects any root view whose tag does not name this layout.
 */
package com.prirovia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirovia.BR;
import com.prirovia.R;
import com.prirovia.viewmodel.ScanAndConnectViewModel;
import com.prirovia.widget.CustomButton;
import com.prirovia.widget.CustomTextView;
import com.suke.widget.SwitchButton;

public class ActivityScanAndConnectBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to the bindings-array slot where mapBindings stores that view. Slots 0 and 1
    // are not listed here; the constructor reads them and then clears their tags.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.toolbar_title, 3);
    sViewsWithIds.put(R.id.rl_root, 4);
    sViewsWithIds.put(R.id.rl_bottomview, 5);
    sViewsWithIds.put(R.id.tv_name, 6);
    sViewsWithIds.put(R.id.rl_test2, 7);
    sViewsWithIds.put(R.id.tv_title_test2, 8);
    sViewsWithIds.put(R.id.s_turn_on_off_bluetooth, 9);
    sViewsWithIds.put(R.id.tv_create_account, 10);
    sViewsWithIds.put(R.id.ll_power_on_turn_on, 11);
    sViewsWithIds.put(R.id.iv_shutdown, 12);
    sViewsWithIds.put(R.id.iv_bluetooth, 13);
    sViewsWithIds.put(R.id.tv_search_connection, 14);
    sViewsWithIds.put(R.id.tv_search_error, 15);
    sViewsWithIds.put(R.id.rv_scan_devices, 16);
  }

  // views
  @NonNull
  public final CustomButton btnRestartSearch;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivShutdown;

  @NonNull
  public final LinearLayout llPowerOnTurnOn;

  /**
   * Layout root, held in slot 0 and kept private because only its tag is touched.
   */
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  public final LinearLayout rlBottomview;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTest2;

  @NonNull
  public final RecyclerView rvScanDevices;

  @NonNull
  public final SwitchButton sTurnOnOffBluetooth;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView toolbarTitle;

  @NonNull
  public final CustomTextView tvCreateAccount;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvSearchConnection;

  @NonNull
  public final CustomTextView tvSearchError;

  @NonNull
  public final CustomTextView tvTitleTest2;
  // variables
  @Nullable
  private ScanAndConnectViewModel mViewmodel;
  // listeners
  private OnClickListenerImpl mOnRestartSearchClickListener;
  // runtime
  private long mDirtyFlags = -1L;

  public ActivityScanAndConnectBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array size of 17 gives slots 0 to 16, and 16 is the highest index used in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
    this.btnRestartSearch = (CustomButton) bindings[1];
    this.btnRestartSearch.setTag(null);
    this.ivBluetooth = (ImageView) bindings[13];
    this.ivShutdown = (ImageView) bindings[12];
    this.llPowerOnTurnOn = (LinearLayout) bindings[11];
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rlBottomview = (LinearLayout) bindings[5];
    this.rlRoot = (RelativeLayout) bindings[4];
    this.rlTest2 = (RelativeLayout) bindings[7];
    this.rvScanDevices = (RecyclerView) bindings[16];
    this.sTurnOnOffBluetooth = (SwitchButton) bindings[9];
    this.toolbar = (Toolbar) bindings[2];
    this.toolbarTitle = (CustomTextView) bindings[3];
    this.tvCreateAccount = (CustomTextView) bindings[10];
    this.tvName = (CustomTextView) bindings[6];
    this.tvSearchConnection = (CustomTextView) bindings[14];
    this.tvSearchError = (CustomTextView) bindings[15];
    this.tvTitleTest2 = (CustomTextView) bindings[8];
    setRootTag(root);
    // Sets bit 0x2, which executeBindings' 0x3 mask catches. The first pass therefore sets the
    // button's listener, or null when no view model is set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns instead of ORing, so a pending 0x1 bit is overwritten. Nothing is lost,
        // because both bits fall under the same 0x3 test.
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
    // Only the viewmodel id is accepted; any other id returns false. An object of the wrong type
    // for this id fails the cast.
    if (BR.viewmodel == variableId) {
      setViewmodel((ScanAndConnectViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewmodel(@Nullable ScanAndConnectViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // The bit is set before the rebind request, so the scheduled pass sees the new view model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Nullable
  public ScanAndConnectViewModel getViewmodel() {
    return mViewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers zero observed fields, so no field change ever needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setViewmodel call during this pass sets its bit
    // again and triggers another pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener androidViewViewOnClickListener = null;
    com.prirovia.viewmodel.ScanAndConnectViewModel viewmodel = mViewmodel;

    // One listener object is reused across passes and its target view model is swapped on each
    // change.
    if ((dirtyFlags & 0x3L) != 0 && viewmodel != null) {
      if (mOnRestartSearchClickListener == null) {
        mOnRestartSearchClickListener = new OnClickListenerImpl();
      }
      androidViewViewOnClickListener = mOnRestartSearchClickListener.setValue(viewmodel);
    }

    // If the flags are dirty while the view model is null, the listener stays null and the
    // button's click handler is removed.
    if ((dirtyFlags & 0x3L) != 0) {
      this.btnRestartSearch.setOnClickListener(androidViewViewOnClickListener);
    }
  }

  @NonNull
  public static ActivityScanAndConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanAndConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityScanAndConnectBinding>inflate(inflater, R.layout.activity_scan_and_connect, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityScanAndConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanAndConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is inflated without a parent, so it goes straight to bind and must carry this
    // layout's tag.
    return bind(inflater.inflate(R.layout.activity_scan_and_connect, null, false), bindingComponent);
  }

  @NonNull
  public static ActivityScanAndConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanAndConnectBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The tag identifies which layout the view was inflated from. For example, a view from another
    // layout carries a different string and is rejected here before any casts can fail.
    if (!"layout/activity_scan_and_connect_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityScanAndConnectBinding(bindingComponent, view);
  }
  /**
   * Forwards button clicks to one view model. setValue returns null for a null view model, so the
   * caller installs no listener instead of one whose onClick would dereference null.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private ScanAndConnectViewModel value;
    public OnClickListenerImpl setValue(ScanAndConnectViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view through to the view model's onRestartSearchClick.
      this.value.onRestartSearchClick(arg0); 
    }
  }
}
