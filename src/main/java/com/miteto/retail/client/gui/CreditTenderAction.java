/*
 * Prompts for a credit card tender and passes it to the controller. Each time the action fires,
 * the amount field is filled with the session's transaction balance due, or "1.00" if there is
 * none, and the card type combo shows the last chosen type. The track fields show the current
 * run's track data. All of these fields sit in one static form shared by every instance. On OK the
 * entries become the new static values, the amount and card type are written to user preferences,
 * the track strings become byte arrays, and an MSRCreditIdentifierImpl is filled and handed to
 * Controller.addTender.
 */
package com.miteto.retail.client.gui;

import com.ibm.retail.AEF.automation.MSRCreditIdentifier;
import com.ibm.retail.AEF.automation.MSRCreditIdentifierImpl;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.AEFSession;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.prefs.Preferences;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>This action adds a credit card tender.</p>
 * 
 */
public class CreditTenderAction extends GUIAction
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
	private static Log log = LogFactory.getLog(CreditTenderAction.class);    
	/**
	 * The preferences object.
	 */
	private static Preferences prefs = Preferences.userNodeForPackage(CreditTenderAction.class);
	/**
	 * Overwritten with "1.00" or the balance due at the start of each actionPerformed, so its
	 * initial null is never shown.
	 */
	private static String   amount = null;
	private static String   cardType = prefs.get("cardtype", "visa");
	// card data is kept for this run only, never in the preferences
	private static String   track1Data = "1111222233334444^PUBLIC/JOHN^10121011234567890123";
	private static String   track2Data = "1111222233334444=10121011234567890123";
	private static String   track3Data = "";
	
	/**
	 * Built once in the static block and reused by every dialog of every instance.
	 */
	private static JPanel	form = new JPanel();
	private static JTextField amountField = new JTextField(15);
	/**
	 * The order here must match the indices chosen in actionPerformed; for example "visa" must
	 * stay at index 8.
	 */
	private static String[] cardTypeChoices = new String[] {
		"american express",
		"carte blanche",
		"diners club",
		"discover",
		"enroute",
		"jcb",
		"mastercard",
		"unknown",
		"visa"
	};
	private static JComboBox cardTypeField = new JComboBox(cardTypeChoices);
	private static JTextField track1Field = new JTextField(40);
	private static JTextField track2Field = new JTextField(40);
	private static JTextField track3Field = new JTextField(40);
	
	static
	{
		// Four columns by five rows; each label takes column 0 of its row and each field spans
		// columns 1 to 3.
		form.setLayout(new FixedGridLayout(new Dimension(4,5)));
		form.add(new JLabel("Amount         :"), new Rectangle(0,0,1,1));
		form.add(amountField, new Rectangle(1,0,3,1));
		form.add(new JLabel("Card Type      :"), new Rectangle(0,1,1,1));
		form.add(cardTypeField, new Rectangle(1,1,3,1));
		form.add(new JLabel("Track 1 Data  :"), new Rectangle(0,2,1,1));
		form.add(track1Field, new Rectangle(1,2,3,1));
		form.add(new JLabel("Track 2 Data  :"), new Rectangle(0,3,1,1));
		form.add(track2Field, new Rectangle(1,3,3,1));
		form.add(new JLabel("Track 3 Data  :"), new Rectangle(0,4,1,1));
		form.add(track3Field, new Rectangle(1,4,3,1));
		// Not editable, so getSelectedItem can only return one of cardTypeChoices.
		cardTypeField.setEditable(false);
	}

	/**
	 * Prompt the user for a credit card amount and 
	 * tender type, then add the credit card  payment to the 
	 * transaction.
	 * @param evt The action event.
	 */
	public void actionPerformed(ActionEvent evt)
	{      
		// reset defaults
		amount = "1.00";
		// pull in initial amount value from current transaction
		AEFSession session = (AEFSession)getValue("session");
		// Without a session the amount shown stays "1.00".
		if(session != null)
		{
			POSDataProvider dataProvider = null;
			try
			{
				dataProvider = session.getPOSDataProvider();
				// A value that is not a String raises ClassCastException here, which the catch
				// below logs, leaving the current amount.
				String balDue = (String)dataProvider.
				getPropertyValue("transactionTotals", "balanceDue");
				if(balDue != null)
				{
					amount = balDue;
				}
			}
			catch(Throwable th)
			{
				log.error("Unable to retrieve transaction balance due.", th);
			}
		}
		amountField.setText(amount);
		// If cardType matches no choice, no index is set and the combo keeps whatever selection it
		// already had.
		if(cardType.equals("american express"))
		{
			cardTypeField.setSelectedIndex(0);
		}
		else if(cardType.equals("carte blanche"))
		{
			cardTypeField.setSelectedIndex(1);
		}
		else if(cardType.equals("diners club"))
		{
			cardTypeField.setSelectedIndex(2);
		}
		else if(cardType.equals("discover"))
		{
			cardTypeField.setSelectedIndex(3);
		}
		else if(cardType.equals("enroute"))
		{
			cardTypeField.setSelectedIndex(4);
		}
		else if(cardType.equals("jcb"))
		{
			cardTypeField.setSelectedIndex(5);
		}
		else if(cardType.equals("mastercard"))
		{
			cardTypeField.setSelectedIndex(6);
		}
		else if(cardType.equals("unknown"))
		{
			cardTypeField.setSelectedIndex(7);
		}
		else if(cardType.equals("visa"))
		{
			cardTypeField.setSelectedIndex(8);
		}
		track1Field.setText(track1Data);
		track2Field.setText(track2Data);
		track3Field.setText(track3Data);
		// Blocks until the dialog closes; any result other than OK, including closing the window,
		// falls to the else branch and changes nothing.
		int n = JOptionPane.showOptionDialog(
				(Frame)getValue("frame"),
				form,
				"Credit Tender Arguments",
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				null,
				null
		);
		if(n == JOptionPane.OK_OPTION)
		{
			// update the values from the form fields
			amount = amountField.getText();
			cardType = (String)cardTypeField.getSelectedItem();
			track1Data = track1Field.getText();
			// track 1 data is passed as characters, tracks 2 and 3 as digit values
			byte[] track1Bytes = track1Data.getBytes();
			track2Data = track2Field.getText();
			byte[] track2Bytes = track2Data.getBytes();
			track3Data = track3Field.getText();
			byte[] track3Bytes = track3Data.getBytes();
			// Subtracting '0' turns each digit character into its numeric value, so "10" becomes
			// bytes 1 and 0; other characters also shift by 48, so '=' (61) becomes 13.
			for(int i=0;i<track2Bytes.length;i++)
			{
				track2Bytes[i] = (byte)(track2Bytes[i] - '0');
			}
			for(int i=0;i<track3Bytes.length;i++)
			{
				track3Bytes[i] = (byte)(track3Bytes[i] - '0');
			}
			// save to preferences; card data stored by earlier runs is removed
			prefs.put("amount", amount);
			prefs.put("cardtype", cardType);
			prefs.remove("track1data");
			prefs.remove("track2data");
			prefs.remove("track3data");
			try
			{
				// A failed flush is only logged; the tender is still added.
				prefs.flush();
			}
			catch(Throwable th)
			{
				log.error("Unable to save credit tender form values.", th);
			}
			// build the credit identifier
			MSRCreditIdentifier creditID = new MSRCreditIdentifierImpl();
			// An empty entry leaves that identifier property unset; the check is on the String,
			// while the converted byte array is what gets set.
			if(amount != null && amount.length() > 0)
			{
				creditID.setAmount(amount);
			}
			if(cardType != null && cardType.length() > 0)
			{
				creditID.setCardType(cardType);
			}
			if(track1Data != null && track1Data.length() > 0)
			{
				creditID.setTrack1Data(track1Bytes);
			}
			if(track2Data != null && track2Data.length() > 0)
			{
				creditID.setTrack2Data(track2Bytes);
			}
			if(track3Data != null && track3Data.length() > 0)
			{
				creditID.setTrack3Data(track3Bytes);
			}
			// Controller.addTender logs and returns null when there is no automation provider or
			// no transaction; its returned list is ignored here.
			Controller controller = (Controller)getValue("controller");
			// add the tender
			controller.addTender(creditID);
		}
		// do nothing
		else
		{
			return;
		}
	}
}
