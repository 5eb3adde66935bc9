package com.garvalia.brats.bus.app.rider.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.garvalia.brats.bus.app.rider.R;

/**
 * Hosts LoginFragment. The intent's TARGET_ACTIVITY extra (a Class) stays on this activity's
 * intent, where LoginFragment reads it after a sign-in.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(R.string.action_sign_in);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, LoginFragment.newInstance(this), "login")
                    .commit();
        }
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
        return true;
    }

    private void handleBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() >= 1) {
            // Back from the password reset form returns to the login form.
            fragmentManager.popBackStackImmediate();
            setTitle(R.string.action_sign_in);
        } else {
            finish();
        }
    }
}
