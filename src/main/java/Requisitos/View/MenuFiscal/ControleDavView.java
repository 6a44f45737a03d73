package Requisitos.View.MenuFiscal;

import Sistema.Componentes.FormPanel;

import javax.swing.JComboBox;

public class ControleDavView extends FormPanel {

    private final JComboBox<String> cmbFiltro = adiciona("Filtro", new JComboBox<>(new String[]{"Em aberto", "Todos"}));

    public ControleDavView() {
        super("Controle de DAV");
    }

    public JComboBox<String> getCmbFiltro() {
        return cmbFiltro;
    }
}
