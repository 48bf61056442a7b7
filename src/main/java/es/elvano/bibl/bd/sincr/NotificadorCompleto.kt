package es.elvano.bibl.bd.sincr

import android.content.Context

/** Notificador temporizado que notifica en la barra de tareas y, si se da, también en el notificador dado. */
open class NotificadorCompleto(soporte: String, descrSoporte: String, notificador: Notificador?,
                          ctx: Context) :
    NotificadorTemporizado(if (notificador == null) NotificadorBarraTareas(soporte, descrSoporte, ctx) else
        NotificadorCompuesto(listOf(notificador, NotificadorBarraTareas(soporte, descrSoporte, ctx))))
