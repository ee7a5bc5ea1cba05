package com.privavik.eclipse.easie.core;

import com.privavik.eclipse.core.JavaVMUtility;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/** Base of the plugins that bring an application server to EASIE. */
public abstract class EASIEPlugin extends AbstractUIPlugin {

    private static EASIEPlugin plugin;

    private ResourceBundle resourceBundle;

    /** Creates the plugin for its descriptor. */
    public EASIEPlugin(IPluginDescriptor descriptor) {
        super(descriptor);
        plugin = this;
    }

    /** Obtain the instance of the plugin created last. */
    public static EASIEPlugin getDefault() {
        return plugin;
    }

    /** Sets the bundle that getResourceString reads. */
    public void setResourceBundle(ResourceBundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    /** Gives the bundle's text for the key, or the key itself when the bundle lacks it. */
    public String getResourceString(String key) {
        try {
            return resourceBundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /** Writes the message to the log. */
    public void log(String message) {
        System.err.println(message);
    }

    /**
     * Verify that the JDK preference names an installed JRE.
     * @return String - null if valid, an error message if not.
     */
    public String isConfigured() {
        if (JavaVMUtility.getVMInstall(getPreferenceStore().getString(EASIEConstant.JDK_INSTALLATION_NAME_KEY)) == null) {
            return getResourceString(EASIEConstant.JDK_PROMPT_KEY);
        }
        return null;
    }
}
