/*
 * Checks OAuth2Token's expiry states by giving setExpiresIn an absolute time, now plus an offset
 * in milliseconds. One second past is expired; one minute left is valid but due for refresh; an
 * hour left is valid and not due.
 */
package com.garvalia.brats.bus.app.rider.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The token states NetworkInterface.getTokenState reads: expired, refresh recommended, valid. */
public class OAuth2TokenTest {

    private static OAuth2Token expiringIn(long millisFromNow) {
        OAuth2Token token = new OAuth2Token();
        token.setExpiresIn(System.currentTimeMillis() + millisFromNow);
        return token;
    }

    @Test
    public void pastExpiryIsExpired() {
        assertTrue(expiringIn(-1000L).isExpired());
    }

    @Test
    public void fewMinutesLeftIsValidButRecommendedToRefresh() {
        OAuth2Token token = expiringIn(60_000L);
        assertFalse(token.isExpired());
        assertTrue(token.isRecommendedToRefresh());
    }

    @Test
    public void anHourLeftIsValid() {
        OAuth2Token token = expiringIn(3_600_000L);
        assertFalse(token.isExpired());
        assertFalse(token.isRecommendedToRefresh());
    }
}
