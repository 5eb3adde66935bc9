/*
 * Holds the reply to both registration and resending the activation email, since
 * AuthenticationService uses this type for both calls. It carries an API version and a data part
 * with a kind, a phone number and an email. The fields are package-private with getters only, so
 * the constructors or same-package code set them.
 */
package com.garvalia.brats.bus.app.rider.model.security;

public class UserRegistrationResponse {

    String apiVersion;
    RegisteredUserProfile data;

    public UserRegistrationResponse() {}


    public UserRegistrationResponse(String apiVersion, RegisteredUserProfile data)
    {
        this.apiVersion = apiVersion;
        this.data = data;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public RegisteredUserProfile getData() {
        return data;
    }

    public class RegisteredUserProfile {

        String kind;
        String phoneNo;
        String email;

        public RegisteredUserProfile() {}


        public RegisteredUserProfile(String kind, String phoneNo, String email)
        {
            this.kind = kind;
            this.phoneNo = phoneNo;
            this.email = email;
        }

        public String getKind() {
            return kind;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getEmail() {
            return email;
        }
    }
}
