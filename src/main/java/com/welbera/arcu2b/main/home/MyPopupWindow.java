/*
 * A PopupWindow subclass that passes both constructors straight to PopupWindow and adds no
 * behaviour.
 */
package com.welbera.arcu2b.main.home;

import android.view.View;
import android.widget.PopupWindow;

/** 自定义弹出窗口; callers set size, background and position themselves. */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView) {
        super(contentView);
    }

    /**
     * Width and height go to PopupWindow unchanged, so pixel sizes or LayoutParams constants both
     * work.
     */
    public MyPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
