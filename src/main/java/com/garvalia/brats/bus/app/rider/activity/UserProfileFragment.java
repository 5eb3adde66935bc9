/*
 * Shows and edits the signed-in user's profile inside UserSettingsActivity. When the view is
 * created, it checks connectivity, hides the form behind a progress bar and asks
 * AuthenticationService for the profile, and the answer fills the fields through showProfile. The
 * update button sends the field contents back the same way and, on success, asks the activity to
 * close the form. All messages go to a snackbar on the activity's own view. Each network callback
 * first checks that the fragment is still attached, because answers can arrive after the user has
 * left.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.adapter.GenderAdapter;
import com.garvalia.brats.bus.app.rider.model.security.UserProfileUpdateResponse;
import com.garvalia.brats.bus.app.rider.services.AuthenticationService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile form of the signed-in user, hosted by UserSettingsActivity: loads the profile, shows name,
 * phone, e-mail and gender, and saves them.
 */
public class UserProfileFragment extends Fragment {

    /**
     * Set only through setContext, which newInstance calls. The connectivity checks, gender
     * lookups and snackbars all read it, and two places cast it to UserSettingsActivity.
     */
    private Context context;

    private ProgressBar progressBar;

    /**
     * Holds the form, which showProgress always toggles opposite to progressBar.
     */
    private ScrollView contentView;

    private EditText nameView;

    private EditText phoneNoView;

    private EditText emailView;

    private Spinner genderSpinner;

    public UserProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_user_profile, container, false);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        contentView = (ScrollView) v.findViewById(R.id.content_layout);
        nameView = (EditText) v.findViewById(R.id.name);
        phoneNoView = (EditText) v.findViewById(R.id.phone_no);
        emailView = (EditText) v.findViewById(R.id.email);
        genderSpinner = (Spinner) v.findViewById(R.id.gender);
        Button updateButton = (Button) v.findViewById(R.id.update_profile_button);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateProfile();
            }
        });
        // The load starts only after every view is found, since showProgress and the callbacks use
        // them.
        loadProfile();
        return v;
    }

    private void loadProfile() {
        // When offline, no request is made and the form stays visible with empty fields.
        if (Utility.isOnline(context)) {
            showProgress(true);
            AuthenticationService.getUserProfile(new Callback<UserProfileUpdateResponse>() {
                @Override
                public void onResponse(Call<UserProfileUpdateResponse> call, Response<UserProfileUpdateResponse> response) {
                    // The answer can come after the fragment has been removed, in which case
                    // nothing on screen is touched.
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    showProgress(false);
                    if (response.isSuccessful()) {
                        showProfile(response.body().getData());
                    } else {
                        // A non-successful status and a transport failure end in the same message.
                        showMessage(R.string.account_load_profile_unsuccessful);
                    }
                }

                @Override
                public void onFailure(Call<UserProfileUpdateResponse> call, Throwable t) {
                    if (getActivity() != null && isAdded()) {
                        showProgress(false);
                        showMessage(R.string.account_load_profile_unsuccessful);
                    }
                }
            });
        } else {
            showMessage(R.string.no_network);
        }
    }

    private void showProfile(UserProfileUpdateResponse.UserProfile profile) {
        // The update sends one name, which the server keeps as the first name.
        nameView.setText(profile.getFirstName());
        phoneNoView.setText(profile.getPhoneNo());
        emailView.setText(profile.getEmail());
        // Without a gender, the spinner keeps whatever it had selected.
        if (profile.getGender() != null) {
            // The enum name is turned into the spinner's display text, and items are matched by
            // their text rather than by position, so the spinner's order does not matter; if two
            // items had the same label, the loop would leave the last one selected.
            String gender = GenderAdapter.getGenderString(context, profile.getGender().name());
            for (int i = 0; i < genderSpinner.getCount(); i++) {
                if (genderSpinner.getItemAtPosition(i).toString().equals(gender)) {
                    genderSpinner.setSelection(i);
                }
            }
        }
    }

    private void updateProfile() {
        // The request is built from the fields as they read at the moment of the click, and
        // GenderAdapter maps the selected label back to a Gender.
        if (Utility.isOnline(context)) {
            showProgress(true);
            AuthenticationService.updateUserProfile(new Callback<UserProfileUpdateResponse>() {
                @Override
                public void onResponse(Call<UserProfileUpdateResponse> call, Response<UserProfileUpdateResponse> response) {
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    showProgress(false);
                    // On success, the form is closed first. The message below still shows because
                    // showMessage goes through the stored context rather than the fragment, and
                    // the snackbar anchors to the activity's view.
                    if (response.isSuccessful()) {
                        ((UserSettingsActivity) context).handleBackPressed();
                    }
                    showMessage(response.isSuccessful() ? R.string.account_update_profile_successful
                            : R.string.account_update_profile_unsuccessful);
                }

                @Override
                public void onFailure(Call<UserProfileUpdateResponse> call, Throwable t) {
                    if (getActivity() != null && isAdded()) {
                        showProgress(false);
                        showMessage(R.string.account_update_profile_unsuccessful);
                    }
                }
            }, nameView.getText().toString(), phoneNoView.getText().toString(), emailView.getText().toString(),
                    GenderAdapter.getGender(context, (String) genderSpinner.getSelectedItem()));
        } else {
            showMessage(R.string.no_network);
        }
    }

    private void showMessage(int message) {
        // Anchored to the activity's root view, so a message stays visible after this fragment is
        // popped.
        Snackbar.make(((UserSettingsActivity) context).findViewById(R.id.user_settings_activity_view), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * True shows only the progress bar and false only the form; the two are never visible
     * together.
     */
    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        contentView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The context is set here before the fragment is returned, so the fragment is meant to be
     * created through this method rather than the empty constructor. The arguments bundle carries
     * nothing.
     */
    public static UserProfileFragment newInstance(Context context) {
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setContext(context);
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
