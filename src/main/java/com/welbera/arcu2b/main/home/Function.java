/*
 * Describes one home-screen entry: an icon id, a label and the H5 address it opens.
 */
package com.welbera.arcu2b.main.home;

/**
 * 首页功能入口：图标、名称和打开的H5地址
 */
public class Function {
    /**
     * FunctionsAdapter passes this value straight to setImageResource, as a drawable resource id.
     */
    private int id;
    private String name;
    private String h5URL;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getH5URL() {
        return h5URL;
    }

    public void setH5URL(String h5URL) {
        this.h5URL = h5URL;
    }
}
