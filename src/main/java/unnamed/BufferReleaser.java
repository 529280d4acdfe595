/*
 * Runnable that passes its buffer to one of two static a methods chosen by mode: mode 0 goes to
 * JavaI420Buffer, and every other mode goes to YuvConverter.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.webrtc.JavaI420Buffer;

import tvi.webrtc.YuvConverter;

public final class BufferReleaser implements Runnable {

    public final int mode;
    public final ByteBuffer buffer;

    public BufferReleaser(ByteBuffer byteBuffer, int mode) {
        this.mode = mode;
        this.buffer = byteBuffer;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                YuvConverter.a(buffer);
                return;
            case 0:
                JavaI420Buffer.a(buffer);
                return;
        }
    }
}
