/*
 * Packs the set-password form into a request map and exposes the outcome as LiveData. A reply is
 * posted to getData and a failure message to getPromptEvent. It does not extend the AndroidX
 * ViewModel, so it lives only as long as the object that holds it.
 */
package com.welbera.arcu2b.login.olduser.setingpassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetingPasswordViewmodel {
    private SetingPasswordResponse setingPasswordResponse;
    /**
     * Receives each parsed server reply, and its getter exposes it only as read-only LiveData.
     */
    private final MutableLiveData<ResponseBean> responseDate = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> promptEvent = new MutableLiveData<>();

    public SetingPasswordViewmodel() {
        this.setingPasswordResponse=new SetingPasswordResponse();
    }

    /**
     * rePwd comes first and is stored as the confirmation; callers pass hashes, not plain
     * passwords.
     */
    public void commit( String rePwd, String newpwd, String phoneNumberValue, String verCodeValue, String staffName, List<String> staffIds ){
        Map<String, Object> map = new HashMap<>();
        map.put("confirmPassWord", rePwd);
        map.put("passWord", newpwd);
        map.put("phone",phoneNumberValue);
        map.put("staffName", staffName);
        map.put("verifyCode", verCodeValue);
        // The list reference is put in the map as is and serialized when the request runs.
        map.put("staffIds", staffIds);
        setingPasswordResponse.commitInformation(map,new LoadDataCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> data) {
                // postValue is used because the callback runs on the network thread; observers
                // receive the value later on the main thread.
                responseDate.postValue(data);
            }
            @Override
            public void onFailure(String msg) {
                // Each failure is wrapped in a new Event carrying the exception's localized
                // message.
                promptEvent.postValue(new Event<>(msg));
            }
        });
    }

    public LiveData<ResponseBean> getData() {
        return responseDate;
    }
    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }


}
