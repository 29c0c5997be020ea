package com.fenvetor.android.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenvetor.android.network.interceptor.WFMAcceptJsonRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMAuthorizationRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMDocumentRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMIfMatchRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMLegacyAccessContextRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMUserAgentInterceptor;
import com.fenvetor.android.network.util.WFMLoginInvalidatedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The interceptors put the headers the API reads on each request, and a 401 answer posts the
 * login invalidated event the application signs out on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WFMInterceptorsTest {

    private Request sent;
    public final List<WFMLoginInvalidatedException> invalidations = new ArrayList<>();

    private Response call(int code, Interceptor... interceptors) throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        // Answers in place of the server, keeping the request as it would have been sent.
        builder.addInterceptor(chain -> {
            sent = chain.request();
            return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
        });
        return builder.build().newCall(new Request.Builder().url("http://127.0.0.1/mobile/v3/accounts/a/jobs").build()).execute();
    }

    @Test
    public void requestsCarryTheApiHeaders() throws IOException {
        call(200, new WFMAcceptJsonRequestInterceptor(), new WFMLegacyAccessContextRequestInterceptor(42),
                new WFMIfMatchRequestInterceptor("v7"), new WFMUserAgentInterceptor("FenveTor/1.6.13"),
                new WFMDocumentRequestInterceptor("site plan.pdf"));
        assertEquals("application/json", sent.header("Accept"));
        assertEquals("42", sent.header(WFMLegacyAccessContextRequestInterceptor.HEADER_ACCESS_CONTEXT));
        assertEquals("v7", sent.header("If-Match"));
        assertEquals("FenveTor/1.6.13", sent.header("User-Agent"));
        assertEquals("attachment; filename*=UTF-8''site%20plan.pdf", sent.header("Content-Disposition"));
    }

    @Subscribe
    public void onEvent(WFMLoginInvalidatedException event) {
        invalidations.add(event);
    }

    @Test
    public void unauthorizedAnswerInvalidatesTheLogin() throws IOException {
        EventBus.getDefault().register(this);
        try {
            call(200, new WFMAuthorizationRequestInterceptor());
            assertEquals(0, invalidations.size());
            assertEquals(401, call(401, new WFMAuthorizationRequestInterceptor()).code());
            assertEquals(1, invalidations.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
