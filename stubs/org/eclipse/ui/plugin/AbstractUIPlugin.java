package org.eclipse.ui.plugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * Stand-in for the Eclipse host (not rebuilt).
 * The preferences are held in memory.
 */
public abstract class AbstractUIPlugin {

    private IPluginDescriptor descriptor;

    private IPreferenceStore preferenceStore = new PreferenceStore();

    public AbstractUIPlugin(IPluginDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public IPluginDescriptor getDescriptor() {
        return descriptor;
    }

    public void startup() throws CoreException {
    }

    /**
     * Eclipse calls initializeDefaultPreferences on first use; this stub never does.
     */
    public IPreferenceStore getPreferenceStore() {
        return preferenceStore;
    }
}
