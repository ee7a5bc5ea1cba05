package com.privavik.eclipse.easie.core;

import java.util.ArrayList;
import java.util.List;

/** Holds the application servers that the EASIE plugins register. */
public class EASIECore {

    private static EASIECore core = new EASIECore();

    private List<IAppServer> servers = new ArrayList<IAppServer>();

    /** Obtain the single instance. */
    public static EASIECore getDefault() {
        return core;
    }

    /** Adds a server to those that EASIE offers. */
    public void registerServer(IAppServer server) {
        servers.add(server);
    }

    /** Gives the registered servers in the order they were registered. */
    public IAppServer[] getServers() {
        return servers.toArray(new IAppServer[servers.size()]);
    }
}
