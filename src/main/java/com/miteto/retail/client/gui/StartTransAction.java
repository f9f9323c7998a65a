/*
 * Starts a new transaction when its button fires, by building a fresh transaction identifier and
 * handing it to the controller stored in the action.
 */
package com.miteto.retail.client.gui;

import com.ibm.retail.AEF.automation.TransactionIdentifier;
import com.ibm.retail.AEF.automation.TransactionIdentifierImpl;

import java.awt.event.ActionEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action for the start transaction button.
 */
public class StartTransAction extends GUIAction
{
    // Logger
    private static Log log = LogFactory.getLog(StartTransAction.class);

    /** Returns the copyright notice. */
    static String copyright()
    {
        return "\n\n(C) Copyright Sample Company 2004. All Rights Reserved.\n\n";
    }

    /** Invoked when the action occurs. */
    public void actionPerformed(ActionEvent evt)
    {
        TransactionIdentifier transID = new TransactionIdentifierImpl();
        // Read from the action's values on every event, so a Controller must have been stored
        // under "controller" first.
        Controller controller = (Controller)getValue("controller");

        controller.startTransaction(transID);
    }
}
