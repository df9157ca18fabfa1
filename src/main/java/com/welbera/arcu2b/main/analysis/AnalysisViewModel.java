/*
 * Holds a LiveData string set to a fixed message at construction; getText exposes it read-only,
 * and nothing in the class changes it afterwards.
 */
package com.welbera.arcu2b.main.analysis;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AnalysisViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public AnalysisViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is analysis fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
