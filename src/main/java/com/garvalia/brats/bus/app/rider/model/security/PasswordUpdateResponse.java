/*
 * Holds the reply to a password change: an API version and a data part with a kind string and an
 * updated flag. AuthenticationService.updatePassword hands it to its callback. The fields have
 * getters only, so values come from the constructors or from same-package code.
 */
package com.garvalia.brats.bus.app.rider.model.security;

public class PasswordUpdateResponse {

    String apiVersion;
    PasswordUpdate data;

    public PasswordUpdateResponse() {}


    public PasswordUpdateResponse(String apiVersion, PasswordUpdate data)
    {
        this.apiVersion = apiVersion;
        this.data = data;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public PasswordUpdate getData() {
        return data;
    }

    public class PasswordUpdate {

        String kind;
        boolean updated;

        public PasswordUpdate() {}


        public PasswordUpdate(String kind, boolean updated)
        {
            this.kind = kind;
            this.updated = updated;
        }

        public String getKind() {
            return kind;
        }

        public boolean isUpdated() {
            return updated;
        }
    }
}
