package com.example.admincliente.biblsinterface.tables;

public enum ImavliColumn {
    /**
     * Declaration order fixes ordinal(), so reordering changes ordinal-based uses.
     */
    sincr_vli, lva_vli, vli_vli, den_vli, ico_vli, obs_vli
}
