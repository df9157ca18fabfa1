package com.welbera.arcu2b.device;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbera.arcu2b.device.shop.Shop;

/**
 * Activity-scoped state shared by the device management screens: the shop picked in
 * ShopSelectFragment, read by AddDeviceFragment. null means no shop is picked.
 */
public class DeviceManageViewModel extends ViewModel {

    private final MutableLiveData<Shop> selectedShop = new MutableLiveData<>();

    public LiveData<Shop> getSelectedShop() {
        return selectedShop;
    }

    /**
     * setValue, so this must be called on the main thread.
     */
    public void setSelectedShop(Shop shop) {
        selectedShop.setValue(shop);
    }
}
