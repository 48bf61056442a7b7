/*
 * Builds the daily garden work form: a garden selector, multi-choice lists of labours and
 * equipment, a planned date, planned units, spoken notes, photo capture and a map location
 * returned as a polygon. The static getPantallaForm rebuilds everything on each call. The
 * selectors backed by queries are added only when their query returns rows, and any exception
 * while loading them is printed and rethrown as ExcepcionFaltanListados. On submit,
 * insertarPrivado passes the collected component values to Database.insertJARTDJ, and
 * getListTablesSyncSubirDatos names the JARTDJ table for the given screen type as the one to
 * upload.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JarlabT;
import com.example.admincliente.biblsinterface.tables.JartdjT;
import com.example.admincliente.biblsinterface.tables.PrdrecT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class PantallaFormularioTrabjDiariosJardines extends PantallaFormulario {

    /****************************** Constructor ***********************************/

    public PantallaFormularioTrabjDiariosJardines() {
        // Keep this code in step with Pantalla.newInstance(60308) in getPantallaForm.
        super(60308);
    }


    /**** Cosas específicas de la Pantalla *******/
    @Override
    public String getIconoNombre(Context context, String tipoPantallaPrincipal) {
        return Database.nombreIconoCache(20148, context);
    }


    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String campoTipoPantallaPrincipal) {
        List<TablaEditor> listTablesSyncSubirDatosParecidos = new ArrayList<>();
        {
            // A single editor for the JARTDJ table instance chosen by campoTipoPantallaPrincipal,
            // cast to TablaBase for the TablaEditor constructor, with 0 as its second argument.
            TablaEditor tablaEditor = new TablaEditor((TablaBase) JartdjT.Companion.getInstance(campoTipoPantallaPrincipal), 0);
            listTablesSyncSubirDatosParecidos.add(tablaEditor);
        }
        return listTablesSyncSubirDatosParecidos;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaFormulario, HashMap<ComponenteInterfaz, Object> maps, Activity context, String idRegistro, String cliente) {
        // Returns the result of insertJARTDJ unchanged; cliente is not passed on.
        return Database.insertJARTDJ(pantallaFormulario, maps, context, idRegistro);
    }


    @Override
    public PantallaForm getPantallaForm(Context context, String idRegistro, LinkedList<IdentificadorValor> listCamposRegistro, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        // Ignores idRegistro, the record fields and the open parameters, so every call returns a
        // blank form from the static builder below.
        return getPantallaForm(context);
    }

        @SneakyThrows
        public static PantallaForm getPantallaForm(Context context){
            //region Se crean variables a utilizar
            AppContext appContext = MyApp.getAppContext();
            Database.getNombresListasImavli("", context);
            // A fresh screen instance for code 60308 supplies the title and icons through
            // getInfoBasic for the current app area.
            PantallaForm pantallaFormulario = new PantallaForm((PantallaFormulario) Pantalla.newInstance(60308));
            InfoBasicPantallaForm infoBasic = pantallaFormulario.getPantallaFormulario().getInfoBasic(context, appContext.area());
            //endregion
            pantallaFormulario.setPieFCC(true);

            // Any exception while reading the title, including one from a null infoBasic, is
            // printed and turned into ExcepcionFaltanListados, which stops the build before any
            // component is made.
            try{
                pantallaFormulario.setTitulo(infoBasic.getTitulo());
            }catch(Exception ex){
                ex.printStackTrace();
                throw new ExcepcionFaltanListados("Lista Centros no encontrada");
            }

            pantallaFormulario.setIconTitle(infoBasic.getIconTitle());
            pantallaFormulario.setIconEnviar(Database.nombreIconoCache(20053, context));

            // 2 Cargar componentes para esa pantalla
            LinkedList<ElementoPintarInterfaz> listaElemPintar = new LinkedList<>();
            ElementoPintarInterfaz elemPintar = new ElementoPintarInterfaz();
            elemPintar.initWithComponentes(new LinkedList<>());
            listaElemPintar.add(elemPintar);

            //region Datos jardín
            try{
                LinkedList<RowItem> jarjarRowItem = Database.getJARJARRowItem(JarjarT.JardinesColumn.den_jar + " ASC", context);
                // The garden selector is added only when the query returns at least one row. With
                // a null or empty result the form simply lacks it, while an exception from the
                // query aborts the build.
                if (jarjarRowItem != null && jarjarRowItem.size() > 0) {
                    ComponenteInterfaz componente = new ComponenteInterfaz();

                    componente.setIdComponente(60408);
                    componente.setTipo(1);
                    componente.setElementos(jarjarRowItem);
                    componente.setTitulo(context.getString(R.string.android_jardines));
                    componente.setFiltroNumericoDefecto(true);
                    componente.setObligatorio(false);

                    elemPintar.getComponentesInterfaz().add(componente);
                }

            }catch(Exception ex){
                ex.printStackTrace();
                throw new ExcepcionFaltanListados("Lista Centros no encontrada");
            }

            try{
                // The labour list is multi-choice, shows its title and is required, but like the
                // garden selector it is left out when the query returns no rows.
                LinkedList<RowItem> tipLaborJarrin = Database.getJARLAB(JarlabT.JardinLaboresColumn.den_lab.name() + " ASC", context);
                if (tipLaborJarrin != null && tipLaborJarrin.size() > 0) {
                    ComponenteInterfaz componente = new ComponenteInterfaz();

                    componente.setIdComponente(60508);
                    componente.setTipo(2);
                    componente.setElementos(tipLaborJarrin);
                    componente.setTitulo("Labores jardines");
                    componente.setVisibleTitulo(true);
                    componente.setObligatorio(true);

                    elemPintar.getComponentesInterfaz().add(componente);
                }

            }catch(Exception ex){
                ex.printStackTrace();
                throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");
            }
            {
                ComponenteInterfaz componente = new ComponenteInterfaz();

                componente.setIdComponente(60708);
                componente.setTipo(5);
                componente.setTitulo(context.getString(R.string.android_fecha_prevista));
                componente.setObligatorio(true);
                componente.setSpeak(false);
                componente.setEditable(true);

                elemPintar.getComponentesInterfaz().add(componente);
            }
            {
                ComponenteInterfaz componente = new ComponenteInterfaz();

                componente.setIdComponente(60808);
                componente.setTipo(6);
                componente.setTitulo(context.getString(R.string.android_num_uni_previstas));;
                componente.setFiltroNumericoDefecto(true);
                componente.setObligatorio(true);
                componente.setValorMinimo(0.01);
                componente.setEditable(true);
                componente.setTypeInputText(7);
                // This replaces the earlier setObligatorio(true), since the last call wins, so the
                // planned units field is optional.
                componente.setObligatorio(false);
                componente.setSpeak(false);
                componente.setEditable(true);

                elemPintar.getComponentesInterfaz().add(componente);
            }
            {
                ComponenteInterfaz componente = new ComponenteInterfaz();

                componente.setIdComponente(60908);
                componente.setTipo(3);
                componente.setTitulo(context.getString(R.string.android_observaciones));
                componente.setObligatorio(false);
                componente.setSpeak(true);
                componente.setIconMicrofono(Database.nombreIconoCache(20055, context));

                elemPintar.getComponentesInterfaz().add(componente);
            }
            //endregion

            //region Equipos jardines
            try{
                // Equipment choices come from PRDREC sorted by den_rec; the list is optional and,
                // like the other lists, is present only when rows exist.
                LinkedList<RowItem> tipEqpJarrin = Database.getPRDREC(PrdrecT.Columns.den_rec.name() + " ASC", context);
                if (tipEqpJarrin != null && tipEqpJarrin.size() > 0) {
                    ComponenteInterfaz componente = new ComponenteInterfaz();

                    componente.setIdComponente(61008);
                    componente.setTipo(2);
                    componente.setElementos(tipEqpJarrin);
                    componente.setTitulo("Equipos jardines");
                    componente.setVisibleTitulo(true);
                    componente.setObligatorio(false);

                    elemPintar.getComponentesInterfaz().add(componente);
                }

            }catch(Exception ex){
                ex.printStackTrace();
                throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");
            }
            //endregion

            //region Fotos
            {
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(61108);
                componente.setTipo(4);
                componente.setExpandirElementoAncho(true);
                componente.setExpandirElementoAlto(false);
                // The photo block stretches to full width but not height, with expansion 0, and a
                // photo is not required.
                componente.setNumeroExpansion(0f);
                componente.setTitulo(context.getString(R.string.android_imagen));
                componente.setObligatorio(false);
                componente.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132, context), 1, true, true, true));
                LinkedList<MiIconoFoto> listaIconos = new LinkedList<>();
                MiIconoFoto iconoFoto1 = new MiIconoFoto(Database.nombreIconoCache(20131, context), 1, true, true, true);
                MiIconoFoto iconoFoto2 = new MiIconoFoto(Database.nombreIconoCache(20058, context), 2, true, true, true);
                MiIconoFoto iconoFoto3 = new MiIconoFoto(Database.nombreIconoCache(20057, context), 3, true, true, true);
                MiIconoFoto iconoFoto4 = new MiIconoFoto(Database.nombreIconoCache(20056, context), 6, true, true, true);
                listaIconos.add(iconoFoto1);
                listaIconos.add(iconoFoto2);
                listaIconos.add(iconoFoto3);
                listaIconos.add(iconoFoto4);
                componente.setFilaIconos(listaIconos);
                elemPintar.getComponentesInterfaz().add(componente);
            }
        //endregion

            //region Geolocalizacion
            {
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(60608);
                componente.setTipo(7);
                componente.setExpandirElementoAlto(false);
                componente.setNumeroExpansion(1f);
                componente.setTitulo(context.getString(R.string.android_localizacion));
                componente.setVisible(true);
                componente.setDevolverPunto(false);
                // The location asks for a polygon instead of a point, shows both the address and
                // the map, and is required.
                componente.setDevolverPoligono(true);
                componente.setObligatorio(true);
                componente.setVerDireccion(true);
                componente.setVerMapa(true);
                // The map layers come from the screen instance's getPosiblesCapas, and
                // setAccionPincharEnMapa(2) sets what a tap on the map does.
                componente.setPosiblesCapas(pantallaFormulario.getPantallaFormulario().getPosiblesCapas(context));
                componente.setAccionPincharEnMapa(2);
                elemPintar.getComponentesInterfaz().add(componente);
            }
            //endregion

            // 14 Asignar el listado de elementos pintar
            pantallaFormulario.setElementosPintarInterfaz(listaElemPintar);
            // A new form is built on every call; nothing is kept between calls.
            return pantallaFormulario;
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_app_trabajos_diarios_jardines);
    }
}
