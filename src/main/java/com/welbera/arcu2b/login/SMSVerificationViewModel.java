/*
 * Requests an SMS verification code through SMSVerificationRepository and exposes the loading
 * state, the raw response, one-shot prompt messages and a seconds countdown as LiveData. getCode
 * sets loading directly, while the repository callbacks use postValue, which works from any
 * thread. A response with the success flag starts the countdown; a failure flag or a call error
 * posts its message as an Event.
 */
package com.welbera.arcu2b.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.login.data.source.SMSVerificationRepository;

public class SMSVerificationViewModel extends ViewModel {
    private final MutableLiveData<ResponseBean> rescode = new MutableLiveData<>();
    private final MutableLiveData<Integer> countdown = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> promptEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final SMSVerificationRepository repository = new SMSVerificationRepository();

    /**
     * Posts 61 values, from 60 down to 0, one second apart. Nothing here stops the thread; it ends
     * after posting 0.
     */
    private void startCountdown() {
        Thread countdownThread = new Thread(() -> {
            int countdownCount = 60;
            while (countdownCount >= 0) {
                // The current value is posted and then decremented. If several posts arrive before
                // the main thread runs, LiveData delivers only the latest.
                countdown.postValue(countdownCount--);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        countdownThread.start();
    }

    public void getCode(String phoneNo, String bussType) {
        // setValue must be called on the main thread, so getCode has to be called from there.
        loading.setValue(true);
        repository.getCode(phoneNo, bussType, new LoadDataCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> data) {
                loading.postValue(false);
                // Posted whether or not the response reports success, so observers of rescode see
                // failures too.
                rescode.postValue(data);
                if (data.isSuccess()) {
                    startCountdown();
                } else {
                    promptEvent.postValue(new Event<>(data.getRespMsg()));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                loading.postValue(false);
                promptEvent.postValue(new Event<>(errorMessage));
            }
        });
    }

    public LiveData<Integer> getCountdown() {
        return countdown;
    }

    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }

    public LiveData<ResponseBean> getRescode() {
        return rescode;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }
}
