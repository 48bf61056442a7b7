/*
 * Builds the description of a waste-entry form as a PantallaForm holding an ordered list of rows
 * (ElementoPintarInterfaz), each holding fields (ComponenteInterfaz) whose ids are the screen id
 * plus a fixed offset. The boolean flag picks between screen ids 60311 and 60327. In the builder
 * it also decides whether the exit time and exit weight are mandatory and whether the exit weight
 * is editable. Selector lists are read from Database while the form is built, except the vehicle
 * list. That list is left empty and returned separately by the two "InicializarDespues" helpers
 * under the same id. Initial texts for the delivery note, the Bas fields and the blank field come
 * from getValorInicialStringComponentePantalla, which uses the same offsets, so an offset change
 * must be made in every method here.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.FccctrT;
import com.example.admincliente.biblsinterface.tables.GrecrtT;
import com.example.admincliente.biblsinterface.tables.GrevehT;
import com.example.admincliente.biblsinterface.tables.PrdresT;

import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Holds only static methods, with no shared state; they agree with each other only through the
 * repeated screen-id choice and the per-component offsets.
 */
public class ComunesEntradaResiduos {



    /**
     * Returns the fully assembled form. Any Throwable raised while building, including the
     * ExcepcionFaltanListados thrown below, leaves through rethrow unchanged, even though the
     * signature declares no exceptions.
     */
    public static PantallaForm getPantallaEntradaResiduos(Context context, boolean tipoPeso2BasQuit1){
        try {
            MyApp.getAppContext();
            //Identificador de pantalla según el tipo
            int idPantalla = 60311;
            // With the flag true every component id below shifts by 16: the vehicle selector is
            // 60611 on one screen and 60627 on the other.
            if ( tipoPeso2BasQuit1 ){
                idPantalla = 60327;
            }
            //Definicion de ImaVLi
            Database.getNombresListasImavli("",context);
            PantallaForm pantallaForm;

            // Pantalla.newInstance must return a PantallaFormulario for this id; otherwise the
            // cast throws ClassCastException, which also leaves through rethrow. The same
            // PantallaFormulario later supplies the per-component preferences.
            pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idPantalla));
            //Pintar el pie de FCC
            pantallaForm.setPieFCC(true);
            pantallaForm.setTitulo(context.getString(R.string.android_entrada_residuos));
            pantallaForm.setReiniciarFormAlEnviar(false);
            pantallaForm.setIconTitle(Utils.nombreIconoCache(20152,context));

            pantallaForm.setIconEnviar(Database.nombreIconoCache(20053,context));


            // Rows are kept in the order they are added: plant header, delivery note, vehicle and
            // waste, client, entry, exit, totals, observations.
            LinkedList<ElementoPintarInterfaz> elementosPantalla = new LinkedList<>();
            //CABECERA
            ElementoPintarInterfaz elementoCabecera = new ElementoPintarInterfaz();
            elementoCabecera.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementosPantalla.add(elementoCabecera);

            //COMPONENTE Centro
            ComponenteInterfaz component = new ComponenteInterfaz();
            // Plant selector id is idPantalla + 100 (60411 or 60427). It is marked mandatory but
            // set invisible further down.
            component.setIdComponente(idPantalla + 100);
            component.setTipo(1);
            // The argument is a sort clause built from the den_ctr column name, giving the plants
            // in ascending order of that column.
            component.setElementos(Database.getFCCCTRRowItem(FccctrT.ColumnasCentro.den_ctr.name() + " ASC", context));
            component.setVisibleTitulo(true);
            component.setTitulo(context.getString(R.string.android_planta));
            component.setObligatorio(true);
            component.setVisible(false);
            //Añadir Preferencias
            LinkedList<CampoPreferencias> camposPreferenciasLista = pantallaForm.getPantallaFormulario().getPreferencias(context).get(component.getIdComponente());
            if (camposPreferenciasLista!=null) component.getConfiguracionesPreferencias().addAll(camposPreferenciasLista);
            elementoCabecera.getComponentesInterfaz().add(component);

            //SECCION: DATOS DE LA ENTRADA, PASADA
            ElementoPintarInterfaz elementoCuerpo = new ElementoPintarInterfaz();
            elementoCuerpo.setExpandirElementoAncho(true);
            // A row created with initWithElementosHorizontales holds nested columns, and each
            // column is itself created with initWithComponentes to hold the actual fields.
            elementoCuerpo.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            elementosPantalla.add(elementoCuerpo);

            //LINEA 1: Albaran
            ElementoPintarInterfaz elementoHorizontal = new ElementoPintarInterfaz();
            elementoHorizontal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoHorizontal.setExpandirElementoAncho(true);
            elementoHorizontal.setNumeroExpansion(0.7f);
            elementoCuerpo.getElementosHorizontales().add(elementoHorizontal);

            //Albaran
            component = new ComponenteInterfaz();
            // Delivery-note id is idPantalla + 400. The field is read-only; its proposed number
            // comes from getValorInicialStringComponentePantalla, which handles it only for screen
            // 60311.
            component.setIdComponente(idPantalla + 400);
            component.setTipo(6);
            component.setTitulo(context.getString(R.string.android_albaran));
            component.setHint(context.getString(R.string.android_automatico));
            component.setObligatorio(true);
            component.setEditable(false);
            component.setSpeak(false);
            component.setTamanioTexto(16f);
            component.setExpandirElementoAncho(true);
            component.setNumeroExpansion(0.7f);
            component.setTypeInputText(InputType.TYPE_CLASS_NUMBER);
            component.setExpandirElementoAncho(true);
            component.setNumeroExpansion(0.7f);
            elementoHorizontal.getComponentesInterfaz().add(component);

            //LINEA 2: VEHICULO y RESIDUO
            elementoCuerpo = new ElementoPintarInterfaz();
            elementoCuerpo.setExpandirElementoAncho(true);
            elementoCuerpo.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            elementosPantalla.add(elementoCuerpo);

            //VEHICULO
            elementoHorizontal = new ElementoPintarInterfaz();
            elementoHorizontal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoHorizontal.setExpandirElementoAncho(true);
            elementoHorizontal.setNumeroExpansion(0.5f);
            elementoCuerpo.getElementosHorizontales().add(elementoHorizontal);


            // The vehicle selector starts with an empty list. Its rows are supplied under this
            // same id (idPantalla + 300) by getElementosComponentesInicializarDespues. Any
            // exception while building it is printed and turned into ExcepcionFaltanListados.
            try {
                //Vehiculo (la lista se rellena despues)
                component = new ComponenteInterfaz();
                component.setIdComponente(idPantalla + 300);
                component.setTipo(1);
                component.setElementos(new LinkedList<RowItem>());
                component.setTitulo(context.getString(R.string.android_vehiculo));
                component.setFiltroNumericoDefecto(true);
                component.setObligatorio(true);
                component.setTamanioTexto(16f);
                component.hideKeyboardIni = false;
                component.setExpandirElementoAncho(true);
                component.setExpandirElementoAlto(true);
                component.setNumeroExpansion(0.5f);
                elementoHorizontal.getComponentesInterfaz().add(component);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ExcepcionFaltanListados("Lista Centros no encontrada");
            }

            //RESIUDO
            elementoHorizontal = new ElementoPintarInterfaz();
            elementoHorizontal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoHorizontal.setExpandirElementoAncho(true);
            elementoHorizontal.setNumeroExpansion(0.5f);
            elementoCuerpo.getElementosHorizontales().add(elementoHorizontal);

            component = new ComponenteInterfaz();
            // Waste selector id is idPantalla + 500 (60811 or 60827), sorted by the den_res
            // column.
            component.setIdComponente(idPantalla + 500);
            component.setTipo(9);
            LinkedList<RowItem> ltsResiduos =
                    Database.getPRDRES(PrdresT.Columns.den_res.name() + " ASC", context);
            // When the waste query returns null or no rows, setElementos is skipped, so no element
            // list is set here for this selector.
            if (ltsResiduos != null && ltsResiduos.size() > 0) {
                component.setElementos(ltsResiduos);
            }
            component.setVisibleTitulo(true);
            component.setExpandirElementoAlto(true);
            component.setTitulo(context.getString(R.string.android_residuo));
            component.setObligatorio(true);
            component.setEditable(true);
            component.setTamanioTexto(16f);
            // Single selection: exactly one waste entry can be chosen.
            component.setSeleccionMultiple(false);
            component.setExpandirElementoAncho(true);
            component.setNumeroExpansion(0.5f);

            LinkedList<CampoPreferencias> camposPreferenciasResiduo = pantallaForm.getPantallaFormulario().getPreferencias(context).get(component.getIdComponente());
            if (camposPreferenciasResiduo!=null) component.getConfiguracionesPreferencias().addAll(camposPreferenciasResiduo);

            elementoHorizontal.getComponentesInterfaz().add(component);

            //LINEA 3:  CLIENTE
            elementoCuerpo = new ElementoPintarInterfaz();
            elementoCuerpo.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementosPantalla.add(elementoCuerpo);


            // The client selector is only created and added when the client query returns at least
            // one row; otherwise this row stays an empty container. Exceptions from the query are
            // printed and reported as ExcepcionFaltanListados.
            try {
                //Cliente
                LinkedList<RowItem> ltsClientes =
                        Database.getGRECRT(GrecrtT.f.den_crt + " ASC", context);
                if (ltsClientes != null && ltsClientes.size() > 0) {
                    component = new ComponenteInterfaz();
                    // Client id is idPantalla + 600 (60911 or 60927).
                    component.setIdComponente(idPantalla + 600);
                    component.setTipo(1);
                    component.setElementos(ltsClientes);
                    component.setTitulo(context.getString(R.string.android_cliente));
                    component.setTamanioTexto(16f);
                    component.setFiltroNumericoDefecto(false);
                    component.hideKeyboardIni = false;
                    component.setObligatorio(true);
                    elementoCuerpo.getComponentesInterfaz().add(component);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new ExcepcionFaltanListados("Lista Centros no encontrada");
            }




            //LINEA 4: HORA ENTRADA y PESO ENTRADA (lo que pesamos)
            elementoCuerpo = new ElementoPintarInterfaz();
            elementoCuerpo.setExpandirElementoAncho(true);
            elementoCuerpo.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            elementosPantalla.add(elementoCuerpo);

            //COlUMNA HORA ENTRADA
            elementoHorizontal = new ElementoPintarInterfaz();
            elementoHorizontal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoHorizontal.setExpandirElementoAncho(true);
            // The weights 0.23, 0.35 and 0.46 are reused for the three columns of the entry, exit
            // and totals rows, so those rows share the same column proportions.
            elementoHorizontal.setNumeroExpansion(0.23f);
            elementoCuerpo.getElementosHorizontales().add(elementoHorizontal);

            //Hora Entrada
            component = new ComponenteInterfaz();
            // Entry time id is idPantalla + 900. It always stays mandatory, whatever the flag.
            component.setIdComponente(idPantalla + 900);
            component.setTipo(5);
            component.setTitulo("Hora Entrada");
            component.setHint(context.getString(R.string.android_automatico));
            component.setObligatorio(true);
            component.setTamanioTexto(16f);
            component.setSpeak(false);
            component.setExpandirElementoAncho(true);
            component.setNumeroExpansion(0.23f);

            // La configuracion DFDVAR decide si la hora de entrada es editable
            String configurarModificarHora =
                    Database.getDFDVAR(ConstantesDfdvar.APPV2_GP_ENT_RES_FEE_EDI, context);
            // Only the value "1", compared ignoring case, makes the entry time editable. A null or
            // any other configuration value leaves it read-only.
            if (configurarModificarHora != null && configurarModificarHora.equalsIgnoreCase("1")) {
                //Editable
                component.setEditable(true);
            } else {
                //No Editable
                component.setEditable(false);
            }
            elementoHorizontal.getComponentesInterfaz().add(component);


            //COlUMNA Peso Entrada (lo que pesamos)
            elementoHorizontal = new ElementoPintarInterfaz();
            elementoHorizontal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoHorizontal.setExpandirElementoAncho(true);
            elementoHorizontal.setNumeroExpansion(0.35f);
            elementoCuerpo.getElementosHorizontales().add(elementoHorizontal);

            //Peso Entrada
            component = new ComponenteInterfaz();
            // Entry weight id is idPantalla + 700. Accepted values run from 1 to 999999 with no
            // decimals, matching the six-digit hint "000000".
            component.setIdComponente(idPantalla + 700);
            component.setTipo(6);
            component.setTitulo("Peso Entrada");
            component.setObligatorio(true);
            component.setSpeak(false);
            component.setTamanioTexto(16f);
            component.setEditable(true);
            component.setVisible(true);
            component.setNumeroDecimales(0);
            component.setValorMaximo(999999D);
            component.setValorMinimo(1D);
            component.setHint("000000");
            component.setEditarEnGrande(true);
            component.setAlineacion(Gravity.RIGHT);
            component.setTypeInputText(7);
            component.setExpandirElementoAncho(true);
            component.setNumeroExpansion(0.35f);

            elementoHorizontal.getComponentesInterfaz().add(component);


            //COlUMNA BAS ENTRADA (lo que pesamos)
            elementoHorizontal = new ElementoPintarInterfaz();
            elementoHorizontal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoHorizontal.setExpandirElementoAncho(true);
            elementoHorizontal.setNumeroExpansion(0.46f);
            elementoCuerpo.getElementosHorizontales().add(elementoHorizontal);
            //Campo BAS Entrada
            component = new ComponenteInterfaz();
            // Bas entry id is idPantalla + 1400. It is read-only and optional; its initial text is
            // "1", from getValorInicialStringComponentePantalla.
            component.setIdComponente(idPantalla + 1400);
            component.setTipo(6);
            component.setTitulo("Bas");
            component.setObligatorio(false);
            component.setEditable(false);
            component.setSpeak(false);
            component.setTamanioTexto(16f);
            component.setAlineacion(Gravity.CENTER);
            component.setExpandirElementoAncho(true);
            component.setNumeroExpansion(0.46f);
            elementoHorizontal.getComponentesInterfaz().add(component);


            //LINEA 5: HORA SALIDA y PESO SALIDA (lo que pesamos)
            elementoCuerpo = new ElementoPintarInterfaz();
            elementoCuerpo.setExpandirElementoAncho(true);
            elementoCuerpo.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            elementosPantalla.add(elementoCuerpo);

            //COlUMNA HORA SALIDA
            elementoHorizontal = new ElementoPintarInterfaz();
            elementoHorizontal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoHorizontal.setExpandirElementoAncho(true);
            elementoHorizontal.setNumeroExpansion(0.23f);
            elementoCuerpo.getElementosHorizontales().add(elementoHorizontal);

            //Hora Salida
            component = new ComponenteInterfaz();
            // Exit time id is idPantalla + 1000 (61311 or 61327). It is editable on both screens.
            component.setIdComponente(idPantalla + 1000);
            component.setTipo(5);
            component.setTitulo("Hora Salida");
            component.setHint(context.getString(R.string.android_automatico));
            component.setObligatorio(true);
            component.setTamanioTexto(16f);
            // The field is first marked mandatory and then relaxed when the flag is false, so the
            // exit time is mandatory only on screen 60327.
            if ( !tipoPeso2BasQuit1 ) {
                component.setObligatorio(false);
            }
            component.setEditable(true);
            component.setSpeak(false);
            component.setExpandirElementoAncho(true);
            component.setNumeroExpansion(0.23f);
            elementoHorizontal.getComponentesInterfaz().add(component);


            //COlUMNA Peso salida
            elementoHorizontal = new ElementoPintarInterfaz();
            elementoHorizontal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoHorizontal.setExpandirElementoAncho(true);
            elementoHorizontal.setNumeroExpansion(0.35f);
            elementoCuerpo.getElementosHorizontales().add(elementoHorizontal);

            //Peso Salida
            component = new ComponenteInterfaz();
            // Exit weight id is idPantalla + 800 (61111 or 61127), with the same 1 to 999999 range
            // as the entry weight.
            component.setIdComponente(idPantalla + 800);
            component.setTipo(6);
            component.setTitulo("Peso Salida");
            component.setObligatorio(true);
            component.setSpeak(false);
            // The exit weight is editable only when the flag is true. With false it is read-only,
            // and the mandatory mark set just above is cleared a few lines below.
            if ( tipoPeso2BasQuit1 ) {
                component.setEditable(true);
            } else {
                component.setEditable(false);
            }
            component.setVisible(true);
            component.setNumeroDecimales(0);
            component.setValorMaximo(999999D);
            component.setTamanioTexto(16f);
            component.setValorMinimo(1D);
            component.setHint("000000");
            if ( !tipoPeso2BasQuit1 ) {
                component.setObligatorio(false);
            }
            component.setAlineacion(Gravity.RIGHT);
            component.setEditarEnGrande(true);
            component.setTypeInputText(7);
            component.setExpandirElementoAncho(true);
            component.setNumeroExpansion(0.35f);


            // Stored preferences for the exit weight are looked up under idPantalla + 800, the
            // same way as for the plant and waste selectors.
            LinkedList<CampoPreferencias> camposPreferenciasPS = pantallaForm.getPantallaFormulario().getPreferencias(context).get(component.getIdComponente());
            if (camposPreferenciasPS!=null) component.getConfiguracionesPreferencias().addAll(camposPreferenciasPS);

            elementoHorizontal.getComponentesInterfaz().add(component);

            //COlUMNA BAS salida
            elementoHorizontal = new ElementoPintarInterfaz();
            elementoHorizontal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoHorizontal.setExpandirElementoAncho(true);
            elementoHorizontal.setNumeroExpansion(0.46f);
            elementoCuerpo.getElementosHorizontales().add(elementoHorizontal);

            //Campo BAS Salida
            component = new ComponenteInterfaz();
            // Bas exit id is idPantalla + 1500. It is read-only and optional; its initial text is
            // "0", from getValorInicialStringComponentePantalla.
            component.setIdComponente(idPantalla + 1500);
            component.setTipo(6);
            component.setTitulo("Bas");
            component.setObligatorio(false);
            component.setEditable(false);
            component.setTamanioTexto(16f);
            component.setSpeak(false);
            component.setAlineacion(Gravity.CENTER);
            component.setExpandirElementoAncho(true);
            component.setNumeroExpansion(0.46f);
            elementoHorizontal.getComponentesInterfaz().add(component);

            //LINEA 6: TOTAL DIFERENCIA HORAS y PESO NETO (lo que pesa el residuo)
            elementoCuerpo = new ElementoPintarInterfaz();
            elementoCuerpo.setExpandirElementoAncho(true);
            elementoCuerpo.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            elementosPantalla.add(elementoCuerpo);

            //COlUMNA DIFERENCIA HORAS
            elementoHorizontal = new ElementoPintarInterfaz();
            elementoHorizontal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoHorizontal.setExpandirElementoAncho(true);
            elementoHorizontal.setNumeroExpansion(0.23f);
            elementoCuerpo.getElementosHorizontales().add(elementoHorizontal);

            //DIFERENCIA HORAS Campo
            component = new ComponenteInterfaz();
            // Hour-difference id is idPantalla + 1200. It is read-only and optional.
            component.setIdComponente(idPantalla + 1200);
            component.setTipo(6);
            component.setTitulo("Diferencia Horas");
            component.setHint(context.getString(R.string.android_automatico));
            component.setTamanioTexto(16f);
            component.setObligatorio(false);
            component.setEditable(false);
            component.setSpeak(false);
            component.setExpandirElementoAncho(true);
            component.setNumeroExpansion(0.23f);
            elementoHorizontal.getComponentesInterfaz().add(component);


            //COlUMNA PESO NETO
            elementoHorizontal = new ElementoPintarInterfaz();
            elementoHorizontal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoHorizontal.setExpandirElementoAncho(true);
            elementoHorizontal.setNumeroExpansion(0.35f);
            elementoCuerpo.getElementosHorizontales().add(elementoHorizontal);

            //Peso Neto Campo
            component = new ComponenteInterfaz();
            // Net-weight id is idPantalla + 1300. It is read-only and optional, with no decimals.
            component.setIdComponente(idPantalla + 1300);
            component.setTipo(6);
            component.setTitulo("Peso neto");
            component.setHint(context.getString(R.string.android_automatico));
            component.setObligatorio(false);
            component.setEditable(false);
            component.setSpeak(false);
            component.setTamanioTexto(16f);
            component.setNumeroDecimales(0);
            component.setAlineacion(Gravity.RIGHT);
            component.setExpandirElementoAncho(true);
            component.setNumeroExpansion(0.35f);
            elementoHorizontal.getComponentesInterfaz().add(component);


            //COlUMNA VACIA BAS
            elementoHorizontal = new ElementoPintarInterfaz();
            elementoHorizontal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoHorizontal.setExpandirElementoAncho(true);
            elementoHorizontal.setNumeroExpansion(0.46f);
            elementoCuerpo.getElementosHorizontales().add(elementoHorizontal);
            //Campo vacio
            component = new ComponenteInterfaz();
            // Blank field id is idPantalla + 1600. Its title and hint are a single space and its
            // initial text is " ". It fills the third column so the totals row keeps the same
            // three columns as the entry and exit rows.
            component.setIdComponente(idPantalla + 1600);
            component.setTipo(6);
            component.setTitulo(" ");
            component.setVisibleTitulo(false);
            component.setObligatorio(false);
            component.setEditable(false);
            component.setSpeak(false);
            component.setHint(" ");
            component.setTamanioTexto(16f);
            component.setExpandirElementoAlto(true);
            component.setAlineacion(Gravity.CENTER);
            component.setExpandirElementoAncho(true);
            component.setNumeroExpansion(0.46f);
            elementoHorizontal.getComponentesInterfaz().add(component);




            //LINEA 7: OBSERVACIONES
            elementoCuerpo = new ElementoPintarInterfaz();
            elementoCuerpo.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementosPantalla.add(elementoCuerpo);

            //Observaciones
            component = new ComponenteInterfaz();
            // This works out to idPantalla + 1100 (61411 or 61427), an offset no other component
            // here uses.
            component.setIdComponente(idPantalla + 1700 - 600);
            component.setTipo(3);
            component.setTitulo(context.getString(R.string.android_observaciones));
            component.setObligatorio(false);
            component.setSpeak(true);
            component.setTamanioTexto(16f);
            // The observations field has speech enabled and a cached microphone icon, unlike the
            // number and time fields, whose speech is switched off.
            component.setIconMicrofono(Database.nombreIconoCache(20055,context));
            elementoCuerpo.getComponentesInterfaz().add(component);

            pantallaForm.setElementosPintarInterfaz(elementosPantalla);

            return pantallaForm;
        } catch (Throwable thrown) {
            // The throw keyword is there only for the compiler. rethrow never returns normally; it
            // throws the caught Throwable itself.
            throw rethrow(thrown);
        }

    }

    /**
     * Returns the deferred lists keyed by component id. Only the vehicle selector is included,
     * holding the GREVEH rows sorted by veh_veh in ascending order. The flag must match the one
     * used to build the form; otherwise the key (60611 versus 60627) does not match the vehicle
     * component's id.
     */
    public static HashMap<Integer,LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context, boolean tipo2BasQuit1){
        //hashMap contiene las listas de los componentes a rellenar
        HashMap<Integer, LinkedList<RowItem>> hashMap = new HashMap<>();
        int idPantalla = 60311;
        if ( tipo2BasQuit1 ){
            idPantalla = 60327;
        }
        int idComponenteVehiculo = idPantalla + 300;
        // The vehicle list is queried on every call; each call builds a fresh map.
        hashMap.put(idComponenteVehiculo, Database.getGREVEHRowItem(GrevehT.f.veh_veh.name() + " ASC", context));
        return hashMap;
    }

    /**
     * Lists the ids whose contents are supplied later. It must stay in step with the keys of
     * getElementosComponentesInicializarDespues, which computes the same single id from the same
     * flag.
     */
    public static LinkedList<Integer> getComponentesInicializarDespues(Context context, boolean tipo2BasQuit1){
        //lista de los componentes a rellenar
        LinkedList<Integer> lts = new LinkedList<>();
        int idPantalla = 60311;
        if ( tipo2BasQuit1 ){
            idPantalla = 60327;
        }
        int idComponenteVehiculo = idPantalla + 300;
        lts.add(idComponenteVehiculo);
        return lts;
    }

    /**
     * Returns the initial text for one component, or null when none of the cases applies. The Bas
     * and blank checks use the passed idPantalla and so work for either screen id; the
     * delivery-note branch is limited to 60311.
     */
    public static String getValorInicialStringComponentePantalla(int idPantalla, int idComponente, Context context, String rol) {
        String valor = null;
        String valor2 = "0";
        // Example: a stored "41" gives 42, and the default "0" gives 1. A non-numeric value makes
        // parseLong throw, the trace is printed and 1 is kept. A stored "-5" gives -4, which the
        // check below raises to 1.
        if ( idComponente == idPantalla + 400 && idPantalla == 60311 ){
            //buscar el ultimo albaran introducido y proponer el siguiente
            String ultimoAlbaranS = AppPreferenceManager.getValueStringGeneric(context, "pre_app_configuracion_campo_" +
                    idPantalla+"_ultimo_albaran","0");
            long ultimoAlbaran = 1;
            if ( ultimoAlbaranS != null ){
                try {
                    ultimoAlbaran = Long.parseLong(ultimoAlbaranS) + 1;
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            // Keeps the proposed number at 1 or more, whatever was stored.
            if ( ultimoAlbaran <= 0 ){
                ultimoAlbaran = 1;
            }
            valor = new Long(ultimoAlbaran).toString();
        }
        // These checks run after the delivery-note branch and each one overwrites valor on a
        // match. The offsets all differ, so at most one branch matches a given id.
        if (idComponente == idPantalla + 1600) valor = " ";
        if (idComponente == idPantalla + 1500) valor = valor2;
        if (idComponente == idPantalla + 1400) valor ="1";
        return valor;
    }

    // Relanza la excepcion sin tener que declararla en la firma del metodo
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the Throwable leaves exactly as it was,
        // checked or not. At the call site T is inferred as RuntimeException, so the caller needs
        // no throws clause.
        throw (T) thrown;
    }


}
