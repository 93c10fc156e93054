package com.taltato.app.support;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/** The phone's media store, holding the given pictures: their paths in the DATA column. */
public class FakeGallery extends FakeProvider {

    public static File[] pictures = new File[0];

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
        for (File picture : pictures) {
            cursor.addRow(new Object[] { picture.getAbsolutePath() });
        }
        return cursor;
    }

    /** The scan that a camera intent with a file output asks for: the picture's media URI. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
        return out;
    }
}
