/*
 * Defines the form for recording a route incident, bound to screen code 60355, which is passed to
 * the superclass. getPantallaForm builds one group of eight components whose ids are 60355 plus
 * fixed offsets. getRespuestasEdicion reads a stored PRDHSI record back into answers keyed by
 * those same ids. insertarPrivado and eliminarPrivado hand the submitted answers or the record id
 * to Database, and getRestoCamposMapa reuses the full form minus the location and the two address
 * fields. Building, editing and trimming share the offsets (100 location, 200 reason, 300 notes,
 * 500 route sheet, 600 sector, 700 and 800 addresses), so an id changed in one place must change
 * in the others.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PrdhorT;
import com.example.admincliente.biblsinterface.tables.PrdhsiT;
import com.example.admincliente.biblsinterface.tables.SrmsrmT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioRegistroIncidenciaRuta extends PantallaFormulario {

    public PantallaFormularioRegistroIncidenciaRuta() {
        // 60355 is the base for every component id: 60355 + 100 = 60455 is the location, 60355 +
        // 200 = 60555 the reason list, and so on, matching the literal ids set in getPantallaForm.
        super(60355);
    }
    //region Interface
    @Override
    public String getIconoNombre(Context context,String area) {
        // The icon is looked up by numeric id 20276 in the icon cache; getPantallaForm uses the
        // same id for the form's title icon.
        return Database.nombreIconoCache(20276, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_tramos_sin_ejecutar);
    }



    @Override
    public Integer getIdComponenteIdentificador() {
        // With base 60355 this returns 60755.
        return getCodigoPantalla()+400;
    }

    @Override
    public String getValorInicialStringComponentePantalla(int codigoComponente, Context context,String area) {
        // No component gets an initial string from this screen; null is returned for every code.
        return null;
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        List<TablaEditor> tables = new ArrayList<>();
        // Only the PRDHSI table of the given area is listed, so only incident rows are uploaded
        // when this screen syncs.
        tables.add(new TablaEditor((TablaBase) PrdhsiT.Companion.getInstance(area),0));
        return tables;
    }



    @Override
    public boolean alEliminarBaja() {
        return false;
    }
    //endregion


    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity context, String idPantalla, String idAsociado) throws ExcepcionParametroIncorrecto {
        // idAsociado arrives in the RowItemType2 wrapped format; only the extracted id reaches
        // insertPRDHSI, and its result is returned as is.
        String idCalleAsociado = RowItemType2.extractIdAsociado(idAsociado);
        boolean exito = Database.insertPRDHSI(pantallaForm, respuestas, context, idPantalla, idCalleAsociado);
        return exito;
    }





    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String idRegistro, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        HashMap<Integer, Object> respuestasEdicion = new HashMap<>();

        int baseCode = getCodigoPantalla();
        // The record id is extracted from idRegistro the same way. The record must exist, because
        // its fields are read below without a null check.
        PrdhsiT.Prdhsi prdhsi = Database.getPrdhsiById(RowItemType2.extractIdAsociado(idRegistro), context);

        // The reason is resolved against value list "360", the list that fills the reason
        // component, using mot_hsi as a string. When no entry matches, key +200 is left out rather
        // than set to null.
        RowItem rowItemTipoMotivo = Database.getImavliRowItem("360", prdhsi.mot_hsi + "", context);
        if (rowItemTipoMotivo != null) {
            respuestasEdicion.put(baseCode + 200, rowItemTipoMotivo);
        }

        // The notes are put even when obs_hsi is null, so key +300 is always present.
        respuestasEdicion.put(baseCode + 300, prdhsi.obs_hsi);


        String geo = prdhsi.geo_hsi;
        if (geo != null) {
            RespuestaLocalizacion ubicacionDto = null;
            // geo_hsi is first parsed as a single point. If that throws, it is parsed again as a
            // generic Geometria. If both fail, the stack trace is printed and null is stored, so
            // key +100 exists but holds no location.
            try {
                FCCLatLng latLng = new FCCLatLng(geo, true);
                ubicacionDto = new RespuestaLocalizacion(latLng);

            } catch (Exception e) {
                try {
                    ubicacionDto = new RespuestaLocalizacion();
                    ubicacionDto.setGeometria(new Geometria(prdhsi.geo_hsi, true));
                }catch (Exception e1){
                    e1.printStackTrace();
                    ubicacionDto = null;
                }
            }
            respuestasEdicion.put(baseCode + 100, ubicacionDto);
        }

        Integer hor_hsi = prdhsi.hor_hsi;
        if (hor_hsi != null) {
            // Unlike the reason, the route sheet row is stored even if the lookup returns null.
            RowItem prdhorlistaRowItemInterface = Database.getPRDHORById(hor_hsi,context);
            respuestasEdicion.put(baseCode + 500, prdhorlistaRowItemInterface);
        }

        String srm_hsi = prdhsi.srm_hsi;
        if (srm_hsi != null) {
            // The sector is searched first in SRMSRM by srm_hsi. When it is not found there, a row
            // looked up by this record's hsi_hsi is used instead, so key +600 is put whenever
            // srm_hsi is non-null.
            RowItem srmsrmlistaRowItemInterface = Database.getSRMSRMById(srm_hsi,context);
            if(srmsrmlistaRowItemInterface != null) {
                respuestasEdicion.put(baseCode + 600, srmsrmlistaRowItemInterface);
            }else {
                RowItem prdhsi_srmlistaRowItemInterface = Database.getPRDHSI_SRM_HSIById(prdhsi.hsi_hsi+"",context);
                respuestasEdicion.put(baseCode + 600, prdhsi_srmlistaRowItemInterface);
            }
        }


        // The start and end address strings go to +700 and +800 without checks; these keys match
        // the two read-only address components.
        respuestasEdicion.put(baseCode + 700, prdhsi.dpi_hsi);
        respuestasEdicion.put(baseCode + 800, prdhsi.dpf_hsi);


        return respuestasEdicion;
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantalla, Activity activity, String idAsociado, String valorIdentificador) {
        ArrayList<TablaEditor> listTables = new ArrayList<>();
        // The numeric record id comes from valorIdentificador. A non-numeric id makes parseInt
        // throw NumberFormatException before anything is deleted.
        int idPantalla = Integer.parseInt(RowItemType2.extractIdAsociado(valorIdentificador));

        // The result pairs the delete outcome with the PRDHSI table, whose instance is obtained
        // with idAsociado as its argument.
        boolean exito = Database.eliminarPRDHSI(pantalla, activity, idAsociado, idPantalla);
        listTables.add(new TablaEditor((TablaBase) PrdhsiT.Companion.getInstance(idAsociado),0));
        return new RespuestaEliminar(exito,listTables);
    }

    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        getCodigoPantalla();
        // No preferences are defined for this screen; the map is always empty.
        HashMap<Integer, LinkedList<CampoPreferencias>> preferences = new HashMap<>();
        return preferences;
    }

    //region pantallas
    @Override
    public PantallaForm getPantallaForm(Context context, String idVista, LinkedList<IdentificadorValor> identificadoresPadre, ParamAccionAbrirPantallaForm paramAccion) {
        // The view id, parent identifiers and action parameters are ignored; every call builds the
        // same fresh form.
        return getPantallaForm(context);
    }

    public PantallaForm getPantallaForm(Context context) {
        // Pantalla.newInstance(60355) supplies the screen object the form wraps; the location
        // component later asks it for the selectable layers.
        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(60355));
        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(context.getString(R.string.android_registro_incidencia_ruta));
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20276, context));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));


        // All components live in this one group. Each is added to the list before its setters run,
        // which works because the list holds references to the same objects.
        LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz = new LinkedList<>();
        ElementoPintarInterfaz elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<>());
        elementosPintarInterfaz.add(elementoPintarInterfaz);


        // Route sheets are listed ordered by the hor_hor column ascending.
        String orderHojaRuta = PrdhorT.PrdhorColumn.hor_hor.name() + " ASC";
        //HOJA RUTA

        LinkedList<RowItem> prdhorlistaRowItemInterfaces = Database.getPRDHOR(orderHojaRuta, context);
        ComponenteInterfaz possibleHojaRuta = new ComponenteInterfaz();
        elementoPintarInterfaz.getComponentesInterfaz().add(possibleHojaRuta);

        // 60855 = 60355 + 500, the key getRespuestasEdicion uses for the route sheet.
        possibleHojaRuta.setIdComponente(60855);
        possibleHojaRuta.setTipo(1);
        possibleHojaRuta.setElementos(prdhorlistaRowItemInterfaces);
        possibleHojaRuta.setVisibleTitulo(true);
        possibleHojaRuta.setTextoObjetoAsociadoAbajo(false);
        possibleHojaRuta.setTitulo("Hoja Ruta");
        possibleHojaRuta.setObligatorio(true);


        //SECTOR

        LinkedList<RowItem> srmsrmlistaRowItemInterfaces = Database.getSRMSRM(SrmsrmT.f.srm_srm.name() + " ASC", context);
        ComponenteInterfaz possibleSector = new ComponenteInterfaz();
        elementoPintarInterfaz.getComponentesInterfaz().add(possibleSector);

        // 60955 = 60355 + 600, the sector key. Its options are SRMSRM rows ordered by srm_srm
        // ascending.
        possibleSector.setIdComponente(60955);
        possibleSector.setTipo(1);
        possibleSector.setElementos(srmsrmlistaRowItemInterfaces);
        possibleSector.setVisibleTitulo(true);
        possibleSector.setTextoObjetoAsociadoAbajo(false);
        possibleSector.setTitulo("Sector");
        possibleSector.setObligatorio(true);

        //DIRECCION INICIO EN TEXTO
        ComponenteInterfaz componenteDirIni = new ComponenteInterfaz();
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteDirIni);

        // 61055 = 60355 + 700. It is not editable and shows the "automatic" hint, and
        // getRestoCamposMapa removes it together with 61155 and the location.
        componenteDirIni.setIdComponente(61055);
        componenteDirIni.setTipo(3);
        componenteDirIni.setTitulo(context.getString(R.string.android_dir_postal_ini));
        componenteDirIni.setObligatorio(false);
        componenteDirIni.setEditable(false);
        componenteDirIni.setSpeak(true);
        componenteDirIni.setHint(context.getString(R.string.android_automatico));

        //DIRECCION FIN EN TEXTO
        ComponenteInterfaz componenteDirFin = new ComponenteInterfaz();
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteDirFin);

        componenteDirFin.setIdComponente(61155);
        componenteDirFin.setTipo(3);
        componenteDirFin.setTitulo(context.getString(R.string.android_dir_postal_fin));
        componenteDirFin.setObligatorio(false);
        componenteDirFin.setEditable(false);
        componenteDirFin.setSpeak(true);
        componenteDirFin.setHint(context.getString(R.string.android_automatico));


        //CAUSA
        ComponenteInterfaz tipoMotivos = new ComponenteInterfaz();
        elementoPintarInterfaz.getComponentesInterfaz().add(tipoMotivos);
        // The reason options come from value list "360" in the order given by
        // ConstantesImavli.getOrder(360); this is the same list getRespuestasEdicion searches.
        LinkedList<RowItem> rowItemCausas = Database.getImavliRowItemUse("360", ConstantesImavli.getOrder(360), context);

        // 60555 = 60355 + 200.
        tipoMotivos.setIdComponente(60555);
        tipoMotivos.setTipo(1);
        tipoMotivos.setElementos(rowItemCausas);
        tipoMotivos.setTitulo(context.getString(R.string.android_motivo));
        tipoMotivos.setObligatorio(false);
        tipoMotivos.setSpeak(true);
        tipoMotivos.setIconMicrofono(Database.nombreIconoCache(20055, context));


        //OBSERVACIONES
        ComponenteInterfaz componenteObservaciones = new ComponenteInterfaz();
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteObservaciones);

        // 60655 = 60355 + 300, filled from obs_hsi when editing.
        componenteObservaciones.setIdComponente(60655);
        componenteObservaciones.setTipo(3);
        componenteObservaciones.setTitulo(context.getString(R.string.android_observaciones));
        componenteObservaciones.setObligatorio(false);
        componenteObservaciones.setSpeak(true);
        componenteObservaciones.setIconMicrofono(Database.nombreIconoCache(20055, context));


        ComponenteInterfaz localizacion = new ComponenteInterfaz();
        elementoPintarInterfaz.getComponentesInterfaz().add(localizacion);

        // 60455 = 60355 + 100. This required location component is set to return only a polyline,
        // not a point or a polygon.
        localizacion.setIdComponente(60455);
        localizacion.setTipo(7);
        localizacion.setTitulo(context.getString(R.string.android_localizacion));
        localizacion.setVisible(true);
        localizacion.setObligatorio(true);
        localizacion.setExpandirElementoAlto(true);
        localizacion.setVerMapa(true);
        localizacion.setVerDireccion(true);
        localizacion.setDevolverPunto(false);
        localizacion.setDevolverPoligono(false);
        localizacion.setDevolverPolilinea(true);
        // Its layers come from the wrapped screen's getPosiblesCapas.
        localizacion.setPosiblesCapas(pantallaForm.getPantallaFormulario().getPosiblesCapas(context));
        localizacion.setAccionPincharEnMapa(0x2);

        //PosUser
        ComponenteInterfaz componenteUserPos = new ComponenteInterfaz();
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteUserPos);

        // 61255 is hidden and optional. No other method here reads or removes it.
        componenteUserPos.setIdComponente(61255);
        componenteUserPos.setTipo(6);
        componenteUserPos.setTitulo("PosUser");
        componenteUserPos.setVisible(false);
        componenteUserPos.setObligatorio(false);
        componenteUserPos.setTypeInputText(22);


        pantallaForm.setElementosPintarInterfaz(elementosPintarInterfaz);
        return pantallaForm;
    }

    public PantallaForm getRestoCamposMapa(Context context,String area) {
        // Starts from the full form and removes base + 100 (location), + 700 and + 800 (the two
        // address fields). That leaves route sheet, sector, reason, notes and the hidden position.
        // The area argument is not used.
        PantallaForm pantallaForm = getPantallaForm(context);
        int baseCode = getCodigoPantalla();
        pantallaForm.deleteElementoPintarInterfazInterfaz(baseCode + 100, false);
        pantallaForm.deleteElementoPintarInterfazInterfaz(baseCode + 700, false);
        pantallaForm.deleteElementoPintarInterfazInterfaz(baseCode + 800, false);

        return pantallaForm;
    }
    //endregion

}
