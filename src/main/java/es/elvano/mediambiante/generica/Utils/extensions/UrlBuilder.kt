/*
 * Holds a base URL, which defaults to BASE_URL; the class has no other members.
 */
package es.elvano.mediambiante.generica.Utils.extensions

class UrlBuilder(val baseUrl: String = BASE_URL)
