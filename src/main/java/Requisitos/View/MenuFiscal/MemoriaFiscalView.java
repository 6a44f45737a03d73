/*
 * Form for reading the fiscal memory by date range or by Redução Z range, in Completa or
 * Simplificada form. A listener on the selection combo keeps only the chosen pair of range fields
 * enabled.
 */
package Requisitos.View.MenuFiscal;

import Sistema.Componentes.*;

import javax.swing.*;

public class MemoriaFiscalView extends FormPanel {

    private final JComboBox<String> cmbSelecao = adiciona("Seleção", new JComboBox<>(new String[]{"Data", "Redução Z"}));
    private final JComboBox<String> cmbTipo = adiciona("Tipo", new JComboBox<>(new String[]{"Completa", "Simplificada"}));
    private final TextData textData1 = adiciona("Data inicial", new TextData());
    private final TextData textData2 = adiciona("Data final", new TextData());
    private final JTextField textReducao1 = adiciona("Redução Z inicial", new JTextField());
    private final JTextField textReducao2 = adiciona("Redução Z final", new JTextField());

    public MemoriaFiscalView() {
        super("Leitura da Memória Fiscal");
        // The listener fires only when the selection changes, so all four range fields start
        // enabled until mudaSelecao runs once.
        cmbSelecao.addActionListener(e -> mudaSelecao());
    }

    public void mudaSelecao() {
        // Index 0 means Data, which turns the date fields on and the Redução Z fields off; any
        // other index reverses that.
        boolean porData = cmbSelecao.getSelectedIndex() == 0;
        textData1.setEnabled(porData);
        textData2.setEnabled(porData);
        textReducao1.setEnabled(!porData);
        textReducao2.setEnabled(!porData);
    }

    public JComboBox<String> getCmbSelecao() {
        return cmbSelecao;
    }

    public JComboBox<String> getCmbTipo() {
        return cmbTipo;
    }

    public TextData getTextData1() {
        return textData1;
    }

    public TextData getTextData2() {
        return textData2;
    }

    public JTextField getTextReducao1() {
        return textReducao1;
    }

    public JTextField getTextReducao2() {
        return textReducao2;
    }
}
