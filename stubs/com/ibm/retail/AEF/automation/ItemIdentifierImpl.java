/*
 * Stand-in for the vendor session library: an item to add to or void from a transaction.
 */
package com.ibm.retail.AEF.automation;

public class ItemIdentifierImpl implements ItemIdentifier
{
    String itemCode;
    String quantity;
    String price;
    String weight;

    public void setItemCode(String itemCode)
    {
        this.itemCode = itemCode;
    }

    /** The stand-in terminal looks every kind of code up in the same item records. */
    public void setItemCodeType(String itemCodeType)
    {
    }

    public void setQuantity(String quantity)
    {
        this.quantity = quantity;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public void setWeight(String weight)
    {
        this.weight = weight;
    }
}
