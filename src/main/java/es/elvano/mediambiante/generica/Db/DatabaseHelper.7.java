package es.elvano.mediambiante.generica.Db;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcaespT;
import com.example.admincliente.biblsinterface.tables.CcaizvT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.ImavliT;
import com.example.admincliente.biblsinterface.tables.Imptb2T;
import com.example.admincliente.biblsinterface.tables.InvarbT;
import com.example.admincliente.biblsinterface.tables.Jar001T;
import com.example.admincliente.biblsinterface.tables.PrdhsiT;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.DefinicionesComponenteIzqMapa;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Builds RowItemType2 lists for map markers from myDataBase. Every method queries it directly, so
 * it must be open before any call. Each method closes its own cursor.
 */
public class DatabaseHelper {
    private SQLiteDatabase myDataBase;

    public LinkedList<RowItemType2> getJAR001Simplified(String seleccion, String[] seleccionArgs, String sortBy){
        LinkedList<RowItemType2> toret = new LinkedList<>();
        // An empty sortBy leaves the query without ORDER BY.
        if (sortBy == null)
            sortBy = "";


        String q = "jar001 LEFT JOIN dfdbin ON ico_001 = bin_bin";
        Cursor cursor = myDataBase.query(q, new String[]{Jar001T.f.sincr_001.name(), Jar001T.f.cod_001.name(), Jar001T.f.via_001.name(), Jar001T.f.esp_001.name(), Jar001T.f.geo_001.name(),
                DfdbinT.f.bin_bin.name(), DfdbinT.f.mim_bin.name()}, seleccion, seleccionArgs, null, null, sortBy);

        RowItemType2 nuevo;

        while (cursor.moveToNext()) {
            nuevo = new RowItemType2();

            // The id uses the prefix "arbol_" plus cod_001 and carries type 9, the same value as
            // tipo.
            nuevo.idAsociado = RowItemType2.generateStringConIdAsociado("arbol_" + cursor.getString(cursor.getColumnIndex(Jar001T.f.cod_001.name())), 9);
            nuevo.syncState = cursor.getInt(cursor.getColumnIndex(Jar001T.f.sincr_001.name()));

            nuevo.titulo = cursor.getString(cursor.getColumnIndex(Jar001T.f.via_001.name()));

            nuevo.tipo = 9;
            // fechaAlta is the moment the row was read, not a stored date.
            nuevo.fechaAlta = new GregorianCalendar().getTimeInMillis();
            try {
                nuevo.geometriaAsociada = new Geometria(cursor.getString(cursor.getColumnIndex(Jar001T.f.geo_001.name())), true);
            } catch (Exception e) {
                e.printStackTrace();
                // A geometry that fails to parse falls back to the point 0,0,0, so every item
                // still has a geometry. The title is logged to trace the row.
                nuevo.geometriaAsociada = new Geometria(new Punto(0.0F, 0.0, 0.0));
                Log.e("DAT", "puntos erroneo " + nuevo.titulo);
            }

            nuevo.subtitulo = cursor.getString(cursor.getColumnIndex(Jar001T.f.esp_001.name()));

            nuevo.iconFileName = Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name())), cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name())));

            // Rows whose sincr value is 2 never reach the list, and every other state does.
            if (nuevo.syncState != 2) {
                toret.add(nuevo);
            }
        }

        cursor.close();
        return toret;
    }

    /**
     * Devuelve listado de arboles con los datos m*nimos para dibujar el marcador (Puntos nuevo aislados mayoritariamente, sin detalle, con info de borrado) con id concadenado de tipo
     * @param seleccion seleccion tipo sql
     * @param seleccionArgs argumentos seleccion
     * @param listener cuando acabe se lanzar* esto
     */
    public interface GetIMPTB2SimplifiedListener {
        public void haFinalizado(LinkedList<RowItemType2> listaArboles);
    }
    /**
     * Results are delivered only through listener, after getComponente(10) answers. The method
     * itself returns nothing.
     */
    public void getIMPTB2Simplified(String seleccion, String[] seleccionArgs, String sortBy, final Activity activity, final GetIMPTB2SimplifiedListener listener) {
        final LinkedList<RowItemType2> toret = new LinkedList<>();
        if (sortBy == null)
            sortBy = "";

        // Only imavli rows with lva_vli '321' join, matched on vli_vli = c26_tb2, and their
        // ico_vli selects the dfdbin icon. With LEFT JOIN, a tree with no match is still returned
        // with empty icon and species columns.
        String q = "imptb2" +
                " LEFT JOIN imavli imavli_tipo_arbol ON imavli_tipo_arbol." + ImavliT.f.lva_vli.name() + "= '321'" +
                " AND imavli_tipo_arbol." + ImavliT.f.vli_vli.name() + " = c26_tb2" +
                " LEFT JOIN ccaesp ON " + CcaespT.f.cod_esp.name() + " = c07_tb2" +
                " LEFT JOIN dfdbin ON imavli_tipo_arbol.ico_vli = bin_bin";

        final Cursor cursor = myDataBase.query(q, new String[]{Imptb2T.f.sincr_tb2.name(),
                        Imptb2T.f.tb2_tb2.name(),
                        Imptb2T.f.c27_tb2.name(),
                        Imptb2T.f.c06_tb2.name(),
                        Imptb2T.f.c07_tb2.name(),
                        Imptb2T.f.geo_tb2.name(),
                        Imptb2T.f.c26_tb2.name(),
                        CcaespT.f.nom_esp.name(),
                        DfdbinT.f.bin_bin.name(), DfdbinT.f.mim_bin.name()
                }, seleccion, seleccionArgs, null, null, sortBy);

        //CAMPOS QUE TIPOS QUE TENEMOS QUE CARGAR
        DefinicionesComponenteIzqMapa.getComponente(10, activity, new DefinicionesComponenteIzqMapa.GetCamposListener() {
            // The list is only built once getComponente reports back. The cursor opened above
            // stays open until then and is closed here, and the listener is the only way the
            // caller gets the rows.
            @Override
            public void haFinalizado(ComponenteInterfaz interfaz) {
                // Icons are copied before any row is built, so the icon names taken from interfaz
                // can be used.
                Database.copyCacheIconosToInternalContext(activity, interfaz);

            RowItemType2 nuevo;

            while (cursor.moveToNext()) {
                nuevo = new RowItemType2();

                String refCod001 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.tb2_tb2.name()));
                // Concatenation turns a null tb2_tb2 into the text "null" inside the id.
                nuevo.idAsociado = RowItemType2.generateStringConIdAsociado("" + refCod001, 10);
                nuevo.syncState = cursor.getInt(cursor.getColumnIndex(Imptb2T.f.sincr_tb2.name()));

                nuevo.titulo = refCod001;

                nuevo.tipo = 10;
                // fechaAlta is the moment the row was read, not a stored date.
                nuevo.fechaAlta = new GregorianCalendar().getTimeInMillis();
                try {
                    nuevo.geometriaAsociada = new Geometria(cursor.getString(cursor.getColumnIndex(Imptb2T.f.geo_tb2.name())), true);
                } catch (Exception e) {
                    e.printStackTrace();
                    nuevo.geometriaAsociada = new Geometria(new Punto(0.0F, 0.0, 0.0));
                    Log.e("DAT", "puntos erroneo " + nuevo.titulo);
                }

                String multvalV004 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c06_tb2.name()));
                String multvalV927 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c07_tb2.name()));
                String multvalV161 = cursor.getString(cursor.getColumnIndex(Imptb2T.f.c26_tb2.name()));

                nuevo.subtitulo = cursor.getString(cursor.getColumnIndex(CcaespT.f.nom_esp.name()));

                nuevo.iconFileName = Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name())), cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name())));

                // Keys are component ids and values are what getElemento looks up for each. The
                // map is kept in extras under key 1.
                HashMap<Integer, String> ultimasIncidencias = new HashMap<>();
                ultimasIncidencias.put(61140, multvalV927);
                ultimasIncidencias.put(60440, multvalV161);
                ultimasIncidencias.put(65040, multvalV004);
                // Title and subtitle are joined with one space, and a null becomes empty. A title
                // "A" with no subtitle gives "A ".
                ultimasIncidencias.put(64940, (nuevo.titulo != null ? nuevo.titulo : "") + " " + (nuevo.subtitulo != null ? nuevo.subtitulo : ""));

                nuevo.extras = new HashMap<>();
                nuevo.extras.put(1, ultimasIncidencias);


                if (interfaz != null) {
                    try {
                        // getIdComponente picks which entry of ultimasIncidencias is looked up. If
                        // the id is 61140, the c07_tb2 value is used. If the lookup throws, the
                        // item keeps the dfdbin icon and ccaesp name set above.
                        RowItem especie = interfaz.getElemento(ultimasIncidencias.get(interfaz.getIdComponente()));
                        nuevo.iconFileName = especie.getIconFileName();
                        nuevo.subtitulo = especie.getTitle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (nuevo.syncState != 2) {
                    toret.add(nuevo);
                }
            }

            cursor.close();
            listener.haFinalizado(toret);
            }
        });
    }

    /**
     * Devuelve listado de arboles con los datos m*nimos para dibujar el marcador (Puntos nuevo aislados mayoritariamente, sin detalle, con info de borrado) con id concadenado de tipo
     * @param seleccion seleccion tipo sql
     * @param seleccionArgs argumentos seleccion
     * @param listener cuando acabe se lanzar* esto
     */
    public interface GetINVARBSimplifiedListener {
        public void haFinalizado(LinkedList<RowItemType2> listaArboles);
    }
    /**
     * Results are delivered only through listener, after getComponente(10) answers. Trees with
     * sincr 2 or a positive fba_arb are dropped.
     */
    public void getINVARBSimplified(String seleccion, String[] seleccionArgs, String sortBy, final Activity activity, final GetINVARBSimplifiedListener listener) {
        final LinkedList<RowItemType2> toret = new LinkedList<>();
        if (sortBy == null)
            sortBy = "";

        // Only imavli rows with lva_vli '321' join, matched on vli_vli = ges_arb, and their
        // ico_vli selects the dfdbin icon. With LEFT JOIN, unmatched trees still come back.
        String q = "invarb" +
                " LEFT JOIN imavli imavli_tipo_arbol ON imavli_tipo_arbol." + ImavliT.f.lva_vli.name() + "= '321'" +
                " AND imavli_tipo_arbol." + ImavliT.f.vli_vli.name() + " = ges_arb" +
                " LEFT JOIN ccaesp ON " + CcaespT.f.cod_esp.name() + " = esa_arb" +
                " LEFT JOIN dfdbin ON imavli_tipo_arbol.ico_vli = bin_bin";

        final Cursor cursor = myDataBase.query(q, new String[]{InvarbT.f.sincr_arb.name(),
                        InvarbT.f.arb_arb.name(),
                        InvarbT.f.ext_arb.name(),
                        InvarbT.f.elj_arb.name(),
                        InvarbT.f.esa_arb.name(),
                        InvarbT.f.geo_arb.name(),
                        InvarbT.f.ges_arb.name(),
                        CcaespT.f.nom_esp.name(),
                        DfdbinT.f.bin_bin.name(), DfdbinT.f.mim_bin.name(), InvarbT.f.fba_arb.name()
                }, seleccion, seleccionArgs, null, null, sortBy);

        //CAMPOS QUE TIPOS QUE TENEMOS QUE CARGAR
        DefinicionesComponenteIzqMapa.getComponente(10, activity, new DefinicionesComponenteIzqMapa.GetCamposListener() {
            @Override
            public void haFinalizado(ComponenteInterfaz interfaz) {
                // Icons are copied before any row is built, so the icon names taken from interfaz
                // can be used.
                Database.copyCacheIconosToInternalContext(activity, interfaz);

                RowItemType2 nuevo;

                while (cursor.moveToNext()) {
                    nuevo = new RowItemType2();

                    String refCod001 = cursor.getString(cursor.getColumnIndex(InvarbT.f.arb_arb.name()));
                    // Concatenation turns a null arb_arb into the text "null" inside the id.
                    nuevo.idAsociado = RowItemType2.generateStringConIdAsociado("" + refCod001, 10);
                    nuevo.syncState = cursor.getInt(cursor.getColumnIndex(InvarbT.f.sincr_arb.name()));

                    nuevo.titulo = refCod001;

                    nuevo.tipo = 10;
                    nuevo.fechaAlta = new GregorianCalendar().getTimeInMillis();
                    Long fba_arb = cursor.getLong(cursor.getColumnIndex(InvarbT.f.fba_arb.name()));
                    // An fba_arb above 0 marks the tree as deleted, and such rows are left out of
                    // the list below.
                    boolean borrado =fba_arb != null && fba_arb > 0;
                    try {
                        nuevo.geometriaAsociada = new Geometria(cursor.getString(cursor.getColumnIndex(InvarbT.f.geo_arb.name())), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        nuevo.geometriaAsociada = new Geometria(new Punto(0.0F, 0.0, 0.0));
                        Log.e("DAT", "puntos erroneo " + nuevo.titulo);
                    }

                    String multvalV004 = cursor.getString(cursor.getColumnIndex(InvarbT.f.elj_arb.name()));
                    int multvalV927 = cursor.getInt(cursor.getColumnIndex(InvarbT.f.esa_arb.name()));
                    String multvalV161 = cursor.getString(cursor.getColumnIndex(InvarbT.f.ges_arb.name()));

                    nuevo.subtitulo = cursor.getString(cursor.getColumnIndex(CcaespT.f.nom_esp.name()));

                    nuevo.iconFileName = Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name())), cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name())));

                    // Keys are component ids and values are what getElemento looks up for each.
                    // The map is kept in extras under key 1.
                    HashMap<Integer, String> ultimasIncidencias = new HashMap<>();
                    ultimasIncidencias.put(60440, multvalV161);
                    ultimasIncidencias.put(65040, multvalV004);
                    ultimasIncidencias.put(64940, (nuevo.titulo != null ? nuevo.titulo : "") + " " + (nuevo.subtitulo != null ? nuevo.subtitulo : ""));

                    nuevo.extras = new HashMap<>();
                    nuevo.extras.put(1, ultimasIncidencias);


                    if (interfaz != null) {
                        try {
                            // getIdComponente picks which entry of ultimasIncidencias is looked
                            // up. If the lookup throws, the item keeps the dfdbin icon and ccaesp
                            // name set above.
                            RowItem especie = interfaz.getElemento(ultimasIncidencias.get(interfaz.getIdComponente()));
                            nuevo.iconFileName = especie.getIconFileName();
                            nuevo.subtitulo = especie.getTitle();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Both conditions must hold: sincr not 2 and not deleted.
                    if (nuevo.syncState != 2  && borrado == false) {
                        toret.add(nuevo);
                    }
                }

                cursor.close();
                listener.haFinalizado(toret);
            }
        });
    }


    public LinkedList<RowItemType2> getPrdhsiRowItemType2(String seleccion, String[] seleccionArgs,String sortBy){
        LinkedList<RowItemType2> toret = new LinkedList<>();
        if (sortBy == null)
            sortBy = "";

        String q = "prdhsi ";
        Cursor cursor = myDataBase.query(q,
                new String[]{PrdhsiT.f.sincr_hsi.name(), PrdhsiT.f.hsi_hsi.name(),PrdhsiT.f.geo_hsi.name()}, seleccion, seleccionArgs, null, null, sortBy);
        RowItemType2 nuevo;

        while (cursor.moveToNext()) {
            nuevo = new RowItemType2();

            // hsi_hsi is read as an int and turned into text, so 42 becomes "42", used for both id
            // and title.
            String idHsiText = cursor.getInt(cursor.getColumnIndex(PrdhsiT.f.hsi_hsi.name()))+"";
            nuevo.idAsociado = RowItemType2.generateStringConIdAsociado(""+idHsiText, 17);
            nuevo.syncState = cursor.getInt(cursor.getColumnIndex(PrdhsiT.f.sincr_hsi.name()));

            nuevo.titulo = idHsiText;
            nuevo.tipo = 17;
            try {
                nuevo.geometriaAsociada = new Geometria(cursor.getString(cursor.getColumnIndex(PrdhsiT.f.geo_hsi.name())), true);
            } catch (Exception e) {
                e.printStackTrace();
                nuevo.geometriaAsociada = new Geometria(new Punto(0.0F, 0.0, 0.0));
                Log.e("DAT", "puntos erroneo " + nuevo.titulo);
            }

            // hsi items carry no icon file.
            nuevo.iconFileName = null;

            if (nuevo.syncState != 2) {
                    toret.add(nuevo);
            }
        }
        cursor.close();
        return toret;
    }

    /**
     * Same query and mapping as getPrdhsiRowItemType2, but with type 30 in both id and tipo
     * instead of 17.
     */
    public LinkedList<RowItemType2> getPrdhsiRowItemType2TSE(String seleccion, String[] seleccionArgs,String sortBy){
        LinkedList<RowItemType2> toret = new LinkedList<>();
        if (sortBy == null)
            sortBy = "";

        String q = "prdhsi ";
        Cursor cursor = myDataBase.query(q,
                new String[]{PrdhsiT.f.sincr_hsi.name(), PrdhsiT.f.hsi_hsi.name(),PrdhsiT.f.geo_hsi.name()}, seleccion, seleccionArgs, null, null, sortBy);
        RowItemType2 nuevo;

        while (cursor.moveToNext()) {
            nuevo = new RowItemType2();

            String idHsiText = cursor.getInt(cursor.getColumnIndex(PrdhsiT.f.hsi_hsi.name()))+"";
            nuevo.idAsociado = RowItemType2.generateStringConIdAsociado("" + idHsiText, 30);
            nuevo.syncState = cursor.getInt(cursor.getColumnIndex(PrdhsiT.f.sincr_hsi.name()));

            nuevo.titulo = idHsiText;


            nuevo.tipo = 30;
            try {
                nuevo.geometriaAsociada = new Geometria(cursor.getString(cursor.getColumnIndex(PrdhsiT.f.geo_hsi.name())), true);
            } catch (Exception e) {
                e.printStackTrace();
                nuevo.geometriaAsociada = new Geometria(new Punto(0.0F, 0.0, 0.0));
                Log.e("DAT", "puntos erroneo " + nuevo.titulo);
            }

            nuevo.iconFileName = null;


            if (nuevo.syncState != 2) {
                toret.add(nuevo);
            }
        }
        cursor.close();
        return toret;
    }

    /**
     * Proviene de ccaizv
     */
    public LinkedList<RowItemType2> getCCAIZVRowItemType2Simplified(String seleccion, String[] seleccionArgs, String sortBy) {
        LinkedList<RowItemType2> toret = new LinkedList<>();
        if (sortBy == null)
            sortBy = "";

        // GROUP BY agr_izv yields one row per agr_izv value, so the id built from it is unique
        // within the result.
        String q = "ccaizv  LEFT JOIN dfdbin ON ico_izv = bin_bin GROUP BY agr_izv";

        Cursor cursor = myDataBase.query(q, new String[]{CcaizvT.f.sincr_izv.name(), CcaizvT.f.agr_izv.name(), CcaizvT.f.fec_izv.name(), CcaizvT.f.geo_izv.name(), CcaizvT.f.ele_izv.name(), CcaizvT.f.dub_izv.name(), CcaizvT.f.res_izv.name(), CcaizvT.f.tin_izv.name(), DfdbinT.f.bin_bin.name(), DfdbinT.f.mim_bin.name()}, seleccion, seleccionArgs, null, null, sortBy);

        RowItemType2 nuevo;
        Float agrezolIzv;
        String agrezol;

        while (cursor.moveToNext()) {
            nuevo = new RowItemType2();
            agrezolIzv = cursor.getFloat(cursor.getColumnIndex(CcaizvT.f.agr_izv.name()));
            // A whole value drops its decimal part and a fractional one keeps it, so 12.0 gives
            // "12" and 12.5 gives "12.5". The id text then matches however agr_izv was stored.
            if (agrezolIzv - agrezolIzv.intValue() != 0) {
                agrezol = String.valueOf(agrezolIzv);
            } else {
                agrezol = String.valueOf(agrezolIzv.intValue());
            }
//agr_izv como ID
            String res_izv = cursor.getString(cursor.getColumnIndex(CcaizvT.f.res_izv.name()));

            // A non-empty res_izv gives type 6 and otherwise type 5. The id and tipo below must
            // use the same rule.
            if (res_izv != null && res_izv.length() > 0) {
                nuevo.idAsociado = RowItemType2.generateStringConIdAsociado("" + agrezol, 6);
            } else {

                nuevo.idAsociado = RowItemType2.generateStringConIdAsociado("" + agrezol, 5);
            }
            nuevo.syncState = cursor.getInt(cursor.getColumnIndex(CcaizvT.f.sincr_izv.name()));

            nuevo.titulo = cursor.getString(cursor.getColumnIndex(CcaizvT.f.ele_izv.name()));
            nuevo.subtitulo = cursor.getString(cursor.getColumnIndex(CcaizvT.f.dub_izv.name()));

            if (res_izv != null && res_izv.length() > 0) {
                nuevo.tipo = 6;
            } else {
                nuevo.tipo = 5;
            }
            nuevo.fechaAlta = new GregorianCalendar().getTimeInMillis();

            // fechaAlta is taken from fec_izv and replaces the value set just above.
            nuevo.fechaAlta = cursor.getLong(cursor.getColumnIndex(CcaizvT.f.fec_izv.name()));

            try {
                nuevo.geometriaAsociada = new Geometria(cursor.getString(cursor.getColumnIndex(CcaizvT.f.geo_izv.name())), true);
            } catch (Exception e) {
                e.printStackTrace();
                nuevo.geometriaAsociada = new Geometria(new Punto(0.0F, 0.0, 0.0));
                Log.e("DAT", "puntos erroneo " + nuevo.titulo);
            }

            nuevo.iconFileName = Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name())),cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name())));

            String ttinIzv = cursor.getString(cursor.getColumnIndex(CcaizvT.f.tin_izv.name()));
            HashMap<Integer, String> ultimasIncidencias = new HashMap<>();
            // The same three values are stored twice under two key sets, so either component id
            // finds them. 61721 and 62021 both hold the type as text, for example "6".
            ultimasIncidencias.put(61721,nuevo.tipo+"");
            ultimasIncidencias.put(61921,ttinIzv);
            ultimasIncidencias.put(61821,(nuevo.titulo != null ? nuevo.titulo : "") + " " + (nuevo.subtitulo != null ? nuevo.subtitulo : ""));
            ultimasIncidencias.put(62021,nuevo.tipo+"");
            ultimasIncidencias.put(62221,ttinIzv);
            ultimasIncidencias.put(62121,(nuevo.titulo != null ? nuevo.titulo : "") + " " + (nuevo.subtitulo != null ? nuevo.subtitulo : ""));


            nuevo.extras = new HashMap<>();
            nuevo.extras.put(1, ultimasIncidencias);



            if (nuevo.syncState != 2) {
                toret.add(nuevo);
            }
        }
        cursor.close();
        return toret;
    }

}
