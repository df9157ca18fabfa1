package com.welbera.arcu2b.h5.downloadpicture;

/**
 * H5 调用 downloadImageFromH5 传来的参数：请求地址 imageUrl 和请求字段 params
 */
public class DownLoadPictureBen<T> {
    private String imageUrl;
    private DownLoadPictureSeondBen params;

    public String getImageUrl() {
        return imageUrl;
    }

    public DownLoadPictureSeondBen getParams() {
        return params;
    }
}
