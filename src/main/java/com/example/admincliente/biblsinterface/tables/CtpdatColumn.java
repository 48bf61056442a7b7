package com.example.admincliente.biblsinterface.tables;

public enum CtpdatColumn {
    /**
     * Declaration order fixes ordinal(), so reordering changes any use that relies on it.
     */
    sincr_dat, dat_dat, tra_dat, cen_dat, ttr_dat, emo_dat, ent_dat, eco_dat, eob_dat, smo_dat, sal_dat, sco_dat, sob_dat, idf_dat, nfc_dat, des_dat
}
