/*
 * Stand-in for the vendor session library: hears how a session's start-up goes.
 */
package com.ibm.retail.AEF.session;

public interface SessionStatusListener
{
    void sessionStatusChanged(SessionStatusEvent evt);

    void sessionReady(SessionStatusEvent evt);

    void sessionEnded(SessionStatusEvent evt);
}
