/*
 * Generic callback that receives either a loaded result or an error message.
 */
package com.welbera.arcu2b.common;

public interface LoadDataCallback<T> {

    void onSuccess(T data);

    void onFailure(String errorMessage);

}
