/*
 * Finds the serialized geocoding data for a calling code and locale. The constructor reads an
 * index of calling codes and their available languages from the config resource; lookupDescription
 * uses it to pick a file name, reads that file once and caches it by that name. Read errors are
 * logged as warnings and leave nothing cached.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PhoneNumberGeocoder {
    public static final Logger LOGGER = Logger.getLogger(PhoneNumberGeocoder.class.getName());
    /**
     * Maps a file key, calling code plus language, to its parsed data; a failed read adds no
     * entry.
     */
    public final HashMap cache;
    public final String dataPath;
    public final MetadataIndex metadata;
    public final ResourceLoader resourceLoader;

    public PhoneNumberGeocoder() {
        MetadataIndex metadataIndex = new MetadataIndex();
        metadataIndex.revision = 0;
        this.metadata = metadataIndex;
        this.cache = new HashMap();
        this.dataPath = "/com/google/i18n/phonenumbers/geocoding/data/";
        this.resourceLoader = PhoneUtil.INSTANCE.resourceLoader;
        ObjectInputStream objectInputStream = null;
        InputStream open = ResourceLoader.open("/com/google/i18n/phonenumbers/geocoding/data/config");
        try {
            objectInputStream = new ObjectInputStream(open);
            this.metadata.readExternal(objectInputStream);
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, e.toString());
        } finally {
            closeQuietly(objectInputStream);
        }
    }

    public static void closeQuietly(ObjectInputStream objectInputStream) {
        if (objectInputStream != null) {
            try {
                objectInputStream.close();
            } catch (IOException e) {
                LOGGER.log(Level.WARNING, e.toString());
            }
        }
    }

    /**
     * Picks the language part in order: an alternate name for language or language_region if the
     * code lists it, else language_region if listed, else the bare language when a region was
     * given. For 49 with "de" and "AT" where only "de" is listed, the key becomes 49_de.
     */
    public final PhoneMetadata lookupDescription(int i, String str, String str2) {
        String str3 = "";
        MetadataIndex metadataIndex = this.metadata;
        if (str.length() != 0) {
            // countryCodes must be sorted ascending for binarySearch; a negative index means no
            // data for this code.
            int index = Arrays.binarySearch(metadataIndex.countryCodes, i);
            if (index >= 0) {
                Set set = (Set) metadataIndex.languageSets.get(index);
                if (set.size() > 0) {
                    StringBuilder sb = new StringBuilder(str);
                    if (str2.length() > 0) {
                        sb.append('_');
                        sb.append(str2);
                    }
                    String sb2 = sb.toString();
                    String str5 = (String) MetadataIndex.alternateNames.get(sb2);
                    if (str5 != null && set.contains(str5)) {
                        sb2 = str5;
                    } else if (!set.contains(sb2)) {
                        sb2 = (str2.length() <= 0 || !set.contains(str)) ? "" : str;
                    }
                    if (sb2.length() > 0) {
                        str3 = i + "_" + sb2;
                    }
                }
            }
        }
        // An empty language or no usable language yields null without touching the cache.
        if (str3.length() == 0) {
            return null;
        }
        if (!this.cache.containsKey(str3)) {
            String str6 = this.dataPath;
            ObjectInputStream objectInputStream = null;
            InputStream open = ResourceLoader.open(str6 + str3);
            try {
                objectInputStream = new ObjectInputStream(open);
                PhoneMetadata phoneMetadata = new PhoneMetadata();
                phoneMetadata.readExternal(objectInputStream);
                this.cache.put(str3, phoneMetadata);
            } catch (IOException e) {
                LOGGER.log(Level.WARNING, e.toString());
            } finally {
                closeQuietly(objectInputStream);
            }
        }
        // Null when the read failed, so the file is tried again on the next call.
        return (PhoneMetadata) this.cache.get(str3);
    }
}
