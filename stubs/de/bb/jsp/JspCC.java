package de.bb.jsp;

/** Stand-in for Bejy's JSP compiler (outside code, not served): only its class name mapping. */
public class JspCC {

    /** Gives the JSP path without its leading '/' and extension, other than name characters as '_'. */
    public static String javaClassNameForJspPath(String jspPath) {
        String name = jspPath.startsWith("/") ? jspPath.substring(1) : jspPath;
        if (name.lastIndexOf('.') > name.lastIndexOf('/')) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        StringBuilder className = new StringBuilder(name.length());
        for (char c : name.toCharArray()) {
            className.append(c == '/' || Character.isJavaIdentifierPart(c) ? c : '_');
        }
        return className.toString();
    }
}
