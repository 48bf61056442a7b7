/*
 * Builds and runs a form that turns a raw RFID/NFC tag read into a corrected "TAG Bueno" value
 * plus three conversions of it. getPantallaForm lays out the fields in rows and pre-fills the
 * length, position, rotation and start/end settings for the reader picked in the single preference
 * that getPreferencias declares for the raw tag field. getSelecterListenerString attaches change
 * listeners that read every current answer from the FormListener and write derived values back
 * with refrescaComponente. Edits flow from the raw fields to TAG Bueno, then on to MOBA, nibbles
 * and decimal. Every component id except the reader name is the screen code plus a fixed offset,
 * so the layout, the listeners and the preference map must use the same offsets. The screen
 * declares no upload tables, and inserting reports success without writing anything.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.akexorcist.bluetotohspp.library.BluetoothService;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class PantallaFormularioLecturaTag extends PantallaFormulario {

    /**
     * Preference key for the reading mode, built from the screen code. getPreferencias registers
     * this key on its only entry and getPantallaForm reads it back to choose reader defaults, so
     * both use this field rather than separate literals.
     */
    String etiquetaPreferenciasLecturaTag = "pre_app_configuracion_campo_" + getCodigoPantalla() + "_nfc";

    public PantallaFormularioLecturaTag() {
        // With this code the offsets below give concrete ids: raw tag 60358 + 100 = 60458, TAG
        // Bueno 60358 + 700 = 61058, decimal 60358 + 12000 = 72358.
        super(60358); //Lectura TAG
    }

    @Override
    public String getTitulo(Context context) {
        return "Lectura TAG";
    }

    @Override
    public String getIconoNombre(Context context, String areaAsociada) {
        // The icon is looked up by a fixed numeric id through the database icon cache; the area
        // argument is ignored.
        return Database.nombreIconoCache(20093, context);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String areaAsociada) {
        // An empty list means this screen contributes no tables to the upload sync.
        return new ArrayList<>();
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String areaAsociada, LinkedList<IdentificadorValor> datosSerializables, ParamAccionAbrirPantallaForm param) {
        // Only the context is passed on. The area, serialised data and parameters are ignored, so
        // every opening builds the same layout apart from the preference-driven defaults.
        return getPantallaForm(context);
    }

    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {

        int idPantalla = this.getCodigoPantalla();

        HashMap<Integer, LinkedList<CampoPreferencias>> hashMapPreferencias = new HashMap<>();

        CampoPreferencias preferencia = new CampoPreferencias();

        preferencia.setIdAsociado(1);
        preferencia.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo) + " TAG en Form Lectura TAG");
        preferencia.setEtiqueta(etiquetaPreferenciasLecturaTag);
        // "2" pairs with the "Leer" option. Neither "2" nor the empty string that getPantallaForm
        // falls back to selects a reader branch there.
        preferencia.setValorDefault("2"); //Lectura es el default

        // Labels and values are parallel arrays matched by index, so both must keep the same
        // length and order. For example, index 3 "Rfid 125 Mini" stores "8", and index 5 "Rfid 125
        // Chafon" stores "12". The values are not sorted: "13" comes after "14".
        CharSequence[] nameCharSequenceArray = new CharSequence[]{"Leer", context.getString(R.string.android_modo_lectura_nfc), "Leer o NFC", "Rfid 125 Mini", "Leer o Rfid 125 Mini", "Rfid 125 Chafon", "Leer o Rfid 125 Chafon", "Rfid 134 Chafon", "Leer o Rfid 134 Chafon", "Rfid Moba Btr2", "Leer o Rfid Moba Btr2"};
        CharSequence[] valueCharSequenceArray = new CharSequence[]{"2", "3", "6", "8", "10", "12", "14", "13", "15", "16", "17"};

        preferencia.setOpcionesMostrar(nameCharSequenceArray);
        preferencia.setValoresOpciones(valueCharSequenceArray);

        LinkedList<CampoPreferencias> listaCampos = new LinkedList<>();
        listaCampos.add(preferencia);

        // Keyed by code + 100, the same id as the TAG en Bruto component, which is how
        // getPantallaForm finds this list again (60358 + 100 = 60458).
        hashMapPreferencias.put(idPantalla + 100, listaCampos);

        return hashMapPreferencias;
    }

    @Override
    public TypeEditText.ChangeListener getSelecterListenerString(ComponenteInterfaz componente, Context context, final FormFragment.FormListener formListener) {

        // These offsets repeat the ones in getPantallaForm; a listener is only attached when a
        // component's id matches one of them.
        final int codigoPantalla = getCodigoPantalla();

        final int idCodigoTAG = codigoPantalla + 100;

        final int idLon = codigoPantalla + 200;
        final int idPos = codigoPantalla + 300;
        final int idRot = codigoPantalla + 400;

        final int idIni = codigoPantalla + 500;
        final int idFin = codigoPantalla + 600;

        final int idTagBueno = codigoPantalla + 700;

        final int idMoba = codigoPantalla + 900;
        final int idMobaToNibbles = codigoPantalla + 1000;
        final int idToDecimal = codigoPantalla + 12000;

        // Stays null for any component not matched below, which leaves that field without a change
        // listener.
        TypeEditText.ChangeListener listener = null;

        // One listener serves the raw tag and all five extraction fields, so editing any of the
        // six recomputes TAG Bueno.
        if (componente.getIdComponente() == idCodigoTAG || componente.getIdComponente() == idLon || componente.getIdComponente() == idPos || componente.getIdComponente() == idRot || componente.getIdComponente() == idIni || componente.getIdComponente() == idFin) {
            listener = new TypeEditText.ChangeListener() {
                @Override
                public void onChange(String result, ComponenteInterfaz componente) {

                    // Values come from the full answer set rather than from result, because TAG
                    // Bueno depends on all six fields together.
                    String codigoLeido = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idCodigoTAG, formListener.getRespuestas()));

                    String sLon = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idLon, formListener.getRespuestas()));
                    String sPos = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idPos, formListener.getRespuestas()));
                    String sRot = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idRot, formListener.getRespuestas()));
                    // Only "1", in any case, means rotated; "0", null or any other text gives
                    // false.
                    boolean isRotado = sRot != null && sRot.equalsIgnoreCase("1");

                    String sIni = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idIni, formListener.getRespuestas()));
                    String sFin = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idFin, formListener.getRespuestas()));

                    // The raw code, LON, POS and ROT are required, while INI and FIN may be empty
                    // and are passed on as they are. If any required value is empty, TAG Bueno is
                    // cleared instead.
                    if (!TextUtils.isEmpty(codigoLeido) && !TextUtils.isEmpty(sLon) && !TextUtils.isEmpty(sPos) && !TextUtils.isEmpty(sRot)) {

                        // parseInt throws NumberFormatException for text that is not a plain
                        // integer, and nothing in this listener catches it.
                        int lon = Integer.parseInt(sLon);
                        int pos = Integer.parseInt(sPos);

                        // getUid derives the corrected code from the raw read using the length,
                        // position, start/end and rotation settings gathered above.
                        String bueno = BluetoothService.getUid(codigoLeido, lon, pos, sIni, sFin, isRotado);

                        // The TAG Bueno field has its own listener below, which derives the
                        // conversions from the value written here.
                        formListener.refrescaComponente(bueno, idTagBueno, null, null, false);
                    } else {
                        formListener.refrescaComponente("", idTagBueno, null, null, false);
                    }
                }
            };
        }

        //Conversiones del TAG bueno: MOBA, MOBA a nibbles y decimal
        if (componente.getIdComponente() == idTagBueno) {
            // This listener watches only TAG Bueno and fills the three conversion fields. An empty
            // TAG Bueno clears all three, so none of them keeps a value from an older code.
            listener = new TypeEditText.ChangeListener() {
                @Override
                public void onChange(String result, ComponenteInterfaz componente) {

                    String codigoBueno = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idTagBueno, formListener.getRespuestas()));

                    if (!TextUtils.isEmpty(codigoBueno)) {
                        // Six '0' characters are appended before conversion, so "ABC" is passed on
                        // as "ABC000000".
                        String moba = BluetoothService.unique011ToMoba(codigoBueno + "000000");
                        // The nibbles value comes from passing the MOBA result through the same
                        // unique011ToMoba call a second time.
                        String nibbles = BluetoothService.unique011ToMoba(moba);
                        // Held as a BigInteger, so long codes are not limited to int or long
                        // range. It is turned into text with + "" when written.
                        BigInteger decimal = BluetoothService.convertHexToDec(codigoBueno);

                        formListener.refrescaComponente(moba, idMoba, null, null, false);
                        formListener.refrescaComponente(nibbles, idMobaToNibbles, null, null, false);
                        formListener.refrescaComponente(decimal + "", idToDecimal, null, null, false);
                    } else {
                        formListener.refrescaComponente("", idMoba, null, null, false);
                        formListener.refrescaComponente("", idMobaToNibbles, null, null, false);
                        formListener.refrescaComponente("", idToDecimal, null, null, false);
                    }
                }
            };
        }

        return listener;

    }

    @SneakyThrows
    private PantallaForm getPantallaForm(Context context) {

        int idTagBruto = getCodigoPantalla() + 100;

        int idLon = getCodigoPantalla() + 200;
        int idPos = getCodigoPantalla() + 300;
        int idRot = getCodigoPantalla() + 400;

        int idIni = getCodigoPantalla() + 500;
        int idFin = getCodigoPantalla() + 600;

        int idTagBueno = getCodigoPantalla() + 700;

        int idConversiones = getCodigoPantalla() + 1100;
        int idMoba = getCodigoPantalla() + 900;
        int idMobaToNibbles = getCodigoPantalla() + 1000;

        int idToDecimal = getCodigoPantalla() + 12000;

        // These stay null unless the stored mode selects one of the two reader branches below; a
        // null default leaves the matching field empty.
        String nombreLector = null;
        String lon = null;
        String pos = null;
        String rot = null;
        String ini = null;
        String fin = null;

        // Falls back to the empty string when no mode is stored, which skips every branch below.
        String lecturaEtiqueta = AppPreferenceManager.getValueStringGeneric(context, etiquetaPreferenciasLecturaTag, "");

        if (!TextUtils.isEmpty(lecturaEtiqueta)) {

            // "8" and "10" are the two Rfid 125 Mini options in the preference list. Each setting
            // is read from DFDVAR and falls back to a fixed value when blank.
            if (lecturaEtiqueta.equalsIgnoreCase("8") || lecturaEtiqueta.equalsIgnoreCase("10")) {

                nombreLector = "Mini Rfid 125";

                lon = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MINI_125_LON, context);
                if (TextUtils.isEmpty(lon)) {
                    // Mini defaults are LON 8, POS 8, ROT 0, and INI and FIN empty.
                    lon = "8";
                }

                pos = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MINI_125_POS, context);
                if (TextUtils.isEmpty(pos)) {
                    pos = "8";
                }

                ini = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MINI_125_INI, context);
                if (TextUtils.isEmpty(ini)) {
                    // Turns a null lookup into "", so INI and FIN always hold a string once a
                    // reader branch runs.
                    ini = "";
                }

                fin = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MINI_125_FIN, context);
                if (TextUtils.isEmpty(fin)) {
                    fin = "";
                }

                rot = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MINI_125_ROT, context);
                if (TextUtils.isEmpty(rot)) {
                    rot = "0";
                }

            } else if (lecturaEtiqueta.equalsIgnoreCase("12") || lecturaEtiqueta.equalsIgnoreCase("14")) {

                // "12" and "14" are the two Rfid 125 Chafon options; the lookups match the Mini
                // branch but use Chafon keys.
                nombreLector = "Rfid Chafon 125";

                lon = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_125_LON, context);
                if (TextUtils.isEmpty(lon)) {
                    lon = "8";
                }

                pos = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_125_POS, context);
                if (TextUtils.isEmpty(pos)) {
                    // Chafon differs from Mini only in the default POS, which is 4 instead of 8.
                    pos = "4";
                }

                ini = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_125_INI, context);
                if (TextUtils.isEmpty(ini)) {
                    ini = "";
                }

                fin = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_125_FIN, context);
                if (TextUtils.isEmpty(fin)) {
                    fin = "";
                }

                rot = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_125_ROT, context);
                if (TextUtils.isEmpty(rot)) {
                    rot = "0";
                }
            }

        }

        // Created from the screen code through the Pantalla factory and cast. The cast throws
        // ClassCastException if the factory returns anything that is not a PantallaFormulario.
        PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(getCodigoPantalla()); //Va a tomar la clase hija de PantallaFormulario

        //region getPantallaFormulario
        //-------------------------------------------------------------------//
        PantallaForm pantallaForm = new PantallaForm(pantallaFormulario);

        InfoBasicPantallaForm infoTitulos = pantallaForm.getPantallaFormulario().getInfoBasic(context, appContext.area());

        pantallaForm.setPieFCC(true);

        pantallaForm.setTitulo(infoTitulos.getTitulo());
        pantallaForm.setIconTitle(infoTitulos.getIconTitle());
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context)); //Salvar

        //region Instancia la clase para pintar los componentes en pantalla en la interfaz------------------------------------->>>>
        LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz = new LinkedList<ElementoPintarInterfaz>();

        // First row; it holds the reader name and, added further down, the raw tag field.
        ElementoPintarInterfaz elementoPintar = new ElementoPintarInterfaz();

        ComponenteInterfaz compon;
        try {

            //region Campo nombre lector
            //----------------------->>>>
            elementoPintar.initWithComponentes(new LinkedList<ComponenteInterfaz>());

            compon = new ComponenteInterfaz();
            // Fixed literal id. With code 60358 it equals code + 800, between TAG Bueno (+700) and
            // MOBA (+900), but unlike the other ids it does not follow a change of screen code.
            compon.setIdComponente(61158);
            compon.setTipo(6);
            compon.setTitulo("Nombre lector");
            compon.setObligatorio(true);
            compon.setSpeak(false);
            compon.setEditable(true);
            compon.setVisible(true);
            compon.setLeerEnBruto(true);
            // Shows the reader name chosen above, or nothing when no reader branch matched.
            compon.setValorDefecto(nombreLector);
            compon.setTypeInputText(1);

            elementoPintar.getComponentesInterfaz().add(compon);

            elementosPintarInterfaz.add(elementoPintar);
            //<<<<-----------------------//
            //endregion

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building the component is printed and replaced by
            // ExcepcionFaltanListados with a fixed message, so callers never see the original
            // exception type.
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        try {

            //region TAG en Bruto
            //----------------------->>>>
            compon = new ComponenteInterfaz();

            compon.setIdComponente(idTagBruto);
            compon.setTipo(6);
            compon.setTitulo("TAG en Bruto");
            compon.setObligatorio(true);
            compon.setSpeak(false);
            compon.setEditable(true);
            compon.setVisible(true);
            compon.setLeerEnBruto(true);
            compon.setTypeInputText(1);

            // Rebuilding the map with getPreferencias keeps this field's options the same as the
            // ones the screen declares.
            HashMap<Integer, LinkedList<CampoPreferencias>> listaPreferencias = getPreferencias(context);

            //Siempre agregamos una configuracion de preferencias
            LinkedList<CampoPreferencias> cf = listaPreferencias.get(compon.getIdComponente());
            // The lookup works because the map key is code + 100, the same value as idTagBruto. If
            // the two offsets diverge, get returns null, addAll throws, and the catch turns that
            // into ExcepcionFaltanListados.
            compon.getConfiguracionesPreferencias().addAll(cf);

            // elementoPintar was already added to the row list above; the list holds the same
            // object, so this component still appears in the first row.
            elementoPintar.getComponentesInterfaz().add(compon);
            //<<<<-----------------------//
            //endregion

        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        //region Linea LON - POS - ROT - INI - FIN
        //----------------------->>>>
        ElementoPintarInterfaz elementoPintarCampos = new ElementoPintarInterfaz();
        // A horizontal row of five sub-elements, each weighted 0.2, so together they fill the full
        // width.
        elementoPintarCampos.setExpandirElementoAncho(true);
        elementoPintarCampos.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());

        elementosPintarInterfaz.add(elementoPintarCampos);

        ElementoPintarInterfaz elementoLinea = new ElementoPintarInterfaz();
        elementoLinea.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoLinea.setExpandirElementoAncho(true);
        elementoLinea.setNumeroExpansion(0.2f);
        elementoPintarCampos.getElementosHorizontales().add(elementoLinea);

        compon = new ComponenteInterfaz();
        compon.setIdComponente(idLon);
        compon.setTipo(6);
        compon.setTitulo("LON");
        compon.setFiltroNumericoDefecto(true);
        compon.setNumeroExpansion(0.2f);
        compon.setObligatorio(true);
        // LON, POS and ROT are obligatory and start from the reader defaults, which matches the
        // listener's requirement for these three values.
        compon.setValorDefecto(lon);
        elementoLinea.getComponentesInterfaz().add(compon);

        elementoLinea = new ElementoPintarInterfaz();
        elementoLinea.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoLinea.setExpandirElementoAncho(true);
        elementoLinea.setNumeroExpansion(0.2f);
        elementoPintarCampos.getElementosHorizontales().add(elementoLinea);

        compon = new ComponenteInterfaz();
        compon.setIdComponente(idPos);
        compon.setTipo(6);
        compon.setTitulo("POS");
        compon.setNumeroExpansion(0.2f);
        compon.setObligatorio(true);
        compon.setFiltroNumericoDefecto(true);
        compon.setValorDefecto(pos);
        elementoLinea.getComponentesInterfaz().add(compon);

        elementoLinea = new ElementoPintarInterfaz();
        elementoLinea.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoLinea.setExpandirElementoAncho(true);
        elementoLinea.setNumeroExpansion(0.2f);
        elementoPintarCampos.getElementosHorizontales().add(elementoLinea);

        compon = new ComponenteInterfaz();
        compon.setIdComponente(idRot);
        compon.setTipo(6);
        compon.setTitulo("ROT");
        compon.setNumeroExpansion(0.2f);
        compon.setObligatorio(true);
        compon.setFiltroNumericoDefecto(true);
        compon.setValorDefecto(rot);
        elementoLinea.getComponentesInterfaz().add(compon);

        elementoLinea = new ElementoPintarInterfaz();
        elementoLinea.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoLinea.setExpandirElementoAncho(true);
        elementoLinea.setNumeroExpansion(0.2f);
        elementoPintarCampos.getElementosHorizontales().add(elementoLinea);

        compon = new ComponenteInterfaz();
        compon.setIdComponente(idIni);
        compon.setTipo(6);
        compon.setTitulo("INI");
        compon.setFiltroNumericoDefecto(true);
        compon.setNumeroExpansion(0.2f);
        // INI and FIN are not obligatory, and in either reader branch they start as an empty
        // string.
        compon.setValorDefecto(ini);
        elementoLinea.getComponentesInterfaz().add(compon);

        elementoLinea = new ElementoPintarInterfaz();
        elementoLinea.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoLinea.setExpandirElementoAncho(true);
        elementoLinea.setNumeroExpansion(0.2f);
        elementoPintarCampos.getElementosHorizontales().add(elementoLinea);

        compon = new ComponenteInterfaz();
        compon.setIdComponente(idFin);
        compon.setTipo(6);
        compon.setTitulo("FIN");
        compon.setFiltroNumericoDefecto(true);
        compon.setNumeroExpansion(0.2f);
        compon.setValorDefecto(fin);
        elementoLinea.getComponentesInterfaz().add(compon);
        //<<<<-----------------------//
        //endregion

        elementoPintar = new ElementoPintarInterfaz();
        // Third row; it holds TAG Bueno, the Conversiones component and, appended further down,
        // the decimal field.
        elementoPintar.initWithComponentes(new LinkedList<ComponenteInterfaz>());

        // Added to the list before the MOBA row, so everything in this row, including the decimal
        // field appended later, comes before MOBA and nibbles in row order.
        elementosPintarInterfaz.add(elementoPintar);

        try {

            //region TAG Bueno
            //----------------------->>>>
            compon = new ComponenteInterfaz();
            compon.setIdComponente(idTagBueno);
            compon.setTipo(6);
            compon.setTitulo("TAG Bueno");
            compon.setObligatorio(true);
            compon.setSpeak(false);
            compon.setEditable(true);
            compon.setVisible(true);
            // TAG Bueno is the only component here that sets an explicit text size.
            compon.setTamanioTexto(24f);
            compon.setTypeInputText(1);

            elementoPintar.getComponentesInterfaz().add(compon);
            //<<<<-----------------------//
            //endregion

        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        //region Componende Conversiones
        //---------------------->>>>
        compon = new ComponenteInterfaz();

        compon.setIdComponente(idConversiones);

        // Type 14, unlike the type 6 used by every other component here; no listener writes a
        // value to this id.
        compon.setTipo(14);

        compon.setTitulo("Conversiones");

        elementoPintar.getComponentesInterfaz().add(compon);
        //<<<<----------------------//
        //endregion

        //region Linea MOBA - MOBA TO NIBBLE
        //---------------------->>>>
        elementoPintarCampos = new ElementoPintarInterfaz();
        elementoPintarCampos.setExpandirElementoAncho(true);
        elementoPintarCampos.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());

        elementosPintarInterfaz.add(elementoPintarCampos);

        elementoLinea = new ElementoPintarInterfaz();
        elementoLinea.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoLinea.setExpandirElementoAncho(true);
        // The MOBA and nibbles fields split this row into two halves weighted 0.5 each.
        elementoLinea.setNumeroExpansion(0.5f);
        elementoPintarCampos.getElementosHorizontales().add(elementoLinea);

        compon = new ComponenteInterfaz();
        compon.setIdComponente(idMoba);
        compon.setTipo(6);
        compon.setTitulo("Conversion a MOBA");
        compon.setObligatorio(true);
        compon.setSpeak(false);
        compon.setEditable(true);
        compon.setVisible(true);
        compon.setNumeroExpansion(0.5f);
        compon.setTypeInputText(1);
        elementoLinea.getComponentesInterfaz().add(compon);

        elementoLinea = new ElementoPintarInterfaz();
        elementoLinea.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoLinea.setExpandirElementoAncho(true);
        elementoLinea.setNumeroExpansion(0.5f);
        elementoPintarCampos.getElementosHorizontales().add(elementoLinea);

        compon = new ComponenteInterfaz();
        compon.setIdComponente(idMobaToNibbles);
        compon.setTipo(6);
        compon.setTitulo("MOBA a Nibbles");
        compon.setObligatorio(true);
        compon.setSpeak(false);
        compon.setEditable(true);
        compon.setNumeroExpansion(0.5f);
        compon.setVisible(true);
        compon.setTypeInputText(1);
        elementoLinea.getComponentesInterfaz().add(compon);
        //<<<<----------------------//
        //endregion


        try {

            //region Conversion a decimal
            //----------------------->>>>

            compon = new ComponenteInterfaz();
            compon.setIdComponente(idToDecimal);
            compon.setTipo(6);
            compon.setTitulo("Conversion a decimal");
            compon.setObligatorio(true);
            compon.setSpeak(false);
            compon.setEditable(true);
            compon.setVisible(true);
            compon.setTypeInputText(1);

            // Appended to elementoPintar, the third row, not to the MOBA line built just above.
            elementoPintar.getComponentesInterfaz().add(compon);
            //<<<<-----------------------//
            //endregion

        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        // The row list is handed over at the end; components added to rows before this point are
        // already in place, because the rows are shared objects.
        pantallaForm.setElementosPintarInterfaz(elementosPintarInterfaz);
        //<<<<<<<<<------------------------------------------------///
        //endregion------------------------------>>>>>>>>>>>>>>>>>>//
        //-----------------------------------------------------------//
        //endregion

        return pantallaForm;

    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity activity, String areaAsociada, String tipoAreaAsociada) {
        // Returns success without reading respuestas, so saving this form stores nothing.
        return true;
    }
}
