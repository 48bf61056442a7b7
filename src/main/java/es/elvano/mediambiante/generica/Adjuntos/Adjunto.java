/*
 * Base type for an attachment tied to an idAsociado and shown from an ActivityPadre; mostrar does
 * nothing here and subclasses override it.
 */
package es.elvano.mediambiante.generica.Adjuntos;

import android.app.ProgressDialog;

import es.elvano.mediambiante.generica.ActivityPadre;

public class Adjunto {

    ActivityPadre context;
    String idAsociado;
    /**
     * The load thread and its progress dialog are kept here so a subclass can replace or stop a
     * running load.
     */
    Thread threadCargandoAdjunto;
    ProgressDialog progressDialogCargandoAdjunto;

    public Adjunto(String idAsociado, ActivityPadre context) {
        this.idAsociado = idAsociado;
        this.context = context;
    }

    public String getIdAsociado() {
        return idAsociado;
    }

    public void setIdAsociado(String idAsociado) {
        this.idAsociado = idAsociado;
    }

    public ActivityPadre getContext() {
        return context;
    }

    public void setContext(ActivityPadre context) {
        this.context = context;
    }

    public void mostrar() {
    }

}
