/*
 * Lists profiles from DatabaseOperations in a RecyclerView. Each database callback is turned into
 * a message handled on the main thread, and that handler alone changes dataList and notifies the
 * adapter. The adapter is created with dataList itself, so changes to that list are what the rows
 * show. onAddClick builds a sample profile and inserts it, and onShowClick loads every profile,
 * which replaces the list.
 */
package com.prirovia.activities;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.adapters.ProfileRecyclerAdapter;
import com.prirovia.animator.CustomItemAnimator;
import com.prirovia.databinding.ActivityOtherProfilesBinding;
import com.prirovia.util.RecyclerViewItemClickListner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Profile list screen. Database callbacks post their result in a message, and the handler applies
 * the change to the list.
 */
public class OtherUserProfilesActivity extends AppCompatActivity implements RecyclerViewItemClickListner.OnItemClickListener, DatabaseOperations.DataListenerProfile {

    /* ------- Variable Declaration start ---------*/
    ActivityOtherProfilesBinding profilesBinding;
    /**
     * These message codes select the branch in handleMessage. UPDATE_UI only rebinds, while the
     * other three also change dataList using the profile in msg.obj.
     */
    private final int UPDATE_UI = 1;
    private final int PROFILE_ADDED = 2;
    private final int PROFILE_DELETED = 3;
    private final int PROFILE_UPDATED = 4;
    ProfileRecyclerAdapter adapter;
    ProgressDialog progressDialog;
    ArrayList<UserProfilesDO> dataList = new ArrayList<>();
    /**
     * Both indexes hold the last position found by indexOf, and both start at -1.
     */
    int deleteIndex = -1, updateIndex = -1;
    /* ------- Variable Declaration end ---------*/

    /* ------- Handler method  Start ---------*/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_UI)
                showUpdatedUI();
            else if (msg.what == PROFILE_ADDED) {
                // Each message carries its own profile, so callbacks arriving together lose none.
                dataList.add((UserProfilesDO) msg.obj);
                // The whole list is refreshed, not just the appended row.
                adapter.notifyDataSetChanged();
            } else if (msg.what == PROFILE_DELETED) {
                // The row is found by the profile the message carries; a profile no longer in the
                // list (-1) skips the removal, but the list is still refreshed below.
                deleteIndex = dataList.indexOf(msg.obj);
                // indexOf returns either -1 or a valid position, so this check only skips profiles
                // that are not in the list.
                if (deleteIndex >= 0 && deleteIndex < dataList.size()) {
                    dataList.remove(deleteIndex);
                    adapter.notifyItemRemoved(deleteIndex);
                }
                showUpdatedUI();
            } else if (msg.what == PROFILE_UPDATED) {
                // The match depends on UserProfilesDO's equals. The matching entry is replaced
                // with the object from the message.
                updateIndex = dataList.indexOf(msg.obj);
                if (updateIndex >= 0 && updateIndex < dataList.size()) {
                    dataList.set(updateIndex, (UserProfilesDO) msg.obj);
                    adapter.notifyItemChanged(updateIndex);
                }
                showUpdatedUI();
            }
        }
    };
    /* ------- Handler method  End ---------*/

    /* ------- act Life CycleMethod Start  ---------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profilesBinding = DataBindingUtil.setContentView(this, R.layout.activity_other_profiles);
        initComponents();
        // This first UPDATE_UI attaches the adapter while dataList is still empty.
        handler.sendEmptyMessage(UPDATE_UI);
    }
    /* ------- act Life CycleMethod End ---------*/

    /* ------- Screen Other methods Start  ---------*/
    public void initComponents() {
        progressDialog = new ProgressDialog(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        profilesBinding.list.setLayoutManager(linearLayoutManager);
        profilesBinding.list.setItemAnimator(new CustomItemAnimator());
        // Taps on rows go to onItemClick through this touch listener.
        profilesBinding.list.addOnItemTouchListener(new RecyclerViewItemClickListner(this, this));
    }

    public void showUpdatedUI() {
        // The first call creates the adapter with the shared dataList. Later calls hand over the
        // same list again and refresh every row.
        if (adapter == null) {
            adapter = new ProfileRecyclerAdapter(dataList, this);
            profilesBinding.list.setAdapter(adapter);
        } else {
            adapter.setListData(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    public void onAddClick(View view) {
        UserProfilesDO userProfilesDO = new UserProfilesDO();
        userProfilesDO.setUserId(IdentityManager.getDefaultIdentityManager().getCachedUserID());
        // The sample name and email are numbered by the next list size, so an empty list gives 1.
        userProfilesDO.setName("Alex Test " + (dataList.size() + 1));
        userProfilesDO.set_birthdate("01/05/1991");
        userProfilesDO.set_gender("Female");
        userProfilesDO.setCreated_at(System.currentTimeMillis());
        userProfilesDO.setIs_default(0);
        // The id is a random UUID in upper case.
        userProfilesDO.setId(UUID.randomUUID().toString().toUpperCase());
        userProfilesDO.setEmail("alex"+(dataList.size() + 1)+"@test.example");
        // An even next count switches the sample to Male with the other birthdate. With an empty
        // list the count is 1, so the sample stays Female. With one profile the count is 2, so it
        // becomes Male.
        if ((dataList.size() + 1) % 2 == 0) {
            userProfilesDO.set_gender("Male");
            userProfilesDO.set_birthdate("06/07/1993");
        }
        DatabaseOperations.insertProfileData(this, userProfilesDO, this);
    }

    public void onShowClick(View view) {
        DatabaseOperations.loadProfile(this, this,false);
    }

    public void deleteProfile(UserProfilesDO userProfilesDO, int pos) {
        // The row is looked up again when the result arrives, so deletes may overlap.
        DatabaseOperations.deleteProfile(this, userProfilesDO, this);
    }

    public void updateProfile(UserProfilesDO userProfilesDO, int pos) {
        // The suffix is added to the object passed in before the save, and the handler later
        // matches that profile's row again.
        userProfilesDO.setName(userProfilesDO.getName()+"Updated");
        DatabaseOperations.updateProfileData(this, userProfilesDO, this);
    }
    /* ------- Screen Other methods End  ---------*/

    /* ------- implemented Interface methods  ---------*/
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onProfileLoadSuccess(UserProfilesDO userProfilesDO) {

    }

    @Override
    public void onAllProfileLoadSuccess(List<UserProfilesDO> userProfilesDO) {
        // The loaded list replaces the current one completely rather than merging with it, on the
        // main thread, where the list reads it.
        runOnUiThread(() -> {
            // Clearing and then adding everything replaces the list, so profiles loaded earlier
            // cannot appear twice.
            dataList.clear();
            dataList.addAll(userProfilesDO);
            handler.sendEmptyMessage(UPDATE_UI);
        });
    }

    @Override
    public void onProfileLoadError(String error) {

    }

    @Override
    public void onProfileAddSuccess(UserProfilesDO userProfile) {
        // The profile travels in msg.obj, and sendToTarget queues the message on the handler's
        // thread.
        handler.obtainMessage(PROFILE_ADDED, userProfile).sendToTarget();
    }

    @Override
    public void onProfileUpdateSuccess(UserProfilesDO userProfiles) {
        handler.obtainMessage(PROFILE_UPDATED, userProfiles).sendToTarget();
    }

    @Override
    public void onProfileUpdateError(String error) {

    }

    @Override
    public void onProfileDeleteSuccess(UserProfilesDO userProfile) {
        handler.obtainMessage(PROFILE_DELETED, userProfile).sendToTarget();
    }
}
