/*
 * Callback signalling that a response has been parsed.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface SuccessResponseListner {
    void onResponseParse();

}
