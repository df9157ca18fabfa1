/*
 * Drives the screen that shows a payment QR code for a given amount: it gets a location fix or
 * reuses a cached, unexpired one, signs and sends a QR code request, and verifies the signed
 * reply. After a verified reply it shows the code, starts a countdown from 60 to 0 and starts a
 * background thread that polls the transaction status every five seconds. Results reach the UI
 * only through LiveData, with one-shot Event wrappers for prompts, navigation to the result and
 * unexpected statuses. cachedLatLng is read by both the request and the polling thread, so it must
 * be set before applyForQRCode runs. Starting a countdown or a poll interrupts the running one.
 */
package com.welbera.arcu2b.pay.barcode.showing;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.Event;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.LocationManager;
import com.welbera.arcu2b.common.data.LatLng;
import com.welbera.arcu2b.common.data.ResponseBean2;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.pay.PaymentRepository;
import com.welbera.arcu2b.pay.TransHelper;
import com.welbera.arcu2b.pay.TransInfo;
import com.welbera.arcu2b.util.AmountUtils;
import com.welbera.arcu2b.util.LogUtils;
import com.welbera.arcu2b.util.ResourceUtils;
import com.welbera.arcu2b.util.encrypt.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BarcodeShowingViewModel extends ViewModel {
    private static final String TAG = "BarcodeShowingViewModel";

    /**
     * applyForQRCode and the poll thread read this repository's current user, so a user must
     * already be loaded.
     */
    private final UserRepository userRepository = UserRepository.getInstance();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> promptEvent = new MutableLiveData<>();
    private final MutableLiveData<String> qrCodeUrl = new MutableLiveData<>();
    private final MutableLiveData<Integer> countdown = new MutableLiveData<>();
    /**
     * Follows the repository's user LiveData through Transformations.map, so the shop name updates
     * whenever the user changes.
     */
    public final LiveData<String> merchantName = Transformations.map(userRepository.getUser(), LocalUser::getShopName);
    private final MutableLiveData<Boolean> transactionLoading = new MutableLiveData<>();
    /**
     * Carries transStatus and transStatusDesc for a status code that the poll loop has no case
     * for.
     */
    private final MutableLiveData<Event<Map<String, String>>> unexpectedTransStatusEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<TransInfo>> navToResultEvent = new MutableLiveData<>();
    private final PaymentRepository mRepository = new PaymentRepository();
    /**
     * Set by a successful location fix and read by both requests; reused while isExpired reports
     * false.
     */
    private LatLng cachedLatLng;
    /**
     * Each of these two fields holds the latest worker thread, or null after a stop.
     */
    private Thread countdownThread;
    private Thread queryThread;

    public void locateAndApply(String amount, String mchntRemark) {
        // 缓存的有效坐标，跳过定位
        if (cachedLatLng != null && !cachedLatLng.isExpired()) {
            // Sets loading on both paths, so progress shows during the location wait as well as
            // during the request.
            loading.setValue(true);
            applyForQRCode(amount, mchntRemark);
            return;
        }

        // 没有可用坐标，开始定位
        try {
            loading.setValue(true);
            LocationManager.getInstance().startLocation(new LocationManager.LocationListener() {
                @Override
                public void onSuccess(LatLng latLng) {
                    // Stores the fix first, because applyForQRCode reads cachedLatLng to build the
                    // request.
                    cachedLatLng = latLng;
                    applyForQRCode(amount, mchntRemark);
                }

                @Override
                public void onFailure() {
                    // Uses setValue, which LiveData allows only on the main thread, while the
                    // prompt uses postValue, which any thread may call.
                    loading.setValue(false);
                    promptEvent.postValue(new Event<>("定位失败"));
                }
            });
        } catch (Exception e) {
            // Handles only exceptions thrown while starting location, not those raised later in
            // the callbacks, and clears loading.
            e.printStackTrace();
            loading.setValue(false);
            promptEvent.postValue(new Event<>("定位异常"));
        }
    }

    private void applyForQRCode(String amount, String mchntRemark) {
        // The converted amount is sent as both transAmount and actualAmount, with
        // bankActivityAmount set to "0" and timeOut set to "60".
        String fenAmount = AmountUtils.yuan2Fen(amount);
        LocalUser user = userRepository.getUser().getValue();
        final QRCodeReq req = new QRCodeReq(user.getMchntCd(), user.getStaffId(),
                user.getDeviceId(), String.valueOf(cachedLatLng.getLongitude()),
                String.valueOf(cachedLatLng.getLatitude()), fenAmount, fenAmount,
                "0", "60", TransHelper.getTraceNo(), mchntRemark);

        // The signature covers only mchntCd, deviceId and the converted amount joined with no
        // separators; the other request fields are not part of it.
        String sourceData = user.getMchntCd() + user.getDeviceId() + fenAmount;
        LogUtils.LOGD(TAG, "request sourceData hex: " + Util.byteToHex(sourceData.getBytes()));
        String sign;
        try {
            // A signing failure returns before any network call, after clearing loading.
            sign = TransHelper.sm2Sign(sourceData);
        } catch (Exception e) {
            e.printStackTrace();
            loading.setValue(false);
            promptEvent.postValue(new Event<>(ResourceUtils.getString(R.string.sign_failed)));
            return;
        }
        mRepository.applyForQRCode(req, sign, new LoadDataCallback<ResponseBean2<QRCodeResp>>() {

            @Override
            public void onSuccess(ResponseBean2<QRCodeResp> response) {
                // postValue can be called from any thread; loading is cleared before the checks so
                // that every branch below leaves it off.
                loading.postValue(false);
                if (response.isSuccess()) {
                    QRCodeResp resp = response.getTransInfo();
                    // An empty URL is treated like a missing body, since there would be no code to
                    // show.
                    if (resp == null || TextUtils.isEmpty(resp.getQrcodeUrl())) {
                        LogUtils.LOGE(TAG, "数据异常");
                        promptEvent.postValue(new Event<>("数据异常"));
                        return;
                    }

                    // The reply signature covers qrcodeUrl and traceNo joined; a mismatch drops
                    // the reply without showing the code or starting the workers.
                    String sourceData = resp.getQrcodeUrl() + resp.getTraceNo();
                    LogUtils.LOGD(TAG, "response sourceData hex: " + Util.byteToHex(sourceData.getBytes()));
                    // 验签
                    if (!TransHelper.sm2Verify(sourceData, response.getSign())) {
                        promptEvent.postValue(new Event<>(ResourceUtils.getString(R.string.signature_verification_failed)));
                        return;
                    }

                    // Reached only after verification passes, so a failed or rejected request does
                    // not advance the trace number.
                    TransHelper.increaseTraceNo();

                    qrCodeUrl.postValue(resp.getQrcodeUrl());
                    //开启倒计时和交易状态轮询
                    startCountdown();
                    transactionPoll(resp.getOutTradeNo());
                } else {
                    promptEvent.postValue(new Event<>(response.getRespMsg()));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                loading.postValue(false);
                promptEvent.postValue(new Event<>(errorMessage));
            }
        });
    }

    private void startCountdown() {
        // Interrupts any earlier countdown before starting a new one.
        if (countdownThread != null) {
            countdownThread.interrupt();
            countdownThread = null;
        }

        // Posts 60, 59, down to 0, one value per second, 61 values in all; an interrupt during
        // sleep ends it early through InterruptedException.
        countdownThread = new Thread(() -> {
            try {
                int count = 60;
                while (!Thread.currentThread().isInterrupted()) {
                    // count becomes negative only after 0 has been posted, so the last value shown
                    // is 0.
                    if (count < 0) break;
                    countdown.postValue(count);
                    count--;
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
        countdownThread.start();
    }

    public void stopCountdown() {
        // Interrupting ends the worker's sleep at once, so it stops without waiting out the
        // current second.
        if (countdownThread != null) {
            countdownThread.interrupt();
            countdownThread = null;
        }
    }

    private void transactionPoll(String outTradeNo) {
        //如果该线程正在运行，先关闭线程
        if (queryThread != null) {
            queryThread.interrupt();
            queryThread = null;
        }

        queryThread = new Thread(() -> {
            try {
                LocalUser user = userRepository.getUser().getValue();
                // The request and its signature are built once per polling session and reused for
                // every query, since they depend only on the user, outTradeNo and the cached
                // location.
                final QueryReq req = new QueryReq(user.getMchntCd(),
                        user.getStaffId(), user.getDeviceId(), outTradeNo,
                        String.valueOf(cachedLatLng.getLongitude()),
                        String.valueOf(cachedLatLng.getLatitude()));
                // Signed text is mchntCd, deviceId and outTradeNo joined with no separators.
                String sourceData = user.getMchntCd() + user.getDeviceId() + outTradeNo;
                LogUtils.LOGD(TAG, "request sourceData hex: " + Util.byteToHex(sourceData.getBytes()));
                String sign;
                try {
                    sign = TransHelper.sm2Sign(sourceData);
                } catch (Exception e) {
                    e.printStackTrace();
                    promptEvent.postValue(new Event<>(ResourceUtils.getString(R.string.sign_failed)));
                    return;
                }
                // Sleeps before each query, so the first status check comes about five seconds
                // after the code is shown; an interrupt during sleep leaves through the outer
                // catch.
                while (!Thread.currentThread().isInterrupted()) {
                    //用于控制轮训交易的间隔时间
                    Thread.sleep(5000);
                    try {
                        // Blocking call on this worker thread; an IOException is logged and the
                        // loop tries again after the next sleep.
                        ResponseBean2<TransInfo> body = mRepository.transactionQuery(req, sign);
                        //轮询已被停止，不再处理查询结果
                        if (Thread.currentThread().isInterrupted()) {
                            break;
                        }
                        if (body.isSuccess()) {
                            TransInfo info = body.getTransInfo();
                            // A missing status or a failed signature check is skipped without a
                            // prompt and retried on the next pass.
                            if (info == null || info.getTransStatus() == null) {
                                continue;
                            }

                            // The reply signature covers outTradeNo and traceNo from the response
                            // body.
                            String sourceData2 = info.getOutTradeNo() + info.getTraceNo();
                            LogUtils.LOGD(TAG, "response sourceData hex: " + Util.byteToHex(sourceData2.getBytes()));
                            if (!TransHelper.sm2Verify(sourceData2, body.getSign())) {
                                continue;
                            }

                            // "02", "03", "05" and "07" end polling with a navigation event. "01"
                            // keeps polling with the transaction spinner on, and "00" and "08"
                            // keep polling with no change. Any other code ends polling with an
                            // unexpected-status event. return ends the thread; break leaves only
                            // the switch, so the loop goes on.
                            switch (info.getTransStatus()) {
                                case "02":
                                case "03":
                                case "05":
                                case "07":
                                    // Clears the spinner that an earlier "01" reply may have
                                    // turned on before handing the result to the UI.
                                    transactionLoading.postValue(false);
                                    navToResultEvent.postValue(new Event<>(info));
                                    return;
                                case "01":
                                    transactionLoading.postValue(true);
                                    break;
                                case "00":
                                case "08":
                                    break;
                                default:
                                    transactionLoading.postValue(false);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("transStatus", info.getTransStatus());
                                    map.put("transStatusDesc", info.getTransStatusDesc());
                                    unexpectedTransStatusEvent.postValue(new Event<>(map));
                                    return;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
        queryThread.start();
    }

    public void stopTransactionPoll() {
        // An interrupt does not abort a query already in flight; the isInterrupted check after the
        // query discards its result instead.
        if (queryThread != null) {
            queryThread.interrupt();
            queryThread = null;
        }
    }

    /**
     * These getters return read-only LiveData, so only this class writes the values.
     */
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }

    public LiveData<String> getQrCodeUrl() {
        return qrCodeUrl;
    }

    public LiveData<Integer> getCountdown() {
        return countdown;
    }

    public LiveData<Boolean> getTransactionLoading() {
        return transactionLoading;
    }

    public LiveData<Event<Map<String, String>>> getUnexpectedTransStatusEvent() {
        return unexpectedTransStatusEvent;
    }

    public LiveData<Event<TransInfo>> getNavToResultEvent() {
        return navToResultEvent;
    }
}
