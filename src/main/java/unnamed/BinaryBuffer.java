/*
 * Declares index-based reads of typed values and strings over a byte array, bounded by limit.
 */
package unnamed;

public interface BinaryBuffer {
   byte[] data();

   byte get(int index);

   short getShort(int index);

   float getFloat(int index);

   int getInt(int index);

   double getDouble(int index);

   long getLong(int index);

   String getString(int beginIndex, int endIndex);

   int limit();
}
