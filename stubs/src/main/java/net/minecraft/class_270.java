// Stand-in for Minecraft's AbstractTeam (host), for running the mod here.
package net.minecraft;

public abstract class class_270 {
    public abstract String method_1197();

    public enum class_271 { field_1437, NEVER, PUSH_OTHER_TEAMS, PUSH_OWN_TEAM }

    public enum class_272 { field_1442, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM }
}
