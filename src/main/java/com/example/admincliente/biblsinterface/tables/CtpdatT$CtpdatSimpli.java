package com.example.admincliente.biblsinterface.tables;

import com.example.admincliente.biblsinterface.Utils.RowItem;

/**
 * Classe para mostrar los datos simplificados de un objeto en un textview
 * o similar, es decir, todos los campos relevantes, con formato texto, por comodidad.
 */
public class CtpdatT$CtpdatSimpli {
    public long dat_dat;
    public RowItem tipoTrabajo;
    public String trabajador;
    public RowItem centro;
    /**
     * Boxed, so null can mean the time is not recorded.
     */
    public Long fechaEntrada;
    public Long fechaSalida;
    public RowItem motivoEntrada;
    public RowItem motivoSalida;
    public String observacionesEntrada = "";
    public String observacionesSalida = "";

    public final boolean haFinalizado(){
        // Either an exit time or an exit reason on its own marks the record as finished.
        return (fechaSalida!= null || motivoSalida != null);
    }

}
