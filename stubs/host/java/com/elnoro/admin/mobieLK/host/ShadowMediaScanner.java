// Host stand-in (Robolectric, not the app): for an app with targetSdkVersion under 30, Android hands the camera's
// file Uri to the media scanner before it starts the camera; Robolectric has no media provider to answer it,
// so this scanner hands back the file's own Uri.
package com.elnoro.admin.mobieLK.host;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStore.class)
public class ShadowMediaScanner {
    @Implementation
    protected static Uri scanFile(ContentResolver resolver, File file) {
        return Uri.fromFile(file);
    }
}
