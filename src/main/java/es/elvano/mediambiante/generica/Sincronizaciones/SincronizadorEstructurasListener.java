/*
 * Handles completion of ANDESTRUC, the structures stage of the startup chain. It merges this
 * stage's result into the shared slots held by tipologiasListener and builds the list of
 * application ids of the area. It then either launches the background ANDICONOS service and
 * finishes the chain itself, or starts the inline ANDICONOS stage, whose
 * SincronizadorAndiconosListener finishes it. Sincronizador.isSincronizaANDICONOS decides which
 * path runs.
 */
package es.elvano.mediambiante.generica.Sincronizaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.BiblSInterface;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.core.areas.ApplicationDataModel;

import java.util.List;

class SincronizadorEstructurasListener implements BiblSInterface.SincronizacionListener {
    final SincronizadorTipologiasListener tipologiasListener;

    SincronizadorEstructurasListener(SincronizadorTipologiasListener tipologiasListener) {
        this.tipologiasListener = tipologiasListener;
    }

    @Override
    public void onComplete(int errorCode, String errorMessage) {
        if (this.tipologiasListener.codeToret[0] == -1) {
            this.tipologiasListener.codeToret[0] = errorCode;
        }
        if (this.tipologiasListener.mensajeErrorToRet[0] == null) {
            this.tipologiasListener.mensajeErrorToRet[0] = errorMessage;
        }

        boolean sincronizaANDICONOS = Sincronizador.isSincronizaANDICONOS(this.tipologiasListener.estoyEnPrimerPlano);

        // Joins the area's application ids with ',' between them; for example, ids A, B and C give
        // A','B','C. An element counts as first when its id equals that of element 0. The result
        // is saved so that a later run with a non-activity context can reuse it.
        String selectApplicaInArea = "";
        if (this.tipologiasListener.context instanceof ActivityPadre) {
            List<ApplicationDataModel> applicationsByArea = ((ActivityPadre) this.tipologiasListener.context).getAreasRepository().applicationsOf(this.tipologiasListener.etiquetaBBDD);
            for (ApplicationDataModel model : applicationsByArea) {
                if (applicationsByArea.get(0).getId().equals(model.getId())) {
                    selectApplicaInArea = model.getId();
                } else {
                    selectApplicaInArea += "','" + model.getId();
                }
            }
            AppPreferenceManager.setPreAppConfiguracionCampo(this.tipologiasListener.context, "application_areas_", selectApplicaInArea);

        } else {
            // Outside an activity, the last saved list is used, or -1 if none was ever saved.
            selectApplicaInArea = AppPreferenceManager.getPreAppConfiguracionCampo(this.tipologiasListener.context, "application_areas_", "-1");
        }

        // Background path: the ANDICONOS tables are not added to totalTablasSincronizadas, and the
        // caller is told at once with the merged result.
        if (false == sincronizaANDICONOS) {
            Controller.lanzaServicioSincrANDICONOSBackground(this.tipologiasListener.context, this.tipologiasListener.etiquetaBBDD, this.tipologiasListener.server, this.tipologiasListener.usuario, selectApplicaInArea);

            Controller.sincronizacionFinalizadaTipologiasInicioApp(this.tipologiasListener.totalTablasSincronizadas, errorCode, this.tipologiasListener.context, this.tipologiasListener.etiquetaBBDD);

            this.tipologiasListener.listenerCompleted.onComplete(this.tipologiasListener.codeToret[0], this.tipologiasListener.mensajeErrorToRet[0]);

        } else {
            // Inline path: the caller is told only when SincronizadorAndiconosListener runs, and 3
            // is the stage total passed on for the notifier.
            Sincronizador.sincronizaANDICONOS(this.tipologiasListener.context, new SincronizadorAndiconosListener(this), this.tipologiasListener.etiquetaBBDD, this.tipologiasListener.server, this.tipologiasListener.notificador, this.tipologiasListener.totalTablasSincronizadas, 3, selectApplicaInArea);

        }

    }

    @Override
    public void enviarLog(Context context, String message) {
        Controller.enviarLog(context, message);
    }

}
