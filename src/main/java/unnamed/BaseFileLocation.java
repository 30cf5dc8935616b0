/*
 * Holds a File that must be non-null, since a null one raises NullPointerException; subclasses
 * define getFile.
 */
package unnamed;

import java.io.File;

public abstract class BaseFileLocation {
    public final File file;

    public BaseFileLocation(File file) {
        if (file == null) {
            throw null;
        }
        this.file = file;
    }

    public abstract File getFile();
}
