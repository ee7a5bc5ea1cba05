package org.eclipse.debug.core;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;

/** Stand-in for the Eclipse host (not rebuilt). */
public interface ILaunchConfiguration {

    public String getName();

    public Map<String, Object> getAttributes() throws CoreException;
}
