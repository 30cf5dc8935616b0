/*
 * Streams bytes from an Android content or asset URI through a ContentResolver, in the open, read,
 * close cycle of its base class. open resolves an AssetFileDescriptor, wraps it in a
 * FileInputStream, moves to the requested position and sets bytesRemaining. read then counts
 * bytesRemaining down, and -1 in that field means the size is unknown. close releases the stream
 * and descriptor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentDataSource extends BaseDataSource {
   public Uri uri;
   public AssetFileDescriptor descriptor;
   public FileInputStream inputStream;
   public long bytesRemaining;
   public boolean opened;
   public final ContentResolver resolver;

   public ContentDataSource(Context context) {
      super(false);
      this.resolver = context.getContentResolver();
   }

   @Override
   public final long open(DataSpec dataSpec) throws DataSourceException {
      long length;
      try {
         Uri specUri = dataSpec.uri;
         length = dataSpec.length;
         long position = dataSpec.position;
         Uri uri = specUri.normalizeScheme();
         this.uri = uri;
         this.transferInitializing();
         // content URIs get a typed descriptor that asks for the media in its original format;
         // other schemes are opened read-only.
         boolean isContent = "content".equals(uri.getScheme());
         ContentResolver resolver = this.resolver;
         AssetFileDescriptor descriptor;
         if (isContent) {
            Bundle options = new Bundle();
            options.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
            descriptor = resolver.openTypedAssetFileDescriptor(uri, "*/*", options);
         } else {
            descriptor = resolver.openAssetFileDescriptor(uri, "r");
         }
         this.descriptor = descriptor;
         if (descriptor == null) {
            throw new DataSourceException(new IOException("Could not open file descriptor for: " + uri), 2000);
         }

         long assetLength = descriptor.getLength();
         FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
         FileInputStream inputStream = new FileInputStream(fileDescriptor);
         this.inputStream = inputStream;
         // A start past a known asset length fails with code 2008.
         if (assetLength != -1L && position > assetLength) {
            throw new DataSourceException(null, 2008);
         }

         long startOffset = descriptor.getStartOffset();
         // The descriptor can sit at an offset inside a larger file, so the skip covers that
         // offset too. With startOffset 100 and position 50 the stream skips 150 and skipped is
         // 50; any shortfall fails with 2008.
         long skipped = inputStream.skip(startOffset + position) - startOffset;
         if (skipped != position) {
            throw new DataSourceException(null, 2008);
         }

         if (assetLength == -1L) {
            // Unknown asset length: derive it from the channel, if it has a size.
            FileChannel channel = inputStream.getChannel();
            long channelSize = channel.size();
            // A channel size of zero gives no usable size, so the remainder stays unknown (-1).
            if (channelSize == 0L) {
               this.bytesRemaining = -1L;
            } else {
               this.bytesRemaining = channelSize - channel.position();
               if (this.bytesRemaining < 0L) {
                  throw new DataSourceException(null, 2008);
               }
            }
         } else {
            // For example, an asset of 1000 bytes opened at position 50 leaves 950.
            this.bytesRemaining = assetLength - skipped;
            if (this.bytesRemaining < 0L) {
               throw new DataSourceException(null, 2008);
            }
         }
      } catch (DataSourceException e) {
         // Errors already built pass through unchanged; other I/O errors map to 2005 for a missing
         // file and 2000 otherwise.
         throw e;
      } catch (IOException e) {
         throw new DataSourceException(e, e instanceof FileNotFoundException ? 2005 : 2000);
      }

      if (length != -1L) {
         long remaining = this.bytesRemaining;
         // A requested length caps the remainder: an unknown remainder becomes the length,
         // otherwise the smaller of the two is kept, so 950 left with a request of 200 gives 200.
         this.bytesRemaining = remaining == -1L ? length : Math.min(remaining, length);
      }

      this.opened = true;
      this.transferStarted(dataSpec);
      // Returns the requested length when one was given, else bytesRemaining, which may be -1.
      if (length != -1L) {
         return length;
      }
      return this.bytesRemaining;
   }

   @Override
   public final void close() throws DataSourceException {
      this.uri = null;
      try {
         FileInputStream inputStream = this.inputStream;
         if (inputStream != null) {
            inputStream.close();
         }
      } catch (IOException e) {
         throw new DataSourceException(e, 2000);
      } finally {
         this.inputStream = null;
         try {
            AssetFileDescriptor descriptor = this.descriptor;
            if (descriptor != null) {
               descriptor.close();
            }
         } catch (IOException e) {
            throw new DataSourceException(e, 2000);
         } finally {
            this.descriptor = null;
            // transferEnded runs only when open had completed and called transferStarted.
            if (this.opened) {
               this.opened = false;
               this.transferEnded();
            }
         }
      }
   }

   @Override
   public final Uri getUri() {
      return this.uri;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws DataSourceException {
      if (length == 0) {
         return 0;
      }
      long remaining = this.bytesRemaining;
      // Zero remaining bytes means the end of the data, signalled by -1.
      if (remaining == 0L) {
         return -1;
      }

      int bytesRead;
      try {
         // Never asks for more than the known remainder; the cast cannot overflow because the
         // minimum is at most length, an int.
         int bytesToRead = remaining != -1L ? (int) Math.min(remaining, length) : length;
         FileInputStream inputStream = this.inputStream;
         int sdkInt = Util.SDK_INT;
         bytesRead = inputStream.read(buffer, offset, bytesToRead);
      } catch (IOException e) {
         throw new DataSourceException(e, 2000);
      }

      if (bytesRead == -1) {
         return -1;
      }
      if (this.bytesRemaining != -1L) {
         this.bytesRemaining -= bytesRead;
      }
      this.bytesTransferred(bytesRead);
      return bytesRead;
   }
}
