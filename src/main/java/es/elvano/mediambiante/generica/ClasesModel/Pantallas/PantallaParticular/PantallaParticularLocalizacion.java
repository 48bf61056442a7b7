/*
 * Particular screen with id 800004 and a localized title, and the only one here that uploads data.
 * Its upload list holds two tables, GpsdatT and GpsscoT, both resolved for the given coorBD.
 * Refresh sync keeps the empty default from PantallaParticular.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.GpsdatT;
import com.example.admincliente.biblsinterface.tables.GpsscoT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.List;

public class PantallaParticularLocalizacion extends PantallaParticular {
	public PantallaParticularLocalizacion() {
		super(800004);
	}

	@Override
	public List<TablaEditor> getListTablesSyncSubirDatos(String coorBD) {
		ArrayList<TablaEditor> tablas = new ArrayList<>();

		// Listed first with 12028 as its second TablaEditor argument; the order of the list is the
		// order in which callers receive the tables.
		tablas.add(new TablaEditor(
				(TablaBase) GpsdatT.Companion.getInstance(coorBD),
				12028));
		// The second table is passed 0 as its TablaEditor argument, unlike the first.
		tablas.add(new TablaEditor(
				(TablaBase) GpsscoT.Companion.getInstance(coorBD),
				0));

		return tablas;
	}

	@Override
	public String getTitulo(Context context) {
		return context.getString(R.string.android_localizacion);
	}
}
