// Stand-in for Minecraft's ServerScoreboard (host), for running the mod here.
package net.minecraft;

/**
 * Empty here; the game's ServerScoreboard also sends changes to players.
 */
public class class_2995 extends class_269 {
}
