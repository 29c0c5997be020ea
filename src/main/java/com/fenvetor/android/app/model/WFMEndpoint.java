package com.fenvetor.android.app.model;

/**
 * Represents the URL of an HTTP endpoint
 */
public class WFMEndpoint {

    /**
     * Host and path are stored apart and never joined here; either may be null because nothing is
     * checked.
     */
    public final String host;
    public final String path;

    /**
     * @param host API hostname
     * @param path path of endpoint on API
     */
    public WFMEndpoint(String host, String path) {
        this.host = host;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getHost() {
        return host;
    }
}
