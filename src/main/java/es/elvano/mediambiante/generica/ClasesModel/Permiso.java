/*
 * Holds one permission entry for a server, user, area and application, each as a code with its
 * description, plus an icon for the area and the application. The fields are set only in the
 * constructor and have no setters. getAplicacion turns the three application fields into an
 * Aplicacion, and toString lists every field.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;

/**
 * Permiso de una aplicación a nivel de servidor.
 * Un permiso identifica unos datos de ubicación (incluido información de Aplicación) con unos datos de usuario.
 *
 *
 */
public class Permiso{
    String servidor;
    String usuario;
    String descricionUsuario;
    String area;
    String descripcionArea;
    String iconoArea;
    String aplicacion;
    String descripcionAplicacion;
    String iconoAplicacion;



    public Permiso(String servidor, String usuario, String descricionUsuario, String area, String descripcionArea, String iconoArea, String apliacion, String descripcionApliacion, String iconoApliacion) {
        this.servidor = servidor;
        this.usuario = usuario;
        this.descricionUsuario = descricionUsuario;
        this.area = area;
        this.descripcionArea = descripcionArea;
        this.iconoArea = iconoArea;
        this.aplicacion = apliacion;
        this.descripcionAplicacion = descripcionApliacion;
        this.iconoAplicacion = iconoApliacion;
    }

    public Aplicacion getAplicacion(){
        // Builds an Aplicacion through its newInstance factory from the application code,
        // description and icon fields. Nothing is cached here, so each call goes back to the
        // factory.
        return Aplicacion.newInstance(aplicacion, descripcionAplicacion, iconoAplicacion);
    }

    @Override
    public String toString() {
        return "Permiso{" +
                "servidor='" + servidor + '\'' +
                ", usuario='" + usuario + '\'' +
                ", descricionUsuario='" + descricionUsuario + '\'' +
                ", area='" + area + '\'' +
                ", descripcionArea='" + descripcionArea + '\'' +
                ", iconoArea='" + iconoArea + '\'' +
                ", aplicacion='" + aplicacion + '\'' +
                ", descripcionAplicacion='" + descripcionAplicacion + '\'' +
                ", iconoAplicacion='" + iconoAplicacion + '\'' +
                '}';
    }
}
