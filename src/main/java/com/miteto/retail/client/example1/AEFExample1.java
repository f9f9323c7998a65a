package com.miteto.retail.client.example1;

import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AEFExample1 is an AEF automation program that demonstrates using the AEF APIs 
 * to obtain a session server. This determines that the AEF
 * environment is working.
 * @see AEFBase
 */

public class AEFExample1 {

	static String copyright() {
		return ("\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n");
	}

	/**
	 * This method can be invoked with the command line:
	 * java com.miteto.retail.client.example1.AEFExample1
	 * @param args Not used.
	 */
	
	public static void main(String[] args) {
		
		System.out.println("Starting AEFExample1...");
		
		try {

			// Obtain a session server
			SessionServer server = AEFBase.getInstance().getSessionServer();
			
			if (server != null) {

				System.out.println("Obtained SessionServer");

			} else {

				System.err.println("Unable to connect to AEF SessionServer.  ");

			}
			
		} catch (AEFException ae) {
			
			System.err.println("An AEF exception occurred: " + ae.getMessage());
			log.error("Unable to retrieve SessionServer.", ae);
			
		} 

		System.out.println("AEFExample1 complete.");

		System.exit(0);

	}
	
	
	private static Log log = LogFactory.getLog(AEFExample1.class);
	
}
