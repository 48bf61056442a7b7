/*
 * Fills in the answer for one form component inside the form listener's shared answers map, with
 * one method per answer kind. Every method reads that map and writes into it in place. Most steps
 * write only when the entry is still null, so the order of steps inside a method sets the priority
 * of sources: an answer already saved, the component's default value, the screen's initial value,
 * or a computed fallback. The component, activity, screen and listener are fixed at construction,
 * so each helper serves one component.
 */
package es.elvano.mediambiante.generica.Pantallas.PantallaForm;

import android.app.Activity;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Rellena las respuestas de un ComponenteInterfaz (ValorDefecto, pantallaFormulario)
 *
 */
public class RellenaRespuestasFormularioHelper {
    ComponenteInterfaz componenteInterfaz;
    Activity activity;
    PantallaFormulario pantallaFormulario;
    FormFragment.FormListener formListener;

    /**
     * Used only by the String filler, as the record key for the screen's initial-value lookup.
     */
    String idAsociadoEditar;

    public RellenaRespuestasFormularioHelper(ComponenteInterfaz componenteInterfaz, Activity activity, PantallaFormulario pantallaFormulario, FormFragment.FormListener formListener,
                                             String idAsociadoEditar) {
        this.componenteInterfaz = componenteInterfaz;
        this.activity = activity;
        this.pantallaFormulario = pantallaFormulario;
        this.formListener = formListener;

        this.idAsociadoEditar = idAsociadoEditar;
    }

    /**
     * Sources in priority order: a saved answer (resolved from JSON against the current elements),
     * the default value turned into a RowItem, the screen's initial RowItem, and finally the lone
     * element of a mandatory type 2 component.
     */
    public void rellenaRespuestasTipoRespuestaRowItem() {
        HashMap<ComponenteInterfaz,Object> respuestas = formListener.getRespuestas();

        if (respuestas.get(componenteInterfaz) != null) {
            Object respGuardada = respuestas.get(componenteInterfaz);
            // A saved String is the JSON of a RowItem. It is replaced by the component's own
            // element with the same associated object, or by null when none matches, so later
            // steps can fill it. While the list is still empty (filled after the form is drawn)
            // the String is kept, to be matched once the list is filled.
            if (respGuardada instanceof  String && componenteInterfaz.getElementos() != null && !componenteInterfaz.getElementos().isEmpty()) {
                RowItem rowItem = Utils.getGsonBugCorregido().fromJson((String)respGuardada, RowItem.class);
                RowItem rowItemEleg = null;
                if (rowItem != null)
                    rowItemEleg = componenteInterfaz.getElemento(rowItem.getObjetoAsociadoString());
                respuestas.put(componenteInterfaz, rowItemEleg);
            }
        }

        /** Si el componente tiene valor por defecto se escribe en el
         * */
        if (respuestas.get(componenteInterfaz) == null && !TextUtils.isEmpty(componenteInterfaz.getValorDefecto())) {
            // If the default value yields no RowItem, the entry stays null and the later steps can
            // still fill it.
            RowItem elemento = componenteInterfaz.getRowItemFromValorDefecto();
            if (elemento != null) respuestas.put(componenteInterfaz,elemento );
        }


        //Valor inicial dado por la pantalla
        RowItem valorFormSdp = pantallaFormulario.getValorInicialRowItemComponentePantalla(componenteInterfaz, activity);
        if (respuestas.get(componenteInterfaz) == null) {
            if (valorFormSdp != null) respuestas.put(componenteInterfaz, valorFormSdp);
        }

        //Tipo 2 obligatorio con un solo elemento: se selecciona ese elemento
        if (componenteInterfaz.getTipo() == 2) {

            // Example: a mandatory type 2 component with elements [A] and no answer gets A. With
            // two elements, or when it is not mandatory, the entry stays null.
            if (respuestas.get(componenteInterfaz) == null  && componenteInterfaz.isObligatorio() && componenteInterfaz.getElementos() != null
                    && componenteInterfaz.getElementos().size() == 1) {
                RowItem elem0 = componenteInterfaz.getElementos().get(0);
                respuestas.put(componenteInterfaz,elem0 );
            }
        }
    }

    /**
     * Unlike the RowItem and Calendar fillers, the screen's initial value here has priority over
     * the component's default value.
     */
    public void rellenaRespuestasTipoRespuestaString() {

        HashMap<ComponenteInterfaz,Object> respuestas = formListener.getRespuestas();

        String valorForm = pantallaFormulario.getValorInicialStringComponentePantalla(componenteInterfaz.getIdComponente(), activity, idAsociadoEditar);
        if (respuestas.get(componenteInterfaz) == null) {

            if (valorForm != null) respuestas.put(componenteInterfaz,valorForm);
        }

        if (respuestas.get(componenteInterfaz) == null && componenteInterfaz.getValorDefecto() != null) {
            respuestas.put(componenteInterfaz,componenteInterfaz.getValorDefecto() );
        }
    }

    /**
     * The default value comes first, converted by Utils.getObjetoAsociadoCalendar. The screen's
     * initial date is fetched every time but used only when the entry is still null.
     */
    public void rellenaRespuestasTipoRespuestaCalendar() {

        HashMap<ComponenteInterfaz,Object> respuestas = formListener.getRespuestas();

        if (respuestas.get(componenteInterfaz) == null && componenteInterfaz.getValorDefecto() != null) {
            respuestas.put(componenteInterfaz,Utils.getObjetoAsociadoCalendar(componenteInterfaz.getValorDefecto()) );
        }

        Calendar valorForm = pantallaFormulario.getValorInicialFecha(componenteInterfaz, activity);

        if (respuestas.get(componenteInterfaz) == null) {
            if (valorForm != null) respuestas.put(componenteInterfaz,valorForm);
        }
    }

    /**
     * Only the default value is a source here. It is parsed as a geometry, and the answer is
     * written only if parsing succeeds.
     */
    public void rellenaRespuestasTipoRespuestaLocalizacion() {
        HashMap<ComponenteInterfaz,Object> respuestas = formListener.getRespuestas();

        if (respuestas.get(componenteInterfaz) == null && componenteInterfaz.getValorDefecto() != null
                && (componenteInterfaz.getValorDefecto() instanceof String) ) {

            RespuestaLocalizacion respuestaLocalizacion = new RespuestaLocalizacion();
            try {
                Geometria geometria = new Geometria(componenteInterfaz.getValorDefecto(),true);
                respuestaLocalizacion.setGeometria(geometria);
                respuestas.put(componenteInterfaz,respuestaLocalizacion );
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void rellenaRespuestasTipoRespuestaCheckbox() {
        HashMap<ComponenteInterfaz,Object> respuestas = formListener.getRespuestas();


        // An existing answer that converts to a RespuestaCheckbox is pushed into the component's
        // own state and is not written back to the map.
        RespuestaCheckbox respuestaCheckbox = Utils.getRespuestaCheckbox(respuestas.get(componenteInterfaz));
        if (respuestaCheckbox != null) {
            componenteInterfaz.setCheckBoxRespuesta(respuestaCheckbox );
        }

        // Without a saved answer, the answer mirrors each item's activated flag in item order.
        // Example: items activated, not activated, activated give [true, false, true]. With no
        // items, nothing is written.
        if (respuestaCheckbox == null && componenteInterfaz.getCheckboxItems() != null) {
            LinkedList<Boolean> lActivados = new LinkedList<Boolean>();
            for(CheckboxItem c : componenteInterfaz.getCheckboxItems()) {
                lActivados.add(c.isActivado());
            }

            respuestas.put(componenteInterfaz,new RespuestaCheckbox(lActivados) );
        }
    }

    public void rellenaRespuestasTipoRespuestaSpinnerGridview() {
        HashMap<ComponenteInterfaz,Object> respuestas = formListener.getRespuestas();

        // The entry is replaced whenever it does not convert to a spinner-grid answer, not only
        // when it is null, provided a default value exists.
        if (Utils.getRespuestaSpinnerGridview(respuestas.get(componenteInterfaz)) == null && componenteInterfaz.getValorDefecto() != null) {
            respuestas.put(componenteInterfaz,Utils.getRespuestaSpinnerGridview(componenteInterfaz.getValorDefecto()) );
        }
    }

    public void rellenaRespuestasTipoRespuestaFotosTodoPrincipalVF() {
        HashMap<ComponenteInterfaz,Object> respuestas = formListener.getRespuestas();

        // Same rule for the photos answer: an entry that does not convert is replaced by the
        // converted default value.
        if (Utils.getRespuestaFotosTodoPrincipalVF(respuestas.get(componenteInterfaz)) == null && componenteInterfaz.getValorDefecto() != null) {
            respuestas.put(componenteInterfaz,Utils.getRespuestaFotosTodoPrincipalVF(componenteInterfaz.getValorDefecto()) );
        }
    }
}
