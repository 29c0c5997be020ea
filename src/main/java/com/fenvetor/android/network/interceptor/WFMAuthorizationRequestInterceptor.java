package com.fenvetor.android.network.interceptor;

import com.fenvetor.android.network.util.WFMLoginInvalidatedException;
import com.obvedex.identity.IdentityAuthenticationInterceptorKt;
import com.obvedex.identity.IdentityIntegration;
import com.obvedex.identity.TokenData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The bearer token itself is added (and refreshed) by the identity interceptor. A request still
 * answered with 401 means the sign-in is no longer accepted: the login invalidated event is posted,
 * which the application answers by signing out and showing the login screen. An expired token
 * that identity could not refresh is identity's to report: its error screen keeps the user.
 */
public class WFMAuthorizationRequestInterceptor implements Interceptor {

    public static final int CODE_UNAUTHORIZED = 401;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == CODE_UNAUTHORIZED) {
            TokenData token = IdentityIntegration.Companion.getRepository().getTokenData();
            // Posts only when no token is held or the held one is still valid. A 401 caused by an
            // expired token is left to identity.
            if (token == null || IdentityAuthenticationInterceptorKt.isNotExpired(token)) {
                EventBus.getDefault().post(new WFMLoginInvalidatedException());
            }
        }
        // The 401 response is passed on unchanged, so the caller still sees the failure.
        return response;
    }
}
