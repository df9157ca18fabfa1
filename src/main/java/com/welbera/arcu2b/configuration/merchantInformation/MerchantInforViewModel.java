/*
 * Loads the detailed record for the merchant of the current user and exposes the loading state,
 * the result and error prompts as LiveData. getInformation reads the merchant code from the stored
 * LocalUser and passes it to ResponseData.queryInfo. The callback turns loading off before it
 * publishes either the data or a prompt message.
 */
package com.welbera.arcu2b.configuration.merchantInformation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.util.LogUtils;

public class MerchantInforViewModel {
    private final String TAG = "MerchantInforViewModel";
    private final MutableLiveData loading = new MutableLiveData();
    private final MutableLiveData<DatailedInformation> datailedinfourmationBen = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> promptEvent = new MutableLiveData<>();

    private ResponseData responseData;

    public MerchantInforViewModel() {
        responseData = new ResponseData();
    }

    public void getInformation() {
        // LiveData.setValue must run on the main thread, so getInformation must be called from
        // there. The callbacks use postValue, so they may run on any thread.
        loading.setValue(true);
        // Expects the repository to already hold a LocalUser; the cast and the getMchntCd call
        // that follows depend on it.
        LocalUser localUser = (LocalUser) UserRepository.getInstance().getUser().getValue();
        String mchntCd = localUser.getMchntCd();
        responseData.queryInfo(mchntCd, new LoadDataCallback<MerchantData<DatailedInformation>>() {
            @Override
            public void onSuccess(MerchantData<DatailedInformation> data) {
                loading.postValue(false);
                if (data.isSuccess()) {
                    datailedinfourmationBen.postValue(data.getData());
                } else {
                    LogUtils.LOGD(TAG, data.getRespMsg());
                    promptEvent.postValue(new Event<>(data.getRespMsg()));
                }
            }

            @Override
            public void onFailure(String message) {
                loading.postValue(false);
                // Network-level failures and rejected responses both end up in promptEvent, so one
                // observer handles both kinds of message.
                promptEvent.postValue(new Event<>(message));
            }
        });
    }

    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }
    public LiveData<DatailedInformation> getresponseBodyBen() {
        return datailedinfourmationBen;
    }
    public LiveData<Boolean> getLoading() {
        return loading;
    }
}
