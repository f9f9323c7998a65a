/*
 * Stand-in for the vendor session library: the parameters of a session request.
 */
package com.ibm.retail.AEF.session;

public class SessionParameters
{
    /** The stand-in's server answers a request at once, so there is no timeout to keep. */
    public void setTimeout(int timeout)
    {
    }
}
