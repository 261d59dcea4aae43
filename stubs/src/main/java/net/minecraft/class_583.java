// Stand-in for Minecraft's EntityModel (host), for running the mod here.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
}
