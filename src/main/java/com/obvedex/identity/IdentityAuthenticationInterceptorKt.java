package com.obvedex.identity;

import java.util.concurrent.TimeUnit;

public final class IdentityAuthenticationInterceptorKt {
    public static final String HEADER_AUTHORIZATION = "Authorization";

    // A token counts as expired once fewer than ten seconds of validity remain.
    public static final boolean isNotExpired(TokenData tokenData) {
        // Example: expiring 15 s from now gives true; exactly 10 s from now gives false.
        return tokenData.getExpiresAt() - System.currentTimeMillis() > TimeUnit.SECONDS.toMillis(10L);
    }
}
