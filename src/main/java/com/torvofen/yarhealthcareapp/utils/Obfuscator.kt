/*
 * Masks and unmasks bytes by XOR-ing each byte with the UTF-8 salt bytes, reusing the salt from
 * its start. Because XOR undoes itself, open and show turn masked key bytes back into text.
 * revealEncStringData passes that text as the password to RNCryptorNative's async decryption.
 * readJsonFromRaw reads a raw resource as UTF-8 text.
 */
package com.torvofen.yarhealthcareapp.utils

import android.content.Context
import java.nio.charset.Charset
import kotlin.experimental.xor
import tgio.rncryptor.RNCryptorNative

class Obfuscator(private var salt: String = "AppDelegateNSObject") {

    // Placeholder: the password bytes, XOR-obfuscated with the salt
    private val obfuscatedKey: ByteArray = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

    fun bytesByObfuscatingString(string: String): ByteArray {
        val charsetUTF8 = Charset.forName("UTF-8")
        val keyBytes = string.toByteArray(charsetUTF8)

        val saltBytes = salt.toByteArray(charsetUTF8)
        val saltLength = saltBytes.size

        val obfuscated = ByteArray(keyBytes.size)

        keyBytes.indices.forEach { index ->
            val obfuscatedByte = keyBytes[index].xor(saltBytes[index % saltLength])
            obfuscated[index] = obfuscatedByte
        }

        return obfuscated
    }

    fun open(): String {
        val charsetUTF8 = Charset.forName("UTF-8")

        val saltBytes = salt.toByteArray(charsetUTF8)
        val saltLength = saltBytes.size

        val obfuscated = obfuscatedKey
        val output = ByteArray(obfuscated.size)

        obfuscated.indices.forEach { index ->
            val clearByte = obfuscated[index].xor(saltBytes[index % saltLength])
            output[index] = clearByte
        }

        return output.toString(charsetUTF8)
    }

    fun readJsonFromRaw(context: Context, resourceId: Int): String {
        val inputStream = context.resources.openRawResource(resourceId)
        // The buffer's length comes from available(), and one read call fills it.
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        return String(buffer, Charsets.UTF_8)
    }

    // Decrypts asynchronously with the password revealed by a default Obfuscator
    fun revealEncStringData(encryptedString: String?, onDecrypted: (String, Exception) -> Unit) {
        RNCryptorNative.decryptAsync(encryptedString, Obfuscator().open()) { result, e ->
            onDecrypted(result, e)
        }
    }

    fun show(key: ByteArray = this.obfuscatedKey): String {

        val charsetUTF8 = Charset.forName("UTF-8")

        val saltBytes = salt.toByteArray(charsetUTF8)
        val saltLength = saltBytes.size

        val output = ByteArray(key.size)

        key.forEachIndexed { index, byte ->
            val clearByte = byte.xor(saltBytes[index % saltLength])
            output[index] = clearByte
        }

        return output.toString(charsetUTF8)
    }
}
