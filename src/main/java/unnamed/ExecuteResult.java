/*
 * Holds the outcome of an image request: the image, whether it was sampled, where it came from and
 * its disk cache key. equals and hashCode compare all four fields, and toString prints them in
 * constructor order.
 */
package unnamed;

public final class ExecuteResult {
    public final Image image;
    public final DataSource dataSource;
    public final String diskCacheKey;
    public final boolean isSampled;

    public ExecuteResult(Image image, boolean isSampled, DataSource dataSource, String diskCacheKey) {
        this.image = image;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
        this.diskCacheKey = diskCacheKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExecuteResult)) {
            return false;
        }
        ExecuteResult executeResult = (ExecuteResult) obj;
        if (!CommonUtils.areEqual(this.image, executeResult.image)) {
            return false;
        }
        if (this.isSampled != executeResult.isSampled) {
            return false;
        }
        // dataSource is compared by reference, whereas image and diskCacheKey go through
        // CommonUtils.areEqual.
        if (this.dataSource != executeResult.dataSource) {
            return false;
        }
        if (!CommonUtils.areEqual(this.diskCacheKey, executeResult.diskCacheKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order equals checks them: image times 31, then isSampled
        // through HashCombiner, then dataSource, then the key, where a null key adds 0. image and
        // dataSource must be non-null here, although equals tolerates nulls.
        int h = HashCombiner.combine(this.image.hashCode() * 31, 31, this.isSampled);
        h = (h + this.dataSource.hashCode()) * 31;
        String str = this.diskCacheKey;
        return h + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ExecuteResult(image=");
        stringBuilder.append(this.image);
        stringBuilder.append(", isSampled=");
        stringBuilder.append(this.isSampled);
        stringBuilder.append(", dataSource=");
        stringBuilder.append(this.dataSource);
        stringBuilder.append(", diskCacheKey=");
        stringBuilder.append(this.diskCacheKey);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
