/*
 * Request body for the device-list query, serialised by Gson from its private fields. It carries a
 * page number, a page size and the filter values in params.
 */
package com.welbera.arcu2b.device.list;

public class DevicesReq {

    private int pageNo;
    private int pageSize;
    private Params params;

    public DevicesReq(int pageNo, int pageSize, Params params) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.params = params;
    }


    /**
     * With Gson's default settings, null fields are left out of the JSON, so an unset filter is
     * simply absent from the request.
     */
    public static class Params {

        private String anyThing;
        private String deviceType;
        private String deviceStatus;
        private String shopId;

        public String getAnyThing() {
            return anyThing;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getDeviceStatus() {
            return deviceStatus;
        }

        public String getShopId() {
            return shopId;
        }

        public Params(String anyThing, String deviceType, String deviceStatus, String shopId) {
            this.anyThing = anyThing;
            this.deviceType = deviceType;
            this.deviceStatus = deviceStatus;
            this.shopId = shopId;
        }
    }
}
