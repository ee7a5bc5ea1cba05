package org.eclipse.debug.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.debug.core.model.IProcess;

/**
 * Stand-in for the Eclipse host (not rebuilt).
 * Its launch configurations only hold attributes.
 */
public class DebugPlugin {

    private static DebugPlugin plugin = new DebugPlugin();

    private List<Launch> launches = new ArrayList<Launch>();

    private ILaunchManager launchManager = new ILaunchManager() {
        // This stub adds the same launch again; Eclipse ignores a launch that is already
        // registered.
        public void addLaunch(Launch launch) {
            launches.add(launch);
        }

        public Launch[] getLaunches() {
            return launches.toArray(new Launch[launches.size()]);
        }

        // Any id gives a type in this stub, unlike Eclipse, which returns null for an undefined
        // id.
        public ILaunchConfigurationType getLaunchConfigurationType(String id) {
            return (IContainer container, String name) -> new ILaunchConfigurationWorkingCopy() {
                private Map<String, Object> attributes = new HashMap<String, Object>();

                public String getName() {
                    return name;
                }

                public Map<String, Object> getAttributes() {
                    return attributes;
                }

                public void setAttribute(String attributeName, String value) {
                    attributes.put(attributeName, value);
                }

                public void setAttribute(String attributeName, List<String> value) {
                    attributes.put(attributeName, value);
                }
            };
        }
    };

    public static DebugPlugin getDefault() {
        return plugin;
    }

    public ILaunchManager getLaunchManager() {
        return launchManager;
    }

    public static IProcess newProcess(Launch launch, Process process, String label) {
        IProcess result = () -> !process.isAlive();
        launch.addProcess(result);
        return result;
    }
}
