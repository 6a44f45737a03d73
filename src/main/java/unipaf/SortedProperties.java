/*
 * Writes properties as key=value lines sorted by key, ISO-8859-1 encoded, with \n line endings.
 */
package unipaf;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class SortedProperties extends Properties {

    public void sortedStore(OutputStream out) throws IOException {
        Writer writer = new OutputStreamWriter(out, StandardCharsets.ISO_8859_1);
        // Values are written raw, without Properties escaping.
        for (String chave : new TreeSet<>(stringPropertyNames())) {
            writer.write(chave + "=" + getProperty(chave) + "\n");
        }
        // Flushed but not closed, so the caller still owns and closes the stream.
        writer.flush();
    }
}
