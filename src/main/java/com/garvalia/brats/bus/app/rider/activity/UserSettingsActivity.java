/*
 * Runs the settings screen for the signed-in user: an option list whose entries each open a form
 * in content_frame, plus a sign-out entry. Opening a form hides the list and pushes a back-stack
 * entry. The system back key, the toolbar home button and UserProfileFragment after a successful
 * save all go through handleBackPressed. It pops the form and shows the list again, or leaves the
 * screen when no form is open.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.services.NetworkInterface;

/**
 * Settings of the signed-in user: the profile form, the password change and sign out. A chosen
 * option replaces the option list by its form in content_frame; back returns to the list.
 */
public class UserSettingsActivity extends SessionAwareActivity {

    private LinearLayout optionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_settings);
        optionList = (LinearLayout) findViewById(R.id.option_list);
        findViewById(R.id.update_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new fragment is built on each tap, and the tag names it in the fragment
                // manager.
                showOption(UserProfileFragment.newInstance(UserSettingsActivity.this), "user_profile");
            }
        });
        findViewById(R.id.update_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOption(UserChangePasswordFragment.newInstance(UserSettingsActivity.this), "change_password");
            }
        });
        findViewById(R.id.sign_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored token is cleared before signOut runs.
                NetworkInterface.getInstance().clearToken(getApplicationContext());
                signOut();
            }
        });
    }

    private void showOption(Fragment fragment, String tag) {
        // The list is hidden here and shown again only by handleBackPressed, so the two must stay
        // paired.
        optionList.setVisibility(View.GONE);
        // The four animations are enter, exit, pop-enter and pop-exit. addToBackStack makes this
        // replace undoable by a pop, which handleBackPressed relies on.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                        R.anim.slide_in_right, R.anim.slide_out_right)
                .replace(R.id.content_frame, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            handleBackPressed();
        }
        // Returns true for every item, so only home has an effect and no item reaches the default
        // handling.
        return true;
    }

    /**
     * Closes the open form and shows the option list again; with no form open, leaves the screen.
     */
    void handleBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() >= 1) {
            // The immediate pop finishes removing the form before the list is made visible again.
            fragmentManager.popBackStackImmediate();
            optionList.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }
}
