// Stand-in for Mojang's codec library Codec (host), for running the mod here.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;

/** A two-way conversion between values and NBT, the only format the host stores. Bad data throws IllegalArgumentException. */
public interface Codec<A> {
    Codec<String> STRING = of(class_2520::of, tag -> {
        if (tag instanceof class_2520.Value v && v.getType() == 8) return (String) v.value();
        throw new IllegalArgumentException("not a string tag: " + tag);
    });

    /**
     * Throws on bad data, where the real Codec returns a DataResult.
     */
    class_2520 encode(A value);

    A decode(class_2520 tag);

    static <A> Codec<A> of(Function<? super A, ? extends class_2520> encoder, Function<? super class_2520, ? extends A> decoder) {
        return new Codec<>() {
            @Override public class_2520 encode(A value) { return encoder.apply(value); }
            @Override public A decode(class_2520 tag) { return decoder.apply(tag); }
        };
    }

    default Codec<List<A>> listOf() {
        return of(values -> {
            class_2499 list = new class_2499();
            for (A v : values) list.add(encode(v));
            return list;
        }, tag -> {
            if (!(tag instanceof class_2499 list)) throw new IllegalArgumentException("not a list tag: " + tag);
            List<A> out = new ArrayList<>(list.size());
            for (int i = 0; i < list.size(); i++) out.add(decode(list.get(i)));
            return List.copyOf(out);
        });
    }

    /** A record field that may be absent (then defaultValue); the default itself is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override public void encode(A value, class_2487 into) {
                if (!Objects.equals(value, defaultValue)) into.put(name, self.encode(value));
            }
            @Override public A decode(class_2487 from) {
                class_2520 tag = from.get(name);
                return tag == null ? defaultValue : self.decode(tag);
            }
        };
    }
}
