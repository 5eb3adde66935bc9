package com.garvalia.brats.bus.app.rider.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.garvalia.brats.bus.app.rider.R;

/**
 * Hosts RegistrationFormFragment. The form goes on the back stack, because the form pops it before
 * showing the registration result.
 */
public class RegistrationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        setTitle(R.string.action_sign_up);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, RegistrationFormFragment.newInstance(this), "user_registration_form")
                    .addToBackStack(null)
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
        // The bottom entry is the form or the result: leaving it closes the screen.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
            setTitle(R.string.action_sign_up);
        } else {
            finish();
        }
    }
}
