package unnamed;

import com.google.crypto.tink.shaded.protobuf.Internal;

/**
 * Makes a mutable copy of an int list with the given capacity.
 */
public abstract class ProtobufListHelper {

  /**
   * The result is typed as a plain ProtobufList, not an IntList.
   */
  public static Internal.ProtobufList toProtobufList(Internal.IntList intList, int capacity) {
    return intList.mutableCopyWithCapacity(capacity);
  }
}
