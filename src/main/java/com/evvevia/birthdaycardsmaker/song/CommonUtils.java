package com.evvevia.birthdaycardsmaker.song;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CommonUtils {

    /**
     * Saves the bitmap straight into the shared pictures folder.
     */
    public static String saveToGallery(Bitmap bitmap, String fileName, ContentResolver contentResolver, String ext) throws IOException {
        return saveToGallery(bitmap, null, fileName, contentResolver, ext);
    }

    /**
     * Writes the bitmap as fileName.ext ("png", else JPEG) into the album folder of the shared
     * pictures folder, registers it with the MediaStore so the gallery lists it, and returns its
     * path.
     */
    public static String saveToGallery(Bitmap bitmap, String albumName, String fileName, ContentResolver contentResolver, String ext) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (albumName != null && !albumName.isEmpty()) {
            dir = new File(dir, albumName);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        boolean png = "png".equalsIgnoreCase(ext);
        File file = new File(dir, fileName + "." + ext);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }
}
