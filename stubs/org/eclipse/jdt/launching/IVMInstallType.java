package org.eclipse.jdt.launching;

/** Stand-in for the Eclipse host (not rebuilt). */
public interface IVMInstallType {

    public IVMInstall findVMInstallByName(String name);
}
