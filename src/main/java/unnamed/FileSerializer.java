package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Interface to be implemented by a class that serializes data models to file and deserializes files
 * to data models.
 */
public interface FileSerializer {

    /**
     * Deserialize a file, producing an instance of {@link Object}.
     *
     * @param file the file to deserialize.
     * @return a deserialized {@link Object} instance.
     */
    Object readFile(File file) throws FileNotFoundException;

    /**
     * Get the type of object which this Serializer will accept for writes.
     */
    Class getType();

    /**
     * Only the data is passed here, unlike readFile, so each implementation decides which file it
     * writes to.
     */
    void writeFile(Object data) throws IOException;

}
