package com.example.admincliente.biblsinterface.tables;

public enum  PrdsumColumn {
    /**
     * Declaration order fixes ordinal(), so reordering changes ordinal-based uses.
     */
    sincr_sum, sum_sum, den_sum, osu_sum, con_sum, tel_sum, obs_sum
}
