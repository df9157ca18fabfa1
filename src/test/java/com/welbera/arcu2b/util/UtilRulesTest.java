package com.welbera.arcu2b.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules the sign-in and pay jobs rest on: password digests and yuan/fen amounts. */
public class UtilRulesTest {

    @Test
    public void passwordDigestIsTheLowercaseHexMd5TheServerStores() {
        assertEquals("22d912d8004b31868870c2c88c047464", SecurityUtils.getMd5("Pass@1234"));
    }

    @Test
    public void amountsGoToTheServerInWholeFenAndComeBackInYuan() {
        // the pay screens send the amount they show ("7.00") and sign the fen text
        assertEquals("700", AmountUtils.yuan2Fen("7.00"));
        assertEquals("1", AmountUtils.yuan2Fen("0.01"));
        assertEquals("10000", AmountUtils.yuan2Fen("100"));
        assertEquals("1234567890", AmountUtils.yuan2Fen("12345678.90"));
        assertEquals("12.50", AmountUtils.fen2Yuan("1250"));
        assertEquals("0.05", AmountUtils.fen2Yuan("5"));
        assertEquals("", AmountUtils.fen2Yuan(null));
    }
}
