package unipaf;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.TreeSet;

public class SortedProperties extends Properties {

    public void sortedStore(OutputStream out) throws IOException {
        Writer writer = new OutputStreamWriter(out, StandardCharsets.ISO_8859_1);
        for (String chave : new TreeSet<>(stringPropertyNames())) {
            writer.write(chave + "=" + getProperty(chave) + "\n");
        }
        writer.flush();
    }
}
