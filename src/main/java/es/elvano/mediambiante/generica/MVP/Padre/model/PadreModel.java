package es.elvano.mediambiante.generica.MVP.Padre.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.PreferenceManagerB;

import es.elvano.mediambiante.generica.ClasesModel.AlarmaSoporteAplicacion;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MVP.Padre.presenter.IPadrePresenterToModel;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.extensions.ContextUtilsKt;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.core.areas.AreaDataModel;
import es.elvano.mediambiante.generica.core.areas.AreasRepository;

import java.util.LinkedList;
import java.util.List;

/*
 * Es la clase padre de la que deben heredar todos los modelos. Esta clase permite acceder necesariamente a la
 * instancia del presentador que referencia a la vista.
 * Podriamos decir que la forma de trabajar deberá ser esta:
 * 1. Vista pide cosas al presentador
 * 2. Presentador hace las cosas
 * 3. Si el presentador necesita acceder a los datos
 * 3.1.-> Modelo accede al presentador para tener el contexto.
 * 3*.2.-> Modelo accede a datos mediante la clase App.
 * 3.3. Modelo responde al presentador
 * 4. Presentador responde a la vista
 * *** En caso de querer interrumpir el ciclo en donde un modelo, consulte algo del repositorio, la siguiente consulta deberá realizarla a través de la clase App.
 */
public class PadreModel implements IPadreModelToPresenter {

  public static final String BASE_SERVER = "portal";
  private IPadrePresenterToModel presenter;
  /**
   * Fixed at construction; the one-argument constructor takes the application-wide context from
   * MyApp.
   */
  private final AppContext appContext;

  public PadreModel(IPadrePresenterToModel presenter) {
    this.presenter = presenter;
    appContext = MyApp.getAppContext();
  }

  public PadreModel(IPadrePresenterToModel presenter, AppContext appContext) {
    this.presenter = presenter;
    this.appContext = appContext;
  }

  /**
   * Every token and preference method below calls this, so the presenter must still have a view.
   * With PadrePresenter, a missing view ends in NullPointerException.
   */
  public Context getContexto() {
    return presenter.getContexto();
  }

  @Override
  public boolean isPendienteBorrarTodasBBDD() {
    // Static on MyApp: setting it from any model changes it for all models and presenters.
    return MyApp.pendienteBorrarTodasBBDD;
  }

  @Override
  public void setPendienteBorrarTodasBBDD(boolean pendiente) {
    MyApp.pendienteBorrarTodasBBDD = pendiente;
  }

  @Override
  public LinkedList<AreaDataModel> getAreasAcceso() {
    // A new repository is built on every call. The areas are copied into a fresh LinkedList, so
    // callers can change the returned list.
    final AreasRepository areasRepository = new AreasRepository();
    final List<AreaDataModel> areas = areasRepository.allAreas();
    return new LinkedList<>(areas);
  }

  @Override
  public void resetDB(String areaId) {
    final BiblSInterface biblSInterface = getBiblSInterface(areaId);
    // An area without a database is skipped without error.
    if (biblSInterface != null) {
      biblSInterface.resetDB();
    }
  }

  @Override
  public void resetDBDeTodasAreasAccesso() {
    // Reads the areas again on each call; with no areas, nothing is reset.
    for(AreaDataModel area: this.getAreasAcceso()){
      resetDB(area.getId());
    }
  }

  @Override
  public int getVersionCode() {
    // Stays 0 if the package lookup fails, so 0 means the version could not be read.
    int version = 0;
    try {
      PackageInfo packageInfo = getContexto().getPackageManager().getPackageInfo(getContexto().getPackageName(), 0);
      version = packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return version;
  }

  @Override
  public String getUltimoUsuario() {
    // The user and server come from AppContext, not from the preference store used for the tokens
    // below.
    return appContext.user();
  }

  @Override
  public String getUltimoServidor() {
    return appContext.server();
  }

  @Override
  public String getIdDispositivo() {
    return Utils.getIdDispositivo(getContexto());
  }

  @Override
  public String getTokenLocal() {
    return PreferenceManagerB.getTokenLocal(getContexto());
  }

  @Override
  public void setTokenLocal(String token) {
    // Writes go through Controller, while reads and deletes use PreferenceManagerB directly.
    Controller.setTokenLocalUsar(getContexto(), token);
  }

  @Override
  public void eliminarTokenLocal() {
    PreferenceManagerB.eliminaTokenLocal(getContexto());
  }

  @Override
  public String getRefreshTokenLocal() {
    return PreferenceManagerB.getRefreshTokenLocal(getContexto());
  }

  @Override
  public void setRefreshTokenLocal(String token) {
    // Same split as the access token: written through Controller, read and deleted with
    // PreferenceManagerB.
    Controller.setRefreshTokenLocalUsar(getContexto(), token);
  }

  @Override
  public void eliminarRefreshTokenLocal() {
    PreferenceManagerB.eliminaRefreshTokenLocal(getContexto());
  }

  @Override
  public String getExpiredDate() {
    return PreferenceManagerB.getExpiredDateLocal(getContexto());
  }

  @Override
  public void setExpiredDate(String expiredDate) {
    PreferenceManagerB.setExpiredDateLocal(getContexto(), expiredDate);
  }

  @Override
  public void eliminarExpiredDate() {
    PreferenceManagerB.eliminaExpiredDateLocal(getContexto());
  }

  @Override
  public String getIdToken() {
    return PreferenceManagerB.getIdTokenLocal(getContexto());
  }

  @Override
  public void setIdToken(String idToken) {
    PreferenceManagerB.setIdTokenLocal(getContexto(), idToken);
  }

  @Override
  public void eliminarIdToken() {
    PreferenceManagerB.eliminaIdTokenLocal(getContexto());
  }


  @Override
  public boolean isModoDesarrollador() {
    return AppPreferenceManager.isModoDesarrollador(getContexto());
  }

  @Override
  public void setUltimoServidor(String value) {
    AppPreferenceManager.setUltimoServidor(getContexto(), value);
  }

  /*
   * OPCIONES DE SWITCH ESPECIFICAS
   * Todas las variables aquí gestionadas deberán tener un getPreference() en PreferenceManager.
   */

  @Override
  public boolean isTrackeoGpsActivado() {
    // If the preference has never been set, it reads as false and GPS tracking counts as off.
    return AppPreferenceManager.isValueBooleanGeneric(getContexto(), "trackeo_gps_activado", false);
  }

  /*
   * GESTIÓN DE ALARMAS ALMACENADAS TIPO SOPORTE APLICACIÓN.
   */

  @Override
  public LinkedList<AlarmaSoporteAplicacion> getListaAlarmasSoporteAplicacion() {
    return AppPreferenceManager.getListaAlarmasSoporteAplicacion(getContexto());
  }


  private BiblSInterface getBiblSInterface(String areaId) {
    // Each area id has its own database, looked up through the MyApp singleton.
    return MyApp.getInstance().obtainDatabase(areaId);
  }

  @Override
  public boolean isInternetEnabled() {
    // Checked against the current Context on every call; the result is not cached.
    return ContextUtilsKt.isInternetAvailable(getContexto());
  }
}
