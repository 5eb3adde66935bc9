package com.garvalia.brats.bus.app.rider.model.security;

/**
 * Body of a password reset ({@code v1/auth/reset}): the account's email, to which the reset mail goes.
 */
public class PasswordResetRequest {

    String email;

    public PasswordResetRequest() {
    }

    public PasswordResetRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
