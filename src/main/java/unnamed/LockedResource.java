/*
 * Wraps a Glide Resource in a pooled object, so that a recycle request arriving while the object
 * is locked is deferred until unlock. obtain takes an instance from a thread-safe pool of 20 and
 * returns it locked. recycle while locked only sets a flag; unlock then performs that recycle.
 * Once both have happened, in either order, the wrapped resource is recycled, the reference is
 * dropped and the wrapper goes back to the pool.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

public final class LockedResource implements Resource, FactoryPools.Poolable {
    public static final Pools.Pool resourcePool = FactoryPools.threadSafe(20, new LockedResourceFactory());
    public final StateVerifier verifier = StateVerifier.newInstance();
    public boolean locked;
    public boolean recycled;
    public Resource wrapped;

    @NonNull
    public static LockedResource obtain(Resource wrapped) {
        // Pooled instances are reused, so every field is reset here rather than relying on
        // constructor defaults.
        LockedResource lockedResource = Preconditions.checkNotNull((LockedResource) resourcePool.acquire());
        lockedResource.recycled = false;
        lockedResource.locked = true;
        lockedResource.wrapped = wrapped;
        return lockedResource;
    }

    /**
     * Calling unlock twice without a new obtain throws IllegalStateException.
     */
    public synchronized void unlock() {
        // The verifier check comes first, so a call on a wrapper that has already gone back to the
        // pool fails before any field changes.
        this.verifier.throwIfRecycled();
        if (this.locked) {
            this.locked = false;
            if (this.recycled) {
                recycle();
                return;
            }
            return;
        }
        throw new IllegalStateException("Already unlocked");
    }

    @Override // com.bumptech.glide.load.engine.Resource
    @NonNull
    public Class getResourceClass() {
        // These accessors forward to the wrapped resource and throw a NullPointerException after
        // the wrapper has been released, because wrapped is then null.
        return this.wrapped.getResourceClass();
    }

    @Override // com.bumptech.glide.load.engine.Resource
    @NonNull
    public Object get() {
        return this.wrapped.get();
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public int getSize() {
        return this.wrapped.getSize();
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public synchronized void recycle() {
        this.verifier.throwIfRecycled();
        this.recycled = true;
        // A locked wrapper only records the request here; unlock finishes the release.
        if (!this.locked) {
            this.wrapped.recycle();
            this.wrapped = null;
            resourcePool.release(this);
        }
    }


    @Override // com.bumptech.glide.util.pool.FactoryPools.Poolable
    @NonNull
    public StateVerifier getVerifier() {
        return this.verifier;
    }
}
