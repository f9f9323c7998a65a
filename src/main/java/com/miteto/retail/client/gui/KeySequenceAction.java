package com.miteto.retail.client.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.prefs.Preferences;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>This action prompt the user for a key sequence to
 * send to the application software.</p>
 * 
 */
public class KeySequenceAction extends GUIAction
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
	private static Log log = LogFactory.getLog(KeySequenceAction.class);    
	/**
	 * The preferences object.
	 */
	private static Preferences prefs = Preferences.userNodeForPackage(KeySequenceAction.class);
	private static String   sequence = prefs.get("sequence", "");
	
	private static JPanel	form = new JPanel();
	private static JTextField sequenceField = new JTextField(20);
	
	static
	{
		form.setLayout(new FixedGridLayout(new Dimension(2,4)));
		form.add(new JLabel("Enter key sequence to send to application."), new Rectangle(0,0,2,1));
		form.add(new JLabel("Put function code inside < > characters."), new Rectangle(0,1,2,1));
		form.add(new JLabel("Key Sequence:"), new Rectangle(0,2,1,1));
		form.add(sequenceField, new Rectangle(1,2,1,1));
	}

	/**
	 * Prompt the user for a key sequence and send it
	 * to the application.
	 * @param evt The action event.
	 */
	public void actionPerformed(ActionEvent evt)
	{      
		// show the last sequence
		sequenceField.setText(sequence);
		int n = JOptionPane.showOptionDialog(
				(Frame)getValue("frame"),
				form,
				"Key Sequence Arguments",
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				null,
				null
		);
		if(n == JOptionPane.OK_OPTION)
		{
			// update the values from the form fields
			sequence = sequenceField.getText();
			// save to preferences
			prefs.put("sequence", sequence);
			try
			{
				prefs.flush();
			}
			catch(Throwable th)
			{
				log.error("Unable to save key sequence form values.", th);
			}
			// send the sequence
			if(sequence != null && sequence.length() > 0)
			{
				Controller controller = (Controller)getValue("controller");
				controller.keySequence(sequence);
			}
		}
		// do nothing
		else
		{
			return;
		}
	}
}
