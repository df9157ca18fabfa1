/*
 * SM2 signing is checked both ways against the live server. The test signs the request fields with
 * TransHelper.sm2Sign and sends them through PaymentRepository. It then checks the server's
 * signature on its reply with sm2Verify, and checks that altered text or an altered signature
 * fails. applyForQRCode turns the repository's callback into a blocking call.
 */
package com.welbera.arcu2b.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.ResponseBean2;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.pay.barcode.showing.QRCodeReq;
import com.welbera.arcu2b.pay.barcode.showing.QRCodeResp;

import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** SM2 both ways: the server checks what the app signs, the app checks what the server signs. */
public class TransHelperTest extends AppTest {

    @Test
    public void serverAcceptsOnlyTheAppsSignatureOverItsFieldsAndTheAppOnlyTheServersUntouched() throws Exception {
        LocalUser user = StandIns.signIn("cashier01", "Pass@1234");
        // The signed text joins the merchant code, device id and "1000" with no separators, and
        // the server must rebuild the same string to verify it.
        String signed = user.getMchntCd() + user.getDeviceId() + "1000";
        QRCodeReq req = new QRCodeReq(user.getMchntCd(), user.getStaffId(), user.getDeviceId(),
                "117.2272", "31.8206", "1000", "1000", "0", "60", TransHelper.getTraceNo(), "");

        // Signing the text with an extra "0" produces a signature over different text, so the
        // server has to refuse the otherwise identical request.
        ResponseBean2<QRCodeResp> refused = applyForQRCode(req, TransHelper.sm2Sign(signed + "0"));
        assertEquals("签名验证失败", refused.getRespMsg());

        ResponseBean2<QRCodeResp> answer = applyForQRCode(req, TransHelper.sm2Sign(signed));
        assertTrue(answer.isSuccess());
        // The server signs its QR URL followed directly by its trace number.
        String served = answer.getTransInfo().getQrcodeUrl() + answer.getTransInfo().getTraceNo();
        assertTrue(TransHelper.sm2Verify(served, answer.getSign()));
        assertFalse(TransHelper.sm2Verify(served + "0", answer.getSign()));
        String sign = answer.getSign();
        int last = sign.length() - 1;
        // The last character is changed to '1' if it was '0', and to '0' otherwise, so the
        // tampered signature always differs from the one served.
        String tampered = sign.substring(0, last) + (sign.charAt(last) == '0' ? '1' : '0');
        assertFalse(TransHelper.sm2Verify(served, tampered));
    }

    private static ResponseBean2<QRCodeResp> applyForQRCode(QRCodeReq req, String sign) throws Exception {
        CompletableFuture<ResponseBean2<QRCodeResp>> answer = new CompletableFuture<>();
        // The callback can run on another thread; the future passes its result back to the test
        // thread.
        new PaymentRepository().applyForQRCode(req, sign, new LoadDataCallback<ResponseBean2<QRCodeResp>>() {
            @Override
            public void onSuccess(ResponseBean2<QRCodeResp> data) {
                answer.complete(data);
            }

            @Override
            public void onFailure(String errorMessage) {
                // The failure is wrapped in an IOException, and get() rethrows it inside an
                // ExecutionException.
                answer.completeExceptionally(new IOException(errorMessage));
            }
        });
        // If neither callback runs within 20 seconds, get() throws a TimeoutException and the test
        // fails.
        return answer.get(20, TimeUnit.SECONDS);
    }
}
