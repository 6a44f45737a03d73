/*
 * Shared singleton that computes a CRC32 checksum over a fixed list of product columns in a result
 * row. It also names the column that stores the checksum for a table.
 */
package unipaf;

import br.intelidata.commons.core.util.MapResultSet;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public class HashPafEcf {

    private static final HashPafEcf instance = new HashPafEcf();

    private static final String[] COLUNAS_PRODUTO = {"codigo", "nome", "ean", "unidademedida", "tributacao",
        "aliquotaicmsinterna", "preco", "precofilial", "precopauta1", "precopauta2", "precopauta3", "precopauta4"};

    public static HashPafEcf getInstance() {
        return instance;
    }

    public String getColunaHashTabela(String tabela) {
        // Only the produto table has a hash column; any other name, or null, gives null.
        return "produto".equals(tabela) ? "hash" : null;
    }

    /**
     * The tabela argument does not change which columns are hashed.
     */
    public Long gerarHash(MapResultSet map, String tabela) {
        CRC32 crc = new CRC32();
        for (String coluna : COLUNAS_PRODUTO) {
            Object valor = map.get(coluna);
            // BigDecimals are normalized so scale does not matter: 10.50 and 10.5 both give
            // "10.5". A missing or null column contributes the text "null".
            String texto = valor instanceof BigDecimal ? ((BigDecimal) valor).stripTrailingZeros().toPlainString() : String.valueOf(valor);
            // The "|" separator keeps ("ab", "c") and ("a", "bc") from producing the same byte
            // stream.
            crc.update((texto + "|").getBytes(StandardCharsets.UTF_8));
        }
        return crc.getValue();
    }
}
