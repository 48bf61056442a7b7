/*
 * Backs a form that shows an exit point's name read-only and lets its tag be entered, reading from
 * and writing to PRDSUM records. getPantallaForm lays out the two fields, getPreferencias supplies
 * the tag's read-mode setting, and getRespuestasEdicion fills both fields from the record. They
 * share the field ids screen code plus 100 and screen code plus 200. Saving edits the existing
 * PRDSUM record identified through r, and PrdsumTFull is reported as the table to upload.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.tables.PrdsumTFull;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class PantallaFormularioNfcPuntosSalida extends PantallaFormulario {

    public PantallaFormularioNfcPuntosSalida() {
        super(60325);
    }

    @Override
    public String getIconoNombre(Context c, String lema) {
        return Database.nombreIconoCache(20175, c);
    }

    @Override
    public String getTitulo(Context c) {
        return c.getString(es.elvano.mediambiante.generica.R.string.android_nfc_puntos_salida);
    }

    /**
     * Only the PRDSUM table is queued for upload after a save.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String local) {
        ArrayList<TablaEditor> listtablas = new ArrayList<>();
        listtablas.add(new TablaEditor((TablaBase) PrdsumTFull.Companion.getInstance(local), 0));
        return listtablas;
    }

    /**
     * Saving calls editarPRDSUM on the record whose id is extracted from r, so this form updates
     * an existing exit point instead of adding a new one; this class does not override a delete.
     */
    @Override
    public boolean insertarPrivado(PantallaForm formulario, HashMap<ComponenteInterfaz, Object> respuestas, Activity activity, String local, String r) throws ExcepcionParametroIncorrecto {
        return Database.editarPRDSUM(formulario, respuestas, activity, local, RowItemType2.extractIdAsociado(r));
    }

    /**
     * r, catalogosID and param are not used here; the values for the record in r come from
     * getRespuestasEdicion.
     */
    @Override
    public PantallaForm getPantallaForm(Context ctx, String r, LinkedList<IdentificadorValor> catalogosID, ParamAccionAbrirPantallaForm param) {
        return getPantallaForm(ctx);
    }


    @SneakyThrows
    public PantallaForm getPantallaForm(Context ctx) {

        int idPantalla = getCodigoPantalla();

        // Title, icon and preferences come from a new screen instance created for the same code,
        // not from this object.
        PantallaForm form = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idPantalla));

        InfoBasicPantallaForm info = form.getPantallaFormulario().getInfoBasic(ctx, appContext.area());
        form.setPieFCC(true);
        form.setTitulo(info.getTitulo());
        form.setIconTitle(info.getIconTitle());
        form.setIconEnviar(Database.nombreIconoCache(20053, ctx));

        LinkedList<ElementoPintarInterfaz> elementosInterfaz = new LinkedList<>();


        ElementoPintarInterfaz elementoInterfaz = new ElementoPintarInterfaz();
        LinkedList<ComponenteInterfaz> componentes = new LinkedList<>();

        elementoInterfaz.initWithComponentes(componentes);


        elementosInterfaz.add(elementoInterfaz);

        //Denominacion
        try {
            ComponenteInterfaz componentePlayas = new ComponenteInterfaz();
            // getRespuestasEdicion uses this same id as its key for den_sum.
            componentePlayas.setIdComponente(idPantalla + 100);
            componentePlayas.setTipo(6);
            componentePlayas.setTitulo(ctx.getString(es.elvano.mediambiante.generica.R.string.android_denominacion));
            componentePlayas.setObligatorio(true);
            componentePlayas.setSpeak(false);
            // This field is the same kind as the tag field but cannot be edited, so the name is
            // shown for reference and only the tag can be changed.
            componentePlayas.setEditable(false);
            componentePlayas.setVisible(true);
            componentePlayas.setTypeInputText(1);


            elementoInterfaz.getComponentesInterfaz().add(componentePlayas);

        } catch (Exception e) {
            // A failure here is logged and rethrown as ExcepcionFaltanListados, and no form is
            // returned.
            e.printStackTrace();

            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }


        try {
            //Etiqueta
            ComponenteInterfaz componenteEtiqueta = new ComponenteInterfaz();
            componenteEtiqueta.setIdComponente(idPantalla + 200);
            componenteEtiqueta.setTipo(6);
            componenteEtiqueta.setTitulo("Etiqueta");
            componenteEtiqueta.setObligatorio(true);
            componenteEtiqueta.setSpeak(false);
            componenteEtiqueta.setEditable(true);
            componenteEtiqueta.setVisible(true);
            componenteEtiqueta.setTypeInputText(11);


            HashMap<Integer, LinkedList<CampoPreferencias>> pref = form.getPantallaFormulario().getPreferencias(ctx);

            // This lookup only succeeds while getPreferencias keys its entry with the same screen
            // code plus 200. With a different key get returns null, addAll throws, and the catch
            // below reports ExcepcionFaltanListados.
            LinkedList<CampoPreferencias> preferencias = pref.get(componenteEtiqueta.getIdComponente());

            componenteEtiqueta.getConfiguracionesPreferencias().addAll(preferencias);

            elementoInterfaz.getComponentesInterfaz().add(componenteEtiqueta);

        } catch (Exception e) {
            e.printStackTrace();

            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }


        form.setElementosPintarInterfaz(elementosInterfaz);

        return form;
    }

    /**
     * Returns one setting, the tag's read mode, keyed by the tag field id so that getPantallaForm
     * can attach it.
     */
    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context ctx) {

        int idPantalla = getCodigoPantalla();
        HashMap<Integer, LinkedList<CampoPreferencias>> idCampoConfiguracion = new HashMap<>();

        CampoPreferencias c = new CampoPreferencias();

        c.setIdAsociado(1);
        c.setNombreMostrar(ctx.getString(es.elvano.mediambiante.generica.R.string.android_modo_lectura_campo) + "Etiqueta en " + ctx.getString(es.elvano.mediambiante.generica.R.string.android_nfc_puntos_salida));
        // The key includes this screen's code, so this setting is stored apart from the
        // entry-point screen's setting.
        c.setEtiqueta("pre_app_configuracion_campo_" + idPantalla + "_nfc");
        // "6" is the value at index 2 of opcionesv, so by default the "Leer o NFC" option is
        // selected.
        c.setValorDefault("6");

        CharSequence opciones[] = new CharSequence[11];
        opciones[0] = "Leer";
        opciones[1] = ctx.getString(es.elvano.mediambiante.generica.R.string.android_modo_lectura_nfc);
        opciones[2] = "Leer o NFC";
        opciones[3] = "Rfid 125 Mini";
        opciones[4] = "Leer o Rfid 125 Mini";
        opciones[5] = "Rfid 125 Chafon";
        opciones[6] = "Leer o Rfid 125 Chafon";
        opciones[7] = "Rfid 134 Chafon";
        opciones[8] = "Leer o Rfid 134 Chafon";
        opciones[9] = "Rfid Moba Btr2";
        opciones[10] = "Leer o Rfid Moba Btr2";


        // Each stored value matches the label at the same index in opciones; the order is by
        // index, which is why "14" comes before "13".
        CharSequence opcionesv[] = new CharSequence[11];
        opcionesv[0] = "2";
        opcionesv[1] = "3";
        opcionesv[2] = "6";
        opcionesv[3] = "8";
        opcionesv[4] = "10";

        opcionesv[5] = "12";
        opcionesv[6] = "14";
        opcionesv[7] = "13";
        opcionesv[8] = "15";
        opcionesv[9] = "16";
        opcionesv[10] = "17";


        c.setOpcionesMostrar(opciones);
        c.setValoresOpciones(opcionesv);

        LinkedList<CampoPreferencias> list = new LinkedList<>();
        list.add(c);


        idCampoConfiguracion.put(idPantalla + 200, list);

        return idCampoConfiguracion;
    }


    /**
     * The returned keys must match the component ids from getPantallaForm for the values to
     * prefill the right fields.
     */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context ctx, String r, ParamAccionAbrirPantallaForm param) {
        HashMap<Integer, Object> mapRespuestas = new HashMap<>();

        PrdsumTFull.PrdsumSimpli pl = Database.getPrdsumSimpliById(r, ctx);
        int idPantalla = getCodigoPantalla();


        // den_sum is put without a null check, so a missing name still adds the key, with a null
        // value.
        mapRespuestas.put(idPantalla + 100, pl.den_sum);

        // A null nfc_sum leaves the tag field unset; otherwise it is turned into text with + "".
        if (pl.nfc_sum != null)
            mapRespuestas.put(idPantalla + 200, pl.nfc_sum + "");


        return mapRespuestas;

    }
}
