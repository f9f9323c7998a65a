/*
 * Asks the operator for an ID and password in a modal OK/Cancel dialog, then builds an
 * OperatorIdentifier and hands it to the controller's logon. The ID is remembered across runs in
 * the user preferences node for this package, while the password lives only in a static field for
 * the life of the JVM. Every form component and stored value is static, so all LogonAction
 * instances share one form and the last entered values.
 */
package com.miteto.retail.client.gui;

import com.ibm.retail.AEF.automation.OperatorIdentifier;
import com.ibm.retail.AEF.automation.OperatorIdentifierImpl;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.prefs.Preferences;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogonAction extends GUIAction {
    private static Log log = LogFactory.getLog(LogonAction.class);

    private static Preferences prefs = Preferences.userNodeForPackage(LogonAction.class);
    /**
     * "1" is used until an ID has been saved.
     */
    private static String operatorID = prefs.get("ID", "1");
    // the password is kept for this run only, never in the preferences
    private static String password = "1";
    private static JPanel form = new JPanel();
    private static JTextField idField = new JTextField(10);
    private static JPasswordField passwordField = new JPasswordField(10);
    static {
        form.setLayout(new GridLayout(2, 2));
        form.add(new JLabel("Operator ID:"));
        form.add(idField);
        form.add(new JLabel("Password   :"));
        form.add(passwordField);
    }

    static String copyright() {
        return "\n\n(C) Copyright Sample Vendor 2004. All Rights Reserved.\n\n";
    }

    /*
     * ActionListener methods *
     **************************/

    /**
     * Initiate a logon operation.
     */
    public void actionPerformed(ActionEvent evt) {
        // Prefilling with the last values means pressing OK without edits logs on again with the
        // same ID and password.
        idField.setText(operatorID);
        passwordField.setText(password);
        int choice = JOptionPane.showOptionDialog((Frame) getValue("frame"), form,
                "Logon Arguments", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                null, null);

        // Cancel or closing the dialog gives a choice other than OK_OPTION, so values, preferences
        // and logon state are left untouched.
        if (choice == JOptionPane.OK_OPTION) {
            operatorID = idField.getText();
            password = new String(passwordField.getPassword());
            prefs.put("ID", operatorID);
            prefs.remove("password"); // one stored by earlier runs
            try {
                // A failed flush is only logged; the logon still goes ahead with the entered
                // values.
                prefs.flush();
            } catch (Throwable t) {
                log.error("Unable to save logon form values.", t);
            }

            OperatorIdentifier opID = new OperatorIdentifierImpl();
            // An empty ID or password is not set on the identifier at all, rather than being set
            // to an empty string.
            if (operatorID != null && operatorID.length() > 0) {
                opID.setID(operatorID);
            }
            if (password != null && password.length() > 0) {
                opID.setPassword(password);
            }

            Controller control = (Controller) getValue("controller");
            control.logon(opID);
        }
    }
}
