/*
 * Collects a rider's sign-up details, checks them locally, sends them to the registration service
 * and, on success, swaps itself for a result screen. onCreateView binds the form views and builds
 * the localized link to the resend-activation screen. onStart looks up the activity's snackbar
 * anchor and wires the sign-up button, whose handler validates the input and calls
 * performUserRegistration. That method hides the form behind the progress bar and, through a
 * Retrofit callback, either replaces the content frame with the result fragment or restores the
 * form and shows a snackbar. The shared context field must hold the RegistrationActivity before
 * onStart runs.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.adapter.GenderAdapter;
import com.garvalia.brats.bus.app.rider.model.security.Error;
import com.garvalia.brats.bus.app.rider.model.security.Gender;
import com.garvalia.brats.bus.app.rider.model.security.UserRegistrationResponse;
import com.garvalia.brats.bus.app.rider.services.AuthenticationService;
import com.garvalia.brats.bus.app.rider.services.ValidatorService;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration form screen. The context comes from newInstance and again from the host activity
 * when the view is created, and is cast to RegistrationActivity in several places, so it must be
 * that activity.
 */
public class RegistrationFormFragment extends Fragment {
    private EditText firstNameText;
    private EditText lastNameText;
    private Spinner genderSpinner;
    private EditText phoneNoText;
    private AutoCompleteTextView emailText;
    private EditText passwordText;
    private EditText confirmPasswordText;
    private Button signUpButton;
    private ProgressBar progressBar;
    private ScrollView scrollView;
    /**
     * Host activity, used for resources, the network check, fragment transactions and view lookups
     * outside this fragment's own layout; onCreateView overwrites it with getActivity().
     */
    private Context context;
    /**
     * Found in the activity rather than in this fragment's view and used as the anchor for every
     * snackbar; it stays null until onStart has run.
     */
    RelativeLayout formLayout;

    /**
     * No arguments are set, so the context lives only in the field, and a fragment rebuilt by the
     * system has a null context until onCreateView assigns it.
     */
    public static RegistrationFormFragment newInstance(Context context) {
        RegistrationFormFragment f = new RegistrationFormFragment();
        f.setContext(context);
        return f;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must be set before the resend link is built below, because that builder reads the locale
        // from the context and falls back to English when the context is null.
        context = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_registration_form, container, false);

        // Set up the registration form.
        scrollView = (ScrollView) rootView.findViewById(R.id.registration_form_scrollview);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        firstNameText = (EditText) rootView.findViewById(R.id.first_name);
        lastNameText = (EditText) rootView.findViewById(R.id.last_name);
        genderSpinner = (Spinner) rootView.findViewById(R.id.gender);
        phoneNoText = (EditText) rootView.findViewById(R.id.phone_no);
        emailText = (AutoCompleteTextView) rootView.findViewById(R.id.email);
        passwordText = (EditText) rootView.findViewById(R.id.password);
        confirmPasswordText = (EditText) rootView.findViewById(R.id.confirm_password);
        signUpButton = (Button) rootView.findViewById(R.id.sign_up_button);
        setupBottomResendActivationEmailView(rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Looked up again on each start through the activity; the cast fails if the host is any
        // other activity.
        formLayout = (RelativeLayout) ((RegistrationActivity)context).findViewById(R.id.registration_form_layout);

        // Each start sets a new listener, which replaces the previous one, so only one handler is
        // active.
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Store values at the time of the registration attempt.
                String firstName = firstNameText.getText().toString();
                String lastName = lastNameText.getText().toString();
                // The spinner's selected label is mapped back to a Gender through the adapter;
                // gender is the one value the checks below do not inspect.
                Gender gender = GenderAdapter.getGender(context, (String)genderSpinner.getSelectedItem());
                String phoneNo = phoneNoText.getText().toString();
                String email = emailText.getText().toString();
                String password = passwordText.getText().toString();
                String confirmPassword = confirmPasswordText.getText().toString();

                // Holds the single field to focus. The else-if chain stops at the first failing
                // check, so each click sets at most one error.
                View focusView = null;

                // Check for a first name.
                if (TextUtils.isEmpty(firstName)) {
                    firstNameText.setError(getString(R.string.error_field_required));
                    focusView = firstNameText;
                }
                // Check for a last name.
                else if (TextUtils.isEmpty(lastName)) {
                    lastNameText.setError(getString(R.string.error_field_required));
                    focusView = lastNameText;
                }
                // Check for a phone no.
                else if (TextUtils.isEmpty(phoneNo)) {
                    phoneNoText.setError(getString(R.string.error_field_required));
                    focusView = phoneNoText;
                }
                // Check for an email.
                else if (TextUtils.isEmpty(email)) {
                    emailText.setError(getString(R.string.error_field_required));
                    focusView = emailText;
                }
                // Check for a password.
                else if (TextUtils.isEmpty(password)) {
                    passwordText.setError(getString(R.string.error_field_required));
                    focusView = passwordText;
                }
                // Check for a confirm password.
                else if (TextUtils.isEmpty(confirmPassword)) {
                    confirmPasswordText.setError(getString(R.string.error_field_required));
                    focusView = confirmPasswordText;
                } else if (!ValidatorService.isEmailValid(email)) {
                    // Reached only when every field is filled. For example, email "abc" with an
                    // empty password reports the missing password first, and this error appears on
                    // a later click once the password is entered.
                    emailText.setError(getString(R.string.error_invalid_email));
                    focusView = emailText;
                } else if (!ValidatorService.isPasswordValid(password)) {
                    passwordText.setError(getString(R.string.error_invalid_password));
                    focusView = passwordText;
                } else if (!password.equals(confirmPassword)) {
                    // An exact, case-sensitive comparison, made only after the password has
                    // already passed ValidatorService.
                    confirmPasswordText.setError(getString(R.string.error_passwords_not_same));
                    focusView = confirmPasswordText;
                }

                if (focusView != null) {
                    // There was an error; don't attempt registration and focus the first
                    // form field with an error.
                    focusView.requestFocus();
                } else {
                    // Arguments here run first name, last name, email, phone, and the method
                    // reorders them for AuthenticationService, so keep both lists in step when
                    // adding a field.
                    performUserRegistration(firstName, lastName, email, phoneNo, gender, password);
                }
            }
        });
    }

    /**
     * Builds a two-part sentence in which only the second part is clickable and opens the
     * resend-activation screen. The string form of the locale selects Malay or Thai, and any other
     * locale, or a null context, gets English.
     */
    private void setupBottomResendActivationEmailView(View rootView) {
        SpannableStringBuilder t = new SpannableStringBuilder();
        if(context != null && Utility.getLocale(context).toString().equals("ms_MY")) {
            t.append("Tak dapat emel pengaktifan akaun? Sila tekan sini untuk ");
            t.append("menghantar semula emel pengaktifan akaun");
            // The span starts 40 characters before the end, which is exactly the length of the
            // second appended phrase, so only that phrase acts as the link.
            t.setSpan(new ClickableSpan() {
                          @Override
                          public void onClick(View widget) {
                              ((RegistrationActivity)context).setTitle(R.string.resend_activation_email);
                              ResendActivationEmailFragment resendActivationEmailFragment = ResendActivationEmailFragment.newInstance(context);
                              ((RegistrationActivity)context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right).replace(R.id.content_frame, resendActivationEmailFragment, "resend_activation_email").addToBackStack(null).commit();
                          }
                      }
                    , t.length() - 40, t.length(), 0);
        } else if(context != null && Utility.getLocale(context).toString().equals("th_TH")) {
            t.append("ไม่ได้รับอีเมลเปิดใช้งานบัญชี? คลิกที่นี่เพื่อ ");
            t.append("ส่งอีเมลเปิดใช้งานบัญชีอีกครั้ง");
            t.setSpan(new ClickableSpan() {
                          @Override
                          public void onClick(View widget) {
                              ((RegistrationActivity)context).setTitle(R.string.resend_activation_email);
                              ResendActivationEmailFragment resendActivationEmailFragment = ResendActivationEmailFragment.newInstance(context);
                              ((RegistrationActivity)context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right).replace(R.id.content_frame, resendActivationEmailFragment, "resend_activation_email").addToBackStack(null).commit();
                          }
                      }
                    , t.length() - 31, t.length(), 0);
        } else {
            t.append("Did not receive account activation email? Click here to ");
            t.append("resend account activation email");
            // Here the 31 characters before the end are exactly "resend account activation email",
            // so only that phrase is the link.
            t.setSpan(new ClickableSpan() {
                          @Override
                          public void onClick(View widget) {
                              ((RegistrationActivity)context).setTitle(R.string.resend_activation_email);
                              ResendActivationEmailFragment resendActivationEmailFragment = ResendActivationEmailFragment.newInstance(context);
                              ((RegistrationActivity)context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right).replace(R.id.content_frame, resendActivationEmailFragment, "resend_activation_email").addToBackStack(null).commit();
                          }
                      }
                    , t.length() - 31, t.length(), 0);
        }

        TextView resendActivationEmailText = (TextView) rootView.findViewById(R.id.resend_activation_email);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would not respond.
        resendActivationEmailText.setMovementMethod(LinkMovementMethod.getInstance());
        resendActivationEmailText.setText(t, TextView.BufferType.SPANNABLE);
    }

    private void performUserRegistration(String firstName, String lastName, String email, String phoneNo,
                                         Gender gender, String password) {
        // The form stays hidden until a failure path restores it; on success it is never shown
        // again because the fragment gets replaced.
        progressBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        // When offline, no request is made and the form comes back at once with a no-network
        // snackbar.
        if (Utility.isOnline(context)) {

            Callback<UserRegistrationResponse> callback = new Callback<UserRegistrationResponse>() {
                @Override
                public void onResponse(Call<UserRegistrationResponse> call, Response<UserRegistrationResponse> response) {
                    // A reply that arrives after the activity is gone or finishing is dropped
                    // without touching any view.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (response.isSuccessful()) {
                            UserRegistrationResponse urr = response.body();
                            // The phone and email shown on the result screen come from the
                            // response data, not from the typed values, so a successful reply must
                            // carry a body with data.
                            RegistrationResultFragment registrationResultFragment = RegistrationResultFragment.newInstance(context, urr.getData().getPhoneNo(), urr.getData().getEmail());

                            FragmentManager fm = ((RegistrationActivity) context).getSupportFragmentManager();
                            // The top back-stack entry is popped synchronously before the result
                            // screen is added. Back from the result therefore does not return to
                            // that entry, except after a reply that came once the state was saved,
                            // when no pop may run.
                            if (!fm.isStateSaved()) {
                                fm.popBackStackImmediate();
                            }
                            // commitAllowingStateLoss lets the swap go through even after the
                            // state has been saved, where a plain commit would throw.
                            fm.beginTransaction()
                                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right)
                                    .replace(R.id.content_frame, registrationResultFragment, "user_registration_result_fragment")
                                    .addToBackStack(null)
                                    .commitAllowingStateLoss();
                        } else {
                            // Brings the form back so the user can correct the input and try
                            // again.
                            progressBar.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);

                            // For a 400, the error body is parsed as Error and its first message
                            // is shown. A read or parse failure, a missing error object or an
                            // empty error list falls back to the generic message.
                            if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                                Gson gson = new GsonBuilder().create();
                                Error mError = null;
                                try {
                                    mError = gson.fromJson(response.errorBody().string(), Error.class);
                                } catch (IOException | JsonParseException e) {
                                    // fall back to the default message below
                                }

                                String errMessage = (mError != null && mError.getError() != null && mError.getError().getErrors().length > 0)?
                                        mError.getError().getErrors()[0].getMessage() : getString(R.string.error_user_registration);
                                Snackbar.make(formLayout, errMessage, Snackbar.LENGTH_LONG).show();
                            } else if (response.code() == 429) { // too many attempts
                                // HTTP 429 gets its own rate-limit message; every other non-2xx
                                // code apart from 400 falls through to the generic text.
                                Snackbar.make(formLayout, R.string.error_user_registration_too_many_attempts, Snackbar.LENGTH_LONG).show();
                            } else {
                                Snackbar.make(formLayout, R.string.error_user_registration, Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserRegistrationResponse> call, Throwable t) {
                    // Unlike onResponse, this guard also checks isAdded, so a failure that arrives
                    // after the fragment is detached leaves the views alone.
                    if (getActivity() != null && isAdded()) {
                        progressBar.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        Snackbar.make(formLayout, R.string.error_user_registration, Snackbar.LENGTH_LONG).show();
                    }
                }
            };

            // The call is asynchronous; the callback runs later and reaches the views through this
            // fragment's fields.
            AuthenticationService.registerUser(callback, email, phoneNo, firstName, lastName, gender, password);
        } else {
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            Snackbar.make(formLayout, R.string.no_network, Snackbar.LENGTH_LONG).show();
        }
    }
}
