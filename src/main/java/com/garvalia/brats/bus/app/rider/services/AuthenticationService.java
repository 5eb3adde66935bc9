/*
 * Wraps the account endpoints as static methods: registration, activation email, OAuth token login
 * and refresh, profile read and update, and password change and reset. Each method builds a
 * request object or form fields, creates the matching private Retrofit interface on
 * NetworkInterface's shared Retrofit, and enqueues the call with the caller's callback. Nothing is
 * returned or cached, so results arrive only through the callback. login and refreshToken both
 * post form fields to oauth/token and differ by grant_type, so a refresh needs the refresh token
 * from an earlier SecurityToken.
 */
package com.garvalia.brats.bus.app.rider.services;

import com.garvalia.brats.bus.app.rider.model.security.Gender;
import com.garvalia.brats.bus.app.rider.model.security.PasswordResetRequest;
import com.garvalia.brats.bus.app.rider.model.security.PasswordResetResponse;
import com.garvalia.brats.bus.app.rider.model.security.PasswordUpdateRequest;
import com.garvalia.brats.bus.app.rider.model.security.PasswordUpdateResponse;
import com.garvalia.brats.bus.app.rider.model.security.ResendActivationEmailRequest;
import com.garvalia.brats.bus.app.rider.model.security.SecurityToken;
import com.garvalia.brats.bus.app.rider.model.security.UserProfileUpdateRequest;
import com.garvalia.brats.bus.app.rider.model.security.UserProfileUpdateResponse;
import com.garvalia.brats.bus.app.rider.model.security.UserRegistrationRequest;
import com.garvalia.brats.bus.app.rider.model.security.UserRegistrationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AuthenticationService {

    private interface UserActivationApi {

        /**
         * The reset query value is supplied by resendActivationEmail, which passes "1".
         */
        @POST(ACTIVATE_USER)
        Call<UserRegistrationResponse> resendActivationEmail(@Body ResendActivationEmailRequest request, @Query("reset") String reset);
    }

    private interface UserRegistrationApi {

        @POST(REGISTER_USER)
        Call<UserRegistrationResponse> register(@Body UserRegistrationRequest request);
    }

    private interface LoginApi {

        @FormUrlEncoded
        @POST(OAUTH_TOKEN)
        Call<SecurityToken> login(@Field("username") String username, @Field("password") String password, @Field("grant_type") String grantType);
    }

    private interface RefreshTokenApi {

        /**
         * Same path and encoding as login; only the fields differ.
         */
        @FormUrlEncoded
        @POST(OAUTH_TOKEN)
        Call<SecurityToken> refreshToken(@Field("refresh_token") String refreshToken, @Field("grant_type") String grantType);
    }

    private interface UserProfileApi {

        /**
         * GET and POST on the same v1/me path read and update the profile, and both return
         * UserProfileUpdateResponse.
         */
        @GET(USER_PROFILE)
        Call<UserProfileUpdateResponse> getUserProfile();
    }

    private interface UpdateUserProfileApi {

        @POST(USER_PROFILE)
        Call<UserProfileUpdateResponse> updateUserProfile(@Body UserProfileUpdateRequest request);
    }

    private interface UpdatePasswordApi {

        /**
         * A password change posts old and new passwords to v1/auth, while a reset posts only an
         * email to v1/auth/reset.
         */
        @POST(AUTH)
        Call<PasswordUpdateResponse> updatePassword(@Body PasswordUpdateRequest request);
    }

    private interface ResetPasswordApi {

        @POST(AUTH_RESET)
        Call<PasswordResetResponse> resetPassword(@Body PasswordResetRequest request);
    }

    private static final String ACTIVATE_USER = "v1/activate";
    private static final String REGISTER_USER = "v1/register";
    private static final String OAUTH_TOKEN = "oauth/token";
    private static final String USER_PROFILE = "v1/me";
    private static final String AUTH = "v1/auth";
    private static final String AUTH_RESET = "v1/auth/reset";

    public static void login(Callback<SecurityToken> callback, String username, String password) {

        // A grant_type of "password" exchanges the username and password for a SecurityToken.
        NetworkInterface.getInstance().getRetrofit().create(LoginApi.class).login(username, password, "password").enqueue(callback);
    }

    public static void refreshToken(Callback<SecurityToken> callback, String refreshToken) {

        // A grant_type of "refresh_token" swaps an earlier refresh token for a new SecurityToken
        // at the same path as login.
        NetworkInterface.getInstance().getRetrofit().create(RefreshTokenApi.class).refreshToken(refreshToken, "refresh_token").enqueue(callback);
    }

    /**
     * No field is checked here; empty values and gender go into the request as given.
     */
    public static void registerUser(Callback<UserRegistrationResponse> callback, String email, String phoneNo, String firstName, String lastName, Gender gender, String password) {

        NetworkInterface.getInstance().getRetrofit().create(UserRegistrationApi.class).register(
                new UserRegistrationRequest(email, phoneNo, firstName, lastName, gender, password)
        ).enqueue(callback);
    }

    public static void resendActivationEmail(Callback<UserRegistrationResponse> callback, String email) {

        // The fixed "1" gives a URL such as v1/activate?reset=1, with the email in the body.
        NetworkInterface.getInstance().getRetrofit().create(UserActivationApi.class).resendActivationEmail(
                new ResendActivationEmailRequest(email), "1"
        ).enqueue(callback);
    }

    public static void getUserProfile(Callback<UserProfileUpdateResponse>  callback) {

        // No parameters or body are sent; the request carries nothing beyond what the shared
        // Retrofit adds to say which user is read.
        NetworkInterface.getInstance().getRetrofit().create(UserProfileApi.class).getUserProfile().enqueue(callback);
    }

    public static void updateUserProfile(Callback<UserProfileUpdateResponse> callback, String name, String phoneNo, String email, Gender gender) {

        // The profile takes one name string, unlike registration, which sends separate first and
        // last names.
        NetworkInterface.getInstance().getRetrofit().create(UpdateUserProfileApi.class).updateUserProfile(
                new UserProfileUpdateRequest(name, phoneNo, email, gender)
        ).enqueue(callback);
    }

    public static void updatePassword(Callback<PasswordUpdateResponse> callback, String oldPassword, String newPassword) {

        // Both passwords go in the request body; the outcome is read from the response data's
        // isUpdated.
        NetworkInterface.getInstance().getRetrofit().create(UpdatePasswordApi.class).updatePassword(
                new PasswordUpdateRequest(oldPassword, newPassword)
        ).enqueue(callback);
    }

    public static void resetPassword(Callback<PasswordResetResponse> callback, String email) {

        // Only the email is sent; whether a mail went out is read from the response data's
        // isResetEmailSent.
        NetworkInterface.getInstance().getRetrofit().create(ResetPasswordApi.class).resetPassword(
                new PasswordResetRequest(email)
        ).enqueue(callback);
    }
}
