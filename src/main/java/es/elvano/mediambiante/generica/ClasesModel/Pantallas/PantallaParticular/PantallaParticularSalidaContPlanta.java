/*
 * Particular screen with id 800002 that has no tables to upload and a fixed title that is not
 * localized.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular;

import android.content.Context;

import es.elvano.bibl.bd.sincr.TablaEditor;

import java.util.ArrayList;
import java.util.List;

public class PantallaParticularSalidaContPlanta extends PantallaParticular {
	public PantallaParticularSalidaContPlanta() {
		super(800002);
	}

	@Override
	public List<TablaEditor> getListTablesSyncSubirDatos(String coorBD) {
		// Returns a fresh empty list, so nothing is uploaded for this screen.
		return new ArrayList<>();
	}

	@Override
	public String getTitulo(Context context) {
		return "Salida Contenedor Planta";
	}
}
