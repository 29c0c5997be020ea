package com.fenvetor.android.network;

/**
 * Immutable holder for an access token, a refresh token, an expiry time and a token type, compared
 * by value across all four fields.
 */
public class WFMAuthToken {

    public final String accessToken;
    public final String refreshToken;
    public final long expiresAt;
    public final String tokenType;

    public WFMAuthToken(String accessToken, String refreshToken, long expiresAt, String tokenType) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
        this.tokenType = tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals a WFMAuthToken.
        if (o == null || WFMAuthToken.class != o.getClass()) return false;

        WFMAuthToken that = (WFMAuthToken) o;

        if (expiresAt != that.expiresAt) return false;
        // All three strings must be non-null, or equals and hashCode throw NullPointerException.
        if (!accessToken.equals(that.accessToken)) return false;
        if (!refreshToken.equals(that.refreshToken)) return false;
        return tokenType.equals(that.tokenType);

    }

    @Override
    public int hashCode() {
        int result = accessToken.hashCode();
        result = 31 * result + refreshToken.hashCode();
        // Folds the 64-bit expiry into 32 bits by XOR of its halves; for 2^32 + 3 that is (2^32 +
        // 3) ^ 1, cast to int, giving 2.
        result = 31 * result + (int) (expiresAt ^ (expiresAt >>> 32));
        result = 31 * result + tokenType.hashCode();
        return result;
    }
}
