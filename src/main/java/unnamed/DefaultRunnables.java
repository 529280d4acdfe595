package unnamed;

/**
 * The block run after the first remote-config fetch when the caller has nothing to do then.
 */
public final class DefaultRunnables implements Runnable {
    public static final DefaultRunnables INSTANCE = new DefaultRunnables();

    @Override
    public void run() {
    }
}
