/*
 * Applies the server's XML sync reply. It parses the reply, runs ActualizaIdsTabla for each named
 * table that matches a TablaBaseSincronizada in tblsProcesar, and aborts the pending marks of sent
 * tables the reply leaves out. It returns the first url_soporte text, or an empty string.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.transaccion
import es.elvano.bibl.formatea
import es.elvano.bibl.it
import es.elvano.bibl.valorHijo
import java.io.BufferedInputStream
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import org.xml.sax.InputSource

private class LeeRespuesta(
    private val ins: InputStream,
    private val sincronizador: Sincronizador
) : () -> String {
    override fun invoke(): String {
        var urlSoporte = ""
        try {
            val df = DocumentBuilderFactory.newInstance()
            // Turns off external entities, external DTD loading, XInclude and entity expansion, so
            // parsing reads only the bytes of ins.
            df.setFeature("http://xml.org/sax/features/external-general-entities", false)
            df.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            df.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
            df.isXIncludeAware = false
            df.isExpandEntityReferences = false
            val db = df.newDocumentBuilder()
            val xml = db.parse(InputSource(BufferedInputStream(ins)))
            if (sincronizador.dep) {
                val sxml = xml.formatea()
                sincronizador.d(sxml)
                sincronizador.pon(sxml)
            }
            val tbls = xml.getElementsByTagName("tabla")
            // Names are gathered before the loop, nulls included, so the later check can see which
            // sent tables the reply covered.
            val nombres = tbls.it().map { it.valorHijo("nombre") }
            for (tbl in tbls.it()) {
                val nombre = tbl.valorHijo("nombre")
                if (nombre != null) {
                    // Only the first editor with this name is used. An editor whose table is not a
                    // TablaBaseSincronizada is skipped with no error or warning.
                    val editor = sincronizador.tblsProcesar.firstOrNull { it.tbl.nombre == nombre }
                    if (editor != null) {
                        val t = editor.tbl
                        if (t is TablaBaseSincronizada) {
                            sincronizador.mide("Procesar tabla " + t.nombre) {
                                ActualizaIdsTabla(sincronizador, tbl, t, nombre)()
                            }
                        }
                    } else {
                        sincronizador.ponError(
                            ErrorSincr.baseDatos,
                            "Tabla de nombre " + nombre + " desconocida." +
                                    "  Se espera que sea alguna de estas tablas: " +
                                    sincronizador.tblsProcesar.map { it.tbl.nombre }
                                        .joinToString(", ")
                        )
                    }
                } else {
                    sincronizador.ponAviso("Falta el campo tabla/nombre en la respuesta.")
                }
            }
            // Sent tables missing from the reply lose their pending mark. For example, with A and
            // B sent and only A named, B runs abortaMarcaSincronizando, which subtracts
            // offsetPendiente from its pending rows.
            val ts = sincronizador.tblsEnviar.map { it.first }
                .filterNot { nombres.contains(it.nombre) }
            for (t in ts) {
                sincronizador.d("abortaMarcaSincronizando " + t.nombre)
                t.abortaMarcaSincronizando()
            }
            if (!sincronizador.haySoporte) sincronizador.bd.transaccion(BorraHashesModificadas(sincronizador))
            val n = xml.getElementsByTagName("url_soporte").item(0)
            urlSoporte = (n?.textContent) ?: ""
        } catch (e: Throwable) {
            sincronizador.ponError(
                ErrorSincr.comunicaciones,
                "al leer respuesta de servidor ha ocurrido",
                e
            )
            sincronizador.bd.transaccion(AbortaMarcasEnviadas(sincronizador))
        }
        return urlSoporte
    }
}
