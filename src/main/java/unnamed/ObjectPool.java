/*
 * Recycles PooledObject instances. acquire takes one from the queue, or asks the subclass's create
 * when the queue is empty. release keeps an object only while fewer than 20 are queued and drops
 * it otherwise.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Queue;

public abstract class ObjectPool {

    private static final int DEFAULT_MAX_SIZE = 20;

    public final Queue pool;

    public ObjectPool() {
        pool = Util.createQueue(DEFAULT_MAX_SIZE);
    }

    public abstract PooledObject create();

    public PooledObject acquire() {
        PooledObject pooledObject = (PooledObject) pool.poll();
        if (pooledObject == null) {
            pooledObject = create();
        }
        return pooledObject;
    }

    public void release(PooledObject pooledObject) {
        if (pool.size()<DEFAULT_MAX_SIZE)
            pool.offer(pooledObject);
    }
}
