/*
 * Downloads a URL into a file, replacing any existing file.
 */
package Sistema.Util;

import java.io.*;
import java.net.*;
import java.nio.file.*;

import javax.net.ssl.*;

public class DownloadArquivo {

    public void download(String url, File arquivo, SSLSocketFactory socketFactory) throws IOException {
        URLConnection conexao = new URL(url).openConnection();
        // The given socket factory is applied only to HTTPS connections. Failures surface as
        // IOException, and the stream is closed either way.
        if (conexao instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conexao).setSSLSocketFactory(socketFactory);
        }
        try (InputStream in = conexao.getInputStream()) {
            Files.copy(in, arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
