package com.miteto.retail.client.gui;

import com.ibm.retail.AEF.client.CashReceiptListenerProxy;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.CashReceiptEvent;
import com.ibm.retail.AEF.event.CashReceiptListener;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>This appliance implements a customer cash receipt appliance.
 * The receipt lines are displayed in a scrolled list.
 * The list will scroll so that the most recently printed line
 * is always at the bottom and visible.</p>
 * 
 * <p>The appliance uses the CashReceiptListener/Proxy APIs to listen
 * for print line events.</p>
 * 
 */
public class CashReceipt extends JPanel
{
	/**
	 * Copyright info.
	 */
	static String copyright()
	{
		return "\n\n(C) Copyright Example Vendor Inc. 2004. All Rights Reserved.\n\n";
	}
	/**
	 * The log object for this class.
	 */
	private static Log log = LogFactory.getLog(CashReceipt.class);
	/**
	 * The AEFSession.
	 */
	protected AEFSession session;
	/**
	 * The POS data provider the receipt listener proxy
	 * is attached to.
	 */
    protected POSDataProvider dataProvider;
    /**
     * This listener proxy registers a listener for receipt print
     * events.
     */
    protected CashReceiptListenerProxy proxy;
	/**
	 * This label displays the current state.
	 */
	protected JLabel stateLabel;
	/**
	 * This label displays the current substate.
	 */
	protected JLabel substateLabel;
	/**
	 * This is the list model for holding the
	 * receipt lines.
	 */
	protected DefaultListModel receiptModel;
	/**
	 * This JList displays  the receipt lines.
	 */
	protected JList receiptList;
	/**
	 * The scroll pane for the receipt list.
	 */
	protected JScrollPane receiptPane;
	
	/**
	 * This constructor creates the GUI and registers a receipt
	 * listener.
	 * @param session The AEFSession.
	 */
	public CashReceipt(AEFSession session)
	{
		this.session = session;
		// create the gui
		setLayout(new BorderLayout());
		receiptModel = new DefaultListModel();
		receiptList = new JList(receiptModel);
		receiptPane = new JScrollPane(receiptList);
		receiptPane.setBackground(new Color(108,161,103));
		add(receiptPane, BorderLayout.CENTER);
		// get the data provider
		try
		{
			dataProvider = session.getPOSDataProvider();
		}
		catch(Throwable th)
		{
			log.error("Error getting POSDataProvider from session.", th);
		}
		// create the proxy
		try
		{
			proxy = new CashReceiptListenerProxy(dataProvider, new ReceiptListener());
		}
		catch(Throwable err)
		{
			log.error("Unable to attach a status property change listener.", err);
		}
	}
	/**
	 * Start listening to whatever needs to be listened to.
	 */
	public void startListening()
	{
	}
	/**
	 * Stop listening for receipt events.
	 */
	public void stopListening()
	{
		try
		{
			// let everything potentially detach itself
			proxy.removeListener();
		}
		catch(Throwable th)
		{
			log.error("CashReceipt unable to stop listening.", th);
		}
	}
	/**
	 * Inner class listens for receipt print events.
	 */
	class ReceiptListener implements CashReceiptListener
	{
		/**
		 * Callback for a line-printed event.
		 */
		public void linePrinted(CashReceiptEvent evt)
		{
			Collection printLines = evt.getPrintLines();
			Iterator it = printLines.iterator();
			while(it.hasNext())
			{
				String printLine = (String)it.next();
				receiptModel.addElement(printLine);
				int size = receiptModel.size();
				receiptList.setSelectedIndex(size - 1);
				receiptList.ensureIndexIsVisible(size - 1);
			}
			try
			{
				if(evt.isPaperCut())
				{
					receiptModel.addElement("--- 8< --- PAPER CUT --- 8< ---");
				}
			}
			catch(AEFException ae)
			{
				// don't do anything
			}
		}
	}
}
