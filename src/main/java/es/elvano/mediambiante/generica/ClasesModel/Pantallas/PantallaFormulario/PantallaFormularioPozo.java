/*
 * Builds the form titled by android_crear_pozo from a type spinner, two headings, four float
 * inputs and a GPS location. Components are added through RellenadorElementosPintarInterfaz, each
 * with an id equal to the screen code plus an offset. The form opens empty because
 * getRespuestasEdicion returns no answers, and neither insertarPrivado nor eliminarPrivado writes
 * anything. getListTablesSyncSubirDatos names the Jarjar and Jarvja tables for the given action
 * string.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JarvjaT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.RellenadorElementosPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioPozo extends PantallaFormulario {

    public PantallaFormularioPozo() {
        super(60365);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_pozos);
    }

    @Override
    public String getIconoNombre(Context context, String strTipoAccion) {
        return Database.nombreIconoCache(20284, context);
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String strTipoAccion, ParamAccionAbrirPantallaForm param) {
        // An empty map leaves every component of the form at its initial value.
        return new HashMap<>();
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String strTipoAccion, LinkedList<IdentificadorValor> listaElementos, ParamAccionAbrirPantallaForm param) {
        // The element list and param are ignored. Only the action string is passed on, and the
        // layout below does not use it either.
        return getPantallaForm(context, strTipoAccion);
    }

    public PantallaForm getPantallaForm(Context context, String strTipoAccion) {
        int pantallaId = this.getCodigoPantalla();
        // hacerCalendar is false and fills four flag positions of getComponenteGps, so changing it
        // changes all four together.
        Boolean hacerCalendar = false;
        PantallaForm pantalla = new PantallaForm(((PantallaFormulario) Pantalla.newInstance(pantallaId)));
        pantalla.setPieFCC(true);
        pantalla.setTitulo(context.getString(R.string.android_crear_pozo));
        pantalla.setIconTitle(Utils.nombreIconoCache(20284, context));
        pantalla.setIconEnviar(Database.nombreIconoCache(20053, context));

        LinkedList<ElementoPintarInterfaz> elementosPintar = new LinkedList<>();

        // The rellenador is given elementosPintar and fills it through the calls below. The list
        // is then handed to the form once at the end.
        RellenadorElementosPintarInterfaz rellenador = new RellenadorElementosPintarInterfaz(elementosPintar, context, pantalla);

        {
            // Spinner items come from getImavliRowItemUse with 385. With code 60365 the ids run:
            // spinner 60565, headings 60367 and 60371, Tapa 60368, Entrada 60369, Salida 60370,
            // Cuenca 60372, GPS 60465.
            LinkedList<RowItem> lista = Database.getImavliRowItemUse(385, context);
            ComponenteInterfaz componente = rellenador.getComponenteSpinner(pantallaId + 200, "Tipo pozo", lista);
            rellenador.anadeFilaConComponente(componente);

            rellenador.anadeTitulo(pantallaId + 2, "Cotas");

            componente = rellenador.getComponenteFloat(pantallaId + 3, "Tapa");
            rellenador.anadeFilaConComponente(componente);

            componente = rellenador.getComponenteFloat(pantallaId + 4, "Entrada");
            rellenador.anadeFilaConComponente(componente);

            componente = rellenador.getComponenteFloat(pantallaId + 5, "Salida");
            rellenador.anadeFilaConComponente(componente);

            rellenador.anadeTitulo(pantallaId + 6, "Elementos relacionados");

            componente = rellenador.getComponenteFloat(pantallaId + 7, "Cuenca");
            rellenador.anadeFilaConComponente(componente);

            // The GPS component is titled with the localization string. Apart from the
            // hacerCalendar positions, it gets fixed flags true, true, false and false.
            componente = rellenador.getComponenteGps(pantallaId + 100, context.getString(R.string.android_localizacion), true, true, false, hacerCalendar, false, hacerCalendar, hacerCalendar);
            rellenador.anadeFilaConComponente(componente);
        }

        pantalla.setElementosPintarInterfaz(elementosPintar);

        return pantalla;
    }

    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz componente, Context context) {
        Calendar valor = null;
        int pantallaId = this.getCodigoPantalla();
        // Only component pantallaId + 400 (60765 for code 60365) starts at the current time. Every
        // other date component gets null.
        if (componente.getIdComponente() == pantallaId + 400) {// fecha
            valor = Calendar.getInstance();
        }
        return valor;
    }

    @Override
    public boolean alEliminarBaja() {
        return true;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashMap, Activity activity, String strTipoAccion, String idFincaAsociado) {
        return false;
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaForm, Activity activity, String strTipoAccion, String idFincaAsociado) {
        // Deletion returns false with an empty sync list, so no table is queued by this screen.
        ArrayList<TablaEditor> syncs = new ArrayList<>();

        return new RespuestaEliminar(false, syncs);
    }

    @Override
    public Integer getIdComponenteIdentificador() {
        int pantallaId = this.getCodigoPantalla();
        // With code 60365 the identifier component id is 61065.
        return pantallaId + 700;// identificador
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String strTipoAccion) {
        List<TablaEditor> tables = new ArrayList<>();

        // Both editors pick their table instance from the same strTipoAccion. Jarjar is paired
        // with 12010 and Jarvja with 0.
        tables.add(new TablaEditor((TablaBase) JarjarT.Companion.getInstance(strTipoAccion), 12010));
        tables.add(new TablaEditor((TablaBase) JarvjaT.Companion.getInstance(strTipoAccion), 0));

        return tables;
    }

    @Override
    public Integer getRowItemType2ComponenteIzqChangeForm() {
        return 24;
    }
}
