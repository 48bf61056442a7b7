package com.example.admincliente.biblsinterface.tables;

/**
 * Columnas de la tabla imavli (valores de listas), tal como las nombra la app; la tabla es {@link ImavliT}.
 */
public final class ImavliTv2 {
    private ImavliTv2() {
    }

    public enum ImavliColumn {
        /**
         * Declaration order fixes ordinal(), so reordering changes ordinal-based uses.
         */
        sincr_vli, lva_vli, vli_vli, den_vli, ico_vli, obs_vli
    }

    /** Las mismas columnas, con el nombre que usan las tablas ({@code f}). */
    public enum f {
        sincr_vli, lva_vli, vli_vli, den_vli, ico_vli, obs_vli
    }
}
