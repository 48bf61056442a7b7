/*
 * Groups an activity, map activity parameters, a return code and a start-for-result listener so
 * they can be kept together and read back later through getters.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.app.Activity;

import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;

public class VarsPermisosMapaSave {

		/**
		 * All fields are public and not final, so the getters return whatever was last assigned,
		 * not necessarily the constructor values.
		 */
		public Activity activity;
		public ParamMapaActivity pa;
		public int returnCode;
		public LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult;
		public VarsPermisosMapaSave (Activity activity, ParamMapaActivity pa,int returnCode, LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult) {
			super();
			this.activity = activity;
			this.pa=pa;
			this.returnCode=returnCode;
			this.listenerStartActivityForResult=listenerStartActivityForResult;
		}

		public ParamMapaActivity getPa() {
			return pa;
		}

		public int getReturnCode() {
			return returnCode;
		}

		public LanzadorPantallas.ListenerStartActivityForResult getListenerStartActivityForResult() {
			return listenerStartActivityForResult;
		}
		
		public Activity getActivity() {
			return activity;
		}
}
