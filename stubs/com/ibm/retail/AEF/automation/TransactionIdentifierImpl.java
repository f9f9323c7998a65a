/*
 * Stand-in for the vendor session library: a request for a new transaction; the terminal
 * numbers the transaction itself.
 */
package com.ibm.retail.AEF.automation;

public class TransactionIdentifierImpl implements TransactionIdentifier
{
}
