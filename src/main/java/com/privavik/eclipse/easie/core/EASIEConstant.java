package com.privavik.eclipse.easie.core;

/** Constants shared by the EASIE server plugins. */
public interface EASIEConstant {

    public static final String JDK_INSTALLATION_NAME_KEY = "JDK_INSTALLATION_NAME"; //$NON-NLS-1$

    public static final String JDK_PROMPT_KEY = "prompt.jdk"; //$NON-NLS-1$
}
