/*
 * Stand-in for the vendor session library: who asks to log on.
 */
package com.ibm.retail.AEF.automation;

public interface OperatorIdentifier
{
    void setID(String id);

    void setPassword(String password);
}
