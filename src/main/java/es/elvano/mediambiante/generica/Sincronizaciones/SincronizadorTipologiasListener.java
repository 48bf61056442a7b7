/*
 * Handles completion of ANDTIPOLO, the typologies stage, and holds the state that the whole
 * startup chain shares. Sincronizador creates it with one-element result arrays, the growing table
 * list, the caller's listener and the notifier. The structures and icons listeners later read
 * these fields through it. Its onComplete records the first result and then starts the structures
 * sync.
 */
package es.elvano.mediambiante.generica.Sincronizaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacionVariosSoportes;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * addAll on the raw totalTablasSincronizadas list gives an unchecked warning, which this
 * annotation suppresses.
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
class SincronizadorTipologiasListener implements BiblSInterface.SincronizacionListener {

    // Shared with the later stage listeners; -1 in the slot means no code has been recorded yet.
    final int[] codeToret;
    // Shared slot for the first non-null error message; null means none recorded yet.
    final String[] mensajeErrorToRet;
    final String etiquetaBBDD;
    final Context context;
    final BiblSInterface.SincronizacionListener listenerCompleted;
    final NotificadorSinronizacionVariosSoportes notificador;
    final boolean estoyEnPrimerPlano;
    // The same list that Sincronizador started with the ANDTIPOLO tables; each later stage appends
    // its own tables.
    final ArrayList totalTablasSincronizadas;
    final String server;
    final String usuario;

    SincronizadorTipologiasListener(int[] codeToret, String[] mensajeErrorToRet, String etiquetaBBDD, ArrayList totalTablasSincronizadas
            , Context context, boolean estoyEnPrimerPlano, String server, String usuario, BiblSInterface.SincronizacionListener listenerCompleted, NotificadorSinronizacionVariosSoportes notificadorSinronizacionVariosSoportes) {
        this.codeToret = codeToret;
        this.mensajeErrorToRet = mensajeErrorToRet;
        this.etiquetaBBDD = etiquetaBBDD;
        this.totalTablasSincronizadas = totalTablasSincronizadas;
        this.context = context;
        this.estoyEnPrimerPlano = estoyEnPrimerPlano;
        this.server = server;
        this.usuario = usuario;
        this.listenerCompleted = listenerCompleted;
        this.notificador = notificadorSinronizacionVariosSoportes;
    }

    @Override
    public void onComplete(int errorCode, String errorMessage) {
        if (this.codeToret[0] == -1) {
            this.codeToret[0] = errorCode;
        }
        if (this.mensajeErrorToRet[0] == null) {
            this.mensajeErrorToRet[0] = errorMessage;
        }


        // The structures stage starts whatever errorCode stage 1 reported; an earlier failure
        // shows only through codeToret.
        ArrayList<TablaEditor> listTables = ManagerSoportes.getListTablesSyncANDESTRUC(etiquetaBBDD);

        totalTablasSincronizadas.addAll(listTables);
        Map<String, String> params = ManagerSoportes.getParamsSyncANDTIPOLO_ANDESTRUCT(etiquetaBBDD, context);


        Database.syncTipologiesGeneric(context, new SincronizadorEstructurasListener(this), false, "ANDESTRUC", etiquetaBBDD, server
                , listTables, params, new NotificadorSinronizacion() {
            @Override
            public void notifica(String titulo, String mensaje) {
                // Reported as stage 2 of 3 under the structures label, between typologies (1) and
                // icons (3); titulo and msg are not used.
                notificador.notifica(3,
                        2, context.getString(R.string.android_estructuras), mensaje);

            }

            @Override
            public void progreso(String msg, int progreso, int top) {
                notificador.progreso(3,
                        2, context.getString(R.string.android_estructuras), progreso, top);
            }


        });

    }

    @Override
    public void enviarLog(Context context, String message) {
        Controller.enviarLog(context, message);
    }
}
