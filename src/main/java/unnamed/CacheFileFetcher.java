/*
 * Walks a list of source keys and looks each one up in the disk cache. For the first cached file,
 * it tries that file's loaders until one builds a load request whose data class has a load path,
 * then starts that request with this object as the callback. The fields sourceIndex, loaderIndex,
 * loaders and cacheFile keep their values between calls, so startNext resumes where it stopped.
 * Data and failures are passed on to the ready listener with the current key and the source code
 * 3.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class CacheFileFetcher implements FetcherGenerator, FetchCallback {
    public SourceKey currentKey;
    public List<ResourceLoader> loaders;
    public final FetcherReadyListener callback;
    public File cacheFile;
    public int loaderIndex;
    public final List<SourceKey> keys;
    public volatile LoadRequest loadData;
    /**
     * Starts at -1 so that the first pre-increment in startNext lands on index 0.
     */
    public int sourceIndex = -1;
    public final DecodeConfig options;

    public CacheFileFetcher(List keys, DecodeConfig options, FetcherReadyListener callback) {
        this.keys = keys;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        callback.onFetcherFailed(currentKey, exc, loadData.fetcher, 3);
    }

    @Override
    public final void cancel() {
        LoadRequest request = loadData;
        if (request != null) {
            request.fetcher.cancel();
        }
    }

    @Override
    public final boolean startNext() {
        while (true) {
            boolean z = false;
            List<ResourceLoader> list = loaders;
            if (list != null && loaderIndex < list.size()) {
                loadData = null;
                // loaderIndex moves forward before each try, so a later startNext call resumes at
                // the next loader instead of retrying this one.
                while (!z && loaderIndex < loaders.size()) {
                    List<ResourceLoader> list2 = loaders;
                    int i6 = loaderIndex;
                    loaderIndex = i6 + 1;
                    ResourceLoader loader = list2.get(i6);
                    File file = cacheFile;
                    DecodeConfig config = options;
                    LoadRequest request = loader.buildLoadData(file, config.width, config.height, config.options);
                    loadData = request;
                    if (request != null && options.getLoadPath(request.fetcher.getDataClass()) != null) {
                        loadData.fetcher.loadData(options.priority, this);
                        z = true;
                    }
                }
                return z;
            } else if (++sourceIndex >= keys.size()) {
                return false;
            } else {
                SourceKey key = (SourceKey) keys.get(sourceIndex);
                DecodeConfig config2 = options;
                File b = config2.diskCacheSource.getDiskCache().get(new CachedDataKey(key, config2.signature));
                cacheFile = b;
                // On a cache miss the loaders stay used up, so the loop goes straight on to the
                // next key.
                if (b != null) {
                    currentKey = key;
                    loaders = options.appContext.registry.getModelLoaders(b);
                    loaderIndex = 0;
                }
            }
        }
    }

    @Override
    public final void onDataReady(Object obj) {
        callback.onFetcherReady(currentKey, obj, loadData.fetcher, 3, currentKey);
    }
}
