/*
 * Wraps a Runnable so it runs at most once: run clears the delegate before invoking it, and
 * catches any Throwable, printing it unless it is a NoClassDefFoundError.
 */
package unnamed;

public class RunOnceRunnable implements Runnable {

    private Runnable delegate;
    public long delayMillis;

    public RunOnceRunnable(Runnable delegate, long delayMillis) {
        this.delegate = delegate;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (delegate != null) {
                // Because the delegate is cleared before it runs, a later or reentrant call does
                // nothing, even if the task threw.
                Runnable task = delegate;
                delegate = null;
                task.run();
            }
        } catch (Throwable t) {
            if (!(t instanceof NoClassDefFoundError)) {
                t.printStackTrace();
            }
        }
    }
}
