/*
 * Asks the user for item code, quantity, price and weight in a modal dialog and then voids that
 * item through the controller. The fields and the form panel are static, so all instances share
 * one form and the last accepted values. Those values are also saved in the user's preferences for
 * this package and reloaded as defaults when the class loads, with item code defaulting to "1" and
 * the rest empty.
 */
package com.miteto.retail.client.gui;

import com.ibm.retail.AEF.automation.ItemIdentifier;
import com.ibm.retail.AEF.automation.ItemIdentifierImpl;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.prefs.Preferences;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action for the void item button.
 */
public class VoidItemAction extends GUIAction
{
    // Logger
    private static Log log = LogFactory.getLog(VoidItemAction.class);

    // Preferences
    private static Preferences prefs = Preferences.userNodeForPackage(VoidItemAction.class);

    // Data members
    private static String itemCode = prefs.get("itemcode", "1");
    private static String quantity = prefs.get("quantity", "");
    private static String price = prefs.get("price", "");
    private static String weight = prefs.get("weight", "");
    /**
     * Built once in the static block below and reused by every dialog.
     */
    private static JPanel form = new JPanel();
    private static JTextField itemCodeField = new JTextField(25);
    private static JTextField quantityField = new JTextField(6);
    private static JTextField priceField = new JTextField(15);
    private static JTextField weightField = new JTextField(10);

    static
    {
        // Four rows of label and field pairs; the add order fills the grid row by row.
        form.setLayout(new GridLayout(4, 2));
        form.add(new JLabel("Item code :"));
        form.add(itemCodeField);
        form.add(new JLabel("Quantity  :"));
        form.add(quantityField);
        form.add(new JLabel("Price     :"));
        form.add(priceField);
        form.add(new JLabel("Weight    :"));
        form.add(weightField);
    }

    /** Returns the copyright notice. */
    static String copyright()
    {
        return "\n\n(C) Copyright Sample Company 2004. All Rights Reserved.\n\n";
    }

    /** Invoked when the action occurs. */
    public void actionPerformed(ActionEvent evt)
    {
        // First thing we need to do is allow the user to customize the void item
        // arguments.
        itemCodeField.setText(itemCode);
        // Fields are refilled from the saved values each time, so text typed before a cancel is
        // discarded.
        quantityField.setText(quantity);
        priceField.setText(price);
        weightField.setText(weight);

        int n = JOptionPane.showOptionDialog((Frame)getValue("frame"),
                                             form,
                                             "Void Item Arguments",
                                             JOptionPane.OK_CANCEL_OPTION,
                                             JOptionPane.QUESTION_MESSAGE,
                                             null, null, null);
        // Cancelling or closing the dialog skips everything and leaves the saved values
        // unchanged.
        if (n == JOptionPane.OK_OPTION)
        {
            // Pick up values
            itemCode = itemCodeField.getText();
            quantity = quantityField.getText();
            price = priceField.getText();
            weight = weightField.getText();

            // Save values
            prefs.put("itemcode", itemCode);
            prefs.put("quantity", quantity);
            prefs.put("price", price);
            prefs.put("weight", weight);
            try
            {
                // flush pushes the values to the backing store now; a failure is only logged and
                // the void still proceeds.
                prefs.flush();
            }
            catch (Throwable th)
            {
                log.error("Unable to save void item form values.", th);
            }

            // Now build item identifier with values.
            ItemIdentifier itemID = new ItemIdentifierImpl();
            // Empty fields are left unset on the identifier rather than sent as empty strings; all
            // values stay as text, with no number parsing here.
            if (itemCode != null && itemCode.length() > 0)
            {
                itemID.setItemCode(itemCode);
            }
            if (quantity != null && quantity.length() > 0)
            {
                itemID.setQuantity(quantity);
            }
            if (price != null && price.length() > 0)
            {
                itemID.setPrice(price);
            }
            if (weight != null && weight.length() > 0)
            {
                itemID.setWeight(weight);
            }

            // Invoke void item.
            Controller controller = (Controller)getValue("controller");
            // The controller comes from the action's "controller" value, as in the other button
            // actions.
            controller.voidItem(itemID);
        }
    }
}
