// Stand-in for Minecraft's Identifier (host), for running the mod here.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** of(namespace, path); throws on characters outside [a-z0-9_.-] (path also '/'). */
    public static class_2960 method_60655(String namespace, String path) {
        if (!valid(namespace, false) || namespace.isEmpty() || !valid(path, true))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }

    /** tryParse("ns:path" or "path" = minecraft:path); null when invalid. */
    public static class_2960 method_12829(String id) {
        if (id == null) return null;
        int colon = id.indexOf(':');
        String ns = colon > 0 ? id.substring(0, colon) : "minecraft";
        String path = colon >= 0 ? id.substring(colon + 1) : id;
        return valid(ns, false) && valid(path, true) ? new class_2960(ns, path) : null;
    }

    private static boolean valid(String s, boolean isPath) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || isPath && c == '/')) return false;
        }
        return true;
    }

    public String method_12836() { return namespace; }
    public String method_12832() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.namespace.equals(namespace) && i.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    /**
     * This orders by namespace first, then by path; Minecraft's Identifier compares paths first
     * and namespaces only on a tie, so sorted orders can differ.
     */
    @Override public int compareTo(class_2960 o) {
        int c = namespace.compareTo(o.namespace);
        return c != 0 ? c : path.compareTo(o.path);
    }
}
