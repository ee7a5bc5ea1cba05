package org.eclipse.jdt.launching;

/** Stand-in for the Eclipse host (not rebuilt). */
public interface IJavaLaunchConfigurationConstants {

    public static final String ID_JAVA_APPLICATION = "org.eclipse.jdt.launching.localJavaApplication";
    public static final String ATTR_MAIN_TYPE_NAME = "org.eclipse.jdt.launching.MAIN_TYPE";
    public static final String ATTR_CLASSPATH = "org.eclipse.jdt.launching.CLASSPATH";
    public static final String ATTR_VM_ARGUMENTS = "org.eclipse.jdt.launching.VM_ARGUMENTS";
    public static final String ATTR_PROGRAM_ARGUMENTS = "org.eclipse.jdt.launching.PROGRAM_ARGUMENTS";
    public static final String ATTR_WORKING_DIRECTORY = "org.eclipse.jdt.launching.WORKING_DIRECTORY";
    public static final String ATTR_VM_INSTALL_NAME = "org.eclipse.jdt.launching.VM_INSTALL_NAME";
}
