/*
 * Function object returning any CharSequence's toString result.
 */
package unnamed

object ToStringFunction : Function1<CharSequence, String> {
    override fun invoke(p1: CharSequence) = p1.toString()
}
