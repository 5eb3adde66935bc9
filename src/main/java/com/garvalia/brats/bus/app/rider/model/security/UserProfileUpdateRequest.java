package com.garvalia.brats.bus.app.rider.model.security;

/**
 * Body of a profile update ({@code POST v1/me}); the whole profile is sent each time.
 */
public class UserProfileUpdateRequest {

    String name;
    String phoneNo;
    String email;
    Gender gender;

    public UserProfileUpdateRequest() {
    }

    public UserProfileUpdateRequest(String name, String phoneNo, String email, Gender gender) {
        this.name = name;
        this.phoneNo = phoneNo;
        this.email = email;
        this.gender = gender;
    }

    public String getName() {
        return name;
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
