/*
 * Holds the JWT header fields that verify reads to select a signing key.
 */
package com.obvedex.identity.core

import kotlinx.serialization.Serializable

@Serializable
class JwtHeader(
  val alg: String,
  val kid: String,
  val typ: String,
  val x5t: String,
)
