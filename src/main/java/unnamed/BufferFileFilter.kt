package unnamed

import java.io.File
import java.io.FilenameFilter

/** Accepts only the cache's buffer files. */
object BufferFileFilter: FilenameFilter {
    /**
     * Matches by prefix only, so a bare "buffer" or any longer name starting with it passes; dir
     * is ignored.
     */
    override fun accept(dir: File?, name: String): Boolean {
        return name.startsWith("buffer")
    }
}
