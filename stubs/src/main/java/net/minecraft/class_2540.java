// Stand-in for Minecraft's PacketByteBuf (host), for running the mod here.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.util.ByteProcessor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** A netty ByteBuf that delegates to a wrapped buffer, plus the var-int / string / NBT helpers the codecs use. */
public class class_2540 extends ByteBuf {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    public static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("var-int too long");
    }

    /**
     * No length limit is enforced here; Minecraft's writeString rejects strings longer than 32767
     * characters by default with an EncoderException.
     */
    public static void writeString(ByteBuf buf, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }

    public static String readString(ByteBuf buf) {
        int n = readVarInt(buf);
        // This only checks the length against the bytes left and throws IllegalStateException;
        // Minecraft's reader also caps strings at 32767 characters by default and throws netty's
        // DecoderException.
        if (n < 0 || n > buf.readableBytes()) throw new IllegalStateException("bad string length " + n);
        byte[] bytes = new byte[n];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Tag type id then payload; null writes type 0. */
    public static void writeNbt(ByteBuf buf, class_2520 tag) {
        buf.writeByte(tag == null ? 0 : tag.getType());
        if (tag != null) writePayload(buf, tag);
    }

    /**
     * No byte-size or nesting-depth budget is kept while reading, unlike Minecraft, whose network
     * NBT reader tracks both and fails on oversized or too deeply nested tags.
     */
    public static class_2520 readNbt(ByteBuf buf) {
        byte type = buf.readByte();
        return type == 0 ? null : readPayload(buf, type);
    }

    /**
     * The layout keeps NBT's order (type, name, payload; a compound ends with a 0 byte; a list
     * gives its element type, then its count) but not its sizes. List and int-array counts are
     * var-ints here and strings are var-int-prefixed UTF-8, where NBT uses 4-byte counts and
     * strings with a 2-byte length and modified UTF-8. So these bytes do not match Minecraft's
     * encoding.
     */
    private static void writePayload(ByteBuf buf, class_2520 tag) {
        if (tag instanceof class_2487 c) {
            for (String k : c.getKeys()) {
                buf.writeByte(c.get(k).getType());
                writeString(buf, k);
                writePayload(buf, c.get(k));
            }
            buf.writeByte(0);
        } else if (tag instanceof class_2499 l) {
            buf.writeByte(l.elementType());
            writeVarInt(buf, l.size());
            for (int i = 0; i < l.size(); i++) writePayload(buf, l.get(i));
        } else {
            Object v = ((class_2520.Value) tag).value();
            switch (tag.getType()) {
                case 1 -> buf.writeByte((Byte) v);
                case 2 -> buf.writeShort((Short) v);
                case 3 -> buf.writeInt((Integer) v);
                case 4 -> buf.writeLong((Long) v);
                case 5 -> buf.writeFloat((Float) v);
                case 6 -> buf.writeDouble((Double) v);
                case 8 -> writeString(buf, (String) v);
                default -> {
                    writeVarInt(buf, ((int[]) v).length);
                    for (int i : (int[]) v) buf.writeInt(i);
                }
            }
        }
    }

    private static class_2520 readPayload(ByteBuf buf, byte type) {
        switch (type) {
            case 10: {
                class_2487 c = new class_2487();
                for (byte t = buf.readByte(); t != 0; t = buf.readByte()) c.put(readString(buf), readPayload(buf, t));
                return c;
            }
            case 9: {
                class_2499 l = new class_2499();
                byte t = buf.readByte();
                for (int i = readVarInt(buf); i > 0; i--) l.add(readPayload(buf, t));
                return l;
            }
            case 1: return class_2520.of(buf.readByte());
            case 2: return class_2520.of(buf.readShort());
            case 3: return class_2520.of(buf.readInt());
            case 4: return class_2520.of(buf.readLong());
            case 5: return class_2520.of(buf.readFloat());
            case 6: return class_2520.of(buf.readDouble());
            case 8: return class_2520.of(readString(buf));
            case 11: {
                int[] a = new int[readVarInt(buf)];
                for (int i = 0; i < a.length; i++) a[i] = buf.readInt();
                return class_2520.of(a);
            }
            // Byte arrays (7) and long arrays (12) end up here, while Minecraft reads both.
            default: throw new IllegalStateException("unknown tag type " + type);
        }
    }

    private ByteBuf self(ByteBuf result) {
        return result == buf ? this : result;
    }

    // Every abstract ByteBuf method forwards to the wrapped buffer.
    public ByteBufAllocator alloc() { return buf.alloc(); }
    public int arrayOffset() { return buf.arrayOffset(); }
    public byte[] array() { return buf.array(); }
    public ByteBuf asReadOnly() { return self(buf.asReadOnly()); }
    public int bytesBefore(byte a) { return buf.bytesBefore(a); }
    public int bytesBefore(int a, byte b) { return buf.bytesBefore(a, b); }
    public int bytesBefore(int a, int b, byte c) { return buf.bytesBefore(a, b, c); }
    public int capacity() { return buf.capacity(); }
    public ByteBuf capacity(int a) { return self(buf.capacity(a)); }
    public ByteBuf clear() { return self(buf.clear()); }
    public int compareTo(ByteBuf a) { return buf.compareTo(a instanceof class_2540 p ? p.buf : a); }
    public ByteBuf copy() { return self(buf.copy()); }
    public ByteBuf copy(int a, int b) { return self(buf.copy(a, b)); }
    public ByteBuf discardReadBytes() { return self(buf.discardReadBytes()); }
    public ByteBuf discardSomeReadBytes() { return self(buf.discardSomeReadBytes()); }
    public ByteBuf duplicate() { return self(buf.duplicate()); }
    public int ensureWritable(int a, boolean b) { return buf.ensureWritable(a, b); }
    public ByteBuf ensureWritable(int a) { return self(buf.ensureWritable(a)); }
    public boolean equals(Object a) { return buf.equals(a instanceof class_2540 p ? p.buf : a); }
    public int forEachByteDesc(int a, int b, ByteProcessor c) { return buf.forEachByteDesc(a, b, c); }
    public int forEachByteDesc(ByteProcessor a) { return buf.forEachByteDesc(a); }
    public int forEachByte(int a, int b, ByteProcessor c) { return buf.forEachByte(a, b, c); }
    public int forEachByte(ByteProcessor a) { return buf.forEachByte(a); }
    public boolean getBoolean(int a) { return buf.getBoolean(a); }
    public byte getByte(int a) { return buf.getByte(a); }
    public ByteBuf getBytes(int a, byte[] b, int c, int d) { return self(buf.getBytes(a, b, c, d)); }
    public ByteBuf getBytes(int a, byte[] b) { return self(buf.getBytes(a, b)); }
    public ByteBuf getBytes(int a, ByteBuf b, int c, int d) { return self(buf.getBytes(a, b, c, d)); }
    public ByteBuf getBytes(int a, ByteBuf b, int c) { return self(buf.getBytes(a, b, c)); }
    public ByteBuf getBytes(int a, ByteBuf b) { return self(buf.getBytes(a, b)); }
    public ByteBuf getBytes(int a, OutputStream b, int c) throws IOException { return self(buf.getBytes(a, b, c)); }
    public ByteBuf getBytes(int a, ByteBuffer b) { return self(buf.getBytes(a, b)); }
    public int getBytes(int a, FileChannel b, long c, int d) throws IOException { return buf.getBytes(a, b, c, d); }
    public int getBytes(int a, GatheringByteChannel b, int c) throws IOException { return buf.getBytes(a, b, c); }
    public CharSequence getCharSequence(int a, int b, Charset c) { return buf.getCharSequence(a, b, c); }
    public char getChar(int a) { return buf.getChar(a); }
    public double getDouble(int a) { return buf.getDouble(a); }
    public float getFloat(int a) { return buf.getFloat(a); }
    public int getIntLE(int a) { return buf.getIntLE(a); }
    public int getInt(int a) { return buf.getInt(a); }
    public long getLongLE(int a) { return buf.getLongLE(a); }
    public long getLong(int a) { return buf.getLong(a); }
    public int getMediumLE(int a) { return buf.getMediumLE(a); }
    public int getMedium(int a) { return buf.getMedium(a); }
    public short getShortLE(int a) { return buf.getShortLE(a); }
    public short getShort(int a) { return buf.getShort(a); }
    public short getUnsignedByte(int a) { return buf.getUnsignedByte(a); }
    public long getUnsignedIntLE(int a) { return buf.getUnsignedIntLE(a); }
    public long getUnsignedInt(int a) { return buf.getUnsignedInt(a); }
    public int getUnsignedMediumLE(int a) { return buf.getUnsignedMediumLE(a); }
    public int getUnsignedMedium(int a) { return buf.getUnsignedMedium(a); }
    public int getUnsignedShortLE(int a) { return buf.getUnsignedShortLE(a); }
    public int getUnsignedShort(int a) { return buf.getUnsignedShort(a); }
    public boolean hasArray() { return buf.hasArray(); }
    public boolean hasMemoryAddress() { return buf.hasMemoryAddress(); }
    public int hashCode() { return buf.hashCode(); }
    public int indexOf(int a, int b, byte c) { return buf.indexOf(a, b, c); }
    public ByteBuffer internalNioBuffer(int a, int b) { return buf.internalNioBuffer(a, b); }
    public boolean isDirect() { return buf.isDirect(); }
    public boolean isReadOnly() { return buf.isReadOnly(); }
    public boolean isReadable() { return buf.isReadable(); }
    public boolean isReadable(int a) { return buf.isReadable(a); }
    public boolean isWritable() { return buf.isWritable(); }
    public boolean isWritable(int a) { return buf.isWritable(a); }
    public ByteBuf markReaderIndex() { return self(buf.markReaderIndex()); }
    public ByteBuf markWriterIndex() { return self(buf.markWriterIndex()); }
    public int maxCapacity() { return buf.maxCapacity(); }
    public int maxWritableBytes() { return buf.maxWritableBytes(); }
    public long memoryAddress() { return buf.memoryAddress(); }
    public int nioBufferCount() { return buf.nioBufferCount(); }
    public ByteBuffer nioBuffer() { return buf.nioBuffer(); }
    public ByteBuffer nioBuffer(int a, int b) { return buf.nioBuffer(a, b); }
    public ByteBuffer[] nioBuffers() { return buf.nioBuffers(); }
    public ByteBuffer[] nioBuffers(int a, int b) { return buf.nioBuffers(a, b); }
    public ByteOrder order() { return buf.order(); }
    public ByteBuf order(ByteOrder a) { return self(buf.order(a)); }
    public boolean readBoolean() { return buf.readBoolean(); }
    public byte readByte() { return buf.readByte(); }
    public ByteBuf readBytes(byte[] a, int b, int c) { return self(buf.readBytes(a, b, c)); }
    public ByteBuf readBytes(byte[] a) { return self(buf.readBytes(a)); }
    public ByteBuf readBytes(ByteBuf a, int b, int c) { return self(buf.readBytes(a, b, c)); }
    public ByteBuf readBytes(ByteBuf a, int b) { return self(buf.readBytes(a, b)); }
    public ByteBuf readBytes(ByteBuf a) { return self(buf.readBytes(a)); }
    public ByteBuf readBytes(OutputStream a, int b) throws IOException { return self(buf.readBytes(a, b)); }
    public ByteBuf readBytes(ByteBuffer a) { return self(buf.readBytes(a)); }
    public int readBytes(FileChannel a, long b, int c) throws IOException { return buf.readBytes(a, b, c); }
    public ByteBuf readBytes(int a) { return self(buf.readBytes(a)); }
    public int readBytes(GatheringByteChannel a, int b) throws IOException { return buf.readBytes(a, b); }
    public CharSequence readCharSequence(int a, Charset b) { return buf.readCharSequence(a, b); }
    public char readChar() { return buf.readChar(); }
    public double readDouble() { return buf.readDouble(); }
    public float readFloat() { return buf.readFloat(); }
    public int readIntLE() { return buf.readIntLE(); }
    public int readInt() { return buf.readInt(); }
    public long readLongLE() { return buf.readLongLE(); }
    public long readLong() { return buf.readLong(); }
    public int readMediumLE() { return buf.readMediumLE(); }
    public int readMedium() { return buf.readMedium(); }
    public ByteBuf readRetainedSlice(int a) { return self(buf.readRetainedSlice(a)); }
    public short readShortLE() { return buf.readShortLE(); }
    public short readShort() { return buf.readShort(); }
    public ByteBuf readSlice(int a) { return self(buf.readSlice(a)); }
    public short readUnsignedByte() { return buf.readUnsignedByte(); }
    public long readUnsignedIntLE() { return buf.readUnsignedIntLE(); }
    public long readUnsignedInt() { return buf.readUnsignedInt(); }
    public int readUnsignedMediumLE() { return buf.readUnsignedMediumLE(); }
    public int readUnsignedMedium() { return buf.readUnsignedMedium(); }
    public int readUnsignedShortLE() { return buf.readUnsignedShortLE(); }
    public int readUnsignedShort() { return buf.readUnsignedShort(); }
    public int readableBytes() { return buf.readableBytes(); }
    public int readerIndex() { return buf.readerIndex(); }
    public ByteBuf readerIndex(int a) { return self(buf.readerIndex(a)); }
    public int refCnt() { return buf.refCnt(); }
    public boolean release() { return buf.release(); }
    public boolean release(int a) { return buf.release(a); }
    public ByteBuf resetReaderIndex() { return self(buf.resetReaderIndex()); }
    public ByteBuf resetWriterIndex() { return self(buf.resetWriterIndex()); }
    public ByteBuf retain() { return self(buf.retain()); }
    public ByteBuf retain(int a) { return self(buf.retain(a)); }
    public ByteBuf retainedDuplicate() { return self(buf.retainedDuplicate()); }
    public ByteBuf retainedSlice() { return self(buf.retainedSlice()); }
    public ByteBuf retainedSlice(int a, int b) { return self(buf.retainedSlice(a, b)); }
    public ByteBuf setBoolean(int a, boolean b) { return self(buf.setBoolean(a, b)); }
    public ByteBuf setByte(int a, int b) { return self(buf.setByte(a, b)); }
    public ByteBuf setBytes(int a, byte[] b, int c, int d) { return self(buf.setBytes(a, b, c, d)); }
    public ByteBuf setBytes(int a, byte[] b) { return self(buf.setBytes(a, b)); }
    public ByteBuf setBytes(int a, ByteBuf b, int c, int d) { return self(buf.setBytes(a, b, c, d)); }
    public ByteBuf setBytes(int a, ByteBuf b, int c) { return self(buf.setBytes(a, b, c)); }
    public ByteBuf setBytes(int a, ByteBuf b) { return self(buf.setBytes(a, b)); }
    public int setBytes(int a, InputStream b, int c) throws IOException { return buf.setBytes(a, b, c); }
    public ByteBuf setBytes(int a, ByteBuffer b) { return self(buf.setBytes(a, b)); }
    public int setBytes(int a, FileChannel b, long c, int d) throws IOException { return buf.setBytes(a, b, c, d); }
    public int setBytes(int a, ScatteringByteChannel b, int c) throws IOException { return buf.setBytes(a, b, c); }
    public int setCharSequence(int a, CharSequence b, Charset c) { return buf.setCharSequence(a, b, c); }
    public ByteBuf setChar(int a, int b) { return self(buf.setChar(a, b)); }
    public ByteBuf setDouble(int a, double b) { return self(buf.setDouble(a, b)); }
    public ByteBuf setFloat(int a, float b) { return self(buf.setFloat(a, b)); }
    public ByteBuf setIndex(int a, int b) { return self(buf.setIndex(a, b)); }
    public ByteBuf setIntLE(int a, int b) { return self(buf.setIntLE(a, b)); }
    public ByteBuf setInt(int a, int b) { return self(buf.setInt(a, b)); }
    public ByteBuf setLongLE(int a, long b) { return self(buf.setLongLE(a, b)); }
    public ByteBuf setLong(int a, long b) { return self(buf.setLong(a, b)); }
    public ByteBuf setMediumLE(int a, int b) { return self(buf.setMediumLE(a, b)); }
    public ByteBuf setMedium(int a, int b) { return self(buf.setMedium(a, b)); }
    public ByteBuf setShortLE(int a, int b) { return self(buf.setShortLE(a, b)); }
    public ByteBuf setShort(int a, int b) { return self(buf.setShort(a, b)); }
    public ByteBuf setZero(int a, int b) { return self(buf.setZero(a, b)); }
    public ByteBuf skipBytes(int a) { return self(buf.skipBytes(a)); }
    public ByteBuf slice() { return self(buf.slice()); }
    public ByteBuf slice(int a, int b) { return self(buf.slice(a, b)); }
    public String toString() { return buf.toString(); }
    public String toString(Charset a) { return buf.toString(a); }
    public String toString(int a, int b, Charset c) { return buf.toString(a, b, c); }
    public ByteBuf touch() { return self(buf.touch()); }
    public ByteBuf touch(Object a) { return self(buf.touch(a)); }
    public ByteBuf unwrap() { return self(buf.unwrap()); }
    public int writableBytes() { return buf.writableBytes(); }
    public ByteBuf writeBoolean(boolean a) { return self(buf.writeBoolean(a)); }
    public ByteBuf writeByte(int a) { return self(buf.writeByte(a)); }
    public ByteBuf writeBytes(byte[] a, int b, int c) { return self(buf.writeBytes(a, b, c)); }
    public ByteBuf writeBytes(byte[] a) { return self(buf.writeBytes(a)); }
    public ByteBuf writeBytes(ByteBuf a, int b, int c) { return self(buf.writeBytes(a, b, c)); }
    public ByteBuf writeBytes(ByteBuf a, int b) { return self(buf.writeBytes(a, b)); }
    public ByteBuf writeBytes(ByteBuf a) { return self(buf.writeBytes(a)); }
    public int writeBytes(InputStream a, int b) throws IOException { return buf.writeBytes(a, b); }
    public ByteBuf writeBytes(ByteBuffer a) { return self(buf.writeBytes(a)); }
    public int writeBytes(FileChannel a, long b, int c) throws IOException { return buf.writeBytes(a, b, c); }
    public int writeBytes(ScatteringByteChannel a, int b) throws IOException { return buf.writeBytes(a, b); }
    public int writeCharSequence(CharSequence a, Charset b) { return buf.writeCharSequence(a, b); }
    public ByteBuf writeChar(int a) { return self(buf.writeChar(a)); }
    public ByteBuf writeDouble(double a) { return self(buf.writeDouble(a)); }
    public ByteBuf writeFloat(float a) { return self(buf.writeFloat(a)); }
    public ByteBuf writeIntLE(int a) { return self(buf.writeIntLE(a)); }
    public ByteBuf writeInt(int a) { return self(buf.writeInt(a)); }
    public ByteBuf writeLongLE(long a) { return self(buf.writeLongLE(a)); }
    public ByteBuf writeLong(long a) { return self(buf.writeLong(a)); }
    public ByteBuf writeMediumLE(int a) { return self(buf.writeMediumLE(a)); }
    public ByteBuf writeMedium(int a) { return self(buf.writeMedium(a)); }
    public ByteBuf writeShortLE(int a) { return self(buf.writeShortLE(a)); }
    public ByteBuf writeShort(int a) { return self(buf.writeShort(a)); }
    public ByteBuf writeZero(int a) { return self(buf.writeZero(a)); }
    public int writerIndex() { return buf.writerIndex(); }
    public ByteBuf writerIndex(int a) { return self(buf.writerIndex(a)); }
}
