/*
 * Path extensions that read, write or append a file's whole text in a given charset, UTF-8 by
 * default. Each opens a stream through java.nio.file.Files and closes it with use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.OpenOption
import java.nio.file.Path
import java.nio.file.StandardOpenOption
import kotlin.io.path.ExperimentalPathApi
import kotlin.SinceKotlin
import kotlin.WasExperimental

@SinceKotlin("1.5")
@WasExperimental(ExperimentalPathApi::class)
public fun Path.appendText(text: CharSequence, charset: Charset = Charsets.UTF_8): Unit {
    // Only APPEND is passed, so the file must already exist; otherwise Files.newOutputStream
    // throws NoSuchFileException.
    OutputStreamWriter(Files.newOutputStream(this, StandardOpenOption.APPEND), charset).use { it.append(text) }
}

@SinceKotlin("1.5")
@WasExperimental(ExperimentalPathApi::class)
public fun Path.readText(charset: Charset = Charsets.UTF_8): String =
    InputStreamReader(Files.newInputStream(this), charset).use { it.readText() }


@SinceKotlin("1.5")
@WasExperimental(ExperimentalPathApi::class)
public fun Path.writeText(text: CharSequence, charset: Charset = Charsets.UTF_8, vararg options: OpenOption): Unit {
    // With no options, Files.newOutputStream creates the file or truncates an existing one.
    OutputStreamWriter(Files.newOutputStream(this, *options), charset).use { it.append(text) }
}
