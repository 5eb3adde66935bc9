/*
 * Holds the reply to a password reset request: an API version string and a data part with a kind
 * string, the email address and a flag saying whether a reset email went out.
 * AuthenticationService.resetPassword hands this type to its callback. The fields are
 * package-private and have getters only, so values come from the constructors or from code in the
 * same package.
 */
package com.garvalia.brats.bus.app.rider.model.security;

public class PasswordResetResponse {

    String apiVersion;
    PasswordReset data;

    public PasswordResetResponse() {}


    public PasswordResetResponse(String apiVersion, PasswordReset data)
    {
        this.apiVersion = apiVersion;
        this.data = data;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public PasswordReset getData() {
        return data;
    }

    public class PasswordReset {

        String kind;
        String email;
        boolean resetEmailSent;

        public PasswordReset() {}


        public PasswordReset(String kind, String email, boolean resetEmailSent)
        {
            this.kind = kind;
            this.email = email;
            this.resetEmailSent = resetEmailSent;
        }

        public String getKind() {
            return kind;
        }

        public String getEmail() {
            return email;
        }

        public boolean isResetEmailSent() {
            return resetEmailSent;
        }
    }
}
