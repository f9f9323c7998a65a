/*
 * Stand-in for the vendor session library: an item line of a transaction.
 */
package com.ibm.retail.AEF.automation;

import java.math.BigDecimal;

public class Item
{
    final String code;
    final String description;
    final BigDecimal amount;

    Item(String code, String description, BigDecimal amount)
    {
        this.code = code;
        this.description = description;
        this.amount = amount;
    }

    public Info getInfo()
    {
        return new Info();
    }

    public class Info
    {
        public String getDescription()
        {
            return description;
        }
    }
}
