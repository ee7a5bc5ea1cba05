package org.eclipse.core.resources;

/** Stand-in for the Eclipse host (not rebuilt). */
public interface IContainer {
}
