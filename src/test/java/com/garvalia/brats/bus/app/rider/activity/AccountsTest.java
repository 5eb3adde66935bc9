package com.garvalia.brats.bus.app.rider.activity;

import static com.garvalia.brats.bus.app.rider.TestBackend.snackbarText;
import static com.garvalia.brats.bus.app.rider.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.TestBackend;
import com.garvalia.brats.bus.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 11: the account screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private final Application app = RuntimeEnvironment.getApplication();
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
            a.findViewById(R.id.sign_up_button).performClick();
            assertEquals(app.getString(error[i]), ((TextView) a.findViewById(field[i])).getError().toString());
            assertEquals(View.VISIBLE, a.findViewById(R.id.registration_form_scrollview).getVisibility());
        }
        fillForm(a, "Nadia", "nadia@example.com", "secret1", "secret1");
        a.findViewById(R.id.sign_up_button).performClick();
        waitFor(() -> a.findViewById(R.id.registration_result) != null);
        String result = ((TextView) a.findViewById(R.id.registration_result)).getText().toString();
        assertTrue(result, result.contains("nadia@example.com") && result.contains("0198765432"));

        RegistrationActivity again = openRegistration();
        fillForm(again, "Nadia", "nadia@example.com", "secret1", "secret1");
        again.findViewById(R.id.sign_up_button).performClick();
        waitFor(() -> snackbarText(again) != null);
        assertEquals("The e-mail nadia@example.com is already registered.", snackbarText(again));
    }

    @Test
    public void resendActivationConfirmsOrShowsTheServersMessage() {
        RegistrationActivity a = openRegistration();
        String[][] cases = {{"rider@example.com", app.getString(R.string.resend_activation_email_success)},
                {"nobody@example.com", "No account is registered with this e-mail."}};
        for (String[] c : cases) {
            clickLink(a.findViewById(R.id.resend_activation_email));
            assertEquals(app.getString(R.string.resend_activation_email), a.getTitle().toString());
            ((TextView) a.findViewById(R.id.email)).setText(c[0]);
            a.findViewById(R.id.resend_activation_email_button).performClick();
            waitFor(() -> c[1].equals(snackbarText(a)));
            assertEquals(app.getString(R.string.action_sign_up), a.getTitle().toString());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** RegistrationActivity as GateActivity's register button starts it. */
    private RegistrationActivity openRegistration() {
        return Robolectric.buildActivity(RegistrationActivity.class, new Intent(app, RegistrationActivity.class)).setup().get();
    }

    private static void fillForm(Activity a, String firstName, String email, String password, String confirm) {
        ((TextView) a.findViewById(R.id.first_name)).setText(firstName);
        ((TextView) a.findViewById(R.id.last_name)).setText("Tan");
        ((Spinner) a.findViewById(R.id.gender)).setSelection(1);
        ((TextView) a.findViewById(R.id.phone_no)).setText("0198765432");
        ((TextView) a.findViewById(R.id.email)).setText(email);
        ((TextView) a.findViewById(R.id.password)).setText(password);
        ((TextView) a.findViewById(R.id.confirm_password)).setText(confirm);
    }

    /** Clicks the first link of a text such as the resend-activation or reset-password prompt. */
    private static void clickLink(View view) {
        Spanned text = (Spanned) ((TextView) view).getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
