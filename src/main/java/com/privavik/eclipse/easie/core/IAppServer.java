package com.privavik.eclipse.easie.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.swt.graphics.Image;

/** An application server that EASIE can start, stop and deploy to. */
public interface IAppServer {

    /** Starts the server, in the mode its preferences give. */
    void start() throws CoreException;

    /** Starts the server in debug mode or not. */
    void start(boolean debug) throws CoreException;

    /** Stops the server. */
    void shutdown();

    /** Tells whether the configuration is valid. */
    boolean isConfigured();

    /** Tells whether the user enabled the server. */
    boolean isEnabled();

    /** Throws when the configuration is not valid. */
    void validateConfiguration() throws CoreException;

    /** Gives the validation error, or null. */
    String getValidationMessage();

    /** Gives the install directory with forward slashes. */
    String getInstallDirectoryPathString();

    /** Gives the JDK location with forward slashes. */
    String getJDKPathString() throws Exception;

    /** Gives the name of the server type. */
    String getTypeName();

    /** Gives the id of the server instance. */
    String getId();

    /** Gives the name of the server instance. */
    String getName();

    /** Gives the class generated for a JSP path. */
    String javaClassnameForJspPath(String path);

    /** Tells whether this server generated the class from a JSP. */
    boolean isProducedBy(String javaclassname);

    /** Gives the JSP path of a generated class. */
    String jspPathForJavaClassname(String javaclassname);

    /** Gives where packaged modules go. */
    String getPackagedDeploymentLocation(int style);

    /** Gives where exploded modules go. */
    String getExplodedDeploymentLocation(int style);

    /** Tells whether the server supports the deployment style. */
    boolean isSupportedModel(int style);

    /** Tells whether exploded directories take a suffix. */
    boolean useSuffixOnExplodedDirs();

    /** Gives the exploded root context's directory name, or null. */
    String getExplodedRootContextDirName();

    /** Gives the id of the server's preference page. */
    String getPreferenceRoot();

    /** Gives the image that stands for the server. */
    Image getSmallImage();

    /** Gives an unlaunched configuration that starts the server. */
    ILaunchConfigurationWorkingCopy createLaunchConfiguration() throws CoreException;
}
