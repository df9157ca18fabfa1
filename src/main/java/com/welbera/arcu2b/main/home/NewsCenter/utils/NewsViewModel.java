/*
 * Wraps one MutableLiveData list bound to a single LifecycleOwner. setData publishes from any
 * thread, and getData registers observers that follow that owner's lifecycle.
 */
package com.welbera.arcu2b.main.home.NewsCenter.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.welbera.arcu2b.main.home.NewsCenter.NewsItemListData;

import java.util.List;

public class NewsViewModel{
    private MutableLiveData<List<NewsItemListData>> liveData = new MutableLiveData<>();
    private LifecycleOwner owner;

    public NewsViewModel(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void setData(List<NewsItemListData> data){
        // postValue delivers on the main thread, and if several posts arrive before it runs, only
        // the last is seen.
        liveData.postValue(data);
    }
    public void getData(Observer<List<NewsItemListData>> observer){
        liveData.observe(owner,observer);
    }
}
