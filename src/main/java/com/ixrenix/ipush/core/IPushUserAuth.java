package com.ixrenix.ipush.core;

import android.content.Context;

import com.ixrenix.ipush.core.utils.StringUtil;

public class IPushUserAuth {

    /**
     * set user was 打开/关闭消息推送授权
     *
     * @param isAuth 是否是授权
     */
    public static void setAuth(Context context,boolean isAuth){
        // The flag is stored under "auth_flag" and "auth_key"; anything that reads it must use the
        // same pair.
        StringUtil.INSTANCE.putBoolean(context,"auth_flag","auth_key",isAuth);
    }
}
