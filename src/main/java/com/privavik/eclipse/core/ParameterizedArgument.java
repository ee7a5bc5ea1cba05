package com.privavik.eclipse.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * A launch argument: a text placed before (where 0) or after (where 1) a preference value. A null
 * key gives the text alone; a blank value gives nothing; a path list gives an argument per path.
 */
public class ParameterizedArgument {

    private String text;
    private String preferenceKey;
    private int where;
    private boolean pathList;

    /** Creates an argument whose value is taken whole. */
    public ParameterizedArgument(String text, String preferenceKey, int where) {
        this(text, preferenceKey, where, false);
    }

    /** Creates an argument; pathList marks a value that holds several paths. */
    public ParameterizedArgument(String text, String preferenceKey, int where, boolean pathList) {
        this.text = text;
        this.preferenceKey = preferenceKey;
        this.where = where;
        this.pathList = pathList;
    }

    /** Gives all the arguments in order. */
    public static String[] convertToStringArray(ParameterizedArgument[] arguments, IPreferenceStore prefs) {
        List<String> strings = new ArrayList<String>();
        for (int i = 0; i < arguments.length; i++) {
            arguments[i].addStrings(strings, prefs);
        }
        return strings.toArray(new String[strings.size()]);
    }

    /** Gives this argument's string, or null when its value is empty. */
    public String getParameterString(IPreferenceStore prefs) {
        String[] strings = convertToStringArray(new ParameterizedArgument[] {this}, prefs);
        return strings.length > 0 ? strings[0] : null;
    }

    private void addStrings(List<String> strings, IPreferenceStore prefs) {
        if (preferenceKey == null) {
            strings.add(text);
            return;
        }
        String value = prefs.getString(preferenceKey);
        String[] values = pathList ? value.split(File.pathSeparator) : new String[] {value};
        for (int i = 0; i < values.length; i++) {
            if (values[i].trim().length() > 0) {
                strings.add(text == null ? values[i] : where == 0 ? text + values[i] : values[i] + text);
            }
        }
    }
}
