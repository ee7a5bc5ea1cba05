/*
 * Drives the first registered application server through its preferences: registration, deployment
 * styles, validation order, starting and stopping a real process, the contents of its launch
 * configuration, and JSP class name mapping. The display, the workbench preference store and the
 * server are created once and shared by every test. Each test therefore sets the preferences it
 * relies on, and configure resets the port, home and JRE name before each one.
 */
package com.privavik.eclipse.easie.bejy;

import static org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants.*;
import static org.junit.Assert.*;

import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.wdt.jsp.debug.JSPSourceLocator;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.Launch;
import org.eclipse.jdt.debug.core.IJavaStackFrame;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.Workbench;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BejyTest {

    private static final String HOME = new File("target/bejy").getAbsolutePath();

    private static Display display;
    private static IPreferenceStore prefs;
    private static IAppServer bejy;

    @BeforeClass
    public static void startPlugin() throws Exception {
        display = new Display();
        prefs = Workbench.start().getPreferenceStore();
        bejy = EASIECore.getDefault().getServers()[0];
    }

    @Before
    public void configure() throws Exception {
        // Binding port 0 picks a free port, and the socket closes again before the server binds
        // it, so each test gets a port that was free a moment earlier.
        try (ServerSocket socket = new ServerSocket(0)) {
            prefs.setValue("PORT", "" + socket.getLocalPort());
        }
        prefs.setValue("BEJY_HOME", HOME);
        prefs.setValue("JDK_INSTALLATION_NAME", "default");
    }

    @Test
    public void earlyStartupRegistersTheDefaultServer() {
        assertEquals(Arrays.asList("Bejy", "com.privavik.eclipse.easie.bejy.default", "Bejy (local)"),
                Arrays.asList(bejy.getTypeName(), bejy.getId(), bejy.getName()));
    }

    @Test
    public void supportsStylesWithoutBitsTwoAndFourDeploysToWebappsAndKeepsOneImage() {
        // Only styles 0 and 1 are expected to be supported: 3 has the bit of value 2 set and 5 has
        // the bit of value 4, so both are refused.
        for (int style = 0; style < 8; style++) {
            assertEquals(style < 2, bejy.isSupportedModel(style));
        }
        prefs.setValue("BEJY_HOME", "C:\\bejy");
        // Backslashes in the home come back as forward slashes with webapps appended, and a
        // location is given even for style 3, which is unsupported.
        assertEquals("C:/bejy/webapps", bejy.getExplodedDeploymentLocation(3));
        assertNotNull(bejy.getSmallImage());
        assertSame(bejy.getSmallImage(), bejy.getSmallImage());
    }

    @Test
    public void checksPortThenHomeThenJdkAndWritesTheLibraryPath() {
        // All three settings start out bad and are fixed one at a time, so each message shows
        // which check comes next: port, then home, then JRE.
        prefs.setValue("JDK_INSTALLATION_NAME", "none");
        prefs.setValue("BEJY_HOME", "/no/such/dir");
        prefs.setValue("PORT", "");
        assertEquals("Enter the port that Bejy listens on.", bejy.getValidationMessage());
        prefs.setValue("PORT", "8087");
        assertEquals("Enter the Bejy home directory.", bejy.getValidationMessage());
        prefs.setValue("BEJY_HOME", HOME);
        assertEquals("Choose the installed JRE that runs Bejy.", bejy.getValidationMessage());
        prefs.setValue("JDK_INSTALLATION_NAME", "default");
        prefs.setValue("OPT_LIBRARYPATH1", "/x" + File.pathSeparator + "/y");
        assertTrue(bejy.isConfigured());
        String jdk = new File(System.getProperty("java.home"), "bin").getPath();
        // After isConfigured, the test expects the JRE's bin folder followed by the library path
        // entries, joined and wrapped in double quotes; with java.home /j on Unix that is
        // "/j/bin:/x:/y".
        assertEquals('"' + String.join(File.pathSeparator, jdk, "/x", "/y") + '"', prefs.getString("LIBRARY_PATH"));
    }

    @Test
    public void startsAndStopsTheServer() throws Exception {
        File portFile = new File(HOME, "tiger.port");
        // Removes a port file left by an earlier run, so the wait below ends only on a file that
        // this start writes.
        portFile.delete();
        bejy.start(true);
        Launch[] launches = DebugPlugin.getDefault().getLaunchManager().getLaunches();
        Launch server = launches[launches.length - 1];
        try {
            assertEquals("debug", server.getLaunchMode());
            // Waits at most 50 times 100 ms, about five seconds, for the port file.
            for (int i = 0; i < 50 && !portFile.exists(); i++) {
                Thread.sleep(100);
            }
            assertTrue(new URL("http://127.0.0.1:" + prefs.getString("PORT")).openStream().read() > 0);
        } finally {
            bejy.shutdown();
        }
        for (int i = 0; i < 50 && !server.isTerminated(); i++) {
            Thread.sleep(100);
        }
        assertTrue(server.isTerminated());
    }

    @Test
    public void stopWithABadConfigurationOpensAnErrorDialog() {
        prefs.setValue("PORT", "");
        String[] title = new String[1];
        // shutdown is expected to block in an error dialog's event loop, so this timer runs on the
        // display thread in the meantime, records the first shell's title and closes it so that
        // shutdown can return.
        display.timerExec(500, () -> {
            Shell dialog = display.getShells()[0];
            title[0] = dialog.getText();
            dialog.close();
        });
        bejy.shutdown();
        assertEquals("Error stopping Bejy", title[0]);
    }

    @Test
    public void launchConfigurationHoldsTheArguments() throws Exception {
        prefs.setValue("LIBRARY_PATH", "/lib");
        Map<String, Object> attributes = bejy.createLaunchConfiguration().getAttributes();
        assertEquals(Arrays.asList(Arrays.asList(HOME + "/lib/bejy_tiger.jar", HOME + "/lib/servlet2_3.jar"),
                "-Djava.library.path=/lib", "-p " + prefs.getString("PORT"), HOME, "default"),
                Arrays.asList(attributes.get(ATTR_CLASSPATH), attributes.get(ATTR_VM_ARGUMENTS),
                        attributes.get(ATTR_PROGRAM_ARGUMENTS), attributes.get(ATTR_WORKING_DIRECTORY),
                        attributes.get(ATTR_VM_INSTALL_NAME)));
    }

    @Test
    public void mapsJspPathsToClassesAndBack() {
        assertEquals("x.y_z", bejy.javaClassnameForJspPath("/x/y-z.jsp"));
        IJavaStackFrame generated = () -> "x.y_z";
        IJavaStackFrame other = () -> "x.Other";
        // The locator asks each registered server whether it produced the class; Bejy claims x.y_z
        // and maps it back to the JSP path.
        assertEquals("/x/y-z.jsp", new JSPSourceLocator().getSourceElement(generated));
        // A class the server did not generate comes back unchanged from jspPathForJavaClassname,
        // but the locator returns null for it because no server claims it.
        assertEquals("x.Other", bejy.jspPathForJavaClassname("x.Other"));
        assertNull(new JSPSourceLocator().getSourceElement(other));
    }
}
