package org.eclipse.jdt.launching;

import java.io.File;

/** Stand-in for the Eclipse host (not rebuilt). */
public interface IVMInstall {

    public String getName();

    public File getInstallLocation();
}
