/*
 * Holds WeChat profile fields such as openid, nickname, sex, language, city and head image URL;
 * only nickname has a getter.
 */
package com.welbera.arcu2b.login.data;

public class WeChantUserInfo {
    private String openid;
    private String nickname;
    private String sex;
    private String language;
    private String city;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }
}
