/*
 * Stand-in for the vendor session library: lines printed on the receipt, and whether the
 * paper was cut after them.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import java.util.Collection;

public class CashReceiptEvent
{
    private final Collection<String> printLines;
    private final boolean paperCut;

    public CashReceiptEvent(Collection<String> printLines, boolean paperCut)
    {
        this.printLines = printLines;
        this.paperCut = paperCut;
    }

    public Collection<String> getPrintLines()
    {
        return printLines;
    }

    public boolean isPaperCut() throws AEFException
    {
        return paperCut;
    }
}
