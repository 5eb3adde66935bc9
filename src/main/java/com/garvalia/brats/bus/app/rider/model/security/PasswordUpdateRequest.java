package com.garvalia.brats.bus.app.rider.model.security;

/**
 * Body of a password change ({@code v1/auth}) by a signed-in user.
 */
public class PasswordUpdateRequest {

    String oldPassword;
    String newPassword;

    public PasswordUpdateRequest() {
    }

    public PasswordUpdateRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
