/*
 * Holds the add-device screen state. It builds the request parameters, calls AddDeviceRepository,
 * and exposes loading, the server response, and one-shot prompt and navigate-up events as
 * LiveData. A shop set through setSelectedShop takes precedence over the shop id passed to
 * addDevice.
 */
package com.welbera.arcu2b.device.add;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.device.shop.Shop;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>注册设备</p>
 */
public class  AddDeviceViewModel extends ViewModel {

    /**
     * Set to true on the calling thread before the request and posted false from the background
     * thread on either outcome.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Receives every parsed response, including codes other than "00". The observer decides what
     * each code means.
     */
    private final MutableLiveData<ResponseBean> rescode = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> promptEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> navUpEvent = new MutableLiveData<>();
    private final AddDeviceRepository mRepository = new AddDeviceRepository();
    /**
     * Set by the fragment from the shared selection and cleared when the picker is used.
     */
    private Shop selectedShop;
    /**
     * 添加新设备
     * @param scannedDeviceSn 设备编号
     * @param deviceId 设备ID
     * @param note 设备备注
     * @param shopId 门店ID
     */
    public void addDevice(String scannedDeviceSn, String deviceId, String note,String shopId) {
        // LinkedHashMap keeps insertion order, so the JSON fields come out as deviceSn, deviceId,
        // shopId, deviceNote.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("deviceSn", scannedDeviceSn);
        params.put("deviceId", deviceId);
        // Example: with a selected shop whose id is A and shopId B, A is sent. With no selected
        // shop, B is sent.
        params.put("shopId", selectedShop != null ? selectedShop.getShopId() : shopId);
        params.put("deviceNote", note);

        // setValue only works on the main thread, so addDevice must be called from it. The
        // callbacks use postValue because they run on the network thread.
        loading.setValue(true);
        mRepository.addDevice(params, new LoadDataCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> data) {
                loading.postValue(false);
                rescode.postValue(data);
            }

            @Override
            public void onFailure(String msg) {
                loading.postValue(false);
                // The failure text is wrapped in an Event so that observers show it only once.
                promptEvent.postValue(new Event<>(msg));
            }
        });


    }
    public void setSelectedShop(Shop shop) {
        selectedShop = shop;
    }
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }
    public LiveData<ResponseBean> getRescode(){
        return  rescode;
    }
    public LiveData<Event<Object>> getNavUpEvent() {
        return navUpEvent;
    }
}
