/*
 * Holds a count, starting at zero, beside its own ReentrantLock; nothing here acquires the lock.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LockedCounter {

  public final Lock lock;
  public int count;

  public LockedCounter()
  {
    this.lock = new ReentrantLock();
  }
}
