package de.evlavo.cdand.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import h5.b_2;

import i5.c_2;
import i5.d_2;
import i5.e_2;

import o5.a_2;

public class ImageCacheManager {

    private static final String TAG = "ImageCacheManager";

    /**
     * Creates instance of ImageCacheManager
     *
     * @param ctx Context.
     */
    public ImageCacheManager(Context ctx) {
        initImageCache(ctx);
    }

    /**
     * Init ImageLoader and DisplayImageOptions.
     *
     * @param ctx Context.
     */
    private void initImageCache(final Context ctx) {
        // The options and config below are built and passed to g only while h() is false, so later
        // instances skip this block.
        d_2 imgLoader = d_2.f();
        if (!imgLoader.h()) {
            // create instance of display image options
            c_2 mDisplayImageOptions = new c_2.b_2()
                    .v(true)
                    .u(true)
                    .t();

            // default config
            e_2 config = new e_2.b_2(ctx)
                    .u(mDisplayImageOptions)
                    .x(new b_2(2 * 1024 * 1024)) // 2MB
                    .y(2 * 1024 * 1024) // 2MB
                    .v(12 * 1024 * 1024) // 12MB
                    .t();
            // init imageLoader
            imgLoader.g(config);
        }
    }

    /**
     * Returns instance of ImageLoader.
     * When ImageLoader is not initialized, throws an ImageCacheNotInitException
     *
     * @return Instance of ImageLoader.
     */
    public d_2 getImageLoader() throws ImageCacheNotInitException {
        // check if initialized
        d_2 cacheManager = d_2.f();
        // Every load method goes through this method, so each one throws
        // ImageCacheNotInitException while h() is false.
        if (!cacheManager.h()) {
            throw new ImageCacheNotInitException();
        }
        return cacheManager;
    }

    /**
     * Loads the image from uri with the given options and listener.
     *
     * @param uri                  Uri to image content.
     * @param displayImageOptions  Options for loading the image.
     * @param imageLoadingListener Listener notified about loading.
     */
    public void setImage(final Uri uri, p5.c_2 displayImageOptions,
                         j5.e_2 imageLoadingListener) throws Exception {
        // throw when no uri is defined
        if (uri == null) {
            // setImage and displayImage reject a null uri with an exception, while getImage
            // returns null instead.
            throw new IllegalArgumentException("Url must not be null");
        }

        // The uri is passed as its string form, and the third argument is always null.
        getImageLoader().i(uri.toString(), imageLoadingListener, null, displayImageOptions);
    }

    public void displayImage(final Uri uri, a_2 imageLoadingListener)
            throws ImageCacheNotInitException {
        // throw when no uri is defined
        if (uri == null) {
            throw new IllegalArgumentException("Url must not be null");
        }

        // display image in GUI
        getImageLoader().c(uri.toString(), imageLoadingListener);
    }


    /**
     * Loading image from uri.
     *
     * @param uri Uri to image content.
     * @return Loaded bitmap.
     */
    public Bitmap getImage(final Uri uri) throws Exception {

        if (uri == null) {
            return null;
        }

        return getImageLoader().k(uri.toString());
    }

    /**
     * This is an inner non-static class, so each exception keeps a reference to its enclosing
     * manager.
     */
    public class ImageCacheNotInitException extends Exception {

        public ImageCacheNotInitException() {
            super("CacheManager: ImageCache is not initialized");
        }
    }

}
