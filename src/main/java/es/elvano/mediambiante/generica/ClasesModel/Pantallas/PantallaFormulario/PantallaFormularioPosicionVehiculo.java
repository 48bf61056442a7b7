/*
 * Builds a read-only form that shows one vehicle's stored position record, filled from the Gpsupm
 * table. getPantallaForm lays out the components, and each one's id is the screen code plus a
 * fixed offset. getRespuestasEdicion returns a map keyed by those same ids, so the offsets in the
 * two methods must stay in step for a value to land in its field. admiteLlamada and getTelefono
 * read the same record, found through the id string, to decide whether a call can be offered and
 * which number it uses. insertarPrivado writes nothing, and getListTablesSyncSubirDatos names no
 * table.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GpsfloT;
import com.example.admincliente.biblsinterface.tables.GpsupmT;
import com.example.admincliente.biblsinterface.tables.GrevehT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioPosicionVehiculo extends PantallaFormulario {
    public PantallaFormularioPosicionVehiculo() {
        super(60354);
    }

    @Override
    public boolean admiteLlamada(Context context, String idAsociado) {
        // The id string is first reduced by extractIdAsociado and then split into the two keys
        // getGpsupmByMat needs. admiteLlamada, getTelefono and getRespuestasEdicion all repeat
        // this same lookup.
        String idGpsupm = RowItemType2.extractIdAsociado(idAsociado);
        GpsupmT.Gpsupm reg = Database.getGpsupmByMat(RowItemType2.getMatFromIdGpsupm(idGpsupm), RowItemType2.getCalFromIdGpsupm(idGpsupm), context);
        // A call is allowed only when the record exists, its admiteLlamada flag is set and its
        // phone is neither null nor empty. A missing record gives false rather than an exception.
        return reg != null && reg.admiteLlamada && !TextUtils.isEmpty(reg.telefono);
    }

    @Override
    public String getTelefono(Context context, String idAsociado) {
        String idGpsupm = RowItemType2.extractIdAsociado(idAsociado);
        GpsupmT.Gpsupm reg = Database.getGpsupmByMat(RowItemType2.getMatFromIdGpsupm(idGpsupm), RowItemType2.getCalFromIdGpsupm(idGpsupm), context);
        // Stays null when the record is missing or its phone is null or empty, so callers get null
        // and never an empty string.
        String valor = null;
        if (reg != null && !TextUtils.isEmpty(reg.telefono)) {
            valor = reg.telefono;
        }
        return valor;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashMap, Activity activity, String strTipoAccion, String idFincaAsociado) {
        // Returns false and writes none of the submitted values.
        return false;
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String strTipoAccion, ParamAccionAbrirPantallaForm param) {
        HashMap<Integer, Object> respuestas = new HashMap<>();
        int pantallaId = getCodigoPantalla();
        // Here the record id comes from strTipoAccion, not from param. If no record is found, the
        // map stays empty and every field opens blank.
        String idGpsupm = RowItemType2.extractIdAsociado(strTipoAccion);
        GpsupmT.Gpsupm reg = Database.getGpsupmByMat(RowItemType2.getMatFromIdGpsupm(idGpsupm), RowItemType2.getCalFromIdGpsupm(idGpsupm), context);
        if (reg != null) {
            if (reg.matricula != null) {
                RowItem rowItem = Database.getGREVEHById(reg.matricula, context);
                // The vehicle RowItem is stored as Gson JSON under offset 1100, the id of the
                // vehicle spinner. With a code of 60354 that key is 61454. A plate with no
                // matching vehicle simply leaves the spinner without a value.
                if (rowItem != null)
                    respuestas.put(pantallaId + 1100, Utils.getGsonBugCorregido().toJson(rowItem));
            }
            // reg.fecha holds epoch milliseconds. It is loaded into this Calendar and serialized
            // to JSON for the date field at offset 300 (60654 for code 60354). When fecha is null,
            // the key is left out entirely.
            Calendar cal = Calendar.getInstance();
            if (reg.fecha != null) {
                cal.setTimeInMillis(reg.fecha);
                respuestas.put(pantallaId + 300, Utils.getGsonBugCorregido().toJson(cal));
            }
            if (reg.matricula != null)
                respuestas.put(pantallaId + 100, reg.matricula + "");
            if (reg.calca != null)
                respuestas.put(pantallaId + 200, reg.calca + "");
            if (reg.dirPostal != null)
                respuestas.put(pantallaId + 1200, reg.dirPostal + "");
            if (reg.flota != null) {
                // The fleet is looked up by its id. Nothing is put for either fleet field when the
                // record has no fleet or the lookup finds nothing.
                RowItem item = Database.getGpsfloById(reg.flota, context);
                if (item != null) {
                    // The same fleet JSON feeds both the visible fleet spinner at offset 500
                    // (60854) and the hidden one at offset 700 (61054), so both hold the same
                    // selection.
                    respuestas.put(pantallaId + 500, Utils.getGsonBugCorregido().toJson(item));
                    respuestas.put(pantallaId + 700, Utils.getGsonBugCorregido().toJson(item));
                }
            }
            if (reg.familia != null)
                respuestas.put(pantallaId + 900, reg.familia + "");
        }
        return respuestas;
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String strTipoAccion) {
        // An empty list means no table is handed over for upload after this form.
        return new ArrayList<>();
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String str, LinkedList<IdentificadorValor> listaElementos, ParamAccionAbrirPantallaForm param) {
        // The action string, element list and param are ignored, so every call builds the same
        // layout.
        return getPantallaForm(context);
    }

    public PantallaForm getPantallaForm(Context context) {
        int pantallaId = this.getCodigoPantalla();
        // The form wraps a new instance created by Pantalla.newInstance for this screen code.
        // Title and title icon come from that instance's getInfoBasic for the current area of
        // appContext.
        PantallaForm pantalla = new PantallaForm(((PantallaFormulario) Pantalla.newInstance(pantallaId)));
        InfoBasicPantallaForm info = pantalla.getPantallaFormulario().getInfoBasic(context, appContext.area());
        pantalla.setPieFCC(true);
        pantalla.setTitulo(info.getTitulo());
        pantalla.setIconTitle(info.getIconTitle());
        pantalla.setIconEnviar(Database.nombreIconoCache(20053, context));

        LinkedList<ElementoPintarInterfaz> elementosPintar = new LinkedList<>();

        // First row: a plain component row holding the vehicle spinner. The hidden search fields
        // at offsets 600 and 800 are appended to it near the end of the method, after the row is
        // already in elementosPintar. That works because the list keeps the same object.
        ElementoPintarInterfaz elementoFilaFila = new ElementoPintarInterfaz();
        elementoFilaFila.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintar.add(elementoFilaFila);
        {
            // Vehicles are listed ordered by the veh_veh column ascending.
            LinkedList<RowItem> lista = Database.getGREVEHRowItem(GrevehT.f.veh_veh.name() + " ASC", context);

            ComponenteInterfaz componente = new ComponenteInterfaz();
            componente.setIdComponente(pantallaId + 1100);
            componente.setTipo(1);
            componente.setElementos(lista);
            componente.setTitulo(context.getString(R.string.android_vehiculo));
            componente.setVisibleTitulo(true);
            componente.setObligatorio(false);
            componente.setExpandirElementoAncho(true);
            componente.setExpandirElementoAlto(true);
            componente.setNumeroExpansion(0.5f);
            elementoFilaFila.getComponentesInterfaz().add(componente);
        }

        // Second row: a horizontal container whose two children each take expansion 0.5, so the
        // plate and the calca field share the width equally.
        ElementoPintarInterfaz elementoFila = new ElementoPintarInterfaz();
        elementoFila.setExpandirElementoAncho(true);
        elementoFila.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintar.add(elementoFila);

        ElementoPintarInterfaz elementoFilaComponente = new ElementoPintarInterfaz();
        elementoFilaComponente.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoFilaComponente.setExpandirElementoAncho(true);
        elementoFilaComponente.setNumeroExpansion(0.5f);
        elementoFila.getElementosHorizontales().add(elementoFilaComponente);

        {
            ComponenteInterfaz componente = new ComponenteInterfaz();
            componente.setIdComponente(pantallaId + 100);
            componente.setTipo(6);
            componente.setTitulo(context.getString(R.string.android_matricula));
            componente.setObligatorio(false);
            componente.setSpeak(false);
            componente.setEditable(false);
            componente.setVisible(true);
            componente.setExpandirElementoAlto(true);
            componente.setTypeInputText(InputType.TYPE_CLASS_TEXT);
            componente.setAlineacion(Gravity.CENTER);
            componente.setExpandirElementoAncho(true);
            componente.setNumeroExpansion(0.5f);
            elementoFilaComponente.getComponentesInterfaz().add(componente);
        }

        // The variable is reused for a new child that fills the second half of the same horizontal
        // row.
        elementoFilaComponente = new ElementoPintarInterfaz();
        elementoFilaComponente.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoFilaComponente.setExpandirElementoAncho(true);
        elementoFilaComponente.setNumeroExpansion(0.5f);
        elementoFila.getElementosHorizontales().add(elementoFilaComponente);

        {
            ComponenteInterfaz componente = new ComponenteInterfaz();
            componente.setIdComponente(pantallaId + 200);
            componente.setTipo(6);
            componente.setTitulo(context.getString(R.string.android_calca));
            componente.setObligatorio(false);
            componente.setSpeak(false);
            componente.setEditable(false);
            componente.setTypeInputText(InputType.TYPE_CLASS_TEXT);
            componente.setAlineacion(Gravity.CENTER);
            componente.setExpandirElementoAncho(true);
            componente.setExpandirElementoAlto(true);
            componente.setNumeroExpansion(0.5f);
            elementoFilaComponente.getComponentesInterfaz().add(componente);
        }

        // Third row: a single horizontal child at expansion 1, so the last-position date gets the
        // full width.
        elementoFila = new ElementoPintarInterfaz();
        elementoFila.setExpandirElementoAncho(true);
        elementoFila.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintar.add(elementoFila);

        elementoFilaComponente = new ElementoPintarInterfaz();
        elementoFilaComponente.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoFilaComponente.setExpandirElementoAncho(true);
        elementoFilaComponente.setNumeroExpansion(1f);
        elementoFila.getElementosHorizontales().add(elementoFilaComponente);
        {
            ComponenteInterfaz componente = new ComponenteInterfaz();
            componente.setIdComponente(pantallaId + 300);
            componente.setTipo(5);
            componente.setTitulo(context.getString(R.string.android_fecha_ultima_pos));
            componente.setObligatorio(false);
            componente.setEditable(false);
            // The date is shown as day/abbreviated month/year with hour and minute, and it cannot
            // be edited.
            componente.setFormatoMostrarFecha("dd/MMM/yyyy HH:mm");
            componente.setNumeroExpansion(1f);
            componente.setExpandirElementoAncho(true);
            elementoFilaComponente.getComponentesInterfaz().add(componente);
        }

        // Fourth row collects the fleet, family and postal address fields. It is added to
        // elementosPintar only after all four components are in it, so it appears after the date
        // row.
        ElementoPintarInterfaz elementoFilaFila3 = new ElementoPintarInterfaz();
        elementoFilaFila3.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        {
            LinkedList<RowItem> lista = Database.getGpsfloRowItem(GpsfloT.ColumnasFlo.den_flo.name() + " ASC", context);
            // A null fleet list is replaced by an empty one, so the spinner always receives a
            // list.
            if (lista == null)
                lista = new LinkedList<>();
            ComponenteInterfaz componente = new ComponenteInterfaz();
            componente.setIdComponente(pantallaId + 500);
            componente.setTipo(1);
            componente.setTitulo(context.getString(R.string.android_flota));
            componente.setElementos(lista);
            componente.setObligatorio(false);
            componente.setSpeak(false);
            componente.setEditable(false);
            elementoFilaFila3.getComponentesInterfaz().add(componente);
        }

        {
            // A second query builds a separate list for the hidden fleet spinner instead of
            // sharing the first one.
            LinkedList<RowItem> lista = Database.getGpsfloRowItem(GpsfloT.ColumnasFlo.den_flo.name() + " ASC", context);
            if (lista == null)
                lista = new LinkedList<>();
            ComponenteInterfaz componente = new ComponenteInterfaz();
            componente.setIdComponente(pantallaId + 700);
            componente.setTipo(1);
            componente.setTitulo(context.getString(R.string.android_flota));
            componente.setElementos(lista);
            componente.setObligatorio(false);
            componente.setSpeak(false);
            componente.setEditable(false);
            // This second fleet spinner at offset 700 is built but hidden, and
            // getRespuestasEdicion still gives it the same value as the visible one.
            componente.setVisible(false);
            elementoFilaFila3.getComponentesInterfaz().add(componente);
        }

        {
            ComponenteInterfaz componente = new ComponenteInterfaz();
            componente.setIdComponente(pantallaId + 900);
            componente.setTipo(6);
            componente.setTitulo(context.getString(R.string.android_familia));
            componente.setObligatorio(false);
            componente.setSpeak(false);
            componente.setEditable(false);
            elementoFilaFila3.getComponentesInterfaz().add(componente);
        }

        {
            ComponenteInterfaz componente = new ComponenteInterfaz();
            componente.setIdComponente(pantallaId + 1200);
            componente.setTipo(6);
            componente.setTitulo(context.getString(R.string.android_direccion_postal));
            componente.setObligatorio(false);
            componente.setSpeak(false);
            componente.setEditable(false);
            elementoFilaFila3.getComponentesInterfaz().add(componente);
        }
        elementosPintar.add(elementoFilaFila3);

        {
            // Hidden field at offset 600 (60954 for code 60354), titled as a general search.
            // getRespuestasEdicion puts no value under this id.
            ComponenteInterfaz componente = new ComponenteInterfaz();
            componente.setIdComponente(pantallaId + 600);
            componente.setTipo(6);
            componente.setTitulo(context.getString(R.string.android_busqueda_general));
            componente.setObligatorio(false);
            componente.setVisible(false);
            componente.setSpeak(false);
            elementoFilaFila.getComponentesInterfaz().add(componente);
        }

        {
            // Second hidden search field at offset 800 (61154). Like the one above, it gets no
            // value when the form is filled.
            ComponenteInterfaz componente = new ComponenteInterfaz();
            componente.setIdComponente(pantallaId + 800);
            componente.setTipo(6);
            componente.setTitulo(context.getString(R.string.android_busqueda_general));
            componente.setObligatorio(false);
            componente.setVisible(false);
            componente.setSpeak(false);
            elementoFilaFila.getComponentesInterfaz().add(componente);
        }
        pantalla.setElementosPintarInterfaz(elementosPintar);
        return pantalla;
    }

    @Override
    public String getIconoNombre(Context context, String str) {
        // The menu icon name is read from the icon cache with code 20271, while the send icon
        // above uses 20053.
        return Database.nombreIconoCache(20271, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_posicion_vehiculo);
    }
}
