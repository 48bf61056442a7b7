/*
 * Builds and drives the green-zone inspection form. getPantallaForm turns the inspection rows read
 * for a zone code into a tree of ElementoPintarInterfaz containers holding ComponenteInterfaz
 * fields, and the listener methods react when the user picks values in that form. Every component
 * id is the screen code plus a fixed offset, and the listeners find their component by comparing
 * against those same offsets, so the numbers in the builder and in the listeners must change
 * together. The zone code travels on the components as datosExtrasCtes, and the listeners parse it
 * back to re-read the species rows. Choosing the zone-level icon disables the per-species yes/no
 * selectors and can open the hidden motive selector, whose chosen item's icon is passed back to
 * that zone icon.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcafizT;
import com.example.admincliente.biblsinterface.tables.CcaizvT;
import com.example.admincliente.biblsinterface.tables.CcavizT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogGridview;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Screen handler whose parent receives 60321; getCodigoPantalla() is the base that every component
 * offset below is added to.
 */
public class PantallaFormularioInspZonasVerdes extends PantallaFormulario {

    public PantallaFormularioInspZonasVerdes() {
        super(60321);
    }

    /**
     * Refresh downloads only the CcafizT table for the given code, while upload
     * (getListTablesSyncSubirDatos) sends only CcaizvT.
     */
    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String codigo) {
        ArrayList<TablaEditor> list = new ArrayList<>();

        list.add(new TablaEditor(CcafizT.Companion.getInstance(codigo), 0));
        return list;
    }

    /**
     * The identifier list and opening parameters are ignored; the form depends only on the context
     * and the zone code.
     */
    @Override
    public PantallaForm getPantallaForm(Context context, String codigo, LinkedList<IdentificadorValor> listaIdentificadores, ParamAccionAbrirPantallaForm parametros) {
        return getPantallaForm(context, codigo);
    }

    @SneakyThrows
    public PantallaForm getPantallaForm(Context context, String codigo) {

        int codigoPantalla = getCodigoPantalla();
        Float codigoFloat;

        // A non-numeric code makes Float.parseFloat throw NumberFormatException, so callers must
        // pass a numeric string or null.
        if (codigo != null) {
            codigoFloat = Float.parseFloat(codigo);
        } else {
            codigoFloat = null;
        }

        // The form wraps a fresh screen instance made by Pantalla.newInstance from this screen's
        // code and cast to PantallaFormulario.
        PantallaForm pantallaF = new PantallaForm((PantallaFormulario) Pantalla.newInstance(codigoPantalla));

        pantallaF.setPieFCC(true);
        pantallaF.setReiniciarFormAlEnviar(false);

        // String.valueOf on the Float adds a decimal part. A code of "12" is stored as "12.0",
        // which the listeners later read with Double.parseDouble and cast to long, giving 12
        // again.
        if (codigoFloat != null){
            pantallaF.setDatosExtrasCtes(String.valueOf(codigoFloat));
        }

        pantallaF.setTitulo(context.getString(R.string.android_inspecciones_zonas_verdes));
        pantallaF.setIconTitle(Utils.nombreIconoCache(20170, context));
        pantallaF.setIconEnviar(Database.nombreIconoCache(20053, context));

        LinkedList<ElementoPintarInterfaz> elementosPintar = new LinkedList<>();
        LinkedList<CcaizvT.CcaizvSimpli> listaCcaizSimpli = null;

        // All rows for the zone. Their count sets how many species rows the form gets, and the
        // first row alone supplies the zone-level values: icon, result, species and observations.
        if  (codigoFloat != null){
            listaCcaizSimpli = Database.getCcaizvSimpli(context, codigoFloat);
        }

        CcaizvT.CcaizvSimpli ccaizvSimpli = null;
        // An empty list is treated like a null one, so no zone-level defaults are set.
        if (listaCcaizSimpli != null && listaCcaizSimpli.size()>0){
            ccaizvSimpli = listaCcaizSimpli.get(0);
        }

        ElementoPintarInterfaz elementoPI;

        //region ELEMENTO PINTAR INTERFAZ FONDO INICIAL

        elementoPI = new ElementoPintarInterfaz();
        elementoPI.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintar.add(elementoPI);
        ElementoPintarInterfaz elementoPIFondo = elementoPI;

        RowItem r2;

        //region ICONO ASOCIADO

        try {
            //ICONO ASOCIADO
            ComponenteInterfaz cI = new ComponenteInterfaz();
            // Offset 500, read-only and without a visible title. When a row exists, it holds one
            // item built from that row, and the item is also serialized with Gson as the default
            // value; otherwise its element list stays empty.
            cI.setIdComponente(codigoPantalla + 500);
            cI.setTipo(1);

            if  (codigoFloat != null){
                cI.setDatosExtrasCtes(String.valueOf(codigoFloat));
            }

            LinkedList<RowItem> tablaAC = new LinkedList<>();

            if (ccaizvSimpli != null) {
                // The item's associated object is the zone code in its Float text form, for
                // example "12.0".
                r2 = new RowItem(ccaizvSimpli.ico_izv, ccaizvSimpli.ele_izv, ccaizvSimpli.dub_izv, "" + codigoFloat, String.class);
                tablaAC.add(r2);
                cI.setValorDefecto(Utils.getGsonBugCorregido().toJson(r2));
            }

            cI.setElementos(tablaAC);
            cI.setTitulo("");
            cI.setEditable(false);
            cI.setVisibleTitulo(false);
            cI.setObligatorio(false);

            elementoPI.getComponentesInterfaz().add(cI);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        //endregion ICONO ASOCIADO

        ElementoPintarInterfaz elementoPITitulo;
        // Horizontal title row: a narrow icon cell with expansion 0, followed by a text cell with
        // expansion 1 that takes the remaining width.
        elementoPITitulo = new ElementoPintarInterfaz();
        elementoPITitulo.setExpandirElementoAncho(true);
        elementoPITitulo.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosPintar.add(elementoPITitulo);

        //region ICONO TITULO

        elementoPI = new ElementoPintarInterfaz();
        elementoPI.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPI.setExpandirElementoAncho(false);
        elementoPI.setExpandirElementoAlto(true);
        elementoPI.setNumeroExpansion(0f);
        elementoPITitulo.getElementosHorizontales().add(elementoPI);

        //region ICONO ASOCIADO
        //ICONO ASOCIADO
        ComponenteInterfaz cItitulo = new ComponenteInterfaz();
        // Offset 800 is the zone-level icon. Its selection listener is built in
        // getSelecterListenerRowItem, and the motive selector's onChange refreshes it with the
        // chosen motive's icon.
        cItitulo.setIdComponente(codigoPantalla + 800);
        cItitulo.setTipo(2);
        cItitulo.setTextoObjetoAsociadoAbajo(false);
        if  (codigoFloat != null){
            cItitulo.setDatosExtrasCtes(String.valueOf(codigoFloat));
        }
        cItitulo.setIconoObjetoAsociado(true);
        cItitulo.setMostrarTextoEnIcono(false);
        // Cell and icon are both 40 dp, converted to pixels through Utils.convertDpToPixel with
        // the current context.
        cItitulo.setTamanioCelcaAnchoElemento(Utils.convertDpToPixel(context, 40));
        cItitulo.setTamanioCelcaAltoElemento(Utils.convertDpToPixel(context, 40));
        cItitulo.setTamanioIconoAnchoElemento(Utils.convertDpToPixel(context, 40));
        cItitulo.setTamanioIconoAltoElemento(Utils.convertDpToPixel(context, 40));

        LinkedList<RowItem> tablaAsociado;

        // Both branches build the same single item whose associated object is NO_ELIGE_MOTIVO, so
        // the list does not depend on whether a row was found. The offset-800 listener compares
        // against that marker to decide whether to open the motive selector.
        if (ccaizvSimpli != null) {
            tablaAsociado = new LinkedList<>();
            r2 = new RowItem(Utils.nombreIconoCache(20174, context), "", "", "NO_ELIGE_MOTIVO", String.class);
            tablaAsociado.add(r2);
        } else {
            r2 = new RowItem(Utils.nombreIconoCache(20174, context), "", "", "NO_ELIGE_MOTIVO", String.class);
            tablaAsociado = new LinkedList<>();
            tablaAsociado.add(r2);
        }

        cItitulo.setElementos(tablaAsociado);
        cItitulo.setVisibleTitulo(false);
        cItitulo.setTitulo("");
        cItitulo.setObligatorio(false);
        cItitulo.setIconoObjetoAsociado(false);
        cItitulo.setExpandirElementoAlto(true);
        cItitulo.setNumeroExpansion(0f);
        cItitulo.setExpandirElementoAncho(false);

        // The item is preselected when the zone result is "000" or starts with "10", for example
        // "103"; any other result, such as "111", leaves it unselected. The same two conditions
        // decide the motive selector's default further down.
        if ((ccaizvSimpli != null) && (ccaizvSimpli.res_izv != null)) {

            if (ccaizvSimpli.res_izv.equalsIgnoreCase("000")) {

                cItitulo.setValorDefecto(Utils.getGsonBugCorregido().toJson(r2));

            } else if (ccaizvSimpli.res_izv.startsWith("10")) {

                cItitulo.setValorDefecto(Utils.getGsonBugCorregido().toJson(r2));

            }
        }

        elementoPI.getComponentesInterfaz().add(cItitulo);

        //endregion ICONO ASOCIADO

        elementoPI = new ElementoPintarInterfaz();
        elementoPI.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPI.setExpandirElementoAncho(true);
        elementoPI.setNumeroExpansion(1f);

        elementoPITitulo.getElementosHorizontales().add(elementoPI);
        //endregion ICONO TITULO

        ComponenteInterfaz cInoNoEvalua = new ComponenteInterfaz();
        // Offset 900 is read-only text at least two lines high, showing the
        // android_no_existe_no_evalua string beside the offset-800 icon.
        cInoNoEvalua.setIdComponente(codigoPantalla + 900);
        cInoNoEvalua.setTipo(6);

        cInoNoEvalua.setTitulo("");
        if  (codigoFloat != null){
            cInoNoEvalua.setDatosExtrasCtes(String.valueOf(codigoFloat));
        }
        cInoNoEvalua.setVisibleTitulo(false);
        cInoNoEvalua.setValorDefecto(context.getString(R.string.android_no_existe_no_evalua));
        cInoNoEvalua.setObligatorio(false);
        cInoNoEvalua.setSpeak(false);
        cInoNoEvalua.setEditable(false);
        cInoNoEvalua.setExpandirElementoAlto(true);
        cInoNoEvalua.setNumeroExpansion(1f);
        cInoNoEvalua.setMinLineas(2);

        elementoPI.getComponentesInterfaz().add(cInoNoEvalua);

        // One row per species: yes icon at 1100 + i, species text at 200 + i and no icon at 1200 +
        // i. With three rows, i = 2 gives base + 1102, base + 202 and base + 1202. The yes and no
        // offsets stay apart only while there are fewer than 100 rows.
        if (listaCcaizSimpli != null) {
            for (int i = 0; i < listaCcaizSimpli.size(); i++) {

                CcaizvT.CcaizvSimpli ccaizvSimpliEspecie = listaCcaizSimpli.get(i);

                elementoPITitulo = new ElementoPintarInterfaz();
                elementoPITitulo.setExpandirElementoAncho(true);
                elementoPITitulo.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
                elementosPintar.add(elementoPITitulo);

                //region ICONO TITULO

                elementoPI = new ElementoPintarInterfaz();
                elementoPI.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                elementoPI.setExpandirElementoAncho(false);
                elementoPI.setExpandirElementoAlto(true);
                elementoPI.setNumeroExpansion(0f);
                elementoPITitulo.getElementosHorizontales().add(elementoPI);

                //region ICONO ASOCIADO
                //ICONO ASOCIADO
                cItitulo = new ComponenteInterfaz();
                cItitulo.setIdComponente(codigoPantalla + 1100 + i);
                cItitulo.setTipo(2);
                cItitulo.setTextoObjetoAsociadoAbajo(false);
                if  (codigoFloat != null){
                    cItitulo.setDatosExtrasCtes(String.valueOf(codigoFloat));
                }
                cItitulo.setIconoObjetoAsociado(true);
                cItitulo.setMostrarTextoEnIcono(false);
                cItitulo.setTamanioCelcaAnchoElemento(Utils.convertDpToPixel(context, 40));
                cItitulo.setTamanioCelcaAltoElemento(Utils.convertDpToPixel(context, 40));
                cItitulo.setTamanioIconoAnchoElemento(Utils.convertDpToPixel(context, 40));
                cItitulo.setTamanioIconoAltoElemento(Utils.convertDpToPixel(context, 40));

                tablaAsociado = new LinkedList<>();
                // The yes item's associated object is "SI"; the no item further down uses "NO".
                r2 = new RowItem(Utils.nombreIconoCache(20214, context), "", "", "SI", String.class);
                tablaAsociado.add(r2);

                cItitulo.setElementos(tablaAsociado);
                cItitulo.setVisibleTitulo(false);
                cItitulo.setTitulo("");
                cItitulo.setObligatorio(false);
                cItitulo.setIconoObjetoAsociado(false);
                cItitulo.setExpandirElementoAlto(true);
                cItitulo.setNumeroExpansion(0f);
                cItitulo.setExpandirElementoAncho(false);

                if ((ccaizvSimpliEspecie.res_izv != null)) {

                    // A per-species result of "111" preselects this yes icon, "110" preselects the
                    // no icon below, and any other value leaves both unselected.
                    if (ccaizvSimpliEspecie.res_izv.equalsIgnoreCase("111")) {
                        cItitulo.setValorDefecto(Utils.getGsonBugCorregido().toJson(r2));
                    }
                }

                elementoPI.getComponentesInterfaz().add(cItitulo);

                //endregion ICONO ASOCIADO

                elementoPI = new ElementoPintarInterfaz();
                elementoPI.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                elementoPI.setExpandirElementoAncho(true);
                elementoPI.setNumeroExpansion(1f);

                elementoPITitulo.getElementosHorizontales().add(elementoPI);
                //endregion ICONO TITULO

                ComponenteInterfaz cTinspeccion = new ComponenteInterfaz();
                cTinspeccion.setIdComponente(codigoPantalla + 200 + i);
                cTinspeccion.setTipo(6);

                cTinspeccion.setTitulo("");
                if  (codigoFloat != null){
                    cTinspeccion.setDatosExtrasCtes(String.valueOf(codigoFloat));
                }
                cTinspeccion.setVisibleTitulo(false);
                // The species text is the row's tpr_izv value, shown read-only in the expanding
                // middle cell.
                cTinspeccion.setValorDefecto(ccaizvSimpliEspecie.tpr_izv);
                cTinspeccion.setObligatorio(false);
                cTinspeccion.setSpeak(false);
                cTinspeccion.setEditable(false);
                elementoPI.setExpandirElementoAlto(true);
                cTinspeccion.setNumeroExpansion(1f);
                cTinspeccion.setMinLineas(2);

                elementoPI.getComponentesInterfaz().add(cTinspeccion);

                //region ICONO TITULO

                elementoPI = new ElementoPintarInterfaz();
                elementoPI.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                elementoPI.setExpandirElementoAncho(false);
                elementoPI.setExpandirElementoAlto(true);
                elementoPI.setNumeroExpansion(0f);
                elementoPITitulo.getElementosHorizontales().add(elementoPI);

                //region ICONO ASOCIADO
                //ICONO ASOCIADO
                cItitulo = new ComponenteInterfaz();
                cItitulo.setIdComponente(codigoPantalla + 1200 + i);
                cItitulo.setTipo(2);
                cItitulo.setTextoObjetoAsociadoAbajo(false);
                if  (codigoFloat != null){
                    cItitulo.setDatosExtrasCtes(String.valueOf(codigoFloat));
                }
                cItitulo.setIconoObjetoAsociado(true);
                cItitulo.setMostrarTextoEnIcono(false);
                cItitulo.setTamanioCelcaAnchoElemento(Utils.convertDpToPixel(context, 40));
                cItitulo.setTamanioCelcaAltoElemento(Utils.convertDpToPixel(context, 40));
                cItitulo.setTamanioIconoAnchoElemento(Utils.convertDpToPixel(context, 40));
                cItitulo.setTamanioIconoAltoElemento(Utils.convertDpToPixel(context, 40));

                tablaAsociado = new LinkedList<>();
                r2 = new RowItem(Utils.nombreIconoCache(20215, context), "", "", "NO", String.class);
                tablaAsociado.add(r2);

                cItitulo.setElementos(tablaAsociado);
                cItitulo.setVisibleTitulo(false);
                cItitulo.setTitulo("");
                cItitulo.setObligatorio(false);
                cItitulo.setIconoObjetoAsociado(false);
                cItitulo.setExpandirElementoAlto(true);
                cItitulo.setNumeroExpansion(0f);
                cItitulo.setExpandirElementoAncho(false);

                if ((ccaizvSimpliEspecie.res_izv != null)) {

                    // Only "110" preselects the no icon, so a species never starts with both icons
                    // chosen.
                    if (ccaizvSimpliEspecie.res_izv.equalsIgnoreCase("110")) {
                        cItitulo.setValorDefecto(Utils.getGsonBugCorregido().toJson(r2));
                    }
                }

                elementoPI.getComponentesInterfaz().add(cItitulo);

                //endregion ICONO ASOCIADO

            }
        }

        //endregion ELEMENTO PINTAR INTERFAZ FONDO INICIAL

        //region SELECTOR MOTIVOS NO EVALUA

        elementoPI = new ElementoPintarInterfaz();
        elementoPI.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintar.add(elementoPI);

        ComponenteInterfaz cI = new ComponenteInterfaz();
        // Offset 1000, type 9, hidden through setVisible(false). The offset-800 listener opens it
        // with performClickComponenteInterfaz, and its change listener is in
        // getSelecterListenerRespuestaSpinnerGridview.
        cI.setIdComponente(codigoPantalla + 1000);
        cI.setTipo(9);

        // Motive rows are ordered by the viz_viz column multiplied by 1, so the order follows its
        // numeric value.
        LinkedList<RowItem> motivosNoEvalua = Database.getCCAVIZMotivosNoEva(CcavizT.Columnas.viz_viz.name() + "* 1 ASC", context);

        if  (ccaizvSimpli != null) {

            String motivoRespuesta = ccaizvSimpli.res_izv;

            // The default is the motive whose associated object equals the zone result, for
            // example res_izv "102" selects the row whose object is "102". The loop does not stop
            // at the first match, so if several rows match, the last one wins.
            if ((motivoRespuesta != null) && (motivoRespuesta.startsWith("10") || ccaizvSimpli.res_izv.equalsIgnoreCase("000"))) {

                if (motivosNoEvalua != null) {
                    for (RowItem elementoLista : motivosNoEvalua) {
                        String nivelString = elementoLista.getObjetoAsociadoString();
                        if (nivelString.equalsIgnoreCase(ccaizvSimpli.res_izv)) {
                            cI.setValorDefecto(Utils.getGsonBugCorregido().toJson(elementoLista));
                        }
                    }
                }
            }
        }

        // A null or empty motive list leaves the component's elements unset instead of assigning
        // an empty list.
        if (motivosNoEvalua != null && motivosNoEvalua.size() > 0) {
            cI.setElementos(motivosNoEvalua);
        }
        cI.setVisibleTitulo(true);
        cI.setExpandirElementoAlto(true);
        cI.setTitulo("Motivo");
        cI.setObligatorio(false);
        cI.setEditable(true);
        cI.setVisible(false);
        cI.setTextoObjetoAsociadoAbajo(false);
        cI.setSeleccionMultiple(false);

        elementoPI.getComponentesInterfaz().add(cI);

        //endregion SELECTOR MOTIVOS NO EVALUA

        //region ESPECIE

        ComponenteInterfaz cE = new ComponenteInterfaz();
        // Offset 1300: read-only species text filled from the first row's esp_izv.
        cE.setIdComponente(codigoPantalla + 1300);
        cE.setTipo(6);

        cE.setTitulo(context.getString(R.string.android_especie));

        cE.setObligatorio(false);
        cE.setEditable(false);

        if  (ccaizvSimpli != null) {
            cE.setValorDefecto(ccaizvSimpli.esp_izv);
        }

        elementoPI.getComponentesInterfaz().add(cE);

        //endregion ESPECIE

        //region OBSERVACIONES

        ComponenteInterfaz cO = new ComponenteInterfaz();
        // Offset 100, type 3: observations with speech input and a microphone icon, prefilled from
        // obs_izv when a row exists.
        cO.setIdComponente(codigoPantalla + 100);
        cO.setTipo(3);

        cO.setTitulo(context.getString(R.string.android_observaciones));
        cO.setObligatorio(false);
        cO.setSpeak(true);
        if  (ccaizvSimpli != null) {
            cO.setValorDefecto(ccaizvSimpli.obs_izv);
        }
        cO.setIconMicrofono(Database.nombreIconoCache(20055, context));

        elementoPI.getComponentesInterfaz().add(cO);

        //endregion OBSERVACIONES

        //region IMAGENES

        ComponenteInterfaz cIm = new ComponenteInterfaz();
        // Offset 700, type 12: photo field starting at "0" and linked through
        // setIdPantallaFormGrabarOVerFotos to screen code 60322.
        cIm.setIdComponente(codigoPantalla + 700);
        cIm.setTipo(12);
        cIm.setExpandirElementoAncho(true);

        cIm.setTitulo(context.getString(R.string.android_imagen));
        cIm.setObligatorio(false);
        cIm.setValorDefecto("0");

        cIm.setIdPantallaFormGrabarOVerFotos(60322);
        // Unlike the other components, this one receives the raw codigo, for example "12" rather
        // than "12.0".
        if  (codigo != null) {
            cIm.setDatosExtrasCtes(codigo);
        }

        MiIconoFoto micro = new MiIconoFoto(Database.nombreIconoCache(20132, context),
                1,
                true, true, true);
        cIm.setIconCenter(micro);

        LinkedList<MiIconoFoto> rowIconosFotos = new LinkedList<>();
        // The row of three photo icons is numbered 1, 2 and 3 in the order added; the centre icon
        // also uses 1.
        MiIconoFoto iconFotoCamara = new MiIconoFoto(Database.nombreIconoCache(20131, context),
                1, true, true, true);

        MiIconoFoto iconFotoNube = new MiIconoFoto(Database.nombreIconoCache(20058, context),
                2, true, true, true);

        MiIconoFoto iconFotoGaleria = new MiIconoFoto(Database.nombreIconoCache(20057, context),
                3, true, true, true);

        rowIconosFotos.add(iconFotoCamara);
        rowIconosFotos.add(iconFotoNube);
        rowIconosFotos.add(iconFotoGaleria);

        cIm.setFilaIconos(rowIconosFotos);
        elementoPI.getComponentesInterfaz().add(cIm);

        //endregion IMAGENES

        //region ESTADO INSPECCION
        //Estado de la inspeccion
        ComponenteInterfaz estadoInspeccion = new ComponenteInterfaz();
        // Offset 1400: hidden read-only choice between RowItemType2 types 5 and 6, whose
        // associated objects are "5" and "6". It is attached to the first container, not the
        // current one.
        estadoInspeccion.setIdComponente(codigoPantalla + 1400);
        estadoInspeccion.setTipo(1);

        LinkedList<RowItem> row = new LinkedList<>();
        row.add(new RowItem(RowItemType2.getIconTipoRowItem(5, context), RowItemType2.getTextoTipoRowItem(5, context), "", "5", String.class));
        row.add(new RowItem(RowItemType2.getIconTipoRowItem(6, context), RowItemType2.getTextoTipoRowItem(6, context), "", "6", String.class));

        estadoInspeccion.setElementos(row);
        estadoInspeccion.setTitulo("Estado inspección");
        estadoInspeccion.setEditable(false);
        estadoInspeccion.setVisibleTitulo(false);
        estadoInspeccion.setObligatorio(false);
        estadoInspeccion.setVisible(false);

        elementoPIFondo.getComponentesInterfaz().add(estadoInspeccion);

        //endregion ESTADO INSPECCION

        //region TIPO INSPECCION

        try {
            // A null list from the database becomes an empty list, so setElementos never receives
            // null. Any exception in this block is rethrown as ExcepcionFaltanListados.
            row = Database.getCCATIZRowItem("descripcion_valor", context);
            if (row == null) {
                row = new LinkedList<>();
            }

            ComponenteInterfaz tipoInspeccion = new ComponenteInterfaz();
            tipoInspeccion.setIdComponente(codigoPantalla + 1600);
            tipoInspeccion.setTipo(1);

            tipoInspeccion.setElementos(row);
            tipoInspeccion.setTitulo(context.getString(R.string.android_tipo_inspeccion));

            tipoInspeccion.setVisibleTitulo(true);
            tipoInspeccion.setObligatorio(false);
            tipoInspeccion.setVisible(false);

            elementoPIFondo.getComponentesInterfaz().add(tipoInspeccion);

        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");
        }

        //endregion TIPO INSPECCION

        //region CODIGO INSPECCION
        ComponenteInterfaz ci = new ComponenteInterfaz();
        // Offset 1500: hidden type 6 field. It goes into the last container, while the state and
        // type fields go into the first.
        ci.setIdComponente(codigoPantalla + 1500);
        ci.setTipo(6);

        ci.setTitulo(context.getString(R.string.android_busqueda_general));
        ci.setObligatorio(false);
        ci.setVisible(false);
        ci.setSpeak(false);

        elementoPI.getComponentesInterfaz().add(ci);
        //endregion CODIGO INSPECCION

        //region ESTADO INSPECCION
       //Estado de la inspeccion
        estadoInspeccion = new ComponenteInterfaz();
        // A second hidden trio at offsets 1700, 1900 and 1800 is built the same way as 1400, 1600
        // and 1500, each with its own id.
        estadoInspeccion.setIdComponente(codigoPantalla + 1700);
        estadoInspeccion.setTipo(1);

        row = new LinkedList<>();
        row.add(new RowItem(RowItemType2.getIconTipoRowItem(5, context), RowItemType2.getTextoTipoRowItem(5, context), "", "5", String.class));
        row.add(new RowItem(RowItemType2.getIconTipoRowItem(6, context), RowItemType2.getTextoTipoRowItem(6, context), "", "6", String.class));

        estadoInspeccion.setElementos(row);
        estadoInspeccion.setTitulo("Estado inspección");
        estadoInspeccion.setEditable(false);
        estadoInspeccion.setVisibleTitulo(false);
        estadoInspeccion.setObligatorio(false);
        estadoInspeccion.setVisible(false);

        elementoPIFondo.getComponentesInterfaz().add(estadoInspeccion);

        //endregion ESTADO INSPECCION

        //region TIPO INSPECCION

        try {
            row = Database.getCCATIZRowItem("descripcion_valor", context);
            if (row == null) {
                row = new LinkedList<>();
            }

            ComponenteInterfaz tipoInspeccion = new ComponenteInterfaz();
            tipoInspeccion.setIdComponente(codigoPantalla + 1900);
            tipoInspeccion.setTipo(1);

            tipoInspeccion.setElementos(row);
            tipoInspeccion.setTitulo(context.getString(R.string.android_tipo_inspeccion));

            tipoInspeccion.setVisibleTitulo(true);
            tipoInspeccion.setObligatorio(false);
            tipoInspeccion.setVisible(false);

            elementoPIFondo.getComponentesInterfaz().add(tipoInspeccion);

        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");
        }

        //endregion TIPO INSPECCION

        //region CODIGO INSPECCION
        ci = new ComponenteInterfaz();
        ci.setIdComponente(codigoPantalla + 1800);
        ci.setTipo(6);

        ci.setTitulo(context.getString(R.string.android_busqueda_general));
        ci.setObligatorio(false);
        ci.setVisible(false);
        ci.setSpeak(false);

        elementoPI.getComponentesInterfaz().add(ci);
        //endregion CODIGO INSPECCION

        pantallaF.setElementosPintarInterfaz(elementosPintar);

        return pantallaF;
    }

    @Override
    public String getIconoNombre(Context context, String idIncidencia) {
        // Uses the same icon id, 20170, that getPantallaForm uses for the form title.
        return Database.nombreIconoCache(20170, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_inspecciones_zonas_verdes);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String codigo) {
        // Upload sends only the CcaizvT table for the code, the table whose simplified rows drive
        // this form.
        ArrayList<TablaEditor> list = new ArrayList<>();
        list.add(new TablaEditor(CcaizvT.Companion.getInstance(codigo), 0));
        return list;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datosInsertados, Activity context, String idSi, String idAsociado) throws ExcepcionParametroIncorrecto {

        // Saving delegates to Database.insertCCAIZV after the associated id has been passed
        // through RowItemType2.extractIdAsociado.
        return Database.insertCCAIZV (pantallaForm, datosInsertados, context, idSi,
                RowItemType2.extractIdAsociado(idAsociado));
    }

    //region SELECTOR RESPUESTA GRIDVIEW

    @Override
    public DialogGridview.ChangeListener getSelecterListenerRespuestaSpinnerGridview(final ComponenteInterfaz ci, final Context context, final FormFragment.FormListener escuchador){

        // Returns null for any component other than the motive selector at offset 1000.
        final int idAsociadoPantallaForm = getCodigoPantalla();
        DialogGridview.ChangeListener listener = null;

        //region SELECTOR MOTIVO

        if (ci.getIdComponente() == idAsociadoPantallaForm + 1000){
            listener = new DialogGridview.ChangeListener() {
                @Override
                public RespuestaSpinnerGridview getSelecteds() {
                    return null;
                }
                @Override
                public void onChange(RespuestaSpinnerGridview selectedData) {

                    boolean seleccionado = false;
                    int idRefresco = idAsociadoPantallaForm + 800;

                    // A choice counts only when exactly one entry is selected and
                    // AdapterDialogGridViewActivity.getCantidad gives it a quantity of at least 1.
                    // The break stops after that first entry.
                    if (selectedData != null
                            && selectedData.seleccionados != null
                            && selectedData.seleccionados.size() == 1) {
                        for (Map.Entry<RowItem, LinkedList<RowItemExtras>> entrada : selectedData.seleccionados.entrySet()) {
                            if (AdapterDialogGridViewActivity.getCantidad(entrada.getValue())>= 1){
                                seleccionado = true;
                                RowItem ele = entrada.getKey();
                                // Passes the chosen motive's icon file to the offset-800 icon,
                                // with the motive selector's own editable flag.
                                escuchador.refrescaComponente("", idRefresco, ci.isEditable(), ele.getIconFileName(), false);
                            }
                            break;
                        }
                    }

                    //Se estaria desindicando el motivo
                    if (!seleccionado) {
                        // With no valid choice, offset 800 is refreshed with null instead of an
                        // icon name.
                        escuchador.refrescaComponente("", idRefresco, ci.isEditable(), null, false);
                    }
                }
            };
        }

        //endregion SELECTOR MOTIVO

        return listener;
    }

    //endregion SELECTOR RESPUESTA GRIDVIEW

    //region LISTENER LISTA

    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(final ComponenteInterfaz ci, final Activity context, final FormFragment.FormListener escuchador, String idAsociado){

        // The returned listener depends on which component ci is; a component matching none of the
        // ids gets null.
        final int idAsociadoPantallaForm = getCodigoPantalla();
        DialogListado.SelectedListener listener = null;

        //region ELEMENTO LISTA SELECTOR

        if  (ci.getIdComponente() == idAsociadoPantallaForm + 800){
            listener = new DialogListado.SelectedListener() {
                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return null;
                }

                @Override
                public void onSelected(RowItem seleccionado, boolean seleccionadoIndicado, boolean ocultarDialog, RowItem seleccionadoAnterior) {
                    if (seleccionado != null) {
                         //PARA EL ESTADO LEVANTAR DIALOGO MOTIVO
                        if (seleccionado.getObjetoAsociadoString().equalsIgnoreCase("NO_ELIGE_MOTIVO")) {
                            // Only a selection flagged by seleccionadoIndicado opens the hidden
                            // motive selector at offset 1000; the click is skipped when escuchador
                            // is null.
                            if (escuchador != null && seleccionadoIndicado) {
                                escuchador.performClickComponenteInterfaz(idAsociadoPantallaForm+1000);
                            }
                        }

                        activarPreguntasInspeccionesZonasVerdes(false, ci, context, escuchador, true);
                    } else
                        activarPreguntasInspeccionesZonasVerdes(true, ci, context, escuchador, true);

                }
                @Override
                public void onUnselected(RowItem seleccionado, boolean seleccionadoIndicado, boolean ocultarDialog) {
                    activarPreguntasInspeccionesZonasVerdes(true, ci, context, escuchador, true);
                }
            };
        }

        //SELECTORES REPECTIVOS A LA RESPUESTA A CADA UNA DE LAS ESPECIES DE LA ZONA

        //region ELEMENTOS LISTA RESPUESTA ESPECIES
        if  (ci.getDatosExtrasCtes() != null) {
            // The zone code is parsed back from datosExtrasCtes, so "12.0" becomes 12.0 and then
            // 12L. Components built without a code have no extras and skip this block.
            LinkedList<CcaizvT.CcaizvSimpli> listaCcaizSimpli = Database.getCcaizvSimpli(context, (long) Double.parseDouble(ci.getDatosExtrasCtes()));

            for (int i = 0; i < listaCcaizSimpli.size(); i++) {

                CcaizvT.CcaizvSimpli ccaizvSimpli = listaCcaizSimpli.get(i);

                //region SELECTOR RESPUESTA POSITIVA

                final int idComponenteSi = 61421 + i;
                final int idComponenteNo = 61521 + i;

                // Picking yes calls refrescaComponente on the paired no selector with editable set
                // to true, and picking no does the same for yes, so the two selectors of one
                // species stay coupled; unselecting does nothing.
                if (ci.getIdComponente() == idComponenteSi) {

                    listener = new DialogListado.SelectedListener() {
                        @Override
                        public LinkedList<RowItem> getSelecteds() {
                            return null;
                        }

                        @Override
                        public void onSelected(RowItem seleccionado, boolean seleccionadoIndicado, boolean ocultarDialog, RowItem seleccionadoAnterior) {
                            escuchador.refrescaComponente("", idComponenteNo, true, null, true); //DEJAMOS EL NO SOLO EDITABLE
                        }

                        @Override
                        public void onUnselected(RowItem seleccionado, boolean seleccionadoIndicado, boolean ocultarDialog) {
                        }
                    };
                }
                //endregion SELECTOR RESPUESTA POSITIVA

                //region SELECTOR RESPUESTA NEGATIVA

                if (ci.getIdComponente() == idComponenteNo) {
                    listener = new DialogListado.SelectedListener() {
                        @Override
                        public LinkedList<RowItem> getSelecteds() {
                            return null;
                        }

                        @Override
                        public void onSelected(RowItem seleccionado, boolean seleccionadoIndicado, boolean ocultarDialog, RowItem seleccionadoAnterior) {
                            escuchador.refrescaComponente("", idComponenteSi, true, null, true); //DEJAMOS EL SI SOLO EDITABLE
                        }

                        @Override
                        public void onUnselected(RowItem seleccionado, boolean seleccionadoIndicado, boolean ocultarDialog) {
                        }
                    };
                }

                //endregion SELECTOR RESPUESTA NEGATIVA
            }
        }
        //endregion ELEMENTOS LISTA RESPUESTA ESPECIES

        //endregion ELEMENTO LISTA SELECTOR

        return listener;
    }

    /**
     * Activa o desactiva los selectores SI/NO de cada especie de la zona
     */
    private void activarPreguntasInspeccionesZonasVerdes(boolean activar, final ComponenteInterfaz ci, Context context, FormFragment.FormListener escuchador, boolean actualizarDesdeBd){

        int idAsociadoPantallaForm = getCodigoPantalla();

        // Re-reads the zone's rows to learn how many species pairs exist. Nothing happens when ci
        // carries no zone code.
        if  (ci.getDatosExtrasCtes()  != null) {
            LinkedList<CcaizvT.CcaizvSimpli> listaCcaizSimpli = Database.getCcaizvSimpli(context, (long) Double.parseDouble(ci.getDatosExtrasCtes()));

            for (int i = 0; i < listaCcaizSimpli.size(); i++) {

                CcaizvT.CcaizvSimpli ccaizvSimpli = listaCcaizSimpli.get(i);

                // Both branches pass activar as the editable flag. True enables and false disables
                // the yes (1100 + i) and no (1200 + i) selectors of every species, and
                // actualizarDesdeBd is forwarded unchanged.
                if (activar) {
                    escuchador.refrescaComponente("", idAsociadoPantallaForm + 1100 + i, true, null, actualizarDesdeBd);
                    escuchador.refrescaComponente("", idAsociadoPantallaForm + 1200 + i, true, null, actualizarDesdeBd);
                }else{
                    escuchador.refrescaComponente("", idAsociadoPantallaForm + 1100 + i, false, null, actualizarDesdeBd);
                    escuchador.refrescaComponente("", idAsociadoPantallaForm + 1200 + i, false, null, actualizarDesdeBd);
                }
            }
        }
    }

    //endregion LISTENER LISTA
}
