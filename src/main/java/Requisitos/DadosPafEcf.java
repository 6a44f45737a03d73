/*
 * Holds the fixed identification data of the system and its developer as string constants: name,
 * responsible person, tax registrations, address lines, phone, requirement version, system
 * version, LAUDO and DATA. The private constructor keeps the class from being instantiated.
 */
package Requisitos;

public class DadosPafEcf {

    public static final String NOME_SISTEMA;
    public static final String NOME_RESPONSAVEl;
    public static final String CNPJ_DESENVOLVEDOR;
    public static final String RAZAO_SOCIAL_DESENVOLVEDOR;
    public static final String ENDERECO_L1_DESENVOLVEDOR;
    public static final String ENDERECO_L2_DESENVOLVEDOR;
    public static final String TELEFONE_DESENVOLVEDOR;
    public static final String IE_DESENVOLVEDOR;
    public static final String IM_DESENVOLVEDOR;
    public static final String VERSAO_ER_PAFECF;
    public static final String VERSAO;
    public static final String LAUDO;
    public static final String DATA;

    static {
        NOME_SISTEMA = "UNIPaf";
        NOME_RESPONSAVEl = "Fulano de Tal";
        CNPJ_DESENVOLVEDOR = "00000000000000";
        RAZAO_SOCIAL_DESENVOLVEDOR = "Empresa Exemplo Ltda";
        IE_DESENVOLVEDOR = "000000000";
        IM_DESENVOLVEDOR = "0000000";
        ENDERECO_L1_DESENVOLVEDOR = "Rua Exemplo, nº 100 - Centro";
        ENDERECO_L2_DESENVOLVEDOR = "CEP: 00000-000 Cidade-UF";
        TELEFONE_DESENVOLVEDOR = "(00) 0000-0000";
        // The versions are kept as text, so their leading zeros and dots stay exactly as written.
        VERSAO_ER_PAFECF = "02.06";
        VERSAO = "8.6.1";
        LAUDO = "UNO3312019";
        DATA = "02/10/2019";
    }
    
    private DadosPafEcf() {
    }
}
