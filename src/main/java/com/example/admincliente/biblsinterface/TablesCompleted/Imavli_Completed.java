package com.example.admincliente.biblsinterface.TablesCompleted;

import com.example.admincliente.biblsinterface.tables.ImavliT;

public abstract class  Imavli_Completed extends ImavliT.Imavli  {
    /** el nombre del archivo imagen en android, para usarlo como icono
     * o dejarlo nulo si no hay imagen */
    public String icon_file_name;

    /**
     * The first five arguments go to the parent constructor in the same order.
     */
    public Imavli_Completed(String sincr, String lva, String vli, int ico, String obs, String icon_file_name) {
        super(sincr, lva, vli, ico, obs);
        this.icon_file_name = icon_file_name;
    }

    /**
     * Leaves icon_file_name null, which means no image.
     */
    public Imavli_Completed() {
    }

}
