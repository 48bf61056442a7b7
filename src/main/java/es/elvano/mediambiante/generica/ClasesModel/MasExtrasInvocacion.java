/*
 * Decodes the identifier/value pairs that travel with a screen invocation into up to five typed
 * descriptors, each parsed from JSON. Its lookup methods find the id of the element selected on a
 * given kind of invoking screen. They walk back through earlier invocations, because each
 * InfoPantallaInvocadora can carry the extras it was itself invoked with.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.text.TextUtils;

import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

public class MasExtrasInvocacion {
    InfoBotonInvocador infoBotonInvocador = null;
    InfoPantallaInvocadora infoPantallaInvocadora = null;
    InfoItemOptionsMenuInvocador infoItemOptionsMenuInvocador = null;
    InfoPantallaInvocacionForm infoPantallaInvocacionForm = null;
    InfoPantallaInvocacionListadoOMapa infoPantallaInvocacionListadoOMapa = null;

    /**
     * Identifiers are matched case-insensitively and unknown ones are skipped. A repeated
     * identifier overwrites the earlier value, and a null list leaves every descriptor null.
     */
    public MasExtrasInvocacion(LinkedList<IdentificadorValor> masExtraParam) {
        if (masExtraParam!=null) {
            for (int i=0; i<masExtraParam.size(); i++) {
                IdentificadorValor masExtra = masExtraParam.get(i);
                if (masExtra.identificador.equalsIgnoreCase("botonInvocador")) {
                    this.infoBotonInvocador = Utils.getGsonBugCorregido().fromJson(masExtra.valor, InfoBotonInvocador.class);
                }
                else if (masExtra.identificador.equalsIgnoreCase("infoPantallaInvocadora")) {
                    this.infoPantallaInvocadora = Utils.getGsonBugCorregido().fromJson(masExtra.valor, InfoPantallaInvocadora.class);
                }
                else if (masExtra.identificador.equalsIgnoreCase("itemOptionsMenuInvocador")) {
                    this.infoItemOptionsMenuInvocador = Utils.getGsonBugCorregido().fromJson(masExtra.valor, InfoItemOptionsMenuInvocador.class);
                }
                else if (masExtra.identificador.equalsIgnoreCase("infoPantallaInvocacionForm")) {
                    this.infoPantallaInvocacionForm = Utils.getGsonBugCorregido().fromJson(masExtra.valor, InfoPantallaInvocacionForm.class);
                }
                else if (masExtra.identificador.equalsIgnoreCase("infoPantallaInvocacionListOMap")) {
                    this.infoPantallaInvocacionListadoOMapa = Utils.getGsonBugCorregido().fromJson(masExtra.valor, InfoPantallaInvocacionListadoOMapa.class);
                }
            }
        }
    }

    public InfoBotonInvocador getInfoBotonInvocador() {
        return infoBotonInvocador;
    }

    public void setInfoBotonInvocador(InfoBotonInvocador infoBotonInvocador) {
        this.infoBotonInvocador = infoBotonInvocador;
    }

    public InfoPantallaInvocadora getInfoPantallaInvocadora() {
        return infoPantallaInvocadora;
    }

    public void setInfoPantallaInvocadora(InfoPantallaInvocadora infoPantallaInvocadora) {
        this.infoPantallaInvocadora = infoPantallaInvocadora;
    }

    public InfoItemOptionsMenuInvocador getInfoItemOptionsMenuInvocador() {
        return infoItemOptionsMenuInvocador;
    }

    public void setInfoItemOptionsMenuInvocador(InfoItemOptionsMenuInvocador infoItemOptionsMenuInvocador) {
        this.infoItemOptionsMenuInvocador = infoItemOptionsMenuInvocador;
    }

    public InfoPantallaInvocacionForm getInfoPantallaInvocacionForm() {
        return infoPantallaInvocacionForm;
    }

    public void setInfoPantallaInvocacionForm(InfoPantallaInvocacionForm infoPantallaInvocacionForm) {
        this.infoPantallaInvocacionForm = infoPantallaInvocacionForm;
    }

    public InfoPantallaInvocacionListadoOMapa getInfoPantallaInvocacionListadoOMapa() {
        return infoPantallaInvocacionListadoOMapa;
    }

    public void setInfoPantallaInvocacionListadoOMapa(InfoPantallaInvocacionListadoOMapa infoPantallaInvocacionListadoOMapa) {
        this.infoPantallaInvocacionListadoOMapa = infoPantallaInvocacionListadoOMapa;
    }

    /**
     * Only an invoking screen that is an instance of pantalla counts. Its selected id is split by
     * RowItemType2 into a type and an associated id. The id is kept only when the type equals
     * tipoBuscado, so a null tipoBuscado never matches at this level.
     */
    public String getIdElementoSeleccionadoPantalla(Class pantalla, Integer tipoBuscado) {
        String id = null;

        InfoPantallaInvocadora infoPantallaInvocadora = getInfoPantallaInvocadora();
        if (infoPantallaInvocadora!=null && pantalla.isInstance(infoPantallaInvocadora.getPantalla())==true) {
            String idAsociadoElementoSeleccionado = infoPantallaInvocadora.getIdAsociadoElementoSeleccionado();
            if (!TextUtils.isEmpty(idAsociadoElementoSeleccionado)) {
                int tipo = RowItemType2.extractTipo(idAsociadoElementoSeleccionado);
                id = RowItemType2.extractIdAsociado(idAsociadoElementoSeleccionado);
                // tipo is an int, so tipoBuscado is unboxed and compared by value; the null check
                // before it keeps that unboxing from failing.
                if (tipoBuscado==null || tipo!=tipoBuscado) {
                    id = null;
                }
            }
        }

        // On a miss, the invoking screen's own extras are rebuilt and the search repeats one level
        // back. E.g. in screen C, invoked by B, which was invoked by A, a miss on B moves on to A.
        // The walk ends at a level with no invoking screen or no extras.
        if (id==null) {
            if (getInfoPantallaInvocadora()!=null && getInfoPantallaInvocadora().getMasExtrasParam()!=null) {
                MasExtrasInvocacion masExtrasInvocacion = new MasExtrasInvocacion(getInfoPantallaInvocadora().getMasExtrasParam());
                id = masExtrasInvocacion.getIdElementoSeleccionadoPantalla(pantalla, tipoBuscado);
            }
        }

        return id;
    }

    /**
     * Same lookup and backward walk without a type filter, so any selected id on a matching screen
     * is returned.
     */
    public String getIdElementoSeleccionadoPantalla(Class pantalla) {
        String id = null;

        InfoPantallaInvocadora infoPantallaInvocadora = getInfoPantallaInvocadora();
        if (infoPantallaInvocadora!=null && pantalla.isInstance(infoPantallaInvocadora.getPantalla())==true) {
            String idAsociadoElementoSeleccionado = infoPantallaInvocadora.getIdAsociadoElementoSeleccionado();
            if (!TextUtils.isEmpty(idAsociadoElementoSeleccionado)) {
                RowItemType2.extractTipo(idAsociadoElementoSeleccionado);
                id = RowItemType2.extractIdAsociado(idAsociadoElementoSeleccionado);
            }
        }

        if (id==null) {
            if (getInfoPantallaInvocadora()!=null && getInfoPantallaInvocadora().getMasExtrasParam()!=null) {
                MasExtrasInvocacion masExtrasInvocacion = new MasExtrasInvocacion(getInfoPantallaInvocadora().getMasExtrasParam());
                id = masExtrasInvocacion.getIdElementoSeleccionadoPantalla(pantalla);
            }
        }

        return id;
    }
}
