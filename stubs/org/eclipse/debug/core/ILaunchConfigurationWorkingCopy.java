package org.eclipse.debug.core;

import java.util.List;

/** Stand-in for the Eclipse host (not rebuilt). */
public interface ILaunchConfigurationWorkingCopy extends ILaunchConfiguration {

    public void setAttribute(String attributeName, String value);

    public void setAttribute(String attributeName, List<String> value);
}
