/*
 * Stand-in for the vendor session library: hears changes of terminal properties.
 */
package com.ibm.retail.AEF.event;

public interface AEFPropertyChangeListener
{
    void propertyChanged(AEFPropertyChangeEvent evt);
}
