/*
 * Holds the device list screen's state and turns its actions into DevicesRepository calls,
 * reporting results through LiveData. Paging rests on three fields: filter, totalSize and
 * currentPageNo. A first-page load resets them and takes totalSize from the reply; loadMore then
 * asks for the next page until currentPageNo pages cover totalSize. The device type, status and
 * shop filters are read from static fields on DevicesFragment at each call. Methods that call
 * setValue must run on the main thread, while repository callbacks arrive on the network thread
 * and therefore use postValue. One-shot results such as prompts and per-row success travel as
 * Event wrappers.
 */
package com.welbera.arcu2b.device.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean;
import com.welbera.arcu2b.main.home.data.ShopItemBen;
import com.welbera.arcu2b.main.home.data.ShopItemSecondBen;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DevicesViewModel extends ViewModel {
    private static final String TAG = "DevicesViewModel";

    /**
     * Each page asks for 20 rows; loadMore compares currentPageNo × 20 with totalSize.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The search text reused by loadMore; loadDevices overwrites it on every first-page load.
     */
    private String filter;
    /**
     * Zero until a first-page reply with data arrives, so until then loadMore reports no more data
     * and requests nothing.
     */
    private int totalSize;
    private final DevicesRepository mRepository;
    private final MutableLiveData<Boolean> loading;
    private final MutableLiveData<Event<String>> promptEvent;
    private final MutableLiveData<List<Device>> devices;
    private final MutableLiveData<Boolean> statusChanging;
    private final MutableLiveData<Event<Integer>> enableSuccessEvent;
    private final MutableLiveData<Event<Integer>> disableSuccessEvent;
    private final MutableLiveData<Event<Integer>> unbindSuccessEvent;
    private final MutableLiveData<ShopItemSecondBen[]> shopItemSecondBen;
    private final MutableLiveData<ShopItemBen.DatasBean> shopItem;

    /**
     * The last page loaded with rows. Each first page sets it to 1; it only moves forward when a
     * later page returns rows.
     */
    private int currentPageNo = 1;
    /** Counts first-page loads; a response to a load from an older count is ignored. */
    private volatile int loadGeneration;
    private final MutableLiveData<Event<List<Device>>> moreDevicesEvent;

    public DevicesViewModel() {
        loading = new MutableLiveData<>();
        promptEvent = new MutableLiveData<>();
        devices = new MutableLiveData<>();
        statusChanging = new MutableLiveData<>();
        enableSuccessEvent = new MutableLiveData<>();
        disableSuccessEvent = new MutableLiveData<>();
        unbindSuccessEvent = new MutableLiveData<>();
        shopItemSecondBen = new MutableLiveData<>();
        shopItem = new MutableLiveData<>();
        moreDevicesEvent = new MutableLiveData<>();
        mRepository = new DevicesRepository();
    }

    /**
     * Starts a fresh first page with new search text; type, status and shop come from
     * DevicesFragment's static fields.
     */
    public void refresh(String filter) {
        this.filter = filter;
        currentPageNo = 1;
        totalSize = 0;
        loadDevices(1, DevicesFragment.deviceType,
                DevicesFragment.deviceStatus,DevicesFragment.shopid, filter);
    }

    /**
     * Like refresh, but without its own copy of the text: loadDevices keeps the text of a first page
     * for later loadMore pages.
     */
    public void refreshWithCachedFilter(String anything) {
        currentPageNo = 1;
        totalSize = 0;
        loadDevices(1, DevicesFragment.deviceType,
                DevicesFragment.deviceStatus,DevicesFragment.shopid, anything);
    }

    /**
     * @return 是否有更多数据
     */
    public boolean loadMore() {
        // Example: with total 45, page 2 gives 40 < 45, so page 3 is requested; once page 3
        // returns rows, 60 ≥ 45 and paging stops.
        if (currentPageNo * PAGE_SIZE >= totalSize) {
            return false;
        }
        // This returns true as soon as the request is sent, not when rows arrive.
        loadDevices(currentPageNo + 1, DevicesFragment.deviceType,
                DevicesFragment.deviceStatus,DevicesFragment.shopid, filter);
        return true;
    }

    public void loadDevices(int pageNo, String deviceType, String deviceStatus,String shopId, String anyThing) {
        final DevicesReq.Params params = new DevicesReq.Params(anyThing, deviceType, deviceStatus,shopId);
        final DevicesReq req = new DevicesReq(pageNo, PAGE_SIZE, params);
        if (pageNo == 1) {
            // A first page starts paging over: loadMore goes on from it, with its search text.
            currentPageNo = 1;
            filter = anyThing;
            loadGeneration++;
        }
        // The generation is captured now, so the callback can tell whether a newer first-page load
        // has started since.
        final int generation = loadGeneration;
        // setValue means this must be called on the main thread.
        loading.setValue(true);
        mRepository.getDevices(req, new LoadDataCallback<ResponseBean<DevicesResp>>() {
            @Override
            public void onSuccess(ResponseBean<DevicesResp> data) {
                // A stale reply is dropped without touching loading; the newer load will clear it.
                if (generation != loadGeneration) {
                    return;
                }
                loading.postValue(false);
                if (data.isSuccess()) {
                    DevicesResp data1 = data.getData();
                    // A first page replaces the whole list. A null data object posts a null list
                    // and leaves totalSize at 0, so loadMore will stop.
                    if (pageNo == 1) {  //首页
                        if (data1 == null) {
                            devices.postValue(null);
                        } else {
                            devices.postValue(data1.getRows());
                            totalSize = data1.getTotal();
                        }
                    } else {    //更多设备
                        // Later pages are handed out as an event to append. currentPageNo advances
                        // only when rows come back, so after an empty page the next loadMore asks
                        // for the same page again.
                        if (data1 != null && data1.getRows() != null && !data1.getRows().isEmpty()) {
                            moreDevicesEvent.postValue(new Event<>(data1.getRows()));
                            currentPageNo++;
                        }
                    }
                } else {
                    // The HTTP call worked but the server's own flag reported failure; its message
                    // is shown as a prompt.
                    promptEvent.postValue(new Event<>(data.getRespMsg()));
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network or parse failure: loading is cleared and the repository's message is
                // shown.
                loading.postValue(false);
                promptEvent.postValue(new Event<>(msg));
            }
        });
    }
    /**
     * Fetches the shop list into shopItemSecondBen. If the server's flag reports failure, only
     * loading is cleared and nothing else is posted.
     */
    public void BingDing () {
        loading.setValue(true);
        mRepository.getBingDing(new LoadDataCallback<ShopItemBen<ShopItemSecondBen>>() {
            @Override
            public void onSuccess(ShopItemBen<ShopItemSecondBen> data) {
                loading.postValue(false);
                if (data.isSuccess()){
                    shopItemSecondBen.postValue(data.getData());
                }

            }

            @Override
            public void onFailure(String msg) {
                loading.postValue(false);
                promptEvent.postValue(new Event<>(msg));
            }
        });

    }

    /**
     * 启用关闭
     */
    public void toggleDevice(Device device, int position) {
        // The keys are placed in the order the request body sends them.
        final Map<String, String> map = new LinkedHashMap<>();
        map.put("deviceId", device.getDeviceId());
        map.put("deviceSn", device.getDeviceSn());
        // The status sent depends on the device's current state: an enabled device sends "1" and a
        // disabled one sends "0".
        if (device.isEnable()) {
            map.put("deviceStatus", "1");
        } else {
            map.put("deviceStatus", "0");
        }
        map.put("deviceType", device.getDeviceType());
        map.put("mchntId", device.getMchntId());
        map.put("shopId", device.getShopId());
        statusChanging.setValue(true);
        mRepository.updateDeviceStatus(map, new LoadDataCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> data) {
                statusChanging.postValue(false);
                if (data.isSuccess()) {
                    // isEnable is read again here. Success for a device that was enabled posts the
                    // disable event, otherwise the enable event; both carry the row position so
                    // the view can update that row.
                    if (device.isEnable()) {
                        disableSuccessEvent.postValue(new Event<>(position));
                    } else {
                        enableSuccessEvent.postValue(new Event<>(position));
                    }
                } else {
                    promptEvent.postValue(new Event<>(data.getRespMsg()));
                }
            }

            @Override
            public void onFailure(String msg) {
                statusChanging.postValue(false);
                promptEvent.postValue(new Event<>(msg));
            }
        });
    }

    /**
     * Uses the same status endpoint as toggleDevice, but sends the caller's deviceStatus string
     * unchanged. Success reports the row position through unbindSuccessEvent.
     */
    public void unbindDevice(String deviceStatus, Device device, int position) {
        final Map<String, String> map = new LinkedHashMap<>();
        map.put("deviceId", device.getDeviceId());
        map.put("deviceSn", device.getDeviceSn());
        map.put("deviceStatus", deviceStatus);
        map.put("deviceType", device.getDeviceType());
        map.put("mchntId", device.getMchntId());
        map.put("shopId", device.getShopId());
        statusChanging.setValue(true);
        mRepository.updateDeviceStatus(map, new LoadDataCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> data) {
                statusChanging.postValue(false);
                if (data.isSuccess()) {
                    unbindSuccessEvent.postValue(new Event<>(position));
                } else {
                    promptEvent.postValue(new Event<>(data.getRespMsg()));
                }
            }

            @Override
            public void onFailure(String msg) {
                statusChanging.postValue(false);
                promptEvent.postValue(new Event<>(msg));
            }
        });
    }

    /**
     * The getters expose each MutableLiveData as read-only LiveData, so only this class posts
     * values.
     */
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }

    public LiveData<List<Device>> getDevices() {
        return devices;
    }

    public LiveData<Boolean> getStatusChanging() {
        return statusChanging;
    }

    public LiveData<Event<Integer>> getEnableSuccessEvent() {
        return enableSuccessEvent;
    }

    public LiveData<Event<Integer>> getDisableSuccessEvent() {
        return disableSuccessEvent;
    }
    public LiveData<Event<Integer>> getUnbindSuccessEvent() {
        return unbindSuccessEvent;
    }

    public LiveData<Event<List<Device>>> getMoreDevicesEvent() {
        return moreDevicesEvent;
    }

    public LiveData<ShopItemSecondBen[]> getshopItemSecondBen() {
        return shopItemSecondBen;
    }

    public LiveData<ShopItemBen.DatasBean> getshopItem() {
        return shopItem;
    }
}
