/*
 * Exposes the merchant, shop and staff names as LiveData views of the repository's current user,
 * together with a mutable TransInfo holder. Other code fills the holder through setTransInfo and
 * the result fragment observes it.
 */
package com.welbera.arcu2b.pay.result;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.pay.TransInfo;

/** 支付结果页 ViewModel */
public class PayResultViewModel extends ViewModel {
    private final UserRepository userRepository;
    /** 商户名称（中文） */
    public final LiveData<String> merchantName;
    /** 门店名称 */
    public final LiveData<String> shopName;
    /** 员工名称 */
    public final LiveData<String> staffName;

    private final MutableLiveData<TransInfo> transInfo;

    public PayResultViewModel() {
        userRepository = UserRepository.getInstance();
        // Each Transformations.map subscribes to the user LiveData separately and recomputes its
        // string on every user change, but only while it has an active observer.
        merchantName = Transformations.map(
                userRepository.getUser(), LocalUser::getMchntCnAbbr);
        shopName = Transformations.map(userRepository.getUser(), LocalUser::getShopName);
        staffName = Transformations.map(userRepository.getUser(), LocalUser::getStaffName);

        transInfo = new MutableLiveData<>();
    }

    public LiveData<TransInfo> getTransInfo() {
        return transInfo;
    }

    public void setTransInfo(TransInfo data) {
        // setValue must run on the main thread, and observers get the new TransInfo on their next
        // active dispatch.
        transInfo.setValue(data);
    }
}
