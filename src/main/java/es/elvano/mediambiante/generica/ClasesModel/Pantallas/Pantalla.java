/*
 * Provides the abstract base for every screen of the app, each identified by an integer code: a
 * static factory maps codes to concrete screens, and the instance methods use the code to key
 * state kept through AppPreferenceManager. Screens whose data failed to sync are added to one of
 * two pending lists and removed again once they report no unsynced records. Local refresh requests
 * are stored per code as timestamped RefrescoLocal entries: marcarComoNecesitaRefrescarLocal
 * queues one and broadcasts, and compruebaSiRefrescarFromLocal later starts the newest queued
 * entry, but starts nothing while another is in process. Subclasses supply the title, the screen
 * type that isPantallaActual checks against the foreground activity, the tables to sync and
 * optional extra POST parameters that getParamsSyncRefreshPantalla merges with the common ones.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.PantallaEtiquetaBBDD;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccesosRechazadosPuntLimp;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionCambioEstadoInc;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionContenedor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionInspeccionesResiduos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionInspeccionesUbicaciones;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionMobiliarioUrbano;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionPapelera;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionPoda;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionUbicacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAnexarContenedor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioArboladoViario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioCalca;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioContenedoresPlantasCapataz;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioControlTrabajoEntrada;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioControlTrabajoSalida;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioElementoContadoJardin;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioElementoLocalizadoJardin;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioEntradaPuntLim;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioEntradaResiduos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioEntradaResiduosSalida;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioEstadoVehiculo;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioExtrasControlTrabajos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioExtrasGestionPlantas;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFinTranslado;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaCaras;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaCentros;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaCualificacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaInvCentros;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaJardines;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaOrdTrabajo;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaPapelera;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaPersonal;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaUbi;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaVehiculos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioGestionUsuariosPuntLimp;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioInfoAdiciPuntLimp;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioInicioTranslado;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioInsertarFotosInspecciones;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioInspZonasVerdes;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioInspeccionesResiduos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioLavadoVehiculos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioLavadoVehiculosDocumento;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioLecturaNivelesContenedores;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioLecturaNivelesPapeleras;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioLecturaTag;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioMobiliarioUrbanoHojaRuta;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioModificaTagContenedor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcCentro;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcEtiquetasFichadores;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcOperariosTaller;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcPuntosEntrada;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcPuntosSalida;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcVehiculo;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevaIncidencia;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevaIncidenciaInvContenedores;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevaIncidenciaSerMasVerde;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevaPapelera;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevaUbicacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoContEntrada;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoContEntradaElectricoPeriodo;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoContSalida;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoContadorVehiculo;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoContenedor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoJardin;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoRepostaje;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioPegatinasDgt;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioPosicionVehiculo;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioPozo;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioRegistroIncidenciaRuta;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioRegistroIncidenciaRutaSector;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioRellenaColoresCalcas;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioRetirarContenedorGestPlantas;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioRetirarContenedorUbi;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioSaliContPlanta;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioSalidaPuntLim;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioTest;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioTrabjDiariosJardines;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioTramo;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioValidacionUsuarioPuntLimp;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioVehiculoGestPlan;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioVisualizarPoda;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoAccesosRechazadosPuntLimp;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoCalcas;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoContenedoresPlantasCapataz;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoElementosContadosJardin;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoEstadoVehiculos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoGCEUsuarios;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoGestionUsuariosPuntLimp;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoHistoricoActuacionesPoda;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoHistoricoEntPuntLimp;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoHistoricoSalPuntLimp;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoIncidenciasEdificios;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInformacionAdicionalPunLim;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvAlcantarillado;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvArbolado;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvContenedores;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvContenedoresIncidencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvIncidencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvInspecciones;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvInspeccionesResiduos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvInspeccionesUbicaciones;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvJardines;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvPapeleras;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvPoda;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoLavadoVehiculos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoNfcCentros;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoNfcEtiquetasFichadores;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoNfcOperariosTaller;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoNfcPuntosEntrada;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoNfcPuntosSalida;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoNfcVehiculos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoPegatinasDgt;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoPosicionesVehiculos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoRegistroIncidenciasRuta;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoSCM;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoSCMElemPuntCtrl;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoSCMTareasElemPuntCtrl;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoVehiculosGestionContenedores;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoVehiculosGestionPlantas;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularCementosP1;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularCementosP2;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularCementosP3;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularCementosP4;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularContenedoresPlanta;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularControlDepositos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularControlTiempoOT;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularSalidaContPlanta;
import es.elvano.mediambiante.generica.ClasesModel.RefrescoLocal;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamListadoActivity;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.FormActivityF;
import es.elvano.mediambiante.generica.ListadoActivity;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.applications.a22.ui.PantallaParticularCementosP5;
import es.elvano.mediambiante.generica.applications.a22.ui.PantallaParticularCementosP6;
import es.elvano.mediambiante.generica.applications.a24.PantallaFormNoConformidades;
import es.elvano.mediambiante.generica.applications.a25.ui.PantallaEnvioDocumentacion;
import es.elvano.mediambiante.generica.applications.a26.ui.PantallaAlbaranesDeResiduosEnvioDocumentacion;
import es.elvano.mediambiante.generica.applications.a26.ui.PantallaAlbaranesDeResiduosFotocapturaTicket;
import es.elvano.mediambiante.generica.applications.a27.ui.PantallaListadoMobiliarioUrbano;
import es.elvano.mediambiante.generica.applications.a29.PantallaBarridoManualIndividual;
import es.elvano.mediambiante.generica.applications.a29.PantallaFormularioAccionTramoSinEjecutar;
import es.elvano.mediambiante.generica.applications.a29.PantallaFormularioLecturaNfcCarro;
import es.elvano.mediambiante.generica.applications.a29.PantallaFormularioNuevoTramoSinEjecutar;
import es.elvano.mediambiante.generica.applications.a29.PantallaFormularioVerTramo;
import es.elvano.mediambiante.generica.applications.a29.PantallaListadoBarridoManualIndividualMapa;
import es.elvano.mediambiante.generica.applications.an1.ui.PantallaParticularGestionContenedoresElevacionesManuales;
import es.elvano.mediambiante.generica.applications.an4.PantallaPuntosLimpiosInformacionFiltros;
import es.elvano.mediambiante.generica.applications.gescontenedores.PantallaEncuesta;
import es.elvano.mediambiante.generica.applications.gescontenedores.PantallaRfidVerifier;
import es.elvano.mediambiante.generica.applications.nfc.PantallaNfcWriter;
import es.elvano.mediambiante.generica.applications.scm.ui.PantallaFormularioScmElemento;
import es.elvano.mediambiante.generica.applications.scm.ui.PantallaFormularioScmEstado;
import es.elvano.mediambiante.generica.applications.scm.ui.PantallaFormularioScmFoto;
import es.elvano.mediambiante.generica.applications.scm.ui.PantallaFormularioScmOt;
import es.elvano.mediambiante.generica.applications.scm.ui.PantallaFormularioScmRellenaTarea;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Concrete screens are built through newInstance with a fixed code. The code is the key for
 * preference entries, broadcasts, layer keys and component ids, so two screens must not share a
 * code.
 */
public abstract class Pantalla {
	/**
	 * Set only in the constructor, with no setter. getNameAtributoCodigoPantalla returns this
	 * field's name as a string, so renaming the field means changing that string too.
	 */
	private int codigoPantalla;
	/**
	 * Marked transient, so Java serialization skips it. The constructor fills it from MyApp, and
	 * getParamsSyncRefreshPantalla reads MyApp again instead of using this field.
	 */
	protected transient AppContext appContext;
	
	/**
	 * Subclass constructors pass their own fixed code here. That is the same number newInstance
	 * switches on, so code and class stay paired.
	 */
	public Pantalla(int codigoPantalla) {
		this.codigoPantalla = codigoPantalla;
		this.appContext = MyApp.getAppContext();
	}
	
	//METODOS ESTATICOS

	public static Pantalla newInstance(int codigoPantalla) {
        // Stays null when no case matches, so an unlisted code such as 33, 107 or 800019 makes
        // this method return null. Callers have to handle that.
        Pantalla pantalla = null;
        // Codes are grouped by range: listings from 1 upwards, photo captures from 101, level
        // readings 301 and 306, forms from 60304 and particular screens from 800002. Each range
        // has gaps, so a new screen needs its own case with a code no other case already uses.
        switch (codigoPantalla) {
        	// LISTADOS
	        case 1:
	            pantalla = new PantallaListadoInvContenedores();
	            break;
	        case 2:
	            pantalla = new PantallaListadoInvPapeleras();
	            break;
	        case 3:
	            pantalla = new PantallaListadoInvJardines();
	            break;
	        case 4:
	            pantalla = new PantallaListadoInvInspecciones();
	            break;
	        case 5:
	        	pantalla = new PantallaListadoNfcVehiculos();
	        	break;
        	case 6:
        		pantalla = new PantallaListadoNfcPuntosEntrada();
				break;
        	case 7:
        		pantalla = new PantallaListadoNfcPuntosSalida();
				break;
        	case 8:
	        	pantalla = new PantallaListadoInvIncidencias();
	        	break;
        	case 9:
	        	pantalla = new PantallaListadoInvPoda();
	        	break;
        	case 10:
        		pantalla = new PantallaListadoIncidenciasEdificios();
				break;
        	case 11:
	        	pantalla = new PantallaListadoNfcCentros();
	        	break;
        	case 12:
	        	pantalla = new PantallaListadoInvArbolado();
	        	break;
        	case 13:
        		pantalla = new PantallaListadoEstadoVehiculos();
				break;
        	case 14:
				pantalla = new PantallaListadoInvInspeccionesResiduos();
				break;
        	case 15:
				pantalla = new PantallaListadoInformacionAdicionalPunLim();
				break;
        	case 16:
				pantalla = new PantallaListadoVehiculosGestionPlantas();
				break;
        	case 17:
				pantalla = new PantallaListadoContenedoresPlantasCapataz();
				break;
        	case 18:
				pantalla = new PantallaListadoPegatinasDgt();
				break;
        	case 19:
				pantalla = new PantallaListadoHistoricoEntPuntLimp();
				break;
        	case 20:
        		pantalla = new PantallaListadoPosicionesVehiculos();
				break;
        	case 21:
        		pantalla = new PantallaListadoRegistroIncidenciasRuta();
				break;
        	case 22:
        		pantalla = new PantallaListadoHistoricoActuacionesPoda();
				break;
        	case 23:
        		pantalla = new PantallaListadoElementosContadosJardin();
				break;
        	case 24:
        		pantalla = new PantallaListadoCalcas();
				break;
        	case 25:
        		pantalla = new PantallaListadoVehiculosGestionContenedores();
				break;
        	case 26:
        		pantalla = new PantallaListadoHistoricoSalPuntLimp();
				break;
        	case 27:
        		pantalla = new PantallaListadoInvAlcantarillado();
        		break;
        	case 28:
        		pantalla = new PantallaListadoNfcOperariosTaller();
        		break;
    		case 29:
    			pantalla = new PantallaListadoSCM();
    			break;
    		case 30:
    			pantalla = new PantallaListadoSCMElemPuntCtrl();
    			break;
    		case 31:
    			pantalla = new PantallaListadoSCMTareasElemPuntCtrl();
    			break;
    		case 32:
    			pantalla = new PantallaListadoMobiliarioUrbano();
    			break;
    		case 35:
				pantalla = new PantallaListadoInvInspeccionesUbicaciones();
				break;
    		case 36:
    			pantalla = new PantallaListadoBarridoManualIndividualMapa();
				break;
    		case 37:
    			pantalla = new PantallaListadoNfcEtiquetasFichadores();
    			break;
    		case 38:
    			pantalla = new PantallaListadoGestionUsuariosPuntLimp();
    			break;
    		case 39:
    			pantalla = new PantallaListadoAccesosRechazadosPuntLimp();
    			break;
    		case 40:
    			pantalla = new PantallaListadoInvContenedoresIncidencias();
				break;
    		case 41:
    			pantalla = new PantallaListadoLavadoVehiculos();
				break;
    		case 42:
    			pantalla = new PantallaListadoGCEUsuarios();
    			break;

    		// FOTOCAPTURAS
    		case 101:
				pantalla = new PantallaFormularioFotocapturaVehiculos();
				break;
    		case 102:
				pantalla = new PantallaFormularioFotocapturaPersonal();
				break;
    		case 103:
				pantalla = new PantallaFormularioFotocapturaCentros();
				break;
    		case 104:
				pantalla = new PantallaFormularioFotocapturaJardines();
				break;
    		case 105:
				pantalla = new PantallaFormularioFotocapturaInvCentros();
				break;
    		case 106:
    			pantalla = new PantallaFormularioFotocapturaOrdTrabajo();
    			break;

    		// LECTURA DE NIVELES
    		case 301:
    			pantalla = new PantallaFormularioLecturaNivelesContenedores();
    			break;
    		case 306:
    			pantalla = new PantallaFormularioLecturaNivelesPapeleras();
    			break;

    		// CODIGOS FORMULARIOS
    		case 60304:
    			pantalla = new PantallaFormularioNuevoContenedor();
    			break;
    		case 60305:
    			pantalla = new PantallaFormularioNuevaUbicacion();
    			break;
    		case 60306:
    			pantalla = new PantallaFormularioFotocapturaUbi();
    			break;
    		case 60307:
				pantalla = new PantallaFormularioEntradaPuntLim();
				break;
    		case 60308:
    			pantalla = new PantallaFormularioTrabjDiariosJardines();
    			break;
    		case 60309:
				pantalla = new PantallaFormularioSalidaPuntLim();
				break;
    		case 60310:
    			pantalla = new PantallaFormularioNuevaPapelera();
    			break;
    		case 60311:
    			pantalla = new PantallaFormularioEntradaResiduos();
				break;
			case 60312:
				pantalla = new PantallaFormularioAnexarContenedor();
				break;
			case 60313:
				pantalla = new PantallaFormularioRetirarContenedorGestPlantas();
				break;
			case 60314:
				pantalla = new PantallaFormularioExtrasGestionPlantas();
				break;
			case 60315:
				pantalla = new PantallaFormularioSaliContPlanta();
				break;
			case 60316:
				pantalla = new PantallaFormularioNuevoContEntrada();
				break;
			case 60317:
				pantalla = new PantallaFormularioNuevoRepostaje();
				break;
			case 60318:
				pantalla = new PantallaFormularioNuevoContSalida();
				break;
			case 60319:
				pantalla = new PantallaFormularioNuevoJardin();
				break;
			case 60320:
				pantalla = new PantallaFormularioNuevoContadorVehiculo();
				break;
			case 60321:
				pantalla = new PantallaFormularioInspZonasVerdes();
				break;
			case 60322:
				pantalla = new PantallaFormularioInsertarFotosInspecciones();
				break;
			case 60323:
				pantalla = new PantallaFormularioNfcVehiculo();
				break;
			case 60324:
				pantalla = new PantallaFormularioNfcPuntosEntrada();
				break;
			case 60325:
				pantalla = new PantallaFormularioNfcPuntosSalida();
				break;
			case 60326:
    			pantalla = new PantallaFormularioAccionPapelera();
    			break;
    		case 60327:
            	pantalla = new PantallaFormularioEntradaResiduosSalida();
            	break;
			case 60328:
				pantalla = new PantallaFormularioNuevaIncidencia();
				break;
    		case 60330:
        		pantalla = new PantallaFormularioVisualizarPoda();
        		break;
    		case 60331:
        		pantalla = new PantallaFormularioAccionPoda();
        		break;
    		case 60332:
    			pantalla = new PantallaFormularioAccionCambioEstadoInc();
				break;
			case 60334:
				pantalla = new PantallaFormularioExtrasControlTrabajos();
				break;
			case 60335:
				pantalla = new PantallaFormularioControlTrabajoEntrada();
				break;
			case 60336:
				pantalla = new PantallaFormularioControlTrabajoSalida();
				break;
			case 60337:
				pantalla = new PantallaFormularioInicioTranslado();
				break;
			case 60338:
				pantalla = new PantallaFormularioFinTranslado();
				break;
			case 60339:
				pantalla = new PantallaFormularioNfcCentro();
				break;
			case 60340:
				pantalla = new PantallaFormularioArboladoViario();
				break;
			case 60341:
				pantalla = new PantallaFormularioEstadoVehiculo();
				break;
			case 60342:
				pantalla = new PantallaFormularioAccionUbicacion();
				break;
			case 60343:
            	pantalla = new PantallaFormularioAccionContenedor();
            	break;
			case 60344:
            	pantalla = new PantallaFormularioInspeccionesResiduos();
            	break;
			case 60345:
				pantalla = new PantallaFormularioAccionInspeccionesResiduos();
				break;
			case 60346:
				pantalla = new PantallaFormularioFotocapturaPapelera();
				break;
			case 60347:
				pantalla = new PantallaFormularioTest();
				break;
			case 60348:
				pantalla = new PantallaFormularioInfoAdiciPuntLimp();
				break;
			case 60349:
				pantalla = new PantallaFormularioVehiculoGestPlan();
				break;
			case 60350:
				pantalla = new PantallaFormularioContenedoresPlantasCapataz();
				break;
			case 60351:
				pantalla = new PantallaFormularioPegatinasDgt();
				break;
			case 60352:
				pantalla = new PantallaFormularioRetirarContenedorUbi();
				break;
			case 60353:
				pantalla = new PantallaFormularioModificaTagContenedor();
				break;
			case 60354:
				pantalla = new PantallaFormularioPosicionVehiculo();
				break;
			case 60355:
				pantalla = new PantallaFormularioRegistroIncidenciaRuta();
				break;
			case 60356:
				pantalla = new PantallaFormularioRegistroIncidenciaRutaSector();
				break;
			case 60357:
				pantalla = new PantallaFormularioElementoContadoJardin();
				break;
			case 60358:
            	pantalla = new PantallaFormularioLecturaTag();
            	break;
			case 60359:
				pantalla = new PantallaFormularioCalca();
				break;
			case 60360:
				pantalla = new PantallaFormularioNuevaIncidenciaSerMasVerde();
				break;
			case 60361:
            	pantalla = new PantallaFormularioRellenaColoresCalcas();
            	break;
			case 60362:
            	pantalla = new PantallaFormularioFotocapturaCualificacion();
            	break;
			case 60363:
				pantalla = new PantallaFormularioElementoLocalizadoJardin();
				break;
            case 60364:
                pantalla = new PantallaFormularioTramo();
                break;
            case 60365:
                pantalla = new PantallaFormularioPozo();
                break;
	    	case 60366:
	    		pantalla = new PantallaFormularioNfcOperariosTaller();
	    		break;
	    	case 60367:
	    		pantalla = new PantallaFormularioScmOt();
	    		break;
	    	case 60368:
	    		pantalla = new PantallaFormularioScmRellenaTarea();
	    		break;
	    	case 60369:
	    		pantalla = new PantallaFormularioScmEstado();
	    		break;
	    	case 60370:
	    		pantalla = new PantallaFormularioScmFoto();
	    		break;
	    	case 60371:
	    		pantalla = new PantallaFormularioScmElemento();
	    		break;
	    	case 60372:
	    		pantalla = new PantallaFormNoConformidades();
	    		break;
	    	case 60373:
                pantalla = new PantallaFormularioFotocapturaCaras();
                break;
	    	case 60374:
	    		pantalla = new PantallaFormularioAccionMobiliarioUrbano();
	    		break;
	    	case 60375:
	            pantalla = new PantallaFormularioMobiliarioUrbanoHojaRuta();
	            break;
            case 60378:
                pantalla = new PantallaFormularioAccionInspeccionesUbicaciones();
                break;
            case 60379:
            	pantalla = new PantallaFormularioNfcEtiquetasFichadores();
            	break;
           	case 60380:
				pantalla = new PantallaFormularioAccionTramoSinEjecutar();
				break;
			case 60381:
				pantalla = new PantallaFormularioNuevoTramoSinEjecutar();
				break;
			case 60382:
				pantalla = new PantallaFormularioGestionUsuariosPuntLimp();
				break;
			case 60383:
				pantalla = new PantallaFormularioAccesosRechazadosPuntLimp();
				break;
			case 60384:
				pantalla = new PantallaFormularioNuevaIncidenciaInvContenedores();
				break;
			case 60385:
				pantalla = new PantallaFormularioLecturaNfcCarro();
				break;
			case 60386:
				pantalla = new PantallaFormularioNuevoContEntradaElectricoPeriodo();
				break;
			case 60387:
				pantalla = new PantallaFormularioLavadoVehiculos();
				break;
			case 60388:
				pantalla = new PantallaFormularioLavadoVehiculosDocumento();
				break;
			case 60389:
				pantalla = new PantallaFormularioVerTramo();
				break;
            case 60390:
                pantalla = new PantallaFormularioValidacionUsuarioPuntLimp();
                break;

    		// PANTALLAS PARTICULARES
    		case 800002:
            	pantalla = new PantallaParticularSalidaContPlanta();
            	break;
    		case 800003:
            	pantalla = new PantallaParticularContenedoresPlanta();
            	break;
    		case 800004:
            	pantalla = new PantallaParticularLocalizacion();
            	break;
    		case 800005:
            	pantalla = new PantallaParticularControlDepositos();
            	break;
    		case 800006:
            	pantalla = new PantallaParticularControlTiempoOT();
            	break;
			case 800007:
				pantalla = new PantallaParticularCementosP1();
				break;
    		case 800008:
    			pantalla = new PantallaParticularCementosP2();
    			break;
    		case 800009:
    			pantalla = new PantallaParticularCementosP3();
    			break;
    		case 800010:
    			pantalla = new PantallaParticularCementosP4();
    			break;
    		case 800011:
    			pantalla = new PantallaParticularCementosP5();
    			break;
            case 800012:
            	pantalla = new PantallaRfidVerifier();
            	break;
            case 800013:
            	pantalla = new PantallaParticularCementosP6();
            	break;
            case 800014:
            	pantalla = new PantallaNfcWriter();
            	break;
            case 800015:
            	pantalla = new PantallaEncuesta();
            	break;
            case 800016:
                pantalla = new PantallaEnvioDocumentacion();
                break;
			case 800017:
				pantalla = new PantallaAlbaranesDeResiduosEnvioDocumentacion();
				break;
			case 800018:
				pantalla = new PantallaAlbaranesDeResiduosFotocapturaTicket();
				break;
            case 800020:
            	pantalla = new PantallaPuntosLimpiosInformacionFiltros();
            	break;
            case 800021:
            	pantalla = new PantallaParticularGestionContenedoresElevacionesManuales();
            	break;
			case 800022:
				pantalla = new PantallaBarridoManualIndividual();
				break;
	    }
        // Each call builds a new object; nothing is cached between calls.
        return pantalla;
	}
	
	//METODOS ABSTRACTOS
	
	public abstract String getTitulo(Context ctx);
	/**
	 * isPantallaActual reads this value: 1 is a form, 2 an element listing, and 3 or 5 an
	 * associated listing or map. Any other value makes that method return false.
	 */
	public abstract int getTipoPantalla();
	
	//OPERACIONES
	
	public boolean isPantallaActual() {
		// Stays false unless one of the switch branches finds that the foreground activity was
		// opened with this screen's code.
		boolean esPantallaActual = false;
		// Gets the type from a new instance built from this screen's code, not from this object.
		// The code therefore has to be one that newInstance knows, because for any other code it
		// returns null and the call on that null would throw.
		int tipoPantalla = newInstance(getCodigoPantalla()).getTipoPantalla();
		switch (tipoPantalla) {
		// formulario
		case 1: {
			// MyApp.activityActual is read again in each branch. If it is null or of another
			// class, the instanceof test fails and the result stays false.
			ActivityPadre activity = MyApp.activityActual;
			if (activity instanceof FormActivityF) {
				PantallaForm codPantalla = ((FormActivityF)activity).configuracion;
				// The form configuration is compared by its associated id. A form activity opened
				// for code 60304, for example, counts as current only for the screen whose code is
				// 60304.
				if (codPantalla!=null && codPantalla.getIdAsociado()==getCodigoPantalla()) {
					esPantallaActual=true;
				}
			}
			break;
		}
		// listado de elementos
		case 2: {
			ActivityPadre activity = MyApp.activityActual;
			if (activity instanceof ListadoActivity) {
				ParamListadoActivity codPantalla = ((ListadoActivity)activity).param;
				if (codPantalla!=null && codPantalla.getIdAsociado()==getCodigoPantalla()) {
					esPantallaActual=true;
				}
			}
			break;
		}
		// listado de asociados o mapa
		case 3:
		// Types 3 and 5 accept two activities: a ListadoActivity compared through its param, or a
		// MapaActivity compared through the idAsociado of its p field.
		case 5: {
			ActivityPadre activity = MyApp.activityActual;
			if (activity instanceof ListadoActivity) {
				ParamListadoActivity codPantalla = ((ListadoActivity)activity).param;
				if (codPantalla!=null && codPantalla.getIdAsociado()==getCodigoPantalla()) {
					esPantallaActual=true;
				}
			} else if (activity instanceof MapaActivity) {
				ParamMapaActivity codPantalla = ((MapaActivity)activity).p;
				if (codPantalla!=null && codPantalla.idAsociado==getCodigoPantalla()) {
					esPantallaActual=true;
				}
			}
			break;
		}
		}
		// For a type outside 1, 2, 3 and 5 no branch runs, so the method answers false.
		return esPantallaActual;
	}
	
	/**
	 * Ignores the table and falls back to the single-argument title. A subclass overrides this
	 * when the title depends on the table.
	 */
	public String getTitulo(Context ctx, String tabla) {
		return getTitulo(ctx);
	}
	
	/**
	 * Ignores both the table and the parameter list and returns the plain title unless a subclass
	 * overrides it.
	 */
	public String getTitulo(Context ctx, String tabla, LinkedList<IdentificadorValor> listaParamsCampos) {
		return getTitulo(ctx);
	}	
	
	/**
	 * The returned text must match the name of the field that holds the screen code. Code that
	 * looks up that attribute by name would no longer find it if the two differed.
	 */
	public static String getNameAtributoCodigoPantalla() {
		return "codigoPantalla";
	}
	
	public int getCodigoPantalla() {
		return codigoPantalla;
	}
		
	/**
	 * Derives a component id by adding an offset to the screen code. For code 60304 and component
	 * 5 the result is 60309. Uniqueness of the sum is left to the caller's choice of offsets.
	 */
	public Integer getIdComponente(int idComponente) {
		return getCodigoPantalla() + idComponente;
	}

	/**
	 * The base version always answers false, so in sacarCodigoPantallaSincronizadaOK the removal
	 * always runs unless a subclass overrides this check for its table.
	 */
	public boolean tieneRegistrosNoSincrNoError(String tabla) {
		return false;
	}
	/**
	 * Removes this screen and table pair from both pending-sync lists once the screen has nothing
	 * left to sync. It is the counterpart of setCodigoPantallaFalloSincronizar.
	 */
	public void sacarCodigoPantallaSincronizadaOK(Context ctx, String tabla) {
		// A null context is replaced with the application instance, so this can be called from
		// places that have no activity.
		if(ctx==null) {
			ctx = MyApp.getInstance();
		}
		
		// If records are still unsynced, both lists are left as they are, so the screen stays
		// marked as pending.
		boolean tieneRegistrosNoSincrNoError = tieneRegistrosNoSincrNoError(tabla);
		if(!tieneRegistrosNoSincrNoError) {
			// The label pairs this screen with the table. contains and remove below depend on how
			// PantallaEtiquetaBBDD defines equality, so the label must match the one added when
			// the sync failed.
			PantallaEtiquetaBBDD pantallaEtiqueta = new PantallaEtiquetaBBDD(this, tabla);
			// Each list is read, changed and written back separately, and is saved only when the
			// pair was actually present. An absent pair therefore causes no write.
			LinkedList<PantallaEtiquetaBBDD> listaPantallasEtiquetasPendientesSinconectividad = AppPreferenceManager.getListaCodigosPantallasPendientesSincronizarSinConectividad(ctx, null);
			if(listaPantallasEtiquetasPendientesSinconectividad.contains(pantallaEtiqueta)) {
				listaPantallasEtiquetasPendientesSinconectividad.remove(pantallaEtiqueta);
				AppPreferenceManager.saveListaCocigosPantallasPendientesSincronizarSinConectividad(ctx, listaPantallasEtiquetasPendientesSinconectividad);
			}
			// The second list is cleaned the same way. The pair is removed from whichever list
			// holds it, whatever type was used when it was added.
			LinkedList<PantallaEtiquetaBBDD> listaPantallasEtiquetasPendientesOtros = AppPreferenceManager.getListaCocigosPantallasPendientesSincronizarOtros(ctx, null);
			if(listaPantallasEtiquetasPendientesOtros.contains(pantallaEtiqueta)) {
				listaPantallasEtiquetasPendientesOtros.remove(pantallaEtiqueta);
				AppPreferenceManager.saveListaCocigosPantallasPendientesSincronizarOtros(ctx, listaPantallasEtiquetasPendientesOtros);
			}
		}
	}
	
	/**
	 * Records that this screen and table failed to sync by adding their label to a persisted
	 * pending list. A type of 0 selects the list for missing connectivity, and any other value
	 * selects the list for other failures.
	 */
	public void setCodigoPantallaFalloSincronizar(Context ctx, int tipoListaNoObsoleta, String tabla) {
		if(ctx==null) {
			ctx = MyApp.getInstance();
		}
		// A null context was replaced above, so the label and the preference reads always have a
		// context to work with.
		PantallaEtiquetaBBDD pantallaEtiqueta = new PantallaEtiquetaBBDD(this, tabla);
		
		// 0: lista de pendientes sin conectividad; resto: lista de otros
		LinkedList<PantallaEtiquetaBBDD> listaPantallasPendientes = new LinkedList<>();
		// The empty list created just before is always replaced by one of these two reads.
		if(tipoListaNoObsoleta==0) {
			listaPantallasPendientes = AppPreferenceManager.getListaCodigosPantallasPendientesSincronizarSinConectividad(ctx, null);
		} else {
			listaPantallasPendientes = AppPreferenceManager.getListaCocigosPantallasPendientesSincronizarOtros(ctx, null);
		}
		// Adding only when absent keeps the list free of duplicates. Repeated failures for the
		// same pair leave a single entry and cause no extra write.
		if(!listaPantallasPendientes.contains(pantallaEtiqueta)) {
			listaPantallasPendientes.add(pantallaEtiqueta);
			if(tipoListaNoObsoleta==0) {
				AppPreferenceManager.saveListaCocigosPantallasPendientesSincronizarSinConectividad(ctx, listaPantallasPendientes);
			} else {
				AppPreferenceManager.saveListaCocigosPantallasPendientesSincronizarOtros(ctx, listaPantallasPendientes);
			}
		}
	}
	
	/**
	 * Clears the flag that marks this screen as being refreshed from the server, then broadcasts
	 * so that listeners re-read it.
	 */
	public void marcarComoNoRefrescandoseFromServer(Context ctx) {
		if(ActivityPadre.mostrarLogSinc)Log.i("TAG_SINCR", "ManagerPantallaForm marcarComoNoRefrescandoseFromServer");
		// The key joins a fixed prefix with the code, so screen 60304 uses
		// refrescando_from_server_60304. Each screen therefore has its own flag.
		AppPreferenceManager.setValueBooleanGeneric(ctx, "refrescandose_from_server_" + getCodigoPantalla(), false);
		// The flag is written before the broadcast, so a receiver that reads it on arrival already
		// sees false.
		ctx.sendBroadcast(new Intent("es.elvano.medioambiente.REFRESCANDOSE_SERVER"));
	}
	
	/**
	 * Clears the flag that asks for a server refresh of this screen, then broadcasts so the check
	 * can run again.
	 */
	public void marcarComoNoNecesitaRefrescarFromServer(Context ctx) {
		if(ActivityPadre.mostrarLogSinc)Log.i("TAG_SINCR", "ManagerPantallaForm marcarComoNoNecesitaRefrescarFromServer");
		// Uses the key refrescar_from_server_ plus the code, for example
		// refrescar_from_server_60389, which is separate from the refreshing flag above.
		AppPreferenceManager.setValueBooleanGeneric(ctx, "refrescar_from_server_" + getCodigoPantalla(), false);
		ctx.sendBroadcast(new Intent("es.elvano.medioambiente.COMPRUEBA_SI_REFRESCAR_SERVER"));
	}
	
	/**
	 * Queues a local refresh request for this screen and announces it. The request is taken up
	 * later by compruebaSiRefrescarFromLocal.
	 */
	public void marcarComoNecesitaRefrescarLocal(Context ctx) {
		// The current time in milliseconds becomes the request's timestamp.
		// compruebaSiRefrescarFromLocal compares these values to pick the newest pending request.
		Calendar c = new GregorianCalendar();
		long fechaHoraPeticion = c.getTimeInMillis();
		if(ActivityPadre.mostrarLogSinc)Log.i("TAG_SINCR", "ManagerPantallaForm marcarComoNecesitaRefrescarLocal "+fechaHoraPeticion);
		RefrescoLocal refrescoLocal = new RefrescoLocal(fechaHoraPeticion);
		// Stored with the flag false. compruebaSiRefrescarFromLocal passes true when it stores an
		// entry it has just put in process.
		AppPreferenceManager.setToListaRefrescosLocal(ctx, refrescoLocal, getCodigoPantalla(), false);
		ctx.sendBroadcast(new Intent("es.elvano.medioambiente.COMPRUEBA_SI_REFRESCAR_LOCAL"));
	}
	
	/**
	 * Takes a finished or dropped request off this screen's list. The entry passed must match the
	 * stored one for AppPreferenceManager to delete it.
	 */
	public void marcarComoNoNecesitaRefrescarFromLocal(Context ctx, RefrescoLocal refrescoLocal) {
		if(ActivityPadre.mostrarLogSinc)Log.i("TAG_SINCR", "ManagerPantallaForm marcarComoNoNecesitaRefrescarFromLocal "+refrescoLocal.fechaHoraPeticion);
		// No broadcast follows, unlike the marking methods, so listeners only notice the change on
		// their next check.
		AppPreferenceManager.deleteToListaRefrescosLocal(ctx, refrescoLocal, getCodigoPantalla());
	}
	
	// MÉTODOS VIRTUALES
	
	public void ponEnCacheItemsPantalla(Context ctx) {
		
	}
	
	/**
	 * The switch on the code has no cases, so the base version always returns an empty map and
	 * never null. A subclass overrides this method to supply its preference fields.
	 */
	public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context ctx) {
		HashMap<Integer, LinkedList<CampoPreferencias>> preferencias = new HashMap<Integer, LinkedList<CampoPreferencias>>();
		switch (getCodigoPantalla()) {
		}
		return preferencias;
	}
	
	/**
	 * Builds one map layer for each GPS/WMS row the database returns. When there are no rows the
	 * result is null, not an empty list, so callers must check for null.
	 */
	public LinkedList<Capa> getPosiblesCapas(Context ctx) {
		LinkedList<Capa> listaCapas = null;
		int codigoPantalla = getCodigoPantalla();
		// The layer rows are the same for every screen; only the layer key below is made specific
		// to the screen.
		LinkedList<RowItem> listaGpsWmsItems = Database.getGPSWMSRowItem(null, ctx);
		if (listaGpsWmsItems!=null && listaGpsWmsItems.size()>0) {
			listaCapas = new LinkedList<Capa>();
			for (RowItem rowItem : listaGpsWmsItems) {
				String tablaElem = rowItem.getObjetoAsociadoString();
				String titulo = rowItem.getTitle();
        		// Only the key is trimmed; the table name passed as the first argument keeps its
        		// spaces. A row for table " contenedores" on screen 29 gets the key
        		// contenedores_29. Every layer starts with false.
        		Capa capa = new Capa(tablaElem, titulo, tablaElem.trim()+"_"+codigoPantalla, false);
        		listaCapas.add(capa);
			}
        }
		return listaCapas;
	}
	
	/**
	 * Starts at most one local refresh for this screen and returns true only when it started one.
	 * Requests are queued by marcarComoNecesitaRefrescarLocal.
	 */
	public boolean compruebaSiRefrescarFromLocal(ActivityPadre ac, DatabaseThread.ChargeListener chargeListener) {
		boolean refrescado = false;
		
		int codPantalla = getCodigoPantalla();
		// A missing list is treated as empty, so a screen that has never queued a request returns
		// false.
		LinkedList<RefrescoLocal> listaRefrescosLocal = AppPreferenceManager.getListaRefrescosLocal(ac, codPantalla);
		if(listaRefrescosLocal==null) {
			listaRefrescosLocal=new LinkedList<>();
		}
		
		// One pass records whether any entry is already in process and finds the newest entry that
		// is not.
		boolean hayEnProceso = false;
		RefrescoLocal refrescoLocalMasReciente = null;
		for(RefrescoLocal refrescoLocalIter: listaRefrescosLocal) {
			if(refrescoLocalIter.estado==RefrescoLocal.ESTADO_EN_PROCESO) {
				hayEnProceso=true;
			} else {
				// Only entries not in process compete on timestamp. For queued entries at 1000 and
				// 2000 the one at 2000 is picked, and the older one stays in the list.
				if(refrescoLocalMasReciente==null ||
						refrescoLocalIter.fechaHoraPeticion>refrescoLocalMasReciente.fechaHoraPeticion) {
					refrescoLocalMasReciente = refrescoLocalIter;
				}
			}
		}
		// If the list is not empty and nothing is in process, every entry was a candidate, so the
		// newest one is never null here. One entry in process blocks any new start.
		if(listaRefrescosLocal.size()>0 && !hayEnProceso) {
			// The entry is marked and saved before the refresh begins, so a check that runs
			// meanwhile sees an entry in process and starts nothing.
			refrescoLocalMasReciente.ponerEnProceso();
    		AppPreferenceManager.setToListaRefrescosLocal(ac, refrescoLocalMasReciente, codPantalla, true);
            // The activity runs the refresh for this request, and chargeListener is passed on to
            // it unchanged.
            ac.refrescarFromLocal(refrescoLocalMasReciente, chargeListener);
            refrescado = true;
    	}
		return refrescado;
	}
	
	/**
	 * Each subclass returns the tables to refresh from the server for the given table or area.
	 */
	public abstract ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String table);
	/**
	 * Each subclass returns the tables whose data are uploaded for the given table or area.
	 */
	public abstract List<TablaEditor> getListTablesSyncSubirDatos(String table);
	
	/*
	 * Parametros para enviar post que refrescan la pantalla
	 */
	
	public Map<String,String> getParamsSyncRefreshPantallaPrivate(String table, Context ctx, String uriServer) {
		// Null means this screen adds no parameters of its own, so getParamsSyncRefreshPantalla
		// starts from an empty map.
		return null;
	}
	
	/**
	 * Builds the POST parameters for refreshing this screen. They come from the subclass map, if
	 * any, plus four common entries taken from the app context, the installed package and the
	 * table.
	 */
	public Map<String,String> getParamsSyncRefreshPantalla(String table, Context ctx, String uriServer) {
		AppContext ac = MyApp.getAppContext();
        Map<String,String> parametros = new HashMap<>();
        String loginUser = ac.user();
        String passUser = ac.server();
        // Stays -1 if the package lookup fails, so the server receives "-1" as the version instead
        // of the request failing.
        int versionCode = -1;
        try {
            PackageManager manager = ctx.getPackageManager();
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            // versionCode is the integer from PackageInfo. A build with version 57 sends "57".
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        // The subclass gets the same table, context and server URI, so its extra parameters can
        // depend on them.
        Map<String, String> parametrosPrivate = getParamsSyncRefreshPantallaPrivate(table, ctx, uriServer);
		// When the subclass returns a map, that map is filled and returned, not a copy. The common
		// keys below overwrite any entries of the same name it already holds.
		if(parametrosPrivate!=null) {
			parametros = parametrosPrivate;
		}
		
		// The user name is put in the map as it is, and the version code is turned into text.
		parametros.put("usuario", loginUser==null?null:loginUser);
        parametros.put("versionCode", versionCode+"");
		parametros.put("server", passUser+"");
		parametros.put("area", table);
		// The map always holds the keys usuario, versionCode, server and area, with area set to
		// the table passed in.
		return parametros;
	}
}
