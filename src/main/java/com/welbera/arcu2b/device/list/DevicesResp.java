/*
 * Gson fills these from the device page reply; the view model uses total to decide whether more
 * pages exist.
 */
package com.welbera.arcu2b.device.list;

import java.util.List;

public class DevicesResp {
    private int total;
    private int pageNum;
    private List<Device> rows;

    public int getTotal() {
        return total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<Device> getRows() {
        return rows;
    }
}
