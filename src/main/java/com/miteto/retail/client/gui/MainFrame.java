/*
 * Builds the main client window for one terminal: a 7 by 7 fixed grid holding an operator display,
 * a status panel, a cash receipt and a button palette, all built on the same AEF session. Once the
 * frame is packed, centred and shown, the constructor starts all four components listening to AEF
 * events, and stopListening stops them in the same order. Closing the window exits the JVM
 * directly, while ButtonListener stops the listeners first.
 */
package com.miteto.retail.client.gui;

import com.ibm.retail.AEF.session.AEFSession;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MainFrame extends JFrame {
    private static Log log = LogFactory.getLog(MainFrame.class);

    /* Client logic components */
    protected OperatorDisplay opDisplay;
    protected StatusPanel statusPanel;
    protected CashReceipt cashReceipt;
    protected ButtonPalette buttonPalette;

    /* AEF Session */
    protected AEFSession session;

    
    static String copyright() {
        return "\n\n(C) Copyright Sample Vendor 2004. All Rights Reserved.\n\n";
    }
    /**
     * Construct the Retail AEF client GUI.
     * 
     * @param termNum terminal number
     * @param session AEFSession object
     * @param controller Controller object
     */
    public MainFrame(String termNum, AEFSession session, Controller controller) {
        super("SampleGUI - " + termNum);
        this.session = session;
        
        JPanel contentPane = new JPanel();
        // Constraints are java.awt.Rectangle values (x, y, width, height); the column spans 2 + 3
        // + 2 used below add up to the 7 columns given here.
        contentPane.setLayout(new FixedGridLayout(new Dimension(7,7)));
        setContentPane(contentPane);
        
        opDisplay = new OperatorDisplay(session);
        contentPane.add(opDisplay, new Rectangle(0, 0, 2, 2));
        statusPanel = new StatusPanel(session);
        contentPane.add(statusPanel, new Rectangle(0, 2, 2, 1));
        
        cashReceipt = new CashReceipt(session);
        contentPane.add(cashReceipt, new Rectangle(2, 0, 3, 7));
        
        // The palette also gets this frame and the controller, while the other three panels get
        // only the session.
        buttonPalette = new ButtonPalette(session, this, controller);
        contentPane.add(buttonPalette, new Rectangle(5, 0, 2, 7));
        
        // Listen for windowClosing events
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        // Size and place the window
        pack();
        Toolkit kit = getToolkit();
        Dimension frameSize = getSize();
        Dimension screenSize = kit.getScreenSize();
        int height = screenSize.height;
        int width = screenSize.width;
        // Centring example: a 600x400 frame on a 1280x1024 screen goes to ((1280-600)/2,
        // (1024-400)/2) = (340, 312).
        setLocation((width - frameSize.width) / 2, (height - frameSize.height) / 2);
        setVisible(true);
        
        // start listening
        startListening();
    }

    /**
     * Start listening to the AEF event system
     */
    public void startListening() {
        opDisplay.startListening();
        statusPanel.startListening();
        cashReceipt.startListening();
        buttonPalette.startListening();
    }

    /**
     * Stop listening to the AEF event system.
     */
    public void stopListening() {
        opDisplay.stopListening();
        statusPanel.stopListening();
        cashReceipt.stopListening();
        buttonPalette.stopListening();
    }

    /*
     * Button listener that stops listening and exits the application.
     */
    class ButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Stops all four panels' listeners before exiting, which the window-closing handler
            // does not do.
            stopListening();
            System.exit(0);
        }
    }
}
