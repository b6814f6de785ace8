/*
 * Connects Android data-binding lookups to this app's layouts and variable names. getDataBinder
 * takes a layout resource id and returns the generated binding class for that layout, by calling
 * the binding class's static bind with the given view and component. getLayoutId turns a root-view
 * tag such as "layout/activity_home_0" into the same kind of R.layout id that getDataBinder
 * switches on, so its result can be passed straight to getDataBinder. convertBrIdToString maps a
 * small integer variable id to its name through a fixed array. The only shared state is that
 * static array, which is held in a nested class.
 */
package android.databinding;

import android.view.View;

import com.prirovia.R;
import com.prirovia.databinding.ActivityAboutUsBinding;
import com.prirovia.databinding.ActivityPriroviaGaiaExampleBinding;
import com.prirovia.databinding.ActivityChangePasswordBinding;
import com.prirovia.databinding.ActivityCongratulationsBinding;
import com.prirovia.databinding.ActivityConnectionTroubleshootBinding;
import com.prirovia.databinding.ActivityExperienceBinding;
import com.prirovia.databinding.ActivityFeedbackBinding;
import com.prirovia.databinding.ActivityHeadphoneSettingsBinding;
import com.prirovia.databinding.ActivityHearingProfilesBinding;
import com.prirovia.databinding.ActivityHearingTutorialBinding;
import com.prirovia.databinding.ActivityHomeBinding;
import com.prirovia.databinding.ActivityListOfHearingProfilesBinding;
import com.prirovia.databinding.ActivityLoginBinding;
import com.prirovia.databinding.ActivityMyDetailsBinding;
import com.prirovia.databinding.ActivityOtherProfilesBinding;
import com.prirovia.databinding.ActivityRecyclerBinding;
import com.prirovia.databinding.ActivityScanAndConnectBinding;
import com.prirovia.databinding.ActivitySettingsBinding;
import com.prirovia.databinding.ActivitySignupBinding;
import com.prirovia.databinding.ActivitySlidingHomeBinding;
import com.prirovia.databinding.ActivitySplashBinding;
import com.prirovia.databinding.ActivityTestSelectionBinding;
import com.prirovia.databinding.ActivityUpgradeBinding;
import com.prirovia.databinding.ActivityWebviewBinding;
import com.prirovia.databinding.FragmentContainerBinding;
import com.prirovia.databinding.FragmentTestIntro2Binding;
import com.prirovia.databinding.FragmentTestIntro3Binding;
import com.prirovia.databinding.FragmentTestIntro4Binding;
import com.prirovia.databinding.FragmentTestIntroBinding;
import com.prirovia.databinding.FragmentTroubleshootAConnectionBinding;
import com.prirovia.databinding.FragmentTurnBluetoothOnBinding;
import com.prirovia.databinding.FragmentTurnHeadphoneOnBinding;
import com.prirovia.databinding.FragmentUpgradeOffCompleteBinding;

/**
 * Holds no instance fields, so each call depends only on its arguments and one instance can answer
 * any number of lookups.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 23;
  public DataBinderMapper() {
  }
  /**
   * Each layout id leads to exactly one binding class. Example: R.layout.activity_home reaches
   * ActivityHomeBinding.bind(view, bindingComponent). The view is expected to be the root inflated
   * from that same layout, since each bind call is matched to its layout by id alone.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java needs switch labels that are constant expressions and distinct. Two layouts sharing an
    // id would therefore fail to compile rather than silently pick one binding.
    switch(layoutId) {
      case R.layout.activity_about_us:
        return ActivityAboutUsBinding.bind(view, bindingComponent);
      case R.layout.activity_prirovia_gaia_example:
        return ActivityPriroviaGaiaExampleBinding.bind(view, bindingComponent);
      case R.layout.activity_change_password:
        return ActivityChangePasswordBinding.bind(view, bindingComponent);
      case R.layout.activity_congratulations:
        return ActivityCongratulationsBinding.bind(view, bindingComponent);
      case R.layout.activity_connection_troubleshoot:
        return ActivityConnectionTroubleshootBinding.bind(view, bindingComponent);
      case R.layout.activity_experience:
        return ActivityExperienceBinding.bind(view, bindingComponent);
      case R.layout.activity_feedback:
        return ActivityFeedbackBinding.bind(view, bindingComponent);
      case R.layout.activity_headphone_settings:
        return ActivityHeadphoneSettingsBinding.bind(view, bindingComponent);
      case R.layout.activity_hearing_profiles:
        return ActivityHearingProfilesBinding.bind(view, bindingComponent);
      case R.layout.activity_hearing_tutorial:
        return ActivityHearingTutorialBinding.bind(view, bindingComponent);
      case R.layout.activity_home:
        return ActivityHomeBinding.bind(view, bindingComponent);
      case R.layout.activity_list_of_hearing_profiles:
        return ActivityListOfHearingProfilesBinding.bind(view, bindingComponent);
      case R.layout.activity_login:
        return ActivityLoginBinding.bind(view, bindingComponent);
      case R.layout.activity_my_details:
        return ActivityMyDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_other_profiles:
        return ActivityOtherProfilesBinding.bind(view, bindingComponent);
      case R.layout.activity_recycler:
        return ActivityRecyclerBinding.bind(view, bindingComponent);
      case R.layout.activity_scan_and_connect:
        return ActivityScanAndConnectBinding.bind(view, bindingComponent);
      case R.layout.activity_settings:
        return ActivitySettingsBinding.bind(view, bindingComponent);
      case R.layout.activity_signup:
        return ActivitySignupBinding.bind(view, bindingComponent);
      case R.layout.activity_sliding_home:
        return ActivitySlidingHomeBinding.bind(view, bindingComponent);
      case R.layout.activity_splash:
        return ActivitySplashBinding.bind(view, bindingComponent);
      case R.layout.activity_test_selection:
        return ActivityTestSelectionBinding.bind(view, bindingComponent);
      case R.layout.activity_upgrade:
        return ActivityUpgradeBinding.bind(view, bindingComponent);
      case R.layout.activity_webview:
        return ActivityWebviewBinding.bind(view, bindingComponent);
      case R.layout.fragment_container:
        return FragmentContainerBinding.bind(view, bindingComponent);
      case R.layout.fragment_test_intro:
        return FragmentTestIntroBinding.bind(view, bindingComponent);
      case R.layout.fragment_test_intro2:
        return FragmentTestIntro2Binding.bind(view, bindingComponent);
      case R.layout.fragment_test_intro3:
        return FragmentTestIntro3Binding.bind(view, bindingComponent);
      case R.layout.fragment_test_intro4:
        return FragmentTestIntro4Binding.bind(view, bindingComponent);
      case R.layout.fragment_troubleshoot_a_connection:
        return FragmentTroubleshootAConnectionBinding.bind(view, bindingComponent);
      case R.layout.fragment_turn_bluetooth_on:
        return FragmentTurnBluetoothOnBinding.bind(view, bindingComponent);
      case R.layout.fragment_turn_headphone_on:
        return FragmentTurnHeadphoneOnBinding.bind(view, bindingComponent);
      case R.layout.fragment_upgrade_off_complete:
        return FragmentUpgradeOffCompleteBinding.bind(view, bindingComponent);
    }
    // Any id not listed above, including 0 from a failed getLayoutId lookup, ends here. Callers
    // must treat null as "this layout has no binding", not as an error thrown by bind.
    return null;
  }
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }
  /**
   * Tags take the form "layout/<layout name>_0". A null tag is handled before hashCode is called,
   * which would otherwise throw, and it maps to 0 just like an unknown tag.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The switch on String.hashCode narrows the tag to at most one candidate in constant time. The
    // equals check in each case then confirms the match, because different strings can share a
    // hash. Example: "layout/activity_home_1" may not collide with any case, and even if it did,
    // equals would reject it, so it falls through to 0.
    final int code = tag.hashCode();
    switch(code) {
      // Cases are sorted by ascending hash value for readability only. Switch semantics do not
      // depend on case order, so a new layout's case can go anywhere, provided its hash differs
      // from every existing label.
      case -1740343134: {
        if(tag.equals("layout/activity_upgrade_0")) {
          return R.layout.activity_upgrade;
        }
        // A hash hit whose text differs breaks out to the shared not-found return rather than
        // trying other cases. No two tags here share a hash, so one candidate per hash is enough.
        break;
      }
      case -1697258416: {
        if(tag.equals("layout/activity_change_password_0")) {
          return R.layout.activity_change_password;
        }
        break;
      }
      case -1674682555: {
        if(tag.equals("layout/activity_hearing_tutorial_0")) {
          return R.layout.activity_hearing_tutorial;
        }
        break;
      }
      case -1472581575: {
        if(tag.equals("layout/fragment_turn_headphone_on_0")) {
          return R.layout.fragment_turn_headphone_on;
        }
        break;
      }
      case -1337679701: {
        if(tag.equals("layout/activity_my_details_0")) {
          return R.layout.activity_my_details;
        }
        break;
      }
      case -1298662234: {
        if(tag.equals("layout/activity_experience_0")) {
          return R.layout.activity_experience;
        }
        break;
      }
      case -605400244: {
        if(tag.equals("layout/activity_sliding_home_0")) {
          return R.layout.activity_sliding_home;
        }
        break;
      }
      case -520053672: {
        if(tag.equals("layout/activity_list_of_hearing_profiles_0")) {
          return R.layout.activity_list_of_hearing_profiles;
        }
        break;
      }
      case -474702252: {
        if(tag.equals("layout/activity_signup_0")) {
          return R.layout.activity_signup;
        }
        break;
      }
      case -415786017: {
        if(tag.equals("layout/activity_settings_0")) {
          return R.layout.activity_settings;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      case -134185419: {
        if(tag.equals("layout/activity_other_profiles_0")) {
          return R.layout.activity_other_profiles;
        }
        break;
      }
      case 186591483: {
        if(tag.equals("layout/activity_recycler_0")) {
          return R.layout.activity_recycler;
        }
        break;
      }
      case 238844609: {
        if(tag.equals("layout/activity_feedback_0")) {
          return R.layout.activity_feedback;
        }
        break;
      }
      case 293647131: {
        if(tag.equals("layout/activity_home_0")) {
          return R.layout.activity_home;
        }
        break;
      }
      case 435607527: {
        if(tag.equals("layout/fragment_upgrade_off_complete_0")) {
          return R.layout.fragment_upgrade_off_complete;
        }
        break;
      }
      case 462286033: {
        if(tag.equals("layout/activity_hearing_profiles_0")) {
          return R.layout.activity_hearing_profiles;
        }
        break;
      }
      case 514223984: {
        if(tag.equals("layout/activity_headphone_settings_0")) {
          return R.layout.activity_headphone_settings;
        }
        break;
      }
      case 601664730: {
        if(tag.equals("layout/fragment_test_intro_0")) {
          return R.layout.fragment_test_intro;
        }
        break;
      }
      case 621025864: {
        if(tag.equals("layout/fragment_container_0")) {
          return R.layout.fragment_container;
        }
        break;
      }
      case 734290202: {
        if(tag.equals("layout/fragment_troubleshoot_a_connection_0")) {
          return R.layout.fragment_troubleshoot_a_connection;
        }
        break;
      }
      case 854261017: {
        if(tag.equals("layout/fragment_turn_bluetooth_on_0")) {
          return R.layout.fragment_turn_bluetooth_on;
        }
        break;
      }
      case 1018757388: {
        if(tag.equals("layout/activity_about_us_0")) {
          return R.layout.activity_about_us;
        }
        break;
      }
      case 1178660507: {
        if(tag.equals("layout/activity_test_selection_0")) {
          return R.layout.activity_test_selection;
        }
        break;
      }
      case 1223038783: {
        if(tag.equals("layout/activity_webview_0")) {
          return R.layout.activity_webview;
        }
        break;
      }
      // These three tags differ only in the digit two characters before the end. Raising that
      // digit by one changes the hash by 31 squared, which is 961. That is why 1471695706,
      // 1471696667 and 1471697628 are exactly 961 apart.
      case 1471695706: {
        if(tag.equals("layout/fragment_test_intro2_0")) {
          return R.layout.fragment_test_intro2;
        }
        break;
      }
      case 1471696667: {
        if(tag.equals("layout/fragment_test_intro3_0")) {
          return R.layout.fragment_test_intro3;
        }
        break;
      }
      case 1471697628: {
        if(tag.equals("layout/fragment_test_intro4_0")) {
          return R.layout.fragment_test_intro4;
        }
        break;
      }
      case 1573928931: {
        if(tag.equals("layout/activity_splash_0")) {
          return R.layout.activity_splash;
        }
        break;
      }
      case 1850754205: {
        if(tag.equals("layout/activity_prirovia_gaia_example_0")) {
          return R.layout.activity_prirovia_gaia_example;
        }
        break;
      }
      case 1947193243: {
        if(tag.equals("layout/activity_congratulations_0")) {
          return R.layout.activity_congratulations;
        }
        break;
      }
      case 2055640380: {
        if(tag.equals("layout/activity_scan_and_connect_0")) {
          return R.layout.activity_scan_and_connect;
        }
        break;
      }
      case 2138356111: {
        if(tag.equals("layout/activity_connection_troubleshoot_0")) {
          return R.layout.activity_connection_troubleshoot;
        }
        break;
      }
    }
    // Zero means not found. Android resource ids are never 0, so the value cannot be confused with
    // a real layout, and it leads getDataBinder to its null branch.
    return 0;
  }
  /**
   * Returns the name stored at position localId. Example: 0 gives "_all" and 5 gives "model". The
   * array has 14 entries, so 14 or any negative id gives null instead of throwing
   * ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int localId) {
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }
    /**
     * Keeping the array in a nested static class means it is built only when convertBrIdToString
     * first touches it, following Java's lazy class initialisation. It is not built when the
     * mapper is constructed or used only for layouts.
     */
    private static class InnerBrLookup {
    /**
     * An entry's position is its id, so inserting or reordering names shifts every later id.
     * Entries follow plain character-code order: uppercase sorts before lowercase, which places
     * "testSelectionmodel" before "testintro4model". Lookup is case-sensitive, so "viewModel" (12)
     * and "viewmodel" (13) are separate variables.
     */
    static String[] sKeys = {"_all"
      ,"handler"
      ,"hearingprofilesmodel"
      ,"homemodel"
      ,"loginmodel"
      ,"model"
      ,"mydetailsmodel"
      ,"settingsmodel"
      ,"signupmodel"
      ,"testSelectionmodel"
      ,"testintro4model"
      ,"testintromodel"
      ,"viewModel"
      ,"viewmodel"};
  }
}
