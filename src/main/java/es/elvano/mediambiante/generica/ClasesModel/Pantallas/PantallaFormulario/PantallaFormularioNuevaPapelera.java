/*
 * Builds the form for creating or editing a bin and stores, deletes and reloads its INVPAP record
 * through Database. One element holds ten components: a hidden date, type, address, ownership,
 * installation, external code, order, tag, location and a hidden search field. Their ids are
 * written as literals, but getPreferencias, getValorInicialFecha, getRespuestasEdicion and
 * getIdComponenteIdentificador rebuild ids as getCodigoPantalla() plus an offset. With the code
 * 60310 passed to super, offsets 100 to 1100 land on those literals. Upload sync lists INVDPA and
 * INVPAP, while delete reports only INVPAP.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.InvdpaT;
import com.example.admincliente.biblsinterface.tables.InvpapT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionGestionPapeleras;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MyApp;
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

public class PantallaFormularioNuevaPapelera extends PantallaFormulario {

    public PantallaFormularioNuevaPapelera(){
        // The literal component ids below equal this code plus an offset. They stay aligned with
        // the offset-based methods only while getCodigoPantalla() returns this value.
        super(60310);
    }

    @Override
    public String getIconoNombre(Context context, String area) {
        return Database.nombreIconoCache( 20150,context);
    }

    @Override
    public String getTitulo(Context context) {
        return "Papelera";
    }
    @Override
    public boolean alEliminarBaja() {
        // Always true for this screen, so deletion goes through whatever baja handling the base
        // class applies.
        return true;
    }

    @Override
    public Integer getRowItemType2ComponenteIzqChangeForm() {
        return 3;
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        List<TablaEditor> t=new ArrayList<>();
        t.add(new TablaEditor(InvdpaT.Companion.getInstance(area),0));
        // Both INVDPA and INVPAP are listed for upload, though insert and delete here call only
        // INVPAP-named Database methods.
        t.add(new TablaEditor(InvpapT.Companion.getInstance(area),0));
        return t;
    }

    @Override
    public boolean insertarPrivado(PantallaForm Pantalla, HashMap<ComponenteInterfaz, Object> lista, Activity context, String area, String id_asociado) {
        return Database.insertINVPAP(Pantalla, lista, context, area, RowItemType2.extractIdAsociado(id_asociado));
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String id_pantalla, LinkedList<IdentificadorValor> listaIdentificadoresValores, ParamAccionAbrirPantallaForm param) {
       // Ignores id_pantalla, identifiers and param. Stored values for editing arrive through
       // getRespuestasEdicion.
       return getPantallaForm(context);
    }

    public PantallaForm getPantallaForm(Context context) {

        // Uses the literal 60310 rather than getCodigoPantalla(). Preferences and map layers below
        // come from this new instance.
        PantallaForm VistaDefecto=new PantallaForm((PantallaFormulario) Pantalla.newInstance(60310));
        VistaDefecto.setPieFCC(true);
        VistaDefecto.setTitulo(context.getString(R.string.android_crear_papelera));
        VistaDefecto.setIconTitle(Utils.nombreIconoCache(20135,context));
        VistaDefecto.setIconEnviar(Database.nombreIconoCache(20053,context));

        LinkedList<ElementoPintarInterfaz> listaElementos=new LinkedList<>();

        final ElementoPintarInterfaz d = new ElementoPintarInterfaz();
        d.initWithComponentes(new LinkedList<>());

        listaElementos.add(d);

        final ComponenteInterfaz componenteFecha=new ComponenteInterfaz();
        // 60810 is 60310 + 500, the id getValorInicialFecha fills with the current time. The field
        // is hidden and not editable, so its value comes only from that method or from the stored
        // dat_pap.
        componenteFecha.setIdComponente(60810);
        componenteFecha.setTipo(5);
        componenteFecha.setTitulo(context.getString(R.string.android_fecha_hora));
        componenteFecha.setObligatorio(true);
        componenteFecha.setSpeak(false);
        componenteFecha.setEditable(false);
        componenteFecha.setVisible(false);

        d.getComponentesInterfaz().add(componenteFecha);

        final ComponenteInterfaz componenteTipo=new ComponenteInterfaz();
        // 60410 is 60310 + 100. getRespuestasEdicion preselects the stored type here.
        componenteTipo.setIdComponente(60410);
        componenteTipo.setTipo(1);
        componenteTipo.setElementos(Database.getINVTPARowItemUse("", context));
        componenteTipo.setVisibleTitulo(true);
        componenteTipo.setTitulo(context.getString(R.string.android_tipo_papelera));
        componenteTipo.setObligatorio(true);
        d.getComponentesInterfaz().add(componenteTipo);

        final ComponenteInterfaz componenteDireccion=new ComponenteInterfaz();
        // 60510 is 60310 + 200, which getRespuestasEdicion fills with dpo_pap.
        componenteDireccion.setIdComponente(60510);
        componenteDireccion.setTipo(3);
        componenteDireccion.setTitulo(context.getString(R.string.android_direccion_postal));
        componenteDireccion.setObligatorio(false);
        componenteDireccion.setSpeak(false);
        componenteDireccion.setIconMicrofono(Database.nombreIconoCache(20055, context));


        d.getComponentesInterfaz().add(componenteDireccion);

        final ComponenteInterfaz componentePertenencia=new ComponenteInterfaz();
        // 60410 + 1000 = 61410, i.e. 60310 + 1100, which receives the ownership item matched from
        // per_pap.
        componentePertenencia.setIdComponente(61410);
        componentePertenencia.setTipo(1);
        componentePertenencia.setElementos(Database.getTiposPertenencia(context));
        componentePertenencia.setVisibleTitulo(true);
        componentePertenencia.setTitulo(context.getString(R.string.android_pertenencia));
        componentePertenencia.setObligatorio(false);


        d.getComponentesInterfaz().add(componentePertenencia);

        final ComponenteInterfaz componenteInstalacion=new ComponenteInterfaz();
        // 60610 is 60310 + 300, preselected from ins_pap.
        componenteInstalacion.setIdComponente(60610);
        componenteInstalacion.setTipo(1);
        componenteInstalacion.setElementos(Database.getINVINS("", context));
        componenteInstalacion.setVisibleTitulo(true);
        componenteInstalacion.setTitulo(context.getString(R.string.android_instalacion_en));
        componenteInstalacion.setObligatorio(false);


        d.getComponentesInterfaz().add(componenteInstalacion);


        final ComponenteInterfaz componenteCodigoExterno=new ComponenteInterfaz();
        // 60310 + 700, filled from cex_pap and capped at 20 characters.
        componenteCodigoExterno.setIdComponente(61010);
        componenteCodigoExterno.setTipo(6);
        componenteCodigoExterno.setTitulo(context.getString(R.string.android_codigo_externo));
        componenteCodigoExterno.setObligatorio(false);
        componenteCodigoExterno.setSpeak(false);
        componenteCodigoExterno.setMaxNumeroCaracteres(20);


        d.getComponentesInterfaz().add(componenteCodigoExterno);

        final ComponenteInterfaz componenteOrden=new ComponenteInterfaz();
        // 60310 + 1000, filled from ord_pap and capped at 30 characters.
        componenteOrden.setIdComponente(61310);
        componenteOrden.setTipo(6);
        componenteOrden.setTitulo(context.getString(R.string.android_orden));
        componenteOrden.setObligatorio(false);
        componenteOrden.setSpeak(false);
        componenteOrden.setMaxNumeroCaracteres(30);


        d.getComponentesInterfaz().add(componenteOrden);

        final ComponenteInterfaz componenteTag=new ComponenteInterfaz();
        // 60310 + 900 = 61210, the key getPreferencias uses for the tag read preference. The field
        // is not editable, so its value comes from that preference's reading or from tag_pap.
        componenteTag.setIdComponente(61210);
        componenteTag.setTipo(6);
        componenteTag.setTitulo(context.getString(R.string.android_tag));
        componenteTag.setObligatorio(false);
        componenteTag.setSpeak(false);
        componenteTag.setEditable(false);
        componenteTag.setTypeInputText(2);

        // Stays null if getPreferencias has no entry for this id or throws
        // ExcepcionFaltanListados. The null check below then leaves the field without preferences.
        LinkedList<CampoPreferencias> preferencias = null;
        try {
            preferencias = VistaDefecto.getPantallaFormulario().getPreferencias(context).get(componenteTag.getIdComponente());
        } catch (Exception excepcionFaltanListados) {
            // Nothing here declares ExcepcionFaltanListados: it is caught only if thrown undeclared.
            if (!(excepcionFaltanListados instanceof ExcepcionFaltanListados)) throw excepcionFaltanListados;
            excepcionFaltanListados.printStackTrace();
        }
        if(preferencias!=null) {
            componenteTag.getConfiguracionesPreferencias().addAll(preferencias);
        }

        d.getComponentesInterfaz().add(componenteTag);

        final ComponenteInterfaz componenteLocalizacion=new ComponenteInterfaz();
        // 60310 + 400, which getRespuestasEdicion fills with the stored coordinates.
        componenteLocalizacion.setIdComponente(60710);
        componenteLocalizacion.setTipo(7);
        componenteLocalizacion.setTitulo(context.getString(R.string.android_localizacion));
        componenteLocalizacion.setVisible(true);
        componenteLocalizacion.setObligatorio(true);
        componenteLocalizacion.setExpandirElementoAlto(true);
        componenteLocalizacion.setVerMapa(true);
        componenteLocalizacion.setVerDireccion(true);
        componenteLocalizacion.setPosiblesCapas(VistaDefecto.getPantallaFormulario().getPosiblesCapas(context));
        componenteLocalizacion.setAccionPincharEnMapa(2);

        d.getComponentesInterfaz().add(componenteLocalizacion);

        ComponenteInterfaz componenteBusqueda = new ComponenteInterfaz();
        // 60310 + 800. It is hidden, and getRespuestasEdicion stores nothing under this id.
        componenteBusqueda.setIdComponente(61110);
        componenteBusqueda.setTipo(6);
        componenteBusqueda.setTitulo(context.getString(R.string.android_busqueda_general));
        componenteBusqueda.setObligatorio(false);
        componenteBusqueda.setVisible(false);
        componenteBusqueda.setSpeak(false);
        d.getComponentesInterfaz().add(componenteBusqueda);

        VistaDefecto.setElementosPintarInterfaz(listaElementos);

        return VistaDefecto;
    }

    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        int codigoPantalla = getCodigoPantalla();
        HashMap<Integer, LinkedList<CampoPreferencias>> list= new HashMap<>();

        // The tag preference is taken from AplicacionGestionPapeleras and hidden, so it is applied
        // to the tag field without being shown as an option.
        CampoPreferencias prefInicio = new AplicacionGestionPapeleras().getCampoPreferenciaTag(9, "2",context);
        prefInicio.setVisible(false);
        LinkedList<CampoPreferencias> preferenciasAplicacion=new LinkedList<>();
        preferenciasAplicacion.add(prefInicio);
        int id = 900;
        // 60310 + 900 = 61210, the same id as componenteTag, which is the only component that
        // reads this map.
        list.put(codigoPantalla + id,preferenciasAplicacion);

        return list;
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm nuevaPantallaFormulario, Activity context, String area, String id_asociado) {
        ArrayList<TablaEditor> t=new ArrayList<>();
        boolean r=Database.eliminarINVPAP(nuevaPantallaFormulario,context,area,RowItemType2.extractIdAsociado(id_asociado));
        // Only INVPAP is returned for sync, regardless of whether r is true.
        t.add(new TablaEditor(InvpapT.Companion.getInstance(area),0));
        return new RespuestaEliminar(r,t);
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componente, Context context) {
        int codigoPantalla = getCodigoPantalla();
        int id = 500;
        // Only the date field (60310 + 500 = 60810) gets the current time. Every other component
        // gets null, meaning no initial date.
        if(componente.getIdComponente() == (codigoPantalla+id)){
            return Calendar.getInstance();
        }
        return null;
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context c, String id_asociado, ParamAccionAbrirPantallaForm param) {
        HashMap<Integer, Object> lista= new HashMap<>();

        // The id is passed through extractIdAsociado here, the same as in insert and delete.
        InvpapT.Invpap invpap = Database.getInvpapById(RowItemType2.extractIdAsociado(id_asociado), c);
        int cod = getCodigoPantalla();

        // dat_pap holds epoch milliseconds and is converted to a Calendar. A null date leaves the
        // date key absent.
        if(invpap.dat_pap!=null) {
            int inicio_prev=500;
            Calendar fecha_prev=Calendar.getInstance();
            fecha_prev.setTimeInMillis(invpap.dat_pap);
            lista.put(cod + inicio_prev, fecha_prev);
        }
        int direccion = 200;
        // dpo_pap is stored even when null, since HashMap accepts null values.
        lista.put(cod+direccion,invpap.dpo_pap);
        int tipo_pertenencia = 1100;
        // The raw per_pap value is a fallback. The loop below replaces it with the matching
        // RowItem when one exists.
        lista.put(cod+tipo_pertenencia,invpap.per_pap);


        RowItem itemSeleccionado=Database.getINVTPARowItemByTpa_tpa(invpap.tpa_pap,c);
        if(itemSeleccionado!=null) {
            lista.put(cod + 100, itemSeleccionado);
        }
        // Each ownership item whose associated string equals per_pap overwrites the entry. With
        // several matches the last one wins, and with none the raw value stays.
        for (RowItem item:Database.getTiposPertenencia(c)) {
            if(item.getObjetoAsociadoString().equals(invpap.per_pap)){
                lista.put(cod+tipo_pertenencia,item);
            }
        }

        RowItem itemSeleccionado2=Database.getINVINSRowItemByIns_ins(invpap.ins_pap,c);
        if(itemSeleccionado2!=null) {

            lista.put(cod + 300, itemSeleccionado2);
        }
        int coordenada = 400;
        RespuestaLocalizacion localizacion = null;
        // The shared static MyApp.posInical is cleared before the stored location is loaded.
        MyApp.posInical=null;
        try {
            // If lat_pap or lon_pap is null, doubleValue throws. The exception is printed and a
            // null location is still stored at +400.
            localizacion=new RespuestaLocalizacion(new FCCLatLng(invpap.lat_pap.doubleValue(),invpap.lon_pap.doubleValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        lista.put(cod+coordenada,localizacion);
        if(invpap.cex_pap!=null) {
            lista.put((cod + 700), invpap.cex_pap);
        }
        if(invpap.tag_pap!=null) {
            lista.put((cod + 900), invpap.tag_pap);
        }
        int ord_pap = 1000;
        // ord_pap is stored even when null, the same as dpo_pap.
        lista.put(cod+ord_pap,invpap.ord_pap);

        return lista;
    }


    @Override
    public Integer getIdComponenteIdentificador() {
        // The identifier id is the screen code plus 600, e.g. 60910 for code 60310.
        return getCodigoPantalla()+600;
    }
}
