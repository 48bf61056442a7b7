package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcaespT;
import com.example.admincliente.biblsinterface.tables.CcatizT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.FcctdoT;
import com.example.admincliente.biblsinterface.tables.GeoccaT;
import com.example.admincliente.biblsinterface.tables.GeotcaT;
import com.example.admincliente.biblsinterface.tables.GpetdpT;
import com.example.admincliente.biblsinterface.tables.GpsfloT;
import com.example.admincliente.biblsinterface.tables.GretrrT;
import com.example.admincliente.biblsinterface.tables.GrettrT;
import com.example.admincliente.biblsinterface.tables.GrevehT;
import com.example.admincliente.biblsinterface.tables.InvtalT;
import com.example.admincliente.biblsinterface.tables.JartobT;
import com.example.admincliente.biblsinterface.tables.PrdrecT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.T_vehtipT;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.GregorianCalendar;
import java.util.LinkedList;

/**
 * Query helpers over myDataBase. Every method returns a LinkedList that is never null. Any
 * exception is printed and the rows collected so far are returned, so an empty list can mean
 * either no matches or a failed query.
 */
public class DatabaseHelper {
    private Context mContext;
	private SQLiteDatabase myDataBase;

	public LinkedList<RowItem> getGREVEH(String select, String[] selection, String order) {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		String ordenar = "";

	    // A null order becomes "", which SQLiteDatabase.query treats as no ORDER BY. The same
	    // applies in every method below.
	    if (order!=null) {
	    	ordenar = order;
	    }

	    try {
	    	// A NULL tar_veh is reported as '9999' under the alias tarveh.
	    	c = myDataBase.query("greveh", new String[]{GrevehT.Column.veh_veh.name(), "COALESCE(" + GrevehT.Column.tar_veh.name() + ",'9999') as tarveh"}, select, selection, null, null, ordenar);

	    	// The icon is resolved once, before the loop, so every row gets the same icon.
	    	String nombre_icono = getDfdbin("3500");

	    	if (c != null) {
				while (c.moveToNext()) {
					String tarifa = c.getString(c.getColumnIndex("tarveh"));

					// The "" + concatenation turns a NULL veh_veh into the text "null" rather than
					// a null reference.
					lista.add(new RowItem (nombre_icono, "" + c.getString(c.getColumnIndex(GrevehT.Column.veh_veh.name())), null, "" + c.getString(c.getColumnIndex(GrevehT.Column.veh_veh.name())), String.class));
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

 	public LinkedList<RowItem> getGpsflo(String select, String[] selection, String order) {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		String ordenar = "";

	    if (order!=null) {
	    	ordenar = order;
	    }

	    try {
	    	c = myDataBase.query("gpsflo", new String[]{GpsfloT.ColumnasFlo.flo_flo.name(), GpsfloT.ColumnasFlo.den_flo.name()}, select, selection, null, null, ordenar);

	    	String nombre_icono = getDfdbin("3500");

	    	if (c != null) {
				while (c.moveToNext()) {
					String tarifa = c.getString(c.getColumnIndex(GpsfloT.ColumnasFlo.flo_flo.name()));
					String id = c.getString(c.getColumnIndex(GpsfloT.ColumnasFlo.den_flo.name()));

					// den_flo becomes the item text and flo_flo the code. A NULL flo_flo arrives
					// as the text "null".
					lista.add(new RowItem (null, id, null, "" + tarifa, String.class));
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

 	public LinkedList<RowItem> getCCATIZ(String select, String[] selection, String order) {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		String ordenar = "";

	    if (order!=null) {
	    	ordenar = order;
	    }
					
	    try {
	    	// Maps tiz_tiz codes to labels. For example, 80 gives 'Alcorque', 92 gives 'Macizos
	    	// flor', and any code not listed, such as 79, gives 'Sin definir'.
	    	String cenos = "(CASE WHEN tiz_tiz IN (75,76,77,78) THEN 'Árbol'" +
	    				   "      WHEN tiz_tiz IN (80,81)       THEN 'Alcorque'" +
	    				   "      WHEN tiz_tiz IN (83,84,91)    THEN 'Arbusto'" +
	    				   "      WHEN tiz_tiz IN (86,87)       THEN 'Césped'" +
	    				   "      WHEN tiz_tiz IN (92)          THEN 'Macizos flor'" +
	    				   "      WHEN tiz_tiz IN (89,90)       THEN 'Superficie'" +
	    				   "      ELSE                               'Sin definir'" +
	    				   "END)                     AS descripcion_valor";

	    	// The ON clause joins on the alias icono defined in the column list, so renaming that
	    	// alias means changing both places. LEFT JOIN keeps rows that have no dfdbin match;
	    	// their mim_bin is NULL.
	    	c = this.myDataBase.query("ccatiz LEFT JOIN dfdbin ON icono = bin_bin",
	    							  new String[]{CcatizT.CcatizColumns.tiz_tiz.name(), "COALESCE(" + CcatizT.CcatizColumns.iin_tiz.name() + ",'0') as icono", cenos,
	    								   		   DfdbinT.DfdbinColumns.bin_bin.name(),
	    								   		   DfdbinT.DfdbinColumns.mim_bin.name()},
	    							   select,
	    							   selection,
	    							   null,
	    							   null,
	    							   ordenar);

	    	if (c != null) {
				while (c.moveToNext()) {
					int bin  = c.getInt(c.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
					String mim = c.getString(c.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
					String nombre_icono = Dfdbin_Completed.getNombreIconCahce(bin, mim);

					lista.add(new RowItem (nombre_icono,
										   "" + c.getString(c.getColumnIndex("descripcion_valor")), null,
										   "" + c.getString(c.getColumnIndex(CcatizT.CcatizColumns.tiz_tiz.name())),
										   String.class));
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	public LinkedList<RowItem> getCCAESP(String select, String[] selection, String order) {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		String ordenar = "";

	    if (order!=null) {
	    	ordenar = order;
	    }
					
	    try {
	    	// When oid_esp is NULL or 0, the fixed value 161001 is used as icono before the join.
	    	// Any other value is used as it is.
	    	c = this.myDataBase.query("ccaesp LEFT JOIN dfdbin ON icono = bin_bin",
	    							  new String[]{CcaespT.CcaespColumnas.cod_esp.name(), CcaespT.CcaespColumnas.nom_esp.name(), CcaespT.CcaespColumnas.bor_esp.name(), "( CASE WHEN COALESCE(" + CcaespT.CcaespColumnas.oid_esp.name() + ",0) = 0 THEN 161001  ELSE " + CcaespT.CcaespColumnas.oid_esp.name() + " END) as icono",
	    								   		   DfdbinT.DfdbinColumns.bin_bin.name(),
	    								   		   DfdbinT.DfdbinColumns.mim_bin.name()},
	    							   select,
	    							   selection,
	    							   null,
	    							   null,
	    							   ordenar);

	    	if (c != null) {
				while (c.moveToNext()) {
					int bin  = c.getInt(c.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
					String mim = c.getString(c.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
					String nombre_icono = Dfdbin_Completed.getNombreIconCahce(bin, mim);

					lista.add(new RowItem (nombre_icono,
										   "" + c.getString(c.getColumnIndex(CcaespT.CcaespColumnas.nom_esp.name())), null,
										   "" + c.getString(c.getColumnIndex(CcaespT.CcaespColumnas.cod_esp.name())),
										   String.class));
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	public LinkedList<RowItem> getGPETDPRowItem(String select, String[] selection, String order) {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		String ordenar = "";

	    if (order!=null) {
	    	ordenar = order;
	    }

	    try {
	    	// icotdp is both the COALESCE alias and the join key, so the two must stay the same
	    	// name.
	    	c = this.myDataBase.query("gpetdp LEFT JOIN dfdbin ON icotdp = bin_bin",
	    							  new String[]{GpetdpT.GpetdpColumns.tdp_tdp.name(),
	    								   		   GpetdpT.GpetdpColumns.den_tdp.name(),
	    							  			   "COALESCE(" + GpetdpT.GpetdpColumns.ico_tdp.name() + ",0) as icotdp",
	    								   		   DfdbinT.DfdbinColumns.bin_bin.name(),
		    								   	   DfdbinT.DfdbinColumns.mim_bin.name()},
	    							   select,
	    							   selection,
	    							   null,
	    							   null,
	    							   ordenar);

	    	if (c != null) {
				while (c.moveToNext()) {
					int bin  = c.getInt(c.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
					String mim = c.getString(c.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
					String nombre_icono = Dfdbin_Completed.getNombreIconCahce(bin, mim);

					lista.add(new RowItem(nombre_icono,
										  "" + c.getString(c.getColumnIndex(GpetdpT.GpetdpColumns.den_tdp.name())), null,
										  "" + c.getString(c.getColumnIndex(GpetdpT.GpetdpColumns.tdp_tdp.name())),
										  String.class));
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	public LinkedList<RowItem> getGRETRRRowItem(String select, String[] selection, String order) {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		String ordenar = "";

	    if (order!=null) {
	    	ordenar = order;
	    }

	    try {
	    	// Only gretrr rows whose ttr_trr matches a grettr row are returned. The icon comes
	    	// from grettr.ico_ttr, not from gretrr.
	    	c = this.myDataBase.query(   "gretrr JOIN grettr ON " + GrettrT.Column.ttr_ttr.name() + " = " + GretrrT.Column.ttr_trr.name() + " LEFT JOIN dfdbin ON icono = bin_bin",
	    							  new String[]{GretrrT.Column.trr_trr.name(),
	    								   		   GretrrT.Column.den_trr.name(),
	    									   	   "COALESCE(" + GrettrT.Column.ico_ttr.name() + ",0) as icono",
	    								   		   DfdbinT.DfdbinColumns.bin_bin.name(),
		    								   	   DfdbinT.DfdbinColumns.mim_bin.name()},
	    							   select,
	    							   selection,
	    							   null,
	    							   null,
	    							   ordenar);

	    	if (c != null) {
				while (c.moveToNext()) {
					int bin  = c.getInt(c.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
					String mim = c.getString(c.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
					String nombre_icono = Dfdbin_Completed.getNombreIconCahce(bin, mim);

					lista.add(new RowItem(nombre_icono,
										  "" + c.getString(c.getColumnIndex(GretrrT.Column.den_trr.name())), null,
										  "" + c.getString(c.getColumnIndex(GretrrT.Column.trr_trr.name())),
										  String.class));
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	/**
	 * Takes no order parameter, so ordenar stays "" and rows come back in whatever order SQLite
	 * returns them.
	 */
	public LinkedList<RowItem> getINVTALRowItem(String select, String[] selection) {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		String ordenar = "";

	    try {
	    	c = this.myDataBase.query(   "invtal LEFT JOIN dfdbin ON icono = bin_bin",
	    							  new String[]{InvtalT.TalColumns.tal_tal.name(),
	    								   		   InvtalT.TalColumns.den_tal.name(),
	    									   	   "COALESCE(" + InvtalT.TalColumns.ico_tal.name() + ",0) as icono",
	    								   		   DfdbinT.DfdbinColumns.bin_bin.name(),
		    								   	   DfdbinT.DfdbinColumns.mim_bin.name()},
	    							   select,
	    							   selection,
	    							   null,
	    							   null,
	    							   ordenar);

	    	if (c != null) {
				while (c.moveToNext()) {
					int bin  = c.getInt(c.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
					String mim = c.getString(c.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
					String nombre_icono = Dfdbin_Completed.getNombreIconCahce(bin, mim);

					lista.add(new RowItem(nombre_icono,
										  "" + c.getString(c.getColumnIndex(InvtalT.TalColumns.den_tal.name())), null,
										  "" + c.getString(c.getColumnIndex(InvtalT.TalColumns.tal_tal.name())),
										  String.class));
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	public LinkedList<RowItem> getFCCTDORowItem(String select, String[] selection, String order) {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		String ordenar = "";

	    if (order!=null) {
	    	ordenar = order;
	    }

	    try {
	    	c = this.myDataBase.query(   "fcctdo LEFT JOIN dfdbin ON icotdo = bin_bin",
	    							  new String[]{FcctdoT.ColumnasTipoDocumento.tdo_tdo.name(),
	    								   		   FcctdoT.ColumnasTipoDocumento.den_tdo.name(),
	    									   	   "COALESCE(" + FcctdoT.ColumnasTipoDocumento.ico_tdo.name() + ",0) as icotdo",
	    								   		   DfdbinT.DfdbinColumns.bin_bin.name(),
		    								   	   DfdbinT.DfdbinColumns.mim_bin.name()},
	    							   select,
	    							   selection,
	    							   null,
	    							   null,
	    							   ordenar);

	    	if (c != null) {
				while (c.moveToNext()) {
					int bin  = c.getInt(c.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
					String mim = c.getString(c.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
					String nombre_icono = Dfdbin_Completed.getNombreIconCahce(bin, mim);

					lista.add(new RowItem(nombre_icono,
										  "" + c.getString(c.getColumnIndex(FcctdoT.ColumnasTipoDocumento.den_tdo.name())), null,
										  "" + c.getString(c.getColumnIndex(FcctdoT.ColumnasTipoDocumento.tdo_tdo.name())),
										  String.class));
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	public LinkedList<RowItem> getJARTOBRowItem(String select, String[] selection, String order) {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		String ordenar = "";

	    if (order!=null) {
	    	ordenar = order;
	    }

	    try {
	    	c = myDataBase.query("jartob", new String[]{JartobT.ColumnasTob.tob_tob.name(), JartobT.ColumnasTob.den_tob.name()}, select, selection, null, null, ordenar);

	    	// Every row gets the icon resolved from "0" once, before the loop.
	    	String nombre_icono = getDfdbin("0");

	    	if (c != null) {
				while (c.moveToNext()) {
					lista.add(new RowItem (nombre_icono, "" + c.getString(c.getColumnIndex(JartobT.ColumnasTob.den_tob.name())), null, "" + c.getString(c.getColumnIndex(JartobT.ColumnasTob.tob_tob.name())), String.class));
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	public LinkedList<RowItem> getT_VEHTIPRowItem(String select, String[] selection, String order) {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		String ordenar = "";

	    if (order!=null) {
	    	ordenar = order;
	    }

	    try {
	    	c = myDataBase.query("t_vehtip", new String[]{T_vehtipT.TipoVehiculoColumn.cod_tip.name(), T_vehtipT.TipoVehiculoColumn.des_tip.name()}, select, selection, null, null, ordenar);

	    	String nombre_icono = getDfdbin("0");

	    	if (c != null) {
				while (c.moveToNext()) {
					lista.add(new RowItem (nombre_icono, "" + c.getString(c.getColumnIndex(T_vehtipT.TipoVehiculoColumn.des_tip.name())), null, "" + c.getString(c.getColumnIndex(T_vehtipT.TipoVehiculoColumn.cod_tip.name())), String.class));
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	public LinkedList<RowItem> getPRDVEH(String select, String[] selection, String order){
		GregorianCalendar ahora = new GregorianCalendar();
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		String ordenar = "";

	    if (order!=null) {
	    	ordenar = order;
	    }

	    try {
	    	// veheve and prdveh are joined with a comma, so the caller's select must relate them.
	    	// Otherwise every prdveh row repeats once per veheve row. The vehicle type is matched
	    	// on the first two characters of fam_veh, for example "0312" looks up cod_tip "03".
	    	c = myDataBase.query(" veheve, prdveh  LEFT JOIN t_vehtip"
	    			           + " ON " + T_vehtipT.TipoVehiculoColumn.cod_tip.name() + " = substr(" + PrdvehT.Column.fam_veh.name() + ",1,2) ",
			    				 new String[]{PrdvehT.Column.mat_veh.name(), PrdvehT.Column.sincr_veh.name(), PrdvehT.Column.cal_veh.name(),
				        		              T_vehtipT.TipoVehiculoColumn.des_tip.name()},
			    				 select,
			    				 selection,
			    				 null,
			    				 null,
			    				 ordenar);

	    	String nombre_icono = Utils.nombreIconoCache(3500, this.mContext);

	    	if (c != null) {
				while (c.moveToNext()) {
					String matricula = c.getString(c.getColumnIndex(PrdvehT.Column.mat_veh.name()));
					String calificativo = c.getString(c.getColumnIndex(PrdvehT.Column.cal_veh.name()));
					String tipo = c.getString(c.getColumnIndex(T_vehtipT.TipoVehiculoColumn.des_tip.name()));

					int sincr = c.getInt(c.getColumnIndex(PrdvehT.Column.sincr_veh.name()));

					String descripcion = "";

					// Builds "calificativo - tipo". For example, "A" and "B" give "A - B", only
					// "B" gives "B", and both NULL give "".
					if (calificativo != null) {
						descripcion += calificativo;
					}

					if (tipo != null) {
						if (descripcion.length()>0) {
							descripcion += " - ";
						}

						descripcion += tipo;
					}

					RowItem rowItem = new RowItem(nombre_icono, matricula, descripcion, matricula, String.class);

					// Rows whose sincr_veh is 2 or 5 are left out. The row item is still built
					// before this check.
					if (sincr != 2 && sincr != 5)
						lista.add(rowItem);
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	/**
	 * Same as getPRDVEH but without the vehicle type. The comma join with gpscal needs its join
	 * condition in select, or each vehicle repeats once per gpscal row.
	 */
	public LinkedList<RowItem> getPRDVEHwithGPS(String select, String[] selection, String order){
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		String ordenar = "";

	    if (order!=null) {
	    	ordenar = order;
	    }

	    try {
	    	c = myDataBase.query(" prdveh, gpscal",
			    				 new String[]{PrdvehT.Column.mat_veh.name(), PrdvehT.Column.sincr_veh.name(), PrdvehT.Column.cal_veh.name()},
			    				 select,
			    				 selection,
			    				 null,
			    				 null,
			    				 ordenar);

	    	String nombre_icono = Utils.nombreIconoCache(3500, this.mContext);

	    	if (c != null) {
				while (c.moveToNext()) {
					String matricula = c.getString(c.getColumnIndex(PrdvehT.Column.mat_veh.name()));
					String calificativo = c.getString(c.getColumnIndex(PrdvehT.Column.cal_veh.name()));

					int sincr = c.getInt(c.getColumnIndex(PrdvehT.Column.sincr_veh.name()));

					String descripcion = "";

					if (calificativo != null) {
						descripcion += calificativo;
					}

					RowItem rowItem = new RowItem(nombre_icono, matricula, descripcion, matricula, String.class);

					// Rows with sincr_veh 2 or 5 are dropped, as in getPRDVEH.
					if (sincr != 2 && sincr != 5)
						lista.add(rowItem);
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	public LinkedList<RowItem> getGeocca(String select, String[] selection, String order) {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();

		try {
			String ordenar = order != null?order:"";

			Cursor c = this.myDataBase.query(" geocca " ,
											 new String[]{GeoccaT.ColumnasGeocca.prv_cca.name(),
													 	  GeoccaT.ColumnasGeocca.pob_cca.name(),
													 	  GeoccaT.ColumnasGeocca.cca_cca.name(),
													 	  GeoccaT.ColumnasGeocca.den_cca.name()},
											 select,
											 selection,
											 null,
											 null,
											 ordenar);
			if (c != null) {
				while (c.moveToNext()) {
					String prv = c.getString(c.getColumnIndex(GeoccaT.ColumnasGeocca.prv_cca.name()));
					String pob = c.getString(c.getColumnIndex(GeoccaT.ColumnasGeocca.pob_cca.name()));
					String cca = c.getString(c.getColumnIndex(GeoccaT.ColumnasGeocca.cca_cca.name()));
					String den = c.getString(c.getColumnIndex(GeoccaT.ColumnasGeocca.den_cca.name()));

					// The code combines prv, pob and cca into one string. The description is ""
					// here, not null.
					lista.add(new RowItem(null, den, "", RowItemType2.generateStringConGeocca(prv, pob, cca), String.class));
				}

				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	// Sugerencias de subtipo de cualificación
	public LinkedList<RowItem> getSugerenciasSubtipoCualificacion() {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();

		try {
			String valor;


			// First takes the distinct imavli values of list '381', then adds gpetrq values that
			// are not NULL, not empty and not already in that list. The NOT IN keeps the two parts
			// apart, so UNION ALL yields no duplicates. If the '381' list holds a NULL, NOT IN
			// matches nothing and the second part adds no rows. "order by 1" sorts the combined
			// result.
			Cursor c = myDataBase.rawQuery("select distinct vli_vli from imavli where lva_vli = '381'" +
										   " union all " +
										   " select distinct sql_trq from gpetrq where sql_trq NOT IN (" +
										   "select distinct vli_vli from imavli where lva_vli = '381'" +
										   ") AND sql_trq IS NOT NULL AND sql_trq != ''  order by 1 ",
										   null);

			if (c != null) {
				while (c.moveToNext()) {
					// A UNION takes its column name from the first SELECT, so values from both
					// parts are read as vli_vli.
					valor = c.getString(c.getColumnIndex("vli_vli"));

					// The same value is used as both the text and the code.
					lista.add(new RowItem(null, valor, "", valor, String.class));
				}

				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	/**
	 * Returns Geotca objects, not RowItems, each built from tca_tca and den_tca.
	 */
	public LinkedList<GeotcaT.Geotca> getTiposViales(String select, String[] selection, String order) {
		LinkedList<GeotcaT.Geotca> lista = new LinkedList<GeotcaT.Geotca>();

		try {
			String ordenar = order != null?order:"";

			Cursor c = this.myDataBase.query(" geotca " ,
											 new String[]{GeotcaT.ColumnasGeotca.tca_tca.name(),
													 	  GeotcaT.ColumnasGeotca.den_tca.name()},
											 select,
											 selection,
											 null,
											 null,
											 ordenar);
			if (c != null) {
				while (c.moveToNext()) {
					String tca = c.getString(c.getColumnIndex(GeotcaT.ColumnasGeotca.tca_tca.name()));
					String den = c.getString(c.getColumnIndex(GeotcaT.ColumnasGeotca.den_tca.name()));

					lista.add(new GeotcaT.Geotca(tca, den));
				}

				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	/**
	 * Generic lookup. tabla and the column names are pasted into the SQL text, so they must be
	 * real names in tabla, or in dfdbin when columnaIcono is given. Values are read by name, so
	 * the order in columnas does not matter.
	 */
	public LinkedList<RowItem> getTablaRowItem(String tabla,
							                   String columnaCodigo, String columnaDenominacion, String columnaID,
							                   String columnaIcono,
							                   String select, String[] selection, String order) {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		Boolean ignorar;
		String ordenar = "", join;
		String[] columnas;

	    if (order != null) {
	    	ordenar = order;
	    }

	    try {
	    	// Without columnaIcono there is no join and no bin/mim columns, so nombre_icono stays
	    	// null for every row.
	    	join = (columnaIcono != null) ? " LEFT JOIN dfdbin ON " + columnaIcono + " = bin_bin" : "";
	    	columnas = (columnaIcono != null) ? new String[]{columnaID, columnaCodigo, columnaDenominacion, DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()} : new String[]{columnaID, columnaCodigo, columnaDenominacion};

	    	c = myDataBase.query(tabla + join, columnas, select, selection, null, null, ordenar);

	    	String nombre_icono = null;

	    	if (c != null) {
				while (c.moveToNext()) {
					String codigo = c.getString(c.getColumnIndex(columnaCodigo));
					String denominacion =  c.getString(c.getColumnIndex(columnaDenominacion));
					// The ID column is read as an int only to filter the rows. Rows reading 2 or 5
					// are skipped.
					int id =  c.getInt(c.getColumnIndex(columnaID));
					ignorar = (id == 2 || id == 5)?true:false;

					if (!ignorar) {
						if (columnaIcono != null) {
							int bin  = c.getInt(c.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
							String mim = c.getString(c.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));

							nombre_icono = Dfdbin_Completed.getNombreIconCahce(bin, mim);
						}

						// Unlike the fixed-table methods, a NULL code or denomination is passed on
						// as null, not as "null".
						RowItem rowItem = new RowItem(nombre_icono,
								   					  denominacion, null,
								   					  codigo, String.class);

						lista.add(rowItem);
					}
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}

	public LinkedList<RowItem> getPRDREC(String select, String[] selection, String order) {
		LinkedList<RowItem> lista = new LinkedList<RowItem>();
		Cursor c = null;
		String ordenar = "";

	    if (order!=null) {
	    	ordenar = order;
	    }

	    try {
	    	c = myDataBase.query("prdrec", new String[]{PrdrecT.Columns.rec_rec.name(), PrdrecT.Columns.den_rec.name()}, select, selection, null, null, ordenar);

	    	// Every row gets the icon resolved from "20149" once, before the loop.
	    	String nombre_icono = getDfdbin("20149");

	    	if (c != null) {
				while (c.moveToNext()) {
					lista.add(new RowItem (nombre_icono, "" + c.getString(c.getColumnIndex(PrdrecT.Columns.den_rec.name())), null, "" + c.getString(c.getColumnIndex(PrdrecT.Columns.rec_rec.name())), String.class));
				}

				c.close();
			}
	    } catch (Exception e) {
			e.printStackTrace();
		}

		return lista;
	}
}
