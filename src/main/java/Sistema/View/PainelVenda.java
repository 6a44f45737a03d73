/*
 * Read-only receipt area. escreveItem appends one line per call, reset empties it, and scroll
 * moves the caret to the end so the newest line shows.
 */
package Sistema.View;

import Sistema.Model.DetalheItem;

import br.intelidata.commons.domain.pojo.Item;

import java.awt.Font;

import javax.swing.JTextArea;

public class PainelVenda extends JTextArea {

    public PainelVenda() {
        setEditable(false);
        // A monospaced font keeps the padded columns of item lines aligned.
        setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
    }

    public void reset() {
        setText("");
    }

    /** tipoLinha: 0 the item, 2 its discount, 4 its surcharge. */
    public void escreveItem(DetalheItem detalheItem, int tipoLinha) {
        // Any tipoLinha other than 2 or 4 prints the item line, not only 0.
        Item item = detalheItem.getItem();
        if (tipoLinha == 2) {
            append(String.format("      Desconto  -%s%n", item.getDescontoItemMaisPromocao()));
        } else if (tipoLinha == 4) {
            append(String.format("      Acréscimo +%s%n", item.getAcrescimoItem()));
        } else {
            // Item 1 with code ABC starts "001 ABC", the code padded to 14 and the description to
            // 30, then quantity x unit price = gross price.
            append(String.format("%03d %-14s %-30s %s x %s = %s%n", item.getNumero(), detalheItem.getProduto().getCodigo(),
                    detalheItem.getProduto().getDescricao(), item.getQuantidade(), detalheItem.getProduto().getPreco(), item.getPrecoBruto()));
        }
    }

    public void scroll() {
        // Placing the caret at the document length makes the text area scroll to its last line.
        setCaretPosition(getDocument().getLength());
    }
}
