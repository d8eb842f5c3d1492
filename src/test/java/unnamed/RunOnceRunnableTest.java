/*
 * Checks that RunOnceRunnable runs its task only once however often run() is called, and that a
 * Throwable from the task, even an Error, does not escape run().
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RunOnceRunnableTest {

    @Test
    public void runsTaskOnce() {
        int[] count = {0};
        RunOnceRunnable runnable = new RunOnceRunnable(() -> count[0]++, 0);
        runnable.run();
        runnable.run();
        runnable.run();
        assertEquals(1, count[0]);
    }

    @Test
    public void throwableDoesNotEscape() {
        new RunOnceRunnable(() -> {
            throw new NoClassDefFoundError("missing");
        }, 0).run();
    }
}
