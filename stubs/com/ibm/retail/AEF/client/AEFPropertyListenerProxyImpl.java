/*
 * Stand-in for the vendor session library: registers its listener with a data provider,
 * one property at a time.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;

public class AEFPropertyListenerProxyImpl implements AEFPropertyListenerProxy
{
    private final POSDataProvider dataProvider;
    private final AEFPropertyChangeListener listener;

    public AEFPropertyListenerProxyImpl(POSDataProvider dataProvider, AEFPropertyChangeListener listener)
    {
        this.dataProvider = dataProvider;
        this.listener = listener;
    }

    public void addAEFPropertyChangeListener(String category, String property)
    {
        dataProvider.addPropertyListener(category, property, listener);
    }

    public void removeAEFPropertyChangeListener(String category, String property)
    {
        dataProvider.removePropertyListener(category, property, listener);
    }
}
