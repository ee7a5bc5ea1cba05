package org.eclipse.debug.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/** Stand-in for the Eclipse host (not rebuilt). */
public class DebugException extends CoreException {

    public DebugException(IStatus status) {
        super(status);
    }
}
