package com.garvalia.brats.bus.app.rider.model.security;

/**
 * OAuth2 token response of {@code oauth/token}, with the standard snake_case names.
 * {@code expires_in} is the token's lifetime in seconds from now; NetworkInterface turns it into
 * an absolute expiry time when it stores the token.
 */
public class SecurityToken {

    String access_token;
    String refresh_token;
    long expires_in;

    public SecurityToken() {
    }

    public SecurityToken(String access_token, String refresh_token, long expires_in) {
        this.access_token = access_token;
        this.refresh_token = refresh_token;
        this.expires_in = expires_in;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
