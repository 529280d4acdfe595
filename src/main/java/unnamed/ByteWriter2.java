/*
 * Write-side contract for a binary buffer: typed and raw byte puts, plus the current write
 * position.
 */
package unnamed;

public interface ByteWriter2 extends BinaryBuffer {
    void putInt(int value);

    void putLong(long value);

    void putShort(short value);

    void putFloat(float value);

    void putDouble(double value);

    void put(byte value);

    void put(byte[] src, int offset, int length);

    int writePosition();
}
