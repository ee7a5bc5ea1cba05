package com.privavik.eclipse.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** A CoreException whose message is the one that dialogs and validation show. */
public class PrivavikCoreException extends CoreException {

    private static final String PLUGIN_ID = "com.privavik.eclipse.core"; //$NON-NLS-1$

    /** Creates an error with the given message. */
    public PrivavikCoreException(String message) {
        super(new Status(IStatus.ERROR, PLUGIN_ID, 0, message, null));
    }

    /** Wraps another exception, keeping its message. */
    public PrivavikCoreException(Throwable cause) {
        super(new Status(IStatus.ERROR, PLUGIN_ID, 0, cause.getMessage(), cause));
    }
}
