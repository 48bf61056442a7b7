package com.example.admincliente.biblsinterface.tables;

public enum  TblHashColumn {
    /**
     * Declaration order fixes ordinal(), so reordering changes ordinal-based uses.
     */
    sincr_ash, tbl_ash, loc_ash, hsh_ash, fec_ash
}
