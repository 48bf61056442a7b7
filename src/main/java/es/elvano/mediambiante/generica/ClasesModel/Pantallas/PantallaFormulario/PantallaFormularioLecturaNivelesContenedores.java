/*
 * Defines form screen 301, which records a fill-level reading: a date-time field, a container
 * number and a tag side by side, a fill-level list, notes with voice input, and a map location.
 * getPantallaForm builds the layout rows in order. For the container, tag and location fields it
 * fetches their settings from the map built by getPreferencias, whose keys are the screen code
 * plus fixed offsets that must equal those field ids. getValorInicialFecha uses the same offset
 * rule to start the date field at the current time. insertarPrivado hands the entered values to
 * Database.insertGCONVL, and any throwable raised while building the form is rethrown unchanged
 * through relanzar.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GconvlT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionGestionContenedores;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioLecturaNivelesContenedores extends PantallaFormulario {


    /**
     * Passes 301 as the screen code. The ids in getPreferencias and getValorInicialFecha are
     * getCodigoPantalla() plus an offset, so they line up with the hard-coded ids in
     * getPantallaForm only while that method returns 301 (for example, 301 + 100 = 401 for the
     * date field).
     */
    public PantallaFormularioLecturaNivelesContenedores() {
        super(301);
    }

    @Override
    public String getIconoNombre(Context context, String area) {
        return Database.nombreIconoCache(20081,context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_lectura_niveles_llenado);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        List<TablaEditor> listTables = new ArrayList<>();
        // The upload list for sync holds a single editor, built on the GconvlT instance for the
        // given area.
        listTables.add(new TablaEditor((TablaBase) GconvlT.Companion.getInstance(area),0));
        return listTables;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashValoresElementosInterfaz, Activity activity, String area, String fichero) throws ExcepcionParametroIncorrecto {
        // Delegates the write to Database.insertGCONVL, passing the form and the map from each
        // interface component to its entered value.
        return Database.insertGCONVL(pantallaForm,hashValoresElementosInterfaz, activity, area);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String area, LinkedList<IdentificadorValor> hashValorObjetoAdicional, ParamAccionAbrirPantallaForm param) {
        // Builds the form through the two-argument overload below, which receives area as its
        // second argument.
        return getPantallaForm(context,area);
    }


    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        // Each key is the screen code plus an offset, so that it equals a component id in
        // getPantallaForm. With 301, key 601 is the tag, 501 the container number and 801 the
        // location. A component id with no key gets null from get. Each call builds a new map and
        // new preference objects.
        int codigoPantalla = getCodigoPantalla();
        HashMap<Integer, LinkedList<CampoPreferencias>> hashPreferencias = new HashMap<>();


        // The tag preference comes from AplicacionGestionContenedores and is marked not visible
        // before it is stored under 301 + 300 = 601.
        CampoPreferencias preferenciaTagOriginal = new AplicacionGestionContenedores().getCampoPreferenciaTag(1,"1",context);
        preferenciaTagOriginal.setVisible(false);
        LinkedList<CampoPreferencias> listaTagOriginal= new LinkedList<>();
        listaTagOriginal.add(preferenciaTagOriginal);
        hashPreferencias.put(codigoPantalla + 300 , listaTagOriginal);
        
        
        CampoPreferencias preferenciaContenedor = new CampoPreferencias();
        preferenciaContenedor.setCategoria(2);
        // 01 is an octal integer literal, so its value is 1.
        preferenciaContenedor.setIdAsociado(01);
        preferenciaContenedor.setNombreMostrar(context.getString(R.string.android_numero_contendedor));
        // With code 301 the key is pre_app_configuracion_campo_301_contenedor. The map preference
        // below follows the same pattern with the _mostrar_mapa suffix.
        preferenciaContenedor.setEtiqueta("pre_app_configuracion_campo_" + codigoPantalla + "_contenedor");
        // The two arrays pair by index with the option labels: the read label maps to "2" and the
        // not-read label to "0", so the default "2" is the read option.
        preferenciaContenedor.setValorDefault("2");
        CharSequence [] opcionesMostrarContenedor = {context.getString(R.string.android_modo_lectura_leer),context.getString(R.string.android_modo_lectura_no_leer)};
        CharSequence [] valoresMostrarContenedor = {"2","0"};
        preferenciaContenedor.setOpcionesMostrar(opcionesMostrarContenedor);
        preferenciaContenedor.setValoresOpciones(valoresMostrarContenedor);
        LinkedList<CampoPreferencias> listaPreferenciaContenedor = new LinkedList<>();
        listaPreferenciaContenedor.add(preferenciaContenedor);
        // 301 + 200 = 501, the id given to the container-number component.
        hashPreferencias.put(codigoPantalla + 200 , listaPreferenciaContenedor);


        //Preferencias para mostrar el mapa
        CampoPreferencias preferenciaMapa = new CampoPreferencias();
        preferenciaMapa.setCategoria(2);
        preferenciaMapa.setIdAsociado(2);
        preferenciaMapa.setNombreMostrar(context.getString(R.string.android_mostrar_mapa_llenado));
        preferenciaMapa.setEtiqueta("pre_app_configuracion_campo_" + codigoPantalla + "_mostrar_mapa");
        // Default "1" is the value paired with the yes label; "0" pairs with no.
        preferenciaMapa.setValorDefault("1");
        CharSequence [] opcionesMostrarMapa = {context.getString(R.string.android_si),context.getString(R.string.android_no)};
        CharSequence [] valoresMostrarMapa = {"1","0"};
        preferenciaMapa.setOpcionesMostrar(opcionesMostrarMapa);
        preferenciaMapa.setValoresOpciones(valoresMostrarMapa);
        LinkedList<CampoPreferencias> listaPreferenciaMapa= new LinkedList<>();
        listaPreferenciaMapa.add(preferenciaMapa);
        // 301 + 500 = 801, the id of the location component, so the map option attaches to the
        // location field.
        hashPreferencias.put(codigoPantalla + 500 , listaPreferenciaMapa);

        return hashPreferencias;
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componenteInterfaz, Context context) {
        int codigoPantalla = getCodigoPantalla();
        // Only the date component (401 on this screen) starts at the current time; every other
        // component gets null.
        int idFecha = codigoPantalla + 100;
        if(componenteInterfaz.getIdComponente() == idFecha){
            return Calendar.getInstance();
        }
        return null;
    }









    public PantallaForm getPantallaForm(Context context, String valorContenedorReadOnly){
        PantallaForm pantallaForm;
        try {
            // List names keyed by list code as text. Only the entry under "301" is used, as the
            // fill-level list title.
            HashMap<String,String> hashNombrelisas = Database.getNombresListasImavli("",context);
            // Fill-level rows for list 301, sorted by ConstantesImavli.getOrder(301). This call
            // sits outside the inner try, so a failure here is not turned into
            // ExcepcionFaltanListados.
            LinkedList<RowItem> listaGenerica = Database.getImavliRowItemUse(301 + "",ConstantesImavli.getOrder(301), context);
            // Component ids: date 401, container number 501, notes 701, location 801. comp is
            // reused later as 601 for the tag.
            int n = 401, comp = 501, pre = 701, rec= 801;
            Pantalla pantalla = Pantalla.newInstance(301);
            pantallaForm = new PantallaForm((PantallaFormulario)pantalla);
            // The title and title icon come from getInfoBasic, using appContext's area rather than
            // a parameter.
            InfoBasicPantallaForm infoBasicPantallaForm= pantallaForm.getPantallaFormulario().getInfoBasic(context, appContext.area());
            pantallaForm.setPieFCC(true);
            pantallaForm.setTitulo(infoBasicPantallaForm.getTitulo());
            pantallaForm.setIconTitle(infoBasicPantallaForm.getIconTitle());
            pantallaForm.setIconEnviar(Database.nombreIconoCache(20053,context));
            // Each element added to this list is one form row, in insertion order: the date, then
            // the container and tag row, then the block with the level list, notes and location.
            LinkedList<ElementoPintarInterfaz> pintarInterfazs = new LinkedList<>();

            //FECHA
            ElementoPintarInterfaz epi = new ElementoPintarInterfaz();
            epi.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            pintarInterfazs.add(epi);
            ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            componenteInterfaz.setIdComponente(n);
            componenteInterfaz.setTipo(5);
            componenteInterfaz.setTitulo(context.getString(R.string.android_fecha_hora));
            componenteInterfaz.setObligatorio(true);
            componenteInterfaz.setSpeak(false);
            componenteInterfaz.setEditable(false);
            epi.getComponentesInterfaz().add(componenteInterfaz);

            //CONTENEDOR
            ElementoPintarInterfaz epi2 = new ElementoPintarInterfaz();
            // The container number and the tag share one horizontal row. Their widths, 0.62 and
            // 0.38, add up to 1, and each value is set on both the wrapping element and the
            // component.
            float porcentajeAncho = 0.62f;
            epi2.setExpandirElementoAncho(true);
            epi2.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            pintarInterfazs.add(epi2);
            ElementoPintarInterfaz epi3 = new ElementoPintarInterfaz();
            epi3.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            epi3.setExpandirElementoAncho(true);
            epi3.setNumeroExpansion(porcentajeAncho);
            epi2.getElementosHorizontales().add(epi3);
            componenteInterfaz = new ComponenteInterfaz();
            componenteInterfaz.setIdComponente(comp);
            componenteInterfaz.setTipo(6);
            componenteInterfaz.setTitulo(context.getString(R.string.android_numero_contendedor));
            componenteInterfaz.setHint(context.getString(R.string.android_contendedor));
            componenteInterfaz.setObligatorio(false);
            componenteInterfaz.setSpeak(false);
            componenteInterfaz.setExpandirElementoAncho(true);
            componenteInterfaz.setNumeroExpansion(porcentajeAncho);

            // When a value is given, the container number is fixed to it and made non-editable.
            // With null, the field stays editable with no default.
            if(valorContenedorReadOnly != null){
                componenteInterfaz.setEditable(false);
                componenteInterfaz.setValorDefecto(valorContenedorReadOnly);
            }

            componenteInterfaz.setTypeInputText(InputType.TYPE_CLASS_NUMBER);
            LinkedList<CampoPreferencias> listaPreferencias;
            // The preferences are rebuilt on each lookup through the screen instance. Key 501 must
            // exist, since a missing key would pass null to addAll.
            listaPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteInterfaz.getIdComponente() );
            componenteInterfaz.getConfiguracionesPreferencias().addAll(listaPreferencias);
            epi3.getComponentesInterfaz().add(componenteInterfaz);

            //TAG
            ElementoPintarInterfaz epi22 = new ElementoPintarInterfaz();
            porcentajeAncho = 0.38f;
            epi22.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            epi22.setExpandirElementoAncho(true);
            epi22.setNumeroExpansion(porcentajeAncho);
            epi2.getElementosHorizontales().add(epi22);
            componenteInterfaz = new ComponenteInterfaz();
            // The tag id becomes 601 = 301 + 300, which is the key of the hidden tag preference
            // fetched just below.
            comp = 601;
            componenteInterfaz.setIdComponente(comp);
            componenteInterfaz.setTipo(6);
            componenteInterfaz.setTitulo(context.getString(R.string.android_tag));
            componenteInterfaz.setObligatorio(false);
            componenteInterfaz.setSpeak(false);
            componenteInterfaz.setExpandirElementoAncho(true);
            componenteInterfaz.setNumeroExpansion(porcentajeAncho);
            componenteInterfaz.setEditable(false);
            // The tag shows a value but cannot be edited here.
            componenteInterfaz.setTypeInputText(4);
            listaPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteInterfaz.getIdComponente() );

            componenteInterfaz.getConfiguracionesPreferencias().addAll(listaPreferencias);

            epi22.getComponentesInterfaz().add(componenteInterfaz);


            //NIVELES
            ElementoPintarInterfaz epi4 = new ElementoPintarInterfaz();
            epi4.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            pintarInterfazs.add(epi4);
            // Any exception while setting up the level component becomes ExcepcionFaltanListados.
            // The outer catch then rethrows it unchanged.
            try {
                componenteInterfaz = new ComponenteInterfaz();
                componenteInterfaz.setIdComponente(301);
                componenteInterfaz.setTipo(2);
                componenteInterfaz.setElementos(listaGenerica);
                componenteInterfaz.setVisibleTitulo(true);

                componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
                // The title is the list name stored under "301"; HashMap.get gives null if that
                // name is absent.
                componenteInterfaz.setTitulo(hashNombrelisas.get(301 + ""));
                componenteInterfaz.setObligatorio(true);
                epi4.getComponentesInterfaz().add(componenteInterfaz);
            }catch (Exception e){
                e.printStackTrace();
                throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
            }


            //OBSERVACIONES
            componenteInterfaz = new ComponenteInterfaz();
            // The notes field (701) allows voice input and shows a microphone icon taken from the
            // icon cache.
            componenteInterfaz.setIdComponente(pre);
            componenteInterfaz.setTipo(3);
            componenteInterfaz.setTitulo(context.getString(R.string.android_observaciones));
            componenteInterfaz.setObligatorio(false);
            componenteInterfaz.setSpeak(true);
            componenteInterfaz.setIconMicrofono(Database.nombreIconoCache(20055, context));
            epi4.getComponentesInterfaz().add(componenteInterfaz);


            //LOCALIZACION
            componenteInterfaz = new ComponenteInterfaz();
            componenteInterfaz.setIdComponente(rec);
            componenteInterfaz.setTipo(7);
            componenteInterfaz.setTitulo(context.getString(R.string.android_localizacion));
            componenteInterfaz.setVisible(true);
            componenteInterfaz.setObligatorio(false);
            componenteInterfaz.setExpandirElementoAlto(true);
            componenteInterfaz.setVerDireccion(true);
            // Map layers come from the screen instance's getPosiblesCapas.
            componenteInterfaz.setPosiblesCapas(pantallaForm.getPantallaFormulario().getPosiblesCapas(context));
            componenteInterfaz.setAccionPincharEnMapa(2);
            // Key 801 = 301 + 500 holds the show-map setting for this location field.
            listaPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteInterfaz.getIdComponente() );
            componenteInterfaz.getConfiguracionesPreferencias().addAll(listaPreferencias);//CONFIGURACION DE LOS CAMPOS

            epi4.getComponentesInterfaz().add(componenteInterfaz);


            // The rows are attached only after every component has been built, so a failure
            // returns no half-built form.
            pantallaForm.setElementosPintarInterfaz(pintarInterfazs);
        }catch (Throwable e){
            // relanzar lets checked throwables leave without a throws clause. The throw keyword is
            // there only so the compiler sees this path end.
            throw relanzar(e);
        }
        return pantallaForm;
    }

    // Relanza cualquier excepción sin necesidad de declararla
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException relanzar(Throwable excepcion) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at run time,
        // so the original throwable, checked or not, propagates unchanged. The method never
        // returns normally.
        throw (T) excepcion;
    }
}
