/*
 * Exposes one fixed text to observers as LiveData.
 */
package com.welbera.arcu2b.main.mall;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MallViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public MallViewModel() {
        mText = new MutableLiveData<>();
        // The value is set once in the constructor and never changed, so every observer gets this
        // notice.
        mText.setValue("此功能暂未开发");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
