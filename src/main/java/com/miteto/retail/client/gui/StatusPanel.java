/*
 * Shows the session's POS state and substate in two labels side by side. The constructor reads
 * both values once from the session's data provider and builds a property listener proxy, but the
 * labels only follow later changes after startListening registers the two properties, and
 * stopListening unregisters them. Updates arrive through the inner listener, which routes each
 * event to a label by category and property name.
 */
package com.miteto.retail.client.gui;

import com.ibm.retail.AEF.client.AEFPropertyListenerProxy;
import com.ibm.retail.AEF.client.AEFPropertyListenerProxyImpl;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.session.AEFSession;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This panel shows the session's status.
 */
public class StatusPanel extends JPanel
{
    // Logger
    private static Log log = LogFactory.getLog(StatusPanel.class);

    // Data members

    /** AEFSession retrieved earlier. */
    protected AEFSession session;

    /** POSDataProvider we will use to query the POS Engine for session status. */
    protected POSDataProvider dataProvider;

    /** Proxy we will use to attach to POS property change events on session. */
    protected AEFPropertyListenerProxy proxy;

    /** Label that will update with changes in POS state. */
    protected JLabel stateLabel;

    /** Label that will update with changes in POS substate. */
    protected JLabel substateLabel;

    /** Returns the copyright notice. */
    static String copyright()
    {
        return "\n\n(C) Copyright Sample Company 2004. All Rights Reserved.\n\n";
    }

    /** Standard constructor. */
    public StatusPanel(AEFSession session)
    {
        // Pick up the session.
        this.session = session;

        // Get POSDataProvider from session.
        try
        {
            // If this throws, dataProvider stays null; the initial value reads are then skipped
            // and the null provider is still passed to the proxy constructor below.
            dataProvider = session.getPOSDataProvider();
        }
        catch (Throwable th)
        {
            log.error("Error getting POSDataProvider from session.", th);
        }

        // Config status panel.
        setBorder(BorderFactory.createLoweredBevelBorder());
        // One row, two columns: state on the left and substate on the right, in the order the
        // labels are added.
        setLayout(new GridLayout(1, 2));

        // Add labels.
        stateLabel = new JLabel("State : ");
        add(stateLabel);
        substateLabel = new JLabel("Substate : ");
        add(substateLabel);

        // Config initial label contents.
        if (dataProvider != null)
        {
            Object value = null;

            try
            {
                // Each value is checked for null on its own, so a missing state still lets the
                // substate load and the label keeps its bare prefix; an exception on the first
                // read skips the second.
                value = dataProvider.getPropertyValue("POS_DEVICE", "POS_STATE");
                if (value != null)
                {
                    stateLabel.setText("State : " + value.toString().trim());
                }
                value = dataProvider.getPropertyValue("POS_DEVICE", "subState");
                if (value != null)
                {
                    substateLabel.setText("Substate : " + value.toString().trim());
                }
            }
            catch (Throwable th2)
            {
                log.error("Unable to fetch initial status panel contents.", th2);
            }
        }

        // Attach our proxied POS property change listener to the POSDataProvider
        // retrieved earlier.
        try
        {
            // If this throws, proxy stays null and the calls in startListening and stopListening
            // fail and are only logged.
            proxy = new AEFPropertyListenerProxyImpl(dataProvider, new StatusPropertyChangeListener());
        }
        catch (Throwable th3)
        {
            log.error("Unable to attach a status property change listener.", th3);
        }
    }

    /** Starts listening for changes to properties in which we are interested. */
    public void startListening()
    {
        try
        {
            // These category and property names must match the ones tested in propertyChanged
            // exactly, since the comparison there uses case-sensitive equals.
            proxy.addAEFPropertyChangeListener("POS_DEVICE", "POS_STATE");
            proxy.addAEFPropertyChangeListener("POS_DEVICE", "subState");
        }
        catch (Throwable th)
        {
            log.error("StatusPanel unable to start listening.", th);
        }
    }

    /** Stops listening to property changes. */
    public void stopListening()
    {
        try
        {
            // Removes the same two registrations, so the labels stop changing but keep their last
            // text.
            proxy.removeAEFPropertyChangeListener("POS_DEVICE", "POS_STATE");
            proxy.removeAEFPropertyChangeListener("POS_DEVICE", "subState");
        }
        catch (Throwable th)
        {
            log.error("StatusPanel unable to stop listening.", th);
        }
    }

    /**
     * Inner property change listener class.
     */
    class StatusPropertyChangeListener implements AEFPropertyChangeListener
    {
        /**
         * Called when a property in which we are interested has changed.
         */
        public void propertyChanged(AEFPropertyChangeEvent evt)
        {
            // Events for any other category or property are ignored; values are trimmed the same
            // way the constructor formats the initial text, and a null value leaves the bare prefix.
            Object value = evt.getNewValue();
            String text = (value == null) ? "" : value.toString().trim();
            if (evt.getCategoryName().equals("POS_DEVICE"))
            {
                if (evt.getPropertyName().equals("POS_STATE"))
                {
                    stateLabel.setText("State : " + text);
                }
                else if (evt.getPropertyName().equals("subState"))
                {
                    substateLabel.setText("Substate : " + text);
                }
            }
        }
    }
}
