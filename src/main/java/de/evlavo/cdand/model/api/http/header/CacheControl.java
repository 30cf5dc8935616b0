/*
 * Cache-Control header whose value is a single directive string; the constants cover skipping the
 * cache, refreshing it and using only the cache.
 */
package de.evlavo.cdand.model.api.http.header;

import unnamed.TextUtil;

public class CacheControl implements HeaderField {
    public static final CacheControl SKIP = CacheControl.noCache();
    /**
     * With a max-age of zero, any cached response counts as stale at once, which forces
     * revalidation.
     */
    public static final CacheControl REFRESH = CacheControl.maxAge(0);
    public static final CacheControl ONLY_CACHE = CacheControl.onlyIfCached();

    private final String directive;

    public CacheControl(String cacheCtlDrctive) {
        this.directive = cacheCtlDrctive;
    }

    public static CacheControl maxAge(int maxAge) {
        return new CacheControl(
                TextUtil.prependInt(maxAge, "max-age=")
        );
    }

    /**
     * The value is in seconds, as Cache-Control defines for max-stale.
     */
    public static CacheControl maxStale(int maxCached) {
        return new CacheControl(
            TextUtil.prependInt(maxCached, "max-stale=")
        );
    }

    public static CacheControl noCache() {
        return new CacheControl("no-cache");
    }

    /**
     * Private, so only-if-cached can be reached only through ONLY_CACHE.
     */
    private static CacheControl onlyIfCached() {
        return new CacheControl("only-if-cached");
    }

    @Override
    public String getName() {
        return "Cache-Control";
    }

    @Override
    public String getValue() {
        return directive;
    }
}
