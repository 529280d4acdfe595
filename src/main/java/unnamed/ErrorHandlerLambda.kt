/*
 * Adapts a file-walk error handler to a Unit callback: a TERMINATE result throws
 * FileWalkTerminatedException for the failing file, and any other result returns normally.
 */
package unnamed

import java.io.File
import java.io.IOException
import kotlin.io.OnErrorAction

class ErrorHandlerLambda(private val onError: (File, IOException) -> OnErrorAction) : Function2<File, IOException, Unit> {
    override fun invoke(file: File, e: IOException) {
        if(onError(file, e) == OnErrorAction.TERMINATE) throw FileWalkTerminatedException(file)
    }
}
