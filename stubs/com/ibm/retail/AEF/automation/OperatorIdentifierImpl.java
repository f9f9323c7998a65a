/*
 * Stand-in for the vendor session library: who asks to log on.
 */
package com.ibm.retail.AEF.automation;

public class OperatorIdentifierImpl implements OperatorIdentifier
{
    String id;
    String password;

    public void setID(String id)
    {
        this.id = id;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
