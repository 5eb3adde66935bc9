package com.garvalia.brats.bus.app.rider;

import android.app.Application;

import com.garvalia.brats.bus.app.rider.security.SecurityConfig;
import com.garvalia.brats.bus.app.rider.services.NetworkInterface;

/**
 * Loads the server setting and sets up the network layer before any activity runs.
 */
public class RiderApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SettingsActivity.init(this);
        NetworkInterface.init(this, new SecurityConfig(getString(R.string.oauth_client_id),
                getString(R.string.oauth_client_secret)));
    }
}
