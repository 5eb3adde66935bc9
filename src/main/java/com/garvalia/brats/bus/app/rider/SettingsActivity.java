package com.garvalia.brats.bus.app.rider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Developer settings. The server home (the base URL of every API call) is kept in the app's
 * preferences file {@link #PREFS_FILE} under {@link #KEY_SERVER_HOME}. It is also held in a static
 * field, so {@link #getServerHome()} works without a Context: {@link #init(Context)} (called from
 * RiderApplication) loads it, {@link #setServerHome(Context, String)} changes and saves it, and
 * the next Retrofit client built uses the new value.
 * <p>
 * Until a value is set, {@link #DEFAULT_SERVER_HOME} is used: the device's own port 8080, a
 * placeholder to be replaced by the address of a real backend (or of the backend stand-in).
 */
public class SettingsActivity extends AppCompatActivity {

    public static final String PREFS_FILE = "rider_settings";
    public static final String KEY_SERVER_HOME = "server_home";
    public static final String DEFAULT_SERVER_HOME = "http://localhost:8080/";

    private static volatile String serverHome = DEFAULT_SERVER_HOME;

    /**
     * The screen: the server home in a field; saving it makes the next request go to that server.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        final EditText serverHomeField = findViewById(R.id.server_home);
        serverHomeField.setText(getServerHome());
        findViewById(R.id.save_server_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setServerHome(SettingsActivity.this, serverHomeField.getText().toString());
                Toast.makeText(SettingsActivity.this, R.string.settings_saved, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Loads the saved server home, or the default when none was saved.
     */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        serverHome = normalize(prefs.getString(KEY_SERVER_HOME, null));
    }

    /**
     * @return the server's base URL, always ending in "/"
     */
    public static String getServerHome() {
        return serverHome;
    }

    /**
     * Saves the server home and uses it from now on. A missing trailing "/" is added; an empty
     * value goes back to the default.
     */
    public static void setServerHome(Context context, String url) {
        serverHome = normalize(url);
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putString(KEY_SERVER_HOME, serverHome).apply();
    }

    private static String normalize(String url) {
        if (url == null || TextUtils.isEmpty(url.trim())) {
            return DEFAULT_SERVER_HOME;
        }
        String trimmed = url.trim();
        return trimmed.endsWith("/") ? trimmed : trimmed + "/";
    }
}
