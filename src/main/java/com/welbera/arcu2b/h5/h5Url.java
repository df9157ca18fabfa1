/*
 * Holds base addresses and route fragments for the H5 pages and outside product pages;
 * getH5urlAhrcu joins a fragment onto the configurable base.
 */
package com.welbera.arcu2b.h5;

public class h5Url {
    /**
     * System.getProperty returns the second argument unless the named property is set, so the
     * property can replace the base address at run time.
     */
    public static final String H5URL_AHRCU = System.getProperty("arcu2b.h5", "https://epay.bank.example:1443/appWeb/#");

    public static final String H5URL_MERCHANT_MB = System.getProperty("arcu2b.h5.mb", "https://elife.bank.example:3443/merchantMb/00010000/#/pages/01/P000101");

    public static final String SHOP = "/shop";
    public static final String TRANSACTION = "/transaction";
    public static final String INDEX = "/index";
    public static final String ANALYSIS = "/analysis";
    public static final String RISKRECORDS = "/riskRecords";//风险承诺
    public static final String AGREEMENT = "/agreement";//协议

    /**
     * Unlike the other fragments it has no leading slash, so a caller must supply the separator.
     */
    public static final String TRANS_DETAIL = "transDetail";

    public static final String XYK = "https://eweb.bank.example/ebank/cpjs/djxyk/xyk/index.html";
    public static final String SJYX = "https://www.bank.example/portal/cpzx/dzyxcp/sjyx/index.shtml";
    public static final String JNXED = "https://www.bank.example/portal/cpzx/tscp/jnxed/index.shtml";
    public static final String JNQED = "https://www.bank.example/portal/cpzx/tscp/jnqed/index.shtml";
    public static final String JNSED = "https://www.bank.example/portal/cpzx/tscp/jnsed/index.shtml";
    public static final String KEY = "Weburl";//KEY值

    /**
     * Plain concatenation; with the default base ending in "/#", passing SHOP gives a hash route
     * ending in "#/shop".
     */
    public static String getH5urlAhrcu(String param) {
        return H5URL_AHRCU + param;
    }
}
