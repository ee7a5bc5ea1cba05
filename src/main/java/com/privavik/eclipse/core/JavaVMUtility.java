package com.privavik.eclipse.core;

import static org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants.*;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallType;
import org.eclipse.jdt.launching.JavaRuntime;

/** Finds installed JREs and launches Java programs on them. */
public class JavaVMUtility {

    /** Attributes of the launches and launch configurations: the server id and the mode. */
    public static final String ATTR_SERVER_ID = "com.privavik.eclipse.core.SERVER_ID"; //$NON-NLS-1$
    public static final String ATTR_MODE = "com.privavik.eclipse.core.MODE"; //$NON-NLS-1$

    /** Gives the installed JRE of that name, or null when there is none. */
    public static IVMInstall getVMInstall(String name) {
        IVMInstallType[] types = JavaRuntime.getVMInstallTypes();
        for (int i = 0; i < types.length; i++) {
            IVMInstall vm = types[i].findVMInstallByName(name);
            if (vm != null) {
                return vm;
            }
        }
        return null;
    }

    /** Gives the install location of the installed JRE of that name. */
    public static File getVMInstallLocation(String name) {
        return getVMInstall(name).getInstallLocation();
    }

    /**
     * Starts the main class on the JRE; in debug mode the JVM also listens for a debugger on a
     * free loopback port. With waitForExit the call returns once the process has ended.
     */
    public static Launch execute(String mainClass, String[] classpath, String[] vmArgs, String[] programArgs,
            String workingDirectory, IVMInstall vm, boolean debug, String serverId, ISourceLocator locator,
            boolean waitForExit) throws CoreException {
        List<String> command = new ArrayList<String>();
        command.add(new File(vm.getInstallLocation(), "bin/java").getPath()); //$NON-NLS-1$
        command.addAll(Arrays.asList(vmArgs));
        if (debug) {
            command.add("-agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=127.0.0.1:0"); //$NON-NLS-1$
        }
        // Entries resolve against the workbench's folder, as the configuration checks did.
        StringBuffer path = new StringBuffer();
        for (int i = 0; i < classpath.length; i++) {
            path.append(i > 0 ? File.pathSeparator : "").append(new File(classpath[i]).getAbsolutePath()); //$NON-NLS-1$
        }
        command.add("-classpath"); //$NON-NLS-1$
        command.add(path.toString());
        command.add(mainClass);
        command.addAll(Arrays.asList(programArgs));
        try {
            Process process = new ProcessBuilder(command).directory(new File(workingDirectory)).inheritIO().start();
            Launch launch = new Launch(null, mode(debug), locator);
            launch.setAttribute(ATTR_SERVER_ID, serverId);
            DebugPlugin.newProcess(launch, process, mainClass);
            if (waitForExit) {
                process.waitFor();
            }
            return launch;
        } catch (IOException | InterruptedException e) {
            throw new PrivavikCoreException(e);
        }
    }

    /** Hands the launch to the debugger's list of launches. */
    public static void showInDebugger(Launch launch) {
        DebugPlugin.getDefault().getLaunchManager().addLaunch(launch);
    }

    /** Gives an unlaunched Java application configuration that holds what execute would launch. */
    public static ILaunchConfigurationWorkingCopy createLaunchConfiguration(String mainClass, String[] classpath,
            String[] vmArgs, String[] programArgs, String workingDirectory, IVMInstall vm, boolean debug,
            String serverId, String serverName, ISourceLocator locator) throws CoreException {
        ILaunchConfigurationWorkingCopy configuration = DebugPlugin.getDefault().getLaunchManager()
                .getLaunchConfigurationType(ID_JAVA_APPLICATION).newInstance(null, serverName);
        configuration.setAttribute(ATTR_MAIN_TYPE_NAME, mainClass);
        configuration.setAttribute(ATTR_CLASSPATH, Arrays.asList(classpath));
        configuration.setAttribute(ATTR_VM_ARGUMENTS, String.join(" ", vmArgs)); //$NON-NLS-1$
        configuration.setAttribute(ATTR_PROGRAM_ARGUMENTS, String.join(" ", programArgs)); //$NON-NLS-1$
        configuration.setAttribute(ATTR_WORKING_DIRECTORY, workingDirectory);
        configuration.setAttribute(ATTR_VM_INSTALL_NAME, vm.getName());
        configuration.setAttribute(ATTR_SERVER_ID, serverId);
        configuration.setAttribute(ATTR_MODE, mode(debug));
        return configuration;
    }

    private static String mode(boolean debug) {
        return debug ? ILaunchManager.DEBUG_MODE : ILaunchManager.RUN_MODE;
    }
}
