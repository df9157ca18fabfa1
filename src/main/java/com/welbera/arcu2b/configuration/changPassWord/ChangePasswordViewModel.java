/*
 * Connects the fragment to ChangePasswordResponse. responseData starts the request, and the
 * outcome is published through two LiveData values that the fragment observes. It is a plain class
 * rather than a lifecycle ViewModel, so each onCreateView makes a new instance.
 */
package com.welbera.arcu2b.configuration.changPassWord;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.LoadDataCallback;

import java.util.Map;

public class ChangePasswordViewModel {
    ChangePasswordResponse changePasswordResponse;
    /**
     * Holds every parsed server reply, whether it reports success or failure.
     */
    private final MutableLiveData<ResponsBean> isSucceed = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> promptEvent = new MutableLiveData<>();

    public ChangePasswordViewModel() {
        changePasswordResponse = new ChangePasswordResponse();
    }

    public void responseData(Map<String, Object> map) {
        changePasswordResponse.response(map, new LoadDataCallback<ResponsBean>() {
            @Override
            public void onSuccess(ResponsBean data) {
                // postValue is used because the callback runs on the network thread.
                isSucceed.postValue(data);

            }

            @Override
            public void onFailure(String msg) {
                // Transport and parse failures are wrapped in an Event so the observer can tell
                // whether a message has already been handled.
                promptEvent.postValue(new Event<>(msg));
            }
        });
    }

    public LiveData<ResponsBean> getIsSucceed() {
        return isSucceed;
    }

    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }

}
