package com.fenvetor.android.network.interceptor;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Names the uploaded document: the file name goes in a Content-Disposition header (UTF-8,
 * percent-encoded), since the body carries the raw bytes only.
 */
public class WFMDocumentRequestInterceptor implements Interceptor {

    public final String mFilename;

    public WFMDocumentRequestInterceptor(String filename) {
        mFilename = filename;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // URLEncoder does form encoding and turns spaces into '+'. A literal '+' is already %2B,
        // so this only changes spaces: "my file.pdf" becomes "my%20file.pdf".
        String encoded = URLEncoder.encode(mFilename, "UTF-8").replace("+", "%20");
        return chain.proceed(chain.request().newBuilder()
                .header("Content-Disposition", "attachment; filename*=UTF-8''" + encoded)
                .build());
    }
}
