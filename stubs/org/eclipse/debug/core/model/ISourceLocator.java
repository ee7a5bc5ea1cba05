package org.eclipse.debug.core.model;

/** Stand-in for the Eclipse host (not rebuilt). */
public interface ISourceLocator {

    public Object getSourceElement(IStackFrame stackFrame);
}
