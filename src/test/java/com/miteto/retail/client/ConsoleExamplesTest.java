/*
 * Each test starts one example class as a separate java process, with the test's own class path,
 * and reads its output with stderr merged in. It then requires exit status 0 and checks the
 * printed text. assertInOrder searches for each expected fragment from where the previous one was
 * found. The fragments must therefore appear in the given order, but other output may come between
 * them.
 */
package com.miteto.retail.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miteto.retail.client.example1.AEFExample1;
import com.miteto.retail.client.example1.AEFExample3;
import com.miteto.retail.client.example2.AEFExample2;

import java.nio.file.Paths;

import org.junit.Test;

/** Runs each console example in a JVM of its own, since each ends with System.exit. */
public class ConsoleExamplesTest {

    @Test
    public void example1ObtainsTheSessionServer() throws Exception {
        assertTrue(run(AEFExample1.class).contains("Obtained SessionServer\nAEFExample1 complete."));
    }

    @Test
    public void example2AddsTheItemAgainWithAPriceWhenTheTerminalAsksForOne() throws Exception {
        String out = run(AEFExample2.class);
        // The two "Add an item" lines are one fragment, so the retry must follow the first attempt
        // with nothing printed between them. Only after that may the item be reported as added.
        assertInOrder(out, "Logged on as 1", "Add an item.\nAdd an item (second try).",
                "Item added.  Description = Gift card", "This is transaction 1.", "Void transaction.",
                "Logoff.", "Release the session.");
        // Exit status 0 alone does not pass: any printed text containing "exception" fails the
        // test, and the whole output is the failure message.
        assertFalse(out, out.contains("exception"));
    }

    @Test
    public void example3AddsAnItemAndSuspendsTheTransactionOnTerminal211() throws Exception {
        String out = run(AEFExample3.class);
        assertInOrder(out, "Terminal number is 211", "Logged on as 1", "Item added.  Description = Milk 1l",
                "This is transaction 1.", "Suspend transaction.", "Logoff.", "Release the session.");
        assertFalse(out, out.contains("exception"));
    }

    private static void assertInOrder(String out, String... parts) {
        int at = 0;
        for (String part : parts) {
            // The search restarts at the start of the previous match, not its end. With out "ab"
            // and parts "ab" then "b", at goes 0 then 1 and passes, so overlapping fragments count
            // as in order.
            at = out.indexOf(part, at);
            assertTrue(part + " missing or out of order in:\n" + out, at >= 0);
        }
    }

    private static String run(Class<?> program) throws Exception {
        // The child runs the java binary under java.home, so it uses the same runtime as the test.
        // Stderr is merged so that stack traces land in the checked text.
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), program.getName()).redirectErrorStream(true).start();
        // All output is read to the end before waitFor, so a child that prints a lot does not
        // block on a full pipe while the test waits for it to exit.
        String out = new String(process.getInputStream().readAllBytes());
        // The output is the failure message, so a nonzero exit shows what the program printed.
        assertEquals(out, 0, process.waitFor());
        return out;
    }
}
