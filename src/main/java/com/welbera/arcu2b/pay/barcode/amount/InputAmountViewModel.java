/*
 * Exposes the current user's merchant abbreviation, shop name and staff name as three LiveData
 * values. Each value is mapped from the one user LiveData held by the UserRepository singleton.
 */
package com.welbera.arcu2b.pay.barcode.amount;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;

public class InputAmountViewModel extends ViewModel {
    private final UserRepository userRepository;

    public final LiveData<String> merchantName;

    public final LiveData<String> shopName;

    public final LiveData<String> staffName;

    /**
     * Transformations.map only runs the getter while the result is observed. Each field recomputes
     * whenever the repository's user changes.
     */
    public InputAmountViewModel() {
        userRepository = UserRepository.getInstance();

        merchantName = Transformations.map(userRepository.getUser(),
                LocalUser::getMchntCnAbbr);

        shopName = Transformations.map(userRepository.getUser(),
                LocalUser::getShopName);

        staffName = Transformations.map(userRepository.getUser(),
                LocalUser::getStaffName);
    }
}
