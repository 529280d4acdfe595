/*
 * Computes a path relative to a base after normalizing both. It rejects bases whose leading ..
 * parts the target cannot match, and it drops a trailing separator.
 */
package unnamed

import java.nio.file.Path
import java.nio.file.Paths

object PathRelativizer {
    val CURRENT_DIR: Path = Paths.get("")
    val PARENT_DIR: Path = Paths.get("..")
    fun relativize(path: Path, base: Path): Path {
        val normalizedDir = base.normalize()
        val normalizedTarget = path.normalize()
        var result = normalizedDir.relativize(normalizedTarget)

        val count = minOf(normalizedDir.nameCount, normalizedTarget.nameCount)
        // Each leading .. in the base must be matched by a .. in the target at the same position.
        // For example, base ../a with target b throws.
        for (i in 0 until count) {
            if (normalizedDir.getName(i) != PARENT_DIR) {
                break
            }

            if (normalizedTarget.getName(i) != PARENT_DIR) {
                throw IllegalArgumentException("Unable to compute relative path")
            }
        }

        // The trailing separator is trimmed in every case except an empty base with a different
        // target.
        if (normalizedTarget == normalizedDir || normalizedDir != CURRENT_DIR) {
            val resultStr = result.toString()
            if (resultStr.endsWith(result.fileSystem.separator)) {
                result = result.fileSystem.getPath(resultStr.dropLast(result.fileSystem.separator.length))
            }
        } else {
            // Relative to the empty path, the target is returned as it is
            result = normalizedTarget
        }
        return result
    }
}
