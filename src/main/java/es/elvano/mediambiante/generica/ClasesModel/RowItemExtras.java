/*
 * Holds the extras for a selected RowItem: a quantity, observations, and the answers of requested
 * components keyed by component id. getRespuestasComponentesSolicitarString turns those answers
 * into display text. It uses a DFDVAR setting to choose the labels, and the model's PRDRPL
 * configuration to decide which answers appear.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PrdrplT;

import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashMap;
import java.util.LinkedList;

public class RowItemExtras {
    public HashMap<String, String> respuestasComponentesSolicitar = new HashMap<>();//respuestas de los componentes a solicitar: HashMap<idcomponente, respuesta>
    /**
     * The integer and float quantities are separate. Each constructor sets only the one matching
     * its argument type and leaves the other at 0: new RowItemExtras(1) sets cantidad, and new
     * RowItemExtras(1.5f) sets cantidadFloat.
     */
    public int cantidad = 0;
    public float cantidadFloat = 0;

    public RowItemExtras(float cantidad) {
        this.cantidadFloat = cantidad;
    }

    public RowItemExtras(float cantidad, String observaciones) {
        this.cantidadFloat = cantidad;
        this.observaciones = observaciones;
    }

    public RowItemExtras(float cantidad, String observaciones, HashMap<String, String> respuestasComponentesSolicitar) {
        this.cantidadFloat = cantidad;
        this.observaciones = observaciones;
        this.respuestasComponentesSolicitar = respuestasComponentesSolicitar;
    }

    public RowItemExtras(int cantidad) {
        this.cantidad = cantidad;
    }

    public RowItemExtras(int cantidad, String observaciones) {
        this.cantidad = cantidad;
        this.observaciones = observaciones;
    }

    public RowItemExtras(int cantidad, String observaciones, HashMap<String, String> respuestasComponentesSolicitar) {
        this.cantidad = cantidad;
        this.observaciones = observaciones;
        this.respuestasComponentesSolicitar = respuestasComponentesSolicitar;
    }

    public RowItemExtras() {
    }

    public int getCantidad() {
        return cantidad;
    }

    public float getCantidadFloat() {
        return cantidadFloat;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * Null unless a constructor or setObservaciones provides a value.
     */
    public String observaciones = null;

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }


    public HashMap<String, String> getRespuestasComponentesSolicitar() {
        return respuestasComponentesSolicitar;
    }

    /*
            Texto con las respuestas de los campos que se deben mostrar para el modelo
     */

    public String getRespuestasComponentesSolicitarString(Context context, RowItem modelo) {
        String strResult_Reloader = "";
        // Only the exact value 1 switches to the NºOpe, NºPrec and NºAge labels. Any other value,
        // or null, keeps Marca, NumSerie and LicObra.
        String filtrosStr = Database.getDFDVAR(ConstantesDfdvar.APPV2_AENA_FILTROS, context);
        boolean usaFiltros = filtrosStr != null && filtrosStr.equals("1");
        if (getRespuestasComponentesSolicitar() != null) {
            HashMap<String, String> respuestasVistaAReflejar = getRespuestasComponentesSolicitar();
            String nrespuestaTemp = null;
            // The flags of this configuration, looked up by the model's associated string, decide
            // which answers are appended. The fields always run in the order Peso, Marca,
            // NumSerie, Reutilizable, LicObra.
            PrdrplT.PrdrplCamposMostrar prdrplCamposMostrar = Database.getPRDRPLCamposMostrar(modelo.getObjetoAsociadoString(), context);
            if (prdrplCamposMostrar.mostrarPeso) {
                nrespuestaTemp = respuestasVistaAReflejar.get(Integer.valueOf(61907).toString());
                // Peso is skipped for a null or empty answer, while the later fields are skipped
                // only when null, so an empty answer still prints its label.
                if (!TextUtils.isEmpty(nrespuestaTemp)) {
                    strResult_Reloader = "Peso: " + nrespuestaTemp + ";";
                }
            }

            if (prdrplCamposMostrar.mar_rpl) {
                nrespuestaTemp = respuestasVistaAReflejar.get(Integer.valueOf(61207).toString());
                // The separating space is added whenever text exists and this field is enabled,
                // even if its answer then turns out to be missing. Example: Peso 10 and Marca X
                // without filters give Peso: 10; Marca: X;.
                if (strResult_Reloader.length() > 0) {
                    strResult_Reloader = strResult_Reloader + " ";
                }
                if (nrespuestaTemp != null) {
                    if (usaFiltros) {
                        strResult_Reloader = strResult_Reloader + "NºOpe: " + nrespuestaTemp + ";";
                    } else {
                        strResult_Reloader = strResult_Reloader + "Marca: " + nrespuestaTemp + ";";
                    }
                }
            }

            if (prdrplCamposMostrar.nse_rpl) {
                nrespuestaTemp = respuestasVistaAReflejar.get(Integer.valueOf(61307).toString());
                if (strResult_Reloader.length() > 0) {
                    strResult_Reloader = strResult_Reloader + " ";
                }
                if (nrespuestaTemp != null) {
                    if (usaFiltros) {
                        strResult_Reloader = strResult_Reloader + "NºPrec: " + nrespuestaTemp + ";";
                    } else {
                        strResult_Reloader = strResult_Reloader + "NumSerie: " + nrespuestaTemp + ";";
                    }
                }
            }

            if (prdrplCamposMostrar.reu_rpl) {
                nrespuestaTemp = respuestasVistaAReflejar.get(Integer.valueOf(61407).toString());
                if (strResult_Reloader.length() > 0) {
                    strResult_Reloader = strResult_Reloader + " ";
                }
                if (nrespuestaTemp != null) {
                    //se busca el estado del checkbox "reutilizable" dentro de la respuesta del checkbox
                    RespuestaCheckbox respuestaCheckbox = Utils.getObjetoAsociadoRespuestaCheckbox(nrespuestaTemp);
                    Boolean reutilizable = null;
                    if (respuestaCheckbox != null) {
                        // States are matched to checkbox items by position, so getEstadosActuales
                        // must follow the order of the list from getReutilizable. The item whose
                        // associated string equals reutilizable, ignoring case, supplies the
                        // value.
                        LinkedList<CheckboxItem> checkboxItems = Database.getReutilizable(context, null);
                        for (int i = 0; i < checkboxItems.size(); i++) {
                            CheckboxItem rowItemCheck = checkboxItems.get(i);
                            boolean checked = respuestaCheckbox.getEstadosActuales().get(i);
                            if (rowItemCheck.getObjetoAsociadoString().equalsIgnoreCase("reutilizable")) {
                                reutilizable = checked;
                            }
                        }
                    }
                    // If the parse fails or no item matches, the value stays null and is printed
                    // as false.
                    if (Boolean.TRUE.equals(reutilizable)) {
                        strResult_Reloader = strResult_Reloader + "Reutilizable: true;";
                    } else {
                        strResult_Reloader = strResult_Reloader + "Reutilizable: false;";
                    }

                }
            }

            if (prdrplCamposMostrar.lob_rpl) {
                nrespuestaTemp = respuestasVistaAReflejar.get(Integer.valueOf(61507).toString());
                if (strResult_Reloader.length() > 0) {
                    strResult_Reloader = strResult_Reloader + " ";
                }
                if (nrespuestaTemp != null) {
                    if (usaFiltros) {
                        strResult_Reloader = strResult_Reloader + "NºAge: " + nrespuestaTemp + ";";
                    } else {
                        strResult_Reloader = strResult_Reloader + "LicObra: " + nrespuestaTemp + ";";
                    }
                }
            }


        }
        return strResult_Reloader;
    }

    public void setRespuestasComponentesSolicitar(HashMap<String, String> respuestasComponentesSolicitar) {
        this.respuestasComponentesSolicitar = respuestasComponentesSolicitar;
    }

    @Override
    public String toString() {
        // cantidadFloat is not included in this text.
        return "RowItemExtras{" +
                "cantidad=" + cantidad +
                ", observaciones='" + observaciones + '\'' +
                ", respuestasComponentesSolicitar=" + respuestasComponentesSolicitar +
                '}';
    }
}
