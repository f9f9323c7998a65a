/*
 * Stand-in for the vendor session library: attaches a receipt listener to a data provider
 * until removeListener is called.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.CashReceiptListener;

public class CashReceiptListenerProxy
{
    private final POSDataProvider dataProvider;
    private final CashReceiptListener listener;

    public CashReceiptListenerProxy(POSDataProvider dataProvider, CashReceiptListener listener)
    {
        this.dataProvider = dataProvider;
        this.listener = listener;
        dataProvider.addReceiptListener(listener);
    }

    public void removeListener()
    {
        dataProvider.removeReceiptListener(listener);
    }
}
