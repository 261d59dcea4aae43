// Stand-in for Minecraft's Leashable (host), for running the mod here.
package net.minecraft;

public interface class_9817 {
    boolean method_60953();

    void method_5932(boolean sendPacket, boolean dropItem);
}
