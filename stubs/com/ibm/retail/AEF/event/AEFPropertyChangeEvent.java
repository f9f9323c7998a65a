/*
 * Stand-in for the vendor session library: a terminal property that has changed.
 */
package com.ibm.retail.AEF.event;

public class AEFPropertyChangeEvent
{
    private final String categoryName;
    private final String propertyName;
    private final Object newValue;

    public AEFPropertyChangeEvent(String categoryName, String propertyName, Object newValue)
    {
        this.categoryName = categoryName;
        this.propertyName = propertyName;
        this.newValue = newValue;
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public String getPropertyName()
    {
        return propertyName;
    }

    public Object getNewValue()
    {
        return newValue;
    }
}
