package com.garvalia.brats.bus.app.rider.activity;

import static com.garvalia.brats.bus.app.rider.TestBackend.snackbarText;
import static com.garvalia.brats.bus.app.rider.TestBackend.waitFor;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.clickLink;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.controller;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.inFragment;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.started;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.tap;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.open;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.openGate;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.openLogin;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.signIn;
import static com.garvalia.brats.bus.app.rider.activity.AppSteps.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.TestBackend;
import com.garvalia.brats.bus.app.rider.model.security.SecurityToken;
import com.garvalia.brats.bus.app.rider.security.OAuth2Token;
import com.garvalia.brats.bus.app.rider.services.NetworkInterface;
import com.garvalia.brats.bus.stub.server.BackendServer;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** The account screens, from the drawer's intents, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * The application Robolectric sets up for the test, used for string resources and as the
     * context for token and intent calls.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in startServer before each test and stopped after it; TestBackend.start also points the
     * app's server setting at it, so each request in the test reaches this instance.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registerChecksTheFormThenMakesTheAccount() {
        RegistrationActivity a = openRegistration();
        // Each bad row breaks one field, and row i is checked against field[i] and error[i]; row
        // 1, for example, has an e-mail without '@', so R.id.email must show error_invalid_email.
        String[][] bad = {
                {"", "nadia@example.com", "secret1", "secret1"},
                {"Nadia", "nadia.example.com", "secret1", "secret1"},
                {"Nadia", "nadia@example.com", "abc", "abc"},
                {"Nadia", "nadia@example.com", "secret1", "secret2"}};
        int[] field = {R.id.first_name, R.id.email, R.id.password, R.id.confirm_password};
        int[] error = {R.string.error_field_required, R.string.error_invalid_email,
                R.string.error_invalid_password, R.string.error_passwords_not_same};
        for (int i = 0; i < bad.length; i++) {
            fillForm(a, bad[i][0], bad[i][1], bad[i][2], bad[i][3]);
            // Only the broken field's error is read; errors left on other fields by earlier rows
            // are not checked.
            assertEquals(app.getString(error[i]), ((TextView) a.findViewById(field[i])).getError().toString());
            // nothing sent: the form never gave way to the progress bar
            assertEquals(View.VISIBLE, a.findViewById(R.id.registration_form_scrollview).getVisibility());
        }
        fillForm(a, "Nadia", "nadia@example.com", "secret1", "secret1");
        // The result view is looked up again on each poll, since it only exists once the backend's
        // answer has been shown.
        waitFor(() -> a.findViewById(R.id.registration_result) != null);
        String result = ((TextView) a.findViewById(R.id.registration_result)).getText().toString();
        // The result must name both the e-mail and 0198765432, the phone number fillForm always
        // enters.
        assertTrue(result, result.contains("nadia@example.com") && result.contains("0198765432"));
        // Signing in with the new e-mail and password shows the backend stored the account with
        // that password.
        signedIn("nadia@example.com", "secret1");

        // A second registration with the same e-mail must be refused, and the backend's message
        // arrives as a Snackbar.
        RegistrationActivity again = openRegistration();
        fillForm(again, "Nadia", "nadia@example.com", "secret1", "secret1");
        waitFor(() -> snackbarText(again) != null);
        assertEquals("The e-mail nadia@example.com is already registered.", snackbarText(again));
    }

    @Test
    public void resendActivationThenSignIn() {
        RegistrationActivity a = openRegistration();
        // The first case expects the app's own success string, the second the backend's text for
        // an unknown e-mail; each round reopens the resend form through link 0 and checks its
        // title before filling it.
        String[][] cases = {{"rider@example.com", app.getString(R.string.resend_activation_email_success)},
                {"nobody@example.com", "No account is registered with this e-mail."}};
        for (String[] c : cases) {
            clickLink(a.findViewById(R.id.resend_activation_email), 0);
            assertEquals(app.getString(R.string.resend_activation_email), a.getTitle().toString());
            ((TextView) inFragment(a, "resend_activation_email", R.id.email)).setText(c[0]);
            tap(inFragment(a, "resend_activation_email", R.id.resend_activation_email_button));
            // Matching the exact text rather than any Snackbar keeps the second round from passing
            // on the first round's Snackbar.
            waitFor(() -> c[1].equals(snackbarText(a)));
        }

        // The gate behind this login is aimed at FeedbackActivity, so a successful sign-in must
        // lead there.
        LoginActivity login = openLogin(FeedbackActivity.class);
        signIn(login, "rider@example.com", "wrong-password");
        waitFor(() -> "Wrong e-mail or password.".equals(snackbarText(login)));
        // After the refused sign-in the token state reads 2; after the right password it must read
        // 0.
        assertEquals(2, NetworkInterface.getInstance().getTokenState(app));
        signIn(login, "rider@example.com", "rider123");
        // The login screen finishing marks success; started then confirms the app went on to
        // FeedbackActivity.
        waitFor(login::isFinishing);
        assertEquals(0, NetworkInterface.getInstance().getTokenState(app));
        started(FeedbackActivity.class);
    }

    @Test
    public void rotationsKeepTheResendAndRegistrationFormsAndTheResultWorking() {
        tap(openGate(FeedbackActivity.class).findViewById(R.id.register_button));
        ActivityController<RegistrationActivity> c = controller(RegistrationActivity.class);
        clickLink(c.get().findViewById(R.id.resend_activation_email), 0);
        // The resend form is open before recreate, so the rotated activity must bring that
        // fragment back under its tag for inFragment to find it.
        RegistrationActivity a = c.recreate().get();
        ((TextView) inFragment(a, "resend_activation_email", R.id.email)).setText("rider@example.com");
        tap(inFragment(a, "resend_activation_email", R.id.resend_activation_email_button));
        waitFor(() -> app.getString(R.string.resend_activation_email_success).equals(snackbarText(a)));

        // Holding the lock on the server through pause and stop means the activity is already
        // stopped when the lock is let go.
        synchronized (server) { // the stand-in answers once the rider has left
            fillForm(a, "Nadia", "nadia@example.com", "secret1", "secret1");
            c.pause().stop();
        }
        // The result fragment must be added under its tag while the activity is still stopped; the
        // test waits for that before bringing the activity back.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("user_registration_result_fragment") != null);
        // Restart, resume and a further rotation must all keep the result, which is then read from
        // the recreated activity.
        RegistrationActivity result = c.restart().resume().recreate().get();
        String text = ((TextView) result.findViewById(R.id.registration_result)).getText().toString();
        assertTrue(text, text.contains("nadia@example.com") && text.contains("0198765432"));
    }

    @Test
    public void resetPasswordFromTheLoginLink() {
        LoginActivity login = openLogin(HomeActivity.class);
        // Link 0 of the reset prompt swaps the login form for the reset form, whose title is
        // checked.
        clickLink(login.findViewById(R.id.password_reset), 0);
        assertEquals(app.getString(R.string.reset_password), login.getTitle().toString());
        ((TextView) inFragment(login, "password_reset", R.id.email)).setText("rider@example.com");
        tap(inFragment(login, "password_reset", R.id.password_reset_button));
        waitFor(() -> app.getString(R.string.reset_password_email_sent).equals(snackbarText(login)));
        // After the reset mail is sent the title returns to sign-in, showing the login form is
        // back.
        assertEquals(app.getString(R.string.action_sign_in), login.getTitle().toString());
    }

    @Test
    public void aRotationKeepsTheResetFormAndTheLoginWorking() {
        tap(openGate(HomeActivity.class).findViewById(R.id.sign_in_button));
        ActivityController<LoginActivity> c = controller(LoginActivity.class);
        clickLink(c.get().findViewById(R.id.password_reset), 0);
        // Same flow as the reset test, but rotated while the reset form shows; sign-in with the
        // unchanged password must still finish the login screen.
        LoginActivity login = c.recreate().get();
        ((TextView) inFragment(login, "password_reset", R.id.email)).setText("rider@example.com");
        tap(inFragment(login, "password_reset", R.id.password_reset_button));
        waitFor(() -> app.getString(R.string.reset_password_email_sent).equals(snackbarText(login)));
        signIn(login, "rider@example.com", "rider123");
        waitFor(login::isFinishing);
    }

    @Test
    public void settingsChangePasswordUpdateProfileAndSignOut() {
        signedIn("rider@example.com", "rider123");
        UserSettingsActivity s = open(UserSettingsActivity.class, new Intent(app, UserSettingsActivity.class));
        tap(s.findViewById(R.id.update_password));
        // The first round sends a wrong current password and expects the backend's refusal, the
        // second sends rider123 and expects success; both ask for newpass1 as the new password.
        String[][] cases = {{"not-it", "The current password is wrong."},
                {"rider123", app.getString(R.string.update_password_successful)}};
        for (String[] c : cases) {
            View form = s.getSupportFragmentManager().findFragmentByTag("change_password").getView();
            ((TextView) form.findViewById(R.id.old_password)).setText(c[0]);
            ((TextView) form.findViewById(R.id.new_password)).setText("newpass1");
            ((TextView) form.findViewById(R.id.confirm_new_password)).setText("newpass1");
            tap(form.findViewById(R.id.update_password_button));
            waitFor(() -> c[1].equals(snackbarText(s)));
        }
        // After the successful change the list of settings options is visible again.
        assertEquals(View.VISIBLE, s.findViewById(R.id.option_list).getVisibility());
        // Signing in with newpass1 proves the backend now holds the new password.
        signedIn("rider@example.com", "newpass1");

        tap(s.findViewById(R.id.update_profile));
        TextView name = (TextView) inFragment(s, "user_profile", R.id.name);
        // The profile fields fill in from the backend, so the test waits until the name reads Aina
        // before it checks phone, e-mail and the gender spinner.
        waitFor(() -> "Aina".equals(name.getText().toString()));
        assertEquals("0123456789 rider@example.com FEMALE", text(inFragment(s, "user_profile", R.id.phone_no)) + " "
                + text(inFragment(s, "user_profile", R.id.email)) + " "
                + ((Spinner) inFragment(s, "user_profile", R.id.gender)).getSelectedItem());
        name.setText("Nadia");
        tap(inFragment(s, "user_profile", R.id.update_profile_button));
        waitFor(() -> app.getString(R.string.account_update_profile_successful).equals(snackbarText(s)));
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        View header = ((NavigationView) home.findViewById(R.id.default_nav_view)).getHeaderView(0);
        // The tap on drawer_fab sits inside the condition, so it repeats on every poll until the
        // header's title reads Nadia.
        waitFor(() -> {
            tap(home.findViewById(R.id.drawer_fab));
            return "Nadia".equals(text(header.findViewById(R.id.nav_profile_title)));
        });

        tap(s.findViewById(R.id.sign_out));
        // Signing out must start GateActivity aimed back at UserSettingsActivity and leave the
        // token state at 2.
        assertEquals(UserSettingsActivity.class, started(GateActivity.class).getSerializableExtra("TARGET_ACTIVITY"));
        assertEquals(2, NetworkInterface.getInstance().getTokenState(app));
        // A new HomeActivity's drawer must then offer sign-in and hide settings.
        Menu drawer = ((NavigationView) open(HomeActivity.class, new Intent(app, HomeActivity.class))
                .findViewById(R.id.default_nav_view)).getMenu();
        assertTrue(drawer.findItem(R.id.nav_sign_in).isVisible());
        assertFalse(drawer.findItem(R.id.nav_settings).isVisible());
    }

    @Test
    public void expiredSessionIsRefreshedOrEndsAtTheGateWithItsLegalLinks() {
        signedIn("rider@example.com", "rider123");
        OAuth2Token token = NetworkInterface.getInstance().retrieveTokenFromStorage(app);
        // The stored token is saved again with its own access and refresh values but -1 as its
        // last argument; opening settings must bring the state back to 0 with a different access
        // token.
        NetworkInterface.getInstance().saveToken(new SecurityToken(token.getAccessToken(), token.getRefreshToken(), -1), app);
        open(UserSettingsActivity.class, new Intent(app, UserSettingsActivity.class));
        waitFor(() -> NetworkInterface.getInstance().getTokenState(app) == 0);
        assertFalse(token.getAccessToken().equals(NetworkInterface.getInstance().retrieveTokenFromStorage(app).getAccessToken()));

        // This time neither token is accepted: the settings screen finishes, the state reads 2,
        // and the gate started in its place carries UserSettingsActivity as its target.
        NetworkInterface.getInstance().saveToken(new SecurityToken("expired", "refused", -1), app);
        UserSettingsActivity s = open(UserSettingsActivity.class, new Intent(app, UserSettingsActivity.class));
        waitFor(s::isFinishing);
        assertEquals(2, NetworkInterface.getInstance().getTokenState(app));
        GateActivity gate = open(GateActivity.class, started(GateActivity.class));
        assertEquals(UserSettingsActivity.class, gate.getIntent().getSerializableExtra("TARGET_ACTIVITY"));

        String[][] links = {{"terms_n_conditions.md", app.getString(R.string.terms_n_conditions_card_title)},
                {"privacy_policy.md", app.getString(R.string.privacy_policy_card_title)}};
        for (int i = 0; i < links.length; i++) {
            clickLink(gate.findViewById(R.id.tnc), i);
            assertEquals(links[i][1], gate.getTitle().toString());
            ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) inFragment(gate, "legal_fragment", R.id.markdownView))
                    .getLastLoadDataWithBaseURL();
            assertEquals("file:///android_asset/" + links[i][0], page.baseUrl);
            assertTrue(page.data, page.data.contains("<h1>"));
            // Back must close the legal page and show the gate content again before the next link
            // is tried.
            gate.onBackPressed();
            assertEquals(View.VISIBLE, gate.findViewById(R.id.gate_content_frame).getVisibility());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** RegistrationActivity as the gate's register button starts it. */
    private static RegistrationActivity openRegistration() {
        tap(openGate(FeedbackActivity.class).findViewById(R.id.register_button));
        return open(RegistrationActivity.class, started(RegistrationActivity.class));
    }

    /**
     * Reads a field's text; the caller must pass a TextView or the cast fails.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Fills the registration form (last name, gender, phone fixed) and taps sign up. */
    private static void fillForm(Activity a, String firstName, String email, String password, String confirm) {
        ((TextView) a.findViewById(R.id.first_name)).setText(firstName);
        ((TextView) a.findViewById(R.id.last_name)).setText("Tan");
        ((Spinner) a.findViewById(R.id.gender)).setSelection(1);
        ((TextView) a.findViewById(R.id.phone_no)).setText("0198765432");
        ((TextView) a.findViewById(R.id.email)).setText(email);
        ((TextView) a.findViewById(R.id.password)).setText(password);
        ((TextView) a.findViewById(R.id.confirm_password)).setText(confirm);
        // tap idles the main looper after the click, so any validation errors are set by the time
        // fillForm returns.
        tap(a.findViewById(R.id.sign_up_button));
    }
}
