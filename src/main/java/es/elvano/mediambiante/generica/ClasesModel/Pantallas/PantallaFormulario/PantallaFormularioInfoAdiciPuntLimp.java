/*
 * Defines the additional-information form screen with base code 60348. It builds up to eight input
 * components, and each is shown only if its column name appears in a stored preference list. Each
 * component's id is 60348 plus a multiple of 100. getPreferencias supplies per-component settings
 * keyed by those same ids, which getPantallaForm attaches to the address and NFC components.
 * getDireccionListener links the address component to the postal code one, getRespuestasEdicion
 * fills the same ids from a stored record for editing, and insertarPrivado hands submitted values
 * to the database layer.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.location.Address;

import com.example.admincliente.biblsinterface.tables.PliiadT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.AddressCP;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ComponentView.TypeDireccion;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioInfoAdiciPuntLimp extends PantallaFormulario{

    /**
     * The code passed to the parent is what getCodigoPantalla returns in the methods below, so
     * every component id and preference key here is derived from it; changing it shifts all of
     * them at once.
     */
    public PantallaFormularioInfoAdiciPuntLimp() {
        super(60348);
    }


    @Override
    public String getIconoNombre(Context context, String areaNombre) {
        // The icon name comes from the database icon cache for a fixed code; areaNombre is not
        // used, so every area gets the same icon.
        return Database.nombreIconoCache(20144,context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_informacion_adicional);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String idTag)
    {
        // An empty list means this screen names no tables for the upload sync step; a new list is
        // created on each call.
        List<TablaEditor> listTablesSync = new ArrayList<>();
        return listTablesSync;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> mapIdValor, Activity activity, String idTag, String area)
    {
        // The associated id is taken from the area string, and the boolean from
        // Database.insertPLIIAD is returned unchanged as this method's result.
        String idAsociado = RowItemType2.extractIdAsociado(area);
        return Database.insertPLIIAD(pantallaForm, mapIdValor, activity, idTag,idAsociado);
    }


    //resumen de las configuraciones del formulario, como duplicar componentes, uppercase ... segundo nivel: listas de valores del choicebox de cada campo
    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        int codigoPantalla = getCodigoPantalla();// 60348
        // Keys of this map are component ids, so getPantallaForm can look up a component's
        // settings using that component's own id.
        HashMap<Integer,LinkedList<CampoPreferencias>> mapConfCont = new HashMap<>();

        // Campo Direccion
        String etiquetaPreference = "pre_app_configuracion_campo_" + codigoPantalla + "_";
        // The address settings hold one free-text preference whose key is prefixed with the
        // current area, so each area keeps its own value; it defaults to empty.
        CampoPreferencias campoResto = new CampoPreferencias();
        campoResto.setIdAsociado(13);
        campoResto.setNombreMostrar(context.getString(R.string.android_resto_direccion) + " buscar. Ej: 'Municipio, Pais'");
        campoResto.setEtiqueta(appContext.area()+etiquetaPreference+"resto_direccion");
        campoResto.setValorDefault("");
        LinkedList<CampoPreferencias> listRest = new LinkedList<>();
        listRest.add(campoResto);
        // 60348 + 400 = 60748, the id given to the address component, which is how that component
        // finds this list.
        mapConfCont.put(codigoPantalla+400, listRest);


        //Campo nfc
        CampoPreferencias campoNFC = new CampoPreferencias();
        campoNFC.setIdAsociado(1);
        campoNFC.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo) + context.getString(R.string.android_tag_info_adicional));
        // Unlike the address key, this key has no area prefix, so the read mode is shared across
        // areas.
        campoNFC.setEtiqueta("pre_app_configuracion_campo_" + codigoPantalla + "_tag_info_adicional");
        //por defecto estan en lectura nfc
        campoNFC.setValorDefault("3");

        // Labels and values are parallel arrays: index 0 pairs the text-field label with "2", and
        // index 1 pairs the NFC reading label with "3", matching the default set above.
        CharSequence[] arrClavesNFC = new CharSequence[2];
        arrClavesNFC[0] = "Campo de texto";
        arrClavesNFC[1] = (context.getString(R.string.android_modo_lectura_nfc));
        CharSequence[] arrValoresNFC = new CharSequence[2];
        arrValoresNFC[0] = "2";
        arrValoresNFC[1] ="3";
        campoNFC.setOpcionesMostrar(arrClavesNFC);
        campoNFC.setValoresOpciones(arrValoresNFC);
        LinkedList<CampoPreferencias> listNFC = new LinkedList<>();
        listNFC.add(campoNFC);
        // 60812 + 336 = 61148, the same number as 60348 + 800, the id of the NFC component, so the
        // component lookup in getPantallaForm finds this list under that key.
        mapConfCont.put(60812+336, listNFC);


        return mapConfCont;
    }

    /**
     *  Metodo que contiene la pantalla con sus componentes
     */
    @Override
    public PantallaForm getPantallaForm(Context context, String idTag, LinkedList<IdentificadorValor> seleccionCapasMB, ParamAccionAbrirPantallaForm param){
        // The tag, layer selection and parameter object are ignored; the layout depends only on
        // the context and stored preferences.
        return getPantallaForm(context);
    }


    /**
     *  Metodo que contiene la pantalla con sus componentes
     */
    public PantallaForm getPantallaForm(Context context) {
        int codigoPantalla = getCodigoPantalla();//60348
        String area = appContext.area();
        // The title and title icon set on the form below come from this area-specific basic info.
        InfoBasicPantallaForm infoBasic = getInfoBasic(context, area);

        // Comprobamos si cada campo esta activo / visible desde preferencias:
        LinkedList<String> listaAtributos = AppPreferenceManager.getValueGsonLinkedListStringGeneric(context, "pre_app_configuracion_campo_" + 60307 + "_informacion_adicional_v2", "-1");
        boolean hayId = false;
        boolean hayDNI = false;
        boolean hayNombre = false;
        boolean hayDireccion = false;
        boolean hayCp = false;
        boolean hayLicenciaObra =false;
        boolean hayTelefono = false;
        boolean hayNFC = false;
        if(listaAtributos != null){
            for (int i = 0; i< listaAtributos.size(); i++){
                // Names are compared case-insensitively against PliiadT.CleanPointClientColumn; entries that match no
                // name are ignored, and duplicates just set the same flag again.
                if(listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.ide_iad.name())){
                    hayId = true;
                }else if((listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.dni_iad.name()))){
                    hayDNI = true;
                }else if(listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.nom_iad.name())){
                    hayNombre = true;
                }else if(listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.dir_iad.name())){
                    hayDireccion = true;
                }else if(listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.cpo_iad.name())){
                    hayCp = true;
                }else if(listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.lob_iad.name())){
                    hayLicenciaObra = true;
                }else if(listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.tel_iad.name())){
                    hayTelefono = true;
                }else if(listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.tag_iad.name())){
                    hayNFC = true;
                }
            }
        }


        PantallaForm pantalla = new PantallaForm(this);
        pantalla.setPieFCC(true);
        pantalla.setTitulo(infoBasic.getTitulo());
        pantalla.setIconTitle(infoBasic.getIconTitle());
        // The send icon is also taken from the icon cache by a fixed code.
        pantalla.setIconEnviar(Database.nombreIconoCache(20053,context));

        // Only one element is drawn, holding a single component list that the blocks below append
        // to; components end up in this fixed order regardless of the order of names in the
        // preference list.
        LinkedList<ElementoPintarInterfaz> listElemtos = new LinkedList<>();
        //Estructura Global
        ElementoPintarInterfaz listaEstructura = new ElementoPintarInterfaz();
        LinkedList<ComponenteInterfaz> listaComponetes;
        listaComponetes = new LinkedList<>();
        listaEstructura.initWithComponentes(listaComponetes);
        listElemtos.add(listaEstructura);

        if(hayId){
            // Campo Identificacion / Serial Number
            ComponenteInterfaz campoIdentificacion = new ComponenteInterfaz();
            // 60348 + 100 = 60448; getRespuestasEdicion uses the same offset to prefill this
            // field, so the offsets must stay in step across both methods and
            // getDireccionListener.
            campoIdentificacion.setIdComponente(codigoPantalla + 100);
            campoIdentificacion.setTipo(6);
            campoIdentificacion.setTitulo(context.getString(R.string.android_identificacion));
            campoIdentificacion.setObligatorio(true);
            campoIdentificacion.setSpeak(false);
            campoIdentificacion.setEditable(true);
            campoIdentificacion.setVisible(true);
            campoIdentificacion.setText(true);
            campoIdentificacion.setTypeInputText(1);
            listaComponetes.add(campoIdentificacion);
        }

        if(hayDNI){
            // Campo DNI
            ComponenteInterfaz campoDNI = new ComponenteInterfaz();
            campoDNI.setIdComponente(codigoPantalla + 200);
            campoDNI.setTipo(6);
            campoDNI.setTitulo(context.getString(R.string.android_dni));
            campoDNI.setObligatorio(true);
            campoDNI.setSpeak(false);
            campoDNI.setEditable(true);
            campoDNI.setVisible(true);
            campoDNI.setText(true);
            // Among these fields, spaces are disallowed only for the DNI.
            campoDNI.setPermitirEspacios(false);
            campoDNI.setTypeInputText(1);
            listaComponetes.add(campoDNI);
        }
        if(hayNombre) {
            // Campo Nombre
            ComponenteInterfaz campoNombre = new ComponenteInterfaz();
            campoNombre.setIdComponente(codigoPantalla + 300);
            campoNombre.setTipo(6);
            campoNombre.setTitulo(context.getString(R.string.android_nombre));
            campoNombre.setObligatorio(true);
            campoNombre.setSpeak(false);
            campoNombre.setEditable(true);
            campoNombre.setVisible(true);
            campoNombre.setText(true);
            campoNombre.setTypeInputText(1);
            listaComponetes.add(campoNombre);
        }

        if(hayDireccion){
            // Campo Direccion; el resto de la direccion se configura en las preferencias
            ComponenteInterfaz campoFotoDir = new ComponenteInterfaz();
            campoFotoDir.setIdComponente(codigoPantalla + 400);
            campoFotoDir.setTipo(18);
            campoFotoDir.setTitulo(context.getString(R.string.android_direccion));
            campoFotoDir.setHint(context.getString(R.string.android_introduzca_direccion));
            campoFotoDir.setObligatorio(true);
            campoFotoDir.setEditable(true);
            campoFotoDir.setText(true);
            // The address settings are fetched by the component's id, 60748, from the preferences
            // of the screen attached to the form; a missing entry leaves the component with no
            // extra settings.
            LinkedList<CampoPreferencias> listPref = pantalla.getPantallaFormulario().getPreferencias(context).get(campoFotoDir.getIdComponente());
            if(listPref != null)campoFotoDir.getConfiguracionesPreferencias().addAll(listPref);
            listaComponetes.add(campoFotoDir);
        }
        if(hayCp) {
            // Campo CP
            ComponenteInterfaz campoCP = new ComponenteInterfaz();
            campoCP.setIdComponente(codigoPantalla + 500);
            campoCP.setTipo(6);
            campoCP.setTitulo(context.getString(R.string.android_codigo_postal));
            campoCP.setObligatorio(true);
            campoCP.setSpeak(false);
            campoCP.setEditable(true);
            campoCP.setVisible(true);
            // The postal code takes a numeric filter, no decimals, and equal minimum and maximum
            // lengths, which pin it to exactly five characters.
            campoCP.setFiltroNumericoDefecto(true);
            campoCP.setMaxNumeroCaracteres(5);
            campoCP.setMinNumeroCaracteres(5);
            campoCP.setNumeroDecimales(0);
            campoCP.setTypeInputText(7);
            listaComponetes.add(campoCP);
        }
        if(hayLicenciaObra) {
            // Campo Licencia de obra
            ComponenteInterfaz campolicenciaObra = new ComponenteInterfaz();
            campolicenciaObra.setIdComponente(codigoPantalla + 600);
            campolicenciaObra.setTipo(6);
            campolicenciaObra.setTitulo(context.getString(R.string.android_licencia_obra));
            campolicenciaObra.setObligatorio(true);
            campolicenciaObra.setSpeak(false);
            campolicenciaObra.setEditable(true);
            campolicenciaObra.setVisible(true);
            campolicenciaObra.setTypeInputText(1);
            listaComponetes.add(campolicenciaObra);
        }
        if(hayTelefono) {
            // Campo Telefono
            ComponenteInterfaz campoTelefono = new ComponenteInterfaz();
            campoTelefono.setIdComponente(codigoPantalla + 700);
            campoTelefono.setTipo(6);
            campoTelefono.setTitulo(context.getString(R.string.android_telefono));
            campoTelefono.setObligatorio(true);
            campoTelefono.setSpeak(false);
            campoTelefono.setEditable(true);
            campoTelefono.setVisible(true);
            campoTelefono.setFiltroNumericoDefecto(true);
            // Equal minimum and maximum pin the phone number to exactly nine characters.
            campoTelefono.setMaxNumeroCaracteres(9);
            campoTelefono.setMinNumeroCaracteres(9);
            campoTelefono.setTypeInputText(7);
            listaComponetes.add(campoTelefono);
        }

        if(hayNFC) {
            // Campo NFC
            ComponenteInterfaz campoNFC = new ComponenteInterfaz();
            campoNFC.setIdComponente(codigoPantalla + 800);
            campoNFC.setTipo(6);
            campoNFC.setTitulo(context.getString(R.string.android_tag));
            // The NFC tag is the only optional field; every other component built here is marked
            // obligatory.
            campoNFC.setObligatorio(false);
            campoNFC.setSpeak(false);
            campoNFC.setEditable(true);
            campoNFC.setVisible(true);
            campoNFC.setText(true);
            // Looking up 61148 relies on the key built in getPreferencias as 60812 + 336.
            LinkedList<CampoPreferencias> listPref = pantalla.getPantallaFormulario().getPreferencias(context).get(campoNFC.getIdComponente());
            campoNFC.getConfiguracionesPreferencias().addAll(listPref);
            listaComponetes.add(campoNFC);
        }

        pantalla.setElementosPintarInterfaz(listElemtos);
        return pantalla;

    }

    @Override
    public TypeDireccion.ChangeListener getDireccionListener(ComponenteInterfaz componenteInterfaz, final Context con, final FormFragment.FormListener vuelta) {
        final int codigoPantalla = getCodigoPantalla();
        // These ids repeat the offsets used in getPantallaForm. A listener is created only for the
        // address component; any other component gets null.
        final int idComponenteDireccion = codigoPantalla+400;
        final int idComponenteCP = codigoPantalla+500;
        TypeDireccion.ChangeListener vueltaTipoDireccion = null;
        if(componenteInterfaz.getIdComponente() == idComponenteDireccion){
            vueltaTipoDireccion = new TypeDireccion.ChangeListener() {
                @Override
                public void onChangeAddress(Address address, ComponenteInterfaz componenteInterfaz) {
                    // A geocoded address is split into street text and postal code, and both
                    // components are refreshed, so picking an address also overwrites the postal
                    // code field.
                    AddressCP direccionCP = RespuestaLocalizacion.getFromAddress(address);
                    vuelta.refrescaComponente(direccionCP.getDireccion(), idComponenteDireccion, null, null, false);
                    vuelta.refrescaComponente(direccionCP.getCp(), idComponenteCP, null, null, false);
                }

                @Override
                public void onChange(String s, ComponenteInterfaz componenteInterfaz) {

                }
            };
        }
        return vueltaTipoDireccion;
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String identificador, ParamAccionAbrirPantallaForm param){
        HashMap<Integer, Object> vuelta = new HashMap<>();

        //comprobamos que campos estan activos desde preferencias
        LinkedList<String> listaAtributos = AppPreferenceManager.getValueGsonLinkedListStringGeneric(context, "pre_app_configuracion_campo_" + 60307 + "_informacion_adicional_v2", "-1");
        boolean hayId = false;
        boolean hayDNI = false;
        boolean hayNombre = false;
        boolean hayDireccion = false;
        boolean hayCp = false;
        boolean hayLicenciaObra = false;
        boolean hayTelefono = false;
        boolean hayNFC = false;
        if (listaAtributos != null) {
            for (int i = 0; i < listaAtributos.size(); i++) {
                if (listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.ide_iad.name())) {
                    hayId = true;
                } else if ((listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.dni_iad.name()))) {
                    hayDNI = true;
                } else if (listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.nom_iad.name())) {
                    hayNombre = true;
                } else if (listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.dir_iad.name())) {
                    hayDireccion = true;
                } else if (listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.cpo_iad.name())) {
                    hayCp = true;
                } else if (listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.lob_iad.name())) {
                    hayLicenciaObra = true;
                } else if (listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.tel_iad.name())) {
                    hayTelefono = true;
                } else if (listaAtributos.get(i).equalsIgnoreCase(PliiadT.CleanPointClientColumn.tag_iad.name())) {
                    hayNFC = true;
                }
            }
        }

        // The stored record is looked up by the identificador passed in, and its columns feed the
        // map below.
        PliiadT.Pliiad pliiad = Database.getPLIIADById(identificador, context);

        //rellenamos el formualrio
        int codigoPantalla = getCodigoPantalla();
        // Each value is put only when its column is non-null and its field is enabled; "" + value
        // turns it into a string, e.g. a cpo_iad of 28001 becomes "28001" under key 60848.
        if(pliiad.ide_iad != null && hayId){
            vuelta.put(codigoPantalla + 100, "" + pliiad.ide_iad);
        }
        if(pliiad.dni_iad != null && hayDNI){
            vuelta.put(codigoPantalla + 200, "" + pliiad.dni_iad);
        }
        if(pliiad.nom_iad != null && hayNombre){
            vuelta.put(codigoPantalla + 300, "" + pliiad.nom_iad);
        }
        if(pliiad.dir_iad != null && hayDireccion){
            vuelta.put(codigoPantalla + 400, "" + pliiad.dir_iad);
        }
        if(pliiad.cpo_iad != null && hayCp){
            vuelta.put(codigoPantalla + 500, "" + pliiad.cpo_iad);
        }
        if(pliiad.lob_iad != null && hayLicenciaObra){
            vuelta.put(codigoPantalla + 600, "" + pliiad.lob_iad);
        }
        if(pliiad.tel_iad!= null && hayTelefono){
            vuelta.put(codigoPantalla + 700, "" + pliiad.tel_iad);
        }
        if(pliiad.tag_iad != null && hayNFC){
           vuelta.put(codigoPantalla + 800, "" + pliiad.tag_iad);
        }
        // The map is empty when no field is enabled or every enabled column is null.
        return vuelta;
    }

}
