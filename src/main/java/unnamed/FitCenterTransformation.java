/*
 * A bitmap transform that hands scaling to BitmapFitting.fitCenter with the bitmap pool and target
 * size. Its identity depends only on the class: all instances are equal, share one hash and feed
 * the same fixed key bytes into the disk cache digest, so caches treat them as interchangeable.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends BitmapTransform {
    /**
     * Encoded once with CacheKey.CHARSET, then reused by every digest update.
     */
    public static final byte[] CACHE_KEY = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(CACHE_KEY);
    }

    @Override
    public final Bitmap transform(BitmapCache pool, Bitmap bitmap, int width, int height) {
        return BitmapFitting.fitCenter(pool, bitmap, width, height);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }
}
