/*
 * Static and instance methods with no shared state, falling into five repeated groups. The groups
 * print a fixed greeting, report on the clock by comparing several System.currentTimeMillis
 * readings, return a fresh Date, always throw a RuntimeException that wraps a checked Exception,
 * or run an empty ten-step loop. Within a group, the methods differ only in name or in the name of
 * a local. None of them calls another, so they can be called in any order.
 */
package unnamed;

import java.util.Date;

public class TimeDemo {

    /**
     * The args parameter is never read, so passing null or an empty array prints the same "Hello"
     * line to System.out.
     */
    public static void printHelloA(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same behaviour as printHelloA: the output does not depend on args.
     */
    public static void printHelloD(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloF(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloG(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloI(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloL(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloM(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloE(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFAlt(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloN(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Takes one reading and keeps it, then takes a second reading for the first test and, if that
     * fails, a third for the equality test. For example, with readings 1000, 1000 and 1001, the
     * second is not less than 1000, the third is not equal, and "Ok, time still moving forward" is
     * printed.
     */
    public void checkClockH() {
        // Only this first reading is stored; each comparison below reads the clock again.
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            // This reading is separate from the one taken at the previous if, so a millisecond
            // tick between them sends control to the else branch.
            if (System.currentTimeMillis() == time) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    public void checkClockJ() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == time) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    /**
     * Each call builds a new Date holding the time of its construction, so two calls return
     * distinct objects.
     */
    public Date currentDateK() {
        return new Date();
    }

    public void checkClockN() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == time) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    public Date currentDateA() {
        return new Date();
    }

    public void checkClockB() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == time) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    public Date currentDateC() {
        return new Date();
    }

    public Date currentDateD() {
        return new Date();
    }

    public Date currentDateH() {
        return new Date();
    }

    public void checkClockJ2() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == time) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    public void checkClockK() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == time) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    /**
     * Never returns normally. The checked Exception is caught and rethrown as the cause of an
     * unchecked RuntimeException, so callers need no throws clause, and getCause().getMessage()
     * yields "Failed".
     */
    public void throwWrappedL() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDateM() {
        return new Date();
    }

    public Date currentDateO() {
        return new Date();
    }

    public void throwWrappedP() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockQ() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == time) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    /**
     * Same three-reading logic as checkClockH, with the stored reading named currentTime.
     */
    public void checkClockU() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == currentTime) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    /**
     * Behaves like throwWrappedL: every call ends in a RuntimeException whose cause is the checked
     * Exception.
     */
    public void throwWrappedV() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date with the current time each call, as in currentDateK.
     */
    public Date currentDateX() {
        return new Date();
    }

    public void checkClockZ() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == currentTime) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    /**
     * Runs ten iterations, with i going from 0 to 9, over an empty body; it changes no state and
     * produces no result.
     */
    public void spinLoopB() {
        for(int i = 0; i < 10; i++) {
            // Empty
        }
    }

    public void spinLoopC() {
        for(int i = 0; i < 10; i++) {
            // Empty
        }
    }

    public void spinLoopE() {
        for(int i = 0; i < 10; i++) {
            // Empty
        }
    }

    public void spinLoopG() {
        for(int i = 0; i < 10; i++) {
            // Empty
        }
    }


    public void spinLoopI() {
        for(int i = 0; i < 10; i++) {
            // Empty
        }
    }

    public void spinLoopR() {
        for(int i = 0; i < 10; i++) {
            // Empty
        }
    }


    public void spinLoopS() {
        for(int i = 0; i < 10; i++) {
            // Empty
        }

    }


    public void spinLoopT() {
        for(int i = 0; i < 10; i++) {
            // Empty
        }

    }

    public void spinLoopW() {
        for(int i = 0; i < 10; i++) {
            // Empty
        }
    }

    /**
     * Same ten empty iterations as spinLoopB.
     */
    public void spinLoopY() {
        for(int i = 0; i < 10; i++) {
            //Empty
        }
    }


}
