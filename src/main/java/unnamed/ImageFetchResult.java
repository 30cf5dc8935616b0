/*
 * Immutable result that pairs a fetched image with its sampling flag and data source, and defines
 * equality and hashing over those three fields.
 */
package unnamed;

public final class ImageFetchResult implements FetchResult {
    public final FetchedImage image;
    public final boolean isSampled;
    public final DataSource dataSource;

    public ImageFetchResult(FetchedImage image, boolean isSampled, DataSource dataSource) {
        this.image = image;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ImageFetchResult) {
                ImageFetchResult that = (ImageFetchResult) other;
                // The image is compared with equals, the flag by value, and the data source by
                // reference, so two distinct but equal data source objects make the results
                // unequal.
                if (this.image.equals(that.image) && this.isSampled == that.isSampled && this.dataSource == that.dataSource) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Multiplies the image hash by 31, mixes in the flag, and adds the data source hash; equal
        // results share one data source object, so their hashes match.
        int result = this.image.hashCode() * 31;
        result = HashHelper.mixBoolean(result, 31, this.isSampled);
        result += this.dataSource.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ImageFetchResult(image=" + this.image + ", isSampled=" + this.isSampled + ", dataSource=" + this.dataSource + ")";
    }
}
