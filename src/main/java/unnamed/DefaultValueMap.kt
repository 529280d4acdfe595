package unnamed

/**
 * Equality, hash code and text all delegate to the wrapped map, so the default provider never
 * affects comparisons or printing.
 */
internal class DefaultValueMap<K, V>(
    override val map: MutableMap<K, V>,
    private val defaultValueProvider: (K) -> V
) : MutableMap<K, V> by map, MapWithDefault<K, V> {
    override fun getOrImplicitDefault(key: K): V {
        val value = map[key]
        // A key present with a null value keeps that null; only a missing key falls back.
        @Suppress("UNCHECKED_CAST")
        return if (value == null && !map.containsKey(key)) defaultValueProvider(key) else value as V
    }
    override fun equals(other: Any?): Boolean
            = map.equals(other)
    override fun hashCode(): Int
            = map.hashCode()
    override fun toString(): String
            = map.toString()
}
