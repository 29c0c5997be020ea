/*
 * Builds an OkHttpClient with the interceptors under test, followed by one last interceptor that
 * records the request and answers with the given status and an empty JSON object. Each request
 * passes through every interceptor under test before it is recorded. The test then reads the
 * headers from the recorded request.
 */
package com.fenvetor.android.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenvetor.android.network.interceptor.WFMAcceptJsonRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMDocumentRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMIfMatchRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMLegacyAccessContextRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMUserAgentInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The interceptors put the headers the API reads on each request (a 401's sign-out: WFMSessionTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WFMInterceptorsTest {

    /**
     * The request as the last interceptor saw it; each call overwrites it.
     */
    private Request sent;

    private Response call(int code, Interceptor... interceptors) throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        // Answers in place of the server, keeping the request as it would have been sent.
        builder.addInterceptor(chain -> {
            sent = chain.request();
            // Response.Builder needs a request, protocol, code and message before build, so each
            // is set even though the test reads only the request.
            return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
        });
        // The host is never contacted, because the last interceptor answers without calling
        // chain.proceed.
        return builder.build().newCall(new Request.Builder().url("http://127.0.0.1/mobile/v3/accounts/a/jobs").build()).execute();
    }

    @Test
    public void requestsCarryTheApiHeaders() throws IOException {
        // Each interceptor sets a different header, and each one's constructor argument is the
        // value checked below.
        call(200, new WFMAcceptJsonRequestInterceptor(), new WFMLegacyAccessContextRequestInterceptor(42),
                new WFMIfMatchRequestInterceptor("v7"), new WFMUserAgentInterceptor("FenveTor/1.6.13"),
                new WFMDocumentRequestInterceptor("site plan.pdf"));
        assertEquals("application/json", sent.header("Accept"));
        assertEquals("42", sent.header(WFMLegacyAccessContextRequestInterceptor.HEADER_ACCESS_CONTEXT));
        assertEquals("v7", sent.header("If-Match"));
        assertEquals("FenveTor/1.6.13", sent.header("User-Agent"));
        // The file name goes in the extended filename* form with a UTF-8 prefix and is
        // percent-encoded, so the space becomes %20.
        assertEquals("attachment; filename*=UTF-8''site%20plan.pdf", sent.header("Content-Disposition"));
    }
}
