/*
 * Stand-in for the vendor session library: attaches a status listener to a session until
 * removeListener is called.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionStatusListener;

public class SessionStatusListenerProxy
{
    private final AEFSession session;
    private final SessionStatusListener listener;

    public SessionStatusListenerProxy(AEFSession session, SessionStatusListener listener)
    {
        this.session = session;
        this.listener = listener;
        session.addStatusListener(listener);
    }

    public void removeListener()
    {
        session.removeStatusListener(listener);
    }
}
