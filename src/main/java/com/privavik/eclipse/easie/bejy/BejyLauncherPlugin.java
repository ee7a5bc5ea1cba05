/*
 * Plugin class that keeps the single plugin instance, loads the resource bundle of user-facing
 * strings, and creates and registers the default Bejy server on startup or early startup.
 * isConfigured checks the port preference, then BEJY_HOME, then the inherited checks. Only when
 * all of them pass does it store a quoted java.library.path value in the LIBRARY_PATH preference,
 * which the VM arguments in BejyConstant read.
 */
package com.privavik.eclipse.easie.bejy;

import com.privavik.eclipse.core.JavaVMUtility;
import com.privavik.eclipse.core.ParameterizedArgument;
import com.privavik.eclipse.easie.core.EASIEPlugin;

import java.io.File;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IStartup;

public class BejyLauncherPlugin extends EASIEPlugin implements IStartup {

    // The single static instance of this plugin
    private static BejyLauncherPlugin plugin;
    
    public BejyLauncherPlugin(IPluginDescriptor descriptor) {
        super(descriptor);
        // The instance is published before the bundle loads; Bejy's static fields call
        // getInstance().getResourceString, so this must already be set when Bejy is first loaded.
        // A missing bundle is only logged.
        plugin = this;
        try {
            setResourceBundle(PropertyResourceBundle.getBundle(BejyConstant.PROPERTY_FILENAME_ROOT));
        } catch (MissingResourceException e) {
            log("Can't find resource bundle '"+BejyConstant.PROPERTY_FILENAME_ROOT+"'. Exception: "+e); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
    
    /**
     * Obtain the singular instance of this plugin
     */
    public static BejyLauncherPlugin getInstance() {
        return plugin;
    }

    /*
     * @see com.privavik.eclipse.easie.core.EASIEPlugin#startup()
     */
    public void startup() throws CoreException {
        super.startup();
        // Creates the default server and registers it with EASIECore on first use.
        Bejy.getDefault();
    }

    /*
     * @see org.eclipse.ui.IStartup#earlyStartup()
     */
    public void earlyStartup() {
        try {
            // getDefault caches its instance, so calling startup again here does not register a
            // second server.
            this.startup();
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Verify that the preference configuration is valid.
     * @return String - null if valid, an error message if not.
     */
    public String isConfigured() {
        IPreferenceStore ips = getPreferenceStore();
        String bejyHome = ips.getString(BejyConstant.BEJY_HOME_KEY);
        String port = ips.getString(BejyConstant.PORT_KEY);
        String returnValue;
        // The port is checked first, so when both settings are missing only the port prompt is
        // returned. The home directory must also exist on disk as a directory.
        if (port == null || port.length() == 0) {
            returnValue = getResourceString(BejyConstant.PORT_PROMPT_KEY);
        } else if (bejyHome == null || bejyHome.length() == 0 || !(new File(bejyHome).isDirectory())) {
            returnValue = getResourceString(BejyConstant.BEJY_HOME_PROMPT_KEY);
        } else {
            // The inherited check returns null on success; only then is the library path rebuilt.
            returnValue = super.isConfigured();
            if (returnValue == null) {
                buildJavaLibraryPath();
            }
        }
        return returnValue;
    }

      private void buildJavaLibraryPath() {
          IPreferenceStore prefs = getPreferenceStore();
          StringBuffer libPath = new StringBuffer(128);
          // The whole value, including every separator, is wrapped in one pair of double quotes.
          libPath.append('"');
          // The JDK's bin directory always comes first. For example, a JDK at /opt/jdk with parsed
          // optional entries "/a" and "/b" on a ':'-separated platform gives "/opt/jdk/bin:/a:/b"
          // inside the quotes.
          libPath.append(JavaVMUtility.getVMInstallLocation(prefs.getString("JDK_INSTALLATION_NAME")).getAbsolutePath()); //$NON-NLS-1$
          libPath.append(File.separator);
          libPath.append("bin"); //$NON-NLS-1$
          
          String optLibPath = prefs.getString("OPT_LIBRARYPATH1"); //$NON-NLS-1$ 
          // An empty or whitespace-only optional library path adds nothing after the JDK bin
          // directory.
          if (optLibPath != null && optLibPath.trim().length() > 0) {
              String[] parsed = ParameterizedArgument.convertToStringArray(
                      new ParameterizedArgument[] {
                      new ParameterizedArgument(null, "OPT_LIBRARYPATH1", 1, true) //$NON-NLS-1$
              }, prefs);
              for (int i=0;i<parsed.length;i++) {
                  libPath.append(File.pathSeparator);
                  libPath.append(parsed[i]);
              }
          }
          libPath.append('"');
          // The value is overwritten on every successful validation, so it reflects the current
          // JDK and optional path.
          prefs.setValue("LIBRARY_PATH", libPath.toString()); //$NON-NLS-1$
      }

}
