/*
 * Stand-in for the vendor session library: registers a property listener for the
 * properties it names.
 */
package com.ibm.retail.AEF.client;

public interface AEFPropertyListenerProxy
{
    void addAEFPropertyChangeListener(String category, String property);

    void removeAEFPropertyChangeListener(String category, String property);
}
