// Stand-in for Minecraft's PacketCodecs (host), for running the mod here.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;

public interface class_9135 {
    class_9139<ByteBuf, Boolean> field_48547 = class_9139.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    class_9139<ByteBuf, Integer> field_48550 = class_9139.of(class_2540::writeVarInt, class_2540::readVarInt);
    class_9139<ByteBuf, Integer> field_49675 = class_9139.of(ByteBuf::writeInt, ByteBuf::readInt);
    class_9139<ByteBuf, String> field_48554 = class_9139.of(class_2540::writeString, class_2540::readString);
    class_9139<ByteBuf, class_2487> field_48556 = class_9139.of(class_2540::writeNbt, buf -> {
        if (class_2540.readNbt(buf) instanceof class_2487 c) return c;
        throw new IllegalStateException("expected a compound tag");
    });

    /** Collects a codec into a list codec: var-int size, then each element. */
    static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return codec -> class_9139.of((buf, list) -> {
            class_2540.writeVarInt(buf, list.size());
            for (V v : list) codec.encode(buf, v);
        }, buf -> {
            int n = class_2540.readVarInt(buf);
            // Rejects a size above the bytes left, a check Minecraft's list codec does not make.
            if (n < 0 || n > buf.readableBytes()) throw new IllegalStateException("bad list size " + n);
            List<V> out = new ArrayList<>(n);
            for (int i = 0; i < n; i++) out.add(codec.decode(buf));
            return out;
        });
    }
}
