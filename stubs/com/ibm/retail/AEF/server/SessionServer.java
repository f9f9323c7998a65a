/*
 * Stand-in for the vendor session library: hands out one session per terminal that the
 * settings list; a session is busy until it is released.
 */
package com.ibm.retail.AEF.server;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class SessionServer
{
    private final Map<String, AEFSession> sessions = new LinkedHashMap<>();

    SessionServer(Properties settings)
    {
        for (String terminal : settings.getProperty("terminals", "").split(","))
        {
            sessions.put(terminal.trim(), new AEFSession(terminal.trim(), settings));
        }
    }

    public String getID() throws RemoteException
    {
        return "local:" + String.join(",", sessions.keySet());
    }

    public synchronized AEFSession getAvailableSession() throws AEFException
    {
        for (AEFSession session : sessions.values())
        {
            if (!session.isBusy())
            {
                session.acquire();
                return session;
            }
        }
        throw new AEFException("No session is free");
    }

    /** The stand-in answers at once, so the parameters' timeout is never waited for. */
    public AEFSession getAvailableSession(SessionParameters parms) throws AEFException
    {
        return getAvailableSession();
    }

    public synchronized AEFSession getSession(String terminal) throws AEFException
    {
        AEFSession session = sessions.get(terminal);
        if (session == null)
        {
            throw new AEFException("Unknown terminal " + terminal);
        }
        session.acquire();
        return session;
    }

    public AEFSession getSession(String terminal, SessionParameters parms) throws AEFException
    {
        return getSession(terminal);
    }
}
