/*
 * Stand-in for the vendor session library: one step of a session's status.
 */
package com.ibm.retail.AEF.session;

public class SessionStatusEvent
{
    private final String description;
    private final int percentComplete;

    public SessionStatusEvent(String description, int percentComplete)
    {
        this.description = description;
        this.percentComplete = percentComplete;
    }

    public String getDescription()
    {
        return description;
    }

    public int getPercentComplete()
    {
        return percentComplete;
    }
}
