/*
 * Shows a single email field and validates it on submit. An empty or malformed address gets an
 * inline error and focus. Otherwise the form is popped off the back stack, the sign-in title is
 * restored and, if the device is online, a reset request goes through AuthenticationService.
 * Results appear as Snackbars on the host's login layout, because this fragment's own view is gone
 * by then.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.model.security.PasswordResetResponse;
import com.garvalia.brats.bus.app.rider.services.AuthenticationService;
import com.garvalia.brats.bus.app.rider.services.ValidatorService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Password reset form shown over LoginActivity. The context is that LoginActivity (set through
 * newInstance and again from the host when the view is created), because it is cast on submit.
 */
public class PasswordResetFragment extends Fragment {

    /**
     * Cast to LoginActivity on submit, so it must be that activity.
     */
    private Context context;

    public PasswordResetFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Replaces whatever newInstance set with the hosting activity.
        context = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_password_reset, container, false);

        final AutoCompleteTextView emailView = (AutoCompleteTextView) rootView.findViewById(R.id.email);

        final Button resetPasswordButton = (Button) rootView.findViewById(R.id.password_reset_button);
        resetPasswordButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String email = emailView.getText().toString();
                boolean cancel = false;
                View focusView = null;

                // Only the first failing rule sets an error: an empty field gets the required
                // message, and the format check is skipped.
                if ( TextUtils.isEmpty(email) ) {
                    emailView.setError(getString(R.string.error_field_required));
                    focusView = emailView;
                    cancel = true;
                } else if (! ValidatorService.isEmailValid(email) ) {
                    emailView.setError(getString(R.string.error_invalid_email));
                    focusView = emailView;
                    cancel = true;
                }

                if (cancel) {
                    // There was an error; don't attempt the reset and focus the first
                    // form field with an error.
                    focusView.requestFocus();
                } else {
                    ((LoginActivity)context).getSupportFragmentManager().popBackStackImmediate();
                    ((LoginActivity)context).setTitle(getString(R.string.action_sign_in));

                    // Looked up on the activity, not on this fragment, because the back stack has
                    // just been popped and the Snackbars need a view that stays on screen.
                    final LinearLayout loginLayout = ((LoginActivity)context).findViewById(R.id.login_top_layout);

                    // Offline, no request is made and the form is already closed, so the user has
                    // to reopen it to retry.
                    if (Utility.isOnline(context)) {
                        AuthenticationService.resetPassword(new Callback<PasswordResetResponse>() {
                            @Override
                            public void onResponse(Call<PasswordResetResponse> call, Response<PasswordResetResponse> response) {
                                // Any non-2xx HTTP status counts as failure and shows the same
                                // message as a network error in onFailure.
                                if (response.isSuccessful()) {
                                    Snackbar.make(loginLayout, R.string.reset_password_email_sent, Snackbar.LENGTH_LONG).show();
                                } else {
                                    Snackbar.make(loginLayout, R.string.reset_password_failed, Snackbar.LENGTH_LONG).show();
                                }
                            }
                            @Override
                            public void onFailure(Call<PasswordResetResponse> call, Throwable t) {
                                Snackbar.make(loginLayout, R.string.reset_password_failed, Snackbar.LENGTH_LONG).show();
                            }
                        }, email);
                    } else {
                        Snackbar.make(loginLayout, R.string.no_network, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Overwritten in onCreateView by getActivity, so the value set here only matters until the
     * view is created.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The context is held in a field, set again from the host activity in onCreateView. The
     * argument bundle stays empty.
     */
    public static PasswordResetFragment newInstance(Context context) {
        PasswordResetFragment passwordResetFragment = new PasswordResetFragment();
        passwordResetFragment.setContext(context);
        Bundle args = new Bundle();
        passwordResetFragment.setArguments(args);
        return passwordResetFragment;
    }
}
