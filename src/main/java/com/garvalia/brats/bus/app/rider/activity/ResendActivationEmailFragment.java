package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.model.security.Error;
import com.garvalia.brats.bus.app.rider.model.security.UserRegistrationResponse;
import com.garvalia.brats.bus.app.rider.services.AuthenticationService;
import com.garvalia.brats.bus.app.rider.services.ValidatorService;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for requesting a new activation email. Like the registration form, it relies on its
 * context, the host activity, being a RegistrationActivity.
 */
public class ResendActivationEmailFragment extends Fragment {
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_resend_activation_email, container, false);

        // Set up the resend activation email form.
        final AutoCompleteTextView emailText = (AutoCompleteTextView) rootView.findViewById(R.id.email);

        Button resendActivationEmailButton = (Button) rootView.findViewById(R.id.resend_activation_email_button);
        resendActivationEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Store values at the time of the resend attempt.
                String email = emailText.getText().toString();

                // cancel and focusView are always set together, so focusView is non-null whenever
                // cancel is true.
                boolean cancel = false;
                View focusView = null;

                // Check for a valid email.
                if (TextUtils.isEmpty(email)) {
                    emailText.setError(getString(R.string.error_field_required));
                    focusView = emailText;
                    cancel = true;
                } else if (!ValidatorService.isEmailValid(email)) {
                    emailText.setError(getString(R.string.error_invalid_email));
                    focusView = emailText;
                    cancel = true;
                }

                if (cancel) {
                    // There was an error; don't attempt the resend and focus the
                    // form field with an error.
                    focusView.requestFocus();
                } else {
                    ((RegistrationActivity)context).getSupportFragmentManager().popBackStackImmediate();
                    ((RegistrationActivity)context).setTitle(getString(R.string.action_sign_up));
                    // This screen is popped and the title reset before the request is sent. The
                    // outcome is therefore shown on the registration layout, looked up from the
                    // activity, because this fragment's view is being removed. The final local
                    // lets the callback capture it.
                    final RelativeLayout registrationView = (RelativeLayout) ((RegistrationActivity) context).findViewById(R.id.registration_form_layout);

                    if (Utility.isOnline(context)) {
                        Callback<UserRegistrationResponse> callback = new Callback<UserRegistrationResponse>() {
                            @Override
                            public void onResponse(Call<UserRegistrationResponse> call, Response<UserRegistrationResponse> response) {
                                // These callbacks do no lifecycle check. They only post snackbars
                                // on the captured layout.
                                if (response.isSuccessful()) {
                                    Snackbar.make(registrationView, R.string.resend_activation_email_success, Snackbar.LENGTH_LONG).show();
                                } else {
                                    // A 400 body is parsed as Error and its first message is used.
                                    // A parse failure, a missing error object or an empty list falls
                                    // back to the generic failure text, read from the activity since
                                    // this fragment has been popped.
                                    if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                                        Gson gson = new GsonBuilder().create();
                                        Error mError = null;
                                        try {
                                            mError = gson.fromJson(response.errorBody().string(), Error.class);
                                        } catch (IOException | JsonParseException e) {
                                            // fall back to the default message below
                                        }

                                        String errMessage = (mError != null && mError.getError() != null && mError.getError().getErrors().length > 0)?
                                                mError.getError().getErrors()[0].getMessage() : context.getString(R.string.resend_activation_email_fail);
                                        Snackbar.make(registrationView, errMessage, Snackbar.LENGTH_LONG).show();
                                    } else {
                                        Snackbar.make(registrationView, R.string.resend_activation_email_fail, Snackbar.LENGTH_LONG).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<UserRegistrationResponse> call, Throwable t) {
                                Snackbar.make(registrationView, R.string.resend_activation_email_fail, Snackbar.LENGTH_LONG).show();
                            }
                        };

                        AuthenticationService.resendActivationEmail(callback, email);
                    } else {
                        Snackbar.make(registrationView, R.string.no_network, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });

        return rootView;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static ResendActivationEmailFragment newInstance(Context context) {
        ResendActivationEmailFragment f = new ResendActivationEmailFragment();
        f.setContext(context);
        // The arguments bundle is empty, so nothing survives through it. The context lives in the
        // field, set again from the host activity in onCreateView.
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }
}
