// Stand-in for Minecraft's VertexConsumerProvider (host), for running the mod here.
package net.minecraft;

public interface class_4597 {
}
