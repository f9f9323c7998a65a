/*
 * Starts the client: shows a progress frame, looks up the session server, gets either the first
 * free session or the one named by the first argument, and then opens the main window with a
 * controller bound to that session. All state lives in static fields, so the call order matters:
 * progressFrame must exist before findSessionServer runs, and server must be set before either
 * session request, because each method reads those fields directly. Both session methods attach a
 * status listener that drives the progress bar and detach it once the session is ready.
 * releaseSession frees whatever session main stored.
 */
package com.miteto.retail.client.gui;

import com.ibm.retail.AEF.client.SessionStatusListenerProxy;
import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.session.SessionStatusEvent;
import com.ibm.retail.AEF.session.SessionStatusListener;

import java.rmi.RemoteException;

import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class contains the main entry point for the sample GUI project.  It retrieves either
 * the first available session exposed by the SessionServer or the session named on the
 * command line.
 */
public class SampleGUI
{
    // Logger
    private static Log log = LogFactory.getLog(SampleGUI.class);

    // Data members

    /** SessionServer of POS Engine */
    protected static SessionServer server = null;

    /** ProgressFrame used to display session and SessionServer initialization info. */
    protected static ProgressFrame progressFrame = null;

    /** AEFSession retrieved from the SessionServer. */
    protected static AEFSession session = null;

    /** Main frame of the client. */
    protected static JFrame mainFrame = null;

    /** Proxy for the SessionStatusListener we attach to the session as we wait for it to become ready. */
    protected static SessionStatusListenerProxy listenerProxy;

    /** Returns the copyright notice. */
    static String copyright()
    {
        return "\n\n(C) Copyright Sample Company 2004. All Rights Reserved.\n\n";
    }

    /** Entry point to start up the GUI. */
    public static void main(String[] args)
    {
        // Only the first argument is examined; any further arguments are ignored both here and
        // when a session is requested.
        if (args.length > 0)
        {
            // The help check is case-insensitive, so "HELP" or "/Help" also print the usage text
            // and exit with status 0 before any frame is created.
            if (args[0].equalsIgnoreCase("?")
             || args[0].equalsIgnoreCase("help")
             || args[0].equalsIgnoreCase("/?")
             || args[0].equalsIgnoreCase("\\?")
             || args[0].equalsIgnoreCase("\\help")
             || args[0].equalsIgnoreCase("/help"))
            {
                System.out.println("Usage:");
                System.out.println("   java com.miteto.retail.client.gui.SampleGUI [nnn]");
                System.out.println(" - where -");
                System.out.println("   nnn is an optional terminal number.");
                System.exit(0);
            }
        }

        // Make the progress frame first because all other code is dependent
        // upon it.
        progressFrame = new ProgressFrame();

        // Get SessionServer.
        server = findSessionServer();
        // A null server means findSessionServer has already written the failure into the progress
        // frame; main then simply returns and leaves that frame showing.
        if (server != null)
        {
            boolean specificSession = false;

            // Retrieve session.  If an argument was provided, try and retrieve
            // a session with that name.
            if (args.length == 0)
            {
                // Try and get just the first available session.
                session = getAvailableSession();
            }
            else
            {
                // Get session for the one specified.
                session = getSpecificSession(args[0]);
                // Records that a named session was requested; the flag is passed to the Controller
                // constructor.
                specificSession = true;
            }

            // A null session likewise means the request failed and its error text is already in
            // the progress frame, so no main window is built.
            if (session != null)
            {
                // Now we've got a session and we can make our controller.
                Controller controller = new Controller(specificSession);
                // The controller is given the session before the main frame is built, because the
                // frame receives this same controller.
                controller.setSession(session);

                // Hide progress frame and bring up main window.
                progressFrame.hide();
                // If getTerminalNumber throws, the progress frame comes back with the failure and
                // its Close button, which releases the session.
                try
                {
                    mainFrame = new MainFrame(session.getTerminalNumber(), session, controller);
                }
                catch (Throwable th)
                {
                    progressFrame.show();
                    progressFrame.appendText("   Exception : " + th.toString() + "\n");
                    progressFrame.setButtonEnabled(true);
                    log.error("Unable to retrieve terminal number.", th);
                }
            }
        }
    }

    /** Uses AEFBase to retrieve the SessionServer for the POS Engine. */
    public static SessionServer findSessionServer()
    {
        // Stays null if the lookup throws, which is how main knows to stop.
        SessionServer retVal = null;

        progressFrame.appendText("Attempting to retrieve SessionServer...");

        try
        {
            // Get the SessionServer.
            retVal = AEFBase.getInstance().getSessionServer();

            // The ID is fetched only for the progress text; a RemoteException here is logged and
            // the server is still returned.
            try
            {
                progressFrame.appendText("Success,  ID=" + retVal.getID() + ".\n");
            }
            catch (RemoteException re)
            {
                log.error("Failed to retrieve SessionServer ID.", re);
            }
            // The bar reaches 10 once the server is found; the session methods move it to 20 and
            // status events add their percentage on top of that.
            progressFrame.setBarValue(10);
        }
        catch (Throwable e)
        {
            progressFrame.appendText("Failed.\n");
            progressFrame.appendText("   Exception : " + e.toString() + "\n");
            // The progress frame button is enabled only on failure paths, here and in both session
            // methods.
            progressFrame.setButtonEnabled(true);
            log.error("Failed to get SessionServer.", e);
        }

        return retVal;
    }

    /** Requests an available session from the SessionServer. */
    public static AEFSession getAvailableSession()
    {
        AEFSession retSession = null;
        SessionParameters parms = new SessionParameters();
        // The same timeout value of -1 is sent with the request in getSpecificSession as well.
        parms.setTimeout(-1);

        // Get the AEFSession.
        progressFrame.appendText("Requesting available session...");
        try
        {
            // Uses the static server field, so findSessionServer must have returned a non-null
            // value first; with server null this call throws, lands in the outer catch and null is
            // returned.
            retSession = server.getAvailableSession(parms);
            progressFrame.setBarValue(20);

            // Get the ID of the returned AEFSession.
            try
            {
                // The terminal number is shown as the session ID; a RemoteException only skips
                // this text, the session is still kept.
                progressFrame.appendText("Success,  ID=" + retSession.getTerminalNumber() + ".\n");
            }
            catch (RemoteException re)
            {
                log.error("Failed to retrieve AEFSession ID.", re);
            }

            // Use a proxied SessionStatusListener to track the status of the
            // available session once we've received it.  Note that the AEFSession
            // may not yet be "ready" at this time.
            try
            {
                // The anonymous listener detaches itself through the static listenerProxy field,
                // so both session methods write that same field and only one proxy is held at a
                // time.
                listenerProxy = new SessionStatusListenerProxy(retSession,
                    new SessionStatusListener()
                    {
                        public void sessionStatusChanged(SessionStatusEvent evt)
                        {
                            progressFrame.appendText(evt.getDescription() + "\n");
                            // Percent complete is added to a base of 20, so an event reporting 100
                            // sets the bar to 120, the same end value the ready check below uses.
                            progressFrame.setBarValue(20 + evt.getPercentComplete());
                        }

                        public void sessionReady(SessionStatusEvent evt)
                        {
                            progressFrame.appendText(evt.getDescription() + "\n");
                            progressFrame.setBarValue(20 + evt.getPercentComplete());

                            // Session is ready, so we should remove our listener.
                            try
                            {
                                // Detaching on ready stops any later status events from moving the
                                // bar.
                                listenerProxy.removeListener();
                            }
                            catch (Throwable th2)
                            {
                                log.error("Unable to remove SessionStatusListener.", th2);
                            }
                        }

                        public void sessionEnded(SessionStatusEvent evt)
                        {
                            // We don't care about this event for our listener.
                        }
                    });

                // In the off chance that we didn't receive an event about the AEFSession becoming
                // ready before the listenerProxy and SessionStatusListener were attached, we'll just
                // go ahead and remove the listener.
                if (retSession.isReady())
                {
                    // Sets the bar straight to 120, the value a ready event at 100 percent would
                    // have produced, and detaches the listener here instead.
                    progressFrame.appendText("Session is ready.\n");
                    progressFrame.setBarValue(120);
                    listenerProxy.removeListener();
                }
            }
            catch (Throwable th)
            {
                // Failing to attach or detach the listener is only logged; the session is still
                // returned and used by main.
                log.error("Unable to add SessionStausListener.", th);
            }
        }
        catch (Throwable e)
        {
            // Any failure in the request itself leaves retSession null, which tells main not to
            // build a window.
            progressFrame.appendText("Failed.\n");
            progressFrame.appendText("   Exception : " + e.toString() + "\n");
            progressFrame.setButtonEnabled(true);
            log.error("Failed to get available session.", e);
        }

        return retSession;
    }

    /** Requests a specific session from the SessionServer. */
    public static AEFSession getSpecificSession(String sessionNumber)
    {
        // Same flow as getAvailableSession, except the server is asked for the session named by
        // sessionNumber, which main passes unchanged from the first command-line argument.
        AEFSession retSession = null;
        SessionParameters parms = new SessionParameters();
        parms.setTimeout(-1);

        // Get the AEFSession.
        progressFrame.appendText("Requesting session " + sessionNumber + "...");
        try
        {
            // If the named session cannot be obtained, the exception goes to the outer catch and
            // null is returned.
            retSession = server.getSession(sessionNumber, parms);
            progressFrame.setBarValue(20);

            // Get the ID of the returned AEFSession.
            try
            {
                progressFrame.appendText("Success,  ID=" + retSession.getTerminalNumber() + ".\n");
            }
            catch (RemoteException re)
            {
                log.error("Failed to retrieve AEFSession ID.", re);
            }

            // Use a proxied SessionStatusListener to track the status of the
            // requested session once we've received it.  Note that the AEFSession
            // may not yet be "ready" at this time.
            try
            {
                // Writes the same static listenerProxy as getAvailableSession; main calls only one
                // of the two methods per run.
                listenerProxy = new SessionStatusListenerProxy(retSession,
                    new SessionStatusListener()
                    {
                        public void sessionStatusChanged(SessionStatusEvent evt)
                        {
                            progressFrame.appendText(evt.getDescription() + "\n");
                            progressFrame.setBarValue(20 + evt.getPercentComplete());
                        }

                        public void sessionReady(SessionStatusEvent evt)
                        {
                            progressFrame.appendText(evt.getDescription() + "\n");
                            progressFrame.setBarValue(20 + evt.getPercentComplete());

                            // Session is ready, so we should remove our listener.
                            try
                            {
                                listenerProxy.removeListener();
                            }
                            catch (Throwable th2)
                            {
                                log.error("Unable to remove SessionStatusListener.", th2);
                            }
                        }

                        public void sessionEnded(SessionStatusEvent evt)
                        {
                            // We don't care about this event for our listener.
                        }
                    });

                // In the off chance that we didn't receive an event about the AEFSession becoming
                // ready before the listenerProxy and SessionStatusListener were attached, we'll just
                // go ahead and remove the listener.
                if (retSession.isReady())
                {
                    progressFrame.appendText("Session is ready.\n");
                    // As in getAvailableSession, 120 matches the base of 20 plus a full 100
                    // percent.
                    progressFrame.setBarValue(120);
                    listenerProxy.removeListener();
                }
            }
            catch (Throwable th)
            {
                log.error("Unable to add SessionStausListener.", th);
            }
        }
        catch (Throwable e)
        {
            progressFrame.appendText("Failed.\n");
            progressFrame.appendText("   Exception : " + e.toString() + "\n");
            progressFrame.setButtonEnabled(true);
            log.error("Failed to get available session.", e);
        }

        return retSession;
    }

    /** Release the session that is acquired earlier */
    public static void releaseSession()
    {
        // release session
        if (session != null)
        {
            // Reads the static session set by main; if main never obtained one, nothing happens.
            // Release errors are logged rather than thrown.
            try
            {
                session.release();
            }
            catch (Throwable th)
            {
                log.error("Unable to release session.", th);
            }
        }
    }
}
