package unnamed

import java.io.IOException

import okhttp3.internal.cache.DiskLruCache

class EditorDetachAction(
    internal val ref : DiskLruCache.Editor,
    internal val index:Int)
    : (IOException) -> Unit
{
    // Any write failure detaches the editor while holding the cache's lock. The exception itself
    // is never inspected.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun invoke(it: IOException) {
        synchronized(ref.owningCache()) {
            ref.detach()
        }
    }

    // The editor is an inner class of the cache; its enclosing instance is the lock the cache uses.
    private fun DiskLruCache.Editor.owningCache(): Any =
        javaClass.getDeclaredField("this$0").run {
            isAccessible = true
            get(this@owningCache)
        }
}
