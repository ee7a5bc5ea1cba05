package org.eclipse.debug.core;

/** Stand-in for the Eclipse host (not rebuilt). */
public interface ILaunchManager {

    public static final String RUN_MODE = "run";

    public static final String DEBUG_MODE = "debug";

    public void addLaunch(Launch launch);

    public Launch[] getLaunches();

    public ILaunchConfigurationType getLaunchConfigurationType(String id);
}
