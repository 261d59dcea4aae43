/*
 * Declares what a payload handler can ask of its context: the player, and a hook for queuing work.
 */
package net.neoforged.neoforge.network.handling;

import net.minecraft.class_1657;

public interface IPayloadContext {

    class_1657 player();

    void enqueueWork(Runnable runnable);
}
