package com.welbera.arcu2b.main.home.data;

import com.welbera.arcu2b.common.data.ResponseBean;

/**
 * 交易流水查询的响应：respCode "00" 为成功，data 为分页结果
 */
public class ResponseData<T> extends ResponseBean<T> {
}
