/*
 * Holds the registration form's values for sending, set once in the constructor and read only
 * through getters.
 */
package com.garvalia.brats.bus.app.rider.model.security;

/**
 * Body of a registration ({@code v1/register}): the fields of the registration form.
 */
public class UserRegistrationRequest {

    String email;
    String phoneNo;
    String firstName;
    String lastName;
    Gender gender;
    String password;

    public UserRegistrationRequest() {
    }

    /**
     * The argument order is email, phone, first name, last name, gender, password, which differs
     * from UserProfileUpdateRequest. Four of the arguments are Strings, so a swapped order still
     * compiles and callers must keep to it.
     */
    public UserRegistrationRequest(String email, String phoneNo, String firstName, String lastName,
                                   Gender gender, String password) {
        this.email = email;
        this.phoneNo = phoneNo;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Gender getGender() {
        return gender;
    }

    public String getPassword() {
        return password;
    }
}
