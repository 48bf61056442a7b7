/*
 * Base activity that app screens extend to get common startup, hardware tag readers, sync hooks
 * and permission handling. A subclass calls onCreateBegin early in its onCreate, since it sets the
 * session context, the area repository and Dagger injection, and onCreateEnd later, since it reads
 * those to fill the header and then starts readers. Each reader (NFC, Moba BTR2, several RFID/UHF
 * services, a DXN60 scale, ITOS, Xminnov, Baron) stays off unless the subclass overrides its
 * matching espera hook to return true. onResume registers the sync receiver, connectivity relay
 * and reader receivers and runs the refresh checks, and onPause unregisters the same set. Reader
 * data and sync events reach subclasses through refresca, refrescar and compruebaSi hooks that do
 * nothing, or return false, in this class.
 */
package es.elvano.mediambiante.generica;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.akexorcist.bluetotohspp.library.BluetoothState;

import es.elvano.coppernic.LectorRfid;
import es.elvano.mediambiante.generica.ClasesModel.ILeerTag;
import es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas.IPantallaBarras;
import es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas.IPantallaBarrasTextDer;
import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;
import es.elvano.mediambiante.generica.ClasesModel.ParamLlamadaServidor;
import es.elvano.mediambiante.generica.ClasesModel.RefrescoLocal;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.VarsPermisosMapaSave;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.Fragment.MapFragment;
import es.elvano.mediambiante.generica.LectorRFIDMobaBtr2.Btr2ReaderFactory;
import es.elvano.mediambiante.generica.LectorRFIDMobaBtr2.LectorRfidMobaBtr2;
import es.elvano.mediambiante.generica.Localizacion.FCCLocationManager;
import es.elvano.mediambiante.generica.MVP.Padre.view.IPadreViewToPresenter;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Receiver.ConnectionChangeReceiver;
import es.elvano.mediambiante.generica.Services.LectorBasculaDxn60Service;
import es.elvano.mediambiante.generica.Services.LectorDiscoveryUHFService;
import es.elvano.mediambiante.generica.Services.LectorItos2020Service;
import es.elvano.mediambiante.generica.Services.LectorRfid125ChafonService;
import es.elvano.mediambiante.generica.Services.LectorRfid125MiniService;
import es.elvano.mediambiante.generica.Services.LectorRfid134ChafonService;
import es.elvano.mediambiante.generica.Services.UtilsServices;
import es.elvano.mediambiante.generica.Utils.ChangeLogDialog;
import es.elvano.mediambiante.generica.Utils.Llamada;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsRfid;
import es.elvano.mediambiante.generica.applications.common.NfcData;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.core.areas.AreaDataModel;
import es.elvano.mediambiante.generica.core.areas.AreasRepository;
import es.elvano.mediambiante.generica.dagger2.components.SystemComponent;
import es.elvano.mediambiante.generica.plugins.LectorNfc;
import es.elvano.mediambiante.generica.plugins.NfcCallbackMessage;
import es.elvano.mediambiante.generica.plugins.NfcCallbacks;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ActivityPadre extends AppCompatActivity implements ILeerTag, IPadreViewToPresenter {
	/**
	 * Tag de sincronización para logs.
	 */
	public static final String TAG_SINCR = "TAG_SINCR";
	/**
	 * Static, so it is shared by every screen; it gates only the sync logs written by
	 * mBroadcastReceiver and realizaComprobacionesRefrescar.
	 */
	public static boolean mostrarLogSinc =false;
	/**
	 * Datos guardados para lanzar la pantalla de mapa tras la respuesta de permisos
	 */
	public static VarsPermisosMapaSave varsPermisosMapaSave;
	/*
	  Accion que he hecho para lanzar esta actividad y que puede requerir refrescar desde server
	 */
	public static final int ACCION_LANZADORA_REFRESCAR_FROM_SERVER_SIN_DEFINIR = 1;
	/**
	 * These codes are passed as the accion argument of the refrescarFromServer overloads; the
	 * one-argument overload sends SIN_DEFINIR, whose value is 1.
	 */
	public static final int ACCION_LANZADORA_REFRESCAR_FROM_SERVER_OPCION_REFRESCAR = 2;
	public static final int ACCION_LANZADORA_REFRESCAR_FROM_SERVER_OPCION_REFRESCAR_VEH_CONT = 3;
	public static final int ACCION_LANZADORA_REFRESCAR_FROM_SERVER_OPCION_REFRESCAR_BARRAS = 4;
	public static final int ACCION_LANZADORA_REFRESCAR_FROM_SERVER_OPCION_REFRESCAR_BARRAS_AUTO = 5;
	public static final int ACCION_LANZADORA_REFRESCAR_FROM_SERVER_OPCION_REFRESCAR_BARRAS_TEX_DER = 6;
	public static final int ACCION_LANZADORA_REFRESCAR_FROM_SERVER_OPCION_REFRESCAR_BARRAS_TEX_DER_AUTO = 7;
	/**
	 * Set to this in onCreateBegin and used by getParamGenericosLllamadaServidor to read the
	 * device id, so it is null until onCreateBegin has run.
	 */
	public ActivityPadre activity;
	/**
	 * Lector de nfc
	 */
	LectorNfc lectorNfc = null;
	/**
	 * Lector de MobaBtr2
	 */
	LectorRfidMobaBtr2 lectorMobaBtr2 = null;
	/**
	 * Receptor de bascula especifico que puede activar cada pantalla
	 */
	private BroadcastReceiver mBroadcastReceiverBasculaDxn60Var = null;
	/**
	 * Recibir cambio de connectividad (API24 and up)
	 */
	private BroadcastReceiver mBroadcashReceiverConnectivityChangeApi24Up = null;

	LectorRfid lectorRfid;

	private BroadcastReceiver mBtr2BroadcastReceiver = null;
	/**
	 * Sync receiver, registered in onResume for five actions and unregistered in onPause. Each
	 * action gets its own if and is matched case-insensitively, so one intent triggers at most one
	 * hook.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(ActivityPadre.mostrarLogSinc) Log.i(ActivityPadre.TAG_SINCR," mBroadcastReceiver action= " + action);
			
			// Listener whose callback does nothing; it gives the check hooks a non-null callback
			// when they are triggered by a broadcast, and any list it receives is dropped.
			DatabaseThread.ChargeListener cl = new DatabaseThread.ChargeListener() {
				@Override
				public void setRowItemsType2(LinkedList<RowItemType2> list) {
				}
			};
			 
			if(action.equalsIgnoreCase("es.elvano.medioambiente.INTENT_SERVICE_SEND_GPS_STOP")) {
				// Boxed so that a missing extra leaves it null and the hook is skipped; getInt
				// alone would return 0 for an absent key.
				Integer modo= null;
				if(intent.hasExtra("modo")) {
					modo = intent.getExtras().getInt("modo");
				}
				// For example an intent with modo 2 calls serviceSendGpsServiceAParado(2), and one
				// without the extra calls nothing.
				if(modo != null) serviceSendGpsServiceAParado(modo);
			}
			if(action.equalsIgnoreCase("es.elvano.medioambiente.INTENT_SERVICE_SEND_GPS_INFO")) {
				/*
				  Info para debug al usuario
				 */
				Integer tipoInfo= null;
				if(intent.hasExtra("tipo_info")) {
					tipoInfo = intent.getExtras().getInt("tipo_info");
				}
				if(tipoInfo != null) serviceSendGpsServiceInfo( tipoInfo );
			}
			if(action.equalsIgnoreCase("es.elvano.medioambiente.COMPRUEBA_SI_REFRESCAR_LOCAL")) {
				compruebaSiRefrescarFromLocal(cl);
			}
			if(action.equalsIgnoreCase("es.elvano.medioambiente.COMPRUEBA_SI_REFRESCAR_SERVER")) {
				compruebaSiRefrescarFromServer(cl);
			}
			if(action.equalsIgnoreCase("es.elvano.medioambiente.REFRESCANDOSE_SERVER")) {
				compruebaSiRefrescandoseFromServer();
			}
		}
	};

	private BroadcastReceiver mBroadcastReceiverUHF = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			if(action.equalsIgnoreCase("es.elvano.medioambiente.DISCOVERY_UHF_LEIDO")) {
				String tag = intent.getExtras().getString("extra");
				// A tag that starts with "$" loses its first 9 characters and is uppercased, so
				// "$" plus 8 characters then "ab12" becomes "AB12". The substring call assumes a
				// prefixed tag has at least 9 characters; tags without "$" pass through unchanged.
				if (tag.startsWith("$")) {
					tag = tag.substring(9).toUpperCase();//Descarta los 9 primeros caracteres
				}
				refrescaUhf(tag);
			}
		}
	};
	private BroadcastReceiver mBroadcastReceiverRfid125Mini = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equalsIgnoreCase("es.elvano.medioambiente.RFID_125_MINI_LEIDO")) {
				String tag = intent.getExtras().getString("extra");
				refrescaRfid125Mini(tag);
			}
		}
	};
	/**
	 * This receiver matches the same action string as the 125 Mini receiver, so when both are
	 * registered a single broadcast reaches both refrescaRfid125Mini and refrescaRfid125Chafon.
	 */
	private BroadcastReceiver mBroadcastReceiverRfid125Chafon= new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equalsIgnoreCase("es.elvano.medioambiente.RFID_125_MINI_LEIDO")) {
				String tag = intent.getExtras().getString("extra");
				refrescaRfid125Chafon(tag);
			}
		}
	};
	private BroadcastReceiver mBroadcastReceiverRfid134Chafon= new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equalsIgnoreCase("es.elvano.medioambiente.RFID_134_CHAFON_LEIDO")) {
				String tag = intent.getExtras().getString("extra");
				refrescaRfid134Chafon(tag);
			}
		}
	};


	/**
	 * Fixed scale receiver, used when esperaBasculaDxn60 is true; a screen can add a second
	 * receiver at runtime through activarEsperaBasculaDxn60Var.
	 */
	private BroadcastReceiver mBroadcastReceiverBasculaDxn60 = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equalsIgnoreCase("es.elvano.medioambiente.BASCULA_DXN60_LEIDO")) {
				String tag = intent.getExtras().getString("extra");
				refrescaBasculaDxn60(tag);
			}
		}
	};

	private BroadcastReceiver mBroadcastReceiverITOS = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if(action.equalsIgnoreCase("es.elvano.medioambiente.ITOS_LEIDO")) {
				String tag = intent.getExtras().getString("extra");
				refrescaItos(tag);
			}
		}
	};

	/**
	 * Registered for three Xminnov actions. Only the read action carries a tag; the connect and
	 * disconnect actions call the hook with an empty string, so subclasses tell the events apart
	 * by the action argument.
	 */
	private BroadcastReceiver mBroadcastReceiverXMINNOV = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if(action.equalsIgnoreCase("es.elvano.medioambiente.XMINNOV_UHF_LEIDO")) {
				String data = intent.getExtras().getString("extra");
				// The raw tag is reshaped by five stored DFDVAR settings, read on every broadcast,
				// which UtilsRfid applies as position, length, start, end and rotation values.
				data = UtilsRfid.transformaTagSegunVariables(data,
						Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_UHFXMINNOV_POS, context),
						Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_UHFXMINNOV_LON, context),
						Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_UHFXMINNOV_INI, context),
						Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_UHFXMINNOV_FIN, context),
						Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_UHFXMINNOV_ROT, context));

				refrescaUhfXminnov(action, data);
			} else {
				refrescaUhfXminnov(action, "");
			}
		}
	};

	private BroadcastReceiver mBroadcastReceiverBaronA8R5R20 = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if(action.equalsIgnoreCase("es.elvano.medioambiente.BARON_A8R5_A8R20_LEIDO")) {
				String data = intent.getExtras().getString("extra");

				String hst = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_BARONR5R20_HST, context);
				// Hex decoding is on only when the stored HST setting is exactly "1"; a null or
				// any other value leaves the data as received.
				Boolean esHexadecimal = (hst != null && hst.equals("1")) ? true : false;
				if (esHexadecimal) {
					// If hex decoding throws, the trace is printed and the undecoded data goes on
					// to the same reshaping step.
					try {
						data = UtilsRfid.hexToString(data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				data = UtilsRfid.transformaTagSegunVariables(data,
						Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_BARONR5R20_POS, context),
						Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_BARONR5R20_LON, context),
						Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_BARONR5R20_INI, context),
						Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_BARONR5R20_FIN, context),
						Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_BARONR5R20_ROT, context));

				refrescaBaronA8R5R20(data);
			}
		}
	};

	/**
	 * Session values (token, refresh token, user, server, area, application) are read from this
	 * object, which onCreateBegin takes from MyApp.
	 */
	protected AppContext appContext;
	AreasRepository areasRepository;
	MySharedPreferences mySharedPreferences;
	/**
	 * Codigo de resultado del permiso solicitado
	 */
	private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 16;

	/**
	 * Converts the first iLen bytes to uppercase hex, two digits per byte. For example {0x0A,
	 * (byte)0xFF} with iLen 2 gives "0A" then "FF", returning "0AFF". An iLen larger than b.length
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static String byte2HexStr(byte[] b, int iLen)
	{
		StringBuilder sb = new StringBuilder("");
		for (int n = 0; n < iLen; n++)
		{
			// Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString gives
			// "ff" instead of "ffffffff".
			String stmp = Integer.toHexString(b[n] & 0xFF);
			// Pads one-digit values, so 0x0A becomes "0a" rather than "a", which keeps every byte
			// at two characters.
			sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
		}
		return sb.toString().toUpperCase().trim();
	}

	/**
	 * Must run before onCreateEnd and before any use of appContext, areasRepository or injected
	 * fields; injection comes last so it happens after activity and appContext are set.
	 */
	public void onCreateBegin(){
		activity = this;

		areasRepository = new AreasRepository();
		appContext = MyApp.getAppContext();
		initDagger2();
	}



	public void onCreateEnd() {

		// Draws the status bar background in R.color.status_bar after removing the translucent
		// flag that would otherwise let content show through.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// finally change the color
		window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar));

		// Login, Areas and Versiones screens get no area description in the header; Areas and
		// Versiones show the build line instead, and Login leaves the label unchanged.
		if(getClass().getName().equalsIgnoreCase( LoginActivity.class.getName()) 
				|| getClass().getName().equalsIgnoreCase( AreasActivity.class.getName()) 
				|| getClass().getName().equalsIgnoreCase( VersionesActivity.class.getName()) ) {
			
			if(getClass().getName().equalsIgnoreCase( AreasActivity.class.getName()) //(3) Me muestro la version
					|| getClass().getName().equalsIgnoreCase( VersionesActivity.class.getName()) ) //(4) Me muestro la version
			{
				
				TextView tv = (TextView) findViewById(R.id.textArea);
				if(tv!=null) {
					try {
						// The label reads "A-", the Android release, the android_version string
						// and the package versionCode; on release 13 with code 42 that gives "A-13
						// - <android_version> 42". Tapping it opens the change log dialog.
						int versioncode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
						 String abreviatura = "A-";
						tv.setText(abreviatura + android.os.Build.VERSION.RELEASE + " - " + getString(R.string.android_version) + " " + versioncode);
						tv.setClickable(true);
						tv.setFocusable(true);
						tv.setBackgroundResource(R.drawable.button_selector_image_server);
						tv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ChangeLogDialog versionInfo = new ChangeLogDialog(ActivityPadre.this);
								versionInfo.show();

							}
						});
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}

			}
		}

		else { //A partir de aqui estoy en otro submenu: setear descripcion del area en la cabecera (label)
			TextView tv = (TextView) findViewById(R.id.textArea);
			if(tv!=null) {
				 // Every other screen looks up the current area by the session area name and shows
				 // its description; the code assumes areaBy returns an object, and only a null
				 // description is skipped.
				 AreaDataModel objectAreaBbdd = areasRepository.areaBy(appContext.area());
				 if(objectAreaBbdd.getDescription()!=null)tv.setText(objectAreaBbdd.getDescription());
			}
		}
		
		//Ajustes universales
		initNfc();//Nfc
		//Permisos bluetooth y notificaciones
		 checkAndRequestPermissions();
		// Each init below starts its reader or service only when the subclass's espera hook
		// returns true; the broadcast receivers those services feed are registered later, in
		// onResume, through iniLectoresEtiquetas.
		initRfidMobaBtr2();//uhf moba btr2
		//UHF
		initDiscoveryUHF();//uhf com
		initRfid125Mini();
		initRfid125Chafon();
		initRfid134Chafon();
		//Bascula Dxn60
		initBasculaDxn60();
		//Lector ITOS
		initRfidItos();
		//Lector UHF Xminnov
		initUHFXminnov();
		//Lector BaronR5/R20
		initBaronA8R5R20();

	}

	/**
	 * Builds one permission request: BLUETOOTH_SCAN and BLUETOOTH_CONNECT are added only on API 31
	 * and up, POST_NOTIFICATIONS only on API 33 and up, and each only when not yet granted.
	 */
	private void checkAndRequestPermissions() {
		int bluetoothScanPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_SCAN);
		int bluetoothConnectPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT);
		List<String> permissionsNeeded = new ArrayList<>();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			if (bluetoothScanPermission != PackageManager.PERMISSION_GRANTED) {
				permissionsNeeded.add(android.Manifest.permission.BLUETOOTH_SCAN);
			}

			if (bluetoothConnectPermission != PackageManager.PERMISSION_GRANTED) {
				permissionsNeeded.add(android.Manifest.permission.BLUETOOTH_CONNECT);
			}
		}
		int notificationPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && notificationPermission != PackageManager.PERMISSION_GRANTED) {
			permissionsNeeded.add(android.Manifest.permission.POST_NOTIFICATIONS);
		}

		// With nothing missing, for example on API 30, no request dialog is shown.
		if (!permissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
		}
	}

	
	  
	/**
	 * Marks this screen as current in MyApp, which estaActivityPrimerPlano reads, then registers
	 * the sync receiver as not exported, so only broadcasts from this app reach it. Each
	 * registration made here has a matching unregistration in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MyApp.getInstance().setActivityActual(this);
		IntentFilter iff = new IntentFilter();
	    iff.addAction("es.elvano.medioambiente.INTENT_SERVICE_SEND_GPS_STOP");
	    iff.addAction("es.elvano.medioambiente.INTENT_SERVICE_SEND_GPS_INFO");
	    iff.addAction("es.elvano.medioambiente.COMPRUEBA_SI_REFRESCAR_LOCAL");
		iff.addAction("es.elvano.medioambiente.COMPRUEBA_SI_REFRESCAR_SERVER");
		iff.addAction("es.elvano.medioambiente.REFRESCANDOSE_SERVER");

		//Broadcast para servicio Sincronización
		ContextCompat.registerReceiver(this, mBroadcastReceiver, iff, ContextCompat.RECEIVER_NOT_EXPORTED);
		
		//Si registro en el onResume, de esta forma no hay que añadir el registro del receptor en todas las pantallas
		registerConnectivityNetworkMonitorForAPI24AndUp();
		// Runs the local refresh check, chained to the server check, once the sync receiver is in
		// place; then reader receivers are registered.
		realizaComprobacionesRefrescar();

		iniLectoresEtiquetas();
	}

	@Override
	public void ocultarTeclado(){
		Utils.ocultarTecladoV2(getActividad());
	}

	//Nfc
	@Override
	public boolean esperaNFC() {
		return false;
	}
	@Override
	public boolean esperaRFID() {
		return false;
	}
	@Override
	public void refrescaRfid(String key) {
	}
	@Override
	public void refrescaNfc(NfcData nfcData) { /*Clasess hijas refresque el nfc*/ }
	@Override
	public void refrescaNfc(String data) {
	}

	//Usb Rfid MobaBtr2
	public boolean esperaRfidMobaBtr2() {
		return false;
	}
	public void refrescaRfidMobaBtr2(String data) {
	}
	/**
	 * Uses the long duration, so each message stays on screen for several seconds.
	 */
	@Override
	public void muestraToast(String toast) {
		Toast.makeText(this, toast, Toast.LENGTH_LONG).show();
	}


	/**
	 * Registro el evento de cambio de connectividad instanciado en la clase padre: Desregistrar en  onPause
	 * Dos opciones:
	 * -Incluir el receptor en el manifest -> Implica que no llega a "desregistrar"
	 * -Lanzarlo en el onResume o al final del onCreate y desregistrar en onPause
	 */

	@SuppressLint("NewApi")
	private void registerConnectivityNetworkMonitorForAPI24AndUp() {
		// When ConnectionChangeReceiver reports the relay disabled, no receiver is created or
		// registered.
		if(!ConnectionChangeReceiver.isEnableReceptorApi24Up()) return; //Si no no creo nada de esto
		// Created once per activity and kept in the field, so the same object is registered on
		// each onResume and unregistered on each onPause.
		if (mBroadcashReceiverConnectivityChangeApi24Up==null ) {
			mBroadcashReceiverConnectivityChangeApi24Up = new BroadcastReceiver() {
				@Override
				public void onReceive(final Context context, final Intent intent) {
					// Relays the system connectivity broadcast as an app-specific action, so other
					// parts of the app listen only for that action.
					Intent intent2 = new Intent();
					intent2.setAction("es.elvano.mediambiante.generica.MY_CONNECTIVITY_CHANGE_API24_AND_UP");
					sendBroadcast(intent2);
				}
			};
		}
		registerReceiver(mBroadcashReceiverConnectivityChangeApi24Up, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		Controller.muestraMensajeLogConChanReceiver(getContexto(),"registerConnectivityNetworkMonitorForAPI24AndUp");
	}

	//Registro el evento de cambio de connectividad instanciado en la clase padre: Desregistrar en  onPause
	@SuppressLint("NewApi")
	public void unregisterConnectivityNetworkMonitorForAPI24AndUp() {
		//Si he registrado el receptor, lo desregistro
		if(mBroadcashReceiverConnectivityChangeApi24Up!=null ) {
			// Runs only if the relay receiver was ever created; the field is not cleared
			// afterwards.
			Controller.muestraMensajeLogConChanReceiver(getContexto(),"unregisterConnectivityNetworkMonitorForAPI24AndUp");
			unregisterReceiver(mBroadcashReceiverConnectivityChangeApi24Up);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// NFC tag intents delivered to this activity are handed to the reader; when no reader
		// exists they are ignored.
		if (lectorNfc != null) lectorNfc.onNewIntent(intent);

	}

	protected void initNfc() {
		// Creates the NFC reader only for screens that wait for NFC. A construction error is
		// printed and leaves lectorNfc null, so onNewIntent and iniLectoresEtiquetas skip it.
		if(esperaNFC()){
			try {
				lectorNfc = new LectorNfc(new NfcCallbacks() {
					@Override
					public void onNfcCallback(final NfcCallbackMessage message) {
						if (message instanceof NfcCallbackMessage.NfcDisabledMessage) {
							Toast.makeText(ActivityPadre.this, "Nfc desactivado, activelo y vuelva acceder a esta pantalla", Toast.LENGTH_LONG).show();
						} else if (message instanceof NfcCallbackMessage.NfcNotSupportedMessage) {
							Toast.makeText(ActivityPadre.this, "Nfc no soportado", Toast.LENGTH_LONG).show();
						} else if (message instanceof NfcCallbackMessage.NfcReadMessage) {
							// Read results are posted with runOnUiThread so refrescaNfc runs on
							// the main thread and can touch views.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									refrescaNfc( ((NfcCallbackMessage.NfcReadMessage) message).getNfcData() );
								}
							});
						}
					}
				}, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	public void initRfidMobaBtr2() {
		if(esperaRfidMobaBtr2()) {
			try {
				// The factory's returned reader may be null; iniLectoresEtiquetas checks for that.
				// Reads are forwarded to this activity's refrescaRfidMobaBtr2 hook.
				lectorMobaBtr2 = Btr2ReaderFactory.getReader(this, null, new LectorRfidMobaBtr2.VistaLectorRfidMoba() {
					@Override
					public void refrescaRfidMobaBtr2(String str) {
						ActivityPadre.this.refrescaRfidMobaBtr2(str);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Reader opt-in hooks and data hooks; all return false or do nothing here and are meant to be
	 * overridden in pairs.
	 */
	@Override
	public boolean esperaUHF(){
		return false;
	}
	@Override
	public boolean esperaRfid125Mini(){
		return false;
	}
	@Override
	public boolean esperaRfid125Chafon(){
		return false;
	}
	@Override
	public boolean esperaRfid134Chafon(){
		return false;
	}
	@Override
	public void refrescaUhf(String key) {
	}
	@Override
	public void refrescaRfid125Mini(String key) {
	}
	@Override
	public void refrescaRfid125Chafon(String key) {
	}

	@Override
	public void refrescaRfid134Chafon(String key) {
	}

	public boolean esperaBasculaDxn60(){
		return false;
	}
	public void refrescaBasculaDxn60(String key) {
	}
	public boolean esperaRfidItos(){
		return false;
	}
	public void refrescaItos(String key) {
	}
	public boolean esperaUHFXminnov(){
		return false;
	}
	public void refrescaUhfXminnov(String action,String key) {
	}
	public boolean esperaBaronA8R5R20(){
		return false;
	}
	public void refrescaBaronA8R5R20(String key) {
	}

	public void initDiscoveryUHF() {
		if(esperaUHF()){
			try {
				// Service start errors are caught and printed, so one failing reader does not stop
				// the remaining inits in onCreateEnd.
				Controller.lanzaServicioLectorDiscoveryUHF(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void initRfid125Mini() {
		if(esperaRfid125Mini()){
			try {
				Controller.lanzaServicioLectorRfid125Mini(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void initRfid125Chafon() {
		if(esperaRfid125Chafon()){
			try {
				Controller.lanzaServicioLectorRfid125Chafon(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void initRfid134Chafon() {
		if(esperaRfid134Chafon()){
			try {
				Controller.lanzaServicioLectorRfid134Chafon(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	public void initBasculaDxn60() {
		// The scale service is also started when a runtime receiver was set through
		// activarEsperaBasculaDxn60Var, even if the fixed hook returns false.
		if(esperaBasculaDxn60() || mBroadcastReceiverBasculaDxn60Var != null ){
			initBasculaOperaciones();
		}
	}
	public void initBasculaOperaciones() {
		try {
			// Starts the service with no check of its own; activarEsperaBasculaDxn60Var calls it
			// directly for that reason.
			Controller.lanzaServicioBasculaDxn60(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void initRfidItos() {
		if(esperaRfidItos()){
			try {
				Controller.lanzaServicioLectorItos(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void initUHFXminnov() {
		if(esperaUHFXminnov()){
			try {
				Controller.lanzarServicioLectorUHFXminnov(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void initBaronA8R5R20() {
		if(esperaBaronA8R5R20()){
			try {
				Controller.lanzarServicioLectorBaronA8R5R20(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Called from each onResume. Each registration sits in its own try so one failure does not
	 * skip the rest, and every receiver is not exported.
	 */
	public void iniLectoresEtiquetas(){

		// The Moba reader is restarted only if the hook is true and the factory produced a reader.
		if(esperaRfidMobaBtr2() && lectorMobaBtr2!=null) lectorMobaBtr2.iniLector();
		try {
			if(lectorNfc!=null)lectorNfc.ini();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(esperaUHF()){
				IntentFilter iff = new IntentFilter();
				iff.addAction("es.elvano.medioambiente.DISCOVERY_UHF_LEIDO");
				ContextCompat.registerReceiver(this, mBroadcastReceiverUHF, iff, ContextCompat.RECEIVER_NOT_EXPORTED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(esperaRfid125Mini()){
				IntentFilter iff = new IntentFilter();
				iff.addAction("es.elvano.medioambiente.RFID_125_MINI_LEIDO");
				ContextCompat.registerReceiver(this, mBroadcastReceiverRfid125Mini, iff, ContextCompat.RECEIVER_NOT_EXPORTED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(esperaRfid125Chafon()){
				IntentFilter iff = new IntentFilter();
				iff.addAction("es.elvano.medioambiente.RFID_125_MINI_LEIDO");
				ContextCompat.registerReceiver(this, mBroadcastReceiverRfid125Chafon, iff, ContextCompat.RECEIVER_NOT_EXPORTED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(esperaRfid134Chafon()){
				IntentFilter iff = new IntentFilter();
				iff.addAction("es.elvano.medioambiente.RFID_134_CHAFON_LEIDO");
				ContextCompat.registerReceiver(this, mBroadcastReceiverRfid134Chafon, iff, ContextCompat.RECEIVER_NOT_EXPORTED);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(esperaBasculaDxn60()){
				registerReceiverBasculaDxn60(mBroadcastReceiverBasculaDxn60);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The runtime scale receiver is registered on every resume while it is set, alongside
			// the fixed one when both apply, so one reading can reach both.
			if(mBroadcastReceiverBasculaDxn60Var!=null ){
				registerReceiverBasculaDxn60(mBroadcastReceiverBasculaDxn60Var);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if(esperaRfidItos()){
				IntentFilter iff = new IntentFilter();
				iff.addAction("es.elvano.medioambiente.ITOS_LEIDO");
				ContextCompat.registerReceiver(this, mBroadcastReceiverITOS, iff, ContextCompat.RECEIVER_NOT_EXPORTED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if(esperaUHFXminnov()){
				IntentFilter iff = new IntentFilter();
				// Connect and disconnect events share this receiver with reads so the screen can
				// track the reader's link state.
				iff.addAction("es.elvano.medioambiente.XMINNOV_UHF_LEIDO");
				iff.addAction("es.elvano.medioambiente.XMINNOV_UHF_CONECTADO");
				iff.addAction("es.elvano.medioambiente.XMINNOV_UHF_DESCONECTADO");
				ContextCompat.registerReceiver(this, mBroadcastReceiverXMINNOV, iff, ContextCompat.RECEIVER_NOT_EXPORTED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if(esperaBaronA8R5R20()){
				IntentFilter iff = new IntentFilter();
				iff.addAction("es.elvano.medioambiente.BARON_A8R5_A8R20_LEIDO");
				ContextCompat.registerReceiver(this, mBroadcastReceiverBaronA8R5R20, iff, ContextCompat.RECEIVER_NOT_EXPORTED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shared by the fixed and runtime scale receivers; both listen for the same action.
	 */
	public void registerReceiverBasculaDxn60(BroadcastReceiver br) {
		IntentFilter iff = new IntentFilter();
		iff.addAction("es.elvano.medioambiente.BASCULA_DXN60_LEIDO");
		ContextCompat.registerReceiver(this, br, iff, ContextCompat.RECEIVER_NOT_EXPORTED);
	}
	public void unregisterReceiverBasculaDxn60(BroadcastReceiver br) {
		// Android throws IllegalArgumentException for a receiver that is not registered, so
		// callers should pair this with a prior registration.
		unregisterReceiver(br);
	}

	/**
	 * Mirror of iniLectoresEtiquetas, run from onPause. The Xminnov and Baron receivers are fields
	 * set at construction, so their unregistration is tried on every pause; each try/catch absorbs
	 * the exception Android throws for a receiver that was not registered.
	 */
	public void finLectoresEtiquetas(){
		if(lectorMobaBtr2!=null) lectorMobaBtr2.finLector();
		try {
			if(lectorNfc!=null)lectorNfc.fin();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if(esperaUHF()){
				unregisterReceiver(mBroadcastReceiverUHF);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(esperaRfid125Mini()){
				unregisterReceiver(mBroadcastReceiverRfid125Mini);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(esperaRfid125Chafon()){
				unregisterReceiver(mBroadcastReceiverRfid125Chafon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(esperaRfid134Chafon()){
				unregisterReceiver(mBroadcastReceiverRfid134Chafon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if(esperaBasculaDxn60()){
				unregisterReceiver(mBroadcastReceiverBasculaDxn60);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if(mBroadcastReceiverBasculaDxn60Var!=null ){
				unregisterReceiver(mBroadcastReceiverBasculaDxn60Var);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if(mBroadcastReceiverXMINNOV!=null){
				unregisterReceiver(mBroadcastReceiverXMINNOV);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(mBroadcastReceiverBaronA8R5R20!=null){
				unregisterReceiver(mBroadcastReceiverBaronA8R5R20);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the runtime scale receiver: the old one is unregistered, the service is started
	 * again and the new one is registered. Since onPause and onResume re-handle this field, the
	 * receiver stays active across pauses until desactivarEsperaBasculaDxn60Var clears it.
	 */
	public void activarEsperaBasculaDxn60Var(BroadcastReceiver mBroadcastReceiverBasculaDxn60Var){
		if(this.mBroadcastReceiverBasculaDxn60Var!=null ){
			unregisterReceiverBasculaDxn60(this.mBroadcastReceiverBasculaDxn60Var);
		} 
		this.mBroadcastReceiverBasculaDxn60Var = mBroadcastReceiverBasculaDxn60Var;
		
		//Lanzo nuevo servicio pero no voy a tener en cuenta los que haya lanzado antes
		initBasculaOperaciones();
		registerReceiverBasculaDxn60(this.mBroadcastReceiverBasculaDxn60Var);
	}
	/**
	 * Call while the activity is resumed: after onPause the receiver is already unregistered and
	 * this unregisterReceiver call would throw. Clearing the field stops onResume from registering
	 * it again.
	 */
	public void desactivarEsperaBasculaDxn60Var(){
		if(mBroadcastReceiverBasculaDxn60Var!=null ){
			unregisterReceiver(mBroadcastReceiverBasculaDxn60Var);
		}
		mBroadcastReceiverBasculaDxn60Var = null;
	}

	/**
	 * Comprueba si hay que refrescar desde local y, tras ello, desde el servidor
	 */
	public void realizaComprobacionesRefrescar(){
		// The server check runs only inside the local check's callback, and the base local check
		// returns false without calling its listener, so the chain advances only when a subclass
		// override invokes it. The refreshing-state check below runs at once, without waiting for
		// either.
		if(mostrarLogSinc) Log.i(TAG_SINCR," mrealizaComprobacionesRefrescar ");
		compruebaSiRefrescarFromLocal(new DatabaseThread.ChargeListener() {
			@Override
			public void setRowItemsType2(LinkedList<RowItemType2> list) {
				compruebaSiRefrescarFromServer(new DatabaseThread.ChargeListener() {
					@Override
					public void setRowItemsType2(LinkedList<RowItemType2> list) {
					}
				});
			}
		});
		compruebaSiRefrescandoseFromServer();
	}

	@Override
	public void onPause() {
		// Undoes onResume: hides the keyboard, clears the current-screen mark, unregisters the
		// sync receiver and connectivity relay, releases readers, and calls super last.
		Utils.ocultarTecladoV2(this);
		MyApp.getInstance().setActivityActual(null);
		// Assumes onResume registered this receiver; the call is not wrapped in a try.
		unregisterReceiver(mBroadcastReceiver);
		unregisterConnectivityNetworkMonitorForAPI24AndUp();
		// Clears any in-progress local refresh mark so it is not left set while this screen is
		// away.
		marcarComoSinIniciarSiAlgunaEnProcesoRefrescarFromLocal();
		finLectoresEtiquetas();
		super.onPause();
	}

	/**
	 * Reenvia el resultado a los servicios de lectores que esten en ejecucion
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each running reader service is restarted with the result as extras: "onActivityResult"
		// set to "1", both codes as strings, and the Bluetooth device address when the result
		// carries one. Services that are not running receive nothing.
		if(UtilsServices.isServiceRunning(LectorDiscoveryUHFService.class, this)) {
			Intent intentService = new Intent(this, LectorDiscoveryUHFService.class);
			intentService.putExtra("onActivityResult", "1");
			// Codes travel as strings, so requestCode 385 arrives as "385" and the receiving
			// service must parse it.
			intentService.putExtra("requestCode", "" + requestCode);
			intentService.putExtra("resultCode", "" + resultCode);
			if(data!=null && data.getExtras()!=null && data.getExtras().getString(BluetoothState.EXTRA_DEVICE_ADDRESS)!=null) {
				intentService.putExtra(BluetoothState.EXTRA_DEVICE_ADDRESS, data.getExtras().getString(BluetoothState.EXTRA_DEVICE_ADDRESS));
			}
			startService(intentService);
		}
		if(UtilsServices.isServiceRunning(LectorRfid125MiniService.class, this)) {
			Intent intentService = new Intent(this, LectorRfid125MiniService.class);
			intentService.putExtra("onActivityResult", "1");
			intentService.putExtra("requestCode", "" + requestCode);
			intentService.putExtra("resultCode", "" + resultCode);
			if(data!=null && data.getExtras()!=null && data.getExtras().getString(BluetoothState.EXTRA_DEVICE_ADDRESS)!=null) {
				intentService.putExtra(BluetoothState.EXTRA_DEVICE_ADDRESS, data.getExtras().getString(BluetoothState.EXTRA_DEVICE_ADDRESS));
			}
			startService(intentService);
		}
		if(UtilsServices.isServiceRunning(LectorRfid125ChafonService.class, this)) {
			Intent intentService = new Intent(this, LectorRfid125ChafonService.class);
			intentService.putExtra("onActivityResult", "1");
			intentService.putExtra("requestCode", "" + requestCode);
			intentService.putExtra("resultCode", "" + resultCode);
			if(data!=null && data.getExtras()!=null && data.getExtras().getString(BluetoothState.EXTRA_DEVICE_ADDRESS)!=null) {
				intentService.putExtra(BluetoothState.EXTRA_DEVICE_ADDRESS, data.getExtras().getString(BluetoothState.EXTRA_DEVICE_ADDRESS));
			}
			startService(intentService);
		}
		if(UtilsServices.isServiceRunning(LectorRfid134ChafonService.class, this)) {
			Intent intentService = new Intent(this, LectorRfid134ChafonService.class);
			intentService.putExtra("onActivityResult", "1");
			intentService.putExtra("requestCode", "" + requestCode);
			intentService.putExtra("resultCode", "" + resultCode);
			if(data!=null && data.getExtras()!=null && data.getExtras().getString(BluetoothState.EXTRA_DEVICE_ADDRESS)!=null) {
				intentService.putExtra(BluetoothState.EXTRA_DEVICE_ADDRESS, data.getExtras().getString(BluetoothState.EXTRA_DEVICE_ADDRESS));
			}
			startService(intentService);
		}
		if(UtilsServices.isServiceRunning(LectorBasculaDxn60Service.class, this)) {
			Intent intentService = new Intent(this, LectorBasculaDxn60Service.class);
			intentService.putExtra("onActivityResult", "1");
			intentService.putExtra("requestCode", "" + requestCode);
			intentService.putExtra("resultCode", "" + resultCode);
			if(data!=null && data.getExtras()!=null && data.getExtras().getString(BluetoothState.EXTRA_DEVICE_ADDRESS)!=null) {
				intentService.putExtra(BluetoothState.EXTRA_DEVICE_ADDRESS, data.getExtras().getString(BluetoothState.EXTRA_DEVICE_ADDRESS));
			}
			startService(intentService);
		}
		if(UtilsServices.isServiceRunning(LectorItos2020Service.class, this)) {
			Intent intentService = new Intent(this, LectorItos2020Service.class);
			intentService.putExtra("onActivityResult", "1");
			intentService.putExtra("requestCode", "" + requestCode);
			intentService.putExtra("resultCode", "" + resultCode);
			if(data!=null && data.getExtras()!=null && data.getExtras().getString(BluetoothState.EXTRA_DEVICE_ADDRESS)!=null) {
				intentService.putExtra(BluetoothState.EXTRA_DEVICE_ADDRESS, data.getExtras().getString(BluetoothState.EXTRA_DEVICE_ADDRESS));
			}
			startService(intentService);
		}
		//Si se ha seleccionado un pdf, conservo el permiso de lectura/escritura sobre el
		if(resultCode == RESULT_OK && data!=null) {
			Uri uri = data.getData();
			if(uri!=null && com.example.admincliente.biblsinterface.Utils.Utils.isPdf(this, uri.getPath())) {
				getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}
		}
	}

	public void initRfid() {

	}

	/**
	 * Comprobar si debo refrescar datos porque tengo peticiones acumuladas y no estoy enviando peticiones al servidor.
	 * si no es asi darlo a la espera
	 * @param l
	 */
	public boolean compruebaSiRefrescarFromLocal(DatabaseThread.ChargeListener l){
		// Base check returns false and does not call l; subclasses that refresh from local data
		// override it.
		return false;
	}

	/**
	 * Refresco desde local, implementado en las clases hijas
	 * @param l
	 */
	public void refrescarFromLocal(RefrescoLocal refrescoLocal, DatabaseThread.ChargeListener l){

	}
	
	/**
	 * Comprobar si soy responsable de empezar a refrescar datos
	 * si no es asi darlo a la espera
	 * @param l
	 */
	public boolean compruebaSiRefrescarFromServer(DatabaseThread.ChargeListener l){
		// Base check returns false and does not call l; subclasses that own server refreshing
		// override it.
		return false;
	}
	/**
	 * Refresco desde el servidor, implementado en las clases hijas
	 * @param l
	 */
	public void refrescarFromServer(DatabaseThread.ChargeListener l){
		// Default entry point: delegates with the SIN_DEFINIR code, 1, as the launching action.
		refrescarFromServer(l, ACCION_LANZADORA_REFRESCAR_FROM_SERVER_SIN_DEFINIR);
	}
	/**
	 * Subclasses use accion, one of the ACCION_LANZADORA codes, to pick what to reload.
	 */
	public void refrescarFromServer(DatabaseThread.ChargeListener l, int accion){
		
	}
	
	/**
	 * Bar-list variant; limpia is passed through for the subclass to act on.
	 */
	public void refrescarFromServerBarras(IPantallaBarras.ChargeListener l, int accion, boolean limpia){
		
	}
	public void refrescarFromServerBarrasTexDer(IPantallaBarrasTextDer.ChargeListener l, int accion, boolean limpia){
		
	}
	/**
	 * Reintentar las peticiones erroneas
	 * @param l
	 */
	public void reintentarErroneos(DatabaseThread.ReintentarListener l){
		
	}
	
	/**
	 * Si soy responsable de refrescar , informar en el campo de refrescando
	 * @param refrescando
	 */
	public void informaUserRefrescandoseFromServer(boolean refrescando){

	}
	public boolean compruebaSiRefrescandoseFromServer(){
		// Base result false means no server refresh is in progress for this screen.
		return false;
	}
	/**
	 * Para que no se quede ese campo marcado dejarlo en false , cuando ya no sea responsable de refrescar
	 */
	public void marcarComoSinIniciarSiAlgunaEnProcesoRefrescarFromLocal(){

	}
	/**
	 * Informar al usuario de que es necesario refrescar desde el servidor
	 * @param refrescando
	 */
	public void informaUserNecesarioRefrescarFromServer(boolean refrescando){

	}

	/**
	 * Recoger informacion del servicio de GPS . Service parado. Terminado de enviar informacion
	 * @param modo
	 */
	public void serviceSendGpsServiceAParado(int modo){

	}
	/*
	 * Recoger informacion para informar al usuaro
	 */
	public void serviceSendGpsServiceInfo(int tipoInfo){

	}

	public boolean estaActivityPrimerPlano(){
		// True only for the instance MyApp holds as current, which onResume sets and onPause
		// clears, so a paused screen returns false.
		return MyApp.activityActual!=null && MyApp.activityActual==this;
	}
	public void tieneTokenInvalido(){
		// Hands this activity to Controller, which handles the invalid-token case.
		Controller.tieneTokenInvalido(getActividad());
	}

	@Override
	public ActivityPadre getActividad() {
		return this;
	}
	public String getTokenLocal(Context contexto) {
		// The contexto argument is not used; the token comes from the session context.
		return appContext.token();
	}
	public void setTokenLocal(Context contexto, String tokenAcceso) {
		Controller.setTokenLocalUsar(contexto, tokenAcceso);
	}
	public void eliminaTokenLocal(Context contexto) {
		Controller.eliminaTokenLocal(contexto);
	}
	public ParamLlamadaServidor getParamGenericosLllamadaServidor() {
		// Bundles the session values, the device id read through the activity field, and the
		// package versionCode, which is null if the lookup failed.
		return new ParamLlamadaServidor(getContexto(),appContext.token(),appContext.refreshToken(),Utils.getIdDispositivo(activity),appContext.user(),appContext.server(),appContext.area(),appContext.application(),getVersionUsuario());
		
	}
	/**
	 * Nombre del area BBDD
	 * @return
	 */
	public String getEtiquetaBBDD() {
		return appContext.area();
	}
	public String getServidor() {
		return appContext.server();
	}
	public String getUsuario() {
		return appContext.user();
	}
	public Integer getVersionUsuario() {
		Integer versioncode = null;
		try {
			// Returns null rather than throwing when the package lookup fails.
			versioncode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versioncode;
	}
	@Override
	public Context getContexto() {
		return this;
	}
	public String getRefreshTokenLocal(Context contexto) {
		// As with getTokenLocal, contexto is not used.
		return appContext.refreshToken();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Location-updates request: a grant restarts this screen by finishing it and starting its
		// own intent again. A denial with rationale shows a dialog whose OK asks again and sets
		// MapFragment.heSolicitadoAceptarPermisos; any other denial, including an empty result
		// array from an interrupted request, shows a settings toast.
		if(requestCode == FCCLocationManager.MY_PERMISSIONS_REQUEST_GPS_REQUEST_LOCATION_UPDATES) {
			//Permiso de ubicacion
			MapFragment.heSolicitadoAceptarPermisos = false;
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent intent = getIntent();
				finish();
				startActivity(intent);
			} else if(ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
				Utils.showDialogOK(this, getString(R.string.android_necesario_gps), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which == DialogInterface.BUTTON_POSITIVE && ContextCompat.checkSelfPermission(ActivityPadre.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(ActivityPadre.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, FCCLocationManager.MY_PERMISSIONS_REQUEST_GPS_REQUEST_LOCATION_UPDATES);
							MapFragment.heSolicitadoAceptarPermisos = true;
						}
					}
				});
			} else {
				Toast.makeText(this, getString(R.string.android_ajustes_permiso_ubicacion), Toast.LENGTH_LONG).show();
			}
		} else if(requestCode == FCCLocationManager.MY_PERMISSIONS_REQUEST_GPS_LANZAR_PANTALLAS_PINTAR_PUNTOS) {
			//Permiso GPS para pintar puntos en el mapa
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// This request code opens the point map whether or not the permission was granted. A
				// denial only adds a toast first.
				if(varsPermisosMapaSave!=null) {
					// The map is launched from the statically saved screen data; when no data was
					// saved, nothing is launched.
					LanzadorPantallas.pantallaMapPintarPuntosPermisosOK(varsPermisosMapaSave.getActivity(), varsPermisosMapaSave.getPa(), varsPermisosMapaSave.getReturnCode(), varsPermisosMapaSave.getListenerStartActivityForResult());
				}
			} else {
				Toast.makeText(this, "No se ha aceptado el permiso GPS", Toast.LENGTH_SHORT).show();
				if(varsPermisosMapaSave!=null) {
					LanzadorPantallas.pantallaMapPintarPuntosPermisosOK(varsPermisosMapaSave.getActivity(), varsPermisosMapaSave.getPa(), varsPermisosMapaSave.getReturnCode(), varsPermisosMapaSave.getListenerStartActivityForResult());
				}
			}
		} else if(requestCode == Llamada.REQUEST_PERMISO_LLAMADA) {
			//Permiso de llamada
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Call permission: a grant dials the saved number. A denial with rationale shows a
				// dialog whose negative button calls through the path that needs no permission and
				// whose positive button asks again; any other denial goes straight to the
				// no-permission path.
				Llamada.realizaLllamadaPermisosOk(this, Llamada.numeroTelefonoParamRequestPermisos);
			} else if(ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CALL_PHONE)) {
				com.example.admincliente.biblsinterface.Utils.Utils.showDialogOK(this, getString(R.string.android_llamada_directa_permiso), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which == DialogInterface.BUTTON_NEGATIVE) {
							Llamada.realizaLllamadaSinNecesidadPermisos(ActivityPadre.this, Llamada.numeroTelefonoParamRequestPermisos);
						} else if(which == DialogInterface.BUTTON_POSITIVE && ContextCompat.checkSelfPermission(getContexto(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
							Llamada.requestPermissionsCallPhone(ActivityPadre.this, Llamada.numeroTelefonoParamRequestPermisos);
						}
					}
				});
			} else {
				Llamada.realizaLllamadaSinNecesidadPermisos(this, Llamada.numeroTelefonoParamRequestPermisos);
			}
		} else {
			// Request codes not matched above are passed to AppCompatActivity's handling.
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	//Metodos para el onCreate de la actividad

	public void initDagger2() {
		  // The Dagger component has one inject overload per activity class, so this instanceof
		  // chain casts to the concrete type. The first matching branch wins, so a listed class
		  // must come before any listed class it extends, and an activity not listed gets no
		  // injection.
		  if(this instanceof FormActivityF ){
			 getSystemComponent().inject((FormActivityF)this);
		 } else if (this instanceof GridViewActivity ){
			 getSystemComponent().inject((GridViewActivity)this);
		 } else if (this instanceof GridViewBarrasActivity ){
			 getSystemComponent().inject((GridViewBarrasActivity)this);
		 } else if (this instanceof GridViewBarrasTexDerActivity ){
			 getSystemComponent().inject((GridViewBarrasTexDerActivity)this);
		 } else if (this instanceof ImprimirActivity ){
			 getSystemComponent().inject((ImprimirActivity)this);
		 } else if (this instanceof InfoBBDDActivity ){
			 getSystemComponent().inject((InfoBBDDActivity)this);
		 } else if (this instanceof LogActivity ){
			 getSystemComponent().inject((LogActivity)this);
		 }  else if (this instanceof TestingActivity ){
			 getSystemComponent().inject((TestingActivity)this);
		 } else if (this instanceof ListadoActivity ){
			 getSystemComponent().inject((ListadoActivity)this);
		 } else if (this instanceof LoginActivity ){
			 getSystemComponent().inject((LoginActivity)this);
		 } else if (this instanceof MainActivity ){
			 getSystemComponent().inject((MainActivity)this);
		 } else if (this instanceof MapaActivity ){
			 getSystemComponent().inject((MapaActivity)this);
		 }
		 else if (this instanceof MatriculaRecognitionActivity ){
			 getSystemComponent().inject((MatriculaRecognitionActivity)this);
		 }
		 else if (this instanceof MenuActivity ){
			 getSystemComponent().inject((MenuActivity)this);
		 }
		 else if (this instanceof MenuAppActivity ){
			 getSystemComponent().inject((MenuAppActivity)this);
		 }
		 else if (this instanceof AreasActivity ){
			 getSystemComponent().inject((AreasActivity)this);
		 }
		 else if (this instanceof ModuloLocalizacionActivity ){
			 getSystemComponent().inject((ModuloLocalizacionActivity)this);
		 }
		 else if (this instanceof PhotoVideoActivity ){
			 getSystemComponent().inject((PhotoVideoActivity)this);
		 }
		 else if (this instanceof VersionesActivity){
			 getSystemComponent().inject((VersionesActivity)this);
		 }
		else if (this instanceof ControlTiempoOTActivity){
			 getSystemComponent().inject((ControlTiempoOTActivity)this);
		 }

	}

	public SystemComponent getSystemComponent() {
		// Assumes the Application object is MyApp; the cast fails otherwise.
		return ( (MyApp)getApplication()).getSystemComponent();
	}

	public AreasRepository getAreasRepository() {
		return areasRepository;
	}
}
