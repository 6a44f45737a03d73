/*
 * Collects month, year and a CPF/CNPJ. Month and year come back as Long, with 0 for blank or
 * non-numeric text. The CPF/CNPJ is a plain text field that is not parsed here.
 */
package Requisitos.View.MenuFiscal;

import Sistema.Componentes.*;

import javax.swing.JTextField;

public class VendasIdentificadasView extends FormPanel {

    private final TextNumero textMes = adiciona("Mês", new TextNumero());
    private final TextNumero textAno = adiciona("Ano", new TextNumero());
    private final JTextField textCpfCnpj = adiciona("CPF/CNPJ", new JTextField());

    public VendasIdentificadasView(String titulo) {
        super(titulo);
    }

    public TextNumero getTextMes() {
        return textMes;
    }

    public TextNumero getTextAno() {
        return textAno;
    }

    public JTextField getTextCpfCnpj() {
        return textCpfCnpj;
    }
}
