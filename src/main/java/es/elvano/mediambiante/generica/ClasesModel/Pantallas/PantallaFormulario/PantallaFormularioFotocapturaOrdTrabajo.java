/*
 * Configures a photo-capture form for screen code 106 whose layout is built inline rather than by
 * the shared builder. getPantallaForm(Context) creates the screen through Pantalla.newInstance and
 * copies its title and icon from the basic info for the current area. It then fills one container
 * with three components whose ids are offsets from the screen code. Saving goes to
 * Database.insertTLLDOC, and upload sync covers the TlldocT table. A static helper extracts the
 * order value from a scanned code.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.tables.TlldocT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PantallaFormularioFotocapturaOrdTrabajo extends PantallaFormulario {
    public PantallaFormularioFotocapturaOrdTrabajo() { super(106); }

    @Override
    public String getIconoNombre(Context context, String titulo) {
        return Database.nombreIconoCache(20093, context);
    }

    @Override
    public String getTitulo(Context context) {
        return "Fotocaptura Ord. Trabajo";
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String identificadorUnico) {
        List<TablaEditor> listaTablas = new ArrayList<>();
        // The TlldocT instance for identificadorUnico is the single upload target.
        listaTablas.add(new TablaEditor((TablaBase) TlldocT.Companion.getInstance(identificadorUnico), 0));
        return listaTablas;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> camposMap, Activity activity, String identificadorUnico, String idMinimo) {
        // The boolean from Database.insertTLLDOC is returned unchanged as the save result.
        return Database.insertTLLDOC(pantallaForm, camposMap, activity, identificadorUnico);
    }


    @Override
    public PantallaForm getPantallaForm(Context context, String idAsociado, LinkedList<IdentificadorValor> variablesGlobales, final ParamAccionAbrirPantallaForm param) {
        // Every opening yields the same blank layout, because idAsociado, variablesGlobales and
        // param do not shape it.
        return getPantallaForm(context);
    }

    public PantallaForm getPantallaForm(Context context) {
        // All component ids below derive from this value: with 106 they are 106, 306 and 406.
        int idBase=getCodigoPantalla();
        AppContext appContext = MyApp.getAppContext();
        Pantalla pantalla = Pantalla.newInstance(idBase);
        // The cast expects Pantalla.newInstance to return a PantallaFormulario for this code; any
        // other type throws ClassCastException.
        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) pantalla);
        // Title and title icon come from the basic info for the current area rather than directly
        // from getTitulo.
        InfoBasicPantallaForm infoPantalla = pantallaForm.getPantallaFormulario().getInfoBasic(context, appContext.area());
        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(infoPantalla.getTitulo());
        pantallaForm.setIconTitle(infoPantalla.getIconTitle());
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053,context));

        LinkedList<ElementoPintarInterfaz> subItemsEdits = new LinkedList<>();
        // All three components live in this single ElementoPintarInterfaz, whose component list is
        // initialised empty before anything is appended.
        ElementoPintarInterfaz subItemEdit = new ElementoPintarInterfaz();
        subItemEdit.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        subItemsEdits.add(subItemEdit);


        // First field, id idBase: required, numeric-filtered, minimum value 0.01, editable, with
        // one button labelled for reading a code.
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idBase);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTitulo(context.getString(R.string.android_ord_trabajo));
        componenteInterfaz.setFiltroNumericoDefecto(true);
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setValorMinimo(0.01);
        componenteInterfaz.setEditable(true);
        componenteInterfaz.setTypeInputText(7);
        LinkedList<Boton> botones = new LinkedList<>();
        botones.add(new Boton("Leer c\u00f3digo",8));
        componenteInterfaz.setBotones(botones);
        subItemEdit.getComponentesInterfaz().add(componenteInterfaz);

        // Second field, id idBase + 200: optional text with speech input and a microphone icon.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idBase + 200);
        componenteInterfaz.setTipo(3);
        componenteInterfaz.setTitulo(context.getString(R.string.android_observaciones));
        componenteInterfaz.setObligatorio(false);
        componenteInterfaz.setSpeak(true);
        componenteInterfaz.setIconMicrofono(Database.nombreIconoCache(20055,context));
        subItemEdit.getComponentesInterfaz().add(componenteInterfaz);

        // Third field, id idBase + 300: a required image that expands in both width and height
        // with weight 1.0.
        componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idBase + 300);
        componenteInterfaz.setTipo(15);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(true);
        componenteInterfaz.setNumeroExpansion(1.0f);
        componenteInterfaz.setTitulo(context.getString(R.string.android_imagen));
        componenteInterfaz.setObligatorio(true);
        MiIconoFoto iconoPrincipal = new MiIconoFoto(Database.nombreIconoCache(20132,context), 1,true, true, true);
        componenteInterfaz.setIconCenter(iconoPrincipal);

        // Four row icons are added in this order with values 1, 2, 3 and 6; the first row icon and
        // the centre icon both carry value 1 but use different icon codes.
        LinkedList<MiIconoFoto> iconos = new LinkedList<>();
        MiIconoFoto mifoto = new MiIconoFoto(Database.nombreIconoCache(20131,context), 1,true, true, true);
        MiIconoFoto mifoto2 = new MiIconoFoto(Database.nombreIconoCache(20058,context), 2,true, true, true);
        MiIconoFoto mifoto3 = new MiIconoFoto(Database.nombreIconoCache(20057,context), 3,true, true, true);
        MiIconoFoto mifoto4 = new MiIconoFoto(Database.nombreIconoCache(20056,context), 6,true, true, true);
        iconos.add(mifoto);
        iconos.add(mifoto2);
        iconos.add(mifoto3);
        iconos.add(mifoto4);
        componenteInterfaz.setFilaIconos(iconos);
        subItemEdit.getComponentesInterfaz().add(componenteInterfaz);

        // The container list is attached only after all three components are in it.
        pantallaForm.setElementosPintarInterfaz(subItemsEdits);
        return pantallaForm;
    }

    // Si el código leído contiene "ORDEN=xxx" devuelve la última orden encontrada; si no, el valor tal cual
    public  static String getOrdenTrabajoDeBarcode(String valorLeido) {
        // Starting from an empty string means that a null input, or an ORDEN= not followed by any
        // word character, returns "".
        String ordTrabajo="";
        if (valorLeido!=null) {
            if (valorLeido.contains("ORDEN=")) {
                // \w+ captures only letters, digits and underscores, so "ORDEN=AB-7" yields "AB".
                String patternString = "ORDEN=(\\w+)";
                Pattern pattern = Pattern.compile(patternString);
                Matcher matcher = pattern.matcher(valorLeido);
                // Each match overwrites the previous one, e.g. "ORDEN=12;ORDEN=34" ends as "34".
                while (matcher.find()) {
                    ordTrabajo = matcher.group(1);
                }
            } else
                ordTrabajo = valorLeido;
        }

        return ordTrabajo;
    }
}
