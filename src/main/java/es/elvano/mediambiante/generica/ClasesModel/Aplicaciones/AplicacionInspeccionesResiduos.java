/*
 * Describes the waste-inspection sub-application: its synchronised tables, request parameters,
 * title, single screen and settings form. getListPreferencesApp offers four required fields: date,
 * inspector, route and waste type. Each field is saved under an area-prefixed key.
 * getSoporteParametrosPrivate reads those keys back to build the request map, and it turns the
 * stored date from epoch milliseconds into day/month/year text. Screen 14 and relation "151" are
 * tied together through appModulesMapping.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GeoccaT;
import com.example.admincliente.biblsinterface.tables.GeotcaT;
import com.example.admincliente.biblsinterface.tables.InsiadT;
import com.example.admincliente.biblsinterface.tables.InsinaT;
import com.example.admincliente.biblsinterface.tables.InsindT;
import com.example.admincliente.biblsinterface.tables.InsinpT;
import com.example.admincliente.biblsinterface.tables.InsinsT;
import com.example.admincliente.biblsinterface.tables.InslugT;
import com.example.admincliente.biblsinterface.tables.InsrluT;
import com.example.admincliente.biblsinterface.tables.InsrutT;
import com.example.admincliente.biblsinterface.tables.InstreT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionInspeccionesResiduos extends Aplicacion {


    public AplicacionInspeccionesResiduos() {
        super(15, "A15");
    }


    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String area) {
        // Builds eight tables for the given area. InslugT and InsindT get 12009 and 12003 as the
        // second TablaEditor argument; the rest get 0.
        ArrayList<TablaEditor> retorno = new ArrayList<>();
        retorno.add(new TablaEditor(InsiadT.Companion.getInstance(area), 0));
        retorno.add(new TablaEditor(InslugT.Companion.getInstance(area), 12009));
        retorno.add(new TablaEditor(GeoccaT.Companion.getInstance(area), 0));
        retorno.add(new TablaEditor(InsrluT.Companion.getInstance(area), 0));
        retorno.add(new TablaEditor(GeotcaT.Companion.getInstance(area), 0));
        retorno.add(new TablaEditor(InsinsT.Companion.getInstance(area), 0));
        retorno.add(new TablaEditor(InsindT.Companion.getInstance(area), 12003));
        retorno.add(new TablaEditor(InsinaT.Companion.getInstance(area), 0));
        return retorno;
    }



    @Override
    public String getSoporteNombrePrivate() {
        return "ANDINS";
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate(String area, Context contexto) {
        // Starting value only; it is replaced by the map built below.
        Map<String, String> parametros = Coleccion.mapa(new String[]{}, new String[]{});

        // Each key matches an etiqueta set in getListPreferencesApp. Inspector, route and waste
        // type are sent exactly as stored, including the default "-1".
        String inspector = AppPreferenceManager.getValueStringGeneric(contexto
                , area + "_pre_app_configuracion_campo_60344_cod_inspector_insp_residuos", "-1");

        String ruta = AppPreferenceManager.getValueStringGeneric(contexto
                , area + "_pre_app_configuracion_campo_60344_recorrido_insp_residuos", "-1");

        String tipoResiduo = AppPreferenceManager.getValueStringGeneric(contexto
                , area + "_pre_app_configuracion_campo_60344_residuos_insp_residuos", "-1");

        // The date preference holds epoch milliseconds as a decimal string. Long.parseLong throws
        // NumberFormatException for any other text, and the default "-1" parses to one millisecond
        // before the epoch.
        String nroFechaVoucher = AppPreferenceManager.getValueStringGeneric(contexto
                , area + "_pre_app_configuracion_campo_60344_fecha_insp_residuos", "-1");

        // Calendar.getInstance uses the device's default time zone, so the day, month and year
        // taken from the same milliseconds can differ between zones.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(nroFechaVoucher));
        int anyo = c.get(Calendar.YEAR);
        int mes = c.get(Calendar.MONTH) + 1;// Ojo empiezan los meses desde 0
        int dia = c.get(Calendar.DAY_OF_MONTH);

        // No zero padding is applied: day 5 with month index 2 becomes "5/3/" followed by the
        // year.
        String fecha =  dia + "/" + mes + "/" + anyo;

        parametros = Coleccion.mapa(new String[]{"inspector", "ruta", "residuos", "fecha"},
                new String[]{inspector, ruta, tipoResiduo, fecha});

        return parametros;

    }

    @Override
    public String getTitulo(Context contexto) {
        return "Inspecciones Residuos";
    }

    @Override
    public LinkedList<Pantalla> getPantallasActivas(Context contexto) {
        LinkedList<Pantalla> pantallas = new LinkedList<>();
        // Always exactly one screen, 14, matching lookUpId in appModulesMapping.
        Pantalla p = Pantalla.newInstance(14);
        pantallas.add(p);
        return pantallas;
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallas, Context activity) {
        AppContext contexto = MyApp.getAppContext();
        PreferenceAppParams data = new PreferenceAppParams();

        // When pantallas is null, an empty PreferenceAppParams is returned, with neither the
        // screen-required fields nor the four fields below.
        if (pantallas != null) {

            //Agregamos los campos obligatorios
            data.setListPreferencesAppFromPantallasActivas(pantallas, activity);

            //Fecha
            CampoPreferencias fecha = new CampoPreferencias();
            fecha.setIdAsociado(12);
            fecha.setNombreMostrar("Fecha");
            fecha.setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_60344_fecha_insp_residuos");
            // This default "-1" is the value parsed as milliseconds when no date has been chosen.
            fecha.setValorDefault("-1");
            fecha.setObligatorio(true);
            LinkedList<CampoPreferencias> listFecha = new LinkedList<>();
            listFecha.add(fecha);
            data.getCamposConfigurables().addAll(listFecha);

            //Codigo inspector
            CampoPreferencias inspector = new CampoPreferencias();
            inspector.setIdAsociado(3);
            inspector.setNombreMostrar(activity.getString(R.string.android_inspector));
            inspector.setObligatorio(true);
            inspector.setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_60344_cod_inspector_insp_residuos");
            inspector.setValorDefault("-1");

            CharSequence[] opcionesMostrar = new CharSequence[0];
            CharSequence[] valoresOpciones = new CharSequence[0];
            // Inspectors come sorted by den_inp. A null result leaves no options, and otherwise
            // the stored value is each row's getObjetoAsociadoString.
            LinkedList<RowItem> opcionList = Database.getINSINPRowItem(InsinpT.InsinpColumnas.den_inp.name() + " ASC", activity);

            if (opcionList != null) {
                opcionesMostrar = new CharSequence[opcionList.size()];
                valoresOpciones = new CharSequence[opcionList.size()];

                for (int i = 0; i < opcionList.size(); i++) {
                    RowItem tabla = opcionList.get(i);
                    opcionesMostrar[i] = tabla.getTitle();
                    valoresOpciones[i] = tabla.getObjetoAsociadoString();
                }
            }
            inspector.setOpcionesMostrar(opcionesMostrar);
            inspector.setValoresOpciones(valoresOpciones);

            LinkedList<CampoPreferencias> listInspector = new LinkedList<>();
            listInspector.add(inspector);
            data.getCamposConfigurables().addAll(listInspector);

            //Codigo ruta
            CampoPreferencias ruta = new CampoPreferencias();
            ruta.setIdAsociado(3);
            ruta.setNombreMostrar("Recorridos");
            ruta.setObligatorio(true);
            ruta.setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_60344_recorrido_insp_residuos");
            ruta.setValorDefault("-1");

            opcionesMostrar = new CharSequence[0];
            valoresOpciones = new CharSequence[0];
            CharSequence[] iconosMostrar = new CharSequence[0];
            // Routes are loaded like inspectors, sorted by den_rut, and also carry an icon per
            // row. All three arrays are indexed by the same row.
            LinkedList<RowItem> rutaList = Database.getINSRUTRowItem(InsrutT.f.den_rut.name() + " ASC", activity);
            if (rutaList != null) {
                opcionesMostrar = new CharSequence[rutaList.size()];
                valoresOpciones = new CharSequence[rutaList.size()];
                iconosMostrar = new CharSequence[rutaList.size()];

                for (int i = 0; i < rutaList.size(); i++) {
                    RowItem tabla = rutaList.get(i);
                    opcionesMostrar[i] = tabla.getTitle();
                    valoresOpciones[i] = tabla.getObjetoAsociadoString();
                    iconosMostrar[i] = tabla.getIconFileName();
                }
            }
            ruta.setOpcionesMostrar(opcionesMostrar);
            ruta.setValoresOpciones(valoresOpciones);
            ruta.setIconosMostrar(iconosMostrar);

            LinkedList<CampoPreferencias> listRuta = new LinkedList<>();
            listRuta.add(ruta);
            data.getCamposConfigurables().addAll(listRuta);


            //Residuos
            CampoPreferencias residuos = new CampoPreferencias();
            residuos.setIdAsociado(11);
            residuos.setNombreMostrar("Residuos");
            residuos.setObligatorio(true);
            residuos.setEtiqueta(contexto.area() + "_pre_app_configuracion_campo_60344_residuos_insp_residuos");
            residuos.setValorDefault("-1");
            // Unlike the other fields, the RowItem list is handed over whole through setOpciones
            // rather than being split into parallel arrays.
            residuos.setOpciones(Database.getINSTRERowItem(InstreT.Columnas.den_tre.name() + " ASC", activity));
            LinkedList<CampoPreferencias> listResiduos = new LinkedList<>();
            listResiduos.add(residuos);
            data.getCamposConfigurables().addAll(listResiduos);

        }
        return data;
    }


    @Override
    public List<SubApplicationRelation> appModulesMapping() {
        int lookUpId = 14;
        // A single relation pairing screen id 14 with "151". Collections.singletonList returns a
        // fixed-size list, so callers cannot add to it.
        SubApplicationRelation relation = new SubApplicationRelation(lookUpId,"151");
        return Collections.singletonList(relation) ;
    }

}
