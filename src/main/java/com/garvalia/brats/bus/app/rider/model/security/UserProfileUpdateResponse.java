/*
 * Carries the profile that v1/me returns: an API version string and a nested UserProfile with
 * names, phone, email and gender. After a load, UserProfileFragment reads data and shows firstName
 * in its single name field.
 */
package com.garvalia.brats.bus.app.rider.model.security;

/**
 * Body returned when reading or updating the signed-in user's profile ({@code v1/me}).
 */
public class UserProfileUpdateResponse {

    String apiVersion;
    /**
     * Stays null unless the body supplied it, and getData returns it unchanged.
     */
    UserProfile data;

    public UserProfileUpdateResponse() {
    }

    public UserProfileUpdateResponse(String apiVersion, UserProfile data) {
        this.apiVersion = apiVersion;
        this.data = data;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public UserProfile getData() {
        return data;
    }

    public static class UserProfile {

        String firstName;
        /**
         * Kept here, but the profile form shows only firstName.
         */
        String lastName;
        String phoneNo;
        String email;
        /**
         * UserProfileFragment looks up the label for this value by name() and leaves the spinner
         * alone when it is null.
         */
        Gender gender;

        public UserProfile() {
        }

        public UserProfile(String firstName, String lastName, String phoneNo, String email, Gender gender) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.phoneNo = phoneNo;
            this.email = email;
            this.gender = gender;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getEmail() {
            return email;
        }

        public Gender getGender() {
            return gender;
        }
    }
}
