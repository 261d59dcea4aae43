// Stand-in for Minecraft's SpawnGroup (host), for running the mod here.
package net.minecraft;

public enum class_1311 {
    field_6302("monster"), field_6294("creature"), field_6303("ambient"), field_34447("axolotls"),
    field_30092("underground_water_creature"), field_6300("water_creature"), field_24460("water_ambient"), MISC("misc");

    private final String name;

    class_1311(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
