package com.example.admincliente.biblsinterface.tables;

import com.example.admincliente.biblsinterface.Utils.RowItem;

/**
 * Tipos de la tabla ctpdat (datos de control de trabajos, {@link CtpdatGenericaT}) que usa la app:
 * sus columnas y la vista simplificada de una fila.
 */
public final class CtpdatT {
    private CtpdatT() {
    }

    public enum CtpdatColumn {
        /**
         * Declaration order fixes ordinal(), so reordering changes any use that relies on it.
         */
        sincr_dat, dat_dat, tra_dat, cen_dat, ttr_dat, emo_dat, ent_dat, eco_dat, eob_dat, smo_dat, sal_dat, sco_dat, sob_dat, idf_dat, nfc_dat, des_dat
    }

    /**
     * Classe para mostrar los datos simplificados de un objeto en un textview
     * o similar, es decir, todos los campos relevantes, con formato texto, por comodidad.
     */
    public static class CtpdatSimpli {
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
}
