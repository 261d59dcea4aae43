// Stand-in for Mojang's codec library MapCodec (host), for running the mod here.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;
import net.minecraft.class_2487;

/** Reads and writes one part (e.g. a named field) of a compound. */
public abstract class MapCodec<A> {
    public abstract void encode(A value, class_2487 into);

    public abstract A decode(class_2487 from);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
