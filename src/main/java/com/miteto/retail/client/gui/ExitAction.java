package com.miteto.retail.client.gui;

import java.awt.event.ActionEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>This action exits the application.</p>
 * 
 */
public class ExitAction extends GUIAction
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
	private static Log log = LogFactory.getLog(ExitAction.class);    

	/**
	 * Release the session and exit the application.
	 * @param evt The action event.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// get the controller and release the session
		Controller controller = (Controller)getValue("controller");
		controller.releaseSession();
		System.exit(0);
	}
}
