/*
 * Hook for a back press; the implementer returns a boolean to its caller.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface IOnBackPressed {
    boolean onBackPressed();
}
