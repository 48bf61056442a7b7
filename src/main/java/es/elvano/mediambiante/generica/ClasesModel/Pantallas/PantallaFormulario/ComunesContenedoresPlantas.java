/*
 * Builds the form for fixing a container at a plant or removing it, prefills that form from a
 * stored GRELCP record, and defines the plant preference the form relies on. Every field id is a
 * fixed offset plus the screen code: 100 plant, 200 container number, 300 fixing date, 400
 * observations, 500 number of dumps, 600 accumulated weight, 700 removal date, 800 plant exit
 * date, 900 weight to add. The three methods must agree on these offsets so that values and
 * preferences reach the right field. The plant stored under the key set in getPreferencias decides
 * whether weight to add is editable.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.FccctrT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;

import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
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
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

public class ComunesContenedoresPlantas {

    /**
     *
     * @param cont
     * @param botonRetirarElementoTipo               Indica si el formulario es para retirar el contenedor (si no, es para fijarlo)
     * @param obligatorioPesoVertidos                Indica si se muestran los vertidos, pesos y fechas de retirada y salida
     * @param codigoProducto                         Código de la pantalla
     * @return
     */
    public static PantallaForm getPantallaContenedoresPlantas(Context cont,boolean botonRetirarElementoTipo,boolean obligatorioPesoVertidos,int codigoProducto){

        // Used only to read the area prefix for the plant preference key further down.
        AppContext context = MyApp.getAppContext();

        // codigoProducto must name a screen whose class is PantallaFormulario, otherwise this cast
        // throws ClassCastException.
        PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(codigoProducto);
        PantallaForm pantallaForm = new PantallaForm(pantallaFormulario);
        pantallaForm.setPieFCC(true);
        if(botonRetirarElementoTipo){
            pantallaForm.setTitulo("Retirar Contenedor");
        }else{
            pantallaForm.setTitulo("Fijar Contenedor");
        }
        pantallaForm.setReiniciarFormAlEnviar(false);
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20153, cont));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, cont));
        LinkedList<ElementoPintarInterfaz> listElementoPintarInterfaz = new LinkedList<>();
        // All fields go into this single ElementoPintarInterfaz in the order they are added below.
        // That order is plant, fixing date, container number, then either the dumps, weight and
        // dates group or weight to add, and observations last. It is not the id order.
        ElementoPintarInterfaz elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<>());
        listElementoPintarInterfaz.add(elementoPintarInterfaz);

        try{
            /**
             * Planta
             */
            if (false) {
                throw new ExcepcionFaltanListados(null);
            }else {
                ComponenteInterfaz componenteMaquina = new ComponenteInterfaz();
                // Each id is the offset plus the screen code, so code 60315 gives the plant id
                // 60415. getRespuestasEdicion and getPreferencias use the same sum.
                componenteMaquina.setIdComponente(100+codigoProducto);
                componenteMaquina.setTipo(1);
                // The options are the FCCCTR centres sorted by den_ctr ascending, the same list
                // getPreferencias offers.
                componenteMaquina.setElementos(Database.getFCCCTRRowItem(FccctrT.ColumnasCentro.den_ctr.name() + " ASC",cont));
                componenteMaquina.setVisibleTitulo(true);
                componenteMaquina.setTitulo(cont.getString(R.string.android_planta));
                componenteMaquina.setObligatorio(true);
                // The field is mandatory yet hidden, so the user does not pick the plant here. Its
                // value must arrive another way, such as the RowItem that getRespuestasEdicion
                // puts under this id.
                componenteMaquina.setVisible(false);
                // The preference map must hold a list under the plant id. A missing entry makes
                // get return null, and addAll then throws NullPointerException.
                LinkedList<CampoPreferencias> preferenciasPlanta = pantallaForm.getPantallaFormulario().getPreferencias(cont).get(componenteMaquina.getIdComponente());
                componenteMaquina.getConfiguracionesPreferencias().addAll(preferenciasPlanta);
                elementoPintarInterfaz.getComponentesInterfaz().add(componenteMaquina);
            }
        }catch (ExcepcionFaltanListados excepcion){
            excepcion.printStackTrace();
        }


        /**
         * Fecha de fijado
         */
        {
            ComponenteInterfaz componenteFechaMontaje = new ComponenteInterfaz();
            componenteFechaMontaje.setIdComponente(300+codigoProducto);
            // Type 5 is used for every date field of this form (300, 700 and 800). Type 6 is used
            // for the numeric fields.
            componenteFechaMontaje.setTipo(5);
            componenteFechaMontaje.setTitulo(cont.getString(R.string.android_fecha_fijado));
            componenteFechaMontaje.setObligatorio(true);
            componenteFechaMontaje.setSpeak(false);
            // The field starts read-only. Only the fixing branch below can open it.
            componenteFechaMontaje.setEditable(false);
            //Al retirar no se edita; al fijar, solo si está permitido en la configuración
            if(botonRetirarElementoTipo) {
                componenteFechaMontaje.setEditable(false);
            }else{
                // The date is editable only when this DFDVAR setting is "1". A null or any other
                // value leaves it read-only.
                String valor = Database.getDFDVAR(ConstantesDfdvar.APPV2_GP_FIJ_CONT_FEC_EDI, cont);
                if(valor!=null && valor.equalsIgnoreCase("1")){//Indica que puede editar la fecha de fijado
                    componenteFechaMontaje.setEditable(true);
                }else{
                    componenteFechaMontaje.setEditable(false);
                }
            }
            elementoPintarInterfaz.getComponentesInterfaz().add(componenteFechaMontaje);
        }

        /**
         * Número del contenedor
         */
        {
            ComponenteInterfaz componenteNumeroContenedor = new ComponenteInterfaz();
            componenteNumeroContenedor.setIdComponente(200+codigoProducto);
            componenteNumeroContenedor.setTipo(6);
            componenteNumeroContenedor.setTitulo(cont.getString(R.string.android_numero_contendedor));
            componenteNumeroContenedor.setHint("0000");
            componenteNumeroContenedor.setObligatorio(true);
            // Bounds run from 0.01 to 9999 with no decimals. Zero falls below the minimum, and
            // nothing longer than four digits fits under the maximum, matching the 0000 hint.
            componenteNumeroContenedor.setValorMinimo(0.01);
            componenteNumeroContenedor.setNumeroDecimales(0);
            componenteNumeroContenedor.setValorMaximo(9999.0);
            componenteNumeroContenedor.setEditarEnGrande(true);
            // The container number can be typed only when fixing. When removing, it is shown
            // read-only.
            if(botonRetirarElementoTipo) {
                componenteNumeroContenedor.setEditable(false);
            }else {
                componenteNumeroContenedor.setEditable(true);
            }
            componenteNumeroContenedor.setSpeak(false);
            componenteNumeroContenedor.setTypeInputText(7);
            elementoPintarInterfaz.getComponentesInterfaz().add(componenteNumeroContenedor);
        }
        /**
         * Número de vertidos
         */
        {
            // This group (ids 500 to 800) appears when removing or when obligatorioPesoVertidos is
            // set. The weight-to-add block below has the exact opposite condition, so a form shows
            // one or the other, never both.
            if(botonRetirarElementoTipo || obligatorioPesoVertidos) {
                ComponenteInterfaz componentePesoNumeroVertidos = new ComponenteInterfaz();
                componentePesoNumeroVertidos.setIdComponente(500 + codigoProducto);
                componentePesoNumeroVertidos.setTipo(6);
                componentePesoNumeroVertidos.setTitulo(cont.getString(R.string.android_num_vertidos));
                componentePesoNumeroVertidos.setHint(cont.getString(R.string.android_num_vertidos));
                componentePesoNumeroVertidos.setObligatorio(true);
                componentePesoNumeroVertidos.setValorMinimo(0.0);
                // When removing, the dump count and the accumulated weight are only displayed.
                if (botonRetirarElementoTipo) {
                    componentePesoNumeroVertidos.setEditable(false);
                } else {
                    componentePesoNumeroVertidos.setEditable(true);
                }
                componentePesoNumeroVertidos.setSpeak(false);
                componentePesoNumeroVertidos.setTypeInputText(7);
                elementoPintarInterfaz.getComponentesInterfaz().add(componentePesoNumeroVertidos);

                /**
                 * Peso Acumulado
                 */
                ComponenteInterfaz componentePesoAcumulado = new ComponenteInterfaz();
                componentePesoAcumulado.setIdComponente(600 + codigoProducto);
                componentePesoAcumulado.setTipo(6);
                componentePesoAcumulado.setTitulo(cont.getString(R.string.android_peso_acumulado));
                componentePesoAcumulado.setHint(cont.getString(R.string.android_peso_acumulado));
                componentePesoAcumulado.setObligatorio(true);
                componentePesoAcumulado.setValorMinimo(0.0);
                if (botonRetirarElementoTipo) {
                    componentePesoAcumulado.setEditable(false);
                } else {
                    componentePesoAcumulado.setEditable(true);
                }
                componentePesoAcumulado.setSpeak(false);
                // Weights use input type 6, while the container number and the dump count use 7.
                componentePesoAcumulado.setTypeInputText(6);
                elementoPintarInterfaz.getComponentesInterfaz().add(componentePesoAcumulado);

                /**
                 * Fecha retirada
                 */
                ComponenteInterfaz componenteFechaRetirada = new ComponenteInterfaz();
                componenteFechaRetirada.setIdComponente(700 + codigoProducto);
                componenteFechaRetirada.setTipo(5);
                // The title is a literal string, unlike the resource-based titles of the other
                // fields.
                componenteFechaRetirada.setTitulo("Fecha retirada");
                componenteFechaRetirada.setObligatorio(false);
                componenteFechaRetirada.setSpeak(false);
                componenteFechaRetirada.setEditable(false);
                //Editable solo si está permitido en la configuración
                {
                    // Unlike the fixing date, editability here ignores botonRetirarElementoTipo
                    // and depends only on its own DFDVAR setting being "1". The removal date can
                    // therefore be editable while removing.
                    String valor = Database.getDFDVAR(ConstantesDfdvar.APPV2_GP_RET_CON_FER_EDI, cont);
                    if (valor != null && valor.equalsIgnoreCase("1")) {//Indica que puede editar la fecha de retirada
                        componenteFechaRetirada.setEditable(true);
                    } else {
                        componenteFechaRetirada.setEditable(false);
                    }
                }
                elementoPintarInterfaz.getComponentesInterfaz().add(componenteFechaRetirada);


                /**
                 * Fecha de salida de planta
                 */
                {
                    ComponenteInterfaz componenteFechaSalida = new ComponenteInterfaz();
                    componenteFechaSalida.setIdComponente(800 + codigoProducto);
                    componenteFechaSalida.setTipo(5);
                    componenteFechaSalida.setTitulo("Fecha salida planta");
                    componenteFechaSalida.setObligatorio(false);
                    componenteFechaSalida.setSpeak(false);
                    // Always read-only. For screen 60315, getRespuestasEdicion fills it with the
                    // current time when no exit date is stored.
                    componenteFechaSalida.setEditable(false);
                    componenteFechaSalida.setVisible(true);
                    elementoPintarInterfaz.getComponentesInterfaz().add(componenteFechaSalida);
                }

            }
        }
        // Solo al fijar y sin vertidos
        /**
         * Peso a incorporar
         */
        {
            if((!botonRetirarElementoTipo && !obligatorioPesoVertidos)) {
                ComponenteInterfaz componentePesoAIncorporar = new ComponenteInterfaz();
                // Offset 900 has no counterpart in getRespuestasEdicion, so this field is never
                // prefilled.
                componentePesoAIncorporar.setIdComponente(900 + codigoProducto);
                componentePesoAIncorporar.setTipo(6);
                componentePesoAIncorporar.setTitulo(cont.getString(R.string.android_peso_a_incorporar));
                componentePesoAIncorporar.setHint(cont.getString(R.string.android_peso_a_incorporar));
                componentePesoAIncorporar.setObligatorio(false);
                componentePesoAIncorporar.setValorMinimo(0.0);
                // Reads the plant chosen in the preference defined by getPreferencias, under the
                // same area-prefixed key. When nothing is stored, the default "-1" is parsed and
                // passed to the lookup. A non-numeric stored value throws NumberFormatException.
                int codigoGrelcp = Integer.parseInt(AppPreferenceManager.getPreAppConfiguracionCampo(cont, context.area()+"_pre_app_configuracion_campo_60311_planta_residuos", "-1"));
                //Editable solo si hay contenedores de la planta sin fecha de salida
                if (Database.getGrelcpNoFechaSalidaPlanta(cont, codigoGrelcp).size() > 0) {
                    componentePesoAIncorporar.setEditable(true);
                } else {
                    componentePesoAIncorporar.setEditable(false);
                }
                componentePesoAIncorporar.setSpeak(false);
                componentePesoAIncorporar.setTypeInputText(6);
                elementoPintarInterfaz.getComponentesInterfaz().add(componentePesoAIncorporar);
            }
        }
        /**
         * Observaciones
         */
        {
            // Optional free text (type 3), and the only field here with voice input enabled and a
            // microphone icon.
            ComponenteInterfaz componenteObservaciones = new ComponenteInterfaz();
            componenteObservaciones.setIdComponente(400+codigoProducto);
            componenteObservaciones.setTipo(3);
            componenteObservaciones.setTitulo(cont.getString(R.string.android_observaciones));
            componenteObservaciones.setObligatorio(false);
            componenteObservaciones.setSpeak(true);
            componenteObservaciones.setIconMicrofono(Database.nombreIconoCache(20055, cont));
            elementoPintarInterfaz.getComponentesInterfaz().add(componenteObservaciones);
        }
        pantallaForm.setElementosPintarInterfaz(listElementoPintarInterfaz);
        return pantallaForm;
    }


    /**
     *  Pone los los valores a editar del formulario
     * @param linea          Código de la pantalla
     * @param cont
     * @param key                Clave del registro GRELCP
     * @return
     */
    public static HashMap<Integer,Object> getRespuestasEdicion(int linea, Context cont, String key,ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm){

        // Maps each field id (offset plus linea) to its prefilled value. Fields with no stored
        // value get no entry and start empty. The value types vary: RowItem for the plant, String
        // for the number, dumps, weight and observations, and Calendar for the dates.
        HashMap<Integer,Object> respuestasEditar = new HashMap<>();
        // key must identify an existing GRELCP row, because the record's fields are read below
        // with no null check.
        GrelcpT.Grelcp containerlcp = Database.getGRELCPById(key, cont);
        {
            // The plant is looked up by its code turned into a string and is added only if found.
            // For example, pla_lcp 7 looks up "7".
            RowItem maquinaritem = Database.getFCCCTRRowItemById(containerlcp.pla_lcp+"", cont);
            if(maquinaritem!=null) {
                respuestasEditar.put(100+linea, maquinaritem);
            }
        }
        if(containerlcp.nco_lcp!=null){
            // Numeric values are stored as their text. For example, nco_lcp 42 becomes "42" under
            // id 200+linea.
            respuestasEditar.put(200+linea, containerlcp.nco_lcp+"");
        }
        // A timestamp of 0 counts as unset, the same as null, so no date is prefilled. The same
        // rule applies to the removal and exit dates below.
        if(containerlcp.ini_lcp!=null&&containerlcp.ini_lcp!=0){
            Calendar fechaMontaje = Calendar.getInstance();
            fechaMontaje.setTimeInMillis(containerlcp.ini_lcp);
            respuestasEditar.put(300+linea, fechaMontaje);
        }
        if(containerlcp.nve_lcp!=null){
            respuestasEditar.put(500+linea, containerlcp.nve_lcp+"");
        }
        if(containerlcp.pac_lcp!=null){
            respuestasEditar.put(600+linea, containerlcp.pac_lcp+"");
        }
        if(containerlcp.fin_lcp!=null&&containerlcp.fin_lcp!=0){
            Calendar fechaFin = Calendar.getInstance();
            fechaFin.setTimeInMillis(containerlcp.fin_lcp);
            respuestasEditar.put(700+linea, fechaFin);
        }
        if(containerlcp.fsa_lcp!=null&&containerlcp.fsa_lcp!=0){
            Calendar fechaSalida = Calendar.getInstance();
            fechaSalida.setTimeInMillis(containerlcp.fsa_lcp);
            respuestasEditar.put(800+linea, fechaSalida);
        }else{
            // Only screen 60315 gets a default exit date, the current time. It is put as epoch
            // milliseconds (a long), not as the Calendar used for the other dates.
            if(linea==60315) {
                Calendar fechaSalida = Calendar.getInstance();
                respuestasEditar.put(800 + linea, fechaSalida.getTimeInMillis());
            }
        }
        if(containerlcp.obs_lcp!=null){
            respuestasEditar.put(400+linea, containerlcp.obs_lcp);
        }
        return respuestasEditar;
    }

    /**
     * Defines one preference, the plant, registered under 100+linea so that it lines up with the
     * plant component id. For example, linea 60315 gives key 60415.
     */
    public static HashMap<Integer,LinkedList<CampoPreferencias>> getPreferencias(Context context, int linea){
        AppContext contextApp = MyApp.getAppContext();
        HashMap<Integer,LinkedList<CampoPreferencias>> listaPreferencias = new HashMap<>();
        CampoPreferencias planta = new CampoPreferencias();
        planta.setIdAsociado(3);
        planta.setNombreMostrar(context.getString(R.string.android_planta));
        planta.setObligatorio(true);
        // getPantallaContenedoresPlantas reads the selected plant under this same key. Its default
        // "-1" matches the default used there.
        planta.setEtiqueta(contextApp.area()+"_pre_app_configuracion_campo_60311_planta_residuos");
        planta.setValorDefault("-1");
        LinkedList<RowItem> listadoPlanta = Database.getFCCCTRRowItem(FccctrT.ColumnasCentro.den_ctr.name() + " ASC", context);
        // The arrays stay empty when the plant list is null, so the preference then offers no
        // options.
        CharSequence[] valoresMostrar = new CharSequence[]{};
        CharSequence[] valoresAsociados = new CharSequence[]{};
        if(listadoPlanta!=null){
            valoresMostrar = new CharSequence[listadoPlanta.size()];
            valoresAsociados = new CharSequence[listadoPlanta.size()];
            // The two arrays are parallel: index j holds a plant's display title and the string
            // value stored when that plant is chosen.
            for (int j = 0; j<listadoPlanta.size();j++) {
                RowItem producto = listadoPlanta.get(j);
                valoresMostrar[j] = producto.getTitle();
                valoresAsociados[j] = producto.getObjetoAsociadoString();
            }
        }
        planta.setOpcionesMostrar(valoresMostrar);
        planta.setValoresOpciones(valoresAsociados);
        LinkedList<CampoPreferencias> listadoPreferenciaPlanta = new LinkedList<>();
        listadoPreferenciaPlanta.add(planta);
        listaPreferencias.put(100+linea,listadoPreferenciaPlanta);
        return listaPreferencias;
    }
}
