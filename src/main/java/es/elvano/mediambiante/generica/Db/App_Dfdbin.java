package es.elvano.mediambiante.generica.Db;

import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;

/**
 * Only forwards both constructors to Dfdbin_Completed.
 */
public class App_Dfdbin extends Dfdbin_Completed{

    // CONSTRUCTORES DE LA CLASE DFDBIN DUPLICADOS QUE LLAMAN A LOS CONSTRUCTORES DE LA CLASE SUPERIOR

    public App_Dfdbin() {
    }

    public App_Dfdbin(int idxForm, String textoWebservice) {
        super(idxForm, textoWebservice);
    }


}
