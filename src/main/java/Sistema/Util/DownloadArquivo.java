package Sistema.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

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
