package org.eclipse.debug.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ISourceLocator;

/** Stand-in for the Eclipse host (not rebuilt). */
public class Launch {

    private String mode;

    private List<IProcess> processes = new ArrayList<IProcess>();

    private Map<String, String> attributes = new HashMap<String, String>();

    /**
     * This stub drops the configuration and source locator; Eclipse's Launch keeps both.
     */
    public Launch(ILaunchConfiguration configuration, String mode, ISourceLocator locator) {
        this.mode = mode;
    }

    public String getLaunchMode() {
        return mode;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void addProcess(IProcess process) {
        processes.add(process);
    }

    public boolean isTerminated() {
        for (IProcess process : processes) {
            if (!process.isTerminated()) {
                return false;
            }
        }
        return true;
    }
}
