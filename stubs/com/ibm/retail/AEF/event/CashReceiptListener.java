/*
 * Stand-in for the vendor session library: hears the lines that the receipt printer prints.
 */
package com.ibm.retail.AEF.event;

public interface CashReceiptListener
{
    void linePrinted(CashReceiptEvent evt);
}
