/*
 * Stand-in for the vendor session library: the terminal's properties, by category and name,
 * and its printer. A property that changes is told to the listeners registered for it;
 * printed lines go to every receipt listener.
 */
package com.ibm.retail.AEF.data;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.event.CashReceiptEvent;
import com.ibm.retail.AEF.event.CashReceiptListener;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class POSDataProvider
{
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final Map<String, List<AEFPropertyChangeListener>> propertyListeners = new ConcurrentHashMap<>();
    private final List<CashReceiptListener> receiptListeners = new CopyOnWriteArrayList<>();

    public Object getPropertyValue(String category, String property)
    {
        return values.get(category + "/" + property);
    }

    public void setPropertyValue(String category, String property, Object value)
    {
        String key = category + "/" + property;
        if (!Objects.equals(values.put(key, value), value))
        {
            for (AEFPropertyChangeListener listener : listeners(key))
            {
                listener.propertyChanged(new AEFPropertyChangeEvent(category, property, value));
            }
        }
    }

    public void addPropertyListener(String category, String property, AEFPropertyChangeListener listener)
    {
        listeners(category + "/" + property).add(listener);
    }

    public void removePropertyListener(String category, String property, AEFPropertyChangeListener listener)
    {
        listeners(category + "/" + property).remove(listener);
    }

    public void print(List<String> lines, boolean paperCut)
    {
        for (CashReceiptListener listener : receiptListeners)
        {
            listener.linePrinted(new CashReceiptEvent(lines, paperCut));
        }
    }

    public void addReceiptListener(CashReceiptListener listener)
    {
        receiptListeners.add(listener);
    }

    public void removeReceiptListener(CashReceiptListener listener)
    {
        receiptListeners.remove(listener);
    }

    private List<AEFPropertyChangeListener> listeners(String key)
    {
        return propertyListeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }
}
