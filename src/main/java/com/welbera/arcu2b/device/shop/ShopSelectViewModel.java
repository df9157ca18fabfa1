/*
 * Holds the shop screen's state as LiveData: a loading flag, one-shot prompt messages and the shop
 * list. loadShops sets loading on the caller's thread and asks the repository for the list. The
 * repository calls back on its network thread, which is why every update inside the callback uses
 * postValue.
 */
package com.welbera.arcu2b.device.shop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;

import java.util.List;

public class ShopSelectViewModel extends ViewModel {

    private static final String TAG = "ShopSelectViewModel";

    private final MutableLiveData<Boolean> loading;
    private final MutableLiveData<Event<String>> promptEvent;
    private final MutableLiveData<List<Shop>> shops;
    private final ShopSelectRepository mRepository;

    public ShopSelectViewModel() {
        loading = new MutableLiveData<>();
        promptEvent = new MutableLiveData<>();
        shops = new MutableLiveData<>();
        mRepository = new ShopSelectRepository();
    }

    public void loadShops() {
        // setValue needs the main thread, so loadShops must be called from it; the spinner shows
        // at once.
        loading.setValue(true);
        mRepository.getShops(new LoadDataCallback<ResponseBean<List<Shop>>>() {
            @Override
            public void onSuccess(ResponseBean<List<Shop>> data) {
                loading.postValue(false);
                // A server-level failure keeps the previous list and only shows the server's
                // message.
                if (data.isSuccess()) {
                    shops.postValue(data.getData());
                } else {
                    // Wrapping the message in an Event lets the fragment show it once.
                    promptEvent.postValue(new Event<>(data.getRespMsg()));
                }
            }

            @Override
            public void onFailure(String msg) {
                loading.postValue(false);
                promptEvent.postValue(new Event<>(msg));
            }
        });
    }


    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }

    public LiveData<List<Shop>> getShops() {
        return shops;
    }

}
