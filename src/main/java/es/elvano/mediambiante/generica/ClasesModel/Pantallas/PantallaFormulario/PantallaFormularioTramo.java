/*
 * Describes a form screen with code 60364. getPantallaForm builds its layout of spinners, decimal
 * fields, a section title, a text field and a GPS field, each identified by the screen code plus a
 * fixed offset. The sync step uploads two tables. insertarPrivado, eliminarPrivado and
 * getRespuestasEdicion do no database work: insertion reports false, deletion names no related
 * tables and editing supplies no answers. getValorInicialFecha gives the current date only for the
 * id at offset 400, and the identifier component sits at offset 700.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JarvjaT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.RellenadorElementosPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioTramo extends PantallaFormulario {

    public PantallaFormularioTramo() {
        super(60364);
    }

    @Override
    public Integer getIdComponenteIdentificador() {
        // For a screen code of 60364 the identifier component id is 60364 + 700 = 61064.
        return getCodigoPantalla() + 700;
    }

    @Override
    public String getIconoNombre(Context context, String area) {
        return Database.nombreIconoCache(20283, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_tramo);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        // A new list is built on each call, so a caller can change it without affecting later
        // calls. Entries keep insertion order, JarjarT first, each resolved for the given area.
        ArrayList<TablaEditor> listtablas = new ArrayList<>();

        listtablas.add(new TablaEditor((TablaBase) JarjarT.Companion.getInstance(area), 12010));
        listtablas.add(new TablaEditor((TablaBase) JarvjaT.Companion.getInstance(area), 0));

        return listtablas;
    }

    /**
     * Indica si al eliminar un registro se debe dar de baja.
     *
     * @return siempre true.
     */
    @Override
    public boolean alEliminarBaja()
    {
        return true;
    }

    @Override
    public boolean insertarPrivado(
            PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashMap, Activity activity,
            String area, String valoresAsociados)
    {
        // Reports false at once, without reading the answers map or touching any table, so this
        // method stores nothing for a submitted form.
        return false;
    }

    /**
     * No se borran otras tablas relacionadas con el registro eliminado.
     *
     * @param pantallaForm
     * @param activity
     * @param area
     * @param idRegEliminado
     * @return respuesta sin tablas a borrar.
     */
    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaForm, Activity activity,
                                             String area, String idRegEliminado)
    {
        // The response always carries false and this empty list, whatever record id is given, so
        // no further table is named for deletion.
        ArrayList<TablaEditor> listtablasBorrar = new ArrayList<>();

        return new RespuestaEliminar(false, listtablasBorrar);
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componenteInterfaz, Context context) {
        // Only the component whose id is the screen code plus 400 gets the current date, for
        // example 60364 + 400 = 60764. Any other component gets null.
        int codigoPantalla = getCodigoPantalla();
        int idComponenteFecha1 = codigoPantalla + 400;

        if (componenteInterfaz.getIdComponente() == idComponenteFecha1) {
            return Calendar.getInstance();
        }

        return null;
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String area, LinkedList<IdentificadorValor> listidentificadores, ParamAccionAbrirPantallaForm param)
    {
        // Delegates to the area-only overload, so listidentificadores and param have no effect on
        // the layout.
        return getPantallaForm(context, area);
    }

    public PantallaForm getPantallaForm(Context context, String area)
    {
        int codigoPantalla = getCodigoPantalla();

        // A fresh screen instance for the same code is created and wrapped. The cast throws
        // ClassCastException unless Pantalla.newInstance yields a PantallaFormulario for this
        // code.
        PantallaFormulario pf = (PantallaFormulario) Pantalla.newInstance(codigoPantalla);

        PantallaForm pantallaForm = new PantallaForm(pf);
        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(context.getString(R.string.android_crear_tramo));
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20283, context));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));

        // The rellenador appends rows into this same list as its anade methods are called, so the
        // call order below is the order of the entries handed to the form.
        LinkedList<ElementoPintarInterfaz> elemntosPintarIterfaz = new LinkedList<>();

        RellenadorElementosPintarInterfaz relleno = new RellenadorElementosPintarInterfaz(elemntosPintarIterfaz, context, pantallaForm);

        // Ids are the screen code plus an offset. With code 60364, the Tipo tramo spinner is 60564
        // and Sección 1 and 2 are 60366 and 60367. Both spinners take their items from
        // Database.getImavliRowItemUse.
        relleno.anadeFilaConComponente(relleno.getComponenteSpinner(codigoPantalla + 200, "Tipo tramo", Database.getImavliRowItemUse(354, context)));
        relleno.anadeFilaConDosColumnas(relleno.getComponenteFloatMitadColumna(codigoPantalla + 2, "Sección 1"), relleno.getComponenteFloatMitadColumna(codigoPantalla + 3, "Sección 2"));
        relleno.anadeFilaConComponente(relleno.getComponenteSpinner(codigoPantalla + 4, "Material", Database.getImavliRowItemUse(384, context)));
        relleno.anadeFilaConDosColumnas(relleno.getComponenteFloatMitadColumna(codigoPantalla + 5, "Couta inicial"), relleno.getComponenteFloatMitadColumna(codigoPantalla + 6, "Cuota final"));
        // The section title also takes an id from the same offset series, 60371 for code 60364.
        relleno.anadeTitulo(codigoPantalla + 7,"Elementos relacionados");
        relleno.anadeFilaConComponente(relleno.getComponenteFloat(codigoPantalla + 8, "Cuenca"));
        relleno.anadeFilaConDosColumnas(relleno.getComponenteStringMitadColumna(codigoPantalla + 9, "Rama"), relleno.getComponenteFloatMitadColumna(codigoPantalla + 10, "Orden"));
        relleno.anadeFilaConDosColumnas(relleno.getComponenteFloatMitadColumna(codigoPantalla + 11, "Pozo inicio"), relleno.getComponenteFloatMitadColumna(codigoPantalla + 12, "Pozo fin"));


        // GPS

        relleno.anadeFilaConComponente(relleno.getComponenteGps(codigoPantalla + 100, context.getString(R.string.android_localizacion),
                true, false, false, true, false, false, false));

        // The list filled through relleno is attached here, after every row including the GPS
        // field has been added.
        pantallaForm.setElementosPintarInterfaz(elemntosPintarIterfaz);

        return pantallaForm;

    }

    /**
     * Devuelve un HashMap de la pantalla con las respuestas.
     *
     * @param context   Contexto de la aplicación.
     * @param datachain Valor seleccionado desde el listado.
     * @return HashMap<Integer, Object> vacío.
     */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String datachain, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        // An empty map is returned for any datachain, so no component id of this layout receives a
        // stored answer from this screen.
        return new HashMap<>();
    }
}
