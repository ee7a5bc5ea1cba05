/*
 * Constants for the Bejy launcher: the resource bundle root, preference keys, resource keys for
 * prompt and page text, and ParameterizedArgument arrays. BejyManager turns these arrays into
 * class path, VM and program arguments using the preference store at launch time. Shutdown reuses
 * the startup class path, VM arguments, directory argument and main class. Only the program
 * arguments differ: "-shutdown" replaces "-p" and the port.
 */
package com.privavik.eclipse.easie.bejy;

import com.privavik.eclipse.core.ParameterizedArgument;
import com.privavik.eclipse.easie.core.EASIEConstant;

/**
 * Provides constants associated with the plugin.
 */
public interface BejyConstant extends EASIEConstant {

    public static final String PROPERTY_FILENAME_ROOT = "com.privavik.eclipse.easie.bejy.configuration"; //$NON-NLS-1$

    public static final String BEJY_HOME_KEY = "BEJY_HOME"; //$NON-NLS-1$
    public static final String PORT_KEY = "PORT"; //$NON-NLS-1$
    
    public static final String BEJY_HOME_PROMPT_KEY = "prompt.bejyhome"; //$NON-NLS-1$
    public static final String PORT_PROMPT_KEY = "prompt.port"; //$NON-NLS-1$
    
    public static final String BEJY_FAMILY_PAGE_LABEL = "family.page.label"; //$NON-NLS-1$
    public static final String BEJY_FAMILY_PAGE_TEXT = "family.page.text"; //$NON-NLS-1$
    public static final String BEJY_FAMILY_LINK_BEJY1 = "family.link.bejy1"; //$NON-NLS-1$
    
    /**
     * Start and stop run the same main class; only the program arguments decide which action takes
     * place.
     */
    public static final String STARTUP_CLASS = "de.bb.bejy.Tiger"; //$NON-NLS-1$
    public static final String SHUTDOWN_CLASS = "de.bb.bejy.Tiger"; //$NON-NLS-1$

    // Launching
    public static final ParameterizedArgument[] STARTUP_CLASSPATH = {
        new ParameterizedArgument(null, "PREPEND_CLASSPATH1", 1,true), //$NON-NLS-1$
        new ParameterizedArgument("/lib/bejy_tiger.jar",BEJY_HOME_KEY,1, true), //$NON-NLS-1$
        new ParameterizedArgument("/lib/servlet2_3.jar", BEJY_HOME_KEY, 1,true), //$NON-NLS-1$
        new ParameterizedArgument(null, "OPT_CLASSPATH1", 1,true) //$NON-NLS-1$
    };
    
    /**
     * LIBRARY_PATH is not entered by the user. BejyLauncherPlugin.buildJavaLibraryPath writes it
     * during validation as a double-quoted path list.
     */
    public static final ParameterizedArgument[] STARTUP_VM_ARGS = {
            new ParameterizedArgument("-Djava.library.path=", "LIBRARY_PATH",0),  //$NON-NLS-1$ //$NON-NLS-2$
            new ParameterizedArgument(null, "OPT_VM_ARGS", 0) //$NON-NLS-1$
    };
    
    /**
     * The literal "-p" is followed by the value of the PORT preference.
     */
    public static final ParameterizedArgument[] STARTUP_PROGRAM_ARGS = {
            new ParameterizedArgument("-p", null, 0), //$NON-NLS-1$
            new ParameterizedArgument(null,PORT_KEY, 1)
    };
    
    /**
     * The working directory is taken from the BEJY_HOME preference.
     */
    public static final ParameterizedArgument STARTUP_DIRECTORY_ARG = new ParameterizedArgument(null, BEJY_HOME_KEY, 1, true);
    
    /**
     * This is the same array instance as the startup class path, not a copy, so any change to one
     * affects both.
     */
    public static final ParameterizedArgument[] SHUTDOWN_CLASSPATH = STARTUP_CLASSPATH;
    
    /**
     * The stop run passes only "-shutdown" and no port.
     */
    public static final ParameterizedArgument[] SHUTDOWN_PROGRAM_ARGS = {
            new ParameterizedArgument("-shutdown",null, 0) //$NON-NLS-1$
    };
    
    /**
     * BejyManager.stopBejy reads STARTUP_DIRECTORY_ARG directly; that is the same object as this
     * field.
     */
    public static final ParameterizedArgument SHUTDOWN_DIRECTORY_ARG = STARTUP_DIRECTORY_ARG;
    
    public static final ParameterizedArgument[] SHUTDOWN_VM_ARGS = STARTUP_VM_ARGS;
    
}
