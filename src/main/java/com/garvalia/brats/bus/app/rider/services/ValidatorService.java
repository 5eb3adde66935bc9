package com.garvalia.brats.bus.app.rider.services;

public final class ValidatorService {

    private ValidatorService() { }

    /**
     * Verifies if the given e-mail is valid.
     *
     * @param email the email string to be validated.
     * @return true only if the provided email is in a valid format.
     */
    public static boolean isEmailValid(String email) {
        // Only checks for an "@", so "a@" passes. A null email throws.
        return email.contains("@");
    }

    /**
     * Verifies if the given password is valid.
     *
     * @param password the password string to be validated.
     * @return true only if the provided password is in a valid format.
     */
    public static boolean isPasswordValid(String password) {
        // Needs at least 5 characters: "abcd" fails and "abcde" passes.
        return password.length() > 4;
    }
}
