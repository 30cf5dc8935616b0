/*
 * Lazily creates one shared ImageCacheManager bound to the application context; the inherited
 * constructor sets up the image loader only if it isn't already set up.
 */
package de.evlavo.cdand.model;

import android.content.Context;

import hc.c_2;

public final class ImageCacheManager_ extends ImageCacheManager {

    private static ImageCacheManager_ instance_;
    private Context context_;
    private Object rootFragment_;

    private ImageCacheManager_(Context context) {
        super(context);
        context_ = context;
    }

    private ImageCacheManager_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static ImageCacheManager_ getInstance_(Context context) {
        if (instance_ == null) {
            c_2 previousInjectionHelper =
                    c_2.c(null);
            instance_ = new ImageCacheManager_(context.getApplicationContext());
            instance_.init_();
            c_2.c(previousInjectionHelper);
        }
        return instance_;
    }

    private void init_() {
    }

}
