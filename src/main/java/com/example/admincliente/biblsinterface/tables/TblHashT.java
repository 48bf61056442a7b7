package com.example.admincliente.biblsinterface.tables;

/**
 * Tipos de la tabla de hashes de la biblioteca ({@link es.elvano.bibl.bd.sincr.TblHash}) que usa
 * la app: sus columnas y una fila.
 */
public final class TblHashT {
    private TblHashT() {
    }

    public enum f {
        /**
         * Declaration order fixes ordinal(), so reordering changes ordinal-based uses.
         */
        sincr_ash, tbl_ash, loc_ash, hsh_ash, fec_ash
    }

    /**
     * Objeto para guardar en la tabla TBL_HASH el hash de una tabla o BLOB.
     */

    public static class TblHash {
        public String tbl_ash, loc_ash, hsh_ash;
        /**
         * Boxed Long, so fec_ash can stay null when unset.
         */
        public Long fec_ash;

    }
}
