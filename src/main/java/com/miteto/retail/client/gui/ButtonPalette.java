/*
 * Lays out nine buttons, each bound to an action that is initialized with the same session, frame
 * and controller. The logon and logoff buttons follow the workstation's signonStatus. The
 * constructor reads the status once from the session's POSDataProvider and sets up a proxy with an
 * inner listener. After that, startListening registers for live status events and stopListening
 * removes the registration. Each AEF call is wrapped so that a failure is only logged and the
 * palette is still built.
 */
package com.miteto.retail.client.gui;

import com.ibm.retail.AEF.client.AEFPropertyListenerProxy;
import com.ibm.retail.AEF.client.AEFPropertyListenerProxyImpl;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.session.AEFSession;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ButtonPalette contains the action buttons for the Swing user interface.
 */

public class ButtonPalette extends JPanel {
	
	static String copyright() {
		return ("\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n");
	}

	/**
	 * Constructs an instance of a ButtonPalette. A reference to the AEFSession,
	 * user interface frame, and controller are passed to the actions so that 
	 * the appropriate logic can be called to carry out the action when the user
	 * clicks on the associated button.
	 * @param session An AEFSession.
	 * @param frame The user interface frame.
	 * @param controller The Swing controller.
	 * @see AEFSession
	 * @see Controller
	 */
	public ButtonPalette(
			AEFSession       session,
			Frame       	 frame,
			Controller   	 controller) {

		this.session = session;
		this.frame = frame;
		this.controller = controller;
		
		// If this fails, dataProvider stays null, the initial status query is skipped and the
		// proxy is still built with the null provider.
		try {
			dataProvider = session.getPOSDataProvider();
		} catch (Throwable th) {
			log.error("Error getting POSDataProvider from session.",
					th);
		}
		
        Border raisedBevel   = BorderFactory.createRaisedBevelBorder();
        Border loweredBevel  = BorderFactory.createLoweredBevelBorder();
        
        setBorder(BorderFactory.createCompoundBorder(raisedBevel,loweredBevel)); 
		// Seven rows with nine buttons gives two columns. Buttons fill row by row, so the first
		// four rows are full, the fifth holds only Exit, and the last two rows stay empty.
		setLayout( new GridLayout(7,2) );
		
		logonButton = new JButton();
		logonAction = new LogonAction();
		logonAction.initialize("Logon",
		                       session,
		                       frame,
		                       controller,
		                       "Display logon dialog.", null, null, "L");
		// setAction makes the button take its text and enabled state from the action, so the logon
		// and logoff buttons are switched later through their actions and not through the buttons.
		logonButton.setAction(logonAction);
		add(logonButton);
		
		logoffButton = new JButton();
		logoffAction = new LogoffAction();
		logoffAction.initialize("Logoff",
		                        session,
		                        frame,
		                        controller,
		                        "Log off the session.", null, null, "O");
		logoffButton.setAction(logoffAction);
		add(logoffButton);
		
		startTranButton = new JButton();
		startTranAction = new StartTransAction();
		startTranAction.initialize("Start Trans.",
		                           session,
		                           frame,
		                           controller,
		                           "Start a sales transaction.", null, null, "S");
		startTranButton.setAction(startTranAction);
		add(startTranButton);
		
		voidTranButton = new JButton();
		voidTranAction = new VoidTransAction();
		voidTranAction.initialize("Void Trans.",
		                          session,
		                          frame,
		                          controller,
		                          "Voids the current transaction.", null, null, "V");
		voidTranButton.setAction(voidTranAction);
		add(voidTranButton);
		
		addItemButton = new JButton();
		addItemAction = new AddItemAction();
		addItemAction.initialize("Add Item",
		                         session,
		                         frame,
		                         controller,
		                         "Add an item to the transaction.", null, null, "A");
		addItemButton.setAction(addItemAction);
		add(addItemButton);
		
		voidItemButton = new JButton();
		voidItemAction = new VoidItemAction();
		voidItemAction.initialize("Void Item",
		                          session,
		                          frame,
		                          controller,
		                          "Remove an item from the transaction.", null, null, "R");
		voidItemButton.setAction(voidItemAction);
		add(voidItemButton);
		
		addCreditButton = new JButton();
		creditTenderAction = new CreditTenderAction();
		creditTenderAction.initialize("Credit Tender",
		                              session,
		                              frame,
		                              controller,
		                              "Add a credit card tender to the transaction.", null, null, "C");
		addCreditButton.setAction(creditTenderAction);
		add(addCreditButton);
				
		keySeqButton = new JButton();
		keySequenceAction = new KeySequenceAction();
		keySequenceAction.initialize("Key Sequence",
		                             session,
		                             frame,
		                             controller,
		                             "Send a key sequence directly to the POS application.", null, null, "K");
		keySeqButton.setAction(keySequenceAction);
		add(keySeqButton);
		
		exitButton = new JButton();
		exitAction = new ExitAction();
		exitAction.initialize("Exit",
		                      session,
		                      frame,
		                      controller,
		                      "Exit the program.", null, null, "E");
		exitButton.setAction(exitAction);
		add(exitButton);	
		
		if (dataProvider != null) {
			
			Object value = null;
			
			try {
	
				value = dataProvider.getPropertyValue(
							"WORKSTATION_STATUS",
							"signonStatus");
			
				if (value != null) {
					// "true" disables logon, while "false" or "secureMode" disables logoff. A null
					// value or any other value leaves both buttons enabled. Unlike the listener,
					// this only disables buttons and never re-enables them.
					if (value.equals("true")) {
						// We're signed on
						logonAction.setEnabled(false);
					} else if (value.equals("false")) {
						// Not signed on
						logoffAction.setEnabled(false);
					} else if (value.equals("secureMode")) {
						logoffAction.setEnabled(false);
					}
				}
	
			} catch (Throwable statusEx) {
				// On failure both logon and logoff stay enabled until a status event arrives.
				log.error("Unable to fetch initial button palette status.",
						statusEx);
			}
			
		}

		try {
			// If construction throws, proxy stays null. startListening and stopListening then hit
			// a NullPointerException, which their catch blocks log.
			proxy = new AEFPropertyListenerProxyImpl(dataProvider,
					new StatusPropertyChangeListener());
		} catch (Throwable proxyEx) {
			log.error("Unable to attach a status property change listener.",
					proxyEx);
		}
		
	} // constructor
	
	/** 
	 * Adds a listener to the status objects to observe state changes
	 */
	public void startListening() {

		// Must be called after construction; events for the signonStatus property of
		// WORKSTATION_STATUS only are then delivered to StatusPropertyChangeListener.
		try {
			proxy.addAEFPropertyChangeListener(
				"WORKSTATION_STATUS",
				"signonStatus");
		} catch (Throwable th) {
			log.error("ButtonPalette unable to start listening.",
					th);
		}
		
	}
	
	/**
	 * Removes the listener from the status objects.
	 */
	public void stopListening() {

		try {
			// Removes the same category and property registration that startListening added.
			proxy.removeAEFPropertyChangeListener(
				"WORKSTATION_STATUS",
				"signonStatus");
		} catch (Throwable th) {
			log.error("ButtonPalette unable to stop listening.",
					th);
		}
		
	}
	
	protected JButton logonButton;
	protected LogonAction logonAction;
	
	protected JButton logoffButton;
	protected LogoffAction logoffAction;
	
	protected JButton startTranButton;
	protected StartTransAction startTranAction;
	
	protected JButton voidTranButton;
	protected VoidTransAction voidTranAction;
	
	protected JButton addItemButton;
	protected AddItemAction addItemAction;
	
	protected JButton voidItemButton;
	protected VoidItemAction voidItemAction;
	
	protected JButton addCreditButton;
	protected CreditTenderAction creditTenderAction;
	
	protected JButton keySeqButton;
	protected KeySequenceAction keySequenceAction;
	
	protected JButton exitButton;
	protected ExitAction exitAction;
	
	private static Log log = LogFactory.getLog(ButtonPalette.class);
	
	/**
	 * Null when the session could not supply a data provider.
	 */
	protected POSDataProvider dataProvider;
	protected AEFPropertyListenerProxy proxy;
	
	/**
	 * Internal class used to handle property change listeners for POS status 
	 * objects.
	 */
	class StatusPropertyChangeListener implements AEFPropertyChangeListener {
		
		/**
		 * The category and property names are checked before the value. String.valueOf turns a
		 * null new value into "null", which matches no case and leaves the buttons unchanged. Each
		 * recognised value sets both buttons. For example, "true" disables logon and enables
		 * logoff, while "secureMode" does the opposite, as "false" does.
		 */
		public void propertyChanged(AEFPropertyChangeEvent evt) {

			if (evt.getCategoryName().equals(
					"WORKSTATION_STATUS")) {
				if (evt.getPropertyName().equals(
						"signonStatus")) {
					if (String.valueOf(evt.getNewValue()).equals("false")) {
						logonAction.setEnabled(true);
						logoffAction.setEnabled(false);
					} else if (String.valueOf(evt.getNewValue()).equals("true")) {
						logonAction.setEnabled(false);
						logoffAction.setEnabled(true);
					} else if (String.valueOf(evt.getNewValue()).equals("secureMode")) {
						logonAction.setEnabled(true);
						logoffAction.setEnabled(false);
					}
				}
			}

		}
		
	}
	
	protected AEFSession session;
	protected Frame frame;
	protected Controller controller;

}
