/*
 * The three gender values that registration and profile-update requests carry.
 */
package com.garvalia.brats.bus.app.rider.model.security;

public enum Gender {

    MALE, FEMALE, UNKNOWN
}
