/*
 * Runs a no-argument Kotlin callback asynchronously on whatever executor implementers provide.
 */
package com.obvedex.identity.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AsyncExecutor {
    void executeAsync(Function0<Unit> async);
}
