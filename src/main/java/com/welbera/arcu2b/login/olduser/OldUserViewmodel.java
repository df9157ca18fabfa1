/*
 * Runs the old-user lookup and exposes its state as LiveData for the fragment. commaitInformation
 * builds the request map, raises refreshing and calls OldUserResponse. The callback arrives on a
 * background thread, which is why it uses postValue. It lowers refreshing and then either
 * publishes the found records or posts a prompt event. It is a plain object, so each owner gets
 * fresh LiveData that holds no earlier values.
 */
package com.welbera.arcu2b.login.olduser;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.login.olduser.selectrole.SelectRoleFragment;
import com.welbera.arcu2b.login.olduser.setingpassword.ResponseFiretBen;
import com.welbera.arcu2b.login.olduser.setingpassword.ResponseItemBen;

import java.util.HashMap;
import java.util.Map;

public class OldUserViewmodel {
    private OldUserResponse oldUserResponse = new OldUserResponse();
    private final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> promptEvent = new MutableLiveData<>();
    private final MutableLiveData<ResponseItemBen[]> responseItemBen = new MutableLiveData<>();

    /**
     * value is sent as licNo and query as userName; refreshing goes true before the call and false
     * on every outcome.
     */
    public void commaitInformation(String value,String query){
        Map map = new HashMap();
        map.put("licNo", value);
        map.put("userName",query);
        refreshing.postValue(true);
        oldUserResponse.getUserstaffid(map, new LoadDataCallback<ResponseFiretBen<ResponseItemBen>>() {
            @Override
            public void onSuccess(@NonNull ResponseFiretBen<ResponseItemBen> data) {
                if (data.isSuccess()) {
                    // Stored in the static before posting, so SelectRoleFragment can already read
                    // the records when the observer navigates there.
                    SelectRoleFragment.responseItemBens=data.getData();
                    responseItemBen.postValue(data.getData());
                    refreshing.postValue(false);
                } else {
                    refreshing.postValue(false);
                    // A server-side rejection shows its respMsg as a one-shot prompt, the same way
                    // a transport failure does.
                    promptEvent.postValue(new Event<>(data.getRespMsg()));
                }
            }
            @Override
            public void onFailure(@NonNull String msg) {
                refreshing.postValue(false);
                promptEvent.postValue(new Event<>(msg));
            }
        });

    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public LiveData<ResponseItemBen[]> getresponseItemBens() { return responseItemBen; }

    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }
}
