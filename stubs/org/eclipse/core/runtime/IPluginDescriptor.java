package org.eclipse.core.runtime;

import java.net.URL;

/** Stand-in for the Eclipse host (not rebuilt). */
public interface IPluginDescriptor {

    public URL getInstallURL();
}
