/*
 * Types an amount key by key into an EditText that has DecimalDigitsInputFilter(8, 2), then checks
 * which keystrokes were dropped, both when appending and when inserting at the front.
 */
package com.welbera.arcu2b.common.text;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import com.welbera.arcu2b.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The amount fields of the pay screens: at most 8 integer digits and 2 decimals. */
public class DecimalDigitsInputFilterTest extends AppTest {

    @Test
    public void amountFieldRefusesATenthOfAFenAndAHundredMillionYuan() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(8, 2)});

        // From "123456789.9012" the ninth integer digit 9 is refused and the dot is kept. After 9
        // and 0, the decimals 1 and 2 are refused, which leaves 12345678.90.
        for (char key : "123456789.9012".toCharArray()) amount.append(String.valueOf(key));
        assertEquals("12345678.90", amount.getText().toString());

        // Inserting at the front is filtered too. A ninth integer digit is refused, but once one
        // digit is deleted, the same insert fits.
        amount.getText().insert(0, "5");
        assertEquals("12345678.90", amount.getText().toString());
        amount.getText().delete(0, 1);
        amount.getText().insert(0, "5");
        assertEquals("52345678.90", amount.getText().toString());
    }
}
