package com.garvalia.brats.bus.app.rider.activity;

import static com.garvalia.brats.bus.app.rider.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvalia.brats.bus.app.rider.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps through the app's own screens that the account and feedback tests share. */
final class AppSteps {

    private AppSteps() { }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the app started last, set up; recreate() rotates it, pause().stop() sends the app away. */
    static <T extends Activity> ActivityController<T> controller(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup();
    }

    /** The intent of the latest start of that screen by the app (earlier starts of others are passed over). */
    static Intent started(Class<?> screen) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                found = i;
            }
        }
        if (found == null) {
            throw new AssertionError(screen.getSimpleName() + " was not started");
        }
        return found;
    }

    /** GateActivity as the drawer's feedback (target FeedbackActivity) or sign-in item (HomeActivity) opens it. */
    static GateActivity openGate(Class<?> target) {
        return open(GateActivity.class, new Intent(RuntimeEnvironment.getApplication(), GateActivity.class)
                .putExtra("TARGET_ACTIVITY", target));
    }

    /** The gate's sign-in button, then the LoginActivity it starts. */
    static LoginActivity openLogin(Class<?> target) {
        tap(openGate(target).findViewById(R.id.sign_in_button));
        return open(LoginActivity.class, started(LoginActivity.class));
    }

    static void signIn(LoginActivity login, String email, String password) {
        View form = login.getSupportFragmentManager().findFragmentByTag("login").getView();
        ((TextView) form.findViewById(R.id.email)).setText(email);
        ((TextView) form.findViewById(R.id.password)).setText(password);
        tap(form.findViewById(R.id.email_sign_in_button));
    }

    /** Signs in through the drawer's sign-in item, the gate and the login form, as a rider does. */
    static void signedIn(String email, String password) {
        LoginActivity login = openLogin(HomeActivity.class);
        signIn(login, email, password);
        waitFor(login::isFinishing);
        started(HomeActivity.class);
    }

    /** A view of the fragment under tag (old fragments' views may still sit in the same container). */
    static View inFragment(FragmentActivity screen, String tag, int id) {
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    /** Clicks a view and runs what the click posted (fragment transactions, snackbars). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks link number index of a text such as the gate's terms or the reset-password prompt. */
    static void clickLink(View view, int index) {
        Spanned text = (Spanned) ((TextView) view).getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[index].onClick(view);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
