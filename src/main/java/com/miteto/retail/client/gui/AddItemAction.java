/*
 * Shows a modal form with item code, quantity, price and weight fields, pre-filled from the last
 * values saved in user preferences. On OK it stores the entries back to preferences, builds an
 * ItemIdentifier from the non-empty ones and hands it to the controller taken from the action's
 * "controller" value. The form, its fields and the remembered values are static, so every
 * AddItemAction instance shares one dialog and one set of last-entered values.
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
 * This class provides logic needed to complete the "Add Item" action.
 */

public class AddItemAction extends GUIAction {

	static String copyright() {
		return ("\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n");
	}

	private static Log log = LogFactory.getLog(AddItemAction.class);
	/**
	 * A per-user node for this package, so the entered values survive between runs of the program.
	 */
	private static Preferences prefs = Preferences.userNodeForPackage(AddItemAction.class);

	/**
	 * Static so that all instances see the values last confirmed with OK.
	 */
	private static String itemCode;
	private static String quantity;
	private static String price;
	private static String weight;

	private static JPanel form;
	private static JTextField itemCodeField;
	private static JTextField quantityField;
	private static JTextField priceField;
	private static JTextField weightField;
	
	static {
		// initialize

		itemCode = prefs.get("itemcode","1");
	    // With no saved preferences the item code starts as "1" and the other three start empty,
	    // so their setters are skipped until the user types something.
	    quantity = prefs.get("quantity","");
	    price = prefs.get("price","");
	    weight = prefs.get("weight","");

	    // Built once in the static initializer and reused for every dialog, so the fields are
	    // refilled from the stored values before each display.
	    form = new JPanel();
	    itemCodeField = new JTextField(25);
	    quantityField = new JTextField(6);
	    priceField = new JTextField(15);
	    weightField = new JTextField(10);
	    
		// load the form

		form.setLayout(new GridLayout(4,2));
		form.add(new JLabel("Item code :"));
		form.add(itemCodeField);
		form.add(new JLabel("Quantity  :"));
		form.add(quantityField);
		form.add(new JLabel("Price     :"));
		form.add(priceField);
		form.add(new JLabel("Weight    :"));
		form.add(weightField);
		
	}
	
	/**
	 * This method is called by the swing framework in response to the 
	 * "Add Item" action.
	 * @param evt The ActionEvent reference.
	 */
	public void actionPerformed(ActionEvent evt) {

		// load the panel with current values
		
		itemCodeField.setText(itemCode);
		quantityField.setText(quantity);
		priceField.setText(price);
		weightField.setText(weight);
		
		// show the panel, ask for item information
		
		int n = JOptionPane.showOptionDialog((Frame)getValue("frame"),
				form, 
				"Add Item Arguments",
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				null,
				null);

		// Cancel, or closing the dialog (which returns CLOSED_OPTION), leaves the stored values
		// and preferences unchanged and adds nothing.
		if (n == JOptionPane.OK_OPTION) {

			// collect values
			
			itemCode = itemCodeField.getText();
			quantity = quantityField.getText();
			price = priceField.getText();
			weight = weightField.getText();

			// save values
			
			prefs.put("itemcode", itemCode);
			prefs.put("quantity", quantity);
			prefs.put("price", price);
			prefs.put("weight", weight);
			
			// A failed flush is only logged; the item is still added with the values just entered.
			try {
			   prefs.flush();
		    } catch (Throwable th) {
			   log.error("Unable to save add item form values.", th);
	    	}
			
			// create an ItemIdentifier with given values

			ItemIdentifier itemID = new ItemIdentifierImpl();
			
			// Empty fields are not passed on. For example, with item code "1" and the other fields
			// blank, only the item code is set on the identifier.
			if ((itemCode != null) && (itemCode.length() > 0)) {
				itemID.setItemCode(itemCode);
			}
			
			if ((quantity != null) && (quantity.length() > 0)) {
				itemID.setQuantity(quantity);
			}
			
			if ((price != null) && (price.length() > 0)) {
				itemID.setPrice(price);
			}
			
			if ((weight != null) && (weight.length() > 0)) {
				itemID.setWeight(weight);
			}
				
			// call controller to achieve this action
			
			Controller controller = (Controller)getValue("controller");
			// The dialog only gathers input; the controller carries out the actual add.
			controller.addItem(itemID);
			
		}
			
	}

}
