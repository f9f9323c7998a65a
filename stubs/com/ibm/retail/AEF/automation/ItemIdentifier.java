/*
 * Stand-in for the vendor session library: an item to add to or void from a transaction.
 */
package com.ibm.retail.AEF.automation;

public interface ItemIdentifier
{
    void setItemCode(String itemCode);

    void setItemCodeType(String itemCodeType);

    void setQuantity(String quantity);

    void setPrice(String price);

    void setWeight(String weight);
}
