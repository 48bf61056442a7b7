/*
 * Builds a demonstration entry form that brings together many component kinds: numeric and text
 * boxes, text boxes with action buttons, two vehicle selectors, spoken notes, photo capture, a
 * signature pad, a full-screen drawing area, a code reader, an address box and a weight field
 * whose reading mode comes from a stored preference. getPantallaForm puts every ComponenteInterfaz
 * into a single ElementoPintarInterfaz, in the order they appear, and takes the title and title
 * icon from getInfoBasic. getPreferencias supplies the preference list that the weight field looks
 * up by its component id, so the two must agree on that key. Submitting stores nothing:
 * insertarPrivado returns true and no table is listed for upload sync.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.VeheveT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamCompInterfazDibujo;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The screen code passed to super here is repeated in Pantalla.newInstance inside getPantallaForm;
 * keep both in step when changing it.
 */
public class PantallaFormularioTest extends PantallaFormulario {

    /************************** Inicialización Clase ************************************/
    public PantallaFormularioTest() {
        super(60347);
    }


    @Override
    public String getIconoNombre(Context context, String tipoPantallaPrincipal) {
        // The icon name is resolved through the icon cache, and tipoPantallaPrincipal plays no
        // part in it.
        return Database.nombreIconoCache(20093, context);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String campoTipoPantallaPrincipal) {
        // A new empty list, so this screen registers no table for the upload sync, in line with
        // insertarPrivado writing nothing.
        return new ArrayList<>();
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String idRegistro, LinkedList<IdentificadorValor> listCamposRegistro, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        // Every argument except context is ignored, so the form always opens blank whatever
        // idRegistro or record fields are passed.
        return getPantallaForm(context);
    }

    private PantallaForm getPantallaForm(Context context) {
        // Wraps a fresh screen instance of the same code; title and title icon come from that
        // instance's getInfoBasic for the current area, while the send icon is looked up
        // separately in the icon cache.
        PantallaForm pantallaFormulario = new PantallaForm((PantallaFormulario)Pantalla.newInstance(60347));
        InfoBasicPantallaForm infoBasic = pantallaFormulario.getPantallaFormulario().getInfoBasic(context, appContext.area());

            pantallaFormulario.setPieFCC(true);
            pantallaFormulario.setTitulo(infoBasic.getTitulo());
            pantallaFormulario.setIconTitle(infoBasic.getIconTitle());
            pantallaFormulario.setIconEnviar(Database.nombreIconoCache(20053, context));


        // 2 Cargar componentes para esa pantalla
        LinkedList<ElementoPintarInterfaz> listaElemPintar = new LinkedList<>();
        // All components below are appended to this one element, and the form receives them in
        // that list order.
        ElementoPintarInterfaz elemPintar = new ElementoPintarInterfaz();
        elemPintar.initWithComponentes(new LinkedList<>());
        listaElemPintar.add(elemPintar);

            {
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(60447);
                componente.setTipo(6);
                componente.setTitulo(context.getString(R.string.android_ord_trabajo));
                componente.setFiltroNumericoDefecto(true);
                componente.setObligatorio(true);
                // Required numeric entry whose minimum sits just above zero: 0 is below it, while
                // 0.01 and any larger amount meet it.
                componente.setValorMinimo(0.01);
                componente.setEditable(true);
                componente.setTypeInputText(7);
                elemPintar.getComponentesInterfaz().add(componente);
            }

            {
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(61147);
                componente.setTipo(6);
                componente.setTitulo("Caja texto con botón");
                componente.setHint("Pulse reconocer matrícula");
                componente.setObligatorio(true);
                componente.setEditable(true);
                componente.setTypeInputText(InputType.TYPE_CLASS_TEXT);
                LinkedList<Boton> listBot = new LinkedList<>();
                // This button is built from a label and a numeric action code, unlike the Buscar
                // buttons below, which are set up through initAccionGetElementoPantallaListado.
                listBot.add(new Boton("Leer matrícula", 10));
                componente.setBotones(listBot);
                elemPintar.getComponentesInterfaz().add(componente);
            }

            {
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(61247);
                componente.setTipo(6);
                componente.setTitulo("Caja texto con botón abrir pant. form.");
                componente.setHint("Pulse buscar");
                componente.setObligatorio(true);
                // Typing is off, so the field can only be filled through its Buscar button, whose
                // listing action is built with 13 and a null second argument.
                componente.setEditable(false);
                componente.setTypeInputText(InputType.TYPE_CLASS_TEXT);
                LinkedList<Boton> listBot = new LinkedList<>();
                ParamAccionAbrirPantallaListado paramAccionGetElemListado = new ParamAccionAbrirPantallaListado(13, null);
                Boton boton = new Boton();
                boton.initAccionGetElementoPantallaListado("Buscar", paramAccionGetElemListado);
                listBot.add(boton);
                componente.setBotones(listBot);
                elemPintar.getComponentesInterfaz().add(componente);
            }

            {
                // Vehicle options come from the PRDVEH query sorted by mat_veh ascending, and
                // plate recognition search is switched on for this selector.
                LinkedList<RowItem> listValor = Database.getPRDVEHRowItemUse(PrdvehT.f.mat_veh.name() + " ASC", context);
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(61047);
                componente.setTipo(1);
                componente.setElementos(listValor);
                componente.setTitulo(context.getString(R.string.android_vehiculo));
                componente.setFiltroNumericoDefecto(true);
                componente.hideKeyboardIni = false;
                componente.setObligatorio(true);
                componente.setBuscarReconocimientoMatricula(true);
                elemPintar.getComponentesInterfaz().add(componente);
            }

            {
                LinkedList<RowItem> listValor = new LinkedList<>();
                // The default sort is mat_eve on alias a. When isCalcaDelante is true it becomes
                // cal_veh multiplied by 1, which makes SQL compare the values as numbers, so '9'
                // sorts before '10' instead of after it as in text order.
                String order = "a." + VeheveT.Columns.mat_eve.name() + " ASC";
                AbstractCollection<RowItemType2> iterableValor;
                if (Database.isCalcaDelante(context)) {
                    order = PrdvehT.f.cal_veh.name() + " * 1 ASC";
                }
                iterableValor = Database.getVEHEVESimplified(order, true, context);
                // A null result leaves listValor empty, so the selector is still added but has no
                // options.
                if (iterableValor != null) {
                    for (RowItemType2 item : iterableValor) {
                        listValor.add(item.getRowItem());
                    }
                }
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(61347);
                componente.setTipo(1);
                componente.setElementos(listValor);
                LinkedList<Boton> listBot = new LinkedList<>();
                ParamAccionAbrirPantallaListado paramAccionGetElemListado = new ParamAccionAbrirPantallaListado(13, null);
                Boton boton = new Boton();
                boton.initAccionGetElementoPantallaListado("Buscar", paramAccionGetElemListado);
                listBot.add(boton);
                componente.setBotones(listBot);
                componente.setTitulo(context.getString(R.string.android_vehiculo));
                componente.setFiltroNumericoDefecto(true);
                componente.hideKeyboardIni = false;
                componente.setObligatorio(true);
                // Not editable, so a vehicle is chosen from the list or through the Buscar button
                // rather than by typing.
                componente.setEditable(false);
                elemPintar.getComponentesInterfaz().add(componente);
            }
            {
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(60547);
                componente.setTipo(3);
                componente.setTitulo(context.getString(R.string.android_observaciones));
                componente.setObligatorio(false);
                componente.setSpeak(true);
                // Speech input is on, and the microphone icon is looked up in the icon cache.
                componente.setIconMicrofono(Database.nombreIconoCache(20055, context));
                elemPintar.getComponentesInterfaz().add(componente);
            }
            {
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(60647);
                componente.setTipo(4);
                componente.setExpandirElementoAncho(true);
                componente.setExpandirElementoAlto(false);
                componente.setTitulo(context.getString(R.string.android_imagen));
                componente.setObligatorio(true);
                // A centre icon plus a row of four capture icons; each MiIconoFoto pairs a cached
                // icon name with a numeric type (1, 2, 3 and 6 here) and three flags, all true.
                componente.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132, context), 1, true, true, true));
                LinkedList<MiIconoFoto> listaIconos = new LinkedList<>();
                MiIconoFoto iconoFoto1 = new MiIconoFoto(Database.nombreIconoCache(20131, context), 1, true, true, true);
                MiIconoFoto iconoFoto2 = new MiIconoFoto(Database.nombreIconoCache(20058, context), 2, true, true, true);
                MiIconoFoto iconoFoto3 = new MiIconoFoto(Database.nombreIconoCache(20057, context), 3, true, true, true);
                MiIconoFoto iconoFoto4 = new MiIconoFoto(Database.nombreIconoCache(20056, context), 6, true, true, true);
                listaIconos.add(iconoFoto1);
                listaIconos.add(iconoFoto2);
                listaIconos.add(iconoFoto3);
                listaIconos.add(iconoFoto4);
                componente.setFilaIconos(listaIconos);

                elemPintar.getComponentesInterfaz().add(componente);
            }
            {
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(60747);
                componente.setTipo(16);
                componente.setObligatorio(true);
                componente.setTitulo("Firma");
                componente.setObligatorio(true);
                ParamCompInterfazDibujo params = new ParamCompInterfazDibujo();
                params.textoBotonPulseParaDibujar = "Pulse aqui para firmar";
                // The signature pad is 300 by 200 dp, converted to pixels by
                // Utils.convertDpToPixel, with an expansion of 0.
                params.ancho = Utils.convertDpToPixel(context, 300);
                params.alto = Utils.convertDpToPixel(context, 200);
                params.numeroExpansion = 0.0f;
                componente.setParametrosDibujo(params);
                elemPintar.getComponentesInterfaz().add(componente);
            }
            {
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(60947);
                componente.setTipo(16);
                componente.setObligatorio(true);
                componente.setTitulo("Dibujo pantalla completa");
                componente.setObligatorio(true);
                ParamCompInterfazDibujo params = new ParamCompInterfazDibujo();
                params.textoBotonPulseParaDibujar = "Pulse aqui para dubujar";
                // Unlike the signature pad, width and height are -1 instead of pixel sizes and the
                // expansion factor is 1.0; these are the settings for the full-screen drawing.
                params.ancho = -1;
                params.alto = -1;
                params.numeroExpansion = 1.0f;
                componente.setParametrosDibujo(params);
                elemPintar.getComponentesInterfaz().add(componente);
            }
            {
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(60847);
                componente.setTipo(17);
                componente.setTitulo("Leer codigo");
                componente.setObligatorio(false);
                componente.setEditable(true);
                elemPintar.getComponentesInterfaz().add(componente);
            }
            {
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(61447);
                componente.setTipo(18);
                componente.setTitulo("Introduzca direccion");
                componente.setObligatorio(false);
                componente.setEditable(true);
                elemPintar.getComponentesInterfaz().add(componente);
            }

            {
                ComponenteInterfaz componente = new ComponenteInterfaz();
                componente.setIdComponente(61547);
                componente.setTipo(6);
                componente.setFiltroNumericoDefecto(true);
                componente.setTitulo(context.getString(R.string.android_peso_bascula));
                // This false replaces the true set two lines above, because the last call wins, so
                // the weight field ends up without the default numeric filter.
                componente.setFiltroNumericoDefecto(false);
                componente.setObligatorio(true);

                // Looks up this component's preferences by id 61547. getPreferencias only fills
                // the key getCodigoPantalla() + 1200, which is 61547 when the code is 60347. If no
                // key matches, get returns null and addAll throws NullPointerException.
                LinkedList<CampoPreferencias> listConfiguraciones = pantallaFormulario.getPantallaFormulario().getPreferencias(context).get(componente.getIdComponente());
                componente.getConfiguracionesPreferencias().addAll(listConfiguraciones);
                elemPintar.getComponentesInterfaz().add(componente);
            }

        pantallaFormulario.setElementosPintarInterfaz(listaElemPintar);

        return pantallaFormulario;
    }

    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        // Builds one preference that picks how the weight is read. The labels 'Caja de texto' and
        // 'Bascula Dxn60' pair by index with the stored values '2' and '11', and the default '2'
        // selects the text box.
        int idPant = getCodigoPantalla();
        HashMap<Integer, LinkedList<CampoPreferencias>> map = new HashMap<>();
        CampoPreferencias campoPreferencia = new CampoPreferencias();
        campoPreferencia.setIdAsociado(1);
        campoPreferencia.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo) + "Peso " + context.getString(R.string.android_en_contadores_salida));
        // The key carries the screen code, for example pre_app_configuracion_campo_60347_peso when
        // the code is 60347, so each screen keeps its own stored choice.
        campoPreferencia.setEtiqueta("pre_app_configuracion_campo_" + idPant + "_peso");
        campoPreferencia.setValorDefault("2");
        CharSequence[] entries = {"Caja de texto", "Bascula Dxn60"};
        CharSequence[] valores = {"2", "11"};
        campoPreferencia.setOpcionesMostrar(entries);
        campoPreferencia.setValoresOpciones(valores);
        LinkedList<CampoPreferencias> listCampoPreferencias = new LinkedList<>();
        listCampoPreferencias.add(campoPreferencia);
        // The map key is the screen code plus 1200, which must equal the weight component's id for
        // the lookup in getPantallaForm to find this list.
        map.put(idPant + 1200, listCampoPreferencias);
        return map;
    }

    @Override
    public String getTitulo(Context context) {
        return "Test Formulario";
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaFormulario, HashMap<ComponenteInterfaz, Object> maps, Activity context, String idRegistro, String cliente) {
        // Reports success without writing anything.
        return true;
    }
}
