/*
 * Declares six media size grades, ordered from X_SMALL up to XX_LARGE.
 */
package com.garvalia.brats.bus.app.rider.model.announcement;

/**
 * Media size types
 *
 */
public enum MediaSize {
    X_SMALL, SMALL, MEDIUM, LARGE, X_LARGE, XX_LARGE
}
