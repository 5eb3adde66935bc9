/*
 * Keeps the rider's OAuth2 token and user id in memory, mirrored in one private SharedPreferences
 * file, and builds the Retrofit client that the service classes call through. init must run first:
 * it creates the shared instance, whose constructor loads the token and user id from storage, and
 * getInstance returns null until then. saveToken and saveUserId write to storage and update the
 * in-memory copies. The client from getRetrofit adds a Bearer header from the in-memory token on
 * each request and uses an OAuthAuthenticator built from the SecurityConfig client id and secret.
 */
package com.garvalia.brats.bus.app.rider.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garvalia.brats.bus.app.rider.SettingsActivity;
import com.garvalia.brats.bus.app.rider.model.security.SecurityToken;
import com.garvalia.brats.bus.app.rider.security.OAuth2Token;
import com.garvalia.brats.bus.app.rider.security.OAuthAuthenticator;
import com.garvalia.brats.bus.app.rider.security.SecurityConfig;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkInterface {
    /**
     * Name of the single preference file that holds the access token, refresh token, expiry and
     * user id, so clearing it removes the user id along with the token.
     */
    private static final String FTS_OAUTH2_SHAREDPREF_NAME = "FTS_OAUTH2_SHAREDPREF_NAME";

    /**
     * Set only by init; each init call replaces it with a newly loaded object.
     */
    private static NetworkInterface instance;

    /**
     * The in-memory token that the request interceptor reads; null when storage held no complete
     * token or after clearToken.
     */
    private OAuth2Token oAuth2Token;

    private SecurityConfig securityConfig;

    private String userId;

    /**
     * Read once when the class loads and overwritten by every getRetrofit call, so it holds the
     * base URL that was used last.
     */
    public static String DEV_URL = SettingsActivity.getServerHome();

    public NetworkInterface(Context context, SecurityConfig securityConfig) {
        oAuth2Token = retrieveTokenFromStorage(context);
        userId = retrieveUserIdFromStorage(context);
        this.securityConfig = securityConfig;
    }

    public synchronized static void init(Context context, SecurityConfig securityConfig) {
        instance = new NetworkInterface(context, securityConfig);
    }

    public static NetworkInterface getInstance() {
        return instance;
    }

    /**
     * GET the tokenState:
     * - no token stored (2)
     * - Expired (1)
     * - not expired but recommended to refresh (3)
     * - Valid (0)
     *
     * @param context
     * @return
     */
    public int getTokenState(Context context) {
        // Reads storage rather than the in-memory field, and a partly missing token makes that
        // read clear the whole preference file. Expiry is tested before the refresh hint, so a
        // token that is both expired and due for refresh reports 1.
        OAuth2Token token = retrieveTokenFromStorage(context);

        if (token == null) {
            return 2;
        } else {
            if (token.isExpired()) {
                return 1;
            } else if (token.isRecommendedToRefresh()) {
                return 3;
            } else {
                return 0;
            }
        }
    }

    /**
     * Reload the token from the shared preferences
     *
     * @param context
     */
    public void refreshToken(Context context) {
        // When storage holds no complete token, the read has already nulled the field and returns
        // null, so the in-memory token ends up null.
        oAuth2Token = retrieveTokenFromStorage(context);
    }

    /**
     * PULL the token from the shared preferences
     */
    public OAuth2Token retrieveTokenFromStorage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FTS_OAUTH2_SHAREDPREF_NAME, Context.MODE_PRIVATE);

        String accessToken = sharedPreferences.getString("FIELD_ACCESSTOKEN", "");
        String refreshToken = sharedPreferences.getString("FIELD_REFRESHTOKEN", "");
        long expiresIn = sharedPreferences.getLong("FIELD_EXPIRESIN", 0);

        // All three fields must be present, and an expiry of 0 is what a missing key yields. Any
        // gap wipes the file, including the user id, and nulls the in-memory token; for example,
        // an access token with no refresh token gives null.
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken) || expiresIn == 0L) {
            clearToken(context);
            return null;
        }

        OAuth2Token oAuth2Token = new OAuth2Token();
        oAuth2Token.setAccessToken(accessToken);
        oAuth2Token.setRefreshToken(refreshToken);
        oAuth2Token.setExpiresIn(expiresIn);

        return oAuth2Token;

    }

    /**
     * PULL the userId from the shared preferences
     */
    private String retrieveUserIdFromStorage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FTS_OAUTH2_SHAREDPREF_NAME, Context.MODE_PRIVATE);
        // Empty string, not null, when no id has been saved.
        return sharedPreferences.getString("FIELD_USERID", "");
    }

    /**
     * Remove the token from the shared preferences
     */
    private void clearTokenFromStorage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FTS_OAUTH2_SHAREDPREF_NAME, Context.MODE_PRIVATE);
        // Removes every key in the file, not only the token fields.
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Clean the tokens from the shared preferences and clear the object
     *
     * @param context
     */
    public void clearToken(Context context) {
        clearTokenFromStorage(context);
        oAuth2Token = null;
    }

    /**
     * Store the given token response
     * <p>
     * COMMIT the token in asynchronized mode, the method returns immediately, but
     * the new values(token) are guaranteed to be stored in the SharedPreferences
     * by the time the app is killed.
     *
     * @param securityToken
     */
    public void saveToken(SecurityToken securityToken, Context context) {
        OAuth2Token oAuth2Token = new OAuth2Token();
        oAuth2Token.setAccessToken(securityToken.getAccess_token());
        oAuth2Token.setRefreshToken(securityToken.getRefresh_token());

        Date now = new Date();
        // Expiry is stored as an absolute time in epoch milliseconds: an expires_in of 3600
        // seconds saved at 1,000,000 ms gives 4,600,000. The 1000L keeps the multiplication in
        // long arithmetic.
        oAuth2Token.setExpiresIn(now.getTime() + (securityToken.getExpires_in() * 1000L));

        storeToken(oAuth2Token, context);
    }

    /**
     * Writes the given token to the shared preferences and keeps it as the current token.
     *
     * @param oAuth2Token
     */
    private void storeToken(OAuth2Token oAuth2Token, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FTS_OAUTH2_SHAREDPREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("FIELD_ACCESSTOKEN", oAuth2Token.getAccessToken())
                .putString("FIELD_REFRESHTOKEN", oAuth2Token.getRefreshToken()).putLong("FIELD_EXPIRESIN", oAuth2Token.getExpiresIn()).apply();
        // The field is set right after the write is queued, so the interceptor sends the new token
        // on the next request without rereading storage.
        this.oAuth2Token = oAuth2Token;
    }

    /**
     * Store the given user Id locally to be used later on api calls
     *
     * @param id
     */
    public void saveUserId(String id, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FTS_OAUTH2_SHAREDPREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("FIELD_USERID", id).apply();
        userId = id;
    }

    public String getUserId() {
        return userId;
    }

    public Retrofit getRetrofit() {
        // Refreshed on each call, so a server address changed in settings takes effect on the next
        // service request; each call also builds a new Retrofit and a new OkHttp client.
        DEV_URL = SettingsActivity.getServerHome();

        return new Retrofit.Builder().baseUrl(DEV_URL).addConverterFactory(GsonConverterFactory.create()).client(getOkHttpClient()).build();
    }

    private OkHttpClient getOkHttpClient() {
        try {
            final OkHttpClient client = new OkHttpClient();
            // All three timeouts are 60 seconds. OkHttp consults the authenticator when a response
            // is 401, while the interceptor runs on every request before it is sent.
            return client.newBuilder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).authenticator(new OAuthAuthenticator(securityConfig.getClientId(), securityConfig.getClientSecret())).addInterceptor(new Interceptor() {
                @Override
                public Response intercept(final Chain chain) throws IOException {
                    final String authorizationHeader = getAuthorizationHeader();
                    final Request originalRequest = chain.request();
                    final Request authorisedRequest;
                    // With a token, the Content-Type, Accept and Authorization headers replace any
                    // existing values while the method and body are kept; without one, the request
                    // goes out unchanged.
                    if (authorizationHeader != null) {
                        authorisedRequest = originalRequest.newBuilder().header("Content-Type", "application/json").header("Accept", "application/json").header("Authorization", authorizationHeader).method(originalRequest.method(), originalRequest.body()).build();
                    } else {
                        authorisedRequest = originalRequest;
                    }
                    return chain.proceed(authorisedRequest);
                }
            }).build();
        } catch (final Exception e) {
            // Any failure while building the client surfaces as an unchecked exception, since no
            // caller declares a checked one.
            throw new RuntimeException(e);
        }
    }

    private String getAuthorizationHeader() {
        // Read once: the token may be cleared on another thread between two reads.
        OAuth2Token token = getCurrentToken();
        if (token != null) {
            return "Bearer " + token.getAccessToken();
        } else {
            return null;
        }
    }

    private OAuth2Token getCurrentToken() {
        return this.oAuth2Token;
    }
}
