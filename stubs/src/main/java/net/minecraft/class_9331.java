// Stand-in for Minecraft's ComponentType (host), for running the mod here.
package net.minecraft;

import com.mojang.serialization.Codec;

/** A data component type: its NBT codec (null = not saved) and its network codec. */
public final class class_9331<T> {
    private final Codec<T> codec;
    private final class_9139<? super class_9129, T> packetCodec;

    private class_9331(Codec<T> codec, class_9139<? super class_9129, T> packetCodec) {
        this.codec = codec;
        this.packetCodec = packetCodec;
    }

    public static <T> class_9331.class_9332<T> method_57873() { return new class_9332<>(); }

    public Codec<T> codec() { return codec; }
    public class_9139<? super class_9129, T> packetCodec() { return packetCodec; }

    @Override public String toString() {
        class_2960 id = class_7923.field_49658.method_10221(this);
        return id != null ? id.toString() : "unregistered component";
    }

    public static final class class_9332<T> {
        private Codec<T> codec;
        private class_9139<? super class_9129, T> packetCodec;

        /** Sets the codec; re-binds T so a chain started without a type argument still types (see host-surface §0.3.4). */
        @SuppressWarnings("unchecked")
        public <U> class_9331.class_9332<U> method_57881(Codec<U> codec) {
            class_9332<U> self = (class_9332<U>) (class_9332<?>) this;
            self.codec = codec;
            return self;
        }

        public class_9331.class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) {
            this.packetCodec = packetCodec;
            return this;
        }

        /**
         * Unlike Minecraft, which derives a missing network codec from the codec, this keeps null.
         */
        public class_9331<T> method_57880() { return new class_9331<>(codec, packetCodec); }
    }
}
