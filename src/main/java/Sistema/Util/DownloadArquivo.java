package Sistema.Util;

import java.io.*;
import java.net.*;
import java.nio.file.*;

import javax.net.ssl.*;

public class DownloadArquivo {

    public void download(String url, File arquivo, SSLSocketFactory socketFactory) throws IOException {
        HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
        if (conexao instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conexao).setSSLSocketFactory(socketFactory);
        }
        try {
            if (conexao.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conexao.getResponseCode() + " " + url);
            }
            try (InputStream in = conexao.getInputStream()) {
                Files.copy(in, arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } finally {
            conexao.disconnect();
        }
    }
}
