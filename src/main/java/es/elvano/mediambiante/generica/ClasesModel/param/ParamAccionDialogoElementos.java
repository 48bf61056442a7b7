/*
 * Holds the parameters of a dialog that lists elements. The dialog kind in idAsociadoDialogo
 * decides both which database query fills the list and which title prefix is used. Extras and a
 * click action are carried along without being read here.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

import android.content.Context;

import es.elvano.mediambiante.generica.ClasesModel.RowItemAmpliado1;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.applications.scm.data.DatabaseSCM;

import java.util.LinkedList;
import java.util.List;

public class ParamAccionDialogoElementos {
	/**
	 * Kind used by default: it selects neither query nor title, so the dialog gets an empty list
	 * and an empty title.
	 */
	public final static int DIALOGO_ELEMENTOS_SIN_ELEMENTOS=0;
	public final static int DIALOGO_ELEMENTOS_VER_ESTADOS_INCIDENCIA=1;
	public final static int DIALOGO_ELEMENTOS_VER_ESTADOS_SCM=2;
	
	int idAsociadoDialogo;
	String extras;
	int accionClick;
	
	public ParamAccionDialogoElementos() {
		this.idAsociadoDialogo = DIALOGO_ELEMENTOS_SIN_ELEMENTOS;
		this.extras = null;
		this.accionClick = 0;
	}
	public ParamAccionDialogoElementos(int idAsociadoDialogo, String extras, int accionClick) {
		this.idAsociadoDialogo = idAsociadoDialogo;
		this.extras = extras;
		this.accionClick = accionClick;
	}
	public List<RowItemAmpliado1> getElementos(Context context, String coorBD) {
		List<RowItemAmpliado1> listaElementosListaActualizacion;

		listaElementosListaActualizacion=new LinkedList<>();
		// Any kind other than the two handled cases, including 0, keeps the empty list created
		// just above.
		switch (idAsociadoDialogo) {
			case DIALOGO_ELEMENTOS_VER_ESTADOS_INCIDENCIA:
				listaElementosListaActualizacion=Database.getSGIEINRowItem(coorBD,context);
				break;
			case DIALOGO_ELEMENTOS_VER_ESTADOS_SCM:
				DatabaseSCM dbSCM;
				dbSCM=new DatabaseSCM(context);
				// A new DatabaseSCM is created from the context on each call, while the incidence
				// case uses a static Database method instead.
				listaElementosListaActualizacion=dbSCM.getSCMOESRowItemmpliado(coorBD,context);
				break;
		}

		return listaElementosListaActualizacion;
	}
	public String getTitulo(Context context,String extras2Mostrar) {
		String strTitulo;
		
		strTitulo="";
		// An unknown kind gives an empty string and drops extras2Mostrar; for example, kind 2 with
		// "12" gives "Estados OT 12".
		switch (idAsociadoDialogo) {
			case DIALOGO_ELEMENTOS_VER_ESTADOS_INCIDENCIA:
				strTitulo="Estados Incidencia "+extras2Mostrar;
				break;
			case DIALOGO_ELEMENTOS_VER_ESTADOS_SCM:
				strTitulo="Estados OT "+extras2Mostrar;
				break;
		}
		
		return strTitulo;
	}
	public int getIdAsociadoDialogo() {
		return idAsociadoDialogo;
	}
	public void setIdAsociadoDialogo(int idAsociadoDialogo) {
		this.idAsociadoDialogo = idAsociadoDialogo;
	}
	public String getExtras() {
		return extras;
	}
	public void setExtras(String extras) {
		this.extras = extras;
	}

	public int getAccionClick() {
		return accionClick;
	}

	public void setAccionClick(int accionClick) {
		this.accionClick = accionClick;
	}
}
