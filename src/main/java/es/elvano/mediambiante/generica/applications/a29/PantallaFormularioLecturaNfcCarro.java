/*
 * Builds and submits a two-field form for screen 60385 that pairs a vehicle value with a tag code.
 * getPantallaForm builds a read-only vehicle field (id 60485) preset from idServer and an editable
 * tag field (id 60585) whose settings come from getPreferencias. insertarPrivado later reads both
 * answers back by those same ids and sends them, with the current time, through
 * IdentificacionNFCInvoke. Component ids are the screen code plus 100 or plus 200, so the builder,
 * the reader and the preference map must all use those offsets.
 */
package es.elvano.mediambiante.generica.applications.a29;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.a29.datanfc.IdentificacionNFCInvoke;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

@SuppressWarnings("WeakerAccess")
public class PantallaFormularioLecturaNfcCarro extends PantallaFormulario {
    public PantallaFormularioLecturaNfcCarro() {
        super(60385);
    }

    @Override
    public String getIconoNombre(final Context cnt, String linkBase) {
        return Database.nombreIconoCache(20175, cnt);
    }

    @Override
    public String getTitulo(final Context cnt) {
        return cnt.getString(R.string.android_nfc_vehiculo);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String linkBase) {
        return new ArrayList<>();
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> objects, Activity activity, String idServerForm, String resultStatus) {
        // This is hard-coded to the same 60385 the constructor passes, not taken from
        // getCodigoPantalla(). Both must change together, or the lookups below miss their
        // components.
        final Integer pantalla = 60385;
        final String vehiculo = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(pantalla + 100, objects));
        final String codigoEtiqueta = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(pantalla + 200, objects));
        final String fecha = Utils.dateLongToDatetimeString2(Calendar.getInstance().getTimeInMillis());
        IdentificacionNFCInvoke identificacionNFCInvoke = new IdentificacionNFCInvoke();
        identificacionNFCInvoke.webServiceNFC(activity, vehiculo, fecha, codigoEtiqueta);
        // The service result is parsed as a number, so a non-numeric string throws
        // NumberFormatException. A result of 0 counts as a failed send.
        Integer resultado = Integer.valueOf(identificacionNFCInvoke.getResultado());
        if (resultado == 0) {
            // The toast is posted to the UI thread so it can be shown from whichever thread runs
            // this insert. Returning false reports the failure to the caller.
            activity.runOnUiThread(() -> Toast.makeText(activity, R.string.android_error_al_enviar,
                    Toast.LENGTH_LONG).show()
            );
            return false;
        }
        return true;
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String idServer, LinkedList<IdentificadorValor> valorSobreescritura, ParamAccionAbrirPantallaForm param) {
        // This override ignores valorSobreescritura and param and always builds the same form.
        return getPantallaForm(context, idServer);
    }

    @SneakyThrows
    public PantallaForm getPantallaForm(Context context, String idServer) {
        final int idPantalla = getCodigoPantalla();
        // A new screen object is created from the code, and the form's title, icon and tag
        // preferences are read from that object rather than from this instance.
        final PantallaFormulario p = (PantallaFormulario) Pantalla.newInstance(idPantalla);
        final PantallaForm pantallaForm = new PantallaForm(p);
        // pantallaFormulario is the same object as pantallaForm, so the setters below configure
        // the form that is returned.
        PantallaForm pantallaFormulario = pantallaForm;
        InfoBasicPantallaForm infoPantallaFormulario = pantallaForm.getPantallaFormulario().getInfoBasic(context, appContext.area());
        pantallaFormulario.setPieFCC(Boolean.TRUE);
        pantallaFormulario.setReiniciarFormAlEnviar(false);
        pantallaFormulario.setTitulo(infoPantallaFormulario.getTitulo());
        pantallaFormulario.setIconTitle(infoPantallaFormulario.getIconTitle());
        pantallaFormulario.setIconEnviar(Database.nombreIconoCache(20053, context));

        final LinkedList<ElementoPintarInterfaz> lEpi = new LinkedList<>();

        // Both fields go into this single ElementoPintarInterfaz, vehicle first and then tag.
        final ElementoPintarInterfaz epi = new ElementoPintarInterfaz();
        epi.initWithComponentes(new LinkedList<>());
        lEpi.add(epi);

        {
            try {
                ComponenteInterfaz campoVehiculo = new ComponenteInterfaz();
                campoVehiculo.setIdComponente(idPantalla + 100);
                campoVehiculo.setTipo(ComponenteInterfaz.TIPO_EDIT_TEXT);
                campoVehiculo.setFiltroNumericoDefecto(true);
                campoVehiculo.setVisibleTitulo(true);
                campoVehiculo.hideKeyboardIni = false;
                campoVehiculo.setTitulo(context.getString(R.string.android_vehiculo));
                campoVehiculo.setObligatorio(true);
                campoVehiculo.setBuscarReconocimientoMatricula(true);
                campoVehiculo.setEditable(false);
                // The vehicle value is preset to idServer and cannot be edited, so insertarPrivado
                // sends whatever the caller passed here.
                campoVehiculo.setValorDefecto(idServer);
                epi.getComponentesInterfaz().add(campoVehiculo);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building the field becomes ExcepcionFaltanListados, and
                // @SneakyThrows lets it leave this method without a throws clause even if it is
                // checked.
                throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
            }
        }


        {
            try {
                ComponenteInterfaz campoEtiqueta = new ComponenteInterfaz();
                campoEtiqueta.setIdComponente(idPantalla + 200);
                campoEtiqueta.setTipo(ComponenteInterfaz.TIPO_EDIT_TEXT);
                campoEtiqueta.setTitulo("Etiqueta");
                campoEtiqueta.setObligatorio(true);
                campoEtiqueta.setSpeak(false);
                campoEtiqueta.setEditable(true);
                campoEtiqueta.setVisible(true);
                campoEtiqueta.setTypeInputText(11);
                // getPreferencias keys its map by 60585, so this yields the single tag preference.
                // If the key were missing, get would return null, addAll would throw, and the
                // catch below would turn that into ExcepcionFaltanListados.
                LinkedList<CampoPreferencias> filtros = pantallaForm.getPantallaFormulario().getPreferencias(context).get(campoEtiqueta.getIdComponente());
                (campoEtiqueta.getConfiguracionesPreferencias()).addAll(filtros);
                epi.getComponentesInterfaz().add(campoEtiqueta);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
            }
        }
        pantallaFormulario.setElementosPintarInterfaz(lEpi);
        return pantallaForm;
    }
    
    
    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        // The map key is this code plus 200, the same as the tag field's id, so the form builder
        // finds these settings by that id.
        final Integer pantalla = getCodigoPantalla();
        final HashMap<Integer, LinkedList<CampoPreferencias>> hashMap = new HashMap<>();
        CampoPreferencias pK1 = new CampoPreferencias();
        pK1.setIdAsociado(1);
        pK1.setNombreMostrar(((context).getString(R.string.android_modo_lectura_campo) +
                "Etiqueta en " + (context).getString(R.string.android_nfc_vehiculos)));
        // With code 60385, the key becomes pre_app_configuracion_campo_60385_nfc.
        pK1.setEtiqueta("pre_app_configuracion_campo_" + pantalla + "_nfc");
        pK1.setValorDefault("6");
        LinkedList<CampoPreferencias> cX1 = new LinkedList<>();
        cX1.add(pK1);
        hashMap.put(pantalla + 200, cX1);
        return hashMap;
    }
}
