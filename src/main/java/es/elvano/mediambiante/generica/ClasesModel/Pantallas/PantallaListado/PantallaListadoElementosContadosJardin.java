/*
 * Defines the listing of counted elements for one garden. The garden id is taken from the
 * invocation extras passed in as mas. That id limits the loaded Jareja rows and sets the screen
 * title. PantallaFormularioElementoContadoJardin serves view, add, edit and delete, and the add
 * button opens it with a reset form. The two static helpers read the invocation chain, and
 * getTejtejFromMasExtras walks up through the invoking screens until it finds a Jartej.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.tables.JarejaT;
import com.example.admincliente.biblsinterface.tables.JartejT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionPoda;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MasExtrasInvocacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioElementoContadoJardin;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoElementosContadosJardin extends PantallaListado
{

    public PantallaListadoElementosContadosJardin()
    {
        // Passes 23 to the PantallaListado constructor.
        super(23);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String esquema)
    {
        ArrayList<TablaEditor> tablas = new ArrayList<>();
        // The sync refresh covers only the Jareja table, with 0 as its second argument.
        tablas.add(new TablaEditor(JarejaT.Companion.getInstance(esquema), 0));
        return tablas;
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener listener, ActivityPadre activityPadre, boolean filtroAplicado, boolean sectoresConCalles,String filtroNifChofer, LinkedList<IdentificadorValor> mas)
    {
        // Loading is limited to the garden id read from mas; whatever string the helper returns,
        // null or empty included, is passed through unchanged.
        DatabaseThread.cargarElementosJarejaThread(listener, activityPadre, getJarjarFromMasExtras(mas));
    }

    @Override
    public String getTitulo(Context context)
    {
        return context.getString(R.string.android_elementos_contados);
    }

    @Override
    public String getTitulo(Context context, String extra, LinkedList<IdentificadorValor> mas )
    {
        String jardin = getJarjarFromMasExtras(mas);
        if(!TextUtils.isEmpty(jardin))
            return context.getString(R.string.android_jardin) + " " + jardin;
        else
            return context.getString(R.string.android_elementos_contados);
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar()
    {
        return new PantallaFormularioElementoContadoJardin();
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context)
    {
        return new LinkedList<>();
    }

    @Override
    public Aplicacion getAplicacionPrincipal()
    {
        return new AplicacionPoda();
    }

    @Override
    public int getTipoPantalla()
    {
        return 2;
    }

    @Override
    public PantallaFormulario getIdFormAdd()
    {
        return new PantallaFormularioElementoContadoJardin();
    }

    @Override
    public PantallaFormulario getIdFormEditar(String idElemento)
    {
        return new PantallaFormularioElementoContadoJardin();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String idElemento)
    {
        // Unlike the calcas and container screens, deletion also gets a form, the same class used
        // for add and edit.
        return new PantallaFormularioElementoContadoJardin();
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores()
    {
        LinkedList<PantallaFormulario> formularios = new LinkedList<>();
        formularios.add(new PantallaFormularioElementoContadoJardin());
        return formularios;
    }

    @Override
    public HashMap<Integer, LinkedList<Integer>> getPosiblesComponentesFiltrar(Context context, String filtro, LinkedList<IdentificadorValor> extras)
    {
        // Returns a single entry, key 19 mapped to the element codes 60557 and 60957, whatever the
        // filter or extras.
        HashMap<Integer, LinkedList<Integer>> mapa = new HashMap<>();
        LinkedList<Integer> codigosElemento = new LinkedList<>();
        codigosElemento.add(60557);
        codigosElemento.add(60957);
        mapa.put(19, codigosElemento);
        return mapa;
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String esquema)
    {
        // Returns no supporting tables for sync.
        return new ArrayList<>();
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String esquema, Context context, String codigoEntidadPadre)
    {
        getCodigoPantalla();
        Map<String, String> parametros = new HashMap<>();
        return parametros;
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String mas, LinkedList<IdentificadorValor> paramsCarga)
    {
        return null;
    }

    @Override
    public String getSoporteNombre(Context context) {return "";}

    @Override
    public int getCodigoIcono(){return 20159;}

    @Override
    public void ponEnCacheItemsPantalla(Context context){}

    public static String getJarjarFromMasExtras(LinkedList<IdentificadorValor> mas)
    {
        MasExtrasInvocacion m = new MasExtrasInvocacion(mas);
        return m.getIdElementoSeleccionadoPantalla(PantallaListadoInvJardines.class, Integer.valueOf(4));

    }

    @Override
    public boolean isBotonVerMapa(){return false;}

    public static JartejT.Jartej getTejtejFromMasExtras(LinkedList<IdentificadorValor> mas)
    {
        MasExtrasInvocacion m = new MasExtrasInvocacion(mas);
        JartejT.Jartej t = null;
        if(m.getInfoBotonInvocador() != null && m.getInfoBotonInvocador().getExtrasBoton() != null)
        {
            try
            {
                // Any parse error is printed and swallowed, leaving t null so that the lookup
                // falls through to the invoking screen.
                ParamAccionAbrirPantallaListado p = Utils.getGsonBugCorregido().fromJson(m.getInfoBotonInvocador().getExtrasBoton(), ParamAccionAbrirPantallaListado.class);
                if (p != null) t = Utils.getGsonBugCorregido().fromJson(p.getExtras(), JartejT.Jartej.class);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Si el botón no trae el elemento, se busca en la pantalla invocadora
        if(t==null)
            if(m.getInfoPantallaInvocadora() != null && m.getInfoPantallaInvocadora().getMasExtrasParam() != null)
                t = getTejtejFromMasExtras(m.getInfoPantallaInvocadora().getMasExtrasParam());
        return t;
    }

    @Override
    public Boton getBoton1AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre)
    {
        Boton b = null;
        Pantalla p = getIdFormAdd();
        if(p != null)
        {
            b = new Boton();
            b.icono = Utils.nombreIconoCache(20109, context);
            b.iconoDisable = Utils.nombreIconoCache(20110, context);
            b.iconoDisableDefault = R.mipmap.mas_02;
            b.accionClick = 9;
            b.mostrarCuando = 3;
            ParamAccionAbrirPantallaForm pi = new ParamAccionAbrirPantallaForm(p.getCodigoPantalla());
            pi.setReiniciarForm(true);
            pi.setExtrasPantallaFormIdAsociadoSeleccionado(false);
            String s = Utils.getGsonBugCorregido().toJson(pi);
            b.extras = s;
        }
        return b;
    }
}
