package com.welbera.arcu2b.common.text;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps a decimal input within digitsBeforeDot integer digits and digitsAfterDot decimals, e.g.
 * (8, 2) accepts "12345678.90" and rejects a ninth integer digit or a third decimal.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalDigitsInputFilter(int digitsBeforeDot, int digitsAfterDot) {
        pattern = Pattern.compile("\\d{0," + digitsBeforeDot + "}(\\.\\d{0," + digitsAfterDot + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        return pattern.matcher(result).matches() ? null : "";
    }
}
