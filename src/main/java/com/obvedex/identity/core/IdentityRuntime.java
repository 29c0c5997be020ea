/*
 * Abstract holder through which an implementation supplies the async executor, Base64 decoder,
 * logger and storage together.
 */
package com.obvedex.identity.core;

public abstract class IdentityRuntime {
    public abstract AsyncExecutor getAsync();

    public abstract IdentityBase64 getBase64();

    public abstract IdentityLogger getLogger();

    public abstract IdentityStorage getStorage();
}
