package es.elvano.mediambiante.generica.Db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GpetraT;
import com.example.admincliente.biblsinterface.tables.GrecrtT;
import com.example.admincliente.biblsinterface.tables.JareljT;
import com.example.admincliente.biblsinterface.tables.JartejT;
import com.example.admincliente.biblsinterface.tables.PrdgreT;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdrecT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.ZvesitT;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import java.util.LinkedList;

/**
 * Query helpers over myDataBase. Every method runs one query, maps each row, and catches any
 * exception. The list returned then holds the rows read before the failure, or is empty if the
 * query itself fails. Nothing is written to the database.
 */
public class DatabaseHelper
{
    /**
     * Must be open before any query method is called. If it is null, the call throws inside the
     * try and the method returns an empty list.
     */
    private SQLiteDatabase myDataBase;

    /**
     * Returns one item per matching jarlab row, with den_rec as the label and rec_rec as the key.
     */
    public LinkedList<RowItem> getJARLABById(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        // An empty orderBy adds no ORDER BY clause, so rows come back in SQLite's own order.
        if (sortOrder == null) sortOrder = "";
        try
        {
            // Column names come from PrdrecT, so jarlab must have columns named rec_rec and
            // den_rec.
            Cursor cursor = myDataBase.query("jarlab",
                    new String[]{
                            PrdrecT.f.rec_rec.name(),
                            PrdrecT.f.den_rec.name()},
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);
            // The icon is looked up once before the loop, so every row shares the same one.
            String ico = getDfdbin("20149");
            while (cursor.moveToNext())
            {
                // "" + turns a NULL denomination or key into the text "null", so the item never
                // holds a Java null in these slots.
                rowItems.add(new RowItem(ico, "" + cursor.getString(
                        cursor.getColumnIndex(PrdrecT.f.den_rec.name())),
                        null, "" + cursor.getString(
                        cursor.getColumnIndex(PrdrecT.f.rec_rec.name())),
                        String.class));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Returns one item per matching prdgre row, with den_gre as the label and gre_gre as the key.
     */
    public LinkedList<RowItem> getPRDGRE(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        if (sortOrder == null) sortOrder = "";
        try
        {
            Cursor cursor = myDataBase.query("prdgre",
                    new String[]{PrdgreT.f.gre_gre.name(),
                            PrdgreT.f.den_gre.name()
                    }, where, selectionArgs, null, null, sortOrder);


            // Same shared icon key as getJARLABById.
            String ico = getDfdbin("20149");
            while (cursor.moveToNext())
            {

                rowItems.add(new RowItem(ico, "" + cursor.getString(cursor.getColumnIndex(PrdgreT.f.den_gre.name())), null,
                        "" + cursor.getString(cursor.getColumnIndex(PrdgreT.f.gre_gre.name())), String.class));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Returns one item per matching grecrt row, with den_crt as the label and crt_crt as the key.
     */
    public LinkedList<RowItem> getGRECRT(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        if (sortOrder == null) sortOrder = "";
        try
        {
            Cursor cursor = myDataBase.query("grecrt",
                    new String[]{GrecrtT.f.crt_crt.name(),
                            GrecrtT.f.den_crt.name()
                    }, where, selectionArgs, null, null, sortOrder);


            // Shared icon for all rows, with a different key than the jarlab and prdgre lists.
            String ico = getDfdbin("3500");
            while (cursor.moveToNext())
            {

                rowItems.add(new RowItem(ico, "" + cursor.getString(cursor.getColumnIndex(GrecrtT.f.den_crt.name())), null,
                        "" + cursor.getString(cursor.getColumnIndex(GrecrtT.f.crt_crt.name())), String.class));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Returns one item per matching gpetra row, keyed by ide_tra.
     */
    public LinkedList<RowItem> getGpetra(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        if (sortOrder == null) sortOrder = "";
        try
        {
            Cursor cursor = myDataBase.query("gpetra",
                    new String[]{
                            GpetraT.f.ide_tra.name(),
                            GpetraT.f.ap1_tra.name(),
                            GpetraT.f.ap2_tra.name(),
                            GpetraT.f.nom_tra.name(),
                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);

            while (cursor.moveToNext())
            {

                // The label is ap1, a space, ap2, a comma and nom. For example "A1", "A2" and "N"
                // give "A1 A2, N". A NULL part shows as "null". No icon is set.
                rowItems.add(new RowItem(null,
                        cursor.getString(cursor.getColumnIndex(GpetraT.f.ap1_tra.name())) + " " + cursor.getString(cursor.getColumnIndex(GpetraT.f.ap2_tra.name())) + ", " +
                                cursor.getString(cursor.getColumnIndex(GpetraT.f.nom_tra.name())),
                        null,
                        "" + cursor.getString(cursor.getColumnIndex(GpetraT.f.ide_tra.name())),
                        String.class));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Returns prdosu rows as items keyed by osu_osu, except rows with sincr_osu equal to 2.
     */
    public LinkedList<RowItem> getPRDOSU(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query("prdosu",
                    new String[]{PrdosuT.f.osu_osu.name(),
                            PrdosuT.f.sincr_osu.name(),
                            PrdosuT.f.den_osu.name(),
                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);

            while (cursor.moveToNext())
            {
                String osu = cursor.getString(cursor.getColumnIndex(PrdosuT.f.osu_osu.name()));
                String den = cursor.getString(cursor.getColumnIndex(PrdosuT.f.den_osu.name()));
                int sincr = cursor.getInt(cursor.getColumnIndex(PrdosuT.f.sincr_osu.name()));

                // The label joins key and denomination. For example osu "12" and den "Norte" give
                // "12 - Norte". osu is passed as the code without "" +, so a NULL key stays null
                // there.
                RowItem rowItem = new RowItem("0.null",
                        osu + " - " + den, "", osu,
                        String.class);


                // Rows with sincr_osu equal to 2 are dropped. A NULL sincr_osu reads as 0 and the
                // row is kept.
                if (sincr != 2)
                {
                    rowItems.add(rowItem);
                }
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Returns prdveh rows as PrdvehSimpli objects, except rows with sincr_veh equal to 2.
     * sincr_veh is read only for that filter and is not copied into the result.
     */
    public LinkedList<PrdvehT.PrdvehSimpli> getPRDVEHSimpli(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<PrdvehT.PrdvehSimpli> rowItems = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query("prdveh",
                    new String[]{PrdvehT.f.mat_veh.name(),
                            PrdvehT.f.sincr_veh.name(),
                            PrdvehT.f.cal_veh.name(),
                            PrdvehT.f.co1_veh.name(),
                            PrdvehT.f.co2_veh.name(),
                            PrdvehT.f.hop_veh.name(),
                            PrdvehT.f.coa_veh.name(),
                            PrdvehT.f.cdu_veh.name(),

                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);

            while (cursor.moveToNext())
            {
                String mat_veh = cursor.getString(cursor.getColumnIndex(PrdvehT.f.mat_veh.name()));
                String cal_veh = cursor.getString(cursor.getColumnIndex(PrdvehT.f.cal_veh.name()));
                String co1_veh = cursor.getString(cursor.getColumnIndex(PrdvehT.f.co1_veh.name()));
                String co2_veh = cursor.getString(cursor.getColumnIndex(PrdvehT.f.co2_veh.name()));
                String coa_veh = cursor.getString(cursor.getColumnIndex(PrdvehT.f.coa_veh.name()));
                // getInt returns 0 for a NULL column, so isNull is checked first. This keeps a
                // missing cdu_veh as null instead of 0.
                Integer cdu_veh = (cursor.isNull(cursor.getColumnIndex(PrdvehT.f.cdu_veh.name())) == false) ? Integer.valueOf(cursor.getInt(cursor.getColumnIndex(PrdvehT.f.cdu_veh.name()))) : null;
                // Any positive value counts as true. 0, negative values and NULL (read as 0) count
                // as false.
                boolean hop_veh = cursor.getInt(cursor.getColumnIndex(PrdvehT.f.hop_veh.name())) > 0;
                int sincr = cursor.getInt(cursor.getColumnIndex(PrdvehT.f.sincr_veh.name()));


                PrdvehT.PrdvehSimpli prdvehSimpli = new PrdvehT.PrdvehSimpli();
                prdvehSimpli.mat_veh = mat_veh;
                prdvehSimpli.cal_veh = cal_veh;
                prdvehSimpli.co1_veh = co1_veh;
                prdvehSimpli.co2_veh = co2_veh;
                prdvehSimpli.coa_veh = coa_veh;
                prdvehSimpli.hop_veh = hop_veh;
                prdvehSimpli.cdu_veh = cdu_veh;

                // Rows with sincr_veh equal to 2 are read but not returned. A NULL sincr_veh reads
                // as 0 and the row is kept.
                if (sincr != 2)
                {
                    rowItems.add(prdvehSimpli);
                }
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Returns jarelj rows with their icon from dfdbin, labelled by den_elj.
     */
    public LinkedList<RowItem> getJARELJRowItem(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        if (sortOrder == null) sortOrder = "";
        try
        {

            Cursor cursor = myDataBase.query(
                    /**Obtenemos el nombre el icono**/

                    "jarelj LEFT JOIN dfdbin ON ico_elj = bin_bin",

                    new String[]{
                            /**Columnas de la tabala JARELJ**/
                            JareljT.f.elj_elj.name(),
                            JareljT.f.tej_elj.name(),
                            JareljT.f.den_elj.name(),

                            /**Columnas de la tabla DFDBIN**/
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),

                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);
            while (cursor.moveToNext())
            {
                // With the LEFT JOIN, a jarelj row without a matching dfdbin row is still
                // returned. Its bin_bin reads as 0 and mim as null, and both are passed on
                // unchanged.
                int ico = cursor.getInt(
                        cursor.getColumnIndex(DfdbinT.f.bin_bin.name())
                );
                String mim = cursor.getString(
                        cursor.getColumnIndex(DfdbinT.f.mim_bin.name())
                );
                // The item's code is built from both elj_elj and tej_elj, so it differs from the
                // plain key used by the other lists.
                String generateStringConJarelj = RowItemType2.generateStringConJarelj(cursor.getString(
                        cursor.getColumnIndex(JareljT.f.elj_elj.name())
                ), cursor.getString(
                        cursor.getColumnIndex(JareljT.f.tej_elj.name())
                ));
                rowItems.add(new RowItem(Dfdbin_Completed.getNombreIconCahce(ico, mim),
                        "" + cursor.getString(
                                cursor.getColumnIndex(JareljT.f.den_elj.name())),
                        "", generateStringConJarelj, String.class));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Returns zvesit rows with their icon from dfdbin, labelled by den_sit and keyed by sit_sit.
     */
    public LinkedList<RowItem> getZVESITRowItem(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        if (sortOrder == null) sortOrder = "";
        try
        {

            Cursor cursor = myDataBase.query(
                    /**Obtenemos el nombre el icono**/

                    "zvesit LEFT JOIN dfdbin ON ico_sit = bin_bin",

                    new String[]{
                            /**Columnas de la tabala ZVESIT**/
                            ZvesitT.f.sit_sit.name(),
                            ZvesitT.f.den_sit.name(),

                            /**Columnas de la tabla DFDBIN**/
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),

                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);


            while (cursor.moveToNext())
            {
                // An unmatched zvesit row still yields an item, with key 0 and a null mim.
                int ico = cursor.getInt(
                        cursor.getColumnIndex(DfdbinT.f.bin_bin.name())
                );
                String mim = cursor.getString(
                        cursor.getColumnIndex(DfdbinT.f.mim_bin.name())
                );
                String sit = cursor.getString(
                        cursor.getColumnIndex(ZvesitT.f.sit_sit.name())
                );
                rowItems.add(new RowItem(Dfdbin_Completed.getNombreIconCahce(ico, mim),
                        "" + cursor.getString(
                                cursor.getColumnIndex(ZvesitT.f.den_sit.name())),
                        "", sit, String.class));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Returns jartej rows with their icon from dfdbin, labelled by den_tej and keyed by tej_tej.
     */
    public LinkedList<RowItem> getJARTEJRowItem(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query(
                    /**Obtenemos el nombre el icono**/
                    "jartej LEFT JOIN dfdbin ON ico_tej = bin_bin",
                    new String[]{/**Columnas de la tabala JARTEJ**/
                            JartejT.f.tej_tej.name(),
                            JartejT.f.den_tej.name(),
                            /**Columnas de la tabla DFDBIN**/
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),},
                    where,
                    selectionArgs, null, null, sortOrder);
            while (cursor.moveToNext())
            {
                // An unmatched jartej row still yields an item, with key 0 and a null mim.
                int ico = cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mim = cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));
                // Values are passed without "" +, so a NULL denomination or key stays null here,
                // unlike the other RowItem readers.
                rowItems.add(new RowItem(Dfdbin_Completed.getNombreIconCahce(ico, mim),
                        cursor.getString(cursor.getColumnIndex(JartejT.f.den_tej.name())),
                        "", cursor.getString(cursor.getColumnIndex(JartejT.f.tej_tej.name())), String.class));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowItems;
    }


    /**
     * Returns the value of columnName in the current row as text, whatever its storage type. The
     * cursor must already be on a row and must contain columnName, since an unknown name gives
     * index -1.
     */
    public String getValorColumna(Cursor cursor, String columnName)
    {
        String code = "";
        // Each branch reads the value in its stored SQLite type, so an INTEGER 3 gives "3" rather
        // than "3.0", and a REAL 2.5 gives "2.5". REAL values pass through float, so the text
        // carries float precision.
        if (cursor.getType(cursor.getColumnIndex(columnName)) == Cursor.FIELD_TYPE_INTEGER)
        {
            int cod = cursor.getInt(
                    cursor.getColumnIndex(columnName)
            );
            code = "" + cod;
        } else if (cursor.getType(cursor.getColumnIndex(columnName)) == Cursor.FIELD_TYPE_FLOAT)
        {
            float cod = cursor.getFloat(
                    cursor.getColumnIndex(columnName)
            );
            code = "" + cod;
        } else
        {
            code = cursor.getString(
                    cursor.getColumnIndex(columnName)
            );
        }

        return code;
    }


    /**
     * Generic lookup of a code column and a denomination column from any table, with the fixed
     * icon string "0.null". table, columnCode and columnDenominacion are placed in the SQL as
     * names, so they must be real identifiers. Both values are read through getValorColumna, so
     * numeric keys come back as text.
     */
    public LinkedList<RowItem> getRowItemFromTabla(String table,
                                                   String columnCode,
                                                   String columnDenominacion,
                                                   String where,
                                                   String[] selectionArgs,
                                                   String sortOrder)
    {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query(
                    table,
                    new String[]{columnCode,
                            columnDenominacion},
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);

            while (cursor.moveToNext())
            {
                String codigo = getValorColumna(cursor, columnCode);
                String denominacion = getValorColumna(cursor, columnDenominacion);
                rowItems.add(new RowItem("0.null",
                        denominacion,
                        "", codigo, String.class));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Same as the overload above, but each row's icon comes from dfdbin through a LEFT JOIN on the
     * column named by icoId.
     */
    public LinkedList<RowItem> getRowItemFromTabla(String table,
                                                   String columnCode,
                                                   String columnDenominacion,
                                                   String icoId,
                                                   String where,
                                                   String[] selectionArgs,
                                                   String sortOrder)
    {
        LinkedList<RowItem> rowItems = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query(
                    /**Obtenemos el nombre el icono**/
                    table + " LEFT JOIN dfdbin ON " + icoId + " = bin_bin",

                    new String[]{columnCode,
                            columnDenominacion,

                            /**Columnas de la tabla DFDBIN**/
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),

                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);

            while (cursor.moveToNext())
            {
                // An unmatched row still yields an item, with key 0 and a null mim.
                int ico = cursor.getInt(
                        cursor.getColumnIndex(DfdbinT.f.bin_bin.name())
                );
                String mim = cursor.getString(
                        cursor.getColumnIndex(DfdbinT.f.mim_bin.name())
                );
                String codigo = getValorColumna(cursor, columnCode);
                String denominacion = getValorColumna(cursor, columnDenominacion);
                rowItems.add(new RowItem(Dfdbin_Completed.getNombreIconCahce(ico, mim),
                        denominacion,
                        "", codigo, String.class));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * One icon entry per gcotco row, so shared icons repeat. A row without a dfdbin match still
     * adds an entry built from key 0 and a null mim.
     */
    public LinkedList<String> getIconsGCOTCO(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<String> iconos = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query(
                    /**Obtenemos el nombre el icono**/
                    "gcotco LEFT JOIN dfdbin ON ico_tco = bin_bin",

                    new String[]{
                            /**Columnas de la tabla DFDBIN**/
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),

                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);

            while (cursor.moveToNext())
            {
                int ico = cursor.getInt(
                        cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mim = cursor.getString(
                        cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));
                iconos.add(Dfdbin_Completed.getNombreIconCahce(ico, mim));
            }
            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return iconos;
    }

    /**
     * One icon entry per gcotub row. Repeats and unmatched rows behave as in getIconsGCOTCO.
     */
    public LinkedList<String> getIconsGCOTUB(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<String> iconos = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query(
                    /**Obtenemos el nombre el icono**/
                    "gcotub LEFT JOIN dfdbin ON ico_tub = bin_bin",

                    new String[]{
                            /**Columnas de la tabla DFDBIN**/
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),

                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);

            while (cursor.moveToNext())
            {
                int ico = cursor.getInt(
                        cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mim = cursor.getString(
                        cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));
                iconos.add(Dfdbin_Completed.getNombreIconCahce(ico, mim));
            }
            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return iconos;
    }

    /**
     * One icon entry per invtpa row. Repeats and unmatched rows behave as in getIconsGCOTCO.
     */
    public LinkedList<String> getIconsINVTPA(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<String> iconos = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query(
                    /**Obtenemos el nombre el icono**/
                    "invtpa LEFT JOIN dfdbin ON ico_tpa = bin_bin",

                    new String[]{
                            /**Columnas de la tabla DFDBIN**/
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),

                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);

            while (cursor.moveToNext())
            {
                int ico = cursor.getInt(
                        cursor.getColumnIndex(DfdbinT.f.bin_bin.name())
                );
                String mim = cursor.getString(
                        cursor.getColumnIndex(DfdbinT.f.mim_bin.name())
                );
                iconos.add(Dfdbin_Completed.getNombreIconCahce(ico, mim));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return iconos;
    }

    /**
     * Reads dfdbin directly with no join, so every entry comes from an existing dfdbin row.
     */
    public LinkedList<String> getIconosMapa(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<String> iconos = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query(
                    /**Obtenemos el nombre el icono**/
                    "dfdbin",
                    new String[]{
                            /**Columnas de la tabla DFDBIN**/
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),
                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);

            while (cursor.moveToNext())
            {
                int ico = cursor.getInt(
                        cursor.getColumnIndex(DfdbinT.f.bin_bin.name())
                );
                String mim = cursor.getString(
                        cursor.getColumnIndex(DfdbinT.f.mim_bin.name())
                );
                iconos.add(Dfdbin_Completed.getNombreIconCahce(ico, mim));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return iconos;
    }

    /**
     * One icon entry per jartin row. Repeats and unmatched rows behave as in getIconsGCOTCO.
     */
    public LinkedList<String> getIconsJARTIN(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<String> iconos = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query(
                    /**Obtenemos el nombre el icono**/
                    "jartin LEFT JOIN dfdbin ON ico_tin = bin_bin",

                    new String[]{
                            /**Columnas de la tabla DFDBIN**/
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),

                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);


            while (cursor.moveToNext())
            {
                int ico = cursor.getInt(
                        cursor.getColumnIndex(DfdbinT.f.bin_bin.name())
                );
                String mim = cursor.getString(
                        cursor.getColumnIndex(DfdbinT.f.mim_bin.name())
                );
                iconos.add(Dfdbin_Completed.getNombreIconCahce(ico, mim));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return iconos;
    }

    /**
     * Runs the same query as getIconsGPSCAL, so the two return the same list.
     */
    public LinkedList<String> getIconosGpscal(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<String> iconos = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query(
                    /**Obtenemos el nombre el icono**/
                    "gpscal LEFT JOIN dfdbin ON ico_cal = bin_bin",

                    new String[]{
                            /**Columnas de la tabla DFDBIN**/
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),

                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);


            while (cursor.moveToNext())
            {
                int ico = cursor.getInt(
                        cursor.getColumnIndex(DfdbinT.f.bin_bin.name())
                );
                String mim = cursor.getString(
                        cursor.getColumnIndex(DfdbinT.f.mim_bin.name())
                );
                iconos.add(Dfdbin_Completed.getNombreIconCahce(ico, mim));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return iconos;
    }

    /**
     * One icon entry per sgigri row. Repeats and unmatched rows behave as in getIconsGCOTCO.
     */
    public LinkedList<String> getIconsSGIGRI(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<String> iconos = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query(
                    /**Obtenemos el nombre el icono**/
                    "sgigri LEFT JOIN dfdbin ON ico_gri = bin_bin",

                    new String[]{
                            /**Columnas de la tabla DFDBIN**/
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),

                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);


            while (cursor.moveToNext())
            {
                int ico = cursor.getInt(
                        cursor.getColumnIndex(DfdbinT.f.bin_bin.name())
                );
                String mim = cursor.getString(
                        cursor.getColumnIndex(DfdbinT.f.mim_bin.name())
                );
                iconos.add(Dfdbin_Completed.getNombreIconCahce(ico, mim));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return iconos;
    }

    /**
     * Same query and result as getIconosGpscal.
     */
    public LinkedList<String> getIconsGPSCAL(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<String> iconos = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query(
                    /**Obtenemos el nombre el icono**/
                    "gpscal LEFT JOIN dfdbin ON ico_cal = bin_bin",

                    new String[]{
                            /**Columnas de la tabla DFDBIN**/
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),

                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);


            while (cursor.moveToNext())
            {
                int ico = cursor.getInt(
                        cursor.getColumnIndex(DfdbinT.f.bin_bin.name())
                );
                String mim = cursor.getString(
                        cursor.getColumnIndex(DfdbinT.f.mim_bin.name())
                );
                iconos.add(Dfdbin_Completed.getNombreIconCahce(ico, mim));
            }

            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return iconos;
    }

    /**
     * Returns the icons of dfdbin rows whose key appears in jar001.ico_001.
     */
    public LinkedList<String> getIconsPODA(String where, String[] selectionArgs, String sortOrder)
    {
        LinkedList<String> iconos = new LinkedList<>();
        try
        {
            if (sortOrder == null) sortOrder = "";
            Cursor cursor = myDataBase.query(
                    /**Obtenemos el nombre el icono**/
                    "dfdbin WHERE bin_bin IN (SELECT DISTINCT ico_001 FROM jar001)",
                    new String[]{
                            /**Columnas de la tabla DFDBIN**/
                            DfdbinT.f.bin_bin.name(),
                            DfdbinT.f.mim_bin.name(),

                    },
                    where,
                    selectionArgs,
                    null,
                    null,
                    sortOrder);

            while (cursor.moveToNext())
            {
                int ico = cursor.getInt(
                        cursor.getColumnIndex(DfdbinT.f.bin_bin.name())
                );
                String mim = cursor.getString(
                        cursor.getColumnIndex(DfdbinT.f.mim_bin.name())
                );
                iconos.add(Dfdbin_Completed.getNombreIconCahce(ico, mim));
            }
            cursor.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return iconos;
    }

}
