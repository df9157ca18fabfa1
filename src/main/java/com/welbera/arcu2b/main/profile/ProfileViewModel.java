/*
 * Fetches the two certification statuses for the current merchant through ResponseData and
 * publishes each response message as LiveData for the profile screen. The network callbacks run
 * off the main thread, so results go out with postValue. refresh() sets a refreshing flag and
 * clears it once a request callback counts down its latch.
 */
package com.welbera.arcu2b.main.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.configuration.changPassWord.ResponsBean;
import com.welbera.arcu2b.util.LogUtils;

import java.util.concurrent.CountDownLatch;

public class ProfileViewModel extends ViewModel {
    /**
     * A private instance; its loading flag is not exposed by this class.
     */
    private ResponseData responseData;
    private static final String TAG = "HomeViewModel";
    /**
     * Raw types; gettypeShanghu and gettypeWechat return them as LiveData<String>, and only
     * response message strings are posted into them.
     */
    private final MutableLiveData typeShanghu;
    private final MutableLiveData typeWechat;
    /**
     * Snapshot of the repository's user taken when this object is built and never refreshed; both
     * request methods need it to be non-null.
     */
    LocalUser user;
    /**
     * Set only by refresh(); the callbacks count it down when it is present.
     */
    private CountDownLatch latch;
    private final MutableLiveData<Boolean> refreshing;
    public ProfileViewModel() {

        responseData=new ResponseData();
        typeShanghu = new MutableLiveData<>();
        typeWechat = new MutableLiveData<>();
        refreshing = new MutableLiveData<>();
        user = (LocalUser) UserRepository.getInstance().getUser().getValue();

        mText.setValue("This is profile fragment");
    }



    //商户认证方式请求
    public void ResponseTypeShanghu() {

        // Only a response whose isSuccess() is true posts its message; otherwise no value is
        // posted, so the screen keeps its cached label.
        responseData.responseTypeShanghu(user.getMchntCd(), new LoadDataCallback<ResponsBean>() {
            @Override
            public void onSuccess(ResponsBean cardBean) {
                if (latch != null) {
                    latch.countDown();
                }

                boolean success = cardBean.isSuccess();
                if (success) {
                    String responseTypeShanghu = cardBean.getRespMsg();
                    typeShanghu.postValue(responseTypeShanghu);

                }

            }
            @Override
            public void onFailure(String msg) {
               if (latch != null) {
                   latch.countDown();
               }
                LogUtils.LOGE(TAG, "ResponseTypeShanghu"+msg);

            }
        });
    }


    //微信认证方式请求
    public  void ResponseTypeWechat() {
        // Same flow as ResponseTypeShanghu for the second status, except that failures are logged
        // at debug level.
        responseData.responseTypeWechat(user.getMchntCd(), new LoadDataCallback<ResponsBean>() {
            @Override
            public void onSuccess(ResponsBean cardBean) {
                if(latch!=null) {
                    latch.countDown();
                }
                boolean success = cardBean.isSuccess();
                if (success) {
                    String responsWechat = cardBean.getRespMsg();
                    typeWechat.postValue(responsWechat);
                }
            }
            @Override
            public void onFailure(String msg) {
                if (latch != null) {
                    latch.countDown();
                }
                LogUtils.LOGD(TAG,"onFailure: "+msg);
            }
        });
    }
    /**
     * Installs a latch with a count of one; the first success or failure from either request
     * releases the waiting thread, which then posts refreshing as false.
     */
    public void refresh() {
        refreshing.setValue(true);
        final CountDownLatch current = new CountDownLatch(1);
        latch = current;
        new Thread(() -> {
            try {
                current.await();
                // Clears the field only if no later refresh has replaced it, so a newer latch
                // stays in place for its own callbacks.
                if (latch == current) {
                    latch = null;
                }
                refreshing.postValue(false);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }
    public LiveData<String> gettypeShanghu() {return typeShanghu;}
    public LiveData<String> gettypeWechat() {return typeWechat;}

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    private final MutableLiveData<String> mText = new MutableLiveData<>();

}
