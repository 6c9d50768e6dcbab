/*
 * Encrypts and decrypts strings with AES in CFB mode without padding. It uses the KEY bytes and an
 * IV of zero bytes sized to the cipher block, and Base64 for the text form. Any exception yields
 * an empty string, which is also what encrypt returns for empty input.
 */
package com.tortafen.cstt.utils

import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESEncode {

    private const val cipherMode = "AES/CFB/NoPadding"
    private const val KEY = "PLACEHOLDER_KEY_"

    /**
     * CFB needs no padding, so the ciphertext is as long as the UTF-8 input. For example, 5 bytes
     * become 8 Base64 characters plus the line break that Base64.DEFAULT appends.
     */
    fun encrypt(data : String): String {
        try {
            val cipher = Cipher.getInstance(cipherMode)
            val keySpec = SecretKeySpec(KEY.toByteArray(), "AES")
            val ivParameterSpec = IvParameterSpec(ByteArray(cipher.blockSize))

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)

            return Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.DEFAULT)
        }
        catch (e: Exception) {
        }
        return ""
    }

    /**
     * Reverses encrypt and returns an empty string for null input or for any decoding or cipher
     * failure.
     */
    fun decrypt(data : String?) : String {
        data ?: return ""
        try {
            val byteData = Base64.decode(data.toByteArray(), Base64.DEFAULT)

            val cipher = Cipher.getInstance(cipherMode)
            val keySpec = SecretKeySpec(KEY.toByteArray(), "AES")
            val ivParameterSpec = IvParameterSpec(ByteArray(cipher.blockSize))

            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)

            return String(cipher.doFinal(byteData), StandardCharsets.UTF_8)
        }
        catch (e : Exception) {
        }

        return ""
    }
}
