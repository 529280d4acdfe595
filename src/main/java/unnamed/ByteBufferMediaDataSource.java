/*
 * Serves MediaDataSource reads from a ByteBuffer of in-memory video bytes. Each read first moves
 * the buffer to the requested position, so reads do not depend on each other's order.
 */
package unnamed;

import android.media.MediaDataSource;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * MediaDataSource that wraps a ByteBuffer containing video file data.
 */
public class ByteBufferMediaDataSource extends MediaDataSource {
        public final ByteBuffer buffer;

        public ByteBufferMediaDataSource(VideoDecoder.d owner, ByteBuffer buffer) {
        this.buffer = buffer;
        }

        @Override
        public int readAt(long position, byte[] buffer, int offset, int size) {
        if (position >= this.buffer.limit()) {
        return -1;
        }
        ((Buffer) this.buffer).position((int) position);
        // Reads near the end are shortened; for example, limit 100, position 90 and size 32 copy
        // 10 bytes and return 10.
        final int read = Math.min(size, this.buffer.remaining());
        this.buffer.get(buffer, offset, read);
        return read;
        }

        @Override
        public long getSize() {
        return buffer.limit();
        }

        @Override
        public void close() {
        // do nothing
        }
}
