/*
 * Read-only holder of an image count; no code here assigns imgCount, so it starts at 0.
 */
package com.welbera.arcu2b.h5.selectpicture;

/**
 * H5 调用 selectImageFromPhotoLibrary 传来的参数：要选的图片张数
 */
public class SelectpictureUrlBen {
    private int imgCount;

    public int getImgCount() {
        return imgCount;
    }
}
