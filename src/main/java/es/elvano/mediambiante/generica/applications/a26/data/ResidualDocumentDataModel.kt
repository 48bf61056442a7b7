/*
 * Mutable holder for one residual document upload: form values plus an attached media item, which
 * both reporters require to be set.
 */
package es.elvano.mediambiante.generica.applications.a26.data

import es.elvano.mediambiante.generica.infrastructure.media.MediaItem

import org.joda.time.DateTime

class ResidualDocumentDataModel {

    var agentId = ""

    var vehicle = ""

    var date = DateTime(System.currentTimeMillis())

    var residualId = ""

    var brute = 0.0

    var net = 0.0

    var mediaItem: MediaItem? = null

    var documentId = 0
}
