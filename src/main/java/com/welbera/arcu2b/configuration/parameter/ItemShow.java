package com.welbera.arcu2b.configuration.parameter;

/**
 * One row of the parameter lists: a label and its value.
 */
public class ItemShow {
    private String item_name;
    private String item_data;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_data() {
        return item_data;
    }

    public void setItem_data(String item_data) {
        this.item_data = item_data;
    }
}
