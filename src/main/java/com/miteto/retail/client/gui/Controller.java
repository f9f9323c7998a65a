package com.miteto.retail.client.gui;

import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.MSRCreditIdentifier;
import com.ibm.retail.AEF.automation.Operator;
import com.ibm.retail.AEF.automation.OperatorIdentifier;
import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.automation.Transaction;
import com.ibm.retail.AEF.automation.TransactionIdentifier;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.workstation.Workstation;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>This class wraps the AEFSession shared by the
 * GUI components and actions.</p>
 * 
 */
public class Controller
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
	private static Log log = LogFactory.getLog(Controller.class);    
	/**
	 * The AEF session.
	 */
	protected AEFSession session;
	/**
	 * The POS automation provider of the session.
	 */
	protected POSAutomationProvider automation;
	/**
	 * True in case the session must not be released
	 * by this controller.
	 */
	protected boolean specific;
	
	/**
	 * Create the controller object.
	 * @param specificSession true in case the session must not
	 * be released by this controller.
	 */
	public Controller(boolean specificSession)
	{
		specific = specificSession;
	}
	/**
	 * Set the AEF session.
	 * @param session The AEF session.
	 */
	public void setSession(AEFSession session)
	{
		this.session = session;
		try
		{
			// get the automation API
			automation = session.getPOSAutomationProvider();
		}
		catch(Throwable th)
		{
			log.error("Unable to retrieve POSAutomationProvider.", th);
		}
	}
	/**
	 * Get the AEF session.
	 * @return The AEF session.
	 */
	public AEFSession getSession()
	{
		return session;
	}
	/**
	 * Get the current transaction if any.
	 * @return The current transaction.
	 */
	public Transaction getTransaction()
	{
		Transaction retVal = null;
		if(automation == null)
		{
			log.error("Cannot get transaction because POSAutomationProvider API is unavailable.");
		}
		else
		{
			try
			{
				retVal = automation.getTransaction();
			}
			catch(Throwable th)
			{
				log.error("Unable to retrieve transaction from POSAutomationProvider.", th);
			}
		}
		return retVal;
	}
	/**
	 * Logon to the system.
	 * @param opIdent The operator identifier.
	 * @return The newly logged on Operator object.
	 */
	public Operator logon(OperatorIdentifier opIdent)
	{
		Operator retVal = null;
		if(automation == null)
		{
			log.error("Cannot logon because POSAutomationProvider API not available.");
		}
		else
		{
			try
			{
				retVal = automation.logon(opIdent);
			}
			catch(Throwable th)
			{
				log.error("Unable to logon.", th);
			}
		}
		return retVal;
	}
	/**
	 * Logoff from the system.
	 */
	public void logoff()
	{
		if(automation == null)
		{
			log.error("Cannot logoff because POSAutomationProvider API not available.");
		}
		else
		{
			try
			{
				automation.logoff();
			}
			catch(Throwable th)
			{
				log.error("Unable to logoff.", th);
			}
		}
	}
	/**
	 * Start a new transaction.
	 * @param transIdent The transaction identifier.
	 * @return The new transaction.
	 */
	public SalesTransaction startTransaction(TransactionIdentifier transIdent)
	{
		SalesTransaction retVal = null;
		if(automation == null)
		{
			log.error("Cannot start transaction because POSAutomationProvider API not available.");
		}
		else
		{
			try
			{
				retVal = (SalesTransaction)automation.startTransaction(transIdent);
			}
			catch(Throwable th)
			{
				log.error("Unable to start transaction.", th);
			}
		}
		return retVal;
	}
	/**
	 * Void the current transaction.
	 */
	public void voidTransaction()
	{
		if(automation == null)
		{
			log.error("Cannot void transaction because POSAutomationProvider API not available.");
		}
		else
		{
			try
			{
				automation.voidCurrentTransaction();
			}
			catch(Throwable th)
			{
				log.error("Unable to void transaction.", th);
			}
		}
	}
	/**
	 * Release the AEF session unless it is a specific session.
	 */
	public void releaseSession()
	{
		// release the session
		if(!specific)
		{
			try
			{
				session.release();
			}
			catch(Throwable th)
			{
				log.error("Unable to release the session.", th);
			}
		}
	}
	/**
	 * Add an item.
	 * @param itemIdent The item identifier.
	 * @return The result list of the transaction, or null on failure.
	 */
	public ArrayList addItem(ItemIdentifier itemIdent)
	{
		ArrayList retVal = null;
		if(automation == null)
		{
			log.error("Cannot add items because POSAutomationProvider API not available.");
		}
		else
		{
			// get the transaction
			SalesTransaction trans = (SalesTransaction)getTransaction();
			if(trans == null)
			{
				log.error("Cannot add items because a transaction is not in progress.");
			}
			else
			{
				try
				{
					retVal = trans.addItem(itemIdent);
				}
				catch(Throwable th)
				{
					log.error("Unable to add item.", th);
				}
			}
		}
		return retVal;
	}
	/**
	 * Void an item.
	 * @param itemIdent The item identifier.
	 */
	public void voidItem(ItemIdentifier itemIdent)
	{
		if(automation == null)
		{
			log.error("Cannot add items because POSAutomationProvider API not available.");
		}
		else
		{
			// get the transaction
			SalesTransaction trans = (SalesTransaction)getTransaction();
			if(trans == null)
			{
				log.error("Cannot void item because a transaction is not in progress.");
			}
			else
			{
				try
				{
					trans.voidItem(itemIdent);
				}
				catch(Throwable th)
				{
					log.error("Unable to void item.", th);
				}
			}
		}
	}
	/**
	 * Add a tender.
	 * @param creditIdent The credit card identifier.
	 * @return The result list of the transaction, or null on failure.
	 */
	public ArrayList addTender(MSRCreditIdentifier creditIdent)
	{
		ArrayList retVal = null;
		if(automation == null)
		{
			log.error("Cannot add tender because POSAutomationProvider API not available.");
		}
		else
		{
			// get the transaction
			SalesTransaction trans = (SalesTransaction)getTransaction();
			if(trans == null)
			{
				log.error("Cannot add items because a transaction is not in progress.");
			}
			else
			{
				try
				{
					retVal = trans.addTender(creditIdent);
				}
				catch(Throwable th)
				{
					log.error("Unable to add tender.", th);
				}
			}
		}
		return retVal;
	}
	/**
	 * Send a key sequence to the software.
	 * @param sequence The key sequence.
	 */
	public void keySequence(String sequence)
	{
		// get the workstation from the AEF session
		Workstation workstation = null;
		try
		{
			workstation = session.getWorkstation();
		}
		catch(Throwable th)
		{
			log.error("Unable to retrieve Workstation to send the key sequence.", th);
			return;
		}
		// send the key sequence
		try
		{
			workstation.sendKeySequence(sequence);
		}
		catch(Throwable e)
		{
			log.error("Unable to send key sequence to POS application.", e);
		}
	}
}
