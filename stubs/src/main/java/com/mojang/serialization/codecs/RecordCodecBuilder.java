// Stand-in for Mojang's codec library RecordCodecBuilder (host), for running the mod here.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.class_2487;

/** Part of a record codec: writes its fields of an O into a compound, reads an F back. */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final BiConsumer<O, class_2487> encoder;
    private final Function<class_2487, F> decoder;

    private RecordCodecBuilder(BiConsumer<O, class_2487> encoder, Function<class_2487, F> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>((o, tag) -> codec.encode(getter.apply(o), tag), codec::decode);
    }

    private static <O, F> RecordCodecBuilder<O, F> unbox(App<RecordCodecBuilder.Mu<O>, F> app) {
        return (RecordCodecBuilder<O, F>) app;
    }

    public static <O> Codec<O> create(Function<RecordCodecBuilder.Instance<O>, ? extends App<RecordCodecBuilder.Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
        return Codec.of(value -> {
            class_2487 tag = new class_2487();
            record.encoder.accept(value, tag);
            return tag;
        }, tag -> {
            if (!(tag instanceof class_2487 c)) throw new IllegalArgumentException("not a compound tag: " + tag);
            return record.decoder.apply(c);
        });
    }

    public static final class Mu<O> implements K1 {
    }

    public static final class Instance<O> implements Applicative<RecordCodecBuilder.Mu<O>, RecordCodecBuilder.Instance.Mu<O>> {
        public static final class Mu<O> implements Applicative.Mu {
        }

        public <T1, T2, T3> Products.P3<RecordCodecBuilder.Mu<O>, T1, T2, T3> group(
                App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        @Override
        public <T1, T2, T3, R> App<RecordCodecBuilder.Mu<O>, R> apply3(Function3<T1, T2, T3, R> function,
                App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3) {
            // Decoding stops at the first field that throws and the later fields are not read; the
            // library decodes each field into a DataResult and reports failures there instead of
            // throwing.
            RecordCodecBuilder<O, T1> a = unbox(t1);
            RecordCodecBuilder<O, T2> b = unbox(t2);
            RecordCodecBuilder<O, T3> c = unbox(t3);
            return new RecordCodecBuilder<>((o, tag) -> {
                a.encoder.accept(o, tag);
                b.encoder.accept(o, tag);
                c.encoder.accept(o, tag);
            }, tag -> function.apply(a.decoder.apply(tag), b.decoder.apply(tag), c.decoder.apply(tag)));
        }
    }
}
