/*
 * Builds the form that links a worker to a tag value read by a configurable reader, and saves,
 * edits and deletes those links in the SCPTAR table through Database.
 * getPantallaNFCEtiquetaFichador assembles a worker list component at code + 100 and a tag field
 * at code + 200. The tag field's read-mode preferences come from getPreferencias, stored under the
 * same + 200 key. The static editar and idAsociadoEditarGen carry edit state between calls:
 * getRespuestasEdicion sets them when an existing record is loaded, and insertarPrivado reads them
 * to pick update over insert and then clears editar. getPantallaForm also clears editar when a
 * blank form opens.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.ScptarT;

import es.elvano.bibl.bd.TablaBase;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class PantallaFormularioNfcEtiquetasFichadores extends PantallaFormulario {

    /**
     * Static, so every instance of this class shares it; it is true only between a
     * getRespuestasEdicion call and the next insertarPrivado or getPantallaForm.
     */
    private static boolean editar;
    /**
     * Id of the record loaded for editing, handed to updateSCPTAR; it is not cleared after saving,
     * only overwritten by the next edit load.
     */
    private static String idAsociadoEditarGen;

    /**
     * Returns one read-mode preference for the tag field, keyed by screen code + 200 so that
     * getPantallaNFCEtiquetaFichador finds it under the tag component's own id.
     */
    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        HashMap<Integer,LinkedList<CampoPreferencias>> preferencias = new HashMap<>();

        int idPantalla = this.getCodigoPantalla();
        CampoPreferencias preferenciasCampo = new CampoPreferencias();
        preferenciasCampo.setIdAsociado(1);
        preferenciasCampo.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo) + "Etiqueta en " +
                context.getString(R.string.android_etiqueta_fichador) );
        // If getCodigoPantalla returns 60379, the stored key is
        // "pre_app_configuracion_campo_60379_nfc".
        preferenciasCampo.setEtiqueta("pre_app_configuracion_campo_" + idPantalla + "_nfc");
        // Default "6" is the value paired with "Leer o NFC", the third option.
        preferenciasCampo.setValorDefault("6");

        CharSequence[] opciones = new CharSequence[]{
                "Leer",
                context.getString(R.string.android_modo_lectura_nfc),
                "Leer o NFC",
                "Rfid 125 Mini",
                "Leer o Rfid 125 Mini",
                "Rfid 125 Chafon",
                "Leer o Rfid 125 Chafon",
                "Rfid 134 Chafon",
                "Leer o Rfid 134 Chafon",
                "Rfid Moba Btr2",
                "Leer o Rfid Moba Btr2"
        };

        // Códigos de modo de lectura, en el mismo orden que las opciones
        CharSequence[] opcionesValores = new CharSequence[]{
                "2",
                "3",
                "6",
                "8",
                "10",
                "12",
                "14",
                "13",
                "15",
                "16",
                "17"
        };


        // Labels and values are paired by index, so both arrays must keep the same length and
        // order; choosing "Rfid 134 Chafon", the eighth label, stores "13".
        preferenciasCampo.setOpcionesMostrar(opciones);
        preferenciasCampo.setValoresOpciones(opcionesValores);

        LinkedList<CampoPreferencias> lstPreferencias = new LinkedList<>();
        lstPreferencias.add(preferenciasCampo);

        preferencias.put(idPantalla + 200 , lstPreferencias);

        return preferencias;
    }

    public PantallaFormularioNfcEtiquetasFichadores() {
        super(60379);
    }

    @Override
    public String getTitulo(Context context) {
        return   context.getString(R.string.android_etiqueta_fichador);
    }

    /**
     * Uploads only the ScptarT table instance for the selected user, the same table that
     * eliminarPrivado reports.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String usuario_seleccionado){
        ArrayList<TablaEditor> lstTablas = new ArrayList<>();
        lstTablas.add(new TablaEditor((TablaBase) ScptarT.Companion.getInstance (usuario_seleccionado) , 0));
        return lstTablas;
    }

    @Override
    public String getIconoNombre(Context context, String idPantalla) {
        return Database.nombreIconoCache(20175 , context);
    }


    /**
     * Picks update or insert from the static editar flag. Exceptions other than IOException
     * propagate. An IOException is printed and yields false.
     */
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashMapElementos, Activity actividad, String usuario_seleccionado, String idAsociado) throws ExcepcionParametroIncorrecto{

        boolean resultado = false;
        try {
            if (!editar) {
                resultado = Database.insertSCPTAR(pantallaForm, hashMapElementos, actividad, usuario_seleccionado);
            } else {
                resultado = Database.updateSCPTAR(pantallaForm, hashMapElementos, actividad, usuario_seleccionado , idAsociadoEditarGen);
            }
        } catch (Exception e) {
            // Nothing here declares IOException: it is caught only if thrown undeclared.
            if (!(e instanceof IOException)) throw e;
            e.printStackTrace();
            resultado = false;
        }
        // Resets so the next save is an insert unless getRespuestasEdicion runs again; this line
        // is skipped when an exception propagates, leaving editar set.
        editar = false;
        return resultado;
    }


    @Override
    public PantallaForm getPantallaForm(Context context, String usuario_seleccionado, LinkedList<IdentificadorValor> camposPRellenos, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        // A form opened through this path always starts as a new record.
        editar = false;
        return getPantallaNFCEtiquetaFichador(context , usuario_seleccionado);
    }

    @SneakyThrows
    public PantallaForm getPantallaNFCEtiquetaFichador(Context context , String usuario_seleccionado) {

        Pantalla pantallaFormCuenta = null;
        int idPantalla = this.getCodigoPantalla();
        pantallaFormCuenta = Pantalla.newInstance(idPantalla);

        // The instance from Pantalla.newInstance must be a PantallaFormulario, or this cast throws
        // ClassCastException.
        PantallaForm pantallaNueva = new PantallaForm ( (PantallaFormulario)pantallaFormCuenta);


        InfoBasicPantallaForm infoBasic = pantallaNueva.getPantallaFormulario().getInfoBasic(context , appContext.area());

        Boolean pieFCC = Boolean.TRUE;
        pantallaNueva.setPieFCC(pieFCC);
        pantallaNueva.setTitulo(infoBasic.getTitulo());
        pantallaNueva.setIconTitle(infoBasic.getIconTitle());

        pantallaNueva.setIconEnviar(Database.nombreIconoCache( 20053, context));

        // A single row element holds both components, worker list first, then tag field.
        LinkedList<ElementoPintarInterfaz> lstElementos = new LinkedList<>();
        ElementoPintarInterfaz element1 = new ElementoPintarInterfaz();
        LinkedList<ComponenteInterfaz> lstComponentes1 = new LinkedList<>();
        element1.initWithComponentes(lstComponentes1);
        lstElementos.add(element1);

        // A failure while building the worker list is only printed, and the form is built without
        // it; a failure in the tag field aborts instead.
        try {
            ComponenteInterfaz componentePANFILA = new ComponenteInterfaz();
            componentePANFILA.setIdComponente (idPantalla + 100);
            componentePANFILA.setTipo(1);

            componentePANFILA.setFiltroNumericoDefecto(true);

            // Workers are sorted by both surnames, then by name.
            String order = "ap1_tra ASC, ap2_tra ASC, nom_tra ASC";
            LinkedList<RowItem> lstContratas = Database.getGPETRARowItem( order, context);
            componentePANFILA.setElementos (lstContratas);

            componentePANFILA.setVisibleTitulo(true);
            componentePANFILA.hideKeyboardIni = false;

            // Locked when a user is preselected; a null or empty user leaves it editable.
            if (usuario_seleccionado!=null && usuario_seleccionado.length()>0){
                componentePANFILA.setEditable (false);
            }else{
                componentePANFILA.setEditable (true);
            }

            componentePANFILA.setTitulo(context.getString(R.string.android_trabajador));

            componentePANFILA.setObligatorio(true);

            element1.getComponentesInterfaz().add(componentePANFILA);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ComponenteInterfaz componentePANFILA = new ComponenteInterfaz();
            // Must equal the key used in getPreferencias, so that the lookup below finds the
            // read-mode options.
            componentePANFILA.setIdComponente(idPantalla + 200);
            componentePANFILA.setTipo(6);
            componentePANFILA.setTitulo("Etiqueta");
            componentePANFILA.setObligatorio(true);

            componentePANFILA.setSpeak(false);
            componentePANFILA.setEditable(true);
            componentePANFILA.setVisible(true);
            componentePANFILA.setTypeInputText(11);

            // With no entry under this id, get returns null and addAll throws
            // NullPointerException, which the catch turns into ExcepcionFaltanListados.
            LinkedList<CampoPreferencias> listaPreferencias = pantallaNueva.getPantallaFormulario().getPreferencias(context).get(componentePANFILA.getIdComponente());
            componentePANFILA.getConfiguracionesPreferencias().addAll(listaPreferencias);

            element1.getComponentesInterfaz().add( componentePANFILA);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        pantallaNueva.setElementosPintarInterfaz(lstElementos);

        return pantallaNueva;
    }

    /**
     * Switches the static state to edit mode, then returns the stored values keyed by component
     * id: the worker row at + 100 and the tag text at + 200.
     */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String idAsociadoEditar, ParamAccionAbrirPantallaForm paramAccionAbrirForm) {

        HashMap<Integer , Object> elementos = new HashMap<>();

        // Must run before insertarPrivado for the save to go to updateSCPTAR with this id.
        this.editar = true;
        this.idAsociadoEditarGen = idAsociadoEditar;

        ScptarT.ScptarSimpli etiquetaFichador = Database.getSCPTARById(idAsociadoEditar, context);

        int idPantalla = this.getCodigoPantalla();

        // The worker is looked up by ord_tar as text; if no row is found, the list stays empty on
        // load.
        RowItem idContrataObj = Database.getGPETRARowItemById(""+etiquetaFichador.ord_tar,  context);
        if(idContrataObj!=null) elementos.put( idPantalla + 100 , idContrataObj );
        if(etiquetaFichador.tar_tar!=null) elementos.put( idPantalla + 200 , ""+ etiquetaFichador.tar_tar );

        return elementos;
    }

    /**
     * Deletes by the id that RowItemType2.extractIdAsociado extracts, then returns the result with
     * the ScptarT table so the change can be synced.
     */
    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm form , Activity a, String usuario_seleccionado, String idAsociado) {
        ArrayList<TablaEditor> lstTablas = new ArrayList<>();
        boolean respuesta = false;

        String idAsociadoElim = RowItemType2.extractIdAsociado(idAsociado);
        respuesta = Database.eliminarSCPTAR_NFC(form , a, usuario_seleccionado, idAsociadoElim );
        lstTablas.add(new TablaEditor((TablaBase) ScptarT.Companion.getInstance (usuario_seleccionado) , 0));
        return new RespuestaEliminar(respuesta, lstTablas);
    }

}
