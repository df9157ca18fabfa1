/*
 * Starts a product-parameter fetch through ResponseParmter and exposes the result as LiveData. It
 * uses postValue because onSuccess runs on the network thread. On failure nothing is posted, so
 * observers keep whatever they had.
 */
package com.welbera.arcu2b.configuration.parameter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welbera.arcu2b.common.LoadDataCallback;

public class ParmterViewmodel {

    ResponseParmter responseParmter = new ResponseParmter();

    private final MutableLiveData<ItemBen> itemBens = new MutableLiveData<>();
    public void getparmter(){
        responseParmter.getResponse(new LoadDataCallback<ResponseBen>() {
            @Override
            public void onSuccess(ResponseBen data) {
                itemBens.postValue(data.getData());
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public LiveData<ItemBen> getItembens() {
        return itemBens;
    }
}
