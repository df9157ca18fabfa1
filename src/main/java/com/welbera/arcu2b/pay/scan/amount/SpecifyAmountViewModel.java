/*
 * Runs a payment where the merchant scans a customer's pay code for an amount entered earlier.
 * cache stores the amount and note, and locateAndPay makes sure there is a fresh location fix. pay
 * then builds an SM2-signed request, verifies the signed response and routes on its status. A
 * pending status hands off to a background thread that queries every five seconds until it gets a
 * final status or is interrupted. Results reach the screen only through the loading flag and three
 * event LiveData.
 */
package com.welbera.arcu2b.pay.scan.amount;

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
import com.welbera.arcu2b.pay.barcode.showing.QueryReq;
import com.welbera.arcu2b.util.AmountUtils;
import com.welbera.arcu2b.util.LogUtils;
import com.welbera.arcu2b.util.ResourceUtils;
import com.welbera.arcu2b.util.encrypt.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SpecifyAmountViewModel extends ViewModel {
    private static final String TAG = "SpecifyAmountViewModel";

    private final UserRepository userRepository = UserRepository.getInstance();

    /**
     * Last location fix, reused by pay and by every poll query as long as isExpired returns false,
     * so a repeat payment skips relocating.
     */
    private LatLng cachedLatLng;

    /**
     * Updates whenever the repository's user LiveData emits a new user.
     */
    public final LiveData<String> staffName = Transformations.map(userRepository.getUser(), LocalUser::getStaffName);

    private final PaymentRepository mRepository;
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Text for every failure along the flow: location, signing, verification, server message or
     * network callback error.
     */
    private final MutableLiveData<Event<String>> promptEvent = new MutableLiveData<>();
    /**
     * Carries the raw status code and description when a status matches none of the handled cases.
     */
    private final MutableLiveData<Event<Map<String, String>>> unexpectedTransStatusEvent = new MutableLiveData<>();
    /**
     * Fires with the final TransInfo, either from the first response or from polling.
     */
    private final MutableLiveData<Event<TransInfo>> navToResultEvent = new MutableLiveData<>();

    /**
     * Amount in yuan as typed. It is converted to fen only when the request is built, and stays
     * null until cache is called.
     */
    private String amount;
    private String note;
    /**
     * Only the latest poll thread is kept; both transactionPoll and stopTransactionPoll interrupt
     * it before clearing this field.
     */
    private Thread queryThread;

    public SpecifyAmountViewModel() {
        mRepository = new PaymentRepository();
    }

    /**
     * Must run before locateAndPay, because pay reads these fields later, possibly from a location
     * callback.
     */
    public void cache(String amount, String note) {
        this.amount = amount;
        this.note = note;
    }

    public void locateAndPay(final String payCode) {
        // A cached fix that has not expired skips the location request entirely.
        if (cachedLatLng != null && !cachedLatLng.isExpired()) {
            loading.setValue(true);
            pay(payCode);
            return;
        }

        try {
            // Loading is raised before the async request, and both failure paths below lower it
            // again.
            loading.setValue(true);
            LocationManager.getInstance().startLocation(new LocationManager.LocationListener() {
                @Override
                public void onSuccess(LatLng latLng) {
                    cachedLatLng = latLng;
                    pay(payCode);
                }

                @Override
                public void onFailure() {
                    loading.setValue(false);
                    promptEvent.postValue(new Event<>("定位失败"));
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown synchronously by startLocation; failures reported
            // later come through onFailure.
            e.printStackTrace();
            loading.setValue(false);
            promptEvent.postValue(new Event<>("定位异常"));
        }
    }

    private void pay(final String payCode) {
        // Without an amount nothing is sent; only the spinner is cleared and no prompt is shown.
        if (amount == null) {
            LogUtils.LOGE(TAG, "amount 为 null");
            loading.setValue(false);
            return;
        }

        // The fen string fills both amount fields of the request and is part of the signed data.
        String amt = AmountUtils.yuan2Fen(amount);
        LocalUser user = userRepository.getUser().getValue();

        // The trace number is read here but advanced only after a verified success response, so a
        // rejected or failed call reuses the same number.
        final PayReq payReq = new PayReq(
                user.getMchntCd(),
                user.getStaffId(),
                user.getDeviceId(),
                payCode,
                amt,
                amt,
                TransHelper.getTraceNo(),
                String.valueOf(cachedLatLng.getLongitude()),
                String.valueOf(cachedLatLng.getLatitude()),
                note
        );

        // Signed data is merchant code, device id, pay code and fen amount, concatenated in that
        // order with no separators; changing the order or any field changes the signature.
        String sourceDataStr = user.getMchntCd() + user.getDeviceId() + payCode + amt;
        LogUtils.LOGD(TAG, "request sourceData hex: " + Util.byteToHex(sourceDataStr.getBytes()));
        String sign;
        try {
            // If signing fails, nothing is sent.
            sign = TransHelper.sm2Sign(sourceDataStr);
        } catch (Exception e) {
            e.printStackTrace();
            loading.setValue(false);
            promptEvent.postValue(new Event<>(ResourceUtils.getString(R.string.sign_failed)));
            return;
        }

        // The callbacks use postValue, so they work whether the repository calls back on the main
        // thread or on a worker thread.
        mRepository.payThroughPullMode(payReq, sign, new LoadDataCallback<ResponseBean2<TransInfo>>() {
            @Override
            public void onSuccess(ResponseBean2<TransInfo> data) {
                if (data.isSuccess()) {
                    // 根据业务交易结果类型分别处理
                    final TransInfo transInfo = data.getTransInfo();
                    // A success flag without a status cannot be routed, so it is reported as a
                    // data error.
                    if (transInfo == null || transInfo.getTransStatus() == null) {
                        LogUtils.LOGE(TAG, "数据异常");
                        loading.postValue(false);
                        promptEvent.postValue(new Event<>("数据异常"));
                        return;
                    }

                    // 响应消息验签
                    String sourceDataStr = transInfo.getOutTradeNo() + transInfo.getTraceNo() +
                            transInfo.getTransAmount();
                    LogUtils.LOGD(TAG, "response sourceData hex: " + Util.byteToHex(sourceDataStr.getBytes()));
                    // Checks the response's trade number, trace number and amount against its sign
                    // field; a mismatch stops before the trace number advances or any status is
                    // trusted.
                    if (!TransHelper.sm2Verify(sourceDataStr, data.getSign())) {
                        loading.postValue(false);
                        promptEvent.postValue(new Event<>(ResourceUtils.getString(R.string.signature_verification_failed)));
                        return;
                    }

                    // Each verified response advances the trace number once.
                    TransHelper.increaseTraceNo();
                    switch (transInfo.getTransStatus()) {
                        case "01": // 待支付
                            // Loading stays raised here; the poll thread lowers it when it reaches
                            // a final or unmatched status.
                            transactionPoll(transInfo.getOutTradeNo());
                            break;
                        case "02": //支付成功
                        case "03": //交易失败
                        case "04": //交易关闭
                        case "05": //已退款
                        case "07": //已接收
                            loading.postValue(false);
                            navToResultEvent.postValue(new Event<>(transInfo));
                            break;
                        // Any other code, including an empty one, goes to the unexpected-status
                        // event together with the server's description.
                        default:
                            loading.postValue(false);
                            Map<String, String> fields = new HashMap<>();
                            fields.put("transStatus", transInfo.getTransStatus());
                            fields.put("transStatusDesc", transInfo.getTransStatusDesc());
                            unexpectedTransStatusEvent.postValue(new Event<>(fields));
                            break;
                    }
                } else {
                    // The server reported failure, and its message is shown as is.
                    loading.postValue(false);
                    promptEvent.postValue(new Event<>(data.getRespMsg()));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                loading.postValue(false);
                promptEvent.postValue(new Event<>(errorMessage));
            }
        });
    }

    private void transactionPoll(String outTradeNo) {
        // Replaces any running poll so the older thread stops reporting into the same LiveData.
        if (queryThread != null) {
            queryThread.interrupt();
            queryThread = null;
        }

        queryThread = new Thread(() -> {
            try {
                // User and location are captured once, so every query in this poll sends the same
                // request and signature.
                LocalUser user = userRepository.getUser().getValue();
                final QueryReq queryReq = new QueryReq(
                        user.getMchntCd(),
                        user.getStaffId(),
                        user.getDeviceId(),
                        outTradeNo,
                        String.valueOf(cachedLatLng.getLongitude()),
                        String.valueOf(cachedLatLng.getLatitude())
                );

                // The query signature covers merchant code, device id and trade number; it is
                // computed once because none of these change between queries.
                String sourceDataStr = user.getMchntCd() + user.getDeviceId() + outTradeNo;
                LogUtils.LOGD(TAG, "request sourceData hex: " + Util.byteToHex(sourceDataStr.getBytes()));
                String sign;
                try {
                    sign = TransHelper.sm2Sign(sourceDataStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A signing failure ends the thread and clears the spinner through postValue,
                    // since this runs off the main thread.
                    loading.postValue(false);
                    promptEvent.postValue(new Event<>(ResourceUtils.getString(R.string.sign_failed)));
                    return;
                }

                // An interrupt that arrives during sleep throws instead of being seen here; it is
                // caught below and ends the thread.
                while (!Thread.currentThread().isInterrupted()) {
                    // The first query goes out five seconds after the pending response, then every
                    // five seconds plus request time.
                    Thread.sleep(5 * 1000);
                    try {
                        ResponseBean2<TransInfo> bean2 = mRepository.transactionQuery(queryReq, sign);
                        // Checked again after the blocking query, so a result that arrives after
                        // stopTransactionPoll is dropped rather than posted.
                        if (Thread.currentThread().isInterrupted()) break; // 中断

                        // A response with a failure flag is ignored, and the loop polls again.
                        if (bean2.isSuccess()) {
                            final TransInfo tradeInfo = bean2.getTransInfo();
                            if (tradeInfo == null || tradeInfo.getTransStatus() == null) {
                                continue; // 数据异常
                            }

                            // Status 04 has no case here, unlike in the first response, so it
                            // reaches the default branch.
                            switch (tradeInfo.getTransStatus()) {
                                case "01": // 未支付
                                case "08": // 处理中
                                    // continue applies to the enclosing while loop, so another
                                    // sleep and query follow.
                                    continue; // 继续轮询
                                case "02": //支付成功
                                case "03": //交易失败
                                case "05": //已退款
                                case "07": //已接收
                                    loading.postValue(false);
                                    navToResultEvent.postValue(new Event<>(tradeInfo));
                                    return;
                                default:
                                    loading.postValue(false);
                                    Map<String, String> fields = new HashMap<>();
                                    fields.put("transStatus", tradeInfo.getTransStatus());
                                    fields.put("transStatusDesc", tradeInfo.getTransStatusDesc());
                                    unexpectedTransStatusEvent.postValue(new Event<>(fields));
                                    return;
                            }
                        }
                    } catch (IOException e) {
                        // Network errors are only logged; the loop retries after the next sleep
                        // and the spinner stays up.
                        e.printStackTrace();
                    }
                }
            } catch (InterruptedException e) {
                // Reached when the thread is interrupted while sleeping, which is how a waiting
                // poll normally ends.
                e.printStackTrace();
            }
        });
        queryThread.start();
    }

    /**
     * Without this call, the thread keeps querying every five seconds until it gets a final
     * status.
     */
    public void stopTransactionPoll() {
        if (queryThread != null) {
            queryThread.interrupt();
            queryThread = null;
        }
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getPromptEvent() {
        return promptEvent;
    }

    public LiveData<Event<Map<String, String>>> getUnexpectedTransStatusEvent() {
        return unexpectedTransStatusEvent;
    }

    public LiveData<Event<TransInfo>> getNavToResultEvent() {
        return navToResultEvent;
    }
}
