package es.elvano.mediambiante.generica.ClasesModel;

import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;

public class AplicacionEtiquetaBBDD   implements Comparable<AplicacionEtiquetaBBDD>{
    public Aplicacion aplicacion;
    public String etiquetaBBDD;
    //Cuando el usuario tiene estas en lista de cargar en segundo plano no hemos sincronizado aún con la bbdd local
    //Borraremos el código de lista de cargar en segundo plano el método sincroniza de tabla editores cuando se haya sincronizado correctamente

    public AplicacionEtiquetaBBDD(Aplicacion aplicacion, String etiquetaBBDD){
        this.aplicacion=aplicacion;
        this.etiquetaBBDD=etiquetaBBDD;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AplicacionEtiquetaBBDD that = (AplicacionEtiquetaBBDD) o;
        if (this.aplicacion.getIntIdentificador() != that.aplicacion.getIntIdentificador())
            return false;
        return etiquetaBBDD != null && etiquetaBBDD.equalsIgnoreCase(that.etiquetaBBDD);

    }
    @Override
    public int hashCode() {
        // With identifier 5 and a null label: 31*0+5 = 5, then 31*5+0 = 155.
        int result = 0;
        result = 31 * result + (aplicacion.getIntIdentificador());
        result = 31 * result + com.example.admincliente.biblsinterface.Utils.Utils.hashIgnoreCase(etiquetaBBDD);
        return result;
    }

    @Override
    public int compareTo(AplicacionEtiquetaBBDD aplicacionEtiquetaBBDD) {
        //Ordena por el identificador de la aplicación
        return this.aplicacion.getIntIdentificador()-aplicacionEtiquetaBBDD.aplicacion.getIntIdentificador();
    }
}
