/*
 * Builds and fills a form for recording a vehicle's state, and hands the filled form to the VEHEVE
 * insert. getPantallaForm puts every widget in one interface element, and each widget's id is the
 * screen code plus a fixed offset. getRespuestasEdicion reads an existing VEHEVE record and
 * returns values keyed by those same ids, so the offsets in the two methods must stay in step.
 * insertarPrivado passes the collected values to Database.insertVEHEVE, and
 * getListTablesSyncSubirDatos names VEHEVE as the only table to upload.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GeodstT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;
import com.example.admincliente.biblsinterface.tables.T_vehtipT;
import com.example.admincliente.biblsinterface.tables.VeheveT;
import com.example.admincliente.biblsinterface.tables.VehtevT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Pantalla para dar de alta el estado de un vehiculo
 * formulario donde se pedira el vehiculo el tipo de vehiculo el estado del vehiculo
 */
public class PantallaFormularioEstadoVehiculo extends PantallaFormulario {
    public PantallaFormularioEstadoVehiculo() {
        // This code goes to the superclass, and the builder later reads the screen code through
        // getCodigoPantalla; with a code of 60341 the plate widget would get id 60441 and the
        // district widget 61241.
        super(60341);
    }

    @Override
    public String getIconoNombre(Context context, String area) {
        return Database.nombreIconoCache(20226, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_vehiculos);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        ArrayList<TablaEditor> arrayList = new ArrayList<>();
        // Only the VEHEVE table for the given area is listed for upload, wrapped with a second
        // argument of 0.
        arrayList.add(new TablaEditor((TablaBase) VeheveT.Companion.getInstance(area), 0));//tabla de estados de vehiculo
        return arrayList;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> necesarioGrabar, Activity activity, String idProyecto, String idAsociadoPrimarioExterno) throws ExcepcionParametroIncorrecto {
        // The raw idAsociadoPrimarioExterno is not passed on; only the id extracted from it by
        // RowItemType2.extractIdAsociado reaches the insert.
        String idAsociado = RowItemType2.extractIdAsociado(idAsociadoPrimarioExterno);
        return Database.insertVEHEVE(pantallaForm, necesarioGrabar, activity, idProyecto, idAsociado);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String area, LinkedList<IdentificadorValor> listaOrigenDatosIniciales, ParamAccionAbrirPantallaForm parametroAccion) {
        // listaOrigenDatosIniciales and parametroAccion are ignored, and area is passed in the
        // idAsociadoPrimarioExterno position, so the type and date widgets are shown exactly when
        // area is non-null and non-empty.
        return getPantallaForm(context, area);
    }
    /**
     * The widgets are created in a fixed order: plate, state, district, optional type, date, two
     * hidden fields with offsets 600 and 700, a hidden field with offset 800, then observations.
     */
    public PantallaForm getPantallaForm(Context context, String idAsociadoPrimarioExterno) {
        try {
            int codigoTipoAsociado = getCodigoPantalla();

            // The form wraps a fresh screen instance built from the screen code, and its title and
            // title icon come from that instance's getInfoBasic for the app context's area.
            PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(codigoTipoAsociado));
            InfoBasicPantallaForm info = pantallaForm.getPantallaFormulario().getInfoBasic(context, appContext.area());
            pantallaForm.setPieFCC(Boolean.TRUE);
            pantallaForm.setTitulo(info.getTitulo());
            pantallaForm.setIconTitle(info.getIconTitle());
            pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));

            // Only one interface element is added, and it holds every component.
            LinkedList<ElementoPintarInterfaz> elementos = new LinkedList<>();


            //[elemento interfaz 1]
            ElementoPintarInterfaz elementoPintarInterfaz = new ElementoPintarInterfaz();

            //prepara componentes
            LinkedList<ComponenteInterfaz> componentes = new LinkedList<>();
            // The element is given the component list while the list is still empty; the
            // components are appended to it further down.
            elementoPintarInterfaz.initWithComponentes(componentes);
            elementos.add(elementoPintarInterfaz);






            //[Componente interfaz Matricula]
            ComponenteInterfaz componenteSelecMatricula = new ComponenteInterfaz();
            // Offset 100 here must match the key used for the plate in getRespuestasEdicion; the
            // same holds for 200, 900, 500, 400, 600 and 300 below.
            componenteSelecMatricula.setIdComponente(codigoTipoAsociado + 100);
            componenteSelecMatricula.setTipo(1);
            componenteSelecMatricula.setFiltroNumericoDefecto(true);

            // Plate options are read ordered by mat_veh ascending.
            LinkedList<RowItem> elementosPrdveh = Database.getPRDVEHRowItemUse(PrdvehT.f.mat_veh.name() + " ASC", context);
            componenteSelecMatricula.setElementos(elementosPrdveh);
            componenteSelecMatricula.setVisibleTitulo(true);
            componenteSelecMatricula.hideKeyboardIni = false;

            componenteSelecMatricula.setTitulo(context.getString(R.string.android_vehiculo));
            componenteSelecMatricula.setObligatorio(true);
            // Enables searching for the vehicle by plate recognition.
            componenteSelecMatricula.setBuscarReconocimientoMatricula(true);//buscador por reconocimiento de la matricula
            componentes.add(componenteSelecMatricula);



            //[Componente interfaz Agrupación Estado]
            ComponenteInterfaz componenteSelecEstado = new ComponenteInterfaz();
            componenteSelecEstado.setIdComponente(codigoTipoAsociado + 200);
            componenteSelecEstado.setTipo(2);
            componenteSelecEstado.setFiltroNumericoDefecto(true);

            // State options are ordered by den_tev ascending.
            LinkedList<RowItem> elementosEstado = Database.getVEHTEVRowItemUse(VehtevT.Columns.den_tev.name() + " ASC", context);
            componenteSelecEstado.setElementos(elementosEstado);
            componenteSelecEstado.setVisibleTitulo(true);
            componenteSelecEstado.hideKeyboardIni = false;

            componenteSelecEstado.setTextoObjetoAsociadoAbajo(false);

            componenteSelecEstado.setTitulo(context.getString(R.string.android_estado));
            componenteSelecEstado.setObligatorio(true);
            componentes.add(componenteSelecEstado);





            //[Componente interfaz Distrito]
            ComponenteInterfaz componenteSelecDistrito = new ComponenteInterfaz();
            componenteSelecDistrito.setIdComponente(codigoTipoAsociado + 900);
            componenteSelecDistrito.setTipo(1);
            componenteSelecDistrito.setFiltroNumericoDefecto(true);

            // District options are ordered by den_dst ascending.
            LinkedList<RowItem> distrito = Database.getGEODSTRowItemUse(GeodstT.ColumnasGeodst.den_dst.name() + " ASC", context);
            componenteSelecDistrito.setElementos(distrito);
            componenteSelecDistrito.setVisibleTitulo(true);
            componenteSelecDistrito.hideKeyboardIni = false;

            componenteSelecDistrito.setTextoObjetoAsociadoAbajo(false);

            componenteSelecDistrito.setTitulo(context.getString(R.string.android_distrito));
            componenteSelecDistrito.setObligatorio(false);
            // The district cannot be edited here; when editing, it is filled from the vehicle's
            // PRDVVE record.
            componenteSelecDistrito.setEditable(false);
            componentes.add(componenteSelecDistrito);


            //[Componente interfaz tipo vehiculo]
            try {
                //READ Lista tipos de vehículo
                LinkedList<RowItem> tiposVehiculos = Database.getT_VEHTIPRowItem(
                        T_vehtipT.TipoVehiculoColumn.des_tip + " ASC", context);

                // If the type list is null or empty, no widget with offset 500 is added, although
                // getRespuestasEdicion may still return a value under that key.
                if (tiposVehiculos != null && tiposVehiculos.size() > 0) {
                    ComponenteInterfaz componenteTipoAsociado = new ComponenteInterfaz();
                    componenteTipoAsociado.setIdComponente(codigoTipoAsociado + 500);
                    componenteTipoAsociado.setTipo(1);

                    //para el desplegable
                    componenteTipoAsociado.setElementos(tiposVehiculos);


                    componenteTipoAsociado.setTitulo(context.getString(R.string.android_tipo_vehiculo));
                    componenteTipoAsociado.setVisibleTitulo(true);
                    componenteTipoAsociado.setObligatorio(false);
                    // The type widget is visible only when idAsociadoPrimarioExterno is non-null
                    // and non-empty.
                    if (idAsociadoPrimarioExterno != null && idAsociadoPrimarioExterno.length() > 0) {
                        componenteTipoAsociado.setVisible(true);
                    } else {
                        componenteTipoAsociado.setVisible(false);
                    }


                    componentes.add(componenteTipoAsociado);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while reading the list or building this widget is printed and
                // replaced by ExcepcionFaltanListados, which the outer catch then rethrows through
                // sneakyThrow.
                throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");
            }


            // Unlike the type block, a failure here is only printed, and the form is still
            // returned without a date widget.
            try {
                //[Contenedor Fecha]
                ComponenteInterfaz componenteFecha = new ComponenteInterfaz();//fecha
                componenteFecha.setIdComponente(codigoTipoAsociado + 400);
                componenteFecha.setTipo(6);
                componenteFecha.setFiltroNumericoDefecto(false);
                componenteFecha.setVisibleTitulo(true);
                componenteFecha.hideKeyboardIni = false;
                componenteFecha.setEditable(false);
                // Same visibility rule as the type widget: shown only when an id string is
                // present.
                if (idAsociadoPrimarioExterno != null && idAsociadoPrimarioExterno.length() > 0) {
                    componenteFecha.setVisible( true);
                } else {
                    componenteFecha.setVisible( false);
                }
                componenteFecha.setTitulo(context.getString(R.string.android_fecha));
                componenteFecha.setObligatorio(false);
                componentes.add(componenteFecha);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // This widget is hidden but editable; when editing, it receives fin_eve as a raw
            // millisecond string.
            ComponenteInterfaz componenteCheck = new ComponenteInterfaz();
            componenteCheck.setIdComponente(codigoTipoAsociado + 600);
            componenteCheck.setTipo(5);
            componenteCheck.setTitulo("Fecha prevista cambio estado");
            componenteCheck.setObligatorio(false);
            componenteCheck.setSpeak(false);
            componenteCheck.setVisible( false);
            componenteCheck.setEditable(true);
            componentes.add(componenteCheck);

            // This widget is hidden and getRespuestasEdicion puts no value under offset 700.
            ComponenteInterfaz componenteCalca = new ComponenteInterfaz();
            componenteCalca.setIdComponente(codigoTipoAsociado + 700);
            componenteCalca.setTipo(6);
            componenteCalca.setTitulo("Calca");
            componenteCalca.setObligatorio(false);
            componenteCalca.setVisible( false);
            componenteCalca.setSpeak( false);
            componentes.add(componenteCalca);






            //[Componente interfaz oculta N matricula]
            ComponenteInterfaz id_ASOC = new ComponenteInterfaz();
            id_ASOC.setIdComponente(codigoTipoAsociado + 800);
            id_ASOC.setTipo(6);
            id_ASOC.setTitulo(context.getString(R.string.android_matricula_2));
            id_ASOC.setObligatorio(false);
            id_ASOC.setVisible(false);
            id_ASOC.setSpeak(false);
            componentes.add(id_ASOC);



            //[Componente interfaz observaciones]
            ComponenteInterfaz componenteObserva = new ComponenteInterfaz();
            componenteObserva.setIdComponente(codigoTipoAsociado + 300);
            componenteObserva.setTipo(3);
            componenteObserva.setTitulo(context.getString(R.string.android_observaciones));
            componenteObserva.setObligatorio(false);
            componenteObserva.setSpeak(true);
            // Observations accept speech input and show the cached microphone icon.
            componenteObserva.setIconMicrofono(Database.nombreIconoCache(20055, context));
            componentes.add(componenteObserva);



            // The element list is attached only after all components are in place.
            pantallaForm.setElementosPintarInterfaz(elementos);

            return pantallaForm;
        } catch (Throwable throwable) {
            // The original throwable is rethrown unwrapped, including checked exceptions, and the
            // throw keyword tells the compiler this path ends.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String idAsociadoPrimarioExterno, ParamAccionAbrirPantallaForm parametroAccion) {
        // Keys are component ids (screen code plus offset); values are JSON strings for selectors
        // and plain strings for the rest.
        HashMap<Integer, Object> respuestas = new HashMap<>();

        String idEntidad = RowItemType2.extractIdAsociado(idAsociadoPrimarioExterno);

        // With no extractable id, the map is returned empty and the form opens without prefilled
        // values.
        if (idEntidad != null) {
            //preparamos componentes:
            //READ estado de vehiculo
            VeheveT.Veheve veheve = Database.getVEHEVEById(RowItemType2.extractIdAsociado(idAsociadoPrimarioExterno), context);




            int codigoTipoAsociado = getCodigoPantalla();

            //[Componente interfaz Matricula]
            RowItem vehiculo = Database.getPRDVEHRowItemByMat(veheve.mat_eve, context);
            if (vehiculo != null) {
                // A selector value is the whole RowItem serialized with the project's Gson
                // instance, and it is only stored when the lookup found a row.
                respuestas.put(codigoTipoAsociado + 100, Utils.getGsonBugCorregido().toJson(vehiculo));
            }

            //[Componente interfaz Estado]
            RowItem estadoVehiculo = Database.getVEHTEVRowItemByTEV(veheve.tev_eve, context);
            if (estadoVehiculo != null) {
                respuestas.put(codigoTipoAsociado + 200, Utils.getGsonBugCorregido().toJson(estadoVehiculo));
            }

            //[Componente interfaz Distrito]
            PrdvveT.Prdvve distrito = Database.getPRDVVEDistritoById(veheve.mat_eve, context);
            if (distrito != null) {
                RowItem geodst = Database.getGEODSTRowItemByDST(distrito.val_vve, context);
                if (geodst != null) {
                    respuestas.put(codigoTipoAsociado + 900, Utils.getGsonBugCorregido().toJson(geodst));
                }
            }

            //[Tipo Vehiculo]
            RowItem tipoVehiculo = Database.getT_VEHTIPPyId(veheve.tipoVehiculo + "", context);
            if (tipoVehiculo != null) {
                respuestas.put(codigoTipoAsociado + 500, Utils.getGsonBugCorregido().toJson(tipoVehiculo));
            }


            //[Componente interfaz fecha ins] fecha
            if (veheve.ini_eve != null) {
                // The start time is read in the device's default time zone and formatted by
                // TypeFechaHora.calendarToString for the date widget.
                Calendar calendar = new GregorianCalendar();//Zona Horaria predeterminada
                calendar.setTimeInMillis(veheve.ini_eve);
                respuestas.put(codigoTipoAsociado + 400, TypeFechaHora.calendarToString(calendar));
            }

            //[Componente interfaz fecha fin estado] fecha
            if (veheve.fin_eve != null) {
                Calendar calendar = new GregorianCalendar();//Zona Horaria predeterminada
                calendar.setTimeInMillis(veheve.fin_eve);
                // The end time is stored unformatted; the calendar round trip returns the same
                // milliseconds, so fin_eve 1000 becomes "1000".
                respuestas.put(codigoTipoAsociado + 600, calendar.getTimeInMillis() + "");
            }


            // Observations are copied as plain text only when present.
            if (veheve.obs_eve != null) {
                //[Componente interfaz observaciones]
                respuestas.put(codigoTipoAsociado + 300, veheve.obs_eve);
            }


        }

        return respuestas;
    }

    // Rethrows any throwable (checked ones too) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, and at the call site T is inferred as RuntimeException, so
        // checked throwables pass through without a throws clause.
        throw (T) thrown;
    }

}
