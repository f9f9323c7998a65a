package com.miteto.retail.client.gui;

import com.ibm.retail.AEF.client.AEFPropertyListenerProxy;
import com.ibm.retail.AEF.client.AEFPropertyListenerProxyImpl;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.session.AEFSession;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MVC viewer for the ANPROMPT_LINE1 and ANPROMPT_LINE2 properties on the POS_DEVICE category,
 * shown as a two line operator display.
 */
public class OperatorDisplay extends JPanel {
    private static Log log = LogFactory.getLog(OperatorDisplay.class);

    /* Related session objects */
    protected AEFSession session;
    
    protected POSDataProvider dataProvider;
    protected AEFPropertyListenerProxy proxy;

    /* The lines as JTextFields */
    protected JTextField line1;
    protected JTextField line2;

    static String copyright() {
        return "\n\n(C) Copyright Sample Vendor 2004. All Rights Reserved.\n\n";
    }
    
    /**
     * Construct an instance of OperatorDisplay to display the contents of the ANPROMPT_LINE1 and
     * ANPROMPT_LINE2 properties. Initialize the display to the current values of these
     * properties, and create the proxy used to listen for property change events.
     * 
     * @param session the session for which to display the prompt properties
     */
    public OperatorDisplay(AEFSession session) {
        this.session = session;
        try {
            dataProvider = session.getPOSDataProvider();
        } catch (Throwable t) {
            log.error("Error getting POSDataProvider from session.", t);
        }
        
        // set up the panel border decoration
        Border raisedBevel = BorderFactory.createRaisedBevelBorder();
        Border loweredBevel = BorderFactory.createLoweredBevelBorder();
        setBorder(BorderFactory.createCompoundBorder(raisedBevel, loweredBevel));
        setLayout(new FixedGridLayout(new Dimension(1, 2)));

        // create the JTextFields and make them look like an emulated LCD display
        line1 = new JTextField(20);
        line1.setBorder(BorderFactory.createEmptyBorder());
        line1.setEditable(false);
        line1.setBackground(Color.black);
        line1.setForeground(Color.green);
        line1.setFont(new Font("Monospaced", Font.PLAIN, 14));
        line2 = new JTextField(20);
        line2.setBorder(BorderFactory.createEmptyBorder());
        line2.setEditable(false);
        line2.setBackground(Color.black);
        line2.setForeground(Color.green);
        line2.setFont(new Font("Monospaced", Font.PLAIN, 14));

        add(line1, new Rectangle(0, 0, 1, 1));
        add(line2, new Rectangle(0, 1, 1, 1));

        // Initialize lines to current values
        if (dataProvider != null) {
            Object value = null;
            try {
                value = dataProvider.getPropertyValue("POS_DEVICE", 
                                                      "ANPROMPT_LINE1");
                if (value != null) {
                    line1.setText(value.toString());
                }
                
                value = dataProvider.getPropertyValue("POS_DEVICE", 
                                                      "ANPROMPT_LINE2");
                if (value != null) {
                    line2.setText(value.toString());
                }
            } catch (Throwable t) {
                log.error("Unable to fetch initial operator display contents.", t);
            }
        }

        try {
            proxy = new AEFPropertyListenerProxyImpl(dataProvider,
                    new DisplayPropertyChangeListener());
        } catch (Throwable t) {
            log.error("Unable to attach a line display property change listener.", t);
        }
    }
    
    /**
     * Start listening to operator display property changes.
     */
    public void startListening() {
        try {
            proxy.addAEFPropertyChangeListener("POS_DEVICE", 
                    "ANPROMPT_LINE1");
            proxy.addAEFPropertyChangeListener("POS_DEVICE", 
                    "ANPROMPT_LINE2");
        } catch (Throwable t) {
            log.error("OperatorDisplay unable to start listening.", t);
        }
    }
    
    /**
     * Stop listening to operator display property changes.
     */
    public void stopListening() {
        try {
            proxy.removeAEFPropertyChangeListener("POS_DEVICE", 
                    "ANPROMPT_LINE1");
            proxy.removeAEFPropertyChangeListener("POS_DEVICE", 
                    "ANPROMPT_LINE2");
        } catch (Throwable t) {
            log.error("OperatorDisplay unable to stop listening.", t);
        }
    }


    /*
     * PropertyChangeListener to update display JTextFields on POS_DEVICE category property changes.
     */
    class DisplayPropertyChangeListener implements AEFPropertyChangeListener {
        public void propertyChanged(AEFPropertyChangeEvent evt) {
            // a null value clears the line
            String text = (evt.getNewValue() == null) ? "" : evt.getNewValue().toString();
            if (evt.getCategoryName().equals("POS_DEVICE")) {
                if (evt.getPropertyName().equals("ANPROMPT_LINE1")) {
                    line1.setText(text);
                } else if (evt.getPropertyName().equals("ANPROMPT_LINE2")) {
                    line2.setText(text);
                }
            }
        }
    }
}
