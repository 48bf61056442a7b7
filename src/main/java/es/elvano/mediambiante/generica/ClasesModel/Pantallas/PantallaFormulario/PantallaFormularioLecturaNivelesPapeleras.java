/*
 * Defines form screen 306, the papelera version of the container reading form, with the same date,
 * number, level, notes and location layout. Here the level list allows multiple selection and has
 * a fixed title, and the tag component is built but not placed in any row. Level rows come from
 * Database.getImavliNivelesLlenadoPapelera, submitted values go to Database.insertINVNLP, and
 * InvnlpT is the table uploaded on sync. getPantallaForm attaches settings by looking up component
 * ids in the getPreferencias map, whose keys are the screen code plus offsets. Here the number
 * field's key uses offset 600 instead of 200.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.InvnlpT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionGestionContenedores;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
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

public class PantallaFormularioLecturaNivelesPapeleras extends PantallaFormulario {

    public PantallaFormularioLecturaNivelesPapeleras() {
        // Screen code 306. Offsets from it give date 406, bin number 906, notes 706 and location
        // 806, matching the literals in getPantallaForm only while getCodigoPantalla() returns
        // 306.
        super(306);
    }

    @Override
    public String getIconoNombre(Context context, String area) {
        return Database.nombreIconoCache(11204,context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_lectura_niveles_llenado);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        List<TablaEditor> listTables = new ArrayList<>();
        // The upload list for sync holds a single editor, built on the InvnlpT instance for the
        // area.
        listTables.add(new TablaEditor((TablaBase) InvnlpT.Companion.getInstance(area),0));
        return listTables;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashValoresElementosInterfaz, Activity activity, String area, String fichero) throws ExcepcionParametroIncorrecto {
        // Delegates the write to Database.insertINVNLP with the form and the component-to-value
        // map.
        return Database.insertINVNLP(pantallaForm,hashValoresElementosInterfaz, activity, area);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String area, LinkedList<IdentificadorValor> hashValorObjetoAdicional, ParamAccionAbrirPantallaForm param) {
        // Builds through the two-argument overload, which receives area as its second argument.
        return getPantallaForm(context,area);
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componenteInterfaz, Context context) {
        int codigoPantalla = getCodigoPantalla();
        // 306 + 100 = 406, the date component. It alone starts at the current time; every other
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
            Database.getNombresListasImavli("",context);
            // Level rows come from a dedicated query, not the generic list lookup with an order
            // used on the container screen.
            LinkedList<RowItem> listaGenerica = Database.getImavliNivelesLlenadoPapelera(context);
            // comp starts at 906 = 306 + 600, the key of the number preference, and is reset to
            // 606 for the tag further down.
            int n = 406, comp = 906, pre = 706, rec= 806;
            Pantalla pantalla = Pantalla.newInstance(306);
            pantallaForm = new PantallaForm((PantallaFormulario)pantalla);
            // The title and title icon come from getInfoBasic, using appContext's area.
            InfoBasicPantallaForm infoBasicPantallaForm= pantallaForm.getPantallaFormulario().getInfoBasic(context, appContext.area());
            pantallaForm.setPieFCC(true);
            pantallaForm.setTitulo(infoBasicPantallaForm.getTitulo());
            pantallaForm.setIconTitle(infoBasicPantallaForm.getIconTitle());
            pantallaForm.setIconEnviar(Database.nombreIconoCache(20053,context));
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
            // The number keeps the 0.62 share of a horizontal row. Only this one sub-element is
            // added to the row, since the tag component is never attached.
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
            componenteInterfaz.setTitulo(context.getString(R.string.android_numero_papelera));
            componenteInterfaz.setHint(context.getString(R.string.android_papelera));
            componenteInterfaz.setObligatorio(false);
            componenteInterfaz.setSpeak(false);
            componenteInterfaz.setExpandirElementoAncho(true);
            componenteInterfaz.setNumeroExpansion(porcentajeAncho);

            // When a value is given, the bin number is fixed to it and not editable. With null, it
            // stays editable with no default.
            if(valorContenedorReadOnly != null){
                componenteInterfaz.setEditable(false);
                componenteInterfaz.setValorDefecto(valorContenedorReadOnly);
            }

            componenteInterfaz.setTypeInputText(InputType.TYPE_CLASS_NUMBER);
            LinkedList<CampoPreferencias> listaPreferencias;
            // Lookup 906 relies on the +600 key in getPreferencias. If either side changes, get
            // returns null and that null reaches addAll.
            listaPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteInterfaz.getIdComponente() );
            componenteInterfaz.getConfiguracionesPreferencias().addAll(listaPreferencias);
            epi3.getComponentesInterfaz().add(componenteInterfaz);

            //TAG (se crea pero no se añade a la interfaz)
            componenteInterfaz = new ComponenteInterfaz();
            comp = 606;
            // 606 = 306 + 300, the same offset that getPreferencias uses for the hidden tag
            // preference.
            componenteInterfaz.setIdComponente(comp);
            componenteInterfaz.setTipo(6);
            componenteInterfaz.setTitulo(context.getString(R.string.android_tag));
            componenteInterfaz.setObligatorio(false);
            componenteInterfaz.setSpeak(false);
            componenteInterfaz.setExpandirElementoAncho(true);
            componenteInterfaz.setNumeroExpansion(0.38f);
            componenteInterfaz.setEditable(false);
            componenteInterfaz.setTypeInputText(4);


            //NIVELES
            ElementoPintarInterfaz epi4 = new ElementoPintarInterfaz();
            epi4.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            pintarInterfazs.add(epi4);
            // Any exception while setting up the level component becomes ExcepcionFaltanListados,
            // which the outer catch rethrows as is.
            try {
                componenteInterfaz = new ComponenteInterfaz();
                componenteInterfaz.setIdComponente(306);
                // The list code 306 doubles as the component id. This component allows several
                // levels to be picked, and its title is a literal rather than a string resource.
                componenteInterfaz.setTipo(10);
                componenteInterfaz.setElementos(listaGenerica);
                componenteInterfaz.setVisibleTitulo(true);

                componenteInterfaz.setSeleccionMultiple(true);
                componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
                componenteInterfaz.setTitulo("Nivel de llenado");
                componenteInterfaz.setObligatorio(true);
                epi4.getComponentesInterfaz().add(componenteInterfaz);
            }catch (Exception e){
                e.printStackTrace();
                throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
            }

            //OBSERVACIONES
            componenteInterfaz = new ComponenteInterfaz();
            // The notes field (706) allows voice input and shows a microphone icon from the icon
            // cache.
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
            // Key 806 = 306 + 500 holds the show-map setting for the location field.
            listaPreferencias = pantallaForm.getPantallaFormulario().getPreferencias(context).get(componenteInterfaz.getIdComponente() );
            componenteInterfaz.getConfiguracionesPreferencias().addAll(listaPreferencias);//CONFIGURACION DE LOS CAMPOS

            epi4.getComponentesInterfaz().add(componenteInterfaz);


            // Two rows are attached: the date row and the number row, then the block with levels,
            // notes and location.
            pantallaForm.setElementosPintarInterfaz(pintarInterfazs);
        }catch (Throwable e){
            // relanzar rethrows the caught throwable itself, so ExcepcionFaltanListados and any
            // checked exception reach the caller unchanged.
            throw relanzar(e);
        }
        return pantallaForm;
    }

    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        // The same three settings as the container screen, keyed for code 306: 606 for the tag,
        // 906 for the number and 806 for the location. Each call builds a new map.
        int codigoPantalla = getCodigoPantalla();
        HashMap<Integer, LinkedList<CampoPreferencias>> hashPreferencias = new HashMap<>();


        // The tag preference from AplicacionGestionContenedores is marked not visible. No
        // component lookup on this screen uses its key.
        CampoPreferencias preferenciaTagOriginal = new AplicacionGestionContenedores().getCampoPreferenciaTag(1,"1",context);
        preferenciaTagOriginal.setVisible(false);
        LinkedList<CampoPreferencias> listaTagOriginal= new LinkedList<>();
        listaTagOriginal.add(preferenciaTagOriginal);
        hashPreferencias.put(codigoPantalla + 300 , listaTagOriginal);


        CampoPreferencias preferenciaContenedor = new CampoPreferencias();
        preferenciaContenedor.setCategoria(2);
        // 01 is an octal integer literal equal to 1.
        preferenciaContenedor.setIdAsociado(01);
        preferenciaContenedor.setNombreMostrar(context.getString(R.string.android_numero_contendedor));
        // With code 306 the key is pre_app_configuracion_campo_306_contenedor.
        preferenciaContenedor.setEtiqueta("pre_app_configuracion_campo_" + codigoPantalla + "_contenedor");
        // The option labels pair by index with the values: read maps to "2" and not-read to "0",
        // so the default "2" is the read option.
        preferenciaContenedor.setValorDefault("2");
        CharSequence [] opcionesMostrarContenedor = {context.getString(R.string.android_modo_lectura_leer),context.getString(R.string.android_modo_lectura_no_leer)};
        CharSequence [] valoresMostrarContenedor = {"2","0"};
        preferenciaContenedor.setOpcionesMostrar(opcionesMostrarContenedor);
        preferenciaContenedor.setValoresOpciones(valoresMostrarContenedor);
        LinkedList<CampoPreferencias> listaPreferenciaContenedor = new LinkedList<>();
        listaPreferenciaContenedor.add(preferenciaContenedor);
        // The offset 600 gives 906, the number component's id. An offset of 200 would give 506,
        // which no component here uses.
        hashPreferencias.put(codigoPantalla + 600 , listaPreferenciaContenedor);


        //Preferencias para mostrar el mapa
        CampoPreferencias preferenciaMapa = new CampoPreferencias();
        preferenciaMapa.setCategoria(2);
        preferenciaMapa.setIdAsociado(2);
        preferenciaMapa.setNombreMostrar(context.getString(R.string.android_mostrar_mapa_llenado));
        preferenciaMapa.setEtiqueta("pre_app_configuracion_campo_" + codigoPantalla + "_mostrar_mapa");
        // Map shown by default: "1" pairs with the yes label and "0" with no.
        preferenciaMapa.setValorDefault("1");
        CharSequence [] opcionesMostrarMapa = {context.getString(R.string.android_si),context.getString(R.string.android_no)};
        CharSequence [] valoresMostrarMapa = {"1","0"};
        preferenciaMapa.setOpcionesMostrar(opcionesMostrarMapa);
        preferenciaMapa.setValoresOpciones(valoresMostrarMapa);
        LinkedList<CampoPreferencias> listaPreferenciaMapa= new LinkedList<>();
        listaPreferenciaMapa.add(preferenciaMapa);
        hashPreferencias.put(codigoPantalla + 500 , listaPreferenciaMapa);

        return hashPreferencias;
    }

    // Relanza cualquier excepción sin necesidad de declararla
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException relanzar(Throwable excepcion) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is and the declared
        // RuntimeException return is never produced.
        throw (T) excepcion;
    }

}
