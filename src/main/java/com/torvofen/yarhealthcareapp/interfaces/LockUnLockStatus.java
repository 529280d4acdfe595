/*
 * Callback reporting a lock result with the communication flag and the locking id.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface LockUnLockStatus {
    void OnLockSuccess(boolean isLockCommunication, String lockingId);
}
