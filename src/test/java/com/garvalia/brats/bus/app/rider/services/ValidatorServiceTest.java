/*
 * Pins ValidatorService's edge cases: an email passes with an at sign and fails without one. A
 * four-character password fails, while five characters pass.
 */
package com.garvalia.brats.bus.app.rider.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The form rules that sign-in, registration and password changes rest on. */
public class ValidatorServiceTest {

    @Test
    public void emailNeedsAnAtSign() {
        assertTrue(ValidatorService.isEmailValid("rider@example.com"));
        assertFalse(ValidatorService.isEmailValid("rider.example.com"));
    }

    @Test
    public void passwordNeedsFiveCharacters() {
        assertFalse(ValidatorService.isPasswordValid("abcd"));
        assertTrue(ValidatorService.isPasswordValid("abcde"));
    }
}
