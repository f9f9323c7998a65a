package com.miteto.retail.client.gui;

import com.ibm.retail.AEF.session.AEFSession;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.Icon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>This class is a kind of implementation of the Action API.</p>
 * 
 */
public abstract class GUIAction implements Action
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
	private static Log log = LogFactory.getLog(GUIAction.class);    
	/**
	 * The properties.
	 */
	protected HashMap props;
	/**
	 * The listeners for property changes.
	 */
	protected HashSet listeners;
	
	/**
	 * Create an action.
	 */
	public GUIAction()
	{
		props = new HashMap();
		listeners = new HashSet();
		props.put("enabled", new Boolean(true));
	}
	/**
	 * Add a property change listener.
	 * @param listener The listener.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		listeners.add(listener);
	}
	/**
	 * Get a Value.
	 * @param key The key.
	 * @return The value.
	 */
	public Object getValue(String key)
	{
		return props.get(key);
	}
	/**
	 * Determine if this action is enabled.
	 * @return True if enabled.
	 */
	public boolean isEnabled()
	{
		Boolean enabled = (Boolean)getValue("enabled");
		if(enabled == null)
		{
			enabled = new Boolean(true);
		}
		return enabled.booleanValue();
	}
	/**
	 * Initialize the action.
	 * @param name The name.
	 * @param session The session.
	 * @param frame The frame.
	 * @param controller The controller.
	 * @param shortDescription The short description (tooltip).
	 * @param mnemonic The mnemonic key.
	 * @param icon The icon.
	 * @param commandKey The action command key.
	 */
	public void initialize(String name,
						   AEFSession session,
						   Frame frame,
						   Controller controller,
						   String shortDescription,
						   Integer mnemonic,
						   Icon icon,
						   String commandKey)
	{
		putValue(NAME, name);
		putValue("session", session);
		putValue("frame", frame);
		putValue("controller", controller);
		putValue(SHORT_DESCRIPTION, shortDescription);
		putValue(MNEMONIC_KEY, mnemonic);
		putValue(SMALL_ICON, icon);
		putValue(ACTION_COMMAND_KEY, commandKey);
	}
	/**
	 * Put a value in the action.
	 * @param key The key.
	 * @param value The value.
	 */
	public void putValue(String key, Object value)
	{
		Object oldValue = props.put(key, value);
		firePropertyChangeEvent(key, oldValue, value);       
	}
	/**
	 * Fire a property change event.
	 * @param propName The property name.
	 * @param oldValue The old value.
	 * @param newValue The new value.
	 */
	public void firePropertyChangeEvent(String propName,
										Object oldValue,
										Object newValue)
	{
		PropertyChangeEvent evt = new PropertyChangeEvent(this, propName, oldValue, newValue);         
		// cannot iterate over the hashset without first synchronizing on the action
		synchronized(this)
		{
			Iterator it = listeners.iterator();
			while(it.hasNext())
			{
				PropertyChangeListener listener = (PropertyChangeListener)it.next();
				listener.propertyChange(evt);
			}
		}
	}
	/**
	 * Remove a property change listener.
	 * @param listener The listener to remove.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		listeners.remove(listener);
	}
	/**
	 * Set the enabled flag for the action.
	 * @param enable True to enable the action, false otherwise.
	 */
	public void setEnabled(boolean enable)
	{
		putValue("enabled", new Boolean(enable));
	}
}
