/*
 * Lists services (PRDSER) for selection, ordered by name. The list is narrowed by a
 * comma-separated whitelist of service ids read from the DFDVAR setting APPV2_TSE_SERVICIOS.
 * getServiciosMostrar loads the rows through getPrdsers, then keeps those that pass the whitelist,
 * turning each into a RowItem. The data area is read once, in the constructor.
 */
package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PrdserT;

import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

public class DatabaseTramosSinEjecutar {

    String TAG="TRAMOS_SIN_EJECUTAR";
    String etiquetaBBDD;
    Context context;

    public DatabaseTramosSinEjecutar(Context context) {
        this.context = context;
        this.etiquetaBBDD=MyApp.getAppContext().area();
    }

    /**
     * Orders the services by den_ser ascending before they are filtered.
     */
    public LinkedList<RowItem> getServiciosMostrar() {
        return getServiciosMostrar(
                getPrdsers(
                        PrdserT.PrdserColumnas.den_ser.name()+" ASC"
                )
        );
    }

    /**
     * Returns null when the setting is empty or null, so the caller shows everything. The value is
     * split on commas without trimming, so "A, B" yields "A" and " B".
     */
    public LinkedList<String> listaServiciosDfdvar(){
        String defvarFiltroActual=Database.getDFDVAR(ConstantesDfdvar.APPV2_TSE_SERVICIOS, context);
        LinkedList<String> filtro = null;
        if(!TextUtils.isEmpty(defvarFiltroActual)){
            filtro = new LinkedList<>();
            String[] elementosFiltro = defvarFiltroActual.split(",");
            for(String elemen : elementosFiltro){
                filtro.add(elemen);
            }
        }
        return filtro;
    }

    /**
     * Each row keeps its position in the input order. The label is id, name and code, so "10",
     * "Riego" and "R1" give "10 - Riego (R1)", while ser_ser is kept as the item's String value.
     */
    private LinkedList<RowItem> getServiciosMostrar(LinkedList<PrdserT.Prdser> prdsers) {

        LinkedList<RowItem> items = new LinkedList<>();
        if(prdsers!=null){
            LinkedList<String> filtro = listaServiciosDfdvar();
            for(PrdserT.Prdser prdser : prdsers){

                boolean mostrar;
                // A row is shown when there is no whitelist, when the list is empty, or when the
                // service has no id. Otherwise its ser_ser must appear in the list.
                mostrar = filtro==null || TextUtils.isEmpty(prdser.ser_ser) || filtro.size()==0 || Utils.containsListString(filtro,prdser.ser_ser);
                if(mostrar) {
                    items.add(new RowItem(
                            null,
                            prdser.ser_ser + " - " + prdser.den_ser + " (" + prdser.cod_ser + ")",
                            null,
                            prdser.ser_ser,
                            String.class
                    ));
                }
            }
        }
        return items;
    }

    /**
     * Finds one service by its ser_ser through consultaDondeUno, with the id bound as an argument.
     */
    public PrdserT.Prdser getPrdser(String ser_ser) {
        return PrdserT.Companion.getInstance(etiquetaBBDD)
                .consultaDondeUno(
                        PrdserT.PrdserColumnas.ser_ser.name()+" = ?",
                        new String[]{ser_ser});
    }

    public LinkedList<PrdserT.Prdser> getPrdsers(String orden) {
        return PrdserT.Companion.getInstance(etiquetaBBDD).consultaTodo(orden);
    }
}
