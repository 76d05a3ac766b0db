/*
 * Saves a bitmap as an image in the shared Pictures folder and returns the path of the saved file.
 * The short overload passes a null album, so the file lands directly in Pictures. The long
 * overload picks PNG or JPEG from the extension and fills one ContentValues record, then branches
 * on the Android version. From Android 10 it inserts the record first and streams the bitmap into
 * the returned uri. Before that it writes the file itself and registers it afterwards by its
 * absolute path.
 */
package com.evvevia.birthdaycardsmaker.song;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CommonUtils {

    /**
     * Saves the bitmap straight into the shared pictures folder.
     */
    public static String saveToGallery(Bitmap bitmap, String fileName, ContentResolver contentResolver, String ext) throws IOException {
        return saveToGallery(bitmap, null, fileName, contentResolver, ext);
    }

    /**
     * Writes the bitmap as fileName.ext ("png", else JPEG) into the album folder of the shared
     * pictures folder, registered with the MediaStore so the gallery lists it, and returns its
     * path. From Android 10 on, shared storage takes new files only through the MediaStore.
     */
    public static String saveToGallery(Bitmap bitmap, String albumName, String fileName, ContentResolver contentResolver, String ext) throws IOException {
        // Only "png", in any case, picks PNG; "jpg", "webp" or an empty ext all compress as JPEG,
        // while the display name still keeps ext as given.
        Bitmap.CompressFormat format = "png".equalsIgnoreCase(ext) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // Example: album "Cards" gives "Pictures/Cards", and a null or empty album leaves just the
        // Pictures directory name.
        String folder = Environment.DIRECTORY_PICTURES + (albumName == null || albumName.isEmpty() ? "" : "/" + albumName);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + "." + ext);
        values.put(MediaStore.Images.Media.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
            // A null uri means the provider made no row, so nothing has been written yet.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("The MediaStore took no image");
            }
            // The path is read back from the DATA column of the new row, and both resources close
            // when the block ends.
            try (OutputStream out = contentResolver.openOutputStream(uri);
                 Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                bitmap.compress(format, 100, out);
                cursor.moveToFirst();
                return cursor.getString(0);
            }
        }
        // Before Android 10 the file goes directly under the external storage root plus the
        // folder, for example root/Pictures/Cards.
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // An existing directory is reused, and mkdirs also creates any missing parents.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, fileName + "." + ext);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        // The record gets the absolute path only after the write, so the MediaStore indexes a
        // finished file; the uri returned by the insert is not used.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }
}
