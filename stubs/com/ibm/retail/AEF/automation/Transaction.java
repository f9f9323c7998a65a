/*
 * Stand-in for the vendor session library: a transaction of any kind; the stand-in terminal
 * knows only sales transactions.
 */
package com.ibm.retail.AEF.automation;

public interface Transaction
{
}
