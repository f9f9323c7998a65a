/*
 * Handles a logoff request: each time the action fires, it reads the Controller stored in this
 * action under "controller" and asks it to log off.
 */
package com.miteto.retail.client.gui;

import java.awt.event.ActionEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogoffAction extends GUIAction {
    private static Log log = LogFactory.getLog(LogoffAction.class);

    static String copyright() {
        return "\n\n(C) Copyright Sample Vendor 2004. All Rights Reserved.\n\n";
    }

    /*
     * ActionListener methods *
     **************************/

    /**
     * Initiate a logoff operation.
     */
    public void actionPerformed(ActionEvent evt) {
        // The controller is looked up on every event instead of being kept in a field.
        Controller control = (Controller) getValue("controller");
        control.logoff();
    }
}
