/*
 * Holds the session state: token, refresh token, user, server, area and application. Default
 * getters return an empty string and default setters do nothing, so an implementer overrides only
 * what it keeps.
 */
package es.elvano.mediambiante.generica.core

interface AppContext {
    fun token():String{return ""}
    fun refreshToken():String{return ""}
    fun user():String{return ""}
    fun server():String{return ""}
    fun area():String{ return "" }
    fun application():String{return ""}

    fun setCurrentToken(token:String):Unit{}
    fun setCurrentRefreshToken(token:String):Unit{}
    fun setCurrentUser(user:String):Unit{}
    fun setCurrentServer(server:String):Unit{}
    fun setCurrentArea(area:String):Unit{}
    fun setCurrentApplication(application:String):Unit{}
}
