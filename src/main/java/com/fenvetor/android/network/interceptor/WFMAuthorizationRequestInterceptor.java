package com.fenvetor.android.network.interceptor;

import com.fenvetor.android.network.util.WFMLoginInvalidatedException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The bearer token itself is added (and refreshed) by the identity interceptor. A request still
 * answered with 401 means the sign-in is no longer accepted: the login invalidated event is posted,
 * which the application answers by signing out and showing the login screen.
 */
public class WFMAuthorizationRequestInterceptor implements Interceptor {

    public static final int CODE_UNAUTHORIZED = 401;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == CODE_UNAUTHORIZED) {
            EventBus.getDefault().post(new WFMLoginInvalidatedException());
        }
        return response;
    }
}
