package com.example.admincliente.biblsinterface.tables;

/**
 * Columnas de la tabla prdsum (puntos de suministro), tal como las nombra la app; la tabla es {@link PrdsumTFull}.
 */
public final class PrdsumT {
    private PrdsumT() {
    }

    public enum PrdsumColumn {
        /**
         * Declaration order fixes ordinal(), so reordering changes ordinal-based uses.
         */
        sincr_sum, sum_sum, den_sum, osu_sum, con_sum, tel_sum, obs_sum
    }

    /** Las mismas columnas, con el nombre que usan las tablas ({@code f}). */
    public enum f {
        sincr_sum, sum_sum, den_sum, osu_sum, con_sum, tel_sum, obs_sum
    }
}
