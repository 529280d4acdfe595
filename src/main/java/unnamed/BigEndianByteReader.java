package unnamed;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BigEndianByteReader implements ByteReader {

    @NonNull
    public final ByteBuffer buffer;

    public BigEndianByteReader(@NonNull ByteBuffer buffer) {
        this.buffer = buffer;
        // This sets the byte order on the caller's buffer itself, so the change stays after this
        // reader is done.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Returns a 32-bit int value, signed.
     *
     */
    @Override
    public int readInt() {
        return buffer.getInt();
    }

    /**
     * Returns a 32-bit int value, unsigned.
     *
     */
    @Override
    public long readUnsignedInt() {
        // The mask makes the value unsigned: bytes FF FF FF FF read as -1 become 4294967295.
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    /**
     * Returns a 16-bit int value, unsigned.
     *
     */
    @Override
    public int readUnsignedShort() {
        // The mask makes the value unsigned: FF FF read as -1 becomes 65535.
        return buffer.getShort() & 0xFFFF;
    }

    @Override
    public long getPosition() {
        // Offset in bytes from the start of the buffer.
        return buffer.position();
    }

    /**
     * Skips the specified number of bytes.
     *
     * @param bytes The number of bytes to skip.
     */
    @Override
    public void skip(int bytes) {
        ((Buffer) buffer).position(buffer.position() + bytes);
    }
}
