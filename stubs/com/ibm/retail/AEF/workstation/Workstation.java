/*
 * Stand-in for the vendor session library: the terminal's keyboard. Keyed data shows on the
 * second line of the operator display; a function key, written <CODE>, shows on the first
 * line, with the data keyed before it on the second.
 */
package com.ibm.retail.AEF.workstation;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.si.util.AEFException;

public class Workstation
{
    private final POSDataProvider data;

    public Workstation(POSDataProvider data)
    {
        this.data = data;
    }

    public void sendKeySequence(String sequence) throws AEFException
    {
        StringBuilder keyed = new StringBuilder();
        for (int i = 0; i < sequence.length(); i++)
        {
            if (sequence.charAt(i) != '<')
            {
                keyed.append(sequence.charAt(i));
                continue;
            }
            int end = sequence.indexOf('>', i);
            if (end < 0)
            {
                throw new AEFException("Unclosed < in key sequence " + sequence);
            }
            data.setPropertyValue("POS_DEVICE", "ANPROMPT_LINE1", sequence.substring(i + 1, end));
            data.setPropertyValue("POS_DEVICE", "ANPROMPT_LINE2", keyed.toString());
            keyed.setLength(0);
            i = end;
        }
        if (keyed.length() > 0)
        {
            data.setPropertyValue("POS_DEVICE", "ANPROMPT_LINE2", keyed.toString());
        }
    }
}
