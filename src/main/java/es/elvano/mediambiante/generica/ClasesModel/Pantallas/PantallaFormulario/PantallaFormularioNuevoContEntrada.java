/*
 * Builds and drives the form for recording a new inlet meter reading. getPantallaForm lays out
 * rows of ElementoPintarInterfaz holding ComponenteInterfaz fields, each identified by the screen
 * code plus a fixed offset: +100 date, +200 supply origin, +300 reading, +400 remarks, +500 supply
 * type, +600 image, +700 reading type, +800 invoice number and +900 amount. getPreferencias keys
 * its CampoPreferencias lists by those same ids, and the builder copies them into the matching
 * fields. The per-field overrides compare component ids against these offsets: choosing an origin
 * fills the read-only supply type, the origin gets an initial value from stored data, and the date
 * starts at the current time. Saving goes through Database.insertPRDVOS, and the PrdvosT and
 * PrddvoT tables are listed for upload sync.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PrddvoT;
import com.example.admincliente.biblsinterface.tables.PrdvosT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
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

/**
 * Every field id and preference key in this class is derived from getCodigoPantalla(), so changing
 * one offset means changing it in the builder, in getPreferencias and in the listener and
 * initial-value overrides together.
 */
public class PantallaFormularioNuevoContEntrada extends PantallaFormulario {

    /**
     * Passes the screen code to the superclass; with 60316 the field ids run from 60416 for the
     * date to 61216 for the amount.
     */
    public PantallaFormularioNuevoContEntrada() {
        super(60316);
    }

    @Override
    public String getIconoNombre(Context context, String usu) {
        // Uses the same cached icon id that getPantallaForm sets as the form's title icon, so the
        // menu entry and the form header show the same icon.
        return Database.nombreIconoCache(20156, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_app_contadores_entrada);
    }


    /**
     * Builds the upload list for sync: a TablaEditor for PrdvosT first, then one for PrddvoT, each
     * from the client's singleton table instance and both with the same second argument.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String cliente) {
        List<TablaEditor> listaTablas = new ArrayList<TablaEditor>();
        listaTablas.add(new TablaEditor((TablaBase) PrdvosT.Companion.getInstance(cliente), 0));
        listaTablas.add(new TablaEditor((TablaBase) PrddvoT.Companion.getInstance(cliente), 0));
        return listaTablas;
    }

    /**
     * Hands the collected component values to Database.insertPRDVOS, which decides the result
     * returned to the form.
     */
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> valoresRecogidos,
                                   Activity activity, String usu, String pass) throws ExcepcionParametroIncorrecto {
        return Database.insertPRDVOS(pantallaForm, valoresRecogidos, activity, usu);
    }

    /**
     * The form is built the same way whatever datos and param hold, so opening it from any action
     * gives the identical layout.
     */
    @Override
    public PantallaForm getPantallaForm(Context context, String usu, LinkedList<IdentificadorValor> datos, ParamAccionAbrirPantallaForm param) {
        return getPantallaForm(context);
    }

    @SneakyThrows
    public PantallaForm getPantallaForm(Context context){
        //Nuevo contador de entrada
        PantallaForm pantalla;
        int idPantalla = getCodigoPantalla();
        // Wraps a fresh screen instance made from the same code; getPreferencias is later called
        // on that wrapped instance to fetch each field's preference list.
        pantalla = new PantallaForm(((PantallaFormulario) Pantalla.newInstance(idPantalla)));
        pantalla.setPieFCC(true);

        pantalla.setTitulo("Nueva lectura contador entrada");
        pantalla.setIconTitle(Utils.nombreIconoCache(20156, context));
        pantalla.setIconEnviar(Database.nombreIconoCache(20053, context));


        // Top-level rows in display order: origin, supply type with reading type, date with
        // reading, invoice number with amount, and remarks with image.
        LinkedList<ElementoPintarInterfaz> elementos = new LinkedList<ElementoPintarInterfaz>();

        ElementoPintarInterfaz fila1 = new ElementoPintarInterfaz();
        fila1.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementos.add(fila1);

        // Cabecera : ORIGEN SUMINISTRO -----------------------------------------------------------
        int idComponenteOrigen = idPantalla + 200;
        LinkedList<RowItem> puntoEntrada;
        // Unlike the supply type block below, a failure here is not swallowed: the stack trace is
        // printed and ExcepcionFaltanListados aborts building the whole form.
        try {
            puntoEntrada = Database.getPrdosuContadoresEntrada(null, context);
            ComponenteInterfaz componenteOrigenSuministro = new ComponenteInterfaz();
            componenteOrigenSuministro.setIdComponente(idComponenteOrigen);
            componenteOrigenSuministro.setTipo(1);
            componenteOrigenSuministro.setFiltroNumericoDefecto(true);
            componenteOrigenSuministro.setElementos(puntoEntrada);

            componenteOrigenSuministro.setTitulo(context.getString(R.string.android_origen_suministro));
            componenteOrigenSuministro.setFiltroNumericoDefecto(false);
            componenteOrigenSuministro.setObligatorio(true);
            // Looks up key id+200, which getPreferencias fills with the single punto_entrada
            // preference (dropdown, NFC or either); the list is appended to the field's
            // configuration.
            LinkedList<CampoPreferencias> lPreferenciasOrigen = pantalla.getPantallaFormulario().getPreferencias(context).get(componenteOrigenSuministro.getIdComponente());
            componenteOrigenSuministro.getConfiguracionesPreferencias().addAll(lPreferenciasOrigen);

            fila1.getComponentesInterfaz().add(componenteOrigenSuministro);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista tipos fotos no encontrada");
        }

        // This row holds horizontal sub-elements rather than fields; the 0.4 and 0.6 weights given
        // to fila2a and fila2b split its width as 40% and 60%.
        ElementoPintarInterfaz fila2 = new ElementoPintarInterfaz();
        fila2.setExpandirElementoAncho(true);
        fila2.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementos.add(fila2);

        // fila2a ---------------------------------------------------------------------------------
        ElementoPintarInterfaz fila2a = new ElementoPintarInterfaz();
        fila2a.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        fila2a.setExpandirElementoAncho(true);
        fila2a.setNumeroExpansion(0.4f);
        fila2.getElementosHorizontales().add(fila2a);

        // TIPO SUMINISTRO : tipo suministro-------------------------------------------------------
        int idTipoSuministro = idPantalla + 500;
        // Any exception here is only printed, and the form continues without the supply type
        // field.
        try {
            ComponenteInterfaz componenteTipoSuministro = new ComponenteInterfaz();
            componenteTipoSuministro.setIdComponente(idTipoSuministro);
            componenteTipoSuministro.setTipo(6);

            componenteTipoSuministro.setTitulo(context.getString(R.string.android_tipo_suministro));

            componenteTipoSuministro.setHint(context.getString(R.string.android_campo_automatico));
            // The user cannot type here; the value is written by the origin selection listener in
            // getSelecterListenerRowItem, or cleared when the origin is unselected.
            componenteTipoSuministro.setEditable(false);
            componenteTipoSuministro.setObligatorio(true);
            componenteTipoSuministro.setExpandirElementoAncho(true);
            componenteTipoSuministro.setNumeroExpansion(0.4f);

            fila2a.getComponentesInterfaz().add(componenteTipoSuministro);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // FILA 2B --------------------------------------------------------------------------------
        ElementoPintarInterfaz fila2b = new ElementoPintarInterfaz();
        fila2b.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        fila2b.setExpandirElementoAncho(true);
        fila2b.setNumeroExpansion(0.6f);
        fila2.getElementosHorizontales().add(fila2b);

        //  TIPO LECTURA :  Tipo Contadores de Entrada ---------------------------------
        ComponenteInterfaz componenteTipoContEntrada = new ComponenteInterfaz();
        componenteTipoContEntrada.setIdComponente(idPantalla + 700);
        componenteTipoContEntrada.setTipo(1);
        // Options come from Database.getImavliRowItemUse, using the same code for the list as for
        // its ordering from ConstantesImavli.
        componenteTipoContEntrada.setElementos(Database.getImavliRowItemUse("340", ConstantesImavli.getOrder(340), context));
        componenteTipoContEntrada.setNumeroExpansion(0.6f);
        componenteTipoContEntrada.setExpandirElementoAncho(true);
        componenteTipoContEntrada.setTitulo(context.getString(R.string.android_tipo_lectura));
        componenteTipoContEntrada.setObligatorio(false);
        // Key id+700 holds the incluir_barras preference from getPreferencias, so that setting is
        // attached to this reading type field.
        LinkedList<CampoPreferencias> lPreferenciasTipoContEntrada = pantalla.getPantallaFormulario().getPreferencias(context).get(componenteTipoContEntrada.getIdComponente());
        componenteTipoContEntrada.getConfiguracionesPreferencias().addAll(lPreferenciasTipoContEntrada);
        fila2b.getComponentesInterfaz().add(componenteTipoContEntrada);

        // Fila3 ----------------------------------------------------------------------------------
        ElementoPintarInterfaz fila3 = new ElementoPintarInterfaz();
        fila3.setExpandirElementoAncho(true);
        fila3.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementos.add(fila3);

        // fila3a ---------------------------------------------------------------------------------
        ElementoPintarInterfaz fila3a = new ElementoPintarInterfaz();
        fila3a.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        fila3a.setExpandirElementoAncho(true);
        fila3a.setNumeroExpansion(0.4f);
        fila3.getElementosHorizontales().add(fila3a);

        // FECHA : Fecha --------------------------------------------------------------------------
        ComponenteInterfaz componenteFecha = new ComponenteInterfaz();
        // getValorInicialFecha checks for this id (code+100) and returns the current time for it.
        componenteFecha.setIdComponente(idPantalla + 100);
        componenteFecha.setTipo(5);
        componenteFecha.setTitulo(context.getString(R.string.android_fecha_hora));
        componenteFecha.setObligatorio(true);
        componenteFecha.setSpeak(false);
        // Not editable, so the timestamp stays whatever getValorInicialFecha supplied when the
        // form opened.
        componenteFecha.setEditable(false);
        componenteFecha.setVisible(true);
        componenteFecha.setNumeroExpansion(0.4f);
        componenteFecha.setExpandirElementoAncho(true);
        fila3a.getComponentesInterfaz().add(componenteFecha);

        // FILA 3b --------------------------------------------------------------------------------
        ElementoPintarInterfaz fila3b = new ElementoPintarInterfaz();
        fila3b.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        fila3b.setExpandirElementoAncho(true);
        fila3b.setExpandirElementoAlto(true);
        fila3b.setNumeroExpansion(0.6f);
        fila3.getElementosHorizontales().add(fila3b);

        //  LECTURA : Lectura ---------------------------------
        ComponenteInterfaz componenteLectura = new ComponenteInterfaz();
        componenteLectura.setIdComponente(idPantalla + 300);
        componenteLectura.setTipo(6);
        componenteLectura.setTitulo(context.getString(R.string.android_lectura));
        // Accepted reading is 0.01 to 9999999.99 with two decimals, so zero or a negative reading
        // is outside the range.
        componenteLectura.setValorMinimo(0.01);
        componenteLectura.setValorMaximo(9999999.99);
        // The hint shows seven integer digits and two decimals, matching the largest allowed value
        // 9999999.99.
        componenteLectura.setHint("0000000.00");
        componenteLectura.setNumeroDecimales(2);
        componenteLectura.setEditarEnGrande(true);
        componenteLectura.setAlineacion(5);
        componenteLectura.setObligatorio(true);
        componenteLectura.setSpeak(false);
        componenteLectura.setEditable(true);
        componenteLectura.setTamanioTexto(20.0f);
        componenteLectura.setNumeroExpansion(0.6f);
        componenteLectura.setExpandirElementoAncho(true);
        componenteLectura.setExpandirElementoAlto(true);
        componenteLectura.setTypeInputText(6);
        fila3b.getComponentesInterfaz().add(componenteLectura);

        // Fila4 ----------------------------------------------------------------------------------
        ElementoPintarInterfaz fila4 = new ElementoPintarInterfaz();
        fila4.setExpandirElementoAncho(true);
        fila4.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementos.add(fila4);

        // FILA 4a
        ElementoPintarInterfaz fila4a = new ElementoPintarInterfaz();
        fila4a.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        fila4a.setExpandirElementoAncho(true);
        fila4a.setNumeroExpansion(0.4f);
        fila4.getElementosHorizontales().add(fila4a);

        // NUMERO FACTURA
        ComponenteInterfaz componenteNumeroFactura = new ComponenteInterfaz();
        componenteNumeroFactura.setIdComponente(idPantalla + 800);
        componenteNumeroFactura.setTipo(6);
        componenteNumeroFactura.setTitulo("N\u00famero factura");
        componenteNumeroFactura.setObligatorio(false);
        componenteNumeroFactura.setNumeroExpansion(0.4f);
        componenteNumeroFactura.setExpandirElementoAncho(true);
        // Key id+800 holds the incluir_factura preference, whose values are "0" for No and "2" for
        // Yes, defaulting to "0".
        LinkedList<CampoPreferencias> lPreferenciasFactura = pantalla.getPantallaFormulario().getPreferencias(context).get(componenteNumeroFactura.getIdComponente());
        componenteNumeroFactura.getConfiguracionesPreferencias().addAll(lPreferenciasFactura);
        fila4a.getComponentesInterfaz().add(componenteNumeroFactura);

        //FILA 4b
        ElementoPintarInterfaz fila4b = new ElementoPintarInterfaz();
        fila4b.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        fila4b.setExpandirElementoAncho(true);
        fila4b.setExpandirElementoAlto(true);
        fila4b.setNumeroExpansion(0.6f);
        fila4.getElementosHorizontales().add(fila4b);

        // IMPORTE
        ComponenteInterfaz componenteImporte = new ComponenteInterfaz();
        componenteImporte.setIdComponente(idPantalla + 900);
        componenteImporte.setTipo(6);
        componenteImporte.setTitulo(context.getString(R.string.android_importe));
        // The maximum is 9999999 with no fractional part, while two decimals are still allowed
        // below it, so 9999999.50 is over the limit.
        componenteImporte.setValorMinimo(0.01);
        componenteImporte.setValorMaximo(9999999d);
        componenteImporte.setHint("0000000");
        componenteImporte.setNumeroDecimales(2);
        componenteImporte.setEditarEnGrande(true);
        componenteImporte.setAlineacion(5);
        componenteImporte.setObligatorio(false);
        componenteImporte.setSpeak(false);
        componenteImporte.setEditable(true);
        componenteImporte.setTamanioTexto(20.0f);
        componenteImporte.setNumeroExpansion(0.6f);
        componenteImporte.setExpandirElementoAncho(true);
        componenteImporte.setExpandirElementoAlto(true);
        componenteImporte.setTypeInputText(6);
        // Key id+900 holds the incluir_importe preference, with the same No/Yes values as the
        // invoice number field.
        LinkedList<CampoPreferencias> lPreferenciasImporte = pantalla.getPantallaFormulario().getPreferencias(context).get(componenteImporte.getIdComponente());
        componenteImporte.getConfiguracionesPreferencias().addAll(lPreferenciasImporte);
        fila4b.getComponentesInterfaz().add(componenteImporte);

        // Fila5 ----------------------------------------------------------------------------------
        ElementoPintarInterfaz fila5 = new ElementoPintarInterfaz();
        fila5.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementos.add(fila5);

        // Observaciones : Observaciones -----------------------------------------
        ComponenteInterfaz componenteObserv = new ComponenteInterfaz();
        componenteObserv.setIdComponente(idPantalla + 400);
        componenteObserv.setTipo(3);
        componenteObserv.setTitulo(context.getString(R.string.android_observaciones));
        componenteObserv.setObligatorio(false);
        componenteObserv.setSpeak(true);
        // Voice input is enabled for remarks only; the other typed fields set speak to false.
        componenteObserv.setIconMicrofono(Database.nombreIconoCache(20055, context));
        fila5.getComponentesInterfaz().add(componenteObserv);

        // imagen
        int idComponenteImagen = idPantalla + 600;
        ComponenteInterfaz componenteImagen = new ComponenteInterfaz();
        componenteImagen.setIdComponente(idComponenteImagen);
        componenteImagen.setTipo(4);
        componenteImagen.setExpandirElementoAncho(true);
        componenteImagen.setTitulo(context.getString(R.string.android_imagen));
        componenteImagen.setObligatorio(false);
        // Shown in the middle of the image field; it is built from a different cached icon but
        // with the same trailing arguments as the first entry of the icon row below.
        componenteImagen.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132, context), 1, true, true, true));

        // Four icons are shown in this order, each given a different second argument to
        // MiIconoFoto.
        LinkedList<MiIconoFoto> fotos = new LinkedList<MiIconoFoto>();
        MiIconoFoto fotoReporteAveria = new MiIconoFoto(Database.nombreIconoCache(20131, context), 1, true, true, true);
        MiIconoFoto fotoListaDirecciones = new MiIconoFoto(Database.nombreIconoCache(20058, context), 2, true, true, true);
        MiIconoFoto fotoGPS = new MiIconoFoto(Database.nombreIconoCache(20057, context), 3, true, true, true);
        MiIconoFoto fotoFichFoto = new MiIconoFoto(Database.nombreIconoCache(20056, context), 6, true, true, true);

        fotos.add(fotoReporteAveria);
        fotos.add(fotoListaDirecciones);
        fotos.add(fotoGPS);
        fotos.add(fotoFichFoto);

        componenteImagen.setFilaIconos(fotos);
        fila5.getComponentesInterfaz().add(componenteImagen);

        // Attaches the finished row tree; the rows are already linked to their sub-elements and
        // fields, so nothing else is added after this.
        pantalla.setElementosPintarInterfaz(elementos);
        return pantalla;
    }

    @Override
    public HashMap<Integer,LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        // The screen code used as the base for every preference key and for the ids in each stored
        // preference label.
        int musrorAsociado = getCodigoPantalla();
        HashMap<Integer,LinkedList<CampoPreferencias>> nMap = new HashMap<Integer,LinkedList<CampoPreferencias>>();

        //Punto entrada:
        CampoPreferencias cpPreferenciasPuntoEntrada = new CampoPreferencias();
        cpPreferenciasPuntoEntrada.setIdAsociado(1);
        // The label is built from two string resources with the literal "Punto Entrada " between
        // them, so the resources supply the surrounding words and spacing.
        cpPreferenciasPuntoEntrada.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo)+"Punto Entrada "+context.getString(R.string.android_en_contadores_entrada));
        // With code 60316 the stored preference key is
        // pre_app_configuracion_campo_60316_punto_entrada.
        cpPreferenciasPuntoEntrada.setEtiqueta("pre_app_configuracion_campo_"+musrorAsociado+"_punto_entrada");
        cpPreferenciasPuntoEntrada.setValorDefault("2");
        // The display options and value arrays are parallel by index: the dropdown option stores
        // "2", NFC stores "3" and dropdown-or-NFC stores "6", and the default "2" selects the
        // dropdown.
        CharSequence eM[] = new CharSequence[3];
        eM[0] = context.getString(R.string.android_desplegable);
        eM[1] = context.getString(R.string.android_modo_lectura_nfc);
        eM[2] = context.getString(R.string.android_desplegable_o_nfc);
        CharSequence eV[] = new CharSequence[3];
        eV[0] = "2";
        eV[1] = "3";
        eV[2] = "6";

        cpPreferenciasPuntoEntrada.setOpcionesMostrar(eM);
        cpPreferenciasPuntoEntrada.setValoresOpciones(eV);
        LinkedList<CampoPreferencias> llPreferenciasPuntoEntrada = new LinkedList<>();
        llPreferenciasPuntoEntrada.add(cpPreferenciasPuntoEntrada);
        // Key 60516 for code 60316 equals the origin field id, which is how the builder finds this
        // list.
        nMap.put(musrorAsociado+200,llPreferenciasPuntoEntrada);

        CampoPreferencias cpPreferenciasIncluirFactura = new CampoPreferencias();
        cpPreferenciasIncluirFactura.setIdAsociado(1);
        cpPreferenciasIncluirFactura.setNombreMostrar("Incluir factura en Contadores entrada");
        cpPreferenciasIncluirFactura.setEtiqueta("pre_app_configuracion_campo_"+musrorAsociado+"_incluir_factura");
        cpPreferenciasIncluirFactura.setValorDefault("0");
        CharSequence[] eMfactura = new CharSequence[2];
        eMfactura[0] = "No";
        eMfactura[1] = "Si";
        CharSequence[] eVfactura = new CharSequence[2];
        eVfactura[0] = "0";
        // The Yes option stores "2" rather than "1"; the default "0" means No.
        eVfactura[1] = "2";

        cpPreferenciasIncluirFactura.setOpcionesMostrar(eMfactura);
        cpPreferenciasIncluirFactura.setValoresOpciones(eVfactura);
        LinkedList<CampoPreferencias> llcpPreferenciasIncluirFactura = new LinkedList<>();
        llcpPreferenciasIncluirFactura.add(cpPreferenciasIncluirFactura);
        nMap.put(musrorAsociado+800,llcpPreferenciasIncluirFactura);

        CampoPreferencias cpPreferenciasIncluirBarras = new CampoPreferencias();
        cpPreferenciasIncluirBarras.setIdAsociado(1);
        cpPreferenciasIncluirBarras.setNombreMostrar("Incluir factura en Contadores entrada");
        cpPreferenciasIncluirBarras.setEtiqueta("pre_app_configuracion_campo_"+musrorAsociado+"_incluir_barras");
        cpPreferenciasIncluirBarras.setValorDefault("0");
        CharSequence[] eMBarras = new CharSequence[2];
        eMBarras[0] = "No";
        eMBarras[1] = "Si";
        CharSequence[] eVBarras = new CharSequence[2];
        eVBarras[0] = "0";
        eVBarras[1] = "2";

        cpPreferenciasIncluirBarras.setOpcionesMostrar(eMBarras);
        cpPreferenciasIncluirBarras.setValoresOpciones(eVBarras);
        LinkedList<CampoPreferencias> llcpPreferenciasIncluirBarras = new LinkedList<>();
        llcpPreferenciasIncluirBarras.add(cpPreferenciasIncluirBarras);
        // This entry is keyed to id+700, the reading type field, although its key suffix is
        // incluir_barras.
        nMap.put(musrorAsociado+700,llcpPreferenciasIncluirBarras);

        CampoPreferencias cpPreferenciasIncluirImporte = new CampoPreferencias();
        cpPreferenciasIncluirImporte.setIdAsociado(1);
        cpPreferenciasIncluirImporte.setNombreMostrar("Incluir factura en Contadores entrada");
        cpPreferenciasIncluirImporte.setEtiqueta("pre_app_configuracion_campo_"+musrorAsociado+"_incluir_importe");
        cpPreferenciasIncluirImporte.setValorDefault("0");
        CharSequence[] eMImp = new CharSequence[2];
        eMImp[0] = "No";
        eMImp[1] = "Si";
        CharSequence[] eVImp = new CharSequence[2];
        eVImp[0] = "0";
        eVImp[1] = "2";

        cpPreferenciasIncluirImporte.setOpcionesMostrar(eMImp);
        cpPreferenciasIncluirImporte.setValoresOpciones(eVImp);
        LinkedList<CampoPreferencias> llcpPreferenciasIncluirImporte = new LinkedList<>();
        llcpPreferenciasIncluirImporte.add(cpPreferenciasIncluirImporte);
        // Each key maps to a one-element list; only ids +200, +700, +800 and +900 have entries,
        // matching the four fields whose builders call addAll on the looked-up list.
        nMap.put(musrorAsociado+900,llcpPreferenciasIncluirImporte);

        return nMap;
    }

    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(ComponenteInterfaz componente, final Activity context, final FormFragment.FormListener formListener, String usuario) {
        // Only the origin field (code+200) gets a listener; every other field gets null.
        final int idAsociadoPantallaForm = getCodigoPantalla();

        if (componente.getIdComponente() == idAsociadoPantallaForm + 200){//componente punto entrada
            return new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem rowItem, boolean b, boolean b1, RowItem rowItem1) {
                    if(rowItem != null){
                        //Poner tipo suminisito por defecto para ese punto de entrada:
                        int idTipoSumisnistro = idAsociadoPantallaForm + 500;
                        // Looks up the supply type linked to the chosen origin through its
                        // associated string; if either this lookup or the PRDTSU fetch returns
                        // null, the supply type field is left as it was.
                        String pkTipoSuministro = Database.getTipoSuministroContadoresEntrada(rowItem.getObjetoAsociadoString(), context);
                        if (pkTipoSuministro != null){
                            RowItem riTipoSuministroContadores = Database.getPRDTSUById(pkTipoSuministro, context);
                            if (riTipoSuministroContadores != null){
                                // Writes the associated string and title joined by a space into
                                // field code+500; for example, associated string "A1" and title
                                // "Standard" give "A1 Standard".
                                formListener.refrescaComponente(riTipoSuministroContadores.getObjetoAsociadoString() + " " + riTipoSuministroContadores.getTitle(),idTipoSumisnistro,null,null,false);
                            }
                        }
                    }
                }

                @Override
                public void onUnselected(RowItem rowItem, boolean b, boolean b1) {
                    //Dejar vacio el tipo de suministro
                    int idTipoSumisnistro = idAsociadoPantallaForm + 500;
                    // Clearing the origin empties the supply type with "", so a stale type never
                    // stays beside an empty origin.
                    formListener.refrescaComponente("",idTipoSumisnistro,null,null,false);
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    // No preselected rows are reported through this listener.
                    return null;
                }
            };
        }
        return null;
    }

    @Override
    public RowItem getValorInicialRowItemComponentePantalla(ComponenteInterfaz componente, Context context) {
        // Only the origin field gets a starting value; any other component falls through to null.
        int idComponente = getCodigoPantalla() + 200;
        if (componente.getIdComponente() == idComponente){
            // If Database.getPrdvosSimpliFirst returns null, the origin starts empty.
            PrdvosT.PrdvosSimpli prdvosSimpli = Database.getPrdvosSimpliFirst(context);
            if (prdvosSimpli != null){
                // Picks from the field's own option list the entry matching the stored record's
                // osu_vos, so the origin preselects the value held by that record.
                return componente.getElemento(prdvosSimpli.osu_vos);
            }
        }
        return null;
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componente, Context context) {
        // Matches the date field id (code+100); since that field is not editable, the current
        // moment is what gets saved unless something outside this class changes it.
        int idComponente = getCodigoPantalla() + 100;
        if (componente.getIdComponente() == idComponente){
            return Calendar.getInstance();
        }
        return null;
    }
}
