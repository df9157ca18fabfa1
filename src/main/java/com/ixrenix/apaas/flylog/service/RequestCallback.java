/*
 * Receives the parsed result of an SDKRequest call, or null when the request or the parsing
 * failed.
 */
package com.ixrenix.apaas.flylog.service;

public interface RequestCallback<T> {
    void cb(T resp);
}
