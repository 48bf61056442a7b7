package com.example.admincliente.biblsinterface.tables;

/**
 * Objeto para guardar en la tabla TBL_HASH el hash de una tabla o BLOB.
 */

public class TblHashT$TblHash {
    public String tbl_ash, loc_ash, hsh_ash;
    /**
     * Boxed Long, so fec_ash can stay null when unset.
     */
    public Long fec_ash;

}
