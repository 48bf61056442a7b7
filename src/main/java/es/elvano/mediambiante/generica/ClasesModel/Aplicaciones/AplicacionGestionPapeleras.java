/*
 * Defines the bin-management application: it passes id 6 and code "AN6" to Aplicacion and
 * describes what to download, which screens to show and which settings to offer. The static
 * MyApp.posInical drives the download: without it no table is listed and the coordinates sent are
 * zero. The radius sent as a download parameter is read from the same preference key that the
 * number-picker field built in getListPreferencesApp edits. getPantallasActivas supplies the
 * screen list that getListPreferencesApp expands into fields before it appends its own three.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.InvpapT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionGestionPapeleras extends Aplicacion{


    public AplicacionGestionPapeleras(){
        // Id 6 and code "AN6" go to the Aplicacion constructor.
        super(6, "AN6");
    }




    @Override
    public String getSoporteNombrePrivate() {
        return "ANDPAP";
    }


    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_app_gestion_papeleras);
    }




    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String identificadorArea) {
        ArrayList<TablaEditor> lista = new ArrayList<>();
        // The InvpapT table is listed only once a starting position exists; otherwise the list is
        // empty and nothing is queued for download.
        if(MyApp.posInical!=null)
            lista.add(new TablaEditor(InvpapT.Companion.getInstance(identificadorArea),0));
        return lista;
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate(String identificadorArea, Context context) {
        Map<String,String> mapaAdicional= Coleccion.mapa(new String[]{},new String[]{});

        // Key and default "1000" match the radius field built in getListPreferencesApp, so an
        // unset radius sends "1000".
        String preferenciaPapeleraRadio= AppPreferenceManager.getValueStringGeneric(context,
                "pre_app_configuracion_campo_60310_radio_metros","1000");

        double latitud=0;
        double longitud=0;
        // Without a position both coordinates stay 0, and concatenation gives "0.0". With a
        // position of 40.4, -3.7 the map is latitud "40.4", longitud "-3.7" and radioMetros
        // "1000".
        if(MyApp.posInical!=null){
            latitud=MyApp.posInical.getLatitude();
            longitud=MyApp.posInical.getLongitude();
        }
        mapaAdicional= Coleccion.mapa(new String[]{"latitud","longitud","radioMetros"},new String[]{latitud+"",longitud+"",preferenciaPapeleraRadio});
        return mapaAdicional;
    }

    @Override
    public String getTextoDescargaSoporte(Context context){
        return context.getString(R.string.android_cargar_papeleras_proximas);
    }



    // EVENTOS
    @Override
    public void muestraMensajeComoCargarTipologias(Context context) {
        // The dialog title is a literal; only the body text comes from string resources.
        Utils.mostrarMensaje(context,"Cargar papeleras",context.getString(R.string.android_explicacion_cargar_papeleras));
    }

    //PANTALLAS
    @Override
    public LinkedList<Pantalla> getPantallasActivas(Context context) {
        // Screen 2 comes before 60310; 2 is also the code used in appModulesMapping.
        LinkedList<Pantalla> pantallasActivas=new LinkedList<>();
        pantallasActivas.add(Pantalla.newInstance(2));
        pantallasActivas.add(Pantalla.newInstance(60310));
        return pantallasActivas;

    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallasActivas, Context context){
        PreferenceAppParams preferenceAppParam=new PreferenceAppParams();
        // Fields from the active screens come first, followed by radius, TAG reader and fill
        // level, in that order.
        preferenceAppParam.setListPreferencesAppFromPantallasActivas(pantallasActivas,context);
        // The radius key carries no prefix, unlike the fill-level key "2mostrar_..." and the TAG
        // key "2_...".
        CampoPreferencias numberPicker=new CampoPreferencias();
        numberPicker.setIdAsociado(5);
        numberPicker.setNombreMostrar("Radio");
        numberPicker.setEtiqueta("pre_app_configuracion_campo_60310_radio_metros");
        numberPicker.setValorDefault("1000");
        numberPicker.setObligatorio(true);
        numberPicker.setCategoria(9);
        LinkedList<CampoPreferencias> campos=new LinkedList<>();
        campos.add(numberPicker);
        preferenceAppParam.getCamposConfigurables().addAll(campos);
        // Prefix "2" gives the key "2_selecciona_leyendo_tag" in category 9.
        CampoPreferencias comboTag=this.getCampoPreferenciaTag(9, "2", context);
        LinkedList<CampoPreferencias> campos3=new LinkedList<>();
        campos3.add(comboTag);
        preferenceAppParam.getCamposConfigurables().addAll(campos3);
        // The fill-level choice stores "1" for yes and "0" for no, and defaults to "0".
        CampoPreferencias checkMostrarNivelLLena=new CampoPreferencias();
        checkMostrarNivelLLena.setIdAsociado(9);
        checkMostrarNivelLLena.setNombreMostrar("Mostrar nivel de llenado");
        checkMostrarNivelLLena.setEtiqueta("2mostrar_opcion_nivel_llenado_inventario");
        checkMostrarNivelLLena.setValorDefault("0");
        CharSequence[] entriesSelect=new CharSequence[]{context.getString(R.string.android_si), context.getString(R.string.android_no)};
        CharSequence[] entryValuesSelect=new CharSequence[]{"1","0"};
        checkMostrarNivelLLena.setOpcionesMostrar(entriesSelect);
        checkMostrarNivelLLena.setValoresOpciones(entryValuesSelect);
        checkMostrarNivelLLena.setCategoria(9);
        LinkedList<CampoPreferencias> campos4=new LinkedList<>();
        campos4.add(checkMostrarNivelLLena);
        preferenceAppParam.getCamposConfigurables().addAll(campos4);

        return preferenceAppParam;
    }

    /**
     * Builds a reader-selection combo whose key is the prefix plus "_selecciona_leyendo_tag".
     * Labels and values are parallel arrays, so the i-th label stores the i-th code; a new reader
     * needs an entry at the same index in both. The codes are not in ascending order, because the
     * barcode/QR option is last but stores "9". The default "0" is the first value, the no-reading
     * option.
     */
    public CampoPreferencias getCampoPreferenciaTag(Integer categoria,String prefijoPorCategoria,Context context){
        CampoPreferencias comboTag=new CampoPreferencias();
        comboTag.setIdAsociado(1);
        comboTag.setNombreMostrar("TAG");
        comboTag.setEtiqueta(prefijoPorCategoria+"_selecciona_leyendo_tag");
        comboTag.setValorDefault("0");
        CharSequence[] entriesSelect=new CharSequence[]{context.getString(R.string.android_modo_lectura_no_leer),
                context.getString(R.string.android_modo_lectura_nfc),
                "Discovery Mobile UHF",
                "Rfid 125 Mini",
                "Rfid 125 Chafon",
                "Rfid 134 Chafon",
                "Rfid Moba Btr2",
                context.getString(R.string.android_codigo_barras_o_qr)};
        // Códigos de lector correspondientes a cada opción mostrada
        CharSequence[] entryValuesSelect=new CharSequence[]{"0",
                "3",
                "7",
                "8",
                "12",
                "13",
                "16",
                "9"};
        comboTag.setOpcionesMostrar(entriesSelect);
        comboTag.setValoresOpciones(entryValuesSelect);
        comboTag.setCategoria(categoria);
        return comboTag;
    }

    @Override
    public List<SubApplicationRelation> appModulesMapping() {
        // A single relation links screen code 2 to "61".
        return Collections.singletonList(new SubApplicationRelation(2,"61"));
    }
}
