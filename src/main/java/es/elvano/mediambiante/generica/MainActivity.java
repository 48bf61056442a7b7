/*
 * Shows a splash screen while the start-up content of the current area is synchronized, then opens
 * the general menu. onCreate binds the progress views, applies the debug preference and builds the
 * action bar, then calls executeSync. executeSync either skips straight to
 * finInicializacionFromThread when the area was already synchronized, or runs the sync on a
 * background thread and posts its progress callbacks to the main thread.
 * finInicializacionFromThread starts the background services for a newly chosen area, records it
 * as the last synchronized area and navigates through goNextScreen, passing along any redirection
 * carried as JSON in the launching intent. onResume and onPause start and stop a timer that
 * animates dots on the splash.
 */
package es.elvano.mediambiante.generica;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacionVariosSoportes;
import com.example.admincliente.biblsinterface.tables.DfdvarT;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import es.elvano.bibl.bd.sincr.ErrorSincr;
import es.elvano.mediambiante.generica.Cache.ManagerCache;
import es.elvano.mediambiante.generica.ClasesModel.RedireccionPantallas;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Server.ConexionServidor;
import es.elvano.mediambiante.generica.Sincronizaciones.Sincronizador;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsServer;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;
import es.elvano.mediambiante.generica.core.areas.AreaDataModel;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends ActivityPadre {

  private static final String TAG = "MainActivity";
  /**
   * The dot timer waits DELAY before its first tick and then ticks every PERIOD, so the first dot
   * appears one second after resume.
   */
  public static final int DELAY = 1000; // milliseconds
  public static final int PERIOD = 1000; // milliseconds
  /**
   * Intent extra key whose String value is JSON that getRedireccionPantallasFromIntent parses into
   * RedireccionPantallas.
   */
  public static final String NAME_EXTRA_INTENT_REDIRECCION = "redireccion";

  /**
   * At most one timer runs at a time, because initSplashImage cancels the previous one before
   * creating a new one and onPause cancels it too.
   */
  private Timer timer = null;

  private TextView texto;
  private TextView puntos;
  private TextView tProceso;
  private TextView tPorcentaje;
  private TextView tCabeceraTexto;
  private ProgressBar progressBarHorizontal;

  /**
   * Resolved when the activity object is constructed, so MyApp's instance must already exist at
   * that point.
   */
  private ThreadExecutorsHandler threadExecutor = MyApp.getInstance().getThreadExecutorsHandler();

  /**
   * Assigned in onCreate, and every later method reads area, server and user from it, so none of
   * them may run before onCreate.
   */
  private AppContext appContext;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    super.onCreateBegin();
    appContext = new PreferencesAppContext(this);

    texto = (TextView) findViewById(R.id.texto);
    puntos = (TextView) findViewById(R.id.puntos);
    tProceso = (TextView) findViewById(R.id.tProceso);
    tPorcentaje = (TextView) findViewById(R.id.tPorcentaje);
    tCabeceraTexto = (TextView) findViewById(R.id.tCabeceraTexto);
    progressBarHorizontal = (ProgressBar) findViewById(R.id.progressBarHorizontal);

    //Inicializamos si procede la depuracion
    if (mySharedPreferences.getBoolean("pre_gen_depuracion", false)) MyApp.getInstance().getBiblInterface(this).activarDepuracion(this);
    else MyApp.getInstance().getBiblInterface(this).desActivarDepuracion(this);

    initActionBar();

    AppPreferenceManager.setPreferencesOnTable(getContexto(), false);

    // background  con loading hasta sincronizar
    executeSync();
    super.onCreateEnd();
  }

  /**
   * Returns early in three cases. Without internet it shows a toast and leaves the splash as it
   * is. If the area matches the last synchronized one, or is in the set of areas whose start-up
   * typologies were already synchronized, it calls finInicializacionFromThread directly on the
   * main thread.
   */
  private void executeSync() {
    if (!UtilsServer.isInternetEnabled(this)) {
      Toast.makeText(this, getString(R.string.android_no_internet_try_later), Toast.LENGTH_LONG).show();
      return;
    }

    // Example: the last synchronized tag is "A1" and the area is "a1". equalsIgnoreCase matches,
    // no sync runs, and finInicializacionFromThread takes its else branch straight to
    // goNextScreen.
    String etiqueta = appContext.area();
    if (MyApp.getUltimaEtiquetaSincronizada().equalsIgnoreCase(etiqueta)) {
      this.finInicializacionFromThread();
      return;
    }
    // Si ya se ha sincronizado ese area no se vuelve a sincronizar
    if (MyApp.etiquetasSicronizadasTipologiasInicio.contains(etiqueta)) {
      this.finInicializacionFromThread();
      return;
    }

    // The sync runs on a background thread. That is why every view update below goes through
    // runOnMainThread.
    this.threadExecutor.runOnBackground(() -> {
      String area = appContext.area();
      String servidor = appContext.server();
      String usuario = appContext.user();
      // vaciamos la cache
      ManagerCache.vaciarCache(true);
      boolean isPrimeraSincronizacion = true;
      Sincronizador.sincronizaTipologiasInicioApp(this, new BiblSInterface.SincronizacionListener() {
        @Override
        public void onComplete(int resultado, String mensaje) {
          // -1 is the library's success code. On a failure nothing is recorded and the splash stays
          // with a toast, as without internet, so choosing the area again retries the sync. A sync
          // already running for the same tables is not a failure: that run downloads them.
          if (resultado != -1 && resultado != ErrorSincr.sincrEnCurso.ordinal()) {
            threadExecutor.runOnMainThread(() -> Toast.makeText(MainActivity.this, getString(R.string.android_server_error_try_later), Toast.LENGTH_LONG).show());
            return;
          }
          //Una vez sincronizado el contenido lo marcamos
          LinkedList<String> listaAreas = AppPreferenceManager.getListaAreasSincronizadas(MainActivity.this);
          if (!listaAreas.contains(area)) {
            listaAreas.add(area);
            AppPreferenceManager.saveListaAreasSincronizas(MainActivity.this, listaAreas);
          }
          // Navigation is posted before the three database preference calls below. Those calls are
          // made after finInicializacionFromThread returns, on the same thread as this callback.
          finInicializacionFromThread();

          Database.removeSyncronizedPreferences(MainActivity.this);
          Database.saveAnduprSqliteOnPreferences(MainActivity.this);
          Database.saveAnddprSqliteOnPreferences(MainActivity.this);
        }

        @Override
        public void enviarLog(Context contexto, String mensaje) {
          LogKt.remoteLog(TAG, mensaje, new ArrayList<>());
        }
      }, area, servidor, usuario, new NotificadorSinronizacionVariosSoportes() {
        @Override
        public void progreso(int idSoporte, int fase, String texto, int maximo, int progreso) {
          threadExecutor.runOnMainThread(() -> {
            // indeterminado is true only when both values are zero. For example, maximo 0 and
            // progreso 5 is still shown as determinate, with the count text "5/0".
            int porcentaje = Utils.getPorcentajeSobre100(maximo, progreso);
            boolean indeterminado = maximo == 0 && progreso == 0;
            String porcentajeText = porcentaje + "%";
            String progresoText = progreso + "/" + maximo;
            setTextoProgressbar(indeterminado, texto, porcentajeText, progresoText, porcentaje);
          });
        }

        @Override
        public void notifica(int idSoporte, int fase, String texto, String info) {
          // The info text goes to the main label with a trailing "..." removed, because the dots
          // label already animates. texto goes to the header.
          threadExecutor.runOnMainThread(() -> setMensajeTextoProgressbar(info, texto));
        }
      }, isPrimeraSincronizacion);
    });
  }

  /**
   * Each tick appends a dot, and the label is cleared once it is longer than three characters.
   * Starting empty, it cycles through ".", "..", "...", then "" when the fourth dot makes it
   * "....".
   */
  public void initSplashImage() {
    if (timer != null) {
      timer.cancel();
    }
    timer = new Timer();
    TimerTask task = new TimerTask() {
      @Override
      public void run() {
        threadExecutor.runOnMainThread(() -> {

              puntos.append(".");
              if (puntos.getText().length() > 3) {
                puntos.setText("");
              }
        });

      }
    };
    timer.schedule(task, DELAY, PERIOD);
  }

  /**
   * In indeterminate mode the percent and count labels are only hidden, so they keep their old
   * text until the next determinate update. The header text is updated in both modes.
   */
  public void setTextoProgressbar(boolean indeterminado, String mensaje, String porcentaje, String progreso, int porcentajeInt) {
    if (!indeterminado) {
      progressBarHorizontal.setIndeterminate(false);
      progressBarHorizontal.setProgress(porcentajeInt);
      tPorcentaje.setText(porcentaje);
      tProceso.setText(progreso);
      tPorcentaje.setVisibility(View.VISIBLE);
      tProceso.setVisibility(View.VISIBLE);
    } else {
      progressBarHorizontal.setIndeterminate(true);
      tPorcentaje.setVisibility(View.INVISIBLE);
      tProceso.setVisibility(View.INVISIBLE);
    }
    tCabeceraTexto.setText(mensaje);
  }

  public void setMensajeTextoProgressbar(String mensaje, String textoCabecera) {
    String mensaje2 = eliminaTresPuntosFinalSiTiene(mensaje);
    texto.setText(mensaje2);
    tCabeceraTexto.setText(textoCabecera);
  }

  /**
   * Example: "Descargando..." becomes "Descargando", while "Cargando.." is returned unchanged.
   * Null and the empty string are returned as they are.
   */
  public String eliminaTresPuntosFinalSiTiene(String cadena) {
    if (cadena != null && cadena.length() > 0 && cadena.endsWith("...")) return cadena.substring(0, cadena.length() - 3);
    return cadena;
  }

  /**
   * Can be called on the main thread from executeSync's early exits, or from the sync callback.
   * After a sync the last synchronized tag still holds the previous area, so the first branch
   * runs.
   */
  public void finInicializacionFromThread() {
    String etiqueta = appContext.area();
    String servidor = appContext.server();
    String usuario = appContext.user();
    LogKt.logInfo(TAG, String.format("Init Area: %s, %s, %s", etiqueta, servidor, usuario));

    if (!MyApp.getUltimaEtiquetaSincronizada().equalsIgnoreCase(etiqueta)) {
      boolean isPrimeraSincronizacion = Sincronizador.isSincronizaANDICONOS(true);
      // If executeSync exited early because the area was in this set, the value is false, and that
      // false is passed on to the background services.
      boolean sincronizarContenidoTipologiaInicial = !MyApp.etiquetasSicronizadasTipologiasInicio.contains(etiqueta);

      threadExecutor.runOnMainThread(() -> {
        //Comprobamos los datos en el servidor
        Controller.lanzaServicioOperacionesVariasBackground(MainActivity.this, etiqueta, servidor, usuario, isPrimeraSincronizacion, sincronizarContenidoTipologiaInicial);
        goNextScreen();
      });
      // The guard keeps the area from being added twice; it is added here, after the navigation is
      // posted, so the lambda above has already captured sincronizarContenidoTipologiaInicial.
      if (!MyApp.etiquetasSicronizadasTipologiasInicio.contains(etiqueta)) MyApp.etiquetasSicronizadasTipologiasInicio.add(etiqueta);
    } else {
      // Here goNextScreen runs on the calling thread; from executeSync's early exit that is the
      // main thread.
      this.goNextScreen();
    }

    // The area is recorded after navigation is set up, so a later executeSync for the same area
    // exits early without synchronizing.
    MyApp.setUltimaEtiquetaSincronizada(this, etiqueta);
    Controller.guardaUltimaAreaSincronizada(this, etiqueta);
    LogKt.logInfo(TAG, "Fin sincronizacion");
  }

  public void goNextScreen() {
    RedireccionPantallas redireccionPantallas = getRedireccionPantallasFromIntent();
    if (redireccionPantallas == null) LogKt.logInfo(TAG, "goNextScreen");
    else LogKt.logInfo(TAG, "goNextScreen con redireccionPantallas");
    LanzadorPantallas.pantallaMenuGeneral(this,  redireccionPantallas);
  }

  /**
   * Returns null when there are no extras, no redirection key, or JSON that fails to parse. A
   * parse exception is printed and swallowed, so the menu still opens, just without a redirection.
   */
  public RedireccionPantallas getRedireccionPantallasFromIntent() {
    RedireccionPantallas redireccionPantallas = null;
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      String jsonRedireccion = extras.getString(NAME_EXTRA_INTENT_REDIRECCION, null);
      if (jsonRedireccion != null) {
        try {
          redireccionPantallas = Utils.getGsonBugCorregido().fromJson(jsonRedireccion, RedireccionPantallas.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    }
    return redireccionPantallas;
  }

  @Override
  public void onPause() {
    super.onPause();
    if (this.timer != null) {
      this.timer.cancel();
    }
    // The bar is hidden while paused and shown again in onResume, which also starts a fresh dot
    // timer.
    progressBarHorizontal.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onResume() {
    super.onResume();
    progressBarHorizontal.setVisibility(View.VISIBLE);
    initSplashImage();
  }

  /**
   * Replaces the default action bar content with a custom layout. Its title is the name of the
   * area taken from MyApp's app context, and its icon is loaded from the cached icon file, falling
   * back to the launcher icon. The action bar title is then set to the same text as the custom
   * title view.
   */
  public void initActionBar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(false); // Mostrar icono
      actionBar.setDisplayShowCustomEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      // escogemos el layout a mostrar
      View action_bar_layout;
      action_bar_layout = getLayoutInflater().inflate(R.layout.action_bar_view_menu_etiquetas, null);
      // Weight 1 with MATCH_PARENT width makes the custom view fill the whole bar width. The
      // toolbar insets are then zeroed so no gap remains at either edge.
      action_bar_layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
      actionBar.setCustomView(action_bar_layout);
      ((Toolbar) action_bar_layout.getParent()).setContentInsetsAbsolute(0, 0);
    }
    //inicializamsos titulo superior y el icono
    AreaDataModel areaDataModel = areasRepository.areaBy(MyApp.getAppContext().area());
    String areaName = areaDataModel.getName();
    ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo)).setText(areaName);
    Utils.setImageFromFileOrDefault(this, ((ImageView) getSupportActionBar().getCustomView().findViewById(R.id.imageTitle)), Database.nombreIconoCache(20082, MainActivity.this), R.mipmap.ic_launcher, false);
    getSupportActionBar().setTitle(((TextView) getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo)).getText().toString());

  }

  private void savePreferencesIntoSqlite(String etiqueta) {
    // Vamos a leer los datos de usuario
    if (!AppPreferenceManager.isPreferencesOnTable(getContexto())) {
      Set preferencias = AppPreferenceManager.getAllPreferences(getContexto()).entrySet();
      Iterator iterator = preferencias.iterator();
      // save Preferences Locales onSqlite
      Map.Entry preference;
      JsonArray userPreferences = new JsonArray();
      String preferenceValueAsString;
      boolean isExcluded;
      while (iterator.hasNext()) {
        preference = (Map.Entry) iterator.next();
        preferenceValueAsString = preference.getValue().toString();
        AppPreferenceManager.getPreferences(getContexto()).fromPreferenceToSqlite(preference.getKey().toString(), preferenceValueAsString, getDataType(preference.getValue()));
        isExcluded = AppPreferenceManager.getPreferences(getContexto()).isExcluded(preference.getKey().toString());
        // Json de salida para el servidor
        if (!isExcluded) {
          JsonObject preferenceItem = new JsonObject();
          preferenceItem.addProperty("v_prf_upr", preference.getKey().toString());
          preferenceItem.addProperty("v_val_upr", preference.getValue().toString());
          preferenceItem.addProperty("v_obs_upr", "");
          preferenceItem.addProperty("v_tip_upr", getDataType(preference.getValue()));
          userPreferences.add(preferenceItem);
        }
      }
      // Webservice
      boolean isPreferencesSaved = ConexionServidor.sendUserPreferenceToServer(getContexto(), userPreferences);
      AppPreferenceManager.setPreferencesOnTable(getContexto(), isPreferencesSaved);
    }
  }

  private void sinchronizeSqlite(String etiqueta) {
    boolean isSincronizacionIncremental = true;
    Controller.lanzaServicioSincrTipBackground(this, etiqueta, AppPreferenceManager.getUltimoServidor(this), AppPreferenceManager.getUltimoUsuario(this), isSincronizacionIncremental, true, false, new LinkedList<>());
  }

  private String getAreaWithBar(String numberWithoutBar) {

    String numberWithBar = DfdvarT.Companion.getInstance(numberWithoutBar).getValue(DfdvarT.KEY_ID_AREA);
    // quitamos los 7 primeros caracteres
    if (numberWithBar.length() >= 7) numberWithBar = numberWithBar.substring(7);

    return numberWithBar;
  }

  /**
   * Maps a preference value to a type code: Boolean gives 3, Integer gives 1, Long gives 2, and
   * anything else, such as String or Float, gives 0.
   */
  private int getDataType(Object value) {
    // tipos de datos
    int STRING = 0;
    int NUMERIC = 1;
    int DECIMAL = 2;
    int BOOLEAN = 3;

    if (value instanceof Boolean) return BOOLEAN;
    if (value instanceof Integer) return NUMERIC;
    if (value instanceof Long) return DECIMAL;
    return STRING;
  }

}
