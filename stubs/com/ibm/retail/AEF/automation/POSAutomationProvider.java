/*
 * Stand-in for the vendor session library: drives one stand-in terminal. It logs operators
 * on and off against the settings and runs one sales transaction at a time; every change
 * shows on the terminal's properties (sign-on status, state, operator display, balance due).
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.si.util.AEFException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class POSAutomationProvider
{
    final POSDataProvider data;
    final Properties settings;
    private final String terminal;
    private Operator operator;
    private SalesTransaction transaction;
    private int lastTransactionID;

    public POSAutomationProvider(String terminal, POSDataProvider data, Properties settings)
    {
        this.terminal = terminal;
        this.data = data;
        this.settings = settings;
        initialize(1);
    }

    /** Signs the terminal off to await a logon, ending any transaction: the one state the stand-in knows. */
    public void initialize(int state)
    {
        transaction = null;
        operator = null;
        data.setPropertyValue("WORKSTATION_STATUS", "signonStatus", "false");
        data.setPropertyValue("transactionTotals", "balanceDue", "0.00");
        show("Signed off", "Awaiting logon", "Terminal " + terminal + " closed", "Enter operator ID");
    }

    /** Logs on the first operator of the settings. */
    public Operator logon() throws AEFException
    {
        Map.Entry<String, String> first = operators().entrySet().iterator().next();
        OperatorIdentifierImpl identifier = new OperatorIdentifierImpl();
        identifier.setID(first.getKey());
        identifier.setPassword(first.getValue());
        return logon(identifier);
    }

    public Operator logon(OperatorIdentifier identifier) throws AEFException
    {
        OperatorIdentifierImpl wanted = (OperatorIdentifierImpl) identifier;
        String password = operators().get(wanted.id);
        if (password == null)
        {
            throw new AEFException("Unknown operator " + wanted.id);
        }
        if (!password.equals(wanted.password))
        {
            throw new AEFException("Wrong password for operator " + wanted.id);
        }
        operator = new Operator(wanted.id);
        showSignedOn();
        return operator;
    }

    public void logoff() throws AEFException
    {
        checkNoTransaction();
        initialize(1);
    }

    public SalesTransaction startTransaction() throws AEFException
    {
        if (operator == null)
        {
            throw new AEFException("No operator is logged on");
        }
        checkNoTransaction();
        transaction = new SalesTransaction(this, ++lastTransactionID);
        String header = "Terminal " + terminal + "  Operator " + operator.getInfo().getID()
            + "  Transaction " + lastTransactionID;
        data.print(List.of(header), false);
        show("In transaction", "Item entry", header, "Balance due 0.00");
        return transaction;
    }

    public SalesTransaction startTransaction(TransactionIdentifier identifier) throws AEFException
    {
        return startTransaction();
    }

    public Transaction getTransaction()
    {
        return transaction;
    }

    public void voidCurrentTransaction() throws AEFException
    {
        if (transaction == null)
        {
            throw new AEFException("No transaction is in progress");
        }
        transaction.voidTransaction();
    }

    /** The current transaction has ended. */
    void endTransaction()
    {
        transaction = null;
        showSignedOn();
    }

    void show(String state, String subState, String line1, String line2)
    {
        data.setPropertyValue("POS_DEVICE", "POS_STATE", state);
        data.setPropertyValue("POS_DEVICE", "subState", subState);
        data.setPropertyValue("POS_DEVICE", "ANPROMPT_LINE1", line1);
        data.setPropertyValue("POS_DEVICE", "ANPROMPT_LINE2", line2);
    }

    private void checkNoTransaction() throws AEFException
    {
        if (transaction != null)
        {
            throw new AEFException("Transaction " + lastTransactionID + " is in progress");
        }
    }

    private void showSignedOn()
    {
        data.setPropertyValue("WORKSTATION_STATUS", "signonStatus", "true");
        data.setPropertyValue("transactionTotals", "balanceDue", "0.00");
        show("Signed on", "Idle", "Operator " + operator.getInfo().getID(), "Start a transaction");
    }

    /** Operator IDs and passwords, in the settings' order: "operators=id:password,...". */
    private Map<String, String> operators()
    {
        Map<String, String> operators = new LinkedHashMap<>();
        for (String entry : settings.getProperty("operators", "").split(","))
        {
            String[] idAndPassword = entry.trim().split(":", 2);
            operators.put(idAndPassword[0], idAndPassword.length > 1 ? idAndPassword[1] : "");
        }
        return operators;
    }
}
