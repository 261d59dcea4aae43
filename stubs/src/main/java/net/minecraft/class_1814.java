// Stand-in for Minecraft's Rarity (host), for running the mod here.
package net.minecraft;

public enum class_1814 {
    COMMON, field_8903, field_8904
}
