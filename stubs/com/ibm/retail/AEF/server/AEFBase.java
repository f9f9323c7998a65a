/*
 * Stand-in for the vendor session library: the entry point that finds the session server.
 * The stand-in's server runs in this process and reads its terminals, operators and items
 * from terminal.properties on the class path (stubs/terminal.properties).
 */
package com.ibm.retail.AEF.server;

import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AEFBase
{
    private static final AEFBase instance = new AEFBase();

    private SessionServer server;

    public static AEFBase getInstance()
    {
        return instance;
    }

    public synchronized SessionServer getSessionServer() throws AEFException
    {
        if (server == null)
        {
            Properties settings = new Properties();
            try (InputStream in = AEFBase.class.getResourceAsStream("/terminal.properties"))
            {
                if (in == null)
                {
                    throw new AEFException("terminal.properties is not on the class path");
                }
                settings.load(in);
            }
            catch (IOException e)
            {
                throw new AEFException("Unable to read terminal.properties: " + e.getMessage());
            }
            server = new SessionServer(settings);
        }
        return server;
    }
}
