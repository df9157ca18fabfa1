package com.welbera.arcu2b.configuration.changPassWord;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welbera.arcu2b.common.LoadDataCallback;

import java.util.Map;

public class ChangePasswordViewModel {
    ChangePasswordResponse changePasswordResponse;
    private final MutableLiveData<ResponsBean> isSucceed = new MutableLiveData<>();

    public ChangePasswordViewModel() {
        changePasswordResponse = new ChangePasswordResponse();
    }

    public void responseData(Map<String, Object> map) {
        changePasswordResponse.response(map, new LoadDataCallback<ResponsBean>() {
            @Override
            public void onSuccess(ResponsBean data) {
                isSucceed.postValue(data);

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public LiveData<ResponsBean> getIsSucceed() {
        return isSucceed;
    }

}
