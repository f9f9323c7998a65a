/*
 * Stand-in for the vendor session library: the session with one terminal. The first time it
 * is acquired, the terminal starts up in the background, telling its status listeners how far
 * it has come, and then becomes ready.
 */
package com.ibm.retail.AEF.session;

import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class AEFSession
{
    private final String terminal;
    private final POSDataProvider dataProvider = new POSDataProvider();
    private final POSAutomationProvider automation;
    private final Workstation workstation;
    private final List<SessionStatusListener> listeners = new CopyOnWriteArrayList<>();
    private boolean busy;
    private boolean started;
    private boolean ready;

    public AEFSession(String terminal, Properties settings)
    {
        this.terminal = terminal;
        automation = new POSAutomationProvider(terminal, dataProvider, settings);
        workstation = new Workstation(dataProvider);
    }

    public String getTerminalNumber() throws RemoteException
    {
        return terminal;
    }

    public POSAutomationProvider getPOSAutomationProvider()
    {
        return automation;
    }

    public POSDataProvider getPOSDataProvider()
    {
        return dataProvider;
    }

    public Workstation getWorkstation()
    {
        return workstation;
    }

    public synchronized boolean isReady()
    {
        return ready;
    }

    public synchronized boolean waitUntilReady(long millis)
    {
        long end = System.currentTimeMillis() + millis;
        try
        {
            for (long left = millis; !ready && left > 0; left = end - System.currentTimeMillis())
            {
                wait(left);
            }
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        return ready;
    }

    public synchronized void release()
    {
        busy = false;
        for (SessionStatusListener listener : listeners)
        {
            listener.sessionEnded(new SessionStatusEvent("Terminal " + terminal + " released", 100));
        }
    }

    public synchronized boolean isBusy()
    {
        return busy;
    }

    /** Takes the session for its caller; the first time, the terminal starts up. */
    public synchronized void acquire() throws AEFException
    {
        if (busy)
        {
            throw new AEFException("Terminal " + terminal + " is in use");
        }
        busy = true;
        if (!started)
        {
            started = true;
            new Thread(this::startUp, "terminal " + terminal + " start-up").start();
        }
    }

    public void addStatusListener(SessionStatusListener listener)
    {
        listeners.add(listener);
    }

    public void removeStatusListener(SessionStatusListener listener)
    {
        listeners.remove(listener);
    }

    private void startUp()
    {
        String[] steps = { "Connecting to terminal " + terminal, "Terminal " + terminal + " is "
            + dataProvider.getPropertyValue("POS_DEVICE", "POS_STATE").toString().toLowerCase() };
        for (int i = 0; i < steps.length; i++)
        {
            pause();
            for (SessionStatusListener listener : listeners)
            {
                listener.sessionStatusChanged(new SessionStatusEvent(steps[i], (i + 1) * 100 / (steps.length + 1)));
            }
        }
        pause();
        synchronized (this)
        {
            ready = true;
            notifyAll();
        }
        for (SessionStatusListener listener : listeners)
        {
            listener.sessionReady(new SessionStatusEvent("Terminal " + terminal + " is ready", 100));
        }
    }

    private static void pause()
    {
        try
        {
            Thread.sleep(300);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }
}
