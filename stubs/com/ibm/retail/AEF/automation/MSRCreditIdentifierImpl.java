/*
 * Stand-in for the vendor session library: a credit card tender read from the card's stripe.
 * Track 1 holds characters, tracks 2 and 3 digit values ('0' taken off each character).
 */
package com.ibm.retail.AEF.automation;

public class MSRCreditIdentifierImpl implements MSRCreditIdentifier
{
    String amount;
    String cardType;
    byte[] track1Data;
    byte[] track2Data;

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public void setCardType(String cardType)
    {
        this.cardType = cardType;
    }

    public void setTrack1Data(byte[] data)
    {
        track1Data = data;
    }

    public void setTrack2Data(byte[] data)
    {
        track2Data = data;
    }

    /** Track 3 carries no account number, so the stand-in terminal does not read it. */
    public void setTrack3Data(byte[] data)
    {
    }

    /** The account number: track 1 up to its '^', else the digits of track 2 up to its '='. */
    String account()
    {
        StringBuilder account = new StringBuilder();
        if (track1Data != null)
        {
            account.append(new String(track1Data).split("\\^")[0]);
        }
        else if (track2Data != null)
        {
            for (int i = 0; i < track2Data.length && track2Data[i] >= 0 && track2Data[i] <= 9; i++)
            {
                account.append((char) ('0' + track2Data[i]));
            }
        }
        return account.toString();
    }
}
