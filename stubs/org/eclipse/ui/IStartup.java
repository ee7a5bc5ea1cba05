package org.eclipse.ui;

/** Stand-in for the Eclipse host (not rebuilt). */
public interface IStartup {

    public void earlyStartup();
}
