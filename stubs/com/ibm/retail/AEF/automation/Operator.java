/*
 * Stand-in for the vendor session library: the operator who is logged on.
 */
package com.ibm.retail.AEF.automation;

public class Operator
{
    private final String id;

    Operator(String id)
    {
        this.id = id;
    }

    public Info getInfo()
    {
        return new Info();
    }

    public class Info
    {
        public String getID()
        {
            return id;
        }
    }
}
