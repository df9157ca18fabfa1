/*
 * Serves a media content provider under the authority media whose only row is one generated JPEG.
 * withOnePhoto writes the picture into DCIM/Camera, remembers it in a static field and installs
 * the provider; query and openFile then read that field, so withOnePhoto must run before anything
 * queries the gallery. Queries return that one row whatever the selection, except a later page,
 * which is empty, so a reader that pages stops after one photo. Inserts, deletes and updates
 * change nothing.
 */
package com.welbera.arcu2b.h5;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * The device's media store (authority "media") holding one photo in DCIM/Camera: the gallery
 * that PictureSelector lists. Robolectric has no media provider of its own.
 */
public class DeviceGallery extends ContentProvider {

    /**
     * Set by withOnePhoto and read by every query and openFile; before it is set, a query that
     * asks for a file column throws.
     */
    private static File photo;

    /** Takes a 64x64 photo into DCIM/Camera and installs the media store that lists it. */
    public static File withOnePhoto() throws IOException {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        photo = new File(camera, "IMG_0001.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // A fixed seed gives the same pixels, and so the same file, on every run.
        Random noise = new Random(1);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) bitmap.setPixel(x, y, 0xff000000 | noise.nextInt(0xffffff));
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers this class as the provider behind the media authority, so content resolver
        // calls to it land here.
        Robolectric.setupContentProvider(DeviceGallery.class, "media");
        return photo;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        // Bundle queries pass paging in QUERY_ARG_SQL_LIMIT, such as limit 60 offset 0.
        String limit = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        // Any offset above zero counts as a later page: offset 60 matches, offset 0 does not.
        boolean laterPage = limit != null && limit.matches(".*offset\\s+[1-9]\\d*.*");
        // The first page falls through to the selection-based query, which ignores its arguments
        // and returns the single row.
        return laterPage ? new MatrixCursor(projection) : query(uri, projection, null, null, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Builds one row with the columns requested, in their order; any column not named here is
        // null.
        MatrixCursor cursor = new MatrixCursor(projection);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case "_id": row[i] = 1L; break;
                case "_data": row[i] = photo.getPath(); break;
                case "mime_type": row[i] = "image/jpeg"; break;
                case "width": case "height": row[i] = 64; break;
                case "duration": row[i] = 0L; break;
                case "_size": row[i] = photo.length(); break;
                case "_display_name": row[i] = photo.getName(); break;
                case "bucket_id": row[i] = 1L; break;
                case "bucket_display_name": row[i] = "Camera"; break;
                // The media store keeps date_added in seconds, while lastModified gives
                // milliseconds.
                case "date_added": row[i] = photo.lastModified() / 1000; break;
                default: row[i] = null;
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Every URI opens the same photo, and only for reading.
        return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports the JPEG type.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored, and null tells the caller no row was made.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Nothing is deleted, so the count is zero.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Nothing is updated, so the count is zero.
        return 0;
    }
}
