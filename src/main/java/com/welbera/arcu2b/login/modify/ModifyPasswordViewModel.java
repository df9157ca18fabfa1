/*
 * Drives the forced password change screen. forceChangePassword turns loading on, delegates to
 * ModifyPasswordRepository and maps the callback onto LiveData. A server success posts a success
 * popup and then a one-shot navigate-up event. A server rejection posts a failed popup with
 * respMsg. A network or parse failure posts its message as a prompt. Each event is wrapped in
 * Event, so it is consumed once even when an observer re-subscribes.
 */
package com.welbera.arcu2b.login.modify;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.common.ui.ResultPopupWindow;

import java.util.Map;

public class ModifyPasswordViewModel extends ViewModel {

    private final MutableLiveData<Event<String>> promptEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> navUpEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<ResultPopupWindow.Result>> resultShowingEvent = new MutableLiveData<>();
    private final ModifyPasswordRepository mRepository = new ModifyPasswordRepository();

    public void forceChangePassword(String token, Map<String, String> params) {
        // This uses setValue, so the method must be called on the main thread. The callbacks below
        // use postValue because they run on the network thread.
        loading.setValue(true);
        mRepository.forceChangePassword(token, params, new LoadDataCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> data) {
                // Loading is cleared before any result is posted, on both the success and failure
                // paths.
                loading.postValue(false);
                if (data.isSuccess()) {
                    resultShowingEvent.postValue(new Event<>(new ResultPopupWindow.Result(true, null)));
                    // Posted after the result event, so the popup is dispatched first on the main
                    // thread. The Object payload carries no data.
                    navUpEvent.postValue(new Event<>(new Object()));
                } else {
                    // A false result carries the server's respMsg as the popup text.
                    resultShowingEvent.postValue(new Event<>(new ResultPopupWindow.Result(false, data.getRespMsg())));
                }
            }

            @Override
            public void onFailure(String msg) {
                loading.postValue(false);
                promptEvent.postValue(new Event<>(msg));
            }
        });
    }

    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<Object>> getNavUpEvent() {
        return navUpEvent;
    }

    public LiveData<Event<ResultPopupWindow.Result>> getResultShowingEvent() {
        return resultShowingEvent;
    }
}
