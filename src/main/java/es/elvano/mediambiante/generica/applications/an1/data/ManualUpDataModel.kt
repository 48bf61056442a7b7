/*
 * Mutable record of one manual reading that ManualUpPresenter saves.
 */
package es.elvano.mediambiante.generica.applications.an1.data

import es.elvano.mediambiante.generica.Localizacion.FCCLatLng

/**
 * Manual Upload DataModel
 *
 */

class ManualUpDataModel {
    var clv_dat:String = ""
    var idn_dat:String = ""
    /**
     * These lateinit fields must be assigned before the presenter reads them, or access throws.
     */
    lateinit var waste:String
    lateinit var licenceVehicle:String
    lateinit var location:FCCLatLng
    lateinit var tag:String
    var wasteLevel:Int? = null
    var weight:Int? = null
    var routeNumber: String? = null
}
