/*
 * startSampleGUI runs once for the class and leaves both windows open for every test. Tests mostly
 * drive the first window's buttons through click, which answers the JOptionPane dialog from a
 * second thread, then read back labels and receipt lines. All tests share one terminal session
 * whose state carries over, so the helpers signOn, endTransaction, signOff and newTransaction
 * first bring it to a known state rather than relying on test order. exitStatus turns a trapped
 * System.exit into a returned status.
 */
package com.miteto.retail.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.si.util.AEFException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts SampleGUI twice, on the first free terminal (211) and on terminal 212, clicks the
 * buttons and answers their dialogs as a user would. System.exit is trapped.
 */
public class SampleGUITest {
    private static final String PAPER_CUT = "--- 8< --- PAPER CUT --- 8< ---";

    private static MainFrame first;
    private static ProgressFrame firstProgress;
    private static MainFrame named;
    private static ProgressFrame namedProgress;
    private static ButtonPalette buttons;
    private static List<JTextField> dialogFields;

    @BeforeClass
    public static void startSampleGUI() throws Exception {
        // Both checkPermission overrides are empty, so nothing else is refused. checkExit throws
        // Exit, which unwinds System.exit back to the caller instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkPermission(Permission perm, Object context) {
            }

            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        // No argument asks for any free session; the tests expect it to be 211.
        SampleGUI.main(new String[0]);
        first = (MainFrame) SampleGUI.mainFrame;
        firstProgress = SampleGUI.progressFrame;
        // SampleGUI keeps one progress frame at a time: the next start waits for this one's end
        waitUntil(() -> components(firstProgress, JProgressBar.class).get(0).getValue() == 120);
        // "212" names the terminal to take.
        SampleGUI.main(new String[] {"212"});
        named = (MainFrame) SampleGUI.mainFrame;
        namedProgress = SampleGUI.progressFrame;
        waitUntil(() -> components(namedProgress, JProgressBar.class).get(0).getValue() == 120);
        // Most tests click the first window's palette; the named window is used only to watch
        // displays follow direct terminal calls and to test exit.
        buttons = first.buttonPalette;
    }

    @AfterClass
    public static void stopTrappingExit() {
        // Removes the trap so that later test classes in the same JVM can exit normally.
        System.setSecurityManager(null);
    }

    @Test
    public void startOpensTheWindowOfTheFirstFreeOrTheNamedTerminal() {
        assertEquals("SampleGUI - 211", first.getTitle());
        assertEquals("SampleGUI - 212", named.getTitle());
        String progress = components(firstProgress, JTextArea.class).get(0).getText();
        assertTrue(progress, progress.contains("Requesting available session...Success,  ID=211.\n"
                + "Connecting to terminal 211\nTerminal 211 is signed off\nTerminal 211 is ready\n"));
        assertTrue(components(namedProgress, JTextArea.class).get(0).getText()
                .contains("Requesting session 212...Success,  ID=212.\n"));
    }

    @Test
    public void startOnAnUnknownTerminalShowsTheFailureAndCloseExits() {
        // Terminal 999 is expected to fail; the progress frame stays up with its Close button
        // enabled.
        SampleGUI.main(new String[] {"999"});
        ProgressFrame progress = SampleGUI.progressFrame;
        assertTrue(components(progress, JTextArea.class).get(0).getText()
                .contains("Requesting session 999...Failed.\n   Exception : "));
        JButton close = components(progress, JButton.class).stream()
                .filter(button -> button.getText().equals("Close")).findFirst().get();
        assertTrue(close.isEnabled());
        // Close calls System.exit(0), which the trap turns into an Exit carrying 0.
        assertEquals(0, exitStatus(close::doClick));
        // The trapped exit left the frame open, so it is disposed here.
        progress.dispose();
    }

    @Test
    public void helpPrintsTheUsage() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped to capture the usage text. The finally block restores it even when
        // the help call does not exit or the assertion fails.
        System.setOut(new PrintStream(printed));
        try {
            assertEquals(0, exitStatus(() -> SampleGUI.main(new String[] {"help"})));
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().startsWith("Usage:\n   java com.miteto.retail.client.gui.SampleGUI [nnn]"));
    }

    @Test
    public void displaysFollowTheTerminal() throws Exception {
        // Calls go straight to the named terminal's provider, not through buttons. The labels are
        // read right after each call, so the GUI must already have caught up when the call
        // returns.
        POSAutomationProvider terminal = named.session.getPOSAutomationProvider();
        terminal.logon();
        assertEquals("Operator 1", named.opDisplay.line1.getText());
        assertEquals("State : Signed on", named.statusPanel.stateLabel.getText());
        assertFalse(named.buttonPalette.logonButton.isEnabled());
        assertTrue(named.buttonPalette.logoffButton.isEnabled());
        terminal.startTransaction().addItem("2");
        assertEquals("Balance due 2.49", named.opDisplay.line2.getText());
        assertEquals("Substate : Item entry", named.statusPanel.substateLabel.getText());
        assertTrue(line(named, 1).startsWith("Bread"));
        terminal.voidCurrentTransaction();
        // Voiding ends the transaction, and the paper cut is the last receipt line.
        assertEquals(PAPER_CUT, line(named, 1));
        terminal.logoff();
        assertTrue(named.buttonPalette.logonButton.isEnabled());
        assertFalse(named.buttonPalette.logoffButton.isEnabled());
    }

    @Test
    public void logonSignsOnOnlyWithTheRightPassword() throws Exception {
        // Signing off first makes Logon enabled whatever earlier tests left behind.
        signOff();
        // Operator 1 with password 9 is refused: the button stays enabled and the state stays
        // signed off.
        click(buttons.logonButton, "1", "9");
        assertTrue(buttons.logonButton.isEnabled());
        assertEquals("State : Signed off", first.statusPanel.stateLabel.getText());
        click(buttons.logonButton, "1", "1");
        assertFalse(buttons.logonButton.isEnabled());
        assertTrue(buttons.logoffButton.isEnabled());
        assertEquals("Operator 1", first.opDisplay.line1.getText());
        // dialogFields holds the fields of the last answered dialog; the second one, the password,
        // must mask its text.
        assertTrue(dialogFields.get(1) instanceof JPasswordField);
        // Neither the password nor, in the credit test, the track data may be kept in the
        // package's user preferences node.
        assertNull(Preferences.userNodeForPackage(LogonAction.class).get("password", null));
    }

    @Test
    public void logoffSignsOff() throws Exception {
        signOff();
        assertTrue(buttons.logonButton.isEnabled());
        assertFalse(buttons.logoffButton.isEnabled());
        assertEquals("Substate : Awaiting logon", first.statusPanel.substateLabel.getText());
    }

    @Test
    public void startTransStartsATransaction() throws Exception {
        signOn();
        endTransaction();
        buttons.startTranButton.doClick();
        assertNotNull(buttons.controller.getTransaction());
        assertEquals("State : In transaction", first.statusPanel.stateLabel.getText());
        assertTrue(line(first, 1).startsWith("Terminal 211  Operator 1  Transaction "));
    }

    @Test
    public void addItemPricesTheItemAndMovesTheBalance() throws Exception {
        newTransaction();
        // The fields are filled as item code, quantity, price and an empty fourth. 2 at 0.99 gives
        // 1.98, the gift card adds 3.50, and the balance becomes 5.48.
        click(buttons.addItemButton, "1", "2", "", "");
        // Receipt lines are padded into columns, so the patterns use " +" for the gap.
        assertTrue(line(first, 1).matches("Milk 1l 2 @ 0.99 +1.98"));
        click(buttons.addItemButton, "33", "", "3.50", "");
        assertTrue(line(first, 1).matches("Gift card +3.50"));
        assertEquals("Balance due 5.48", first.opDisplay.line2.getText());
    }

    @Test
    public void voidItemTakesTheItemOff() throws Exception {
        newTransaction();
        click(buttons.addItemButton, "1", "2", "", "");
        click(buttons.addItemButton, "33", "", "3.50", "");
        // Voiding code 1 takes off the milk line: 5.48 − 1.98 = 3.50.
        click(buttons.voidItemButton, "1", "", "", "");
        assertTrue(line(first, 1).matches("VOID Milk 1l +-1.98"));
        assertEquals("Balance due 3.50", first.opDisplay.line2.getText());
    }

    @Test
    public void voidTransVoidsTheTransaction() throws Exception {
        newTransaction();
        click(buttons.addItemButton, "1", "", "", "");
        buttons.voidTranButton.doClick();
        assertNull(buttons.controller.getTransaction());
        assertTrue(line(first, 2).matches("Transaction \\d+ voided"));
        assertEquals(PAPER_CUT, line(first, 1));
    }

    @Test
    public void creditTenderOffersTheBalanceAndEndsTheTransactionWhenPaid() throws Exception {
        newTransaction();
        click(buttons.addItemButton, "33", "", "3.50", "");
        // Null keeps the first field, so shown.get(0) is the amount the dialog offered. That
        // amount, 3.50, covers the balance. The receipt then ends with the tender line, the paid
        // line with change 0.00, and the paper cut.
        List<String> shown = click(buttons.addCreditButton, null, "5555666677778888^TEST/CARD^1", "", "");
        assertEquals("3.50", shown.get(0));
        assertTrue(line(first, 3).matches("visa \\*\\*\\*\\*8888 +-3.50"));
        assertTrue(line(first, 2).matches("Transaction \\d+ paid, change 0.00"));
        assertEquals(PAPER_CUT, line(first, 1));
        assertNull(buttons.controller.getTransaction());
        Preferences prefs = Preferences.userNodeForPackage(CreditTenderAction.class);
        assertNull(prefs.get("track1data", null));
        assertNull(prefs.get("track2data", null));
    }

    @Test
    public void keySequenceShowsOnTheOperatorDisplay() throws Exception {
        click(buttons.keySeqButton, "12<ENTER>");
        assertEquals("ENTER", first.opDisplay.line1.getText());
        assertEquals("12", first.opDisplay.line2.getText());
    }

    @Test
    public void exitReleasesTheSessionUnlessATerminalWasNamed() throws Exception {
        SessionServer server = AEFBase.getInstance().getSessionServer();
        // After the named window exits, session 212 still cannot be taken, so it was not released.
        // After the first window exits, 211 can be taken again.
        assertEquals(0, exitStatus(named.buttonPalette.exitButton::doClick));
        assertThrows(AEFException.class, () -> server.getSession("212"));
        assertEquals(0, exitStatus(buttons.exitButton::doClick));
        server.getSession("211"); // free again; taken back for the other tests
    }

    private static void signOn() throws Exception {
        // Signs on as operator 1 with password 1, only when Logon is enabled, that is, when nobody
        // is signed on.
        if (buttons.logonButton.isEnabled()) {
            click(buttons.logonButton, "1", "1");
        }
    }

    private static void endTransaction() {
        // Voids only when a transaction is open, since voiding without one has nothing to end.
        if (buttons.controller.getTransaction() != null) {
            buttons.voidTranButton.doClick();
        }
    }

    private static void signOff() throws Exception {
        signOn();
        endTransaction();
        buttons.logoffButton.doClick();
    }

    private static void newTransaction() throws Exception {
        signOn();
        endTransaction();
        buttons.startTranButton.doClick();
    }

    /** The receipt line that many lines from the end, 1 being the last. */
    private static String line(MainFrame frame, int fromEnd) {
        // fromEnd 1 reads index size − 1, the last line; 3 reads the third from last.
        return (String) frame.cashReceipt.receiptModel.get(frame.cashReceipt.receiptModel.size() - fromEnd);
    }

    /**
     * Clicks the button and answers the dialog that it shows: fills its text fields in order
     * (null keeps one) and presses OK. Returns what the fields held when the dialog showed.
     */
    private static List<String> click(JButton button, String... texts) throws Exception {
        List<String> shown = new ArrayList<>();
        // doClick runs on the event thread and blocks inside the modal dialog until it is
        // answered. The answer must therefore come from this separate thread.
        Thread answerer = new Thread(() -> {
            try {
                JOptionPane pane = null;
                // Polls every 50 ms, up to 200 tries (about 10 seconds), for a showing dialog.
                for (int i = 0; pane == null && i < 200; i++) {
                    Thread.sleep(50);
                    pane = showingPane();
                }
                JOptionPane found = pane;
                synchronized (found.getTreeLock()) {
                    // the dialog has posted its shown event, which resets the pane's value
                }
                // Fields are read and set on the event thread. Each original text is recorded
                // before it is overwritten. Extra fields beyond texts keep their text.
                SwingUtilities.invokeAndWait(() -> {
                    List<JTextField> fields = components(found, JTextField.class);
                    dialogFields = fields;
                    for (int i = 0; i < fields.size(); i++) {
                        shown.add(fields.get(i).getText());
                        if (i < texts.length && texts[i] != null) {
                            fields.get(i).setText(texts[i]);
                        }
                    }
                    // Setting the pane's value closes its dialog and lets the blocked doClick
                    // return.
                    found.setValue(JOptionPane.OK_OPTION);
                });
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        answerer.start();
        // on the event thread, so the dialog's own loop takes the answer
        SwingUtilities.invokeAndWait(button::doClick);
        // Joining makes sure the dialog was answered and shown is complete before it is returned.
        answerer.join();
        return shown;
    }

    private static JOptionPane showingPane() {
        for (Window window : Window.getWindows()) {
            // Returns the pane of the first showing dialog that holds one, in Window.getWindows
            // order.
            if (window instanceof JDialog && window.isShowing()) {
                List<JOptionPane> panes = components((JDialog) window, JOptionPane.class);
                if (!panes.isEmpty()) {
                    return panes.get(0);
                }
            }
        }
        return null;
    }

    /**
     * Walks the tree depth first, adding a parent before its descendants, so index 0 is the first
     * match in that order.
     */
    private static <T> List<T> components(Container parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : parent.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(components((Container) child, type));
            }
        }
        return found;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 checks 100 ms apart, about 10 seconds. The final assert fails the setup if the
        // condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the status of a trapped exit; an action that returns normally fails the test, and
     * other exceptions pass through.
     */
    private static int exitStatus(Runnable action) {
        try {
            action.run();
        } catch (Exit exit) {
            return exit.status;
        }
        throw new AssertionError("did not exit");
    }

    /**
     * A SecurityException can be thrown from checkExit. It is unchecked, so it also passes up
     * through doClick and main.
     */
    private static class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            this.status = status;
        }
    }
}
