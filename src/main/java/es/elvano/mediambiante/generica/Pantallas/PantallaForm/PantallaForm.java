package es.elvano.mediambiante.generica.Pantallas.PantallaForm;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ForeignKeyListener;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.UpdateDbListener;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.AbstractCollection;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**Clase PantallaForm, encargada de la definición de los formularios
 *
 */
public class PantallaForm {

    /**
     * Set only by the constructor. getIdAsociado dereferences it directly, so a null definition
     * fails there and in every delegating method.
     */
    PantallaFormulario pantallaFormulario;

    /** Elementos que pueden contener cada uno de los componentes que puede tener el formulario
     *  Van pintados en el formulario
     */
    LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz = null;

    /** Establece si se ha de mostrar la parte de abajo con el logo de la empresa */
    Boolean pieFCC = false;

    /** Permite pasar el titulo a mostrar en la pantalla */
    String titulo = null;

    /** Permite un icono para el titulo*/
    String iconTitle;

    /** Permite un icono para el botón enviar*/
    String iconEnviar;

    /** Datos extras constantes del formulario */
    String datosExtrasCtes = null;

    /** Restablecer el formulario al finalizarse su envio */
    boolean reiniciarFormAlEnviar = true;

    /**
     * Tener en cuenta la posición inicial del usuario al comienzo de la aplicación
     */
    boolean tenerEnCuentaMyAppPosInicial = false;

    /**
     * Overwritten from the form definition on each initCampos call, so a value given through the
     * setter lasts only until then. It stays false before the first call.
     */
    boolean leerNfcComportamientoParticular = false;

    /**
     * This is only stored and returned here. getRespuestasEdicionComp takes its own param argument
     * instead of reading this field.
     */
    ParamAccionAbrirPantallaForm param = null;

    /** Indica si el formulario se ha de enviar automaticamente */
    boolean enviarAutomaticamente = false;

    /**
     * Indica si se ha de ver el codigo al visualizar
     * */
    boolean verCodigoAlVisualizar = true;

    /**
     * Only the definition is stored. elementosPintarInterfaz stays null until
     * setElementosPintarInterfaz, so the component getters pass null to ManagerPintar before that.
     */
    public PantallaForm(PantallaFormulario pantallaFormulario) {
        this.pantallaFormulario = pantallaFormulario;
    }

    public LinkedList<Integer> getComponentesInicializarDespues(Context context) {
        return  getPantallaFormulario().getComponentesInicializarDespues(context);
    }

    /**
     * Assigns the deferred element lists to the painted components, keyed by component id. Ids
     * with no painted component are skipped but remain in the returned map. A null map is returned
     * unchanged.
     */
    public HashMap<Integer, LinkedList<RowItem>> inicializaElementosComponentes(Context context) {

        //Buscamos que componentes hay que inicializar después para el formulario que estamos leyendo
        HashMap<Integer, LinkedList<RowItem>> map = getPantallaFormulario().getElementosComponentesInicializarDespues(context,elementosPintarInterfaz);

        //Añadimos el elemento al ComponenteInterfaz
        if (map != null)
        for(Map.Entry<Integer, LinkedList<RowItem>> entry : map.entrySet()) {

            //getComponente del formulario
            ComponenteInterfaz componenteInterfaz = this.getComponenteInterfaz(entry.getKey());

            if (componenteInterfaz != null) {
                componenteInterfaz.setElementos(entry.getValue());
            }
        }
        return map;
    }



    /**
     * This mirrors inicializaElementosComponentes with the same map from the definition, but calls
     * vaciaElementos instead of setElementos. A null map is returned unchanged.
     */
    public HashMap<Integer, LinkedList<RowItem>> vaciaElementosComponentes(Context context) {

        //Buscamos que componentes hay que inicializar después para el formulario que estamos leyendo
        HashMap<Integer, LinkedList<RowItem>> map = getPantallaFormulario().getElementosComponentesInicializarDespues(context,elementosPintarInterfaz);

        //Vaciamos los elementos del ComponenteInterfaz
        if (map != null)
        for(Map.Entry<Integer, LinkedList<RowItem>> entry : map.entrySet()) {

            //getComponente del formulario
            ComponenteInterfaz componenteInterfaz = this.getComponenteInterfaz(entry.getKey());

            if (componenteInterfaz != null) {
                componenteInterfaz.vaciaElementos(entry.getValue());
            }
        }
        return map;

    }

    /**
     * Se cargan los datos de los campos del formulario
     *
     * @param pActivity
     * @param respuestas HashMap con la lista de pares idComponente-respuesta de un formulario
     */
    public void initCampos(Activity pActivity, HashMap<Integer, Object> respuestas) {
        // respuestas is keyed by idComponente, the same shape getRespuestasAlta builds.
        // getIdAsociado ties the fill to this screen's code.
        ManagerPintar.initCampos(getComponentesInterfaz(), pActivity, respuestas, getIdAsociado());

        // This runs after the fields are filled and replaces the flag every time.
        setLeerNfcComportamientoParticular(  getPantallaFormulario().isLeerNfcComportamientoParticular(pActivity  ));
    }

    /**
     * Devuelve la lista de componentes de la interfaz con preferencias
     */
    public LinkedList<ComponenteInterfaz> getComponentesInterfazConPreferencias() {
        return ManagerPintar.getComponentesInterfazConPreferenciasEI(getElementosPintarInterfaz());
    }

    public boolean isEnviarAutomaticamente() {
        return enviarAutomaticamente;
    }

    public void setEnviarAutomaticamente(boolean enviarAutomaticamente) {
        this.enviarAutomaticamente = enviarAutomaticamente;
    }

    /**
     * Devuelve la lista de componentes de la interfaz que se accede con RFID
     */
    public LinkedList<ComponenteInterfaz> getComponentesInterfazRfid() {
        return ManagerPintar.getComponentesInterfazRfid(getElementosPintarInterfaz());
    }

    /**
     * Devuelve la lista de componentes de la interfaz que se accede a través de NFC
     */
    public LinkedList<ComponenteInterfaz> getComponentesInterfazNfc() {
        return ManagerPintar.getComponentesInterfazNfc(getElementosPintarInterfaz());
    }
    /**
     * Devuelve la lista de componentes de la interfaz que se accede a través de Discovery UHF
     */
    public LinkedList<ComponenteInterfaz> getComponentesInterfazDiscoveryUHF() {
        return ManagerPintar.getComponentesInterfazDiscoveryUHF(getElementosPintarInterfaz());
    }

    /**
     * Devuelve la lista de componentes de la interfaz que se accede a través de RFID 125 KHZ Mini
     */
    public LinkedList<ComponenteInterfaz> getComponentesInterfazRfid125Mini() {
        return ManagerPintar.getComponentesInterfazRfid125Mini(getElementosPintarInterfaz());
    }

    /**
     * Devuelve la lista de componentes de la interfaz que se accede a través de RFID Moba BTR2
     */
    public LinkedList<ComponenteInterfaz> getComponentesInterfazRfidMobaBtr2() {
        return ManagerPintar.getComponentesInterfazRfidMobaBtr2(getElementosPintarInterfaz());
    }

    public LinkedList<ComponenteInterfaz> getComponentesInterfazRfid125Chafon() {
        return ManagerPintar.getComponentesInterfazRfid125Chafon(getElementosPintarInterfaz());
    }

    /**
     * Devuelve la lista de componentes de la interfaz que se accede a través de RFID 134 Chafon
     */
    public LinkedList<ComponenteInterfaz> getComponentesInterfazRfid134Chafon() {
        return ManagerPintar.getComponentesInterfazRfid134Chafon(getElementosPintarInterfaz());
    }

    public LinkedList<ComponenteInterfaz> getComponentesInterfazBasculaDxn60() {
        return ManagerPintar.getComponentesInterfazBasculaDxn60(getElementosPintarInterfaz());
    }

    public LinkedList<ComponenteInterfaz> getComponentesInterfazItos() {
        return ManagerPintar.getComponentesInterfazItos(getElementosPintarInterfaz());
    }

    public LinkedList<ComponenteInterfaz> getComponentesInterfazXminnov() {
        return ManagerPintar.getComponentesInterfazXminnov(getElementosPintarInterfaz());
    }

    public LinkedList<ComponenteInterfaz> getComponentesInterfazBaronA8R5R20() {
        return ManagerPintar.getComponentesInterfazBaronA8R5R20(getElementosPintarInterfaz());
    }

    /**
     * Devuelve la lista de componentes de la interfaz de tipo GPS
     */
    public LinkedList<ComponenteInterfaz> getComponentesInterfazGps() {
        return ManagerPintar.getComponentesInterfazGPSEI(getElementosPintarInterfaz());
    }

    /**
     * Devuelve la lista de componentes de tipo PosUser de la interfaz
     */
    public LinkedList<ComponenteInterfaz> getComponentesInterfazPosUser() {
        return ManagerPintar.getComponentesInterfazPosUser(getElementosPintarInterfaz());
    }

    /**
     * Devuelve la lista de componentes de la interfaz
     */
    public LinkedList<ComponenteInterfaz> getComponentesInterfaz() {
        // The lookups below call this on every loop test and every get, so they always see the
        // current elementosPintarInterfaz.
        return ManagerPintar.getComponentesInterfazFromElementosPintar(getElementosPintarInterfaz());
    }

    /**
     * Busca el componente a través de su id; si no está en el formulario se busca entre los componentes especiales
     * @param idComp
     */

    public ComponenteInterfaz getComponenteInterfazByIdComponente(int idComp) {

        ComponenteInterfaz componenteEleg = null;

        boolean encontrado = false;
        // The loop stops at the first match, so with duplicate ids the earliest component wins.
        for(int i = 0; !encontrado && i < getComponentesInterfaz().size(); i++) {

            ComponenteInterfaz componenteInterfaz = getComponentesInterfaz().get(i);
            if (componenteInterfaz.getIdComponente() == idComp) {
                componenteEleg = componenteInterfaz;
                encontrado = true;
            }
        }

        // The special component is consulted only when no painted component matches. Whatever the
        // definition returns, null included, is the result.
        if (!encontrado) {
            componenteEleg = getPantallaFormulario().getComponenteInterfazEspecial(idComp);
        }

        return componenteEleg;

    }

    /**
     * Only painted components are checked. Unlike getComponenteInterfazByIdComponente, special
     * components are never consulted.
     */
    public boolean existeComponenteInterfaz(int idComponente) {
        boolean existe = false;
        for(int i = 0; !existe && i < getComponentesInterfaz().size(); i++) {

            ComponenteInterfaz componenteInterfaz = getComponentesInterfaz().get(i);
            if (componenteInterfaz.getIdComponente() == idComponente) {
                existe = true;
            }
        }
        return existe;
    }

    public ParamAccionAbrirPantallaForm getParam() {
        return param;
    }

    public void setParam(ParamAccionAbrirPantallaForm param) {
        this.param = param;
    }

    public LinkedList<ElementoPintarInterfaz> getElementosPintarInterfaz() {
        return elementosPintarInterfaz;
    }

    /**
     * Borra un ComponenteInterfaz a partir de un Id
     * @param idCompABorrarEl el id del ComponenteInterfaz a borrar
     * @param borrarElementos si se borra el ElementoPintarInterfaz completo que lo contiene
     */
    public boolean deleteElementoPintarInterfazInterfaz(int idCompABorrarEl, boolean borrarElementos) {

        // Returns false when the list is null or no element contains the id. Only the first
        // element containing it is considered.
        boolean seHaBorradoAlgo = false;
        if (getElementosPintarInterfaz() != null) {

            boolean encontrado = false;
            ComponenteInterfaz componenteInterfaz = null;

            int posDeBorrado = -1;
            for(int i = 0; !encontrado && i < getElementosPintarInterfaz().size(); i++) {
                ElementoPintarInterfaz elementoPintarInterfaz = getElementosPintarInterfaz().get(i);

                // Each element is wrapped alone so Utils.getComponenteInterfaz searches just that
                // element, which yields the index of the containing element. Null entries give an
                // empty list and never match.
                LinkedList<ElementoPintarInterfaz> l = new LinkedList<ElementoPintarInterfaz>();
                if (elementoPintarInterfaz != null)
                    l.add(elementoPintarInterfaz);

                componenteInterfaz = Utils.getComponenteInterfaz(idCompABorrarEl,  l);
                if (componenteInterfaz != null) {
                    encontrado = true;
                    posDeBorrado = i;
                }
            }

            // With borrarElementos the whole containing element is removed, along with any other
            // components it holds. Otherwise Utils.deleteComponente removes just the component,
            // searching the whole list again, and its result is returned.
            if (borrarElementos && posDeBorrado >= 0) {
                getElementosPintarInterfaz().remove(posDeBorrado);
                seHaBorradoAlgo = true;
            }
            else if (!borrarElementos && componenteInterfaz != null) {
                seHaBorradoAlgo = Utils.deleteComponente(idCompABorrarEl, getElementosPintarInterfaz());
            }
        }

        return seHaBorradoAlgo;
    }

    /**
     * Searches painted elements only, with no fallback to special components.
     */
    public ComponenteInterfaz getComponenteInterfaz(int idComponente  ) {
        return Utils.getComponenteInterfaz(idComponente,   getElementosPintarInterfaz() );
    }

    public Boolean getPieFCC() {
        return pieFCC;
    }

    public void setPieFCC(Boolean pieFCC) {
        this.pieFCC = pieFCC;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public String getIconEnviar() {
        return iconEnviar;
    }

    public void setIconEnviar(String iconEnviar) {
        this.iconEnviar = iconEnviar;
    }

    /**
     * The definition's screen code serves as this form's id for field initialisation and the print
     * preference.
     */
    public int getIdAsociado() {
        return pantallaFormulario.getCodigoPantalla();
    }

    public PantallaFormulario getPantallaFormulario() {
        return pantallaFormulario;
    }

    public void setElementosPintarInterfaz(LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz) {
        this.elementosPintarInterfaz = elementosPintarInterfaz;
    }

    public boolean isLeerNfcComportamientoParticular() {
        return leerNfcComportamientoParticular;
    }

    public void setLeerNfcComportamientoParticular(boolean leerNfcComportamientoParticular) {
        this.leerNfcComportamientoParticular = leerNfcComportamientoParticular;
    }

    public String getDatosExtrasCtes() {
        return datosExtrasCtes;
    }

    public void setDatosExtrasCtes(String datosExtrasCtes) {
        this.datosExtrasCtes = datosExtrasCtes;
    }

    public boolean isReiniciarFormAlEnviar() {
        return reiniciarFormAlEnviar;
    }

    public void setReiniciarFormAlEnviar(boolean reiniciarFormAlEnviar) {
        this.reiniciarFormAlEnviar = reiniciarFormAlEnviar;
    }

    public boolean isTenerEnCuentaMyAppPosInicial() {
        return tenerEnCuentaMyAppPosInicial;
    }

    public void setTenerEnCuentaMyAppPosInicial(boolean tenerEnCuentaMyAppPosInicial) {
        this.tenerEnCuentaMyAppPosInicial = tenerEnCuentaMyAppPosInicial;
    }

    public void setVerCodigoAlVisualizar(boolean verCodigoAlVisualizar) {
        this.verCodigoAlVisualizar = verCodigoAlVisualizar;
    }

    public boolean getVerCodigoAlVisualizar() {
        return verCodigoAlVisualizar;
    }

    /**
     * Activar o no el uso de las impresoras desde un formulario determinado
     * */
    public boolean imprimir(Context pContext) {
        // Both conditions must hold. The definition must show the print option, and the per-form
        // preference keyed by getIdAsociado must be checked.
        return getPantallaFormulario().isVisibleOpcionImprimirPreferencias(pContext) && AppPreferenceManager.isCkeckImprimirResumenForm(pContext, getIdAsociado());
    }

    /**
     * Obtiene el resultado de un formulario editado, es decir la colección de pares ComponenteInterfaz-respuesta
     * @param mContext
     * @param idCompSelEditable
     * @param param
     * @return
     */
    public HashMap<ComponenteInterfaz,Object> getRespuestasEdicionComp(Context mContext, String idCompSelEditable, ParamAccionAbrirPantallaForm param) throws ExcepcionFaltanListados {
        // Answers arrive keyed by component id. guardarEnRespuestas rekeys them by this form's
        // ComponenteInterfaz into a new map, so the caller gets no shared state.
        HashMap<Integer,Object> respuestasForm = getPantallaFormulario().getRespuestasEdicion(mContext, idCompSelEditable, param);

        HashMap<ComponenteInterfaz,Object> respuestasDevuelto = new HashMap<ComponenteInterfaz,Object>();
        ManagerPintar.guardarEnRespuestas(respuestasForm , this , respuestasDevuelto);

        return respuestasDevuelto;
    }

    /**
     * Devuelve la lista de componentes de la interfaz de tipo foto
     * */
    public LinkedList<ComponenteInterfaz> getComponentesInterfazTypeFoto() {
        return ManagerPintar.getComponentesInterfazTypeFoto(getElementosPintarInterfaz());
    }

    /**
     * Devuelve la lista de componentes de la interfaz de tipo dibujo
     * */
    public LinkedList<ComponenteInterfaz> getComponentesInterfazTypeDibujo() {
        return ManagerPintar.getComponentesInterfazTypeDibujo(getElementosPintarInterfaz());
    }

    /** Devuelve la lista de componentes que leen barcodes
     * */
    public LinkedList<ComponenteInterfaz> getComponentesInterfazTypeLeerBarcode() {
        return ManagerPintar.getComponentesInterfazTypeLeerBarcode(getElementosPintarInterfaz());
    }

    /**
     * Refresca la URL de los componentes de tipo foto
     *
     * @param url Nueva url
     */
    public void refrescaUrlFoto(String url) {

        // Every photo component gets the same url as its valorDefecto. A null list leaves them
        // untouched.
        AbstractCollection<ComponenteInterfaz> fotos = this.getComponentesInterfazTypeFoto();

        if (fotos != null)
            for (ComponenteInterfaz c : fotos) {
                c.setValorDefecto(url);
            }

    }

    /**
     * Devuelve las primeras respuestas de alta:
     * según el tipo elegido, la fecha actual en el componente de fecha correspondiente
     */
    public HashMap<Integer, Object> getRespuestasAlta(ActivityPadre activityPadre) {
        // Each chosen type seeds one fixed component id with the current time. Types other than 1,
        // 3, 4, 8 and 10 give an empty map.
        HashMap<Integer, Object> respuestasForm = new HashMap<Integer, Object>();
        if (Controller.getTipoRowItem2Elegido(activityPadre) == 1) {

            // Calendar.getInstance returns the current time in the default time zone and locale.
            Calendar calendar = Calendar.getInstance();
            respuestasForm.put(60404, calendar);
        }

        if (Controller.getTipoRowItem2Elegido(activityPadre) == 3) {

            Calendar calendar = Calendar.getInstance();
            respuestasForm.put(60810, calendar);
        }

        if (Controller.getTipoRowItem2Elegido(activityPadre) == 4) {

            Calendar calendar = Calendar.getInstance();
            respuestasForm.put(60719, calendar);
        }

        if (Controller.getTipoRowItem2Elegido(activityPadre) == 8) {
            Calendar calendar = Calendar.getInstance();
            respuestasForm.put(60628, calendar);
        }

        if (Controller.getTipoRowItem2Elegido(activityPadre) == 10) {
            Calendar calendar = Calendar.getInstance();
            respuestasForm.put(60540, calendar);
        }

        return respuestasForm;
    }

    /**
     * Inserta las respuestas del formulario
     * */
    public boolean insertar(HashMap<ComponenteInterfaz, Object> respuestas,Activity pActivity, String titulo, String icono) throws ExcepcionParametroIncorrecto {
        // This form is passed along so the definition can read its components while inserting.
        return getPantallaFormulario().insertar(this , respuestas, pActivity, titulo, icono);
    }

    /**
     * Elimina el registro idAsociado con este formulario y sube el cambio. Puede ir fuera del hilo
     * de la interfaz; los listeners se llaman en él. Un borrado que la base de datos rechaza porque
     * otras filas se refieren al registro lo mantiene y se avisa a foreignKeyListener.
     * visibilidad (la del formulario en la pantalla que elimina), separador, respuestas (las del
     * registro) y estado (Extras.STATE_FOR_USE_ELIMINAR) describen la llamada; el borrado no los usa.
     */
    public void eliminarDatos(final Activity activity, int visibilidad, String separador, final String idAsociado, HashMap<Integer, Object> respuestas, final UpdateDbListener updateDbListener, final ForeignKeyListener foreignKeyListener, int estado) {
        final String area = MyApp.getAppContext().area();
        boolean todoOk = false;
        String mensajeError = null;
        boolean foreignKey = false;
        try {
            todoOk = Controller.eliminar(this, activity, area, idAsociado);
            if (todoOk) {
                Controller.sincronizarMovilAServer(getPantallaFormulario(), activity, new BiblSInterface.SincronizacionListener() {
                    @Override
                    public void onComplete(int codigo, String mensaje) {
                        // -1 is the success code; any other value is kept as the screen's failure.
                        if (codigo == -1) {
                            getPantallaFormulario().sacarCodigoPantallaSincronizadaOK(activity, area);
                        } else {
                            getPantallaFormulario().setCodigoPantallaFalloSincronizar(activity, codigo, area);
                        }
                    }

                    @Override
                    public void enviarLog(Context context, String log) {
                        Controller.enviarLog(context, log);
                    }
                }, area, false);
            }
        } catch (SQLiteConstraintException e) {
            foreignKey = true;
            mensajeError = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            mensajeError = e.getMessage();
        }
        final boolean finalTodoOk = todoOk;
        final String finalMensajeError = mensajeError;
        final boolean finalForeignKey = foreignKey;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalForeignKey) {
                    foreignKeyListener.foreignFail(true);
                }
                updateDbListener.onComplete(finalTodoOk, finalMensajeError, idAsociado);
            }
        });
    }

}
