/*
 * Holds the photos and documents attached to a record as three lists: the items, the id of each
 * item's type and that type's name. Each addNuevaFoto call appends one entry to all three, so they
 * grow together. getFotosNuevas picks items by a default label prefix, and
 * getIdsClavePrimariaFotos reads numeric ids from items whose associated string is a table label,
 * the separator and a number.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.Utils.Utils;

import java.util.GregorianCalendar;
import java.util.LinkedList;

/**
 * MODELO DE FOTOS
 */
public class RespuestaFotosTodoPrincipalVF{
    /**
     * Prefixes for items added without a type name. getFotosNuevas matches on them, and the
     * timestamp follows with no space.
     */
    public static final String ETIQUETA_NUEVO_DOCUMENTO="nuevo_doc";
    public static final String ETIQUETA_NUEVA_FOTO="nueva_foto";
    /**
     * Joins a table label and a numeric id, as read back by getIdsClavePrimariaFotos.
     */
    public static final String SEPARADOR_TABLA_ID="_-_";
    private LinkedList<RowItem> fotos = new LinkedList<RowItem>(); // RUTAS
    private LinkedList<String> tiposAsociados=new LinkedList<String>();
    private LinkedList<String> nombresTiposAsociados=new LinkedList<String>();

    public RespuestaFotosTodoPrincipalVF(LinkedList<RowItem> fotos) {
        // Only the item list comes from the caller. The two type lists start empty, so they hold
        // entries only for items added later.
        this.fotos = fotos;
    }

    public LinkedList<RowItem> getFotos() {
        return fotos;
    }

    public LinkedList<String> getTiposAsociados() {
        return tiposAsociados;
    }

    public void setTiposAsociados(LinkedList<String> tiposAsociados) {
        this.tiposAsociados = tiposAsociados;
    }


    public LinkedList<String> getNombresTiposAsociados() {
        return nombresTiposAsociados;
    }

    public void setNombresTiposAsociados(LinkedList<String> nombresTiposAsociados) {
        this.nombresTiposAsociados = nombresTiposAsociados;
    }

    public void setFotos(LinkedList<RowItem> fotos) {
        this.fotos = fotos;
    }

    public LinkedList<RowItem> getFotosRowItem(){
        return getFotos();
    }

    /**
     * Añade una nueva foto o documento, con una etiqueta formada por el nombre del tipo abreviado y el timestamp
     */
    public void addNuevaFoto(Context context, String nuevaRuta, String idTipoResiduo, String nombreTipoResiduoAsociado){
        // Null lists, possible after the setters, are recreated so the appends below do not fail.
        if (fotos == null)
            fotos = new LinkedList<>();
        if (tiposAsociados == null)
            tiposAsociados = new LinkedList<>();
        if (nombresTiposAsociados == null)
            nombresTiposAsociados=new LinkedList<>();

        String nombre_tipo_corto = "";

        if (nombreTipoResiduoAsociado != null && nombreTipoResiduoAsociado.length() > 0) {
            // Keeps at most the first 7 characters and adds "..." only when something was cut. For
            // example, "Residuo urbano" becomes "Residuo..." and "Papel" stays "Papel".
            nombre_tipo_corto = nombreTipoResiduoAsociado.substring(0, nombreTipoResiduoAsociado.length()<7?nombreTipoResiduoAsociado.length():7);
            if  (nombre_tipo_corto.length() < nombreTipoResiduoAsociado.length())
                nombre_tipo_corto += "...";
        }

        String tag_imagen = "";
        // With a name, the label is the short name, a space and the current time in milliseconds.
        // Without one, it is a fixed prefix, chosen by whether Utils.isPdf reports the path as a
        // PDF, followed directly by the time.
        if (nombre_tipo_corto != null && nombre_tipo_corto.length() > 0)
            tag_imagen = nombre_tipo_corto + " " + new GregorianCalendar().getTimeInMillis();
        else // SI NO CONOCEMOS EL NOMBRE DEL TIPO, LA PONEMOS COMO NUEVO DOCUMENTO O NUEVA FOTO POR DEFECTO
            tag_imagen = Utils.isPdf(context, nuevaRuta) ? RespuestaFotosTodoPrincipalVF.ETIQUETA_NUEVO_DOCUMENTO + new GregorianCalendar().getTimeInMillis() : RespuestaFotosTodoPrincipalVF.ETIQUETA_NUEVA_FOTO + new GregorianCalendar().getTimeInMillis() ;

        fotos.add(new RowItem(nuevaRuta, tag_imagen, "", tag_imagen, String.class));
        // The type id and full name are appended even when null or empty, keeping the three lists
        // the same length.
        tiposAsociados.add(idTipoResiduo);
        nombresTiposAsociados.add(nombreTipoResiduoAsociado);
    }

    /**
     * Añade una nueva foto, con una etiqueta formada por el nombre del tipo abreviado y el timestamp
     */
    public void addNuevaFoto(String nuevaRuta, String idTipoResiduo, String nombreTipoResiduoAsociado){
        if (fotos == null)
            fotos = new LinkedList<RowItem>();
        if (tiposAsociados == null)
            tiposAsociados = new LinkedList<String>();
        if (nombresTiposAsociados == null)
            nombresTiposAsociados=new LinkedList<String>();

        String nombre_tipo_corto = "";

        if (nombreTipoResiduoAsociado != null && nombreTipoResiduoAsociado.length() > 0) {
            nombre_tipo_corto = nombreTipoResiduoAsociado.substring(0, nombreTipoResiduoAsociado.length()<7?nombreTipoResiduoAsociado.length():7);
            if  (nombre_tipo_corto.length() < nombreTipoResiduoAsociado.length())
                nombre_tipo_corto += "...";
        }

        String tag_imagen = "";
        // Unlike the Context version, the fallback here is always the photo prefix, with no PDF
        // check.
        if (nombre_tipo_corto != null && nombre_tipo_corto.length() > 0)
            tag_imagen = nombre_tipo_corto + " " + new GregorianCalendar().getTimeInMillis();
        else // SI NO CONOCEMOS EL NOMBRE DEL TIPO, LA PONEMOS COMO NUEVA FOTO POR DEFECTO
            tag_imagen = RespuestaFotosTodoPrincipalVF.ETIQUETA_NUEVA_FOTO + new GregorianCalendar().getTimeInMillis() ;

        fotos.add(new RowItem(nuevaRuta, tag_imagen, "", tag_imagen, String.class));
        tiposAsociados.add(idTipoResiduo);
        nombresTiposAsociados.add(nombreTipoResiduoAsociado);
    }

    public LinkedList<Integer> getIdsClavePrimariaFotos(String etiquetaTablaPadre){
        LinkedList<Integer> l = new LinkedList<Integer>();
        String idTablaResiduo = etiquetaTablaPadre + SEPARADOR_TABLA_ID;
        if (getFotos() != null){
            for (RowItem foto : getFotos()){
                // For example, with etiquetaTablaPadre "residuo", an item whose associated string
                // is "residuo_-_42" gives 42. A non-numeric remainder makes Integer.parseInt throw
                // NumberFormatException.
                if (foto.getObjetoAsociadoString().startsWith(idTablaResiduo))
                    l.add(Integer.parseInt(foto.getObjetoAsociadoString().substring(idTablaResiduo.length())));
            }
        }

        return l;
    }

    public LinkedList<RowItem> getFotosNuevas(){
        LinkedList<RowItem> l = new LinkedList<RowItem>();

        if (getFotos() != null){
            for (RowItem foto : getFotos()){
                // Items whose associated string starts with a type name rather than a default
                // prefix are not returned.
                if (foto.getObjetoAsociadoString().startsWith(RespuestaFotosTodoPrincipalVF.ETIQUETA_NUEVA_FOTO) ||
                        foto.getObjetoAsociadoString().startsWith(RespuestaFotosTodoPrincipalVF.ETIQUETA_NUEVO_DOCUMENTO))
                    l.add(foto);
            }
        }

        return l;
    }
}
