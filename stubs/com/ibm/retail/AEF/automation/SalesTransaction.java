/*
 * Stand-in for the vendor session library: a sales transaction on the stand-in terminal.
 * Items are priced from the settings' item records ("item.<code>=description;price"), or by
 * the price given, times the quantity or weight; each change prints a receipt line and moves
 * the balance due. Void, suspend and a tender that covers the balance end the transaction.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.si.util.AEFException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class SalesTransaction implements Transaction
{
    private final POSAutomationProvider terminal;
    private final int id;
    private final List<Item> items = new ArrayList<>();
    private BigDecimal balance = new BigDecimal("0.00");

    SalesTransaction(POSAutomationProvider terminal, int id)
    {
        this.terminal = terminal;
        this.id = id;
    }

    public Info getTransactionInfo()
    {
        return new Info();
    }

    public ArrayList addItem(String itemCode) throws AEFException
    {
        ItemIdentifierImpl identifier = new ItemIdentifierImpl();
        identifier.setItemCode(itemCode);
        return addItem(identifier);
    }

    public ArrayList addItem(ItemIdentifier identifier) throws AEFException
    {
        checkInProgress();
        ItemIdentifierImpl wanted = (ItemIdentifierImpl) identifier;
        String record = terminal.settings.getProperty("item." + wanted.itemCode);
        if (record == null)
        {
            throw new AEFException("Item " + wanted.itemCode + " is not on file");
        }
        String[] descriptionAndPrice = record.split(";", 2);
        String price = wanted.price != null ? wanted.price : descriptionAndPrice.length > 1 ? descriptionAndPrice[1].trim() : "";
        if (price.isEmpty())
        {
            throw new AEFException("Item " + wanted.itemCode + " needs a price", -111, -1273);
        }
        String times = wanted.weight != null ? wanted.weight : wanted.quantity != null ? wanted.quantity : "1";
        BigDecimal amount = number(price).multiply(number(times))
            .setScale(2, RoundingMode.HALF_UP);
        Item item = new Item(wanted.itemCode, descriptionAndPrice[0].trim(), amount);
        items.add(item);
        change(amount, item.description + (times.equals("1") ? "" : " " + times + " @ " + price), "Item entry");
        ArrayList added = new ArrayList();
        added.add(item);
        return added;
    }

    /** Takes the first item with the identifier's code off the transaction. */
    public void voidItem(ItemIdentifier identifier) throws AEFException
    {
        checkInProgress();
        String code = ((ItemIdentifierImpl) identifier).itemCode;
        for (Item item : items)
        {
            if (item.code.equals(code))
            {
                items.remove(item);
                change(item.amount.negate(), "VOID " + item.description, "Item entry");
                return;
            }
        }
        throw new AEFException("Item " + code + " is not in transaction " + id);
    }

    public ArrayList addTender(MSRCreditIdentifier identifier) throws AEFException
    {
        checkInProgress();
        MSRCreditIdentifierImpl credit = (MSRCreditIdentifierImpl) identifier;
        BigDecimal amount = number(credit.amount).setScale(2, RoundingMode.HALF_UP);
        String account = credit.account();
        change(amount.negate(), credit.cardType + " ****" + account.substring(Math.max(0, account.length() - 4)), "Tender");
        if (balance.signum() <= 0)
        {
            end("paid, change " + balance.negate());
        }
        ArrayList tenders = new ArrayList();
        tenders.add(identifier);
        return tenders;
    }

    public void suspend() throws AEFException
    {
        checkInProgress();
        end("suspended, balance " + balance);
    }

    public void voidTransaction() throws AEFException
    {
        checkInProgress();
        end("voided");
    }

    private void checkInProgress() throws AEFException
    {
        if (terminal.getTransaction() != this)
        {
            throw new AEFException("Transaction " + id + " is not in progress");
        }
    }

    private static BigDecimal number(String text) throws AEFException
    {
        try
        {
            return new BigDecimal(text.trim());
        }
        catch (RuntimeException e)
        {
            throw new AEFException("Not a number: " + text);
        }
    }

    private void change(BigDecimal amount, String text, String subState)
    {
        balance = balance.add(amount);
        String line = String.format("%-28s%10s", text, amount);
        terminal.data.print(List.of(line), false);
        terminal.data.setPropertyValue("transactionTotals", "balanceDue", balance.toString());
        terminal.show("In transaction", subState, line, "Balance due " + balance);
    }

    private void end(String how)
    {
        terminal.data.print(List.of("Transaction " + id + " " + how), true);
        terminal.endTransaction();
    }

    public class Info
    {
        public int getTransactionID()
        {
            return id;
        }
    }
}
