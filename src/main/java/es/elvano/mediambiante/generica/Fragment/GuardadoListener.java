/*
 * Runs after a record is saved from the map. It closes the add or modify bar or discards the shape
 * being drawn, then centres the camera on the saved location. Finally it passes the event on to
 * the insert listener held by the save request. All state it changes lives on the fragment,
 * reached through ResultadoGuardadoTask and its guardarRegistro.
 */
package es.elvano.mediambiante.generica.Fragment;

import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;

class GuardadoListener implements FormFragment.InsertListener {
    final ResultadoGuardadoTask tarea;
    final String idAsociadoPuntoRepintarFinal;
    final RespuestaLocalizacion finalRespuestaLocalizacion;

    GuardadoListener(ResultadoGuardadoTask tarea, String idAsociadoPuntoRepintarFinal, RespuestaLocalizacion finalRespuestaLocalizacion) {
        this.tarea = tarea;
        this.idAsociadoPuntoRepintarFinal = idAsociadoPuntoRepintarFinal;
        this.finalRespuestaLocalizacion = finalRespuestaLocalizacion;
    }

    @Override
    public void registroGuardado() {
        // When leaving after sending, a visible U add bar is exited on its own. Otherwise a point id
        // to repaint selects the modification bar's exit button. Without one, the add bar's exit
        // button is clicked. Null buttons are skipped.
        if (tarea.guardarRegistro.salirDespuesDeEnviar) {
            if (tarea.guardarRegistro.fragment.isVisibleBarraAltaU()) {
                tarea.guardarRegistro.fragment.ibBarraAltaSalirU.performClick();
            } else if (idAsociadoPuntoRepintarFinal != null) {
                if (tarea.guardarRegistro.fragment.ibBarraModificacionSalir != null) {
                    tarea.guardarRegistro.fragment.ibBarraModificacionSalir.performClick();
                }
            } else {
                if (tarea.guardarRegistro.fragment.ibBarraAltaSalir != null) {
                    tarea.guardarRegistro.fragment.ibBarraAltaSalir.performClick();
                }
            }
        } else {
            // When staying on the map, the in-progress polyline and polygon are removed from the
            // map and their references cleared, and the drawing flag is reset so the next shape
            // starts fresh.
            if (tarea.guardarRegistro.fragment.polylineCreando != null) {
                tarea.guardarRegistro.fragment.polylineCreando.remove();
            }
            tarea.guardarRegistro.fragment.polylineCreando = null;
            tarea.guardarRegistro.fragment.estoyPintandoPoligonoOPolilinea = false;
            if (tarea.guardarRegistro.fragment.polygonCreando != null) {
                tarea.guardarRegistro.fragment.polygonCreando.remove();
            }
            tarea.guardarRegistro.fragment.polygonCreando = null;
            tarea.guardarRegistro.fragment.estoyPintandoPoligonoOPolilinea = false;
        }
        // Camera errors are caught and printed so that the listener below is still notified.
        try {
            if (finalRespuestaLocalizacion != null) {
                // A geometry centre is preferred and a point location is the fallback. With
                // neither, the camera does not move.
                if (finalRespuestaLocalizacion.getGeometria() != null && finalRespuestaLocalizacion.getGeometria().getCenter() != null) {
                    tarea.guardarRegistro.fragment.animateCamera(new FCCLatLng(finalRespuestaLocalizacion.getGeometria().getCenter()));
                } else {
                    if (finalRespuestaLocalizacion.getLocalizacion() != null) {
                        tarea.guardarRegistro.fragment.animateCamera(finalRespuestaLocalizacion.getLocalizacion());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is forwarded last, after the map state is updated, whichever branch ran.
        tarea.guardarRegistro.insertListener.registroGuardado();
    }
}
