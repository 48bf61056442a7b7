/*
 * Fills a list with the main menu entries held in a ParamMenuAppActivity, and opens the matching
 * screen when a row is tapped. getView binds each RowItem to a recycled row and attaches a click
 * listener that calls onClickRow. onClickRow turns the row's associated object string into a
 * numeric id, builds a Pantalla from it and branches on its screen type. The items list is read by
 * getCount, getItem, getRowItem and getItemRowItem, and nuevosElementosMenuAdapterApp swaps it.
 * Within this class the ViewMenuApp callback is used only to refresh extras after one particular
 * screen action.
 */
package es.elvano.mediambiante.generica.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMenuAppActivity;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaParticular.AccionesPantallaParticular;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.a25.ui.ResidualTransportFormActivity;
import es.elvano.mediambiante.generica.applications.a26.ui.ResidualDocumentFotocaptureFormActivity;
import es.elvano.mediambiante.generica.applications.a26.ui.ResidualDocumentsFormActivity;
import es.elvano.mediambiante.generica.applications.a29.SweepingSingleManualActivity;
import es.elvano.mediambiante.generica.applications.an1.ui.ManualUpFormActivity;
import es.elvano.mediambiante.generica.applications.an4.CleanPointInfoFilterFormActivity;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.LinkedList;
import java.util.List;

@Deprecated
public class ApplicationMenuAdapter  extends BaseAdapter {

	private static final String TAG = "ApplicationMenuAdapter";
	private LayoutInflater mInflater;
	/**
	 * Host activity. It is used to inflate rows, to load icons and to start every screen opened
	 * from the menu, including through startActivityForResult so that listing results return to
	 * it.
	 */
	ActivityPadre context;
    ParamMenuAppActivity p;
	/**
	 * Rows shown by the adapter, taken from p.getItemsMenu(). getCount and getItem read it without
	 * a null check.
	 */
	private List<RowItem> items=null;
	/**
	 * Optional callback. onClickRow checks it for null before asking it to refresh extras.
	 */
	public ViewMenuApp viewMenuApp = null;

	/**
     * Adapter que pinta el menu de la app principal.
     *
     */
	public ApplicationMenuAdapter(ActivityPadre context, ParamMenuAppActivity p, ViewMenuApp viewMenuApp) {
		this.context = context;
        this.p = p;
        this.items = p.getItemsMenu();
		this.viewMenuApp = viewMenuApp;
		// The inflater is fetched once from the activity and reused for every row created in
		// getView.
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    /**
     * Cargamos nuevos elementos
     */
    public void nuevosElementosMenuAdapterApp(ParamMenuAppActivity p) {
        // Replaces both the parameters and the row list but does not notify the view, so the list
        // keeps showing the old rows until notifyDataSetChanged is called.
        this.p = p;
        this.items = p.getItemsMenu();
    }


    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		final ViewHolder holder;
		
		// Only a new row is inflated and has its views looked up. Recycled rows reuse the
		// ViewHolder stored in their tag.
		if (convertView == null) {
            vi = mInflater.inflate(R.layout.row_custom_menu_level, null);
			holder = new ViewHolder();			
			
			holder.txtDesc = (TextView) vi.findViewById(R.id.desc);
			holder.txtTitle = (TextView) vi.findViewById(R.id.title);						
			holder.imageView =(ImageView) vi.findViewById(R.id.icon);
			vi.setTag(holder);
			
		} else {
			holder = (ViewHolder) vi.getTag();
			
		}
		
		final RowItem rowItem = (RowItem) getItem(position);
		holder.txtDesc.setText(rowItem.getDesc());
		holder.txtTitle.setText(rowItem.getTitle());

        // Icons whose name ends in .png are loaded from a file, with ic_default as the fallback.
        // Any other value, null included, is handed to the URL loader as a path.
        if (rowItem.getIconFileName() != null &&
				rowItem.getIconFileName().endsWith(".png")) {
            Utils.setImageFromFileOrDefault(context, holder.imageView, rowItem.getIconFileName(), R.mipmap.ic_default, false);
        } else {
            Utils.setFullImageFromURLPath(context, holder.imageView, rowItem.getIconFileName());
        }


		// The listener is set again on every bind, so a recycled row opens the item it now shows
		// rather than the one it was created for.
		vi.setOnClickListener(view -> {
			onClickRow(rowItem);
		});

		return vi;
	}
	
	private class ViewHolder {		
		TextView txtDesc;
		TextView txtTitle;		
		ImageView imageView;
	}

	/**
	 * Linear search for the row whose associated object string, read as an integer, equals rowId.
	 * It returns the first match, or null when items or rowId is null or nothing matches. Rows
	 * with a null string are skipped, while a non-numeric string makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public RowItem getRowItem(Integer rowId) {
		RowItem res = null;
		if (items != null && rowId != null) {
			boolean encontrado = false;
			for (int i = 0; !encontrado && i < items.size(); i++) {
				RowItem rowItem = items.get(i);
				if (rowItem.getObjetoAsociadoString() != null) {
					int idObjetoAsociado = Integer.parseInt(rowItem.getObjetoAsociadoString());
					// rowId is unboxed here, so this compares values: for example, rowId 800003
					// matches a row whose string is "800003".
					if (rowId == idObjetoAsociado) {
						encontrado = true;
						res = rowItem;
					}
				}
			}
		}
		return res;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

    public RowItem getItemRowItem(int position) {
        return items.get(position);
    }

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the adapter gives no distinct item ids.
		return 0;
	}

	/**
     * Abre la pantalla asociada al elemento pulsado del menu.
     *
     */
	public void onClickRow(RowItem rowItem) {
		AppContext c = MyApp.getAppContext();
		// The associated object string must be numeric. A null or non-numeric value makes parseInt
		// throw before any screen opens.
		int idObjetoAsociado = Integer.parseInt(rowItem.getObjetoAsociadoString());
		Pantalla pantalla = Pantalla.newInstance(idObjetoAsociado);
		int idTipoPantalla = Pantalla.newInstance(idObjetoAsociado).getTipoPantalla();
		// The screen type of the Pantalla built from the id picks the branch. A type outside 1 to
		// 5 does nothing.
		switch(idTipoPantalla) {
		case 1 : // formulario
			// Type 1 is cast straight to PantallaFormulario and opened with null arguments and an
			// empty list.
			PantallaFormulario pantallaFormulario =(PantallaFormulario) Pantalla.newInstance(idObjetoAsociado);

			pantallaFormulario.abrirPantallaForm(null,context, null, new LinkedList<>());
			break;
			
		case 2 : // listado
			// The listing opens only when the built screen is a PantallaListado; otherwise the tap
			// does nothing. The listener routes the launch through the host activity's
			// startActivityForResult so that the result comes back to it.
			if(pantalla instanceof PantallaListado) {
				PantallaListado pantallaListado= (PantallaListado)pantalla;
				
				LanzadorPantallas.pantallaListado(context, pantallaListado, 3, -1,
						null, c.area(), false, null, new LanzadorPantallas.ListenerStartActivityForResult() {
							@Override
							public void lanza(Intent i, int request_code) {
								context.startActivityForResult(i, request_code);
							}
						}, false, null, new LinkedList<>());
			}
			break;
			
		case 3 : // mapa
			// The map is drawn from the map parameters of the listing screen. Screens that are not
			// listings are ignored.
			if(pantalla instanceof PantallaListado) {
				PantallaListado pantallaListado= (PantallaListado)pantalla;
				LanzadorPantallas.pantallaMapPintarPuntos(context, pantallaListado.getParamMapaActivity(context,null,null), 3, null);
			}
			break;

		case 4: // pantallas particulares
            // Each particular screen is keyed by its own id. Since the ids differ, at most one
            // branch runs, and an id not listed here does nothing. Only the action for 800002 gets
            // a callback, which refreshes the menu extras when viewMenuApp is set.
            if (idObjetoAsociado == 800002) {
                AccionesPantallaParticular.salidaContenedorPlanta(context, () -> {
                    if (viewMenuApp != null) {
                        viewMenuApp.refrescarExtras();
                    }
                });
            }
            if (idObjetoAsociado == 800003) {
                AccionesPantallaParticular.contendoresPlanta(context);
            }
            if (idObjetoAsociado == 800004) {
                AccionesPantallaParticular.localizacion(context);
            }
            if (idObjetoAsociado == 800005) {
                AccionesPantallaParticular.controlDepositos(context);
            }
            if (idObjetoAsociado == 800006) {
                AccionesPantallaParticular.controlTiempoOT(context);
            }
			if (idObjetoAsociado == 800007) {
				AccionesPantallaParticular.cementosP1(context);
			}
            if (idObjetoAsociado == 800008) {
                AccionesPantallaParticular.cementosP2(context);
            }
            if (idObjetoAsociado == 800009) {
                AccionesPantallaParticular.cementosP3(context);
            }
            if (idObjetoAsociado == 800010) {
                AccionesPantallaParticular.cementosP4(context);
            }
			if (idObjetoAsociado == 800012) {
				AccionesPantallaParticular.verificarRfid(context);
			}
			if (idObjetoAsociado == 800011) {
				AccionesPantallaParticular.cementosP5(context);
			}
			if (idObjetoAsociado == 800013) {
				AccionesPantallaParticular.cementosP6(context);
			}
			if (idObjetoAsociado == 800014) {
				AccionesPantallaParticular.nfc(context);
			}
			if (idObjetoAsociado == 800016) { //a25
				context.startActivity(ResidualTransportFormActivity.Companion.invoker(context));
            }
			if (idObjetoAsociado == 60372) {
				AccionesPantallaParticular.launchNoConformidades(context);
			}
			if (idObjetoAsociado == 800017) { //a26
				context.startActivity(ResidualDocumentsFormActivity.getIntent(context, null));
			}
			if (idObjetoAsociado == 800018) {
				context.startActivity(ResidualDocumentFotocaptureFormActivity.getIntent(context, null));
			}
			if (idObjetoAsociado == 800020) {
				context.startActivity(CleanPointInfoFilterFormActivity.getIntent(context, null));
			}
			if (idObjetoAsociado == 800022) {
				context.startActivity(SweepingSingleManualActivity.getIntent(context, null));
			}
			if (idObjetoAsociado == 800021) {
				context.startActivity(ManualUpFormActivity.getIntent(context, null));
			}
			// 800019 opens the same documents form as 800017.
			if (idObjetoAsociado == 800019) {
				context.startActivity(ResidualDocumentsFormActivity.getIntent(context, null));
			}
			break;

		case 5 : // listado
			// Type 5 launches the listing the same way as type 2.
			if(pantalla instanceof PantallaListado) {
				PantallaListado pantallaListado= (PantallaListado)pantalla;

				LanzadorPantallas.pantallaListado(context, pantallaListado, 3, -1,
						null, c.area(), false, null, new LanzadorPantallas.ListenerStartActivityForResult() {
							@Override
							public void lanza(Intent i, int request_code) {
								context.startActivityForResult(i, request_code);
							}
						}, false, null, new LinkedList<>());
			}
			break;
		}
	}

	public interface ViewMenuApp {
		void refrescarExtras();
	}
}
