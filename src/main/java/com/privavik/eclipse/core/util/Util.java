package com.privavik.eclipse.core.util;

import com.privavik.eclipse.core.JavaVMUtility;

/** Path helpers shared by the plugins. */
public class Util {

    /** Turns each '\' of the path into '/'. */
    public static String flipPathSeparatorsForward(String path) {
        return path.replace('\\', '/');
    }

    /** Gives the install location of the installed JRE of that name. */
    public static String getJavaVMLocation(String jdkName) {
        return JavaVMUtility.getVMInstallLocation(jdkName).getAbsolutePath();
    }
}
