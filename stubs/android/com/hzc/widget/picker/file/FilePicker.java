package com.hzc.widget.picker.file;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the file picker library (not served): opens the platform's document picker in the
 * given folder and hands the picked file to the listener. A picked content document is copied into
 * the app's cache folder first, so the listener always gets a File.
 */
public class FilePicker {
    public interface OnSinglePickListener {
        void pick(File file);
    }

    private static final Map<Integer, FilePicker> pending = new HashMap<>();
    private final Activity activity;
    private final int requestCode;
    private File openFile;
    private OnSinglePickListener listener;

    private FilePicker(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static FilePicker build(Activity activity, int requestCode) {
        return new FilePicker(activity, requestCode);
    }

    public FilePicker setOpenFile(File file) {
        openFile = file;
        return this;
    }

    public FilePicker setSinglePick(OnSinglePickListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (openFile != null) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.fromFile(openFile));
        }
        pending.put(requestCode, this);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        FilePicker picker = pending.remove(requestCode);
        if (picker == null || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = toFile(activity, data.getData());
        if (file != null && picker.listener != null) {
            picker.listener.pick(file);
        }
    }

    private static File toFile(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = "picked";
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
        }
        File file = new File(activity.getCacheDir(), name);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
