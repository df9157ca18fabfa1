/*
 * Carries a paged transaction query: page number, page size, a result cap, and a Params filter of
 * shop id, merchant code and status.
 */
package com.welbera.arcu2b.main.home;

public class TranFlwBen {
    private int pageNo;
    private int pageSize;
    private int maxPageSize;

    private Params params;

    public TranFlwBen(int pageNo, int pageSize, int maxPageSize, Params params) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.maxPageSize = maxPageSize;
        this.params = params;
    }

    public static class Params {
        private String shopId;
        private String staffId;
        private String mchntCd;
        private String transStatus;

        /**
         * staffId is not set here and stays null. In HomeViewModel.tranFlw the shop id arrives
         * already turned to empty when missing.
         */
        public Params(String shopId, String mchntCd,  String transStatus) {
            this.shopId = shopId;
            this.mchntCd = mchntCd;
            this.transStatus = transStatus;
        }

        public String getMchntCd() {
            return mchntCd;
        }

        public String getStaffId() {
            return staffId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getTransStatus() {
            return transStatus;
        }
    }

}
