/*
 * Chooses how the platform ImageDecoder will read a fetched image and wraps that source in an
 * ImageSourceDecoder, together with the fetch's source, the image options and this factory's
 * DecodeConfig. Only the ARGB_8888 and HARDWARE configs get a source. A file on the system file
 * store takes priority. Otherwise the metadata type decides between an asset, a content
 * descriptor, a resource of this package and a byte buffer. Any other config or metadata, or a
 * failed seek, gives null instead of a decoder.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

/**
 * Picks an {@link ImageDecoder.Source} for the fetched image and creates a decoder for it,
 * or returns null when the bitmap config or the source type is not supported.
 */
public final class BitmapSourceDecoder implements DecoderFactory {
    /**
     * Decode settings passed unchanged to every decoder this factory creates.
     */
    public final DecodeConfig options;

    public BitmapSourceDecoder(DecodeConfig options) {
        this.options = options;
    }

    @Override
    public final ImageSourceDecoder create(FetchResult result, ImageOptions imageOptions) {
        // The config gates everything below; for example, RGB_565 skips all source checks and the
        // method returns null.
        Bitmap.Config config = ImageConfigs.toBitmapConfig(imageOptions);
        Context context = imageOptions.context;
        ImageDecoder.Source source;
        if (config == Bitmap.Config.ARGB_8888 || config == Bitmap.Config.HARDWARE) {
            ImageSource source2 = result.source;
            FilePath file;
            // The path is used only for the system file store, and the && stops fileOrNull from
            // being called for other stores, whose sources go to the metadata checks.
            if (source2.getFileSystem() == FileStore.SYSTEM && (file = source2.fileOrNull()) != null) {
                source = ImageDecoder.createSource(file.toFile());
            } else {
                SourceMetadata metadata2 = source2.getMetadata();
                if (metadata2 instanceof AssetMetadata) {
                    source = ImageDecoder.createSource(context.getAssets(), ((AssetMetadata) metadata2).assetPath);
                } else if (metadata2 instanceof ContentMetadata) {
                    try {
                        AssetFileDescriptor assetFileDescriptor = ((ContentMetadata) metadata2).fileDescriptor;
                        // The descriptor can start partway into a file, so it is seeked to its
                        // start offset before decoding. If lseek fails, there is no source and the
                        // method returns null.
                        Os.lseek(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), OsConstants.SEEK_SET);
                        source = ImageDecoder.createSource(new ValueCallable(assetFileDescriptor, 4));
                    } catch (ErrnoException errnoException) {
                        source = null;
                    }
                } else {
                    ResourceMetadata resourceMetadata;
                    // Resource IDs are resolved only against this app's own Resources, so a
                    // resource from another package ends with null.
                    if (metadata2 instanceof ResourceMetadata
                            && (resourceMetadata = (ResourceMetadata) metadata2).packageName.equals(context.getPackageName())) {
                        source = ImageDecoder.createSource(context.getResources(), resourceMetadata.resourceId);
                    } else if (metadata2 instanceof ByteBufferMetadata) {
                        source = ImageDecoder.createSource(((ByteBufferMetadata) metadata2).buffer);
                    } else {
                        source = null;
                    }
                }
            }
            // Null here means the metadata type was unsupported or the seek failed.
            if (source != null) {
                return new ImageSourceDecoder(
                        source,
                        result.source,
                        imageOptions,
                        this.options
                );
            }
        }
        return null;
    }
}
