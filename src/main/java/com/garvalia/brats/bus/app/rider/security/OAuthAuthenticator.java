/*
 * Answers OkHttp authentication challenges by retrying the failed request with HTTP Basic
 * credentials built from the client id and secret, and with client_id added as a query parameter.
 * If the failed request already carried these exact credentials, it returns null so OkHttp stops
 * instead of retrying forever.
 */
package com.garvalia.brats.bus.app.rider.security;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class OAuthAuthenticator implements Authenticator {

    private String clientId;
    private String clientSecret;

    public OAuthAuthenticator(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {

        HttpUrl url = response.request().url();
        String credentials = Credentials.basic(clientId, clientSecret);

        // A match on the exact Basic header value means this retry has already been tried and
        // rejected; returning null lets the failing response reach the caller.
        if (credentials.equals(response.request().header("Authorization"))) {
            return null;
        } else {
            // addQueryParameter appends rather than replaces, so a URL that already has client_id
            // gets a second value.
            HttpUrl authorizedUrl = url.newBuilder()
                    .addQueryParameter("client_id", clientId)
                    .build();
            return response.request().newBuilder()
                    .url(authorizedUrl)
                    .header("Authorization", credentials)
                    .build();
        }
    }
}
