/*
 * Receives either a login result together with its token, or an error message.
 */
package com.welbera.arcu2b.login;

public interface WechatLoginCallback<T> {

    void onSuccess(T result, String token);

    void onFailure(String errorMessage);
}
