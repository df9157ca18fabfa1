package com.welbera.arcu2b.configuration.changPassWord;

import com.welbera.arcu2b.common.data.ResponseBean;

/**
 * Reply without data: respCode "00" is success, respMsg the server's message (some queries put
 * their result in it).
 */
public class ResponsBean extends ResponseBean<Object> {
}
