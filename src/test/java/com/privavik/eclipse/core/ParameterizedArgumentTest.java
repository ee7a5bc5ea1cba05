/*
 * Checks that preference values become argument strings the way ParameterizedArgument describes.
 */
package com.privavik.eclipse.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.eclipse.jface.preference.PreferenceStore;
import org.junit.Test;

public class ParameterizedArgumentTest {

    @Test
    public void placesTextSkipsBlankValuesAndSplitsPathLists() {
        PreferenceStore prefs = new PreferenceStore();
        prefs.setValue("PORT", "8087");
        prefs.setValue("HOME", "/bejy");
        prefs.setValue("BLANK", " ");
        // The empty entry between the two separators is skipped, which leaves /a and /b.
        prefs.setValue("PATHS", "/a" + File.pathSeparator + File.pathSeparator + "/b");
        // Each argument gives: -p alone, since it has no key; 8087 after its text; /lib/x.jar
        // after the home value; nothing for BLANK or for the unset key, which the store reads as
        // empty.
        assertArrayEquals(new String[] {"-p", "-Dport=8087", "/bejy/lib/x.jar", "/a", "/b"},
                ParameterizedArgument.convertToStringArray(new ParameterizedArgument[] {
                    new ParameterizedArgument("-p", null, 0),
                    new ParameterizedArgument("-Dport=", "PORT", 0),
                    new ParameterizedArgument("/lib/x.jar", "HOME", 1, true),
                    new ParameterizedArgument("-x", "BLANK", 0),
                    new ParameterizedArgument(null, "UNSET", 1, true),
                    new ParameterizedArgument(null, "PATHS", 1, true)}, prefs));
        // A blank value gives no strings, so null is returned.
        assertNull(new ParameterizedArgument(null, "BLANK", 1).getParameterString(prefs));
    }
}
