/*
 * Stand-in for the vendor session library: the error that the terminal raises.
 */
package com.ibm.retail.si.util;

public class AEFException extends Exception
{
    private final int errorCode;
    private final int errorCodeExtended;

    public AEFException(String message)
    {
        this(message, 0, 0);
    }

    public AEFException(String message, int errorCode, int errorCodeExtended)
    {
        super(message);
        this.errorCode = errorCode;
        this.errorCodeExtended = errorCodeExtended;
    }

    /** The stand-in raises every error itself, so the original error is this one. */
    public AEFException getOriginalException()
    {
        return this;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public int getErrorCodeExtended()
    {
        return errorCodeExtended;
    }
}
