/*
 * Stand-in for the vendor session library: a credit card tender read from the card's stripe.
 */
package com.ibm.retail.AEF.automation;

public interface MSRCreditIdentifier
{
    void setAmount(String amount);

    void setCardType(String cardType);

    void setTrack1Data(byte[] data);

    void setTrack2Data(byte[] data);

    void setTrack3Data(byte[] data);
}
