/*
 * Exception thrown when the identity token cannot be saved.
 */
package com.obvedex.identity

internal class TokenWriteFailedException(message: String): RuntimeException(message)
