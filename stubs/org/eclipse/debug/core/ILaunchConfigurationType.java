package org.eclipse.debug.core;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;

/** Stand-in for the Eclipse host (not rebuilt). */
public interface ILaunchConfigurationType {

    public ILaunchConfigurationWorkingCopy newInstance(IContainer container, String name) throws CoreException;
}
