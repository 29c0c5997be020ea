package com.obvedex.identity.core

/**
 * The environment in use (changed when another one is chosen) and whether HTTP bodies are logged.
 */
class IdentityConfig(
    var selectedEnvironment: IdentityCoreEnvironment,
    val debug: Boolean,
)
