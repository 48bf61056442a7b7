/*
 * Builds the vehicle NFC form and saves, deletes and reloads its records in PRDVVE through
 * Database. The form has one element with two required fields: a vehicle picker filled from PRDVEH
 * and a tag text field. Field ids are derived from getCodigoPantalla() (+100 for the vehicle, +200
 * for the tag), and the same offsets are used by getPreferencias, which supplies the tag field's
 * read mode, and by getRespuestasEdicion, which refills both fields when editing. Insert and
 * delete pass the id through RowItemType2.extractIdAsociado before calling Database.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class PantallaFormularioNfcVehiculo extends PantallaFormulario {

    public PantallaFormularioNfcVehiculo(){
        // The methods below read this code back through getCodigoPantalla(). If it returns 60323,
        // the vehicle field gets id 60423 and the tag field gets 60523.
        super(60323);
    }

    @Override
    public String getIconoNombre(Context context, String area) {
        return Database.nombreIconoCache( 20175,context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_nfc_vehiculo);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        List<TablaEditor> t=new ArrayList<>();
        // Only PRDVVE is queued for upload. PRDVEH is only read to fill the vehicle list.
        t.add(new TablaEditor(PrdvveT.Companion.getInstance(area),0));
        return t;
    }

    @Override
    public boolean insertarPrivado(PantallaForm Pantalla, HashMap<ComponenteInterfaz, Object> lista, Activity context, String area, String id_asociado) throws ExcepcionParametroIncorrecto {
        return Database.insertPRDVVENfc(Pantalla,lista,context,area,RowItemType2.extractIdAsociado(id_asociado));
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String id_pantalla, LinkedList<IdentificadorValor> listaIdentificadoresValores, ParamAccionAbrirPantallaForm param) {
        // Ignores id_pantalla, the identifier list and param. Every open builds the same empty
        // layout, and stored values for editing come separately from getRespuestasEdicion.
        return getPantallaForm(context);
    }
    @SneakyThrows
    public PantallaForm getPantallaForm(Context context) {
        int codigoPantalla = getCodigoPantalla();

        // The form wraps a new instance from Pantalla.newInstance. getInfoBasic and
        // getPreferencias below run on that instance, not on this one.
        PantallaForm VistaDefecto=new PantallaForm((PantallaFormulario) Pantalla.newInstance(codigoPantalla));
        InfoBasicPantallaForm info=VistaDefecto.getPantallaFormulario().getInfoBasic(context, appContext.area());
        VistaDefecto.setPieFCC(true);
        VistaDefecto.setTitulo(info.getTitulo());
        VistaDefecto.setIconTitle(info.getIconTitle());
        VistaDefecto.setIconEnviar(Database.nombreIconoCache(20053,context));

        LinkedList<ElementoPintarInterfaz> listaElementos=new LinkedList<>();

        final ElementoPintarInterfaz x = new ElementoPintarInterfaz();
        x.initWithComponentes(new LinkedList<>());
        listaElementos.add(x);
        try{
            final ComponenteInterfaz c=new ComponenteInterfaz();
            // Offset +100 must match the key getRespuestasEdicion uses to preselect the saved
            // vehicle.
            c.setIdComponente(codigoPantalla+100);
            c.setTipo(1);
            c.setFiltroNumericoDefecto(true);
            // Options are ordered by mat_veh ascending. This matches getRespuestasEdicion, which
            // finds the saved vehicle by that field.
            c.setElementos(Database.getPRDVEHRowItemUse(PrdvehT.f.mat_veh.name()+" ASC", context));
            c.setVisibleTitulo(true);
            c.hideKeyboardIni=false;
            c.setTitulo(context.getString(R.string.android_vehiculo));
            c.setObligatorio(true);
            c.setBuscarReconocimientoMatricula(true);

            x.getComponentesInterfaz().add(c);
        }catch (Exception e){
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }
        try {
            final ComponenteInterfaz c=new ComponenteInterfaz();
            c.setIdComponente(codigoPantalla+200);
            c.setTipo(6);
            c.setTitulo("Etiqueta");
            c.setObligatorio(true);
            c.setSpeak(false);
            c.setEditable(true);
            c.setVisible(true);
            c.setTypeInputText(11);

            // The map key is the same +200 that getPreferencias uses. If the key were absent,
            // prefs would be null, addAll would throw NullPointerException, and the catch would
            // rethrow it as ExcepcionFaltanListados.
            LinkedList<CampoPreferencias> prefs=VistaDefecto.getPantallaFormulario().getPreferencias(context).get(c.getIdComponente());
            c.getConfiguracionesPreferencias().addAll(prefs);

            x.getComponentesInterfaz().add(c);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }
        VistaDefecto.setElementosPintarInterfaz(listaElementos);

        return VistaDefecto;
    }

    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        int codigoPantalla = getCodigoPantalla();
        HashMap<Integer, LinkedList<CampoPreferencias>> list= new HashMap<>();

        CampoPreferencias pref=new CampoPreferencias();
        pref.setIdAsociado(1);
        pref.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo)+"Etiqueta en "+context.getString(R.string.android_nfc_vehiculos));
        // The settings key embeds the screen code. With code 60323 it reads
        // pre_app_configuracion_campo_60323_nfc.
        pref.setEtiqueta("pre_app_configuracion_campo_" + codigoPantalla +"_nfc");
        String[] opcionesMostrar={
                "Leer",
                "NFC (Tag)",
                "Leer o NFC (Tag)",
                "NFC (Contenido)",
                "Rfid 125 Mini",
                "Leer o Rfid 125 Mini",
                "Rfid 125 Chafon",
                "Leer o Rfid 125 Chafon",
                "Rfid 134 Chafon",
                "Leer o Rfid 134 Chafon",
                "Rfid Moba Btr2",
                "Leer o Rfid Moba Btr2",
        };
        // This array runs parallel to opcionesMostrar: entry i is the stored value for label i.
        // Both arrays must keep the same length and order.
        String[] opcionesValores={
                "2",
                "3",
                "6",
                "19",
                "8",
                "10",
                "12",
                "14",
                "13",
                "15",
                "16",
                "17"
        };
        // The default "6" is the value paired with the label "Leer o NFC (Tag)".
        pref.setValorDefault("6");
        pref.setOpcionesMostrar(opcionesMostrar);
        pref.setValoresOpciones(opcionesValores);

        LinkedList<CampoPreferencias> preferenciasAplicacion=new LinkedList<>();
        preferenciasAplicacion.add(pref);

        // Stored under the tag field's id (+200), which is where getPantallaForm looks for it.
        list.put(codigoPantalla + 200,preferenciasAplicacion);

        return list;
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm nuevaPantallaFormulario, Activity context, String area, String id_asociado) {
        ArrayList<TablaEditor> t=new ArrayList<>();
        boolean r=Database.eliminarPRDVVE(nuevaPantallaFormulario,context,area,RowItemType2.extractIdAsociado(id_asociado));
        // The PRDVVE table is returned for sync whether or not the delete succeeded. r reports the
        // outcome.
        t.add(new TablaEditor(PrdvveT.Companion.getInstance(area),0));
        return new RespuestaEliminar(r,t);
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String id_asociado, ParamAccionAbrirPantallaForm param) {
        HashMap<Integer, Object> lista= new HashMap<>();
        // Here id_asociado is passed as given, while insert and delete first pass it through
        // extractIdAsociado.
        PrdvveT.Prdvve prdvvE=Database.getPRDVVEById(id_asociado, context);
        int codigoPantalla = getCodigoPantalla();
        RowItem itemSeleccionado= Database.getPRDVEHRowItemByMat(prdvvE.mat_vve,context);
        // The vehicle is preselected only when a PRDVEH row matches the stored matrícula.
        // Otherwise the picker opens empty.
        if(itemSeleccionado!=null) {
            lista.put(codigoPantalla + 100, itemSeleccionado);
        }
        if(prdvvE.val_vve!=null) {
            // The value is turned into a String by concatenation, since the tag field is a text
            // component.
            lista.put((codigoPantalla + 200), "" + prdvvE.val_vve);
        }

        return lista;
    }

}
