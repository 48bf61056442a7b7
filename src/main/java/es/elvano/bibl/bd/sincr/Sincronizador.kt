/*
 * Runs one synchronisation round for a soporte. After a connectivity check and a claim on the
 * table names, a worker thread posts a multipart body to the server. The body holds
 * modificaciones.xml, listing the pending local rows, plus their binaries. The server's text reply
 * points to a zip, whose entries are imported inside transactions: the hash entry goes into
 * TblHash, "w<name>.txt" entries go into their tables and any other entry is stored as a blob in a
 * staging table. Rows sent are marked as synchronising before upload, marked synchronised on a
 * success reply and reverted on failure. Messages gather per soporte in the companion map and
 * reach registered listeners; the final notification, table release and trabajoExtra callback run
 * in the finally of ejecuta.
 */
package es.elvano.bibl.bd.sincr

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import es.elvano.bibl.R
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.GeneradorNombresFichero
import es.elvano.bibl.bd.Soporte
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.litGenerico
import es.elvano.bibl.bd.pon
import es.elvano.bibl.bd.ponGenerico
import es.elvano.bibl.bd.transaccion
import es.elvano.bibl.compruebaConectividad
import es.elvano.bibl.io.ContajeEscritura
import es.elvano.bibl.io.ProgresoLectura
import es.elvano.bibl.logger.BiblLoggers
import es.elvano.bibl.traza.Trazable
import es.elvano.bibl.util.Formateo
import es.elvano.bibl.util.PreferenceManagerBiblSx
import es.elvano.bibl.util.tiempos
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringReader
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import kotlin.concurrent.thread
import kotlin.reflect.KClass
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink

/**
 * Constructing an instance starts the work: the init block registers an empty message list for
 * soporte and calls trabaja, so callers get results through trabajoExtra and the message
 * listeners, not through a return value.
 */
open class Sincronizador(
    private val url: URL,
    val soporte: String,
    private val descrSoporte: String,
    val tblsProcesar: List<TablaEditor>,
    val ctx: Context,
    val params: Map<String, Any> = emptyMap(),
    private  val token: String = "",
    val notificador: Notificador = NotificadorNulo,
    private val trabajoExtra: (Set<ErrorSincr>, List<String>) -> Unit = eventoPredefinido,
    private val activNotif: KClass<*>? = null
) : Trazable {
    /**
     * Taken from the last table; tblHash later checks that every table shares one database.
     */
    internal val bd = tblsProcesar.last().tbl.bd
    /**
     * Only TablaBaseSincronizada tables are uploaded, each paired with its editor name, which may
     * be null and is then left out of the XML.
     */
    internal val tblsEnviar = tblsProcesar.filter { it.tbl is TablaBaseSincronizada }.map { it.tbl as TablaBaseSincronizada to it.editor }
    /**
     * Maps each original table to the staging table that receives its blobs; it is filled during
     * import and read after the last zip entry to copy the missing blobs.
     */
    private var tblsBlob: Map<TablaBase, TablaBase> = emptyMap()
    /**
     * Name of the zip entry holding hash rows; importa checks it before the table-name pattern.
     */
    private val fichTblHash = "w_$soporte.md5"
    internal val haySoporte = soporte.length > 0
    /**
     * Entries such as "12 <table description>" for each table that loaded rows; they are joined
     * into the news notification text.
     */
    private var novedades = listOf<String>()
    /**
     * Set by registraError for any error type except tokenInvalido, and when the zip read fails;
     * it picks the final message.
     */
    private var hayErrores = false
    /**
     * Debug preference; when true, the request body is captured and logged, and the message limit
     * rises from 900 to 10000 characters.
     */
    val dep = depurar(ctx)
    /**
     * Error kinds handed to trabajoExtra at the end of ejecuta.
     */
    private var erroresDetectados : Set<ErrorSincr> = setOf()
    private var hayNovedades = false
    /**
     * Only changeable from inside the class; when true, binaries are sent ordered by their
     * generated file name.
     */
    var modoTest  = false ; private set
    private var bytesEnviados = 0
    private var bytesRecibidos = 0

    @Suppress("MemberVisibilityCanBePrivate") var tblsConModificaciones : Set<TablaBase> = setOf()
    /** estadísticas relativas a los blobs para notificación final */
    private var estadisticasBlobs : Map<TablaBase,Int> = mapOf()

    /**
     * Monotonic start time, so the reported duration is unaffected by wall-clock changes.
     */
    private val comienzo = SystemClock.elapsedRealtime()

    init {
        // At least one table is required because bd reads the last element.
        require (tblsProcesar.size > 0)
        // Resets this soporte's message list so that msjsErr only reports messages from this
        // round.
        synchronized(Sincronizador) { msjs = msjs + (soporte to emptyList()) }
        trabaja()
    }

    /**
     * Resolved on first use; it throws if the tables come from more than one database or if that
     * database registers no TblHash.
     */
    internal val tblHash : TblHash  by lazy {
        val bds = tblsProcesar.map { it.tbl.bDatos }.toList().distinct()
        if (bds.size > 1) throw Exception("Mezclando en la sincronizacion $soporte, ${bds.size} bases de datos diferentes")
        bds.first().tbls.firstOrNull { it is TblHash } as TblHash?
            ?: throw Exception("Tablas del soporte $soporte no registradas en ${BaseDatosSincr::class.simpleName}")
    }

    /** muestra el resumen final y, si hay novedades, lanza una notificación */
    protected fun notificacionFinal() {
        try {
            // One log line per blob table with the number of blobs imported into it.
            val msj1 = estadisticasBlobs.map { "Importado(s) ${it.value} objeto(s) en ${it.key.descripcionTabla}." }
            msj1.forEach { pon(it) }
            // The shorter form is used only inside the news notification text.
            val msj = estadisticasBlobs.map { "${it.value} binarios en ${it.key.descripcionTabla}" }
            pon("Tiempo de proceso ${Formateo.duracion(SystemClock.elapsedRealtime() - comienzo)}, ${Formateo.bytes(bytesEnviados)} enviados, ${Formateo.bytes(bytesRecibidos)} recibidos.")
            // The error path never posts the news notification, only the notificador end message.
            if (hayErrores) {
                val mensaje2 = "Sincronización finalizada con errores."
                pon(mensaje2)
                notificador.fin(mensaje2, hayErrores)
            }
            else {
                val mensaje1 = "Sincronización finalizada ${if (hayNovedades) "con" else "sin"} datos nuevos."
                pon(mensaje1)
                notificador.fin(mensaje1, hayErrores)
                // The news notification is shown only with no errors, some news, outside tests,
                // and with "pref_notificar_novedades" enabled.
                if (hayNovedades && !testeando && prefs(ctx).getBoolean("pref_notificar_novedades", false)) {
                    // Uses activNotif when given, otherwise the sync details activity.
                    val claseActividad = activNotif?.java ?: ActivDetallesSincronizacion::class.java
                    val resultIntent = Intent(ctx, claseActividad)
                    // The task stack adds the activity's parent stack, so Back from the
                    // notification goes through its parents.
                    val stackBuilder = TaskStackBuilder.create(ctx)
                    stackBuilder.addParentStack(claseActividad)
                    stackBuilder.addNextIntent(resultIntent)
                    // The notification id is computed from soporte and descrSoporte, so a later
                    // round with the same pair replaces the earlier notification.
                    NotificationCompat.Builder(ctx, "notifications")
                        .setContentTitle("Novedades: $descrSoporte")
                        .setContentText((novedades + msj).joinToString(", "))
                        .setContentIntent(stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        ))
                        .setSmallIcon(R.drawable.content_new_event)
                        .setChannelId("notifications")
                        .let { NotificationManagerCompat.from(ctx).notify(soporte.hashCode() + descrSoporte.hashCode() + 1, it.build()) }
                }
            }
        } catch (t: Throwable) {
            // Failures here are recorded, not rethrown, so the finally block in ejecuta still
            // releases the tables and calls trabajoExtra.
            ponError(ErrorSincr.inesperado,"", t)
        }
    }

    /**
     * vuelca a la traza el contenido de las tablas que tienen activado el registro de tablas
     */
    protected fun trazaTablas(etiqueta: String) {
        val sb = StringBuilder()

        // Only tables named in BiblLoggers.tableLoggers are dumped; the token itself is not
        // written, only "***" when a local token exists.
        tblsProcesar.filter { it.tbl.nombre in BiblLoggers.tableLoggers() }.forEach {
            sb.append("${it.tbl.nombre} $etiqueta soporte=$soporte token=${if (PreferenceManagerBiblSx.getTokenLocal(ctx).isNullOrEmpty()) "" else "***"}\n")
            it.tbl.lee("select * from ${it.tbl.nombre}") { sb.append(it).append('\n') }
        }
        i(sb.toString())
        BiblLoggers.logTable(sb.toString())
    }


    /** comprueba la conectividad y lanza la sincronización en un hilo aparte */
    protected open fun trabaja() {
        // A null result means connectivity is available; otherwise it is the error description.
        val descrError = compruebaConectividad("sincronizar $descrSoporte", ctx)
        if (descrError == null) {
            try {
                // ini runs on the calling thread before the worker starts, so a clash with a
                // running round throws here and nothing is sent.
                ini(tblsProcesar)
                thread {
                    // Runs the round at a reduced priority.
                    Thread.currentThread().priority = Thread.MIN_PRIORITY+2
                    trazaTablas("antes")
                    ejecuta()
                    trazaTablas("despues")
                }
            } catch (curso: ExcepcionSincronizacionEnCurso) {
                // A clash is reported only through trabajoExtra; fin is not called because these
                // tables were never claimed by this round.
                trabajoExtra(setOf(ErrorSincr.sincrEnCurso), listOf(curso.message?:"??"))
            } catch (t : Throwable) {
                trabajoExtra(setOf(ErrorSincr.inesperado), listOf(t::class.simpleName+": "+t.message))
            }
        }
        else
            trabajoExtra(setOf(ErrorSincr.sinConectividad), listOf(descrError))
    }

    private fun autoriza(builder: Request.Builder) : Request.Builder {
        // The token is read from preferences on each call, so a new token is used by the next
        // request.
        return builder.addHeader("Authorization","Bearer " + PreferenceManagerBiblSx.getTokenLocal(ctx))
    }

    /**
     * Runs on the worker thread. Order: build and send the body, mark or revert the sent rows,
     * then download and import the zip; the finally block always notifies, releases the tables and
     * calls back.
     */
    protected open fun ejecuta() {
        try {
            pon("Contactando con ${url}.")
            notificador.notifica("Contactando con servidor...")
            // The parameters plus soporte are turned into strings for the event.
            eventoTmp("sincronizacion", (params + ("soporte" to soporte)).mapValues { "${it.value}" }) {
                try {
                    // The body is streamed: fabricaXml writes straight into the request sink while
                    // OkHttp sends it, so the upload is never held in memory as a whole.
                    val cuerpo = object : RequestBody() {
                        override fun contentType(): MediaType = "multipart/form-data; boundary=$frontera".toMediaType()

                        override fun writeTo(os: BufferedSink) {
                            fabricaXml(os)
                        }
                    }

                    // Accept-Encoding identity asks the server for an uncompressed reply.
                    val request = autoriza(Request.Builder()
                        .url(url)
                        .post(cuerpo)
                        .addHeader("Accept-Encoding", "identity"))
                        .build()
                    try {
                        val resp = mide("Respuesta $url") {
                            cliente(ctx).newCall(request).execute()
                        }
                        // use closes the response on every exit path, including the throws below.
                        resp.use {
                        if (resp.httpBien(url)) {
                            // the server took the rows sent: they are synchronised from now on
                            tblsEnviar.forEach { it.first.marcaComoSincronizado() }
                            // The reply body is the location of the zip to download; an empty
                            // reply means there is nothing to import.
                            val urlSoporteStr = mide("Leer respuesta") {
                                leeRespuesta(
                                    resp.body?.byteStream() ?: throw Exception(
                                        "No puede obtener respuesta inicial del servido para enviar soporte"
                                    )
                                )
                            }
                            if (urlSoporteStr.length > 0) {
                                val urlSoporte = URL(
                                    if (urlSoporteStr.startsWith("/s3-path/")) "https://" + urlSoporteStr.replace("/s3-path/", "")
                                    else url.toString() + urlSoporteStr
                                )
                                val correcto = mide("Leer soporte") {
                                    leeZip(urlSoporte)
                                }
                                // A failed import only sets hayErrores; the rows already marked
                                // synchronised stay marked.
                                if (!correcto) hayErrores = true
                            }
                        }
                        else {
                            // Non-success status: the rows marked as synchronising go back to
                            // pending so the next round sends them again.
                            tblsEnviar.forEach { it.first.abortaMarcaSincronizando() }
                        }
                        }
                    } catch (t: Throwable) {
                        // Any exception also reverts the marks, then goes on to the outer catch,
                        // which records a communications error.
                        tblsEnviar.forEach { it.first.abortaMarcaSincronizando() }
                        throw t
                    }
                } catch (e: Exception) {
                    notificador.notifica("Error al intentar sincronizar")
                    ponError(ErrorSincr.comunicaciones,"al comunicar con servidor", e)
                }
            }
        } catch (t : Throwable) {
            ponError(ErrorSincr.inesperado,"problema inesperado", t)
        } finally {
            // The order matters: the summary is written first, then the table names are released
            // so a new round can start, and finally the callback receives the error kinds and the
            // "ERROR: " messages of this soporte.
            notificacionFinal()
            fin(tblsProcesar)
            trabajoExtra(erroresDetectados, msjsErr(soporte))
        }
    }

    /** escribe el cuerpo multipart con modificaciones.xml y los binarios pendientes de enviar */
    fun fabricaXml(os1 : BufferedSink) {
        // The first part is not preceded by CRLF; every later part starts with CRLF before its
        // boundary line.
        var promera = true
        var xmls = 0
        // ContajeEscritura counts the bytes written, which gives bytesEnviados, and in debug mode
        // it also captures the text.
        val counter = ContajeEscritura(os1)
        if (dep) counter.iniCaptura()
        val osf = counter.sink()
        fun es(s : String) = osf.writeUtf8(s)
        // Writes the boundary line, each header followed by CRLF, then the blank line that ends
        // the part headers.
        fun iniBloque(vararg cabs : String) {
            if (!promera) es("\r\n")
            promera = false
            es("--$frontera\r\n")
            cabs.forEach {
                es(it)
                es("\r\n")
            }
            es("\r\n")
        }

        fun iniFich(xml: String, tipo: String) {
            iniBloque("""Content-Disposition:form-data;name="$xml";filename="$xml"""",
                "Content-Type:$tipo")
            xmls++
        }
        iniFich("modificaciones.xml","text/xml")

        // Total pending rows across uploaded tables; it is only used as the progress maximum.
        val totReg = tblsEnviar.map { it.first.cuantos() }.sum()

        // gencodes names the <binario> entries. The upload loop below uses a fresh generator over
        // a second leeBlobs pass, so the names match when both passes return blobs in the same
        // order.
        val gencodes = GeneradorNombresFichero()
        notificador.notifica("Comprobando cambios locales")
        notificador.progreso(totReg.toInt(), 0)
        var procesados = 0
        // contenido de modificaciones.xml
        object {
            init {
                es("<opers soporte=\"${soporte}\">\r\n")
                tblsEnviar.forEach { (tbl, editor) ->
                    es("<tabla nombre=\"${tbl.nombre}\"${if (editor != null) " editor=\"$editor\"" else ""}>\r\n")
                    // the rows go marked as being sent, so that the answer can settle them
                    tbl.marcaSincronizando()
                    // Only rows passing filtroPendienteSincr are written, right after they are
                    // marked.
                    es(tbl.getSoporte(filtro = tbl.filtroPendienteSincr))
                    if (tbl.columnasBlob.isNotEmpty())
                        tbl.leeBlobs().forEach { es("<binario fichero=\"${gencodes.invoke(it)}\"/>\r\n") }
                    es("</tabla>\r\n")
                    // Progress adds the table's row count after each table.
                    procesados += tbl.cuantos().toInt()
                    notificador.progreso(totReg.toInt(), procesados)
                }
                es("</opers>")
            }
        }

        // Binaries are sent only when some table listed at least one.
        if (gencodes.contador() > 0) {
            mide("Enviar todos binarios") {
                notificador.notifica("Enviando binarios")
                notificador.progreso(gencodes.contador(), 0)
                val nombres = GeneradorNombresFichero()
                val blobs = tblsEnviar.map { it.first }.filter { it.columnasBlob.isNotEmpty() }.flatMap { it.leeBlobs() }
                (if (modoTest) blobs.sortedBy { nombres.invoke(it) } else blobs).forEach { bs ->
                    iniFich(nombres.invoke(bs), "image/jpeg")
                    osf.flush()
                    osf.write(bs)
                    osf.flush()
                    notificador.progreso(gencodes.contador(), nombres.contador())
                }
            }
        }

        // Closing boundary with the trailing "--" ends the multipart body.
        es("\r\n--$frontera--\r\n")
        osf.flush()
        if (dep) {
            val soporteHaciaServ = counter.finCaptura()
            d(soporteHaciaServ)
            pon(soporteHaciaServ)
        }
        // Counted bytes include the boundaries, headers and binaries.
        bytesEnviados = counter.contaje
    }

    /**
     * Reads the whole reply into memory; Kotlin's bufferedReader decodes it as UTF-8.
     */
    fun leeRespuesta(ins: InputStream) : String = mide("Leer respuesta servidor") {
        ins.bufferedReader().readText()
    }

    /**
     * Times the block through tiempos.mide2 and returns its result; the timing text always goes to
     * the debug log and also to the messages in debug mode.
     */
    internal fun <T> mide(desc: String, bloque: () -> T): T = tiempos.mide2(desc, { bloque() }) {
        if (dep) pon(it)
        d(it)
    }

    /**
     * Empty texts are not stored. Longer texts are cut, e.g. 1200 characters with dep off keep the
     * first 900 plus "...".
     */
    internal fun pon(texto: String) {
        if (testeando) println(texto)
        if (texto.length>0) {
            val limite = if (dep) 10000 else 900
            ponMsj(soporte, if (texto.length > limite) texto.take(limite) + "..." else texto)
        }
    }

    /**
     * Every recorded text gets the "ERROR: " prefix, so msjsErr returns avisos too; only
     * tokenInvalido leaves hayErrores unchanged.
     */
    private fun registraError(desc: String, e : Throwable?, tipoError : ErrorSincr?) {
        pon("ERROR: $desc"+(if (e!=null) "\n${e::class.simpleName} ${e.message}" else ""))
        if (tipoError != ErrorSincr.tokenInvalido)
            hayErrores = true
    }

    /**
     * marca only chooses error or warning log level. ExcepcionLocalizador failures skip the logger
     * and the stack trace but are still recorded.
     */
    internal fun ponError(tipoError : ErrorSincr?, desc: String, e : Throwable?=null, marca : String = "ERROR: ") {
        if (e is NoClassDefFoundError && e.message?.contains("drawable")==true) return // se ignoran los fallos al cargar recursos drawable
        if (e is ExcepcionLocalizador) {
            if (tipoError!=null) erroresDetectados = erroresDetectados + tipoError
            registraError(desc, e, tipoError)
        }
        else {
            if (tipoError!=null) erroresDetectados = erroresDetectados + tipoError
            if (marca=="ERROR: ") this.e(desc, e)
            else this.w(desc, e)
            if (e!=null && testeando) e.printStackTrace()
            registraError(desc, e, tipoError)
        }
    }

    internal fun ponAviso(desc: String, e: Throwable? = null) {
        ponError(null, desc, e, "AVISO: ")
    }

    /**
     * Renames a row's key from vieId to nueId. A local new row already holding nueId is first
     * moved to a fresh autoincrement value; any other rows at nueId are deleted. The row is then
     * updated and child foreign keys follow. Example: nueId [7], a new local row 7, max id 12:
     * that row becomes 13 and children pointing at 7 now point at 13.
     */
    open fun traduce(vieId : List<*>, nueId : List<*>, tbl : TablaBaseSincronizada) {
        // si existe otra fila con el nuevo valor hay que renumerar
        var donde = donde(tbl, nueId)
        // Counts local rows in state nuevo that already hold the target key.
        val lineasNuevas = tbl.cuantos("$donde and ${tbl.cSincr.nombre}=${EstadoSincr.nuevo.ordinal}")
        if (lineasNuevas > 0) {
            val colAutoincr = tbl.columnasId.firstOrNull { it is ColumnaAutoincrementable } as ColumnaAutoincrementable?
            if (colAutoincr != null) {
                val ultimoId : Long =
                        tbl.consulta("select max(${colAutoincr.nombre}) from ${tbl.nombre}")
                            .use {
                                it.moveToFirst()
                                // Next id is max+1, or 1 when the cursor has no row.
                                if (!it.isAfterLast) it.getLong(0)+1
                                else 1
                            }
                val valores = ContentValues()
                valores.pon(colAutoincr, ultimoId)
                w("Al intentar en tabla ${tbl.nombre} renombrar de ${vieId.joinToString(", ") { "$it"}} a ${nueId.joinToString(", ") { "$it"}}, " +
                        "renombrando la columna autoincrementable ${colAutoincr.nombre} al valor $ultimoId.")
                tbl.actualizaSinTocarEstado(valores, donde)
                // The moved row's old value is the target value at the autoincrement column's
                // position in the key.
                val vieIdColAuto = nueId[tbl.columnasId.indexOf(colAutoincr)]!!
                actualizaForanea(tbl, colAutoincr, vieIdColAuto, ultimoId)
            }
        }
        // Rows still holding nueId after the move would clash with the rename and are deleted.
        val conflictos = tbl.cuantos(donde)
        if (conflictos>0) {
            w("Al intentar renombrar en tabla ${tbl.nombre} de ${vieId.map { it.toString() }.joinToString(", ")} a ${nueId.map { it.toString() }.joinToString(", ")}, se ha" +
                    " tenido que borrar ${conflictos} fila).  Filas que dan conflicto: ${tbl.getSoporte(filtro = donde)}.")
            val borradas = tbl.borraDonde(donde)
            if (borradas!=conflictos)
                w("Borradas $borradas filas y pedido borrar $conflictos")
        }
        val valores = ContentValues()
        tbl.columnasId.zip(nueId).forEach {
            valores.ponGenerico(it.first, it.second)
        }
        // The row is found by its old key; only key columns are written.
        tbl.actualizaSinTocarEstado(valores, donde(tbl, vieId))
        actualizaForaneas(vieId, nueId, tbl)
    }

    /** renombra columnas foráneas */
    fun actualizaForanea(tbl: TablaBase, col: Columna, vieId: Any, nueId: Any) {
        // Only a key column can be referenced by the child tables' foreign keys.
        if (tbl is TablaBasePadre && col in tbl.columnasId) {
            tbl.dependencias.forEach { h ->
                val pos = tbl.columnasId.indexOf(col)
                val valores = ContentValues()
                // Assumes claveForanea lists the child columns in the same order as the parent
                // key.
                val colHija = h.claveForanea[pos]
                valores.ponGenerico(colHija, nueId)
                val donde = "${colHija.nombre}=${vieId.litGenerico()}"
                h.tblHija.actualizaSinTocarEstado(valores, donde)
                actualizaForanea(h.tblHija, colHija, vieId, nueId)
            }
        }
    }

    /** renombra en las tablas hijas las claves foráneas compuestas */
    fun actualizaForaneas(vieId: List<*>, nueId: List<*>, tbl: TablaBase) {
        if (tbl is TablaBasePadre) {
            tbl.dependencias.forEach { h ->
                val valores = ContentValues()
                // All key columns are rewritten in the child. The match uses the first
                // vieId.size foreign-key columns.
                for (i in 0 until vieId.size)
                    // Requires each child's claveForanea to have at least vieId.size columns.
                    valores.ponGenerico(h.claveForanea[i], nueId[i])
                val donde = h.claveForanea.take(vieId.size).withIndex().joinToString(" and ") { (i, colHija) ->
                    "${colHija.nombre}=${vieId[i].litGenerico()}"
                }
                h.tblHija.actualizaSinTocarEstado(valores, donde)
                // The grandchildren's foreign keys follow the child's key, so they only take these
                // values when the child's key begins with the columns just renamed.
                if (h.tblHija.columnasId.take(vieId.size) == h.claveForanea.take(vieId.size))
                    actualizaForaneas(vieId, nueId, h.tblHija)
            }
        }
    }

    /** marca como errónea en la tabla la fila [linea] que no se ha podido procesar */
    internal fun marcaErroneo(tabla : TablaBaseSincronizada, linea:String, desc: String) {
        // Recorded through ponAviso, so it appears among the messages with the "ERROR: " prefix.
        ponAviso("Detectado error [$desc] en fila $linea de tabla ${tabla.nombre}")
        var ids: List<Any?> = emptyList()
        // The separator is appended so the last key field ends like the others; the key values are
        // read from the start of the line.
        tabla.leeLinea(StringReader(linea + Soporte.separadorCmp), tabla.columnasId, { _, valor -> ids = ids + valor }, { false })
        // Builds a condition such as "a=<value> and b=<value>" over all key columns.
        tabla.marcaComoError(tabla.columnasId.withIndex().map { "${it.value.nombre}=${ids.get(it.index).litGenerico()}"}.joinToString(" and "))
    }

    /** guarda en la fila identificada por [regOld] los valores importables de [regNew] */
    internal fun guardaReg(tbl : TablaBaseSincronizada, regOld : String, tiposCompatIds : List<Columna>, regNew : String)
            : Triple<List<Any?>, Boolean, Boolean /* error */> {
        var donde = ""
        // The WHERE clause comes from the key fields of regOld.
        tbl.leeLinea(StringReader(regOld+Soporte.separadorCmp), tbl.columnasId, { col, valor ->
            donde = (if (donde.isEmpty()) "" else "$donde and ") + "${col.nombre}=${valor.litGenerico()}"
        }, { false })
        val valores = ContentValues()

        var vieID : List<Any?> = emptyList()
        var regBienFormado = false
        var errores : Boolean = false
        var leidas = 0
        // Only importable columns are read from regNew. A null key value sets errores and is left
        // out of valores; the update below still runs with the rest.
        tbl.leeLinea(StringReader(regNew + Soporte.separadorCmp), tbl.columnas.filter{ it.importable }, { col, valor ->
            leidas++
            if (col in tbl.columnasId && valor == null) errores = true
            else valores.ponGenerico(col, valor)
            if (col in tiposCompatIds) vieID = vieID + valor
            // Recomputed after each column, so it ends false if any key value was null or no
            // column was read.
            regBienFormado = !errores && leidas > 0
        }, { false })
        val cuantasTocadas = tbl.actualizaSinTocarEstado(valores, donde)
        // A row that matched nothing counts as badly formed.
        regBienFormado = regBienFormado  && cuantasTocadas>0L
        return Triple(vieID, regBienFormado, errores)
    }

    /**
     * Reads every entry, each file in its own transaction, so one failing entry rolls back only
     * itself before the catch ends the read. Staging tables then copy their missing blobs in one
     * final transaction after tblHash is cleared.
     */
    open fun leeZip(ins : ZipInputStream) = try {
        generateSequence { ins.nextEntry }.forEach {  entry ->
            if (!entry.isDirectory) {
                bd.transaccion { importa(entry.name, ins, entry.size) }
            }
            else ins.closeEntry()
        }
        if (tblsBlob.isNotEmpty()) {
            notificador.notifica("Procesando tablas con imágenes.")
            bd.transaccion {
                tblHash.limpia()
                // The index drives the progress bar; progreso(0, 0) afterwards resets it.
                tblsBlob.values.forEachIndexed { cambiado, it ->
                    notificador.progreso(tblsBlob.size, cambiado)
                    val tblBlob = it as TablaCargaBlobs
                    tblBlob.copiaBlobsQueFaltan()
                }
                notificador.progreso(0, 0)
            }
        }
        true
    } catch (e : Throwable) {
        ponError(ErrorSincr.comunicaciones,"al leer el soporte del servidor", e)
        false
    }

    internal fun leeZip(url :URL) : Boolean = mide("Leer soporte") {
        pon("Pidiendo soporte al servidor...")
        if (dep) d("Leer soporte de $url")
        notificador.notifica("Pidiendo soporte al servidor...")
        var bldr = Request.Builder()
            .url(url)
        var exito = false
        // The token and the identity encoding are only added for URLs on the sync server's domain;
        // other hosts, such as the rewritten s3 paths, get a plain GET.
        if (url.toString().contains(".servidor.example"))
            bldr = autoriza(bldr
                .addHeader("Accept-Encoding", "identity")
            )
        val request = bldr.build()
        val resp = cliente(ctx).newCall(request).execute()
        resp.use {
        if (resp.httpBien(url)) {
            // contentLength is -1 when the server gives no length; it is only used as the progress
            // maximum.
            val espera = resp.body?.contentLength() ?: 0L
            resp.body?.source()?.inputStream()?.use { stream ->
                val lectura = ProgresoLectura(stream, { leidos -> notificador.progreso(espera.toInt(), leidos) })
                exito = leeZip(ZipInputStream(lectura))
                // Counts the compressed bytes read from the network, not the unpacked size.
                bytesRecibidos = lectura.contaje
            }
        }
        }
        // Stays false when the HTTP status is not a success.
        exito
    }

    private fun Response.httpBien(url: URL): Boolean {
            // 401 is recorded as tokenInvalido, which is added to erroresDetectados but does not
            // set hayErrores.
            return if (code == 401) {
                    ponError(ErrorSincr.tokenInvalido, "Token inválido:${message} para la petición del soporte $url")
                    false
                }
                else if (isSuccessful) true
                else {
                    val cuerpoError = try {
                        val s=header("Content-Type")
                        // An HTML error page is replaced by a fixed text; any other body is quoted
                        // whole.
                        if (s!=null && s.startsWith("text/html")) "Error inesperado en el servidor, respuesta HTML" else body?.string() ?: ""
                    } catch (e: Throwable) {
                        w("", e)
                        "No se ha podido obtener mensaje de error del servidor: ${e::class.simpleName}\n${e.message}"
                    }
                    ponError(ErrorSincr.servidor,
                            "Servidor ha respuesto $code ${message} para la petición del soporte $url\n" +
                                    cuerpoError)
                    false
                }
            }

    /**
     * ISO-8859-1 maps each byte to one character, so reading never fails on byte sequences.
     */
    private fun abreLector(ins: InputStream) = BufferedReader(InputStreamReader(ins, "iso-8859-1"))

    private fun importa(nombre: String, ins : InputStream, tam : Long) {
        if (nombre==fichTblHash) {
            // Only hash rows whose table takes part in this round are loaded.
            tblHash.cargaSoporte(abreLector(ins)) {
                val tbl = it.getAsString(tblHash.cTbl.nombre)
                tblsProcesar.any { it.tbl.nombre == tbl }
            }
        }
        else {
            // reNombre turns "wlibros.txt" into the table name "libros"; names that match neither
            // rule are treated as blobs.
            val resultado = reNombre.matchEntire(nombre)
            if (resultado!=null) {
                val nombreTabla = resultado.groups.get(1)?.value ?: "";
                importaTabla(nombreTabla, abreLector(ins))
            }
            else {
                importaBlob(nombre, ins, tam)
            }
        }
    }

    protected open fun importaTabla(nombre: String, lector : Reader) {
        // Loads rows through cargaSoporte with the filter, adds to the news list and reports at
        // most the first five row errors.
        fun procesa(tbl: TablaBase, filtro : (ContentValues) -> Boolean = { true }) {
            val cuantos = tbl.cargaSoporte(lector, filtro)
            if (cuantos.bien > 0)
                novedades = novedades + "${cuantos.bien} ${tbl.descripcionTabla}"
            hayNovedades = hayNovedades || cuantos.bien > 0
            pon(cuantos.toString())
            cuantos.errores.take(5).forEach { ponError(ErrorSincr.baseDatos, it) } // a partir de 5 errores nos callamos
        }

        val tbl = tblsProcesar.find { it.tbl.nombre == nombre }?.tbl
        // Entries for tables outside this round are skipped with only a debug log.
        if (tbl == null) {
            d("Fichero $nombre no tiene tabla asociada y se ignora.  Soporte=$soporte.")
            return
        }

        // For a synchronised table with blobs, the rows still pending upload are copied into the
        // staging table first. The filter then skips server rows whose key is among those pending
        // rows, so local pending edits are not overwritten.
        if (tbl is TablaBaseSincronizada && tbl.hayBlobs) {
            val tblBlob = TablaCargaBlobsSincr(tbl)
            tblBlob.ejec("insert into ${tblBlob.nombre} select * from ${tbl.nombre} where ${tbl.filtroSincronizable}")
            // Registering the staging table lets importaBlob reuse it and leeZip copy its blobs at
            // the end.
            tblsBlob = tblsBlob + (tbl to tblBlob)
            procesa(tblBlob) { valores -> tblBlob.cuantos(donde(tbl, tbl.columnasId.map { valores.get(it.nombre) })) == 0L }
            return
        }

        if (tbl.hayBlobs) {
            // Blob tables that are not synchronised load every server row into staging without
            // filtering.
            val tblBlob = TablaCargaBlobs(tbl)
            tblsBlob = tblsBlob + (tbl to tblBlob)
            procesa(tblBlob)
        } else if (tbl is TablaBaseSincronizada) {
            // se borran las filas ya sincronizadas antes de cargar las del servidor
            tbl.borraDondeDeVerdad(tbl.filtroYaSincronizado)
            // After the delete, the rows left are the locally pending ones; server rows with the
            // same key are skipped. Example: local pending row 5 keeps its values even if the zip
            // also holds row 5.
            procesa(tbl) { valores -> tbl.cuantos(donde(tbl, tbl.columnasId.map { valores.get(it.nombre) })) == 0L }
        } else {
            // Tables that are not synchronised are replaced entirely by the server's content.
            tbl.borraTodo(false)
            procesa(tbl)
        }

    }

    /**
     * Localizador resolves the entry name to a table; the blob goes into that table's staging
     * copy, which is created from the table first if no earlier entry made one. Each blob adds one
     * to that table's count, e.g. a third blob makes it 3.
     */
    open fun importaBlob(fich : String, ins : InputStream, tam : Long) {
        val loc = Localizador(fich, tblsProcesar)
        val tblBlobYa = tblsBlob.get(loc.c.tbl) as TablaCargaBlobs?
        if (tblBlobYa != null) {
            tblBlobYa.ponBlob(loc, ins, tam)
            hayNovedades = true
            estadisticasBlobs = estadisticasBlobs + (loc.c.tbl to estadisticasBlobs.get(loc.c.tbl).let{(it?: 0)+1})
        } else {
            val tbl = loc.c.tbl
            if (tbl is TablaBaseSincronizada ) {
                val tblBlob = TablaCargaBlobsSincr(tbl)
                // The copy runs before the first ponBlob so that the blob has a row to attach to.
                tblBlob.copia(tbl)
                tblsBlob = tblsBlob + (tbl to tblBlob)
                tblBlob.ponBlob(loc, ins, tam)
            }
            else {
                val tblBlob = TablaCargaBlobs(tbl)
                tblBlob.copia(tbl)
                tblsBlob = tblsBlob + (tbl to tblBlob)
                tblBlob.ponBlob(loc, ins, tam)
            }
            hayNovedades = true
            estadisticasBlobs = estadisticasBlobs + (loc.c.tbl to estadisticasBlobs.get(loc.c.tbl).let{(it?: 0)+1})
        }
    }

    companion object : Trazable {
        /**
         * One client is shared by every instance; its timeouts are read from preferences when it
         * is first built, so later preference changes do not reach it.
         */
        private var _cliente : OkHttpClient? = null

        /**
         * Default callback that ignores the results.
         */
        private val eventoPredefinido : (Set<ErrorSincr>,List<String>) -> Unit = { _, _ -> }

        /**
         * True when the JVM has a "test" system property; it enables console output and stack
         * traces and suppresses the news notification.
         */
        private val testeando : Boolean
                = System.getProperty("test") != null

        /** mensajes acumulados por soporte */
        var msjs : Map<String,List<String>> = mapOf()

        /** funciones que reciben cada mensaje nuevo (soporte, mensaje) */
        protected var escuchadorMsj : Set<(String,String) -> Unit> = setOf()

        /**
         * Matches whole entry names like "wlibros.txt", capturing the table name between "w" and
         * ".txt".
         */
        private val reNombre = Regex("w(.*)\\.txt")

        /**
         * Multipart boundary used both in the content type and in every part separator of
         * fabricaXml.
         */
        val frontera = "*_#*_-%-_#*#_*"

        /** tablas con una sincronización en curso */
        private var enCurso : Set<String> = setOf()

        /**
         * Returns only this soporte's texts that start with "ERROR: ".
         */
        fun msjsErr(soporte: String) = (msjs[soporte]?: listOf()).filter{ it.startsWith("ERROR: ")}

        /**
         * Returns the same function so the caller can later pass it to quitaEscuchador; adding an
         * identical instance twice keeps a single entry.
         */
        fun ponEscuchador(esc : (idTrabajo: String, descr:String) -> Unit) : (String, String) -> Unit {
            escuchadorMsj = escuchadorMsj + esc
            return esc
        }

        fun quitaEscuchador(idEsc : (String,String) -> Unit) {
            escuchadorMsj = escuchadorMsj - idEsc
        }

        private fun ponMsj(soporte : String, msj : String)  {
            // The map is replaced under the lock; listeners run afterwards, outside it, on the
            // thread that produced the message.
            synchronized(Sincronizador) { msjs = msjs +  (soporte to ((msjs.get(soporte) ?: listOf()) + msj)) }
            escuchadorMsj.forEach { it.invoke(soporte, msj) }
        }

        @Throws(ExcepcionSincronizacionEnCurso::class)
        private fun ini(tblsEnActualizar : List<TablaEditor>) {
            val tblsEnProceso = tblsEnActualizar.map { it.tbl.nombre }
            synchronized(Sincronizador) {
                d("ini ${tblsEnProceso.joinToString(", ") { it }}, enCurso=${enCurso.joinToString(", ")}")
                val comunes = enCurso.intersect(tblsEnProceso.toSet())
                if (comunes.size > 0) throw ExcepcionSincronizacionEnCurso("""Ya existe un proceso de sincronización en curso para las tablas ${comunes.joinToString(", ")}.
						   Tablas en proceso de sincronización actualmente : ${enCurso.joinToString(", ")}""".trimIndent())
                enCurso = enCurso + tblsEnProceso
            }
        }

        /**
         * Releases the names even if other entries in the list were claimed twice; the set keeps
         * one copy of each.
         */
        private fun fin(tblsEnProcesadas : List<TablaEditor>) {
            synchronized(Sincronizador) {
                val tblsEnProceso = tblsEnProcesadas.map { it.tbl.nombre }
                enCurso = enCurso - tblsEnProceso.toSet()
                d("fin ${tblsEnProceso.joinToString(",") {it}}, enCurso=${enCurso.joinToString(", ")}")
            }
        }

        protected fun prefs(ctx: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(ctx)

        fun cliente(ctx : Context) : OkHttpClient {
            if (_cliente == null) {
                val pref = prefs(ctx)
                _cliente  = OkHttpClient.Builder()
                        .readTimeout(pref.getInt("timeout_lectura", 150).toLong(), TimeUnit.SECONDS)
                        .writeTimeout(pref.getInt("timeout_escritura", 150).toLong(), TimeUnit.SECONDS)
                        .connectTimeout(pref.getInt("timeout_conexion", 25).toLong(), TimeUnit.SECONDS)
                        .build()
            }
            return _cliente!!
        }

        /**
         * Read once per instance when dep is initialised.
         */
        fun depurar(ctx : Context) =
            prefs(ctx).getBoolean("pref_capturar_soporte_hacia_serv", false)

        /**
         * Parses the key fields at the start of cod the same way marcaErroneo does.
         */
        internal fun cargaIds(tbl: TablaBase, cod: String): List<Any?> {
            var ids: List<Any?> = emptyList()
            tbl.leeLinea(StringReader(cod + Soporte.separadorCmp), tbl.columnasId.toList(), { _, valor -> ids = ids + valor }, { false })
            return ids
        }

        /** niega los valores enteros; el resto se devuelve tal cual */
        internal fun Any?.invierte() : Any? {
            // Example: 5L gives -5L. For Short and Byte, Kotlin's unary minus yields an Int, so
            // those come back as Int.
            return if (this is Long)         -this
                   else if (this is Int)     -this
                   else if (this is Short)   -this
                   else if (this is Byte)    -this
                   else                      this
        }

        /**
         * Pairs key columns with ids in order and joins them, e.g. columns (a, b) with ids (1, x)
         * give "a=… and b=…" with each value written by litGenerico; extra items on either side
         * are dropped by zip.
         */
        private fun donde(tbl: TablaBase, ids: List<*>): String {
            return tbl.columnasId.zip(ids).map {
                "${it.first.nombre}=${it.second.litGenerico()}"
            }.joinToString(" and ")
        }
    }

}
