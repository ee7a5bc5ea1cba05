/*
 * Starts or stops the local server, or creates a launch configuration for it. It builds argument
 * arrays from BejyConstant against the current preference store, resolves the JDK from the
 * JDK_INSTALLATION_NAME preference and passes everything to JavaVMUtility. start and stop then
 * hand the resulting launch to JavaVMUtility.showInDebugger. The class keeps no state and every
 * call rereads the preferences, so a new instance per request behaves the same as a reused one. In
 * Bejy, start and stop validate first so that LIBRARY_PATH is current before its arguments are
 * built here.
 */
package com.privavik.eclipse.easie.bejy;

import com.privavik.eclipse.core.JavaVMUtility;
import com.privavik.eclipse.core.ParameterizedArgument;
import com.privavik.eclipse.wdt.jsp.debug.JSPSourceLocator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.Launch;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * A simple class used to manage the local Bejy server.
 */
public class BejyManager {

	public BejyManager() {
		super();
	}

    /**
     * Method Start.
     * Start Bejy.
     */
    public void start(String serverId, boolean debugMode) throws CoreException {
        // The launch runs first, and only then is it handed to the debugger view.
        Launch launch = startBejy(serverId, debugMode);
        JavaVMUtility.showInDebugger(launch);
    }


    /**
     * Method Stop.
     * Stop Bejy.
     * @throws CoreException
     */
    public void stop(String serverId) throws CoreException {
        // Stopping is itself a separate JVM launch of the same main class, shown in the debugger
        // like a start.
        Launch launch = stopBejy(serverId);
        JavaVMUtility.showInDebugger(launch);        
    }

    /**
     * Method startBejy.
     * Start Bejy.
     */
    private Launch startBejy(String serverId, boolean debugMode) throws CoreException {
        
        IPreferenceStore prefs = BejyLauncherPlugin.getInstance().getPreferenceStore();
        // The arguments are the main class, class path, VM arguments, program arguments, working
        // directory, VM install, debug flag, server id and a JSP source locator. The trailing
        // boolean is false here and true in stopBejy.
        return JavaVMUtility.execute(
                BejyConstant.STARTUP_CLASS,
                getStartupClasspathArgs(),
                getStartupVMArgs(),
                getStartupProgramArgs(),
                BejyConstant.STARTUP_DIRECTORY_ARG.getParameterString(prefs),
                JavaVMUtility.getVMInstall(prefs.getString("JDK_INSTALLATION_NAME")), //$NON-NLS-1$
                debugMode, serverId, new JSPSourceLocator(), false);
    }

    /**
     * Method stopBejy.
     * Stop Bejy.
     * @throws CoreException
     */
    private Launch stopBejy(String serverId) throws CoreException {

        IPreferenceStore prefs = BejyLauncherPlugin.getInstance().getPreferenceStore();
        // Stop never runs in debug mode. It takes its working directory from
        // STARTUP_DIRECTORY_ARG, the same object as SHUTDOWN_DIRECTORY_ARG.
        return JavaVMUtility.execute(
                BejyConstant.SHUTDOWN_CLASS,
                getShutdownClasspathArgs(),
                getShutdownVMArgs(),
                getShutdownProgramArgs(),
                BejyConstant.STARTUP_DIRECTORY_ARG.getParameterString(prefs),
                JavaVMUtility.getVMInstall(prefs.getString("JDK_INSTALLATION_NAME")), //$NON-NLS-1$
                false, serverId, new JSPSourceLocator(), true);
    }

    /**
	 * @return VM args
	 */
	private String[] getStartupVMArgs() {
		// The conversion reads the preference store at call time, so LIBRARY_PATH and OPT_VM_ARGS
		// reflect the latest saved values.
		return ParameterizedArgument.convertToStringArray(BejyConstant.STARTUP_VM_ARGS, BejyLauncherPlugin.getInstance().getPreferenceStore());
	}

    /**
	 * @return VM args
	 */
	private String[] getShutdownVMArgs() {
		return ParameterizedArgument.convertToStringArray(BejyConstant.SHUTDOWN_VM_ARGS, BejyLauncherPlugin.getInstance().getPreferenceStore());
	}

    /**
	 * @return Classpath
	 */
	private String[] getStartupClasspathArgs() {
		return ParameterizedArgument.convertToStringArray(BejyConstant.STARTUP_CLASSPATH, BejyLauncherPlugin.getInstance().getPreferenceStore());
	}

    /**
	 * @return Classpath
	 */
	private String[] getShutdownClasspathArgs() {
		// SHUTDOWN_CLASSPATH is the same array as STARTUP_CLASSPATH, so this returns the startup
		// class path.
		return ParameterizedArgument.convertToStringArray(BejyConstant.SHUTDOWN_CLASSPATH, BejyLauncherPlugin.getInstance().getPreferenceStore());
	}

    /**
	 * @return Program args
	 */
	private String[] getStartupProgramArgs() {
		return ParameterizedArgument.convertToStringArray(BejyConstant.STARTUP_PROGRAM_ARGS, BejyLauncherPlugin.getInstance().getPreferenceStore());
	}

    /**
	 * @return Program args
	 */
	private String[] getShutdownProgramArgs() {
		// Yields only the "-shutdown" argument; the port preference is not used for stopping.
		return ParameterizedArgument.convertToStringArray(BejyConstant.SHUTDOWN_PROGRAM_ARGS, BejyLauncherPlugin.getInstance().getPreferenceStore());
	}

	public ILaunchConfigurationWorkingCopy createLaunchConfiguration(String serverId, String serverName, boolean debugMode) throws CoreException {
        IPreferenceStore prefs = BejyLauncherPlugin.getInstance().getPreferenceStore();
        // Uses the same inputs as startBejy plus the server name, but only builds a working copy
        // and launches nothing.
        return JavaVMUtility.createLaunchConfiguration(
                BejyConstant.STARTUP_CLASS,
                getStartupClasspathArgs(),
                getStartupVMArgs(),
                getStartupProgramArgs(),
                BejyConstant.STARTUP_DIRECTORY_ARG.getParameterString(prefs),
                JavaVMUtility.getVMInstall(prefs.getString("JDK_INSTALLATION_NAME")), //$NON-NLS-1$
                debugMode, serverId, serverName, new JSPSourceLocator());
		
	}

}
