/*
 * Formats a worker row from the VisionObject's column map, looked up by the GpetraColumns enum
 * names. For example, ide_tra 42, ap1_tra "X", ap2_tra "Y" and nom_tra "Z" give "42 - X Y, Z". A
 * missing key prints "null". A value of another type than the cast throws ClassCastException. A
 * null object gives "".
 */
package es.elvano.mediambiante.generica.applications.a22.data;

import com.example.admincliente.biblsinterface.tables.GpetraT;

public final class WorkerObjectFormatter implements VisionObjectFormatter {

    @Override
    public String format(VisionObject visionObject) {
        if (visionObject == null) return "";
        String idColumnName = GpetraT.GpetraColumns.ide_tra.name();
        String idTra = String.valueOf((Integer) visionObject.getColumns().get(idColumnName));
        String ap1ColumnName = GpetraT.GpetraColumns.ap1_tra.name();
        String ap1 = (String) visionObject.getColumns().get(ap1ColumnName);
        String ap2ColumnName = GpetraT.GpetraColumns.ap2_tra.name();
        String ap2 = (String) visionObject.getColumns().get(ap2ColumnName);
        String nomColumnName = GpetraT.GpetraColumns.nom_tra.name();
        String nom = (String) visionObject.getColumns().get(nomColumnName);

        String baseFormattedString = idTra + " - " + ap1 + " " + ap2 + ", " + nom;
        return baseFormattedString != null ? baseFormattedString : "";
    }
}
