/*
 * Voids the current transaction when its button fires, delegating entirely to the controller
 * stored in the action; no arguments are collected.
 */
package com.miteto.retail.client.gui;

import java.awt.event.ActionEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action for the void  transaction button.
 */
public class VoidTransAction extends GUIAction
{
    // Logger
    private static Log log = LogFactory.getLog(VoidTransAction.class);

    /** Returns the copyright notice. */
    static String copyright()
    {
        return "\n\n(C) Copyright Sample Company 2004. All Rights Reserved.\n\n";
    }

    /** Invoked when the action occurs. */
    public void actionPerformed(ActionEvent evt)
    {
        // Looked up on every event, so it must be set under "controller" before the button is
        // used.
        Controller controller = (Controller)getValue("controller");
        controller.voidTransaction();
    }
}
