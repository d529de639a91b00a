/*
 * Verification has two stages: a key that cannot be decoded becomes an IOException for the caller,
 * while a malformed or mismatching signature only yields false.
 */
package app.billing

import android.util.Base64
import java.io.IOException
import java.security.KeyFactory
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that the store signed a purchase: the signature is SHA1withRSA over the purchase JSON,
 * and the key is the app's base64 X.509 RSA public key. A key that can't be read throws
 * IOException, so no purchase passes without one.
 */
object SignatureVerifier {
    fun verifyPurchase(publicKey: String, signedData: String, signature: String): Boolean {
        val key = try {
            // Base64.decode throws IllegalArgumentException on malformed base64, which is why that
            // catch sits beside InvalidKeySpecException.
            KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
        } catch (e: InvalidKeySpecException) {
            throw IOException("invalid public key", e)
        } catch (e: IllegalArgumentException) {
            throw IOException("invalid public key", e)
        }
        return try {
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(key)
            // Kotlin's toByteArray encodes as UTF-8, so the check covers the UTF-8 bytes of the
            // purchase JSON.
            verifier.update(signedData.toByteArray())
            // A signature that isn't valid base64 throws IllegalArgumentException here and ends in
            // the same false as a mismatch.
            verifier.verify(Base64.decode(signature, Base64.DEFAULT))
        } catch (e: IllegalArgumentException) {
            false
        } catch (e: SignatureException) {
            false
        }
    }
}
