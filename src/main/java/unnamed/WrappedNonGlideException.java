/*
 * Unchecked exception that carries a Throwable from code outside Glide, with a fixed message and
 * the original kept as its cause.
 */
package unnamed;

public final class WrappedNonGlideException extends RuntimeException {

    private static final long serialVersionUID = -7530898992688511851L;

    public WrappedNonGlideException(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
