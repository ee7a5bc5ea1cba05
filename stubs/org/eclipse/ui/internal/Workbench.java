/*
 * Unlike the Eclipse workbench, this only loads the plug-in named by the class attribute of
 * plugin.xml in the working folder, sets KEY=VALUE arguments as its preferences, runs the other
 * arguments as jobs against the first registered server, and, from a repeating one-second timer,
 * prints and closes every open shell.
 */
package org.eclipse.ui.internal;

import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.wdt.jsp.debug.JSPSourceLocator;

import java.io.File;
import java.net.URL;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.Launch;
import org.eclipse.jdt.debug.core.IJavaStackFrame;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the Eclipse workbench (the host, not rebuilt): starts the plug-in of plugin.xml, sets
 * the KEY=VALUE arguments as preferences and runs the others as jobs on the registered server.
 */
public class Workbench {

    public static void main(String[] args) throws Exception {
        Display display = new Display();
        // Plays the user who reads an open dialog and closes it.
        display.timerExec(1000, new Runnable() {
            public void run() {
                for (Shell shell : display.getShells()) {
                    print("dialog", shell.getText());
                    shell.close();
                }
                display.timerExec(1000, this);
            }
        });
        IPreferenceStore prefs = start().getPreferenceStore();
        IAppServer server = EASIECore.getDefault().getServers()[0];
        for (int i = 0; i < args.length; i++) {
            int equals = args[i].indexOf('=');
            try {
                if (equals > 0) {
                    prefs.setValue(args[i].substring(0, equals), args[i].substring(equals + 1));
                } else if (args[i].equals("jsp")) {
                    while (++i < args.length) {
                        jsp(server, server.javaClassnameForJspPath(args[i]));
                    }
                    jsp(server, "unknown.Class");
                } else {
                    run(server, args[i], prefs);
                }
            } catch (Exception e) {
                print(args[i] + " failed", e);
            }
        }
        display.dispose();
    }

    /** Creates the plug-in installed in this folder and starts it as its startup extension asks. */
    public static AbstractUIPlugin start() throws Exception {
        URL installURL = new File("").getAbsoluteFile().toURI().toURL();
        Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse("plugin.xml")
                .getDocumentElement();
        // Eclipse also calls startup() when it activates a plug-in; this stub never does.
        AbstractUIPlugin plugin = (AbstractUIPlugin) Class.forName(manifest.getAttribute("class"))
                .getConstructor(IPluginDescriptor.class).newInstance((IPluginDescriptor) () -> installURL);
        NodeList extensions = manifest.getElementsByTagName("extension");
        for (int i = 0; i < extensions.getLength(); i++) {
            // Eclipse runs earlyStartup in a background thread once the workbench is up; here it
            // runs at once, on this thread.
            if (((Element) extensions.item(i)).getAttribute("point").equals("org.eclipse.ui.startup")) {
                ((IStartup) plugin).earlyStartup();
            }
        }
        return plugin;
    }

    private static void run(IAppServer server, String job, IPreferenceStore prefs) throws Exception {
        if (job.equals("info")) {
            for (String name : ("getTypeName getId getName isEnabled getInstallDirectoryPathString getJDKPathString "
                    + "useSuffixOnExplodedDirs getExplodedRootContextDirName getPreferenceRoot getSmallImage").split(" ")) {
                print(name, IAppServer.class.getMethod(name).invoke(server));
            }
            print("getSmallImage again, the same image", server.getSmallImage() == server.getSmallImage());
            for (String name : "getPackagedDeploymentLocation getExplodedDeploymentLocation isSupportedModel".split(" ")) {
                for (int style = 0; style < 8; style++) {
                    print(name + "(" + style + ")", IAppServer.class.getMethod(name, int.class).invoke(server, style));
                }
            }
        } else if (job.equals("check")) {
            String message = server.getValidationMessage();
            print(job, message != null ? message : "configured, LIBRARY_PATH=" + prefs.getString("LIBRARY_PATH"));
        } else if (job.equals("start") || job.equals("stop")) {
            if (job.equals("start")) {
                server.start();
            } else {
                server.shutdown();
            }
            for (Launch launch : DebugPlugin.getDefault().getLaunchManager().getLaunches()) {
                print(job, "launch in " + launch.getLaunchMode() + " mode, terminated: " + launch.isTerminated());
            }
        } else if (job.equals("config")) {
            var configuration = server.createLaunchConfiguration();
            print("name", configuration.getName());
            new TreeMap<String, Object>(configuration.getAttributes()).forEach(Workbench::print);
        } else {
            print(job, "no such job");
        }
    }

    private static void jsp(IAppServer server, String className) {
        IJavaStackFrame frame = () -> className;
        print(className, "isProducedBy " + server.isProducedBy(className) + ", jspPathForJavaClassname "
                + server.jspPathForJavaClassname(className) + ", source locator "
                + new JSPSourceLocator().getSourceElement(frame));
    }

    private static void print(String label, Object value) {
        System.out.println(label + ": " + value);
    }
}
