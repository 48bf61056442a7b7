/*
 * Variant for synchronized tables: every blob write also sets the sync column to sincronizado, and
 * the copy gets no indexes.
 */
package es.elvano.bibl.bd.sincr

import android.content.ContentValues
import es.elvano.bibl.bd.pon

class TablaCargaBlobsSincr(tblS: TablaBaseSincronizada) : TablaCargaBlobs(tblS), TablaBaseSincronizada {
    override val cSincr = tblS.cSincr

    override fun ponSincr(cv: ContentValues) = cv.pon(cSincr, EstadoSincr.sincronizado)

    override fun ddlIndices(): List<String> = listOf()
}
