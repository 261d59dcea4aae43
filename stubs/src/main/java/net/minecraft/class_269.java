// Stand-in for Minecraft's Scoreboard (host), for running the mod here.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teams = new LinkedHashMap<>();
    private final Map<String, class_268> holderTeams = new HashMap<>();

    public class_268 method_1153(String name) { return teams.get(name); }

    /**
     * The new team only goes into the map; Minecraft's addTeam also calls the scoreboard's
     * team-update hook, which ServerScoreboard uses to notify clients.
     */
    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        class_268 team = new class_268(name);
        teams.put(name, team);
        return team;
    }


    public class_268 getTeamOf(String holder) { return holderTeams.get(holder); }

    // A holder is in at most one team; joining another leaves the old one.
    public boolean method_1172(String holder, class_268 team) {
        class_268 old = holderTeams.get(holder);
        if (old != null) method_1157(holder, old);
        holderTeams.put(holder, team);
        return team.members.add(holder);
    }

    public void method_1157(String holder, class_268 team) {
        if (holderTeams.get(holder) != team)
            throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.method_1197() + "'.");
        holderTeams.remove(holder);
        team.members.remove(holder);
    }
}
