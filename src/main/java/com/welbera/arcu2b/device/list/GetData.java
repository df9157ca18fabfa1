/*
 * Supplies the fixed label lists for the device screen's pickers, chosen by one of three type
 * keys. Each call builds a new list, so callers may change it freely.
 */
package com.welbera.arcu2b.device.list;

import java.util.ArrayList;
import java.util.List;

public class GetData {

    public static final String TYPE_ONE = "type_one";
    public static final String TYPE_TWE = "type_twe";
    public static final String TYPE_THREE = "type_three";

    /**
     * An unknown key returns an empty list. A null key throws NullPointerException, as a Java
     * string switch does.
     */
    public List<String> GetData(String type) {
        List<String> data = new ArrayList<String>();
        switch (type) {
            case TYPE_ONE:
                data = loadTypeOne();
                break;
            case TYPE_TWE:
                data = loadTypeTwe();
                break;
            case TYPE_THREE:
                data = loadTypeThree();
                break;

            default:
                break;
        }
        return data;

    }

    /**
     * Nine device-type labels; their order is the position order the pickers use.
     */
    private List<String> loadTypeOne() {
        List<String> data = new ArrayList<String>();
        data.add("所有类型");
        data.add("智能POS");
        data.add("扫码终端");
        data.add("云音响(IOT)");
        data.add("MIS终端");
        data.add("行业MIS终端");
        data.add("虚拟终端");
        data.add("收银终端");
        data.add("其他设备");
        return data;
    }

    /**
     * Three labels for the binding-status filter.
     */
    private List<String> loadTypeTwe() {
        List<String> data = new ArrayList<String>();
        data.add("所有状态");
        data.add("已绑定");
        data.add("未绑定");
        return data;
    }

    private List<String> loadTypeThree() {
        List<String> data = new ArrayList<String>();
        // Produces 50 numbered labels, running from 0 to 49.
        for (int i = 0; i < 50; i++) {
            int index = i + 0;
            data.add("第" + index + "条数据");
        }
        return data;
    }

}
