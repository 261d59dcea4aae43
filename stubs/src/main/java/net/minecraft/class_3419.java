// Stand-in for Minecraft's SoundCategory (host), for running the mod here.
package net.minecraft;

public enum class_3419 {
    /**
     * Only four of Minecraft's sound categories.
     */
    MASTER("master"), HOSTILE("hostile"), NEUTRAL("neutral"), field_15248("players");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
