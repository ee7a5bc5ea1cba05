package org.eclipse.jdt.debug.core;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IStackFrame;

/** Stand-in for the Eclipse host (not rebuilt). */
public interface IJavaStackFrame extends IStackFrame {

    public String getDeclaringTypeName() throws DebugException;
}
