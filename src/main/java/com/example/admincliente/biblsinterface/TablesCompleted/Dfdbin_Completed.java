package com.example.admincliente.biblsinterface.TablesCompleted;

import android.webkit.MimeTypeMap;

import com.example.admincliente.biblsinterface.tables.DfdbinT;

public abstract class Dfdbin_Completed extends DfdbinT.Dfdbin{

    public Dfdbin_Completed() { }

    public Dfdbin_Completed(int pk_id, String nombre) {
        super(pk_id, nombre);
    }

    public String getNombreIconCahce(){
        // Uses this row's own bin_bin and mim_bin fields.
        return getNombreIconCahce(bin_bin, mim_bin);
    }
    public static String getNombreIconCahce(int bin_bin, String mime_type){
        //El nombre es "dfdbin_<bin_bin>.<extension>", con la extensión obtenida del tipo MIME;
        //null si bin_bin es negativo o no hay tipo MIME
        /* Obtengo el prefijo */
        String prefix = bin_bin >= 0 && mime_type != null ? "dfdbin" + "_" + bin_bin + "." : null;
        /* Obtengo la extensión a partir del tipo MIME */
        String extension = null;
        String mime_type_child = null;
        if (prefix != null){
            // An unknown MIME type gives a null extension, so the name ends in ".null".
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime_type);
            // For example, bin_bin 7 with "image/png" gives "dfdbin_7.png".
            mime_type_child = "dfdbin_" + bin_bin + "." + extension;
        }

        return mime_type_child;
    }
}
