/*
 * Adapts a locally installed Bejy server to the IAppServer contract. Start, stop and
 * launch-configuration requests go through a fresh BejyManager, and any failure is wrapped in
 * PrivavikCoreException; shutdown instead logs the error and shows a dialog. Settings come from
 * the plugin's preference store: the home directory, the JDK name and the debug flag. getDefault
 * lazily creates one shared instance and registers it with EASIECore. A map from generated Java
 * class names back to JSP paths is filled only by javaClassnameForJspPath, so the reverse lookups
 * answer only for paths this instance has already translated.
 */
package com.privavik.eclipse.easie.bejy;

import com.privavik.eclipse.core.PrivavikCoreException;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.IAppServer;

import de.bb.jsp.JspCC;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * This class represents the Bejy server installed locally.
 */
public class Bejy implements IAppServer {

    /**
     * These initializers run when the class loads, so BejyLauncherPlugin.getInstance() must
     * already return the constructed plugin before Bejy is first touched.
     */
    private static String TYPE_NAME = BejyLauncherPlugin.getInstance().getResourceString("Bejy_server_typename"); //$NON-NLS-1$
    private static String DEFAULT_INST_ID = BejyLauncherPlugin.getInstance().getResourceString("Bejy_server_defaultinstanceid"); //$NON-NLS-1$
    private static String DEFAULT_INST_NAME = BejyLauncherPlugin.getInstance().getResourceString("Bejy_server_defaultinstancename"); //$NON-NLS-1$
    
    /**
     * Set only by getDefault; instances made through the public constructor are never registered.
     */
    private static Bejy defaultInstance = null;

    /**
     * Keys are dotted Java class names and values are the JSP paths that produced them; a later
     * path yielding the same class name replaces the earlier entry.
     */
    private HashMap javaToJspName;
    private BejyLauncherPlugin plugin;

    private IPreferenceStore prefs;
    
    private Image smallImage;
    
    /**
	 * Get the default instance of this type, creating and registering it
	 * on first use.
	 */
	public static Bejy getDefault() {
	    // Registration sits inside the creation branch, so the server is registered only when the
	    // shared instance is created.
	    if (defaultInstance == null) {
	        defaultInstance = new Bejy(BejyLauncherPlugin.getInstance());
	        EASIECore.getDefault().registerServer(defaultInstance);
	    }
	    
	    return defaultInstance;
	}
	
    /**
     * Constructs a new Bejy default instance.
     */
    public Bejy(BejyLauncherPlugin plugin) {
        this.plugin = plugin;
        prefs = plugin.getPreferenceStore();
        javaToJspName = new HashMap();
    }

    public void start() throws PrivavikCoreException {
        // With JFace's default default, a START_IS_DEBUG preference that was never stored reads as
        // false, so the server starts in normal run mode.
        start(prefs.getBoolean("START_IS_DEBUG")); //$NON-NLS-1$
    }

    /**
     * Validation runs first because it also rewrites LIBRARY_PATH, which the -Djava.library.path
     * VM argument reads. Every failure, validation included, is wrapped in PrivavikCoreException.
     */
    public void start(boolean debug) throws PrivavikCoreException {
        try {
            validateConfiguration();
            BejyManager bcm = new BejyManager();
            bcm.start(getId(), debug);
        } catch (Exception e) {
            throw new PrivavikCoreException(e);
        }
    }

    public void shutdown() {
        try {
            // Validation runs before stopping for the same reason as in start: shutdown reuses the
            // startup VM arguments, which read the LIBRARY_PATH value that validation rewrites.
            this.validateConfiguration();
            BejyManager bcm = new BejyManager();
            bcm.stop(getId());
        } catch (Exception e) {
            plugin.log("Error stopping Bejy: "+e.getMessage()); //$NON-NLS-1$
            // A null parent shell is passed, so the dialog is not tied to any existing window.
            MessageDialog.openError(null,
                    BejyLauncherPlugin.getInstance().getResourceString("Bejy_dialog_errorstopping_title"), //$NON-NLS-1$
                    e.getMessage());
        }
    }

    /**
     * Successful validation also rewrites the LIBRARY_PATH preference, so this check has that side
     * effect.
     */
    public boolean isConfigured() {
        try {
            this.validateConfiguration();
            return true;
        } catch (PrivavikCoreException e) {
            return false;
        }
    }
    
    public boolean isEnabled() {
        return plugin.getPreferenceStore().getBoolean(
                "SERVER_ENABLEMENT"); //$NON-NLS-1$
    }

    public void validateConfiguration() throws PrivavikCoreException {
        // The plugin returns null when the configuration is valid and otherwise a prompt message,
        // which becomes the exception text.
        String error = plugin.isConfigured();
        if (error != null) {
            throw new PrivavikCoreException(error);
        }
    }

    /**
     * Return a string representation of the installation directory
     * @return String  - directory
     */
    public String getInstallDirectoryPathString() {
        return Util.flipPathSeparatorsForward(
		        prefs.getString(BejyConstant.BEJY_HOME_KEY)
        );
    }

    /**
     * Return a string representation of the JDK location
     * @return String  - directory
     * @throws Exception
     */
    public String getJDKPathString() throws Exception {
        return Util.flipPathSeparatorsForward(
		        Util.getJavaVMLocation(
		                prefs.getString(
		                        "JDK_INSTALLATION_NAME" //$NON-NLS-1$
                        )
                )
        );
    }
    
    public String getTypeName() {
        return TYPE_NAME;
    }

    public String getId() {
        return DEFAULT_INST_ID;
    }

    public String getName() {
        return DEFAULT_INST_NAME;
    }

    public String javaClassnameForJspPath(String path) {
        // Every '/' in the name returned by JspCC becomes '.', for example "a/b/X" becomes
        // "a.b.X"; each call records the pair for the reverse lookup.
        String javaName = JspCC.javaClassNameForJspPath(path).replace('/', '.');
        javaToJspName.put(javaName,path);
        return javaName;
    }

    public boolean isProducedBy(String javaclassname) {
        return javaToJspName.containsKey(javaclassname);
    }

    public String jspPathForJavaClassname(String javaclassname) {
        String jspPath=(String)javaToJspName.get(javaclassname);
        // Unknown class names are returned unchanged rather than as null.
        return jspPath!=null ? jspPath : javaclassname;
    }

    public String getExplodedDeploymentLocation(int style) {
        // No separate exploded location; same as the packaged one.
        return getPackagedDeploymentLocation(style);
    }

    public String getPackagedDeploymentLocation(int style) {
        // The style argument is ignored; the result is always the install directory followed by
        // "/webapps".
        return getInstallDirectoryPathString()+"/webapps"; //$NON-NLS-1$
    }

    /**
     * Style 1 gives 1 & 6 = 0 and is supported; style 3 gives 3 & 6 = 2 and is rejected; style 0
     * is supported.
     */
    public boolean isSupportedModel(int style) {
        // Styles with the 2 or 4 bit set are not supported
        if ((style & (4|2))==0)
            return true;
        return false;
    }
    
    private Bejy() {
        
    }
    
	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#useSuffixOnExplodedDirs()
	 */
	public boolean useSuffixOnExplodedDirs() {
		return false;
	}

	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#getSmallImage()
	 */
	public Image getSmallImage() {
	    // The image is built once and cached; if building fails, null is returned and the next
	    // call tries again.
	    if (smallImage!=null)
	        return smallImage;
		try {
			URL baseUrl = BejyLauncherPlugin.getInstance().getDescriptor().getInstallURL();
			// The icon is resolved relative to the plugin's install URL.
			URL newUrl = new URL(baseUrl, "icons/bejy_logo.gif"); //$NON-NLS-1$
			smallImage = ImageDescriptor.createFromURL(newUrl).createImage();
			return smallImage;
		} catch (MalformedURLException e) {
			BejyLauncherPlugin.getDefault().log("Error initializing default image descriptor."+e);  //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#getExplodedRootContextDirName()
	 */
	public String getExplodedRootContextDirName() {
		return null;
	}
	
	public String getPreferenceRoot() {
		return "com.privavik.eclipse.easie.bejy.preferencepage"; //$NON-NLS-1$
	}

	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#getValidationMessage()
	 */
	public String getValidationMessage() {
		// Returns null when the configuration is valid, matching the null-means-valid convention
		// of the plugin check.
		try {
			validateConfiguration();
			return null;
		} catch (PrivavikCoreException e) {
			return e.getMessage();
		}
	}

	public ILaunchConfigurationWorkingCopy createLaunchConfiguration() throws PrivavikCoreException {
		try {
			BejyManager bcm = new BejyManager();
			// No validation runs here, so the -Djava.library.path argument uses whatever
			// LIBRARY_PATH the last successful validation stored.
			return bcm.createLaunchConfiguration(getId(), getName(), prefs.getBoolean("START_IS_DEBUG")); //$NON-NLS-1$
		} catch (Exception e) {
			throw new PrivavikCoreException(e);
		}
	}

}
