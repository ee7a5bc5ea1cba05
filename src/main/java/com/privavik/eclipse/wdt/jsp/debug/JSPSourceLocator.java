package com.privavik.eclipse.wdt.jsp.debug;

import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.IAppServer;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.jdt.debug.core.IJavaStackFrame;

/** Finds the JSP behind a stack frame of a class that a registered server generated. */
public class JSPSourceLocator implements ISourceLocator {

    /** Gives the JSP path for a frame of a generated class, else null. */
    public Object getSourceElement(IStackFrame stackFrame) {
        if (!(stackFrame instanceof IJavaStackFrame)) {
            return null;
        }
        try {
            String typeName = ((IJavaStackFrame) stackFrame).getDeclaringTypeName();
            IAppServer[] servers = EASIECore.getDefault().getServers();
            for (int i = 0; i < servers.length; i++) {
                if (servers[i].isProducedBy(typeName)) {
                    return servers[i].jspPathForJavaClassname(typeName);
                }
            }
        } catch (DebugException e) {
            // The frame is gone; there is no source to show.
        }
        return null;
    }
}
