// Stand-in for Fabric API's PayloadTypeRegistry (host), for running the mod here.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.loader.impl.PayloadTransport;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B extends class_2540> {
    static PayloadTypeRegistry<class_9129> playC2S() {
        return PayloadTransport.C2S;
    }

    static PayloadTypeRegistry<class_9129> playS2C() {
        return PayloadTransport.S2C;
    }

    <T extends class_8710> class_8710.class_9154<T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);
}
