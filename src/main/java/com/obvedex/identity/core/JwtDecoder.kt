/*
 * Checks an RSA SHA-256 signature on a JSON Web Token and, only if it holds, turns the payload
 * into an IdentityJwtPayload. decodeJsonWebToken splits the token and calls verify, which parses
 * the header, picks the key whose kid and alg both match, converts it with toRsa and checks the
 * signature. One shared lenient Json parses both the header and the payload.
 */
package com.obvedex.identity.core

import java.math.BigInteger
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.RSAPublicKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

private const val tokenDelimiter = '.'

private const val verifyAlgorithm = "SHA256withRSA"

private val charset = Charsets.UTF_8

/**
 * Ignoring unknown keys lets extra claims pass without failing decoding.
 */
private val json by lazy {
  Json {
    ignoreUnknownKeys = true
    serializersModule = SerializersModule {
      contextual(JwtHeader::class, JwtHeader.serializer())
      contextual(JwtPayload::class, JwtPayload.serializer())
    }
  }
}

fun decodeJsonWebToken(base64: IdentityBase64, jwks: List<JsonWebKey>, jwt: String): IdentityJwtPayload {
  // A token "a.b.c" gives three parts; any other count, including an empty string that splits into
  // one part, is rejected.
  val parts = jwt.split(tokenDelimiter)
  if (parts.size != 3) {
    throw IllegalArgumentException("Malformed JWT")
  }
  val (encodedHeader, encodedPayload, encodedSignature) = parts
  if (!verify(base64, jwks, encodedHeader, encodedPayload, encodedSignature)) {
    throw IllegalArgumentException("Invalid JWT signature")
  }
  val payloadJson = base64.decodeAsString(encodedPayload)
  val payload = json.decodeFromString(JwtPayload.serializer(), payloadJson)
  return IdentityJwtPayload(
    payload.xeroUserid,
    payload.email,
    payload.givenName,
    payload.familyName,
    payload.preferredUsername,
    payload.exp,
  )
}

/**
 * Builds the key from the unsigned big-endian modulus and exponent; on a bad spec or missing RSA
 * support it returns null, which verify treats as failure.
 */
private fun toRsa(key: JsonWebKey, base64: IdentityBase64): PublicKey? {
  try {
    val keyFactory = KeyFactory.getInstance("RSA")
    val nBi = BigInteger(1, base64.decode(key.n))
    val eBi = BigInteger(1, base64.decode(key.e))
    val keySpec = RSAPublicKeySpec(nBi, eBi)
    return keyFactory.generatePublic(keySpec)
  } catch (e: InvalidKeySpecException) {
    e.printStackTrace()
  } catch (e: NoSuchAlgorithmException) {
    e.printStackTrace()
  }
  return null
}

private fun verify(
  base64: IdentityBase64,
  jwks: List<JsonWebKey>,
  encodedHeader: String,
  encodedPayload: String,
  encodedSignature: String,
): Boolean {
  val headerJson = base64.decodeAsString(encodedHeader)
  val header = json.decodeFromString(JwtHeader.serializer(), headerJson)
  val key = jwks.firstOrNull { it.kid == header.kid && it.alg == header.alg } ?: return false
  val rsaKey = toRsa(key, base64) ?: return false

  val signature = Signature.getInstance(verifyAlgorithm)
  signature.initVerify(rsaKey)
  // The signed input is the encoded header, a '.' byte and the encoded payload, exactly as they
  // appear in the token.
  signature.update(encodedHeader.toByteArray(charset))
  signature.update(tokenDelimiter.code.toByte())
  signature.update(encodedPayload.toByteArray(charset))
  return signature.verify(base64.decode(encodedSignature))
}
