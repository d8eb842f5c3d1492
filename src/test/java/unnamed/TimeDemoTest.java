/*
 * Tests TimeDemo's methods while System.out is swapped for an in-memory stream before each test
 * and put back after, so the printed text can be compared.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TimeDemoTest {

    private final PrintStream originalOut = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final TimeDemo demo = new TimeDemo();

    @Before
    public void captureOut() {
        // Autoflush makes each println reach the buffer at once.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOut() {
        System.setOut(originalOut);
    }

    private String printed() {
        // trim drops the line separator that println adds.
        return out.toString().trim();
    }

    @Test
    public void printHelloPrintsHello() {
        TimeDemo.printHelloA(null);
        assertEquals("Hello", printed());
    }

    @Test
    public void checkClockPrintsOneOfItsLines() {
        demo.checkClockH();
        // The line printed depends on the clock, so any of the three passes; the printed text
        // serves as the failure message.
        assertTrue(printed(), Arrays.asList("Time travelling, woo hoo!", "Time stood still!",
                "Ok, time still moving forward").contains(printed()));
    }

    @Test
    public void currentDateIsNewOnEachCall() {
        Date first = demo.currentDateK();
        assertNotSame(first, demo.currentDateK());
    }

    @Test
    public void throwWrappedWrapsFailed() {
        try {
            demo.throwWrappedL();
            fail();
        } catch (RuntimeException e) {
            // The thrown RuntimeException carries the original failure as its cause.
            assertEquals("Failed", e.getCause().getMessage());
        }
    }

    @Test
    public void spinLoopReturns() {
        demo.spinLoopB();
    }
}
