package com.garvalia.brats.bus.app.rider.security;

/**
 * The app's OAuth2 client credentials, sent as HTTP Basic credentials when the server asks.
 */
public class SecurityConfig {

    private final String clientId;
    private final String clientSecret;

    public SecurityConfig(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
