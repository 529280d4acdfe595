/*
 * Writes an encoded value to a file for Glide's disk cache, and can also queue such a write. The
 * three Object fields play two roles: encoder, data and options for write, or key, resource
 * encoder and locked resource for putEncodedResource, which stores a new writer under the key.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.util.pool.GlideTrace;

import java.io.File;

public class DecodeJobDiskWriter
        implements DiskCache.Writer {
    public Object encoder;
    public Object data;
    public Object options;

    public DecodeJobDiskWriter() {
    }

    public DecodeJobDiskWriter
            (Encoder customEncoder,
             Object obj,
            Options options) {
        encoder = customEncoder;
        data = obj;
        this.options = options;
    }


    public void putEncodedResource(com.bumptech.glide.load.engine.a.c baseRequestOptions, Options options) {
        // The trace section opened here is closed in finally, where the locked resource is also
        // unlocked, so both happen even if the put throws.
        GlideTrace.beginSection("DecodeJob.encode");
        try {
            // The put goes to the object returned by k.a(); the new writer pairs the resource
            // encoder with the locked resource as its data.
            Engine.c k = (Engine.c) baseRequestOptions;
            k.a()
                    .put((Key) encoder, new DecodeJobDiskWriter(
                            (ResourceEncoder) data,
                            (LockedResource)
                            this.options,
                            options
                    ));
        } finally {
            ((LockedResource) this.options).unlock();
            GlideTrace.endSection();
        }

    }

    @Override
    public boolean write(@NonNull File file) {
        // Returns whatever the encoder reports for writing data to the file.
        return ((Encoder) encoder).encode
                (data,
                        file
                        , (Options) options);
    }
}
