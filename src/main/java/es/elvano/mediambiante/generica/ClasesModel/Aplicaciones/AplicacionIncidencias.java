/*
 * Describes the incidents sub-application to the rest of the app: which synchronised tables it
 * uses, the parameters it sends with its requests, its title, its screens and its settings form.
 * The settings fields built in getListPreferencesApp are stored under keys made from the area plus
 * a fixed suffix. getSoporteParametrosPrivate later reads those same keys back to fill the request
 * map. The choice between screen 8 and screen 10 is made from isIncidenciasEdificios in both
 * getPantallasActivas and appModulesMapping, so each screen stays paired with its own relation
 * code.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpinvT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiequT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.SgiindT;
import com.example.admincliente.biblsinterface.tables.SgiinvT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionIncidencias extends Aplicacion {

    public AplicacionIncidencias() {
        super(10, "A10");
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String area) {
        // Builds a new list on every call, in insertion order, with six tables all resolved for
        // the given area and all given 0 as the second TablaEditor argument.
        ArrayList<TablaEditor> retorno = new ArrayList<>();
        retorno.add(new TablaEditor(SgiincT.Companion.getInstance(area), 0));
        retorno.add(new TablaEditor(SgiindT.Companion.getInstance(area), 0));
        retorno.add(new TablaEditor(SgiobjT.Companion.getInstance(area), 0));
        retorno.add(new TablaEditor(SgieinT.Companion.getInstance(area), 0));
        retorno.add(new TablaEditor(CtpinvT.Companion.getInstance(area), 0));
        retorno.add(new TablaEditor(SgiinvT.Companion.getInstance(area), 0));
        return retorno;
    }

    @Override
    public String getSoporteNombrePrivate() {
        return "ANDINCV2";
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate(String area, Context contexto) {
        // This empty map is only a starting value; it is replaced wholesale further down, so only
        // that second map is ever returned.
        Map<String, String> parametros = Coleccion.mapa(new String[]{}, new String[]{});
        FCCLatLng pos = MyApp.posInical;
        // With no start position both coordinates stay at 0, and the string concatenation below
        // sends them as "0.0".
        double latitud = 0;
        double longitud = 0;
        if (pos != null) {
            latitud = pos.getLatitude();
            longitud = MyApp.posInical.getLongitude();
        }

        // These keys must match the etiquetas set in getListPreferencesApp, which build them from
        // contexto.area(); values saved from the form are found here only when the same area
        // string is passed in. Each fallback mirrors that field's valorDefault.
        String modoCarga = AppPreferenceManager.getValueStringGeneric(contexto
                , area + "_pre_app_configuracion_campo_60328_modo_cargar_incidencias", "-1");
        String equipo = AppPreferenceManager.getValueStringGeneric(contexto
                , area + "_pre_app_configuracion_campo_60328_equipo_incidencias", "-1");
        String radioMetros = AppPreferenceManager.getValueStringGeneric(contexto
                , area + "_pre_app_configuracion_campo_60328_radio_metros", "1000");

        // "-1" is the equipo field's default, meaning no team was chosen, and it is sent as "000".
        // modoCarga gets no such mapping, so its default "-1" is sent unchanged.
        if (equipo == null || equipo.equalsIgnoreCase("-1")) {
            equipo = "000";
        }

        // The names and values arrays pair by position. A double concatenated with "" is rendered
        // by Double.toString, so a latitude of 40.5 becomes "40.5".
        parametros = Coleccion.mapa(new String[]{"equipo", "modoCarga", "latitud", "longitud", "radioMetros"},
                new String[]{equipo, modoCarga, latitud + "", longitud + "", radioMetros});

        return parametros;

    }

    @Override
    public String getTitulo(Context contexto) {
        return contexto.getString(R.string.android_incidencias);
    }


    @Override
    public LinkedList<Pantalla> getPantallasActivas(Context contexto) {
        LinkedList<Pantalla> pantallas = new LinkedList<>();
        // Uses the same preference test as appModulesMapping: screen 10 here goes with relation
        // "102" there, and screen 8 with "101".
        if (AppPreferenceManager.isIncidenciasEdificios(contexto)) {
            Pantalla p = Pantalla.newInstance(10);
            pantallas.add(p);
        } else {
            Pantalla p = Pantalla.newInstance(8);
            pantallas.add(p);
        }

        return pantallas;
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallas, Context activity) {
        // The area for every etiqueta comes from the application context, while the activity
        // argument only supplies strings, resources and the database lookup.
        AppContext contexto = MyApp.getAppContext();

        PreferenceAppParams data = new PreferenceAppParams();

        //Agregamos los campos obligatorios
        data.setListPreferencesAppFromPantallasActivas(pantallas, activity);

        //Localización
        CampoPreferencias loc = new CampoPreferencias();
        // This etiqueta has no area prefix, so one stored value is shared by every area, unlike
        // the other fields below.
        loc.setIdAsociado(10);
        loc.setNombreMostrar("Localización incidencias");
        loc.setEtiqueta("8localizacion_incidencias");
        loc.setValorDefault("0");
        CharSequence[] opciones = new CharSequence[]{activity.getString(R.string.android_geografica), activity.getString(R.string.android_gestion_edificios)};
        // Display texts and stored values pair by index: the first option stores "0", the second
        // "1".
        CharSequence[] opcionesValores = new CharSequence[]{"0", "1"};
        loc.setOpcionesMostrar(opciones);
        loc.setValoresOpciones(opcionesValores);

        LinkedList<CampoPreferencias> listLoc = new LinkedList<>();
        listLoc.add(loc);
        data.getCamposConfigurables().addAll(listLoc);

        //Modo Carga
        CampoPreferencias modo = new CampoPreferencias();
        modo.setIdAsociado(3);
        modo.setNombreMostrar("Modo de carga incidencias");
        modo.setObligatorio(true);
        // This is the key read back as modoCarga in getSoporteParametrosPrivate.
        modo.setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_60328_modo_cargar_incidencias");
        // The default "-1" matches neither option value, so until the user picks a mode the
        // request carries "-1".
        modo.setValorDefault("-1");
        opciones = new CharSequence[]{"Modo antiguo",
                "Modo nuevo"};
        opcionesValores = new CharSequence[]{"0", "1"};
        modo.setOpcionesMostrar(opciones);
        modo.setValoresOpciones(opcionesValores);

        LinkedList<CampoPreferencias> listTipacion = new LinkedList<>();
        listTipacion.add(modo);
        data.getCamposConfigurables().addAll(listTipacion);

        //Equipo Incidencias
        CampoPreferencias equipo = new CampoPreferencias();
        equipo.setIdAsociado(3);
        equipo.setNombreMostrar(activity.getString(R.string.android_equipo));
        equipo.setObligatorio(false);
        // Read back as equipo; its default "-1" is turned into "000" when the request parameters
        // are built.
        equipo.setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_60328_equipo_incidencias");
        equipo.setValorDefault("-1");

        CharSequence[] opcionesMostrar = new CharSequence[0];
        CharSequence[] valoresOpciones = new CharSequence[0];
        CharSequence[] iconosMostrar = new CharSequence[0];
        // Teams come sorted by den_equ. If the query returns null, the three empty arrays are kept
        // and the field offers no choices.
        LinkedList<RowItem> opcionList = Database.getSGIEQURowItem(SgiequT.ColumnEqu.den_equ.name() + " ASC", activity);
        if (opcionList != null) {
            // All three arrays have the row count, and slot i of each is filled from the same row,
            // so title, stored value and icon stay aligned.
            opcionesMostrar = new CharSequence[opcionList.size()];
            valoresOpciones = new CharSequence[opcionList.size()];
            iconosMostrar = new CharSequence[opcionList.size()];

            for (int i = 0; i < opcionList.size(); i++) {
                RowItem tabla = opcionList.get(i);
                opcionesMostrar[i] = tabla.getTitle();
                valoresOpciones[i] = tabla.getObjetoAsociadoString();
                iconosMostrar[i] = tabla.getIconFileName();
            }
        }
        equipo.setOpcionesMostrar(opcionesMostrar);
        equipo.setValoresOpciones(valoresOpciones);
        equipo.setIconosMostrar(iconosMostrar);

        LinkedList<CampoPreferencias> listEquipo = new LinkedList<>();
        listEquipo.add(equipo);
        data.getCamposConfigurables().addAll(listEquipo);

        //Radio
        CampoPreferencias rep = new CampoPreferencias();
        rep.setIdAsociado(5);
        rep.setNombreMostrar("Radio");
        // Read back as radioMetros; the default "1000" matches the fallback used there.
        rep.setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_60328_radio_metros");
        rep.setValorDefault("1000");
        rep.setObligatorio(true);
        LinkedList<CampoPreferencias> listRadio = new LinkedList<>();
        listRadio.add(rep);
        data.getCamposConfigurables().addAll(listRadio);

        //Mostrar Codigo Externo
        CampoPreferencias codigoExterno = new CampoPreferencias().setIdAsociado(1).setNombreMostrar(activity.getString(R.string.android_incidencias_show_external_code)).
                setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_60328_mostrar_codigo_externo").setValorDefault("0").
                setValoresOpciones(new CharSequence[]{"1", "0"}).
                setOpcionesMostrar(activity.getResources().getStringArray(R.array.android_opciones));
        // Stored values {"1", "0"} pair by position with the entries of R.array.android_opciones,
        // so the first entry of that array stores "1". The same pairing holds for the other yes/no
        // fields below.
        data.getCamposConfigurables().add(codigoExterno);

        //Mostrar Elementos
        CampoPreferencias showElements = new CampoPreferencias().setIdAsociado(1)
                .setNombreMostrar(activity.getString(R.string.android_incidencias_show_elements)).setObligatorio(false)
                .setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_60328_elementos")
                .setValorDefault("0").setOpcionesMostrar(activity.getResources().getStringArray(R.array.android_opciones))
                .setValoresOpciones(new CharSequence[]{"1", "0"});
        data.getCamposConfigurables().add(showElements);

        //Mostrar Solicitado Por
        CampoPreferencias requestedBy = new CampoPreferencias().setIdAsociado(1).
                setNombreMostrar(activity.getString(R.string.android_show_requested_by)).setObligatorio(false)
                .setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_60328" + "mostrar_solicitado_por")
                .setValorDefault("0").setOpcionesMostrar(activity.getResources().getStringArray(R.array.android_opciones))
                .setValoresOpciones(new CharSequence[]{"1", "0"});
        data.getCamposConfigurables().add(requestedBy);

        //ORDEN TIPOLOGIA
        CampoPreferencias orden = new CampoPreferencias();
        orden.setIdAsociado(3);
        orden.setNombreMostrar(activity.getString(R.string.android_tipologies_order));
        orden.setObligatorio(false);
        orden.setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_60328_orden_tipologia");
        // The default "1" selects the second option, "Campo Orden".
        orden.setValorDefault("1");
        opciones = new CharSequence[]{"Alfabético", "Campo Orden"};
        opcionesValores = new CharSequence[]{"0", "1"};
        orden.setOpcionesMostrar(opciones);
        orden.setValoresOpciones(opcionesValores);

        LinkedList<CampoPreferencias> listOrden = new LinkedList<>();
        listOrden.add(orden);
        data.getCamposConfigurables().addAll(listOrden);

        //Añadimos el tiempo sincronizacion
        LinkedList<CampoPreferencias> listSincro = new LinkedList<>();
        CampoPreferencias tiempoSincro = new CampoPreferencias();
        tiempoSincro.setIdAsociado(5);
        tiempoSincro.setNombreMostrar(activity.getString(R.string.android_periodo_sincronizacion));
        // Stored under a "_campo_10_" key, not the "_campo_60328_" prefix used by the other fields
        // in this form, and limited by a minimum value of 5.0.
        tiempoSincro.setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_10_periodo_sincronizacion");
        tiempoSincro.setValorDefault("0");
        tiempoSincro.setValorMinimo(5.0);
        tiempoSincro.setObligatorio(true);
        listSincro.add(tiempoSincro);
        data.getCamposConfigurables().addAll(listSincro);

        //Mostrar Icono Prioridad
        CampoPreferencias showIco = new CampoPreferencias().setIdAsociado(20).
                setNombreMostrar(activity.getString(R.string.android_incidencias_icono_prioridad))
                .setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_60328" + "mostrar_ico_pri")
                .setValorDefault("0").setValoresOpciones(new CharSequence[]{"1", "0"}).
                        setOpcionesMostrar(activity.getResources().getStringArray(R.array.android_opciones));
        data.getCamposConfigurables().add(showIco);

        //Obligatorio el primer ambito en incidencias
        CampoPreferencias firistAmb = new CampoPreferencias().setIdAsociado(21).
                setNombreMostrar(activity.getString(R.string.android_incidencias_primer_ambito_obligatorio))
                .setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_60328" + "primer_ambito_obligatorio")
                .setValorDefault("1").setValoresOpciones(new CharSequence[]{"1", "0"}).
                        setOpcionesMostrar(activity.getResources().getStringArray(R.array.android_opciones));
        data.getCamposConfigurables().add(firistAmb);

        // The form holds the fields required by the active screens first, then these fields in the
        // order they were appended above.
        return data;
    }

    @Override
    public String getKeyDfdfvarPassEntrarPreferencias() {
        return ConstantesDfdvar.APPV2_INC_PASS_PREFEREN;
    }

    @Override
    public List<SubApplicationRelation> appModulesMapping() {
        // The method takes no context, so the preference is read through the application instance.
        boolean b = AppPreferenceManager.isIncidenciasEdificios(MyApp.getInstance());
        List<SubApplicationRelation> relations = new ArrayList<>(2);
        // Exactly one relation is added, and its screen id matches the single screen that
        // getPantallasActivas returns for the same preference.
        if (!b) {
            relations.add(new SubApplicationRelation(8, "101"));
        } else {
            relations.add(new SubApplicationRelation(10, "102"));
        }
        return relations;
    }

}
