/*
 * Describes one action button: its label or icon, an integer action code in accionClick, a
 * visibility mode in mostrarCuando, and a JSON string in extras that carries per-action
 * parameters. The init methods set the code and serialise a ParamAccionAbrirPantallaListado into
 * extras with Gson, and realizaAccionClick parses it back for code 9. The visibility predicates
 * read mostrarCuando; for mode 1 they also read tiposSoloMostrarCuando and, for code 24, a
 * phone-call permission held in extras. getView inflates either a text or an icon layout and
 * attaches the shared click listener. realizaAccionClick then switches on accionClick to open a
 * screen through LanzadorPantallas.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionControlTrabajos;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionLlamarTelefono;
import es.elvano.mediambiante.generica.Fragment.MapFragment;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

public class Boton {
    private final static String TAG="Boton";

    public String textoBoton = null;
    public String icono;
    public String iconoDisable;
    /**
     * Resource passed to Utils.setImageFromFileOrDefault in getView, used as the fallback image
     * for icono.
     */
    public int iconoDefault= R.mipmap.ic_default;
    public int iconoDisableDefault=R.mipmap.ic_default;
    /**
     * Action code tested across the class. The isBoton predicates test 5, 6 and 10, and the
     * permission check tests 24. The init methods set 9 and 22, and realizaAccionClick handles 8,
     * 9, 10, 11 and 26. The default 0 matches none of these.
     */
    public int accionClick=0;
    /* mostrarCuando: 0=siempre mostrar, 1=visible solo con elemento seleccionado y oculto en modo edicion,
    2=solo si hay elemento tocado, oculto en modo edicion, 3=visible con elemento seleccionado, 4=oculto en modo edicion */
    public int mostrarCuando=0;
    /**
     * JSON text: for codes 9 and 22 a serialised ParamAccionAbrirPantallaListado, for code 24
     * parsed by Utils.getObjetoParamAccionLlamarTelefono; it is also copied as is into
     * InfoBotonInvocador.
     */
    public String extras=null;

    // tipos de elemento para los que se muestra el boton cuando mostrarCuando=1
    public LinkedList<Integer> tiposSoloMostrarCuando=null;

    /**
     * Leaves textoBoton null, so until it is set getView builds the icon variant.
     */
    public Boton(){
    }

    /**
     * A non-null text makes isTipoBotonTexto true and so selects the text layout in getView.
     */
    public Boton(String textoBoton, int accion){
        this.textoBoton=textoBoton;
        this.accionClick=accion;
    }


    /**
     * Prepares code 9: realizaAccionClick parses extras back into ParamAccionAbrirPantallaListado,
     * so extras must be set here before that click.
     */
    public void initAccionGetElementoPantallaListado(String textoBoton, ParamAccionAbrirPantallaListado param){
        this.textoBoton=textoBoton;
        this.accionClick=9;
        this.extras=Utils.getGsonBugCorregido().toJson(param);
    }

    /**
     * Same serialised extras as the method above, but under code 22.
     */
    public void initAccionAbrirPantallaListado(String textoBoton, ParamAccionAbrirPantallaListado param){
        this.textoBoton=textoBoton;
        this.accionClick=22;
        this.extras=Utils.getGsonBugCorregido().toJson(param);
    }

    /**
     * Recognises the edit button by its icon name rather than by action code. The name is compared
     * case-insensitively with Utils.nombreIconoCache for icon 20102, and a null icono gives false.
     */
    public boolean isBotonEditar(Context ctx) {
        if(icono!=null && icono.equalsIgnoreCase(Utils.nombreIconoCache(20102,ctx)))
            return true;
        else
            return false;
    }

    public boolean isBotonVisualizar(Context ctx) {
        return accionClick == 6;
    }

    public boolean isBotonVisualizarAbrirForm(Context ctx) {
        return accionClick == 10;
    }

    public boolean isBotonEliminar(Context ctx) {
        return accionClick == 5;
    }

    /**
     * True when the icon marks an edit button or accionClick is 5, 6 or 10.
     */
    public boolean isEnableOnlyElementSelected(Context ctx) {
        boolean enableOnlyElementSelected=false;
        if(isBotonEditar(ctx) || isBotonVisualizar(ctx) || isBotonEliminar(ctx) || isBotonVisualizarAbrirForm(ctx))
            enableOnlyElementSelected=true;

        return enableOnlyElementSelected;
    }

    /**
     * Mode 3 is enabled whatever elemento is, and every mode other than 1 or 3 yields false. Mode
     * 1 needs a non-null elemento. If tiposSoloMostrarCuando has entries, elemento.extractTipo()
     * must also equal one of them. Code 24 additionally needs permitidoRealizarLlamada: types [2,
     * 5], element type 5 and code 24 lead to the permission check. A non-empty type list with a
     * null elemento falls to the else branch and yields false.
     */
    public boolean isActivadoElementoSeleccionado(Context ctx, RowItemType2 elemento) {
        boolean mostrar=false;
        boolean permisoChequeado;

        if(mostrarCuando==3) {
            mostrar=true;
        } else if(mostrarCuando==1) {
            if (tiposSoloMostrarCuando != null && tiposSoloMostrarCuando.size() > 0 && elemento != null) {
                boolean tipoEncontrado =false;
                // The !tipoEncontrado condition ends the scan at the first matching type.
                for(int index=0; index<tiposSoloMostrarCuando.size() && !tipoEncontrado ; index++){
                    int tipoPermitido=tiposSoloMostrarCuando.get(index);
                    if((elemento.extractTipo())==tipoPermitido)
                        tipoEncontrado=true;
                }
                if (tipoEncontrado) {
                    // la accion de llamada requiere comprobar permiso
                    if (accionClick == 24) {
                        permisoChequeado = permitidoRealizarLlamada(ctx, elemento);
                        if (permisoChequeado) {
                            mostrar = true;
                        }
                    } else {
                        mostrar = true;
                    }
                }
            } else {
                if(elemento!=null) {
                    if (accionClick == 24) {
                        permisoChequeado = permitidoRealizarLlamada(ctx, elemento);
                        if (permisoChequeado) {
                            mostrar = true;
                        }
                    } else {
                        mostrar = true;
                    }
                }
            }
        }

        return mostrar;
    }

    /**
     * Allowed by default; only when extras parse to a ParamAccionLlamarTelefono does its own check
     * on elemento's associated id decide.
     */
    public boolean permitidoRealizarLlamada(Context ctx, RowItemType2 elemento){
        boolean permitido=true;

        ParamAccionLlamarTelefono paramAccionLlamarTelefono= Utils.getObjetoParamAccionLlamarTelefono(this.extras);
        if(paramAccionLlamarTelefono!=null) {
            permitido=paramAccionLlamarTelefono.permitidoRealizarLlamada(ctx, elemento.extractIdAsociado());
        }

        return permitido;
    }

    /**
     * With nothing selected, modes 1 and 3 are hidden and mode 2 is hidden only while itemTouch is
     * null. Modes 0, 4 and any other value stay visible.
     */
    public boolean isMostrarCuandoElementoNOSeleccionado(Context ctx, String itemTouch) {
        boolean mostrar=true;

        if(mostrarCuando==3){
            mostrar=false;
        } else if(mostrarCuando==1){
            mostrar=false;
        } else if(mostrarCuando==2 && itemTouch==null) {
            mostrar = false;
        }

        return mostrar;
    }

    /**
     * True only for modes 1 and 3, the same pair isMostrarCuandoElementoNOSeleccionado hides.
     */
    public boolean isMostrarCuandoElementoSeleccionadoYNoEditandoOcultar(Context ctx) {
        boolean mostrar=false;

        if(mostrarCuando==3){
            mostrar=true;
        } else if(mostrarCuando==1){
            mostrar=true;
        }

        return mostrar;
    }

    /**
     * Modes 1, 2 and 4 hide the button in edit mode; 0 and 3 keep it.
     */
    public boolean isOcultarModoEdicion(Context ctx) {
        boolean modoEdicion=false;

        if(mostrarCuando==1 || mostrarCuando==2 || mostrarCuando==4 ){
            modoEdicion=true;
        }

        return modoEdicion;
    }

    /**
     * Only mode 2 reacts to a copied element.
     */
    public boolean isActivadoElementoCopiadoPortapapeles(Context ctx) {
        boolean activado=false;

        if(mostrarCuando==2){
            activado=true;
        }

        return activado;
    }

    /**
     * Decided solely by textoBoton being non-null, so an empty string still produces a text
     * button.
     */
    public boolean isTipoBotonTexto() {
        boolean isTipoBotonTexto=false;

        if(textoBoton!=null){
            isTipoBotonTexto=true;
        }

        return isTipoBotonTexto;
    }

    public View getView(LayoutInflater inflater, Activity ctx, View.OnClickListener listenerBotones) {

        View lineaView = null;

        if(isTipoBotonTexto()){
            // Inflated without a parent, so the wrap-content layout params are set explicitly on
            // the next line.
            lineaView = inflater.inflate(R.layout.componente_boton, null);
            lineaView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lineaView.setTag(this); // pone el boton como tag
            Button boton=(Button)lineaView.findViewById(R.id.boton);
            boton.setText(textoBoton);
            LinearLayout linearLayout=((LinearLayout)lineaView.findViewById(R.id.layoutGeneral));
            linearLayout.setVisibility(View.VISIBLE);
            boton.setOnClickListener(listenerBotones);
        } else {
            ImageButton iboton;
            lineaView = inflater.inflate(R.layout.componente_icon_small, null);
            lineaView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lineaView.setTag(this); // pone el boton como tag
            iboton = (ImageButton) lineaView.findViewById(R.id.iboton);
            LinearLayout linearLayout=((LinearLayout)lineaView.findViewById(R.id.layoutGeneral));
            linearLayout.setVisibility(View.VISIBLE);
            // Loads the image named by icono, falling back to iconoDefault.
            Utils.setImageFromFileOrDefault(ctx, iboton, icono, this.iconoDefault, false);

            iboton.setOnClickListener(listenerBotones);
        }

        return lineaView;
    }

    /**
     * Codes 10, 8 and 9 open a screen and pass their own code as the request code. Code 11 clears
     * the stored worker and returns to the general menu, and 26 opens the survey with the button's
     * extras. Every handled case but 26 then calls listenerTerminado.haFinalizado. Any other code
     * does nothing and does not notify the listener.
     */
    public void realizaAccionClick(ComponenteInterfaz ciBotonPulsado, MapFragment.RealizaAccionClickListener listenerTerminado, Activity activity, LanzadorPantallas.ListenerStartActivityForResult listener, String itemTouch){

        Log.i(TAG, "realizaAccionClick: "+accionClick);

        switch (accionClick) {
            case 10:
                LanzadorPantallas.pantallagetMatRecognition(activity, 10,ciBotonPulsado.getIdComponente(), listener);
                listenerTerminado.haFinalizado();
                break;
            case 8:
                LanzadorPantallas.pantallaGetBarcode(activity, 8, ciBotonPulsado.getIdComponente(), listener);
                listenerTerminado.haFinalizado();
                break;
            case 9:
                // Reverses the serialisation done by initAccionGetElementoPantallaListado.
                ParamAccionAbrirPantallaListado param = Utils.getGsonBugCorregido().fromJson(this.extras,  ParamAccionAbrirPantallaListado.class);
                LinkedList<IdentificadorValor> infoExtras = new LinkedList<IdentificadorValor>();
                //metemos el boton invocador para poder extraerlo de ahi en el listado
                infoExtras.add(new IdentificadorValor("botonInvocador", Utils.getGsonBugCorregido().toJson(this.getInfoBotonInvocador())));
                //generamos un objeto InfoPantallaInvocacionListadoOMapa para añadir en el identificador infoPantallaInvocacionListOMap, teniendo de tipo de pantalla el utilizado en la propia accion
                InfoPantallaInvocacionListadoOMapa infoPantallaInvocacionListOMapLocal=new InfoPantallaInvocacionListadoOMapa();
                //ponemos la pantalla de listado de donde se invoca
                infoPantallaInvocacionListOMapLocal.setPantalla(param.getPantallaListado());
                //ponemos los extras de los parametros de accionabrirpantallalistado
                infoPantallaInvocacionListOMapLocal.setExtrasParamAccionAbrirPantallaListado(param.getExtras());
                //añadimos el identificador
                infoExtras.add(new IdentificadorValor("infoPantallaInvocacionListOMap", Utils.getGsonBugCorregido().toJson(infoPantallaInvocacionListOMapLocal)));
                // The list screen receives the two JSON entries built above, under the keys
                // botonInvocador and infoPantallaInvocacionListOMap.
                LanzadorPantallas.pantallaListado(activity, param.getPantallaListado(), 3, 9, itemTouch, MyApp.getAppContext().area(), true, ciBotonPulsado.getIdComponente(), listener, true, null, infoExtras);
                listenerTerminado.haFinalizado();
                break;
            case 11:
                //quitamos el trabajador seleccionado
                AppPreferenceManager.removePreference(activity, AplicacionControlTrabajos.getEtiquetaTrabajadorPreferencias());
                LanzadorPantallas.pantallaMenuGeneral(activity, null);
                listenerTerminado.haFinalizado();
                break;
            case 26:
                LanzadorPantallas.pantallaEncuesta(activity, this.getInfoBotonInvocador().getExtrasBoton());
                break;
        }
    }

    /**
     * Builds a fresh snapshot of the action code and extras on each call; case 9 serialises it
     * under botonInvocador.
     */
    public InfoBotonInvocador getInfoBotonInvocador(){
        InfoBotonInvocador infoBotonInvocador=new InfoBotonInvocador();
        infoBotonInvocador.setAccionClickBoton(this.accionClick);
        infoBotonInvocador.setExtrasBoton(this.extras);

        return infoBotonInvocador;
    }

}
