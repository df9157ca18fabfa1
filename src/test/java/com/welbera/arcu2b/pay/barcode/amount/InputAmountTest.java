/*
 * Tests the amount field of BarcodeActivity through type(), which clears the field and inserts one
 * character at a time at the cursor, so the field's input rules see each keystroke as typing
 * would. After each input the test checks what text the field kept, which prompt appeared in the
 * latest popup, and which navigation destination confirm reached.
 */
package com.welbera.arcu2b.pay.barcode.amount;

import static com.welbera.arcu2b.pay.barcode.CollectByQrTest.at;
import static com.welbera.arcu2b.pay.barcode.CollectByQrTest.openCollecting;
import static com.welbera.arcu2b.pay.barcode.CollectByQrTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.pay.barcode.BarcodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The amount field of 出示收款码: at most 8 integer digits and 2 decimals, no leading point, no zero. */
public class InputAmountTest extends AppTest {

    @Test
    public void fieldKeepsAPlainAmountAndConfirmPassesItOnInYuanWithTwoDecimals() throws Exception {
        BarcodeActivity barcode = openCollecting(R.id.ll_barcode, BarcodeActivity.class);
        EditText dues = barcode.findViewById(R.id.et_dues);

        // The ninth digit is refused, so 123456789 becomes 12345678.
        assertEquals("12345678", type(dues, "123456789"));
        // The third decimal is dropped, so 12.345 keeps 12.34.
        assertEquals("12.34", type(dues, "12.345"));
        assertEquals("¥12.34", text(barcode, R.id.realAmountValue));
        // A point typed as the first key is refused, leaving the field empty, and the refusal is
        // shown as a prompt.
        assertEquals("", type(dues, "."));
        assertEquals("第一个数字不能为小数点", prompt());

        type(dues, "");
        barcode.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入金额", prompt());
        // "0.00" is not empty, but its value is zero, so confirm refuses it and the screen stays
        // on the amount fragment.
        type(dues, "0.00");
        barcode.findViewById(R.id.btn_confirm).performClick();
        assertEquals("金额不能为零；生码失败，无法交易", prompt());
        assertEquals(R.id.inputAmountFragment, at(barcode));

        type(dues, "7");
        barcode.findViewById(R.id.btn_confirm).performClick();
        assertEquals(R.id.barcodeShowingFragment, at(barcode));
        // A plain "7" reaches the showing fragment as the "amount" argument "7.00".
        assertEquals("7.00", Navigation.findNavController(barcode, R.id.nav_host_fragment)
                .getCurrentBackStackEntry().getArguments().getString("amount"));
    }

    /** Clears the field and types the keys one at a time, as a keyboard does; returns what the field kept. */
    private static String type(EditText field, String keys) {
        field.getText().clear();
        for (char key : keys.toCharArray()) {
            // Inserting at the selection end appends each key where the cursor is, as a keyboard
            // would.
            field.getText().insert(field.getSelectionEnd(), String.valueOf(key));
        }
        return field.getText().toString();
    }

    private static String prompt() {
        // The latest popup is read without a null check, so calling this before any prompt has
        // appeared throws.
        return ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_message)).getText().toString();
    }
}
