// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo;

import br.intelidata.commons.domain.pojo.enuns.pafecf.StatusReplicacao;

import java.time.LocalDateTime;
import java.util.UUID;

public class Operacao {

    private Long id;
    private UUID uuid;
    private String canceladoUsuario;
    private LocalDateTime canceladoData;
    private String historico;
    private StatusReplicacao replicacao;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public String getCanceladoUsuario() {
        return canceladoUsuario;
    }

    public void setCanceladoUsuario(String canceladoUsuario) {
        this.canceladoUsuario = canceladoUsuario;
    }

    public LocalDateTime getCanceladoData() {
        return canceladoData;
    }

    public void setCanceladoData(LocalDateTime canceladoData) {
        this.canceladoData = canceladoData;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public StatusReplicacao getReplicacao() {
        return replicacao;
    }

    public void setReplicacao(StatusReplicacao replicacao) {
        this.replicacao = replicacao;
    }
}
