/*
 * Stand-in for the vendor session library: a request for a new transaction.
 */
package com.ibm.retail.AEF.automation;

public interface TransactionIdentifier
{
}
