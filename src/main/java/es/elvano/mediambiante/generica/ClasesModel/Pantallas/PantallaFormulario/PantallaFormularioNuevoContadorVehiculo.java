/*
 * Builds a form screen for recording a vehicle's counter readings: a date, a vehicle picker,
 * hour-meter and kilometre fields, and observations. Every component id is the screen code 60320
 * plus a fixed offset (+100 vehicle, +200 date, +400 hour meter, +500 kilometres, +600
 * observations), and the other overrides find their components by the same offsets. The vehicle
 * list is created empty and filled later through the deferred-initialisation pair of methods.
 * Choosing a vehicle refreshes the hour meter through the form listener. Saving goes through
 * Database.insertVEHCMV, and uploads use a single VehcmvT editor.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.VehcmvT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class PantallaFormularioNuevoContadorVehiculo extends PantallaFormulario {

    public PantallaFormularioNuevoContadorVehiculo() {
        // Screen code from which all component ids below are derived, e.g. vehicle = 60320 + 100 =
        // 60420.
        super(60320);
    }

    @Override
    public String getIconoNombre(Context context, String parametro) {
        // Icon comes from the icon cache by fixed code 20160, the same code the built form uses
        // for its title icon.
        return Database.nombreIconoCache(20160,context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_contadores_vehiculo);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String empCod) {
        List<TablaEditor> listaTablas = new ArrayList<TablaEditor>();
        // The only table offered for upload is the company's VehcmvT, wrapped with code 24050.
        listaTablas.add(new TablaEditor((TablaBase) VehcmvT.Companion.getInstance(empCod),24050));
        return listaTablas;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> map, Activity ctx, String empcod, String codtra) throws ExcepcionParametroIncorrecto {
        // The transport code is reduced with RowItemType2.extractIdAsociado before the insert, and
        // the insert's own result is returned unchanged.
        return Database.insertVEHCMV(pantalla, map, ctx, empcod,RowItemType2.extractIdAsociado(codtra));
    }

    @Override
    public PantallaForm getPantallaForm(Context contexto, String parametro, LinkedList<IdentificadorValor> urlVolley, ParamAccionAbrirPantallaForm accionAbrirPantallaForm) {
        // The parameter, request list and open action are ignored, so a fresh form is built on
        // every call.
        return getPantallaForm(contexto);
    }

    public int getIdComponenteVehiculo() {
        // 60320 + 100 = 60420; getPreferencias and the selection listener use the same offset, so
        // changing it here means changing it there too.
        return this.getCodigoPantalla() + 100;
    }

    @Override
    public LinkedList<Integer> getComponentesInicializarDespues(Context ctx) {
        LinkedList<Integer> listComponentes =new LinkedList<>();
        // The vehicle list is created with no rows in getPantallaForm, so its id is listed here to
        // have its rows supplied afterwards.
        listComponentes.add(getIdComponenteVehiculo());
        return listComponentes;
    }

    @Override
    public HashMap<Integer,LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context ctx, LinkedList<ElementoPintarInterfaz> listacomponentes) {
        HashMap<Integer,LinkedList<RowItem>> map = new HashMap<>();
        // Rows are sorted by mat_veh ascending, and the map key must equal the vehicle component
        // id for the rows to reach that list.
        map.put(getIdComponenteVehiculo(), Database.getPRDVEHRowItemUse(PrdvehT.f.mat_veh.name()+ " ASC",ctx));
        return map;
    }

    /**
     * SneakyThrows lets the ExcepcionFaltanListados raised below leave the method without a throws
     * clause.
     */
    @SneakyThrows
    public PantallaForm getPantallaForm(Context contexto) {
        final int codigoPantalla = this.getCodigoPantalla();
        PantallaForm form = new PantallaForm((PantallaFormulario) Pantalla.newInstance(codigoPantalla));
        form.setPieFCC(true);
        form.setTitulo(contexto.getString(R.string.android_contadores_vehiculo));
        form.setIconTitle(Utils.nombreIconoCache(20160,contexto));
        form.setIconEnviar(Database.nombreIconoCache(20053,contexto));

        LinkedList<ElementoPintarInterfaz> lisElemnetos =new LinkedList<>();

        ElementoPintarInterfaz cabezera = new ElementoPintarInterfaz();
        // Header element that stacks the date and the vehicle list.
        cabezera.initWithComponentes(new LinkedList<ComponenteInterfaz>());

        lisElemnetos.add(cabezera);

        ComponenteInterfaz fecha = new ComponenteInterfaz();
        // Id 60520 is the one getValorInicialFecha matches, so this field starts at the current
        // date and time; it is mandatory but not editable.
        fecha.setIdComponente(codigoPantalla + 200);
        fecha.setTipo(5);
        fecha.setTitulo(contexto.getString(R.string.android_fecha_hora));
        fecha.setObligatorio(true);
        fecha.setSpeak(false);
        fecha.setEditable(false);
        fecha.setVisible(true);
        cabezera.getComponentesInterfaz().add(fecha);

        // Lista Vehiculos --------------------------------------------------------------------------


        try {
            int idcomponente = getIdComponenteVehiculo();
            // Left empty here; getElementosComponentesInicializarDespues supplies the rows later.
            LinkedList<RowItem> elementos =new LinkedList<>();

            ComponenteInterfaz vehiculos = new ComponenteInterfaz();
            vehiculos.setIdComponente(idcomponente);
            vehiculos.setTipo(1);
            vehiculos.setElementos(elementos);
            vehiculos.setTitulo(contexto.getString(R.string.android_vehiculo));
            vehiculos.setFiltroNumericoDefecto(true);
            vehiculos.setObligatorio(true);
            vehiculos.setBuscarReconocimientoMatricula(true);

            // Preferences are looked up by the vehicle id (60420); if no entry exists, get returns
            // null and addAll throws, which the catch below turns into ExcepcionFaltanListados, as
            // it does for any other failure in this block.
            LinkedList<CampoPreferencias> listaCampos = form.getPantallaFormulario().getPreferencias(contexto).get(vehiculos.getIdComponente());
            vehiculos.getConfiguracionesPreferencias().addAll(listaCampos);

            cabezera.getComponentesInterfaz().add(vehiculos);

        } catch (Exception ex){
            // The trace is printed before rethrowing, and the original exception is not attached
            // to the new one.
            ex.printStackTrace();
            throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");
        }

        ElementoPintarInterfaz horometroKilometros = new ElementoPintarInterfaz();
        horometroKilometros.setExpandirElementoAncho(true);
        // Horizontal row whose two columns each take an expansion of 0.5, so the hour meter and
        // the kilometres share the width equally.
        horometroKilometros.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());

        lisElemnetos.add(horometroKilometros);


        ElementoPintarInterfaz elementosHorometro = new ElementoPintarInterfaz();
        elementosHorometro.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosHorometro.setExpandirElementoAncho(true);
        elementosHorometro.setNumeroExpansion(0.5f);

        horometroKilometros.getElementosHorizontales().add(elementosHorometro);

        ComponenteInterfaz horometro = new ComponenteInterfaz();
        // Hour meter, id 60720, accepts 0.01 to 99999.99 with two decimals and starts not
        // editable; the vehicle listener refreshes it with a flag taken from the chosen vehicle.
        horometro.setIdComponente(codigoPantalla + 400);
        horometro.setTipo(6);
        horometro.setTitulo(contexto.getString(R.string.android_horometro));
        horometro.setValorMinimo(0.01);
        horometro.setHint("000.00");
        horometro.setNumeroDecimales(2);
        horometro.setValorMaximo(99999.99);
        horometro.setAlineacion(Gravity.RIGHT);
        horometro.setObligatorio(false);
        horometro.setSpeak(false);
        horometro.setEditarEnGrande(true);
        horometro.setTamanioTexto(20f);
        horometro.setEditable(false);
        horometro.setTypeInputText(6);
        horometro.setExpandirElementoAncho(true);
        horometro.setNumeroExpansion(0.5f);
        elementosHorometro.getComponentesInterfaz().add(horometro);


        ElementoPintarInterfaz elementosKilomentos = new ElementoPintarInterfaz();
        elementosKilomentos.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosKilomentos.setExpandirElementoAncho(true);
        elementosKilomentos.setNumeroExpansion(0.5f);

        horometroKilometros.getElementosHorizontales().add(elementosKilomentos);

        ComponenteInterfaz kilometros = new ComponenteInterfaz();
        // Kilometres, id 60820, accepts 0.0 to 9999999.99 with two decimals and is editable from
        // the start, unlike the hour meter.
        kilometros.setIdComponente(codigoPantalla + 500);
        kilometros.setTipo(6);
        kilometros.setTitulo(contexto.getString(R.string.android_kilometros));
        kilometros.setValorMinimo(0.0);
        kilometros.setHint("000.00");
        kilometros.setValorMaximo(9999999.99);
        kilometros.setNumeroDecimales(2);
        kilometros.setAlineacion(Gravity.RIGHT);
        kilometros.setObligatorio(false);
        kilometros.setSpeak(false);
        kilometros.setTamanioTexto(20f);
        kilometros.setEditarEnGrande(true);
        kilometros.setEditable(true);
        kilometros.setTypeInputText(6);
        kilometros.setExpandirElementoAncho(true);
        kilometros.setNumeroExpansion(0.5f);
        elementosKilomentos.getComponentesInterfaz().add(kilometros);

        // Observaciones ---------------------------------------------------------------------------

        ElementoPintarInterfaz obser = new ElementoPintarInterfaz();
        obser.initWithComponentes(new LinkedList<ComponenteInterfaz>());

        lisElemnetos.add(obser);

        ComponenteInterfaz observaciones = new ComponenteInterfaz();
        // Observations, id 60920, is the only component with speech enabled, with a microphone
        // icon from cache code 20055.
        observaciones.setIdComponente(codigoPantalla + 600);
        observaciones.setTipo(3);
        observaciones.setTitulo(contexto.getString(R.string.android_observaciones));
        observaciones.setObligatorio(false);
        observaciones.setSpeak(true);
        observaciones.setIconMicrofono(Database.nombreIconoCache(20055, contexto));
        obser.getComponentesInterfaz().add(observaciones);

        // List order sets the screen order: header, counter row, observations.
        form.setElementosPintarInterfaz(lisElemnetos);

        return form;
    }

    /**
     * Campos de preferencias del formulario: modo de lectura del campo vehiculo.
     */
    @Override
    public HashMap<Integer,LinkedList<CampoPreferencias>> getPreferencias(Context contexto) {
        // Returns one preference, keyed by the vehicle component id 60420, so only that field gets
        // a configurable read mode.
        int codigoPantalla = getCodigoPantalla();
        HashMap<Integer,LinkedList<CampoPreferencias>> preferencias =new HashMap<>();

        CampoPreferencias campoPreferencias = new CampoPreferencias();
        campoPreferencias.setIdAsociado(1);
        campoPreferencias.setNombreMostrar(contexto.getString(R.string.android_modo_lectura_campo)+"Vehiculo " + contexto.getString(R.string.android_en_contadores_vehiculo));
        // With code 60320 the stored key is "pre_app_configuracion_campo_60320_vehiculo".
        campoPreferencias.setEtiqueta("pre_app_configuracion_campo_" + codigoPantalla+"_vehiculo");
        // Default "2" is the first value in valoresOpciones, so the first listed option is
        // preselected.
        campoPreferencias.setValorDefault("2");
        CharSequence[] opcionesMostrar = {contexto.getString(R.string.android_desplegable), contexto.getString(R.string.android_modo_lectura_nfc), contexto.getString(R.string.android_desplegable_o_nfc)};
        // Values pair by position with the three labels above; both arrays must keep the same
        // length and order.
        CharSequence[] valoresOpciones = {"2", "3", "6"};
        campoPreferencias.setOpcionesMostrar(opcionesMostrar);
        campoPreferencias.setValoresOpciones(valoresOpciones);

        LinkedList<CampoPreferencias> listaPreferencias =new LinkedList<>();
        listaPreferencias.add(campoPreferencias);

        preferencias.put(codigoPantalla+100,listaPreferencias);

        return preferencias;
    }

    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(final ComponenteInterfaz componente, final Activity ctx, final FormFragment.FormListener formListener, String texto) {
        final int codigoPantalla = getCodigoPantalla();
        DialogListado.SelectedListener esp =null;

        // Only the vehicle component gets a listener; for every other component this method
        // returns null.
        if(componente.getIdComponente() == codigoPantalla+100){
            esp =new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem elementoSelected, boolean guardarHistorial, boolean editable, RowItem elementoAdicional) {

                    // 60320 + 400 = 60720, the hour-meter id set in getPantallaForm.
                    int  idcomponentehorometro = codigoPantalla + 400;

                    if(elementoSelected!=null) {
                        // The vehicle is fetched by the row's associated string; if no vehicle
                        // matches, nothing is refreshed and the hour meter keeps its previous
                        // state.
                        PrdvehT.PrdvehSimpli vehiculo = Database.getPRDVEHSimpliByMat(elementoSelected.getObjetoAsociadoString(), ctx);
                        if(vehiculo!=null) {

                            // The flag passed on is simply the vehicle's hop_veh value.
                            boolean horas = false;
                            if (vehiculo.hop_veh) {
                                horas = true;
                            }

                            formListener.refrescaComponente("",idcomponentehorometro,horas,null,false);
                        }

                    } else {
                        // With no selection, the hour meter is refreshed with false, as on
                        // unselect.
                        formListener.refrescaComponente("",idcomponentehorometro,false,null,false);
                    }
                }

                @Override
                public void onUnselected(RowItem elementoUnselected, boolean guardarHistorial, boolean editable) {
                    int  idcomponentehorometro = codigoPantalla + 400;
                    // Unselecting resets the hour meter with false, the same as a null selection.
                    formListener.refrescaComponente("",idcomponentehorometro,false,null,false);
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    // This listener keeps no selection of its own and returns null.
                    return null;
                }
            };
        }

        return esp;
    }



    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componente, Context context) {
        // 60320 + 200 = 60520, the date component; it gets the current date and time, while every
        // other component gets null.
        int idFecha = getCodigoPantalla()+200;
        Calendar fecha = null;
        if (componente.getIdComponente()== idFecha){
            fecha = Calendar.getInstance();
        }
        return fecha;
    }
}
