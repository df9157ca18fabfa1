package com.welbera.arcu2b.h5.downloadpicture;

import com.welbera.arcu2b.common.data.ResponseBean;

/**
 * 图片地址查询的响应：respCode "00" 为成功，data.watchUrl 为图片路径
 */
public class ResronseFirstBen<T> extends ResponseBean<ResponseSecondBen> {
}
