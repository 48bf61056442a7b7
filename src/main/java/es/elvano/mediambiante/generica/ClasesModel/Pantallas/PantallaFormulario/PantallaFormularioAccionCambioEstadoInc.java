/*
 * Builds and backs a form for recording a new state of an existing incidence, which is identified
 * by the string datosExtrasCtes. getPantallaForm assembles one ElementoPintarInterfaz whose
 * component ids are the screen code plus fixed offsets: +100 date, +500 incidence, +200 equipment,
 * +300 state, +600 image, +700 location and +400 observations. Choices and defaults for these
 * components come from Database and from saved preferences. getValorInicialFecha seeds only the
 * +100 date component with the current time. insertarPrivado hands the submitted values to
 * Database.insertSGIEIN, and getListTablesSyncSubirDatos names the three tables uploaded on sync.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiequT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;
import com.example.admincliente.biblsinterface.tables.SgiteiT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Pantalla de cambio de estado de una incidencia.
 */
public class PantallaFormularioAccionCambioEstadoInc extends PantallaFormulario {

    /**
     * Registers this screen with the parent under code 60332; the component ids built in
     * getPantallaForm are offsets from the code read back through getCodigoPantalla().
     */
    public PantallaFormularioAccionCambioEstadoInc() {
        super(60332);
    }

    @Override
    public String getTitulo(Context context) {
        return "Cambio estado indicencia";
    }

    @Override
    public String getIconoNombre(Context context, String datosExtrasCtes) {
        // Uses the same cached icon number, 20184, that getPantallaForm sets as the form's title
        // icon.
        return Database.nombreIconoCache(20184, context);
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> valores, Activity context, String nombreArchivoFotoAlmacenadaEnLocalParaTodos, String valorFoto) {
        // Saving is delegated entirely to Database.insertSGIEIN, which receives the form, the
        // component-to-value map and the local photo file name; its boolean result is returned as
        // is.
        return Database.insertSGIEIN(pantallaForm, valores, context, nombreArchivoFotoAlmacenadaEnLocalParaTodos);
    }

    @Override
    public PantallaForm getPantallaForm(Context contextZ, String datosExtrasCtes, LinkedList<IdentificadorValor> valoresExtra, ParamAccionAbrirPantallaForm info) {
        // Delegates to the two-argument builder, so the resulting form depends only on the context
        // and datosExtrasCtes.
        return getPantallaForm(contextZ, datosExtrasCtes);
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componenteInterfaz, Context context) {
        // Must match the id given to the date component in getPantallaForm: with code 60332 only
        // the component with id 60432 gets the current date and time, and every other component
        // gets null.
        int codigoCorrecto = getCodigoPantalla()+100;
        if (componenteInterfaz.getIdComponente().intValue()==codigoCorrecto) {
            return Calendar.getInstance();
        } else {
            return null;
        }
    }

    @SneakyThrows
    public PantallaForm getPantallaForm(Context contextZ, String datosExtrasCtes) {

        int codigoPantalla = getCodigoPantalla();
        // A new screen instance for the same code is created and wrapped by the form; the cast
        // requires that this code maps to a PantallaFormulario subclass.
        PantallaFormulario p = (PantallaFormulario) Pantalla.newInstance(codigoPantalla);

        PantallaForm pantallaForm = new PantallaForm(p);
        pantallaForm.setPieFCC(true);
        // The form keeps its contents after sending instead of being cleared.
        pantallaForm.setReiniciarFormAlEnviar(false);
        pantallaForm.setDatosExtrasCtes(datosExtrasCtes);

        pantallaForm.setTitulo("Nuevo estado incidencia");
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20184,contextZ));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053,contextZ));

        LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz = new LinkedList<>();
        // Every component below goes into this single element, in the order in which it is added.
        ElementoPintarInterfaz element = new ElementoPintarInterfaz();
        element.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosPintarInterfaz.add(element);




        //Fecha y hora
        {

            ComponenteInterfaz cDate = new ComponenteInterfaz();
            // This id, code+100, is the one getValorInicialFecha recognises when it supplies the
            // initial date.
            cDate.setIdComponente(codigoPantalla +100);
            cDate.setTipo(5);
            cDate.setTitulo(contextZ.getString(R.string.android_fecha_hora));

            cDate.setObligatorio(true);
            cDate.setSpeak(false);
            // The field is mandatory but not editable, so its value has to come from the initial
            // date rather than from user input.
            cDate.setEditable(false);

            element.getComponentesInterfaz().add(cDate);
        }


        LinkedList<RowItem> listaRowItemIncidencia;
        try{
            ComponenteInterfaz cIncidencia = new ComponenteInterfaz();
            cIncidencia.setIdComponente(codigoPantalla +500);
            cIncidencia.setTipo(1);
            cIncidencia.setFiltroNumericoDefecto(false);

            listaRowItemIncidencia = new LinkedList<RowItem>();

            // datosExtrasCtes must be a plain integer incidence code; a null or non-numeric value
            // makes parseInt throw, and the catch below turns that into ExcepcionFaltanListados.
            int codigoIncidencia = Integer.parseInt(datosExtrasCtes);

            RowItemType2 rowItemType2 = Database.getSGIINCRowitemById(codigoIncidencia, contextZ);
            // When no incidence matches, the list stays empty and no default is set, but the
            // component is still added to the form.
            if (rowItemType2!=null) {
                RowItem rowItem = rowItemType2.getRowItem();
                // The associated string is narrowed with extractIdAsociado, and the title is then
                // built from that narrowed value followed by trailing spaces.
                rowItem.setObjetoAsociadoString(RowItemType2.extractIdAsociado(rowItem.getObjetoAsociadoString()));
                rowItem.setTitle(RowItemType2.extractIdAsociado(rowItem.getObjetoAsociadoString())+"            ");
                listaRowItemIncidencia.add(rowItem);

                // The default value is the single row item serialized to JSON with the project's
                // Gson instance.
                cIncidencia.setValorDefecto(Utils.getGsonBugCorregido().toJson(listaRowItemIncidencia.get(0)));
            }


            cIncidencia.setElementos(listaRowItemIncidencia);
            cIncidencia.setVisibleTitulo(true);
            cIncidencia.hideKeyboardIni=true;
            cIncidencia.setTitulo("Incidencia");
            cIncidencia.setObligatorio(true);
            cIncidencia.setEditable(false);
            cIncidencia.setVisible(true);

            element.getComponentesInterfaz().add(cIncidencia);

        }catch (Exception e ){
            // Any exception in this block, including one from the Database lookup, stops the form
            // from being built.
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }



        ComponenteInterfaz componenteMultiElementoEquipo;
        {
            componenteMultiElementoEquipo = new ComponenteInterfaz();
            componenteMultiElementoEquipo.setIdComponente(codigoPantalla+200);
            componenteMultiElementoEquipo.setTipo(1);

            {
                // The equipment choices are sorted by the den_equ column in ascending order.
                LinkedList<RowItem> listaEquipo = Database.getSGIEQURowItem(SgiequT.ColumnEqu.den_equ.name()+" ASC", contextZ);
                componenteMultiElementoEquipo.setElementos(listaEquipo);
            }

            componenteMultiElementoEquipo.setVisibleTitulo(true);
            componenteMultiElementoEquipo.setVisible(true);
            componenteMultiElementoEquipo.setTextoObjetoAsociadoAbajo(false);
            componenteMultiElementoEquipo.setTitulo("Equipo");
            componenteMultiElementoEquipo.setEditable(true);
            componenteMultiElementoEquipo.setObligatorio(true);

            // The preselected equipment is read from a preference whose key is prefixed by the
            // current area; when nothing is saved, the default is the empty string.
            String idEquipoDefecto = AppPreferenceManager.getValueStringGeneric(contextZ, appContext.area() + "_pre_app_configuracion_campo_60328_equipo_incidencias", "");
            componenteMultiElementoEquipo.setValorDefecto(idEquipoDefecto);

            element.getComponentesInterfaz().add(componenteMultiElementoEquipo);

        }



        ComponenteInterfaz componenteMultiElemento;
        {
            componenteMultiElemento = new ComponenteInterfaz();
            componenteMultiElemento.setIdComponente(codigoPantalla+300);
            componenteMultiElemento.setTipo(1);

            {
                // The state choices come from Database.getSGITEIRowItemUse, sorted by the den_tei
                // column in ascending order.
                LinkedList<RowItem> listaTiposIncidencias = Database.getSGITEIRowItemUse(SgiteiT.f.den_tei.name()+" ASC", contextZ);
                componenteMultiElemento.setElementos(listaTiposIncidencias);
            }

            componenteMultiElemento.setVisibleTitulo(true);
            componenteMultiElemento.setTextoObjetoAsociadoAbajo(false);
            componenteMultiElemento.setVisible(true);
            componenteMultiElemento.setEditable(true);
            componenteMultiElemento.setTitulo("Estado");
            componenteMultiElemento.setObligatorio(true);

            element.getComponentesInterfaz().add(componenteMultiElemento);

        }



        ComponenteInterfaz componenteImagen;
        {
            componenteImagen = new ComponenteInterfaz();
            componenteImagen.setIdComponente(codigoPantalla+600);
            componenteImagen.setTipo(15);
            // The image component is widened to the full width of the element.
            componenteImagen.setExpandirElementoAncho(true);

            componenteImagen.setTitulo(contextZ.getString(R.string.android_imagen));
            componenteImagen.setObligatorio(false);

            MiIconoFoto iconoCentro = new MiIconoFoto(Database.nombreIconoCache(20132,contextZ), 1, true, true, true);
            componenteImagen.setIconCenter(iconoCentro);


            // The three icons are added in this order, and each carries its own integer (1, 2, 8)
            // that is passed to MiIconoFoto.
            LinkedList<MiIconoFoto> listaIconos = new LinkedList<MiIconoFoto>();

            MiIconoFoto icono1 = new MiIconoFoto(Database.nombreIconoCache(20131,contextZ), 1, true, true, true);
            MiIconoFoto icono2 = new MiIconoFoto(Database.nombreIconoCache(20058,contextZ), 2, true, true, true);
            MiIconoFoto icon4 = new MiIconoFoto(Database.nombreIconoCache(20057,contextZ), 8, true, true, true);

            listaIconos.add(icono1);
            listaIconos.add(icono2);
            listaIconos.add(icon4);

            componenteImagen.setFilaIconos(listaIconos);


            // Las fotos de la incidencia guardadas en la BD se añaden al componente como valor por defecto en Json
            LinkedList<RowItem> listaFotos = Database.getSGIOBJByIncidencia(RowItemType2.extractIdAsociado(datosExtrasCtes), contextZ);
            // The photo rows are wrapped in RespuestaFotosTodoPrincipalVF, so the default JSON has
            // that object's shape rather than the shape of a bare list.
            RespuestaFotosTodoPrincipalVF respuestaFotos = new RespuestaFotosTodoPrincipalVF(listaFotos);
            componenteImagen.setValorDefecto(Utils.getGsonBugCorregido().toJson(respuestaFotos));

            element.getComponentesInterfaz().add(componenteImagen);

        }



        {
            //Localizacion
            ComponenteInterfaz cLocalizacion = new ComponenteInterfaz();
            cLocalizacion.setIdComponente(codigoPantalla +700);
            cLocalizacion.setTipo(6);
            cLocalizacion.setTitulo(contextZ.getString(R.string.android_localizacion));
            // The location component is part of the form but is hidden and optional, so submission
            // never depends on it.
            cLocalizacion.setVisible(false);
            cLocalizacion.setObligatorio(false);
            cLocalizacion.setTypeInputText(5);
            element.getComponentesInterfaz().add(cLocalizacion);

        }

        ComponenteInterfaz cObservaciones = new ComponenteInterfaz();
        // The observations id uses offset +400, yet the component is added last; ids do not set
        // the order in which components are added.
        cObservaciones.setIdComponente(400+codigoPantalla);
        cObservaciones.setTipo(3);
        cObservaciones.setTitulo(contextZ.getString(R.string.android_observaciones));
        cObservaciones.setObligatorio(false);
        // Voice input is enabled for free text, and a microphone icon from the icon cache is shown
        // beside the field.
        cObservaciones.setSpeak(true);
        cObservaciones.setIconMicrofono(Database.nombreIconoCache(20055,contextZ));
        element.getComponentesInterfaz().add(cObservaciones);



        // The list holds the single element filled above; it is attached only after all components
        // have been added.
        pantallaForm.setElementosPintarInterfaz(elementosPintarInterfaz);

        return pantallaForm;
    }
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String UserKey) {
        // The list lists the tables SgiincT, SgieinT and SgiobjT. Each one is obtained for the
        // given user key and wrapped in a TablaEditor with 0 as its second argument.
        List<TablaEditor> tablasSubirDatos  = new ArrayList<>();
        tablasSubirDatos.add(new TablaEditor(SgiincT.Companion.getInstance(UserKey),0));
        tablasSubirDatos.add(new TablaEditor(SgieinT.Companion.getInstance(UserKey),0));
        tablasSubirDatos.add(new TablaEditor(SgiobjT.Companion.getInstance(UserKey),0));
        return tablasSubirDatos;
    }
}
