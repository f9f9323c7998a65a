/*
 * Stand-in for the vendor session library: makes the identifier objects by their type name,
 * such as "ItemIdentifier".
 */
package com.ibm.retail.AEF.factory;

import com.ibm.retail.AEF.automation.ItemIdentifierImpl;
import com.ibm.retail.si.util.AEFException;

public class FactoryImpl
{
    public static Object createObject(String typeName) throws AEFException
    {
        try
        {
            return Class.forName(ItemIdentifierImpl.class.getPackageName() + "." + typeName + "Impl")
                .getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new AEFException("Unknown type " + typeName);
        }
    }
}
