package unnamed;

/**
 * A subclass of {@link Thread} that sets its own priority to the value passed in
 * to its constructor before running.
 */
public class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable runnable, String name, int priority) {
        super(runnable, name);
        this.priority = priority;
    }

    @Override
    public void run() {
        // Set here because setThreadPriority affects the calling thread, which is this thread only
        // once run begins.
        android.os.Process.setThreadPriority(priority);
        super.run();
    }
}
