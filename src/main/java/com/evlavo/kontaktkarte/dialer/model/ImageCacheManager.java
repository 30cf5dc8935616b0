/*
 * Wraps the image loader returned by h8.d_2.f(). The constructor configures it unless h() is
 * already true. Each later call fetches it again and throws ImageCacheNotInitException while h()
 * is false. displayImage and setImage hand the URI's string form and a listener to the loader, and
 * reject a null URI with IllegalArgumentException.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class ImageCacheManager {

    ImageCacheManager(final Context context) {
        initImageCache(context);
    }

    private h8.d_2 getImageLoader() throws ImageCacheNotInitException {
        final h8.d_2 universalImageLoader =
                h8.d_2
                        .f();
        // Throwing a checked exception here forces every caller to handle a loader that was never
        // configured.
        if (!universalImageLoader.h()) {
            throw new ImageCacheNotInitException();
        }
        return universalImageLoader;
    }

    private void initImageCache(final Context context) {
        final h8.d_2 loader = h8.d_2.f();
        if (!loader.h()) {
            h8.c_2 opts =
                    new h8.c_2.b_2().v(true).u(true)
                            .t();

            h8.e_2 config =
                    new h8.e_2.b_2(context).u(opts)
                            .x(new g8.b_2(2097152)).y(2097152)
                            .v(12582912)
                            .t();

            loader.g(config);
        }
    }

    public void displayImage(final Uri uri, final n8.a_2 imageLoadingListener)
            throws ImageCacheNotInitException {

        if (uri == null) throw new IllegalArgumentException("Url must not be null");

        getImageLoader().c(uri.toString(), imageLoadingListener);
    }

    Bitmap getImage(final Uri uri) throws ImageCacheNotInitException {
        // Unlike displayImage and setImage, a null URI here returns null instead of throwing.
        if (uri == null) return null;

        return getImageLoader().k(uri.toString());
    }

    void setImage(final Uri uri, final o8.c_2 imageLoadingListener, final i8.e_2 imageSize)
            throws ImageCacheNotInitException {
        if (uri == null) throw new IllegalArgumentException("Url must not be null");


        getImageLoader().i(uri.toString(), imageSize, null, imageLoadingListener);
    }

    public static class ImageCacheNotInitException extends Exception {
        ImageCacheNotInitException() {
            super("CacheManager: ImageCache is not initialized");
        }
    }
}
