package com.garvalia.brats.bus.app.rider.security;

/**
 * The stored OAuth2 token. Unlike the server's SecurityToken, {@code expiresIn} here is the
 * absolute expiry time in epoch milliseconds (set by NetworkInterface.saveToken).
 */
public class OAuth2Token {

    /**
     * A token with less than this much time left is recommended to be refreshed: 5 minutes.
     */
    public static final long REFRESH_MARGIN_MS = 5 * 60 * 1000L;

    private String accessToken;
    private String refreshToken;
    private long expiresIn;

    public OAuth2Token() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * @return the absolute expiry time in epoch milliseconds
     */
    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     * @param expiresIn the absolute expiry time in epoch milliseconds
     */
    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * @return true once the expiry time has been reached
     */
    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresIn;
    }

    /**
     * @return true when less than {@link #REFRESH_MARGIN_MS} of the token's life is left
     * (so also when it has expired)
     */
    public boolean isRecommendedToRefresh() {
        return expiresIn - System.currentTimeMillis() < REFRESH_MARGIN_MS;
    }
}
