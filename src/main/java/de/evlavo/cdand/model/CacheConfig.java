/*
 * Pairs a cache size with a cache directory; both are set only in the constructor and read back
 * through getters.
 */
package de.evlavo.cdand.model;

import java.io.File;

public class CacheConfig {

    private int cacheSize;
    private File cacheDir;

    public CacheConfig(int cacheSize, File cacheDir) {
        this.cacheSize = cacheSize;
        this.cacheDir = cacheDir;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public int getCacheSize() {
        return cacheSize;
    }
}
