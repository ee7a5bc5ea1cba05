package org.eclipse.jdt.launching;

import java.io.File;

/**
 * Stand-in for the Eclipse host (not rebuilt).
 * It knows one JRE, named "default": the JVM that runs the workbench.
 */
public final class JavaRuntime {

    public static IVMInstallType[] getVMInstallTypes() {
        IVMInstall vm = new IVMInstall() {
            public String getName() {
                return "default";
            }

            public File getInstallLocation() {
                return new File(System.getProperty("java.home"));
            }
        };
        return new IVMInstallType[] {name -> vm.getName().equals(name) ? vm : null};
    }
}
