package com.garvalia.brats.bus.app.rider.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.model.security.Error;
import com.garvalia.brats.bus.app.rider.model.security.SecurityToken;
import com.garvalia.brats.bus.app.rider.services.AuthenticationService;
import com.garvalia.brats.bus.app.rider.services.NetworkInterface;
import com.garvalia.brats.bus.app.rider.services.ValidatorService;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login form hosted by LoginActivity. Login success and the reset-password link cast context to
 * LoginActivity and use its content_frame, so this fragment needs that activity as host.
 */
public class LoginFragment extends Fragment {

    // UI references.
    private AutoCompleteTextView emailView;
    private EditText passwordView;
    private View loginFormView, progressView;
    private Button signInButton;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Set up the login form.
        emailView = view.findViewById(R.id.email);
        passwordView = view.findViewById(R.id.password);
        passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL is what arrives for the Enter key on a hardware keyboard. Returning
                // true consumes the event so it goes no further.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
        signInButton = view.findViewById(R.id.email_sign_in_button);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
        loginFormView = view.findViewById(R.id.login_form);
        progressView = view.findViewById(R.id.login_progress);
        return view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * context must be a LoginActivity. It is used for casts, fragment transactions, stored
     * credentials and the online check.
     */
    public static LoginFragment newInstance(Context context) {
        LoginFragment fragment = new LoginFragment();
        fragment.setContext(context);
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the view exists here. The link text is rebuilt and
        // replaced on every start.
        View view = getView();
        // Setup the password reset text
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Set proper message based on locale
        if(context != null && Utility.getLocale(context).toString().equals("ms_MY")) {
            stringBuilder.append("Terlupa kata laluan? Sila tekan sini untuk ");
            stringBuilder.append("reset kata laluan");
            final ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                    // Update title
                    ((LoginActivity)context).setTitle(R.string.reset_password);
                    // Show the password reset fragment
                    PasswordResetFragment passwordResetFragment = PasswordResetFragment.newInstance(context);
                    // Instantiate fragment transaction
                    ((LoginActivity)context).getSupportFragmentManager().beginTransaction()
                            // Set animations
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                                    R.anim.slide_in_right, R.anim.slide_out_right)
                            // Replace the fragment
                            .replace(R.id.content_frame, passwordResetFragment, "password_reset")
                            // Add it to backstack
                            .addToBackStack(null)
                            // Commit the transaction
                            .commit();
                }
            };
            // The span covers the text just appended. "reset kata laluan" is 17 chars, so it runs
            // from length-17 to length. Change the literal and the offset together.
            stringBuilder.setSpan(clickableSpan, (stringBuilder.length()-17) , stringBuilder.length(), 0);
            // Append the next text
            stringBuilder.append(" atau merujuk ke ");
            final ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                    Intent svcsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal-one.example/faq/frequently-asked-questions/"));
                    startActivity(svcsIntent);
                }
            };
            stringBuilder.append("FAQ");
            // Same pattern for "FAQ": 3 chars, so the span starts at length-3.
            stringBuilder.setSpan(clickableSpan2, (stringBuilder.length() - 3), stringBuilder.length(), 0);
            stringBuilder.append(" untuk bantuan");
        } else if(context != null && Utility.getLocale(context).toString().equals("th_TH")) {
            stringBuilder.append("ไม่สามารถเข้าสู่ระบบ? คลิกที่นี่เพื่อ ");
            stringBuilder.append("รีเซ็ตรหัสผ่าน");
            final ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                    // Update title
                    ((LoginActivity)context).setTitle(R.string.reset_password);
                    // Show the password reset fragment
                    PasswordResetFragment passwordResetFragment = PasswordResetFragment.newInstance(context);
                    // Instantiate fragment transaction
                    ((LoginActivity)context).getSupportFragmentManager().beginTransaction()
                            // Set animations
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                                    R.anim.slide_in_right, R.anim.slide_out_right)
                            // Replace the fragment
                            .replace(R.id.content_frame, passwordResetFragment, "password_reset")
                            // Add it to backstack
                            .addToBackStack(null)
                            // Commit the transaction
                            .commit();
                }
            };
            // "รีเซ็ตรหัสผ่าน" is 14 UTF-16 chars, counting the vowel and tone marks. That is why
            // the offset is 14 and not the number of visible letters.
            stringBuilder.setSpan(clickableSpan, (stringBuilder.length()-14) , stringBuilder.length(), 0);
            // Append the next text
            stringBuilder.append(" หรืออ้างถึง ");
            final ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                    // The Thai FAQ link goes to a different host from the Malay and English ones.
                    Intent svcsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal-two.example/faq/frequently-asked-questions/"));
                    startActivity(svcsIntent);
                }
            };
            stringBuilder.append("FAQ");
            stringBuilder.setSpan(clickableSpan2, (stringBuilder.length() - 3), stringBuilder.length(), 0);
            stringBuilder.append(" สำหรับข้อมูลเพิ่มเติม");
        } else {
            stringBuilder.append("Can't login? Click here to ");
            stringBuilder.append("reset password");
            final ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                    // Update title
                    ((LoginActivity)context).setTitle(R.string.reset_password);
                    // Show the password reset fragment
                    PasswordResetFragment passwordResetFragment = PasswordResetFragment.newInstance(context);
                    // Instantiate fragment transaction
                    ((LoginActivity)context).getSupportFragmentManager().beginTransaction()
                            // Set animations
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                                    R.anim.slide_in_right, R.anim.slide_out_right)
                            // Replace the fragment
                            .replace(R.id.content_frame, passwordResetFragment, "password_reset")
                            // Add it to backstack
                            .addToBackStack(null)
                            // Commit the transaction
                            .commit();
                }
            };
            // "reset password" is 14 chars (5 + 1 space + 8), hence length-14.
            stringBuilder.setSpan(clickableSpan, (stringBuilder.length()-14) , stringBuilder.length(), 0);
            // Append the next text
            stringBuilder.append(" or refer to ");
            final ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                    Intent svcsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal-one.example/faq/frequently-asked-questions/"));
                    startActivity(svcsIntent);
                }
            };
            stringBuilder.append("FAQ");
            stringBuilder.setSpan(clickableSpan2, (stringBuilder.length() - 3), stringBuilder.length(), 0);
            stringBuilder.append(" for more information");
        }
        // Set the text to the UI
        TextView passwordResetView = view.findViewById(R.id.password_reset);
        // Without LinkMovementMethod the ClickableSpans are drawn but do not react to taps.
        passwordResetView.setMovementMethod(LinkMovementMethod.getInstance());
        passwordResetView.setText(stringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Attempts to sign in the account specified by the login form.
     * If there are form errors (invalid email, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {
        // Reset errors.
        emailView.setError(null);
        passwordView.setError(null);

        // Store values at the time of the login attempt.
        String email = emailView.getText().toString();
        String password = passwordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check whether a password is entered
        // and whether this password is valid.
        if (TextUtils.isEmpty(password)) {
            passwordView.setError(getString(R.string.error_field_required));
            focusView = passwordView;
            cancel = true;
        } else if (!ValidatorService.isPasswordValid(password)) {
            passwordView.setError(getString(R.string.error_invalid_password));
            focusView = passwordView;
            cancel = true;
        }

        // Check whether an email is entered and whether it is a valid one
        if (TextUtils.isEmpty(email)) {
            // Email is checked after the password, so when both fail the focus ends on the email
            // field.
            emailView.setError(getString(R.string.error_field_required));
            focusView = emailView;
            cancel = true;
        } else if (!ValidatorService.isEmailValid(email)) {
            emailView.setError(getString(R.string.error_invalid_email));
            focusView = emailView;
            cancel = true;
        }

        // cancel is true only when one of the checks above also set focusView.
        if (cancel) {
            // set the focus to the requesting interface
            focusView.requestFocus();
        } else {
            performLogin(email, password);
        }
    }

    /**
     * Method that actually performs the login
     * @param email     the email address of the user
     * @param password  the password of this user
     */
    private void performLogin(final String email, final String password) {
        // Show a progress spinner, and kick off a background task to
        // perform the user login attempt.
        showProgress(true);
        // Store the reference to the top layout
        final LinearLayout loginLayout = ((LoginActivity)context).findViewById(R.id.login_top_layout);
        // First check if device is online
        if (Utility.isOnline(context)) {
            // The spinner is already shown before the online check. The offline branch below hides
            // it again.
            AuthenticationService.login(new Callback<SecurityToken>() {

                @Override
                public void onResponse(Call<SecurityToken> call, Response<SecurityToken> response) {
                    // First check the network response
                    // Make sure this blocks if fragment has been attached and not detached
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (response.isSuccessful()) {
                            SecurityToken securityToken = response.body();
                            // (1) save the token and the user id
                            NetworkInterface.getInstance().saveToken(securityToken, context);
                            NetworkInterface.getInstance().saveUserId(email, context);
                            // (2) prepare the target activity
                            Intent intent = new Intent(context, (Class<?>) ((LoginActivity) context).getIntent().
                                    getSerializableExtra("TARGET_ACTIVITY"));
                            // (3) finish current activity
                            ((LoginActivity) context).finish();
                            // TARGET_ACTIVITY must be a Class extra on the LoginActivity intent.
                            // NEW_TASK with CLEAR_TASK empties the task, so Back from the target
                            // does not return to login.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            showProgress(false);
                            // A server message is read only from a 400 body. Every other code gets
                            // the generic text.
                            if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                                Gson gson = new GsonBuilder().create();
                                Error error = new Error();
                                try {
                                    // Gson returns null for an empty body. The check below then
                                    // falls back to the generic text, as it does when reading or
                                    // parsing the body throws, the error object is missing or the
                                    // error list is empty.
                                    error = gson.fromJson(response.errorBody().string(), Error.class);
                                } catch (IOException | JsonParseException e) {
                                    // Fall back to the default message below
                                }
                                String errorMessage = (error != null && error.getError() != null && error.getError().getErrors().length > 0)
                                        ? error.getError().getErrors()[0].getMessage()
                                        : getString(R.string.error_login_unsuccessful);
                                Snackbar.make(loginLayout, errorMessage, Snackbar.LENGTH_LONG).show();
                            // Coming here, it means something's wrong but handled here nicely
                            } else Snackbar.make(loginLayout, R.string.error_login_unsuccessful, Snackbar.LENGTH_LONG).show();
                        }
                    }
                }
                @Override
                public void onFailure(Call<SecurityToken> call, Throwable t) {
                    // Views are touched only while the fragment is still attached. Otherwise the
                    // failure is dropped silently.
                    if (getActivity() != null && isAdded()) {
                        // Stop the process as there's error
                        showProgress(false);
                        Snackbar.make(loginLayout, getString(R.string.error_login_unsuccessful), Snackbar.LENGTH_LONG).show();
                        passwordView.requestFocus();
                    }
                }
            }, email, password);
        // No, means it's not connected to network, stop here
        } else {
            // No request is made when offline. The form comes back and the Snackbar reports the
            // network.
            showProgress(false);
            Snackbar.make(loginLayout, R.string.no_network, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    private void showProgress(final boolean show) {
        // Fade between the login form and the progress spinner
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set now and again when the fade ends, so the final state holds once the
        // animation finishes. Alpha fades to 0 or 1 over config_shortAnimTime.
        loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        loginFormView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        // Mirror of the form above: the spinner fades in while the form fades out, and the
        // reverse.
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        progressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }
}
