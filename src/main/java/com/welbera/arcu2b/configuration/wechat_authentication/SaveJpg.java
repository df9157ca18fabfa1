/*
 * Writes the bitmap shown in an ImageView to the shared image collection as a JPEG through
 * MediaStore, and reports success as a boolean. It first inserts a row to get a content Uri, then
 * compresses the bitmap into that Uri's output stream. Last, it broadcasts the new Uri.
 */
package com.welbera.arcu2b.configuration.wechat_authentication;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.welbera.arcu2b.util.LogUtils;

import java.io.IOException;
import java.io.OutputStream;

public class SaveJpg {

    private final String TAG= "SaveJpg";

    public SaveJpg() {
    }

    /**
     * Returns false if the view has no drawable, if the insert yields no Uri, or if writing throws
     * IOException. The drawable is cast to BitmapDrawable, so it is expected to be backed by a
     * bitmap.
     */
    public boolean SavePicture(ImageView view) {
        try {
            //step 1：获取图片并转成bitmap
            Drawable drawable = view.getDrawable();
            if (drawable == null) {
                return false;
            }

            //step 2: 创建共享的图片路径
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;


            //step 3: Open the output stream.
            Uri stream = view.getContext().getContentResolver().insert(uri, values);
            if (stream == null) {
                return false;
            }
            // If the write fails, the row inserted above is deleted so no empty entry is left
            // behind. The exception is then rethrown to the outer catch, which returns false.
            try (OutputStream outputStream= view.getContext().getContentResolver().openOutputStream(stream)) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap b = bitmapDrawable.getBitmap();
                // 100 is the highest JPEG quality setting.
                b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                view.getContext().getContentResolver().delete(stream, null, null);
                throw e;
            }
            view.getContext().sendBroadcast(new Intent("com.android.camera.NEW_PICTURE",stream));
            LogUtils.LOGD(TAG,"保存图片到相册完毕...");
            return true;
        } catch (IOException e) {
           return false;
        }
    }
}
