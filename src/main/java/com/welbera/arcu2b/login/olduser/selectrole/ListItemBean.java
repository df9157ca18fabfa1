/*
 * Holds one row of the old-user role list. It has a selection flag, two display strings, staffId
 * and back2, all plain get/set properties with no checks. Until set, each field is false or null.
 */
package com.welbera.arcu2b.login.olduser.selectrole;

/**
 * 老用户角色列表的一行
 */
public class ListItemBean {
    /**
     * The bean does nothing to keep only one row selected; whoever holds the list must clear the
     * other rows.
     */
    private boolean selected;
    private String itemName;
    private String shopName;
    private String staffId;
    private String back2;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getBack2() {
        return back2;
    }

    public void setBack2(String back2) {
        this.back2 = back2;
    }
}
