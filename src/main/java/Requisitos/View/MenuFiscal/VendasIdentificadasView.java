package Requisitos.View.MenuFiscal;

import Sistema.Componentes.*;

import javax.swing.JTextField;

public class VendasIdentificadasView extends FormPanel {

    private final TextNumero textMes = new TextNumero();
    private final TextNumero textAno = new TextNumero();
    private final JTextField textCpfCnpj = new JTextField();

    public VendasIdentificadasView(String titulo) {
        super(titulo);
        adiciona("Mês", textMes);
        adiciona("Ano", textAno);
        adiciona("CPF/CNPJ", textCpfCnpj);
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
