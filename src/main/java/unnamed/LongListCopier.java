/*
 * Returns a mutable copy of a protobuf long list with the requested capacity, through its
 * mutableCopyWithCapacity.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.Internal;

public abstract class LongListCopier
{
    public static Internal.ProtobufList copyWithCapacity(Internal.LongList protobufList, int capacity)
    {
        return protobufList.mutableCopyWithCapacity(capacity);
    }
}
