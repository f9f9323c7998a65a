package com.miteto.retail.client.example2;

import com.ibm.retail.AEF.automation.Item;
import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.Operator;
import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.factory.FactoryImpl;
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
 * AEFExample2 is an AEF automation program that demonstrates how to 
 * perform an item manual entry.  
 * <p>
 * This program demonstrates AEF automation by completing the following steps:
 * <ol>
 * <li>Get a session. </li>
 * <li>
 * Get a POSAutomationProvider.  The POSAutomationProvider is needed to perform
 * automation functions.
 * </li>
 * <li>Initialize the session in the signon state.
 * </li>
 * <li>Logon as a valid operator.</li>
 * <li>Start a new transaction.</li>
 * <li>Add an item</li>
 * <li>Void the new transaction.</li>
 * <li>Logoff</li>
 * <li>Release the session back into the session pool.</li>
 * </ol> 
 * @see AEFBase
 */

public class AEFExample2 {

	/**
	 * This example creates a transaction and adds an item.  
	 * Arguments are ignored.  
	 * @param args Not used.
	 *
	 */
	public static void main(String[] args) {
		String errorText=null;
		System.out.println("Starting AEFExample2...");
		AEFSession session = null;
		try {
			// Obtain a session server
			SessionServer server = AEFBase.getInstance().getSessionServer();
			if (server != null) {
				System.out.println("Obtained SessionServer");
				session = server.getAvailableSession();

				if (session != null) {
					System.out.println("Obtained session. Terminal number is "
							+ session.getTerminalNumber());
					System.out.println("Get an automation provider");
					POSAutomationProvider automation = session
							.getPOSAutomationProvider();
					System.out
							.println("Wait until session is ready for commands...");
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
						System.out
								.println("Initialize the session to signon on state.");
						automation.initialize(1);
						System.out.println("Logon using default logon.");
						Operator op = automation.logon();

						System.out.println("Logged on as "
								+ op.getInfo().getID());
						System.out.println("Start a new transaction.");
						SalesTransaction t1 = automation.startTransaction();
						System.out.println("Transaction" + t1.getTransactionInfo().getTransactionID()+ "started.   ");
						ItemIdentifier itemID;

						try {
							// Item code 33 is tried first without a price
							System.out.println("Add an item.");
							ArrayList itemList = t1.addItem("33");		
							if ((itemList != null) && (!itemList.isEmpty())) {
								Iterator it = itemList.iterator();
								Item item;
								while (it.hasNext()) {
									item = (Item) it.next();

									System.out.println("Item added.  Description = "
													+ item.getInfo().getDescription());
								}
								System.out.println("This is transaction "
										+ t1.getTransactionInfo().getTransactionID()+ ".");
							}

						} catch (AEFException aie) {
							AEFException originalException = aie.getOriginalException();
							int errorCode = originalException.getErrorCode();
							int extendedErrorCode = originalException.getErrorCodeExtended();
							if ((errorCode == -111)
									&& (extendedErrorCode == -1273)) {
			
								// Retry the same item code with a price
								itemID = (ItemIdentifier) FactoryImpl
										.createObject("ItemIdentifier");
								itemID.setItemCode("33");
								itemID.setItemCodeType("velocity");
								itemID.setPrice(getPrice());
							
								System.out
										.println("Add an item (second try).");
								ArrayList itemList = t1.addItem(itemID);
								if ((itemList != null) && (!itemList.isEmpty())) {
									Iterator it = itemList.iterator();
									Item item;
									while (it.hasNext()) {
										item = (Item) it.next();
										System.out.println("Item added.  Description = "
														+ item.getInfo()
																.getDescription());
									}
									System.out.println("This is transaction "
											+ t1.getTransactionInfo().getTransactionID()+ ".");
								}
							} else {
								errorText = "The item was not added: ";
								System.err.println(errorText + aie.getMessage());
								log.error(errorText, aie);
							}
						}
						System.out.println("Void transaction.");
						
						t1.voidTransaction();
						System.out.println("Logoff.");
						
						automation.logoff();
						System.out.println("Release the session.");
						session.release();
						session = null;
					} else {
						errorText = "Timed out waiting for session ready";
						System.err.println(errorText);
						if (log.isWarnEnabled()) {
							log.warn(errorText);
						}
					}
				} else {
					errorText = "Unable to obtain AEFSession.  ";
					System.err.println(errorText);
					if (log.isWarnEnabled()) {
						log.warn(errorText);
					}
				}
			} else {
				errorText = "Unable to connect to AEF SessionServer.  ";
				System.err.println(errorText);
				if (log.isWarnEnabled()) {
					log.warn(errorText);
				}
			}
		} catch (AEFException ae) {
			errorText = "An AEF exception occurred: ";
			System.err.println(errorText + ae.getMessage());
			log.error(errorText, ae);
		} catch (RemoteException re) {
			errorText = "A remote exception occurred: ";
			System.err.println(errorText + re.getMessage());
			log.error(errorText, re);
		} catch (Throwable e) {
			errorText = "A throwable object was caught: ";
			System.err.println(errorText + e.getMessage());
			log.error(errorText, e);
		}
		// A session still held here was left by a timeout or an exception
		if (session != null) {
			try {
				session.release();
			} catch (Throwable th) {
				errorText = "Unable to release the session: ";
				System.err.println(errorText + th.getMessage());
				log.error(errorText, th);
			}
		}
		System.out.println("AEFExample2 complete.");
		System.exit(0);
	}

	
 	/**
     * Returns a fixed price to use for the item.
     */
    public static String getPrice() {
        return "12.00";
    }
	
	
	
	private static Log log = LogFactory.getLog(AEFExample2.class);

}
