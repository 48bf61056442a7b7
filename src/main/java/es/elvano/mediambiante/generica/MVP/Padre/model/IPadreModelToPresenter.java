package es.elvano.mediambiante.generica.MVP.Padre.model;

import es.elvano.mediambiante.generica.ClasesModel.AlarmaSoporteAplicacion;
import es.elvano.mediambiante.generica.core.areas.AreaDataModel;

import java.util.LinkedList;

/*
 * CLASE PARA COMUNICAR EL MODELO CON EL PRESENTADOR. Aquí se definen los metodos que usa el presentador para pedir
 * al MODELO los datos.
 */
public interface IPadreModelToPresenter {

  /**
   * In PadreModel this flag is a static field on MyApp, so it is shared by every model in the
   * process.
   */
  boolean isPendienteBorrarTodasBBDD();

  void setPendienteBorrarTodasBBDD(boolean pendiente);

  LinkedList<AreaDataModel> getAreasAcceso();

  /**
   * areaId selects one area database; resetDBDeTodasAreasAccesso repeats this for every accessible
   * area.
   */
  void resetDB(String areaId);

  void resetDBDeTodasAreasAccesso();

  /**
   * PadreModel returns 0 when the package info cannot be read.
   */
  int getVersionCode();

  String getUltimoUsuario();

  String getUltimoServidor();

  String getIdDispositivo();

  String getTokenLocal();

  void setTokenLocal(String mTokenLocal);

  void eliminarTokenLocal();

  String getRefreshTokenLocal();

  void setRefreshTokenLocal(String mRefreshTokenLocal);

  void eliminarRefreshTokenLocal();

  String getExpiredDate();

  void setExpiredDate(String expiredDate);

  void eliminarExpiredDate();

  String getIdToken();

  void setIdToken(String idToken);

  void eliminarIdToken();

  boolean isModoDesarrollador();

  void setUltimoServidor(String value);

  boolean isInternetEnabled();

  /*
   * OPCIONES DE SWITCH ESPECIFICAS
   * Todas las variables aquí gestionadas deberán tener un getPreference() en PreferenceManager.
   */
  boolean isTrackeoGpsActivado();

  /*
   * GESTIÓN DE ALARMAS ALMACENADAS TIPO SOPORTE APLICACIÓN.
   */
  LinkedList<AlarmaSoporteAplicacion> getListaAlarmasSoporteAplicacion();

}
