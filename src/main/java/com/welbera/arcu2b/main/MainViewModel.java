/*
 * Thin view model that answers login state by delegating to the UserRepository instance it fetches
 * once at construction.
 */
package com.welbera.arcu2b.main;

import androidx.lifecycle.ViewModel;

import com.welbera.arcu2b.common.data.source.UserRepository;

public class MainViewModel extends ViewModel {
    private final UserRepository userRepository;

    public MainViewModel() {
        userRepository = UserRepository.getInstance();
    }

    public boolean checkLogin() {
        return userRepository.checkLogin();
    }
}
