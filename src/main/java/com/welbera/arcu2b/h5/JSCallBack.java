/*
 * Result callback that delivers either typed data through onSuccess or a failure message through
 * onFailure.
 */
package com.welbera.arcu2b.h5;

public interface JSCallBack<T>{
    void onSuccess(T data);
    void onFailure(String failure);
}
