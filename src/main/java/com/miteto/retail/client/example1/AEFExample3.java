package com.miteto.retail.client.example1;

import com.ibm.retail.AEF.automation.Item;
import com.ibm.retail.AEF.automation.Operator;
import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AEFExample3 is an AEF automation program that demonstrates using the AEF APIs 
 * to log on to session 211, start a transaction, add an item and suspend
 * the transaction.
 * @see AEFBase
 */

public class AEFExample3 {

	static String copyright() {
		return ("\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n");
	}

	/**
	 * This method can be invoked with the command line:
	 * java com.miteto.retail.client.example1.AEFExample3
	 * @param args Not used.
	 */
	
	public static void main(String[] args) {
		
		System.out.println("Starting AEFExample3...");
		
		AEFSession session = null;
		try {

			// Obtain a session server
			SessionServer server = AEFBase.getInstance().getSessionServer();

			if (server != null) {

				System.out.println("Obtained SessionServer");

				session = server.getSession("211");
				
				if (session != null) {
					
					System.out.println("Obtained session. Terminal number is " 
						+ session.getTerminalNumber());
					
					System.out.println("Get an automation provider");
					POSAutomationProvider automation = 
						session.getPOSAutomationProvider();
					
					System.out.println("Wait until session is ready for commands...");
					boolean sessionReady = session.waitUntilReady(10000);
					int retryCount = 0;
					while (!sessionReady) {
						retryCount++;
						System.out.println("Retrying... #" + retryCount);
						sessionReady = session.waitUntilReady(10000);
						if (retryCount > 5) {
							break;
						}
					}
					
					if (sessionReady) {

						System.out.println("Session is ready for commands.");
											
						System.out.println("Initialize the session to signon on state.");
						automation.initialize(1);

						Operator op = automation.logon();

						System.out.println("Logged on as " + op.getInfo().getID());
						
						System.out.println("Start a new transaction.");
						SalesTransaction t1 = automation.startTransaction(); 	// This starts a new transaction
						
						System.out.println("Add an item.");
						ArrayList itemList = t1.addItem("1");
						if ((itemList != null) && (!itemList.isEmpty())) {
							Iterator it = itemList.iterator();
							Item item;
							while (it.hasNext()) {
								item = (Item) it.next();
								System.out.println("Item added.  Description = " + 
									item.getInfo().getDescription());
							}
						}
						
						// Transaction info is available in the SalesTransaction 
						// interface that represents our current transaction
						System.out.println("This is transaction " + 
							t1.getTransactionInfo().getTransactionID() + ".");
						
						System.out.println("Suspend transaction.");
						t1.suspend();						
						
						//Logoff
						System.out.println("Logoff.");
						automation.logoff();
						
						// Release the session
						System.out.println("Release the session.");
						session.release();
						session = null;
						
						
					} else {
						
						System.err.println("Timed out waiting for session ready");
						
					}

				} else {

					System.err.println("Unable to obtain AEFSession.  ");

				}

			} else {

				System.err.println("Unable to connect to AEF SessionServer.  ");

			}
			
		} catch (AEFException ae) {
			
			System.err.println("An AEF exception occurred: " + ae.getMessage());
			
		} catch (RemoteException re) {
			
			System.err.println("A remote exception occurred: " + re.getMessage());
			
		}
		
		// A session still held here was left by a timeout or an exception
		if (session != null) {
			try {
				session.release();
			} catch (Throwable th) {
				System.err.println("Unable to release the session: " + th.getMessage());
			}
		}
		
		System.out.println("AEFExample3 complete.");

		System.exit(0);

	}
	
	
	private static Log log = LogFactory.getLog(AEFExample3.class);
	
}
