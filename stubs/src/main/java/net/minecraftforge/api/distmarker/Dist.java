// Stand-in for Forge's Dist (host), for running the mod here.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
