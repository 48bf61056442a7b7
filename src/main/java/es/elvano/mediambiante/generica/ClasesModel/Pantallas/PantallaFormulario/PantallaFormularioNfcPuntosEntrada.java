/*
 * Builds and backs a form for choosing an entry point from a list and entering a tag value, stored
 * in PRDVOR records. getPantallaForm lays out the two fields, getPreferencias supplies the
 * read-mode setting attached to the tag field, and getRespuestasEdicion refills both fields when a
 * record is edited. All three must use the same field ids: the screen code plus 100 for the point
 * and plus 200 for the tag. Insert and delete pass the id extracted from r to Database, and both
 * report PrdvorT as the table to upload afterwards.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdvorT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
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

public class PantallaFormularioNfcPuntosEntrada extends PantallaFormulario {

    public PantallaFormularioNfcPuntosEntrada() {
        super(60324);
    }

    @Override
    public String getIconoNombre(Context c, String lema) {
        return Database.nombreIconoCache(20175, c);
    }

    @Override
    public String getTitulo(Context c) {
        return c.getString(es.elvano.mediambiante.generica.R.string.android_nfc_puntos_entrada);
    }

    /**
     * Only PrdvorT is queued for upload after a save; eliminarPrivado builds the same TablaEditor
     * again.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String local) {
        ArrayList<TablaEditor> listtablas = new ArrayList<>();
        listtablas.add(new TablaEditor((TablaBase) PrdvorT.Companion.getInstance(local), 0));
        return listtablas;
    }

    /**
     * RowItemType2.extractIdAsociado pulls the associated id out of r before the PRDVOR insert,
     * and the insert's boolean result is returned unchanged.
     */
    @Override
    public boolean insertarPrivado(PantallaForm formulario, HashMap<ComponenteInterfaz, Object> respuestas, Activity activity, String local, String r) throws ExcepcionParametroIncorrecto {
        return Database.insertPRDVOR230(formulario, respuestas, activity, local, RowItemType2.extractIdAsociado(r));
    }

    /**
     * r, catalogosID and param are ignored, so new and edit forms get the same layout; edit values
     * are supplied separately by getRespuestasEdicion.
     */
    @Override
    public PantallaForm getPantallaForm(Context ctx, String r, LinkedList<IdentificadorValor> catalogosID, ParamAccionAbrirPantallaForm param) {
        return getPantallaForm(ctx);
    }


    @SneakyThrows
    public PantallaForm getPantallaForm(Context ctx) {

        int idPantalla = getCodigoPantalla();

        // The form wraps a fresh screen instance for the same code, and title, icon and
        // preferences are read from that instance rather than from this one.
        PantallaForm form = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idPantalla));

        InfoBasicPantallaForm info = form.getPantallaFormulario().getInfoBasic(ctx, appContext.area());
        form.setPieFCC(true);
        form.setTitulo(info.getTitulo());
        form.setIconTitle(info.getIconTitle());
        form.setIconEnviar(Database.nombreIconoCache(20053, ctx));

        LinkedList<ElementoPintarInterfaz> elementosInterfaz = new LinkedList<>();


        ElementoPintarInterfaz elementoInterfaz = new ElementoPintarInterfaz();
        LinkedList<ComponenteInterfaz> componentes = new LinkedList<>();

        // Both fields below are added to this single interface element, point first and then tag.
        elementoInterfaz.initWithComponentes(componentes);


        elementosInterfaz.add(elementoInterfaz);

        //Punto de entrada
        try {
            ComponenteInterfaz componentePlayas = new ComponenteInterfaz();

            // getRespuestasEdicion uses this same id as its key for the chosen point; for a screen
            // code of 60324 it would be 60424.
            componentePlayas.setIdComponente(idPantalla + 100);
            componentePlayas.setTipo(1);
            componentePlayas.setFiltroNumericoDefecto(false);


            // Multiplying the column by 1 in this sort expression makes SQL compare the values as
            // numbers, so codes 9 and 10 come out as 9, 10 rather than in the text order 10, 9.
            componentePlayas.setElementos(Database.getPRDOSURowItemUse(PrdosuT.f.osu_osu.name() + "*1 ASC", ctx));

            componentePlayas.setVisibleTitulo(true);


            componentePlayas.hideKeyboardIni = true;
            componentePlayas.setTitulo("Punto entrada");
            componentePlayas.setObligatorio(true);

            elementoInterfaz.getComponentesInterfaz().add(componentePlayas);

        } catch (Exception e) {
            // Any failure while building the point list, the database query included, is logged
            // and turned into ExcepcionFaltanListados, and the form is not built.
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

            // The lookup uses this field's own id, which matches the key getPreferencias uses
            // (screen code plus 200). If the two keys drift apart, get returns null, addAll
            // throws, and the catch below turns that into ExcepcionFaltanListados.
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
     * Returns a single configurable setting, the tag's read mode, keyed by the tag field id;
     * getPantallaForm attaches it to that field.
     */
    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context ctx) {

        int idPantalla = getCodigoPantalla();
        HashMap<Integer, LinkedList<CampoPreferencias>> idCampoConfiguracion = new HashMap<>();

        CampoPreferencias c = new CampoPreferencias();

        c.setIdAsociado(1);
        c.setNombreMostrar(ctx.getString(es.elvano.mediambiante.generica.R.string.android_modo_lectura_campo) + "Etiqueta en " + ctx.getString(es.elvano.mediambiante.generica.R.string.android_nfc_puntos_entrada));
        // The stored key includes the screen code, so this screen and the exit-point screen keep
        // separate read-mode settings.
        c.setEtiqueta("pre_app_configuracion_campo_" + idPantalla + "_nfc");
        // The default must be one of the values in opcionesv; "6" sits at index 2, which pairs
        // with the "Leer o NFC" label.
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


        // These stored values pair with opciones by index, not by numeric order: index 6 is "14"
        // and index 7 is "13".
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
     * Deletes the PRDVOR record for the id extracted from r and returns the result together with
     * the table to upload, the same table getListTablesSyncSubirDatos reports.
     */
    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm formulario, Activity activity, String local, String r) {
        boolean isEliminar = Database.eliminarPRDVOR(formulario, activity, local, RowItemType2.extractIdAsociado(r));
        ArrayList<TablaEditor> listtablas = new ArrayList<>();
        listtablas.add(new TablaEditor((TablaBase) PrdvorT.Companion.getInstance(local), 0));
        return new RespuestaEliminar(isEliminar, listtablas);
    }


    /**
     * The keys must equal the component ids set in getPantallaForm so that each value lands in its
     * own field.
     */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context ctx, String r, ParamAccionAbrirPantallaForm param) {
        HashMap<Integer, Object> mapRespuestas = new HashMap<>();

        PrdvorT.Prdvor pl = Database.getPRDVORById(r, ctx);
        int idPantalla = getCodigoPantalla();

        RowItem puntoEntrada = Database.getPRDOSURowItemByOsu(pl.osu_vor, ctx);
        // The point is prefilled only when its code still resolves to a PRDOSU row; otherwise the
        // list opens with nothing selected.
        if (puntoEntrada != null)
            mapRespuestas.put(idPantalla + 100, puntoEntrada);

        // The tag field takes text, so a non-null val_vor is converted with + ""; a null value
        // leaves the field empty.
        if (pl.val_vor != null)
            mapRespuestas.put(idPantalla + 200, pl.val_vor + "");


        return mapRespuestas;

    }
}
