package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpestT;
import com.example.admincliente.biblsinterface.tables.JaraarT;
import com.example.admincliente.biblsinterface.tables.JardaaT;
import com.example.admincliente.biblsinterface.tables.JarfaaT;
import com.example.admincliente.biblsinterface.tables.SgiapiT;
import com.example.admincliente.biblsinterface.tables.SgideiT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.SgiindT;
import com.example.admincliente.biblsinterface.tables.SgiinvT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;
import com.example.admincliente.biblsinterface.tables.SgirieT;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewDecimalesActivity;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.a10.IncidenceDetailGenerator;
import es.elvano.mediambiante.generica.core.AppContext;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Writes the answers of a form into the database. Each answer is looked up by an integer key: a
 * fixed number, or corteParaClaves plus a fixed offset.
 */
public class DatabaseHelper
{
    private static final String LOG_TAG;
    private Context mContext;

    private final AppContext appContext;

    /**
     * A null idsgiinc_String means a new incidence; a non-null one means editing that id. Returns
     * false as soon as an insert reports -1; rows already written by earlier steps stay as they
     * are. Throws when an estancia type is chosen without a bloque or without any estancia.
     */
    public boolean insertSGIINC(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> MapaRespuestas, Context context, String baseDatosElegida,
                                String idsgiinc_String, int corteParaClaves) throws ExcepcionParametroIncorrecto {

        //region DEI
        // tipo equipo
        Object Identidad102 = corteParaClaves + 100;
        RespuestaLocalizacion objetoAsociado102 = Utils.getObjetoAsociadoRespuesta(Identidad102, MapaRespuestas);
        RowItem tipoEquipoRowItem = Utils.getObjetoAsociadoRowItem(objetoAsociado102);

        if (tipoEquipoRowItem != null) {
            String tipoEquipoString = tipoEquipoRowItem.getObjetoAsociadoString();

            //SgiApi
            LinkedList<SgiapiT.SgiapiSimplified> listaSgiapiSimplified = Database.getSGIAPIRowItem(tipoEquipoString, SgiapiT.SgiapiColumns.api_api.name() + " ASC", context);
            if (listaSgiapiSimplified != null) {
                for (int apiCount = 0; apiCount < listaSgiapiSimplified.size(); apiCount++) {
                    SgiapiT.SgiapiSimplified sgiapiSimplified = listaSgiapiSimplified.get(apiCount);

                    //Componente Api
                    {
                        // Keys per api row are offsets plus apiCount. With corteParaClaves 10000
                        // and apiCount 2 they are 10902 and 11002. They stay apart from the fixed
                        // offsets only while the api list is short: from apiCount 100,
                        // 900+apiCount reaches 1000, and from 400, 1000+apiCount reaches 1400.
                        Object Identidad912 = corteParaClaves + 900 + apiCount;
                        RespuestaLocalizacion objetoAsociado912 = Utils.getObjetoAsociadoRespuesta(Identidad912, MapaRespuestas);
                        Utils.getObjetoAsociadoRowItem(objetoAsociado912);
                    }

                    //grid
                    Object Identidad1012 = corteParaClaves + 1000 + apiCount;
                    RespuestaLocalizacion objetoAsociado1012 = Utils.getObjetoAsociadoRespuesta(Identidad1012, MapaRespuestas);
                    RespuestaSpinnerGridview mapaRespuestasSpinnerGridview = Utils.getObjetoAsociadoRespuestaSpinnerGridview(objetoAsociado1012);
                    if (mapaRespuestasSpinnerGridview != null && mapaRespuestasSpinnerGridview.seleccionados != null) {

                        for (Map.Entry<RowItem, LinkedList<RowItemExtras>> entry : mapaRespuestasSpinnerGridview.seleccionados.entrySet()) {

                            RowItem rowItem = entry.getKey();
                            LinkedList<RowItemExtras> valor = entry.getValue();

                            float cantidad = AdapterDialogGridViewDecimalesActivity.getCantidadFloat(valor);

                            if (valor != null && cantidad > 0) {
                                rowItem.getObjetoAsociadoString();
                            }
                        }
                    }
                }
            }
        }
        //endregion

        String descripcion = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(corteParaClaves + 400, MapaRespuestas));
        RespuestaLocalizacion Obj_dentro_For_Direccion = Utils.getObjetoAsociadoRespuestaLocalizacion(Utils.getObjetoAsociadoRespuesta(corteParaClaves + 200, MapaRespuestas));

        //capturar la cantidad del coste de diagnostico
        String costeDiagnosticoString= Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(corteParaClaves + 7200, MapaRespuestas));
        // An absent or unparsable cost is stored as 0.
        double costeDiagnostico = 0;
        if(costeDiagnosticoString!=null){
            try {
                costeDiagnostico = Double.parseDouble(costeDiagnosticoString);
            }catch (NumberFormatException e){}
        }

        //Direccion
        String Obj_dentro12_String = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(corteParaClaves + 600, MapaRespuestas));
        // An empty address counts as no address, so the location's address can fill it.
        if (Obj_dentro12_String != null && Obj_dentro12_String.length() <= 0)
            Obj_dentro12_String = null;

        //Si no hay direccion pero hay localizacion se rellena solo
        if (Obj_dentro12_String == null && (Obj_dentro_For_Direccion != null && Obj_dentro_For_Direccion.getDireccion() != null && Obj_dentro_For_Direccion.getDireccion().length() > 0))
            Obj_dentro12_String = Obj_dentro_For_Direccion.getDireccion();


        //Latitud y longitud
        Double obtenerLatitud = null;
        Double obtenerLongitud = null;
        if (Obj_dentro_For_Direccion != null && Obj_dentro_For_Direccion.getLocalizacion() != null) {
            obtenerLatitud = Obj_dentro_For_Direccion.getLocalizacion().getLatitude();
            obtenerLongitud = Obj_dentro_For_Direccion.getLocalizacion().getLongitude();
        }
        // When both are present, the geometry point replaces the coordinates taken from the
        // location. Both stay null if neither is present.
        if (Obj_dentro_For_Direccion != null && Obj_dentro_For_Direccion.getGeometria() != null) {
            if (Obj_dentro_For_Direccion.getGeometria().punto != null) {
                obtenerLatitud = Obj_dentro_For_Direccion.getGeometria().punto.getLatitude();
                obtenerLongitud = Obj_dentro_For_Direccion.getGeometria().punto.getLongitude();
            }
        }


        //Fecha
        Object Obj_dentro30Identificador = corteParaClaves + 300;
        RespuestaLocalizacion Obj_dentro30 = Utils.getObjetoAsociadoRespuesta(Obj_dentro30Identificador, MapaRespuestas);
        Calendar Obj_dentro30_Fecha = Utils.getObjetoAsociadoCalendar(Obj_dentro30);
        // This dereferences the date, so a missing date answer throws NullPointerException before
        // anything is inserted.
        Obj_dentro30_Fecha.get(Calendar.MILLISECOND);


        String usuarioGuardo = appContext.user();

        //Prioridad
        Object Obj_dentro50Identificador = corteParaClaves + 800;
        RespuestaLocalizacion Obj_dentro50 = Utils.getObjetoAsociadoRespuesta(Obj_dentro50Identificador, MapaRespuestas);
        RowItem prioridad_rowitem = Utils.getObjetoAsociadoRowItem(Obj_dentro50);


        //Fotos
        Object Id60 = corteParaClaves + 700;
        RespuestaLocalizacion Obj_dentro60 = Utils.getObjetoAsociadoRespuesta(Id60, MapaRespuestas);
        RespuestaFotosTodoPrincipalVF respuestaFotoTodo = Utils.getRespuestaFotosTodoPrincipalVF(Obj_dentro60);

        //sacar matricula del vehiculo
        Object matricula24Identificador = corteParaClaves + 2400;
        RespuestaLocalizacion matricula24 = Utils.getObjetoAsociadoRespuesta(matricula24Identificador, MapaRespuestas);
        String matriculaVehiculo_string = Utils.getObjetoAsociadoString(matricula24);


        String inc_String= Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(corteParaClaves + 7300, MapaRespuestas));


        long resSGIINC = SgiincT.Companion.getInstance(baseDatosElegida).insert(
                usuarioGuardo,
                tipoEquipoRowItem,
                descripcion,
                obtenerLatitud,
                obtenerLongitud,
                Obj_dentro30_Fecha,
                Obj_dentro12_String,
                prioridad_rowitem,
                matriculaVehiculo_string,
                costeDiagnostico,
                idsgiinc_String,
                inc_String);
        // Only -1 is treated as failure. Any other value is the new row id, which becomes the
        // incidence id on create.
        if (resSGIINC == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + resSGIINC);
            return false;
        }

        //Identificador de la incidencia
        Long idIncidencia=null;
        // On edit, the given id is parsed, so a non-numeric string throws NumberFormatException.
        // On create, the row id returned by the insert above is used.
        if(idsgiinc_String!=null){
            idIncidencia=new Long(idsgiinc_String);
        }else{
            idIncidencia=new Long(resSGIINC);
        }

        // SGIINV and the first state row are written only when creating.
        boolean pantallaCreado=false;
        if(idsgiinc_String==null){
            //crear
            pantallaCreado=true;
        }

        if(pantallaCreado) {
            //SGIINV
            Object EquipoId = corteParaClaves + 7400;
            RespuestaLocalizacion equipo_respuestaLocalizacion = Utils.getObjetoAsociadoRespuesta(EquipoId, MapaRespuestas);
            RowItem equipo_rowitem = Utils.getObjetoAsociadoRowItem(equipo_respuestaLocalizacion);
            if (equipo_rowitem != null) {
                // The chosen row's title must parse as an int, or NumberFormatException leaves the
                // method. The incidence id must also fit in an int.
                long resTipoInvestigacion = SgiinvT.Companion.getInstance(baseDatosElegida).insert(Integer.parseInt(String.valueOf(idIncidencia)), Integer.parseInt(equipo_rowitem.getTitle()),"gcocon");
                if (resTipoInvestigacion == -1) {
                    Log.e(LOG_TAG, "** insert into Sgiinv error: " + resTipoInvestigacion);
                    return false;
                }
            }
        }

        if(pantallaCreado){
            //Gestionamos los estados
            Object ocuparId = corteParaClaves + 2300;
            RespuestaLocalizacion ocupar_respuestaLocalizacion = Utils.getObjetoAsociadoRespuesta(ocuparId, MapaRespuestas);
            RowItem ocupar_rowitem = Utils.getObjetoAsociadoRowItem(ocupar_respuestaLocalizacion);

            // With a selection for offset 2300, the state is written by insertEquipoEnCreacion
            // with its associated string; otherwise insertEstadoInicial gets null.
            if (ocupar_rowitem != null) {
                SgieinT sgieinT = SgieinT.Companion.getInstance(baseDatosElegida);
                long res = sgieinT.insertEquipoEnCreacion(idIncidencia.intValue(),ocupar_rowitem.getObjetoAsociadoString());
                if(res==-1) {
                    Log.e(LOG_TAG, "** insert into SgiincT error:" + resSGIINC);
                    return false;
                }
            }else{
                SgieinT sgieinT = SgieinT.Companion.getInstance(baseDatosElegida);
                long res = sgieinT.insertEstadoInicial(idIncidencia.intValue(),null);
                if(res==-1) {
                    Log.e(LOG_TAG, "** insert into SgiincT error:" + resSGIINC);
                    return false;
                }
            }
        }

        if(idsgiinc_String!=null){
            //En edicion se borran las fotos eliminadas
            LinkedList<Integer> fotosEliminadas= new LinkedList<>();
            // With no photo answer, an empty id list is passed.
            if (respuestaFotoTodo != null) {
                LinkedList<Integer> Ids_fotosEliminadas = respuestaFotoTodo.getIdsClavePrimariaFotos("sgiobj");
                fotosEliminadas=Ids_fotosEliminadas;
            }
            Database.eliminarSGIOBJ(this.mContext,baseDatosElegida,idsgiinc_String,fotosEliminadas);
        }


        //Guardo las fotos
        SgieinT.sgiein ultimoSGIEINIncidencia=Database.getUltimoSGIEINIncidencia(""+idIncidencia.intValue(),context);
        Integer eintordence=null;
        if(ultimoSGIEINIncidencia!=null){
            eintordence=ultimoSGIEINIncidencia.ein_ein;
        }

        if (respuestaFotoTodo != null) {
            // Position among the new photos only, from 0. Every photo gets the incidence
            // coordinates.
            int itemcount = 0;
            for (RowItem fotoEntry : respuestaFotoTodo.getFotosNuevas()) {
                long insertofigerarna = 0;
                try {
                    insertofigerarna = SgiobjT.Companion.getInstance(baseDatosElegida).insert(idIncidencia.intValue(), fotoEntry.getIconFileName(), obtenerLatitud, obtenerLongitud, itemcount, eintordence);
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
                if (insertofigerarna == -1) {
                    Log.e(LOG_TAG, "** insert into SgiincT error:" + insertofigerarna);
                    return false;
                }
                itemcount++;
            }
        }


        //region ESTANCIAS
        //borrar sgiind
        LinkedList<SgiindT.sgiind> gcoconrie=new LinkedList<>();
        if(idsgiinc_String!=null) {
            gcoconrie = Database.getSGIINDIncidencia(idsgiinc_String, "", context);
        }

        {
            // This walks the same api rows and the same 900/1000 keys as the DEI region at the
            // top.
            if (tipoEquipoRowItem != null) {
                String tipoEquipoString = tipoEquipoRowItem.getObjetoAsociadoString();

                //SgiApi
                LinkedList<SgiapiT.SgiapiSimplified> listaSgiapiSimplified = Database.getSGIAPIRowItem(tipoEquipoString, SgiapiT.SgiapiColumns.api_api.name() + " ASC", context);
                if (listaSgiapiSimplified != null) {
                    for (int apiCount = 0; apiCount < listaSgiapiSimplified.size(); apiCount++) {
                        SgiapiT.SgiapiSimplified sgiapiSimplified = listaSgiapiSimplified.get(apiCount);

                        //Componente Api
                        {
                            Object Identidad912 = corteParaClaves + 900 + apiCount;
                            RespuestaLocalizacion objetoAsociado912 = Utils.getObjetoAsociadoRespuesta(Identidad912, MapaRespuestas);
                            Utils.getObjetoAsociadoRowItem(objetoAsociado912);
                        }

                        //grid
                        Object Identidad1012 = corteParaClaves + 1000 + apiCount;
                        RespuestaLocalizacion objetoAsociado1012 = Utils.getObjetoAsociadoRespuesta(Identidad1012, MapaRespuestas);
                        RespuestaSpinnerGridview mapaRespuestasSpinnerGridview = Utils.getObjetoAsociadoRespuestaSpinnerGridview(objetoAsociado1012);
                        if (mapaRespuestasSpinnerGridview != null && mapaRespuestasSpinnerGridview.seleccionados != null) {

                            for (Map.Entry<RowItem, LinkedList<RowItemExtras>> entry : mapaRespuestasSpinnerGridview.seleccionados.entrySet()) {

                                RowItem rowItem = entry.getKey();
                                LinkedList<RowItemExtras> valor = entry.getValue();

                                // The decimal grid gives a float quantity. A null list or a
                                // quantity of 0 or less writes nothing.
                                float cantidad=AdapterDialogGridViewDecimalesActivity.getCantidadFloat(valor);

                                if (valor != null && cantidad> 0) {
                                    String rowItemObjetoAsociado = rowItem.getObjetoAsociadoString();
                                    if (rowItemObjetoAsociado != null) {

                                        // The row's associated string is JSON of a Sgidei_simpli.
                                        SgideiT.Sgidei_simpli simpli_dei_conDatos = Utils.getGsonBugCorregido().fromJson(rowItemObjetoAsociado, SgideiT.Sgidei_simpli.class);

                                        SgiindT.sgiind sgiind =new SgiindT.sgiind(0,simpli_dei_conDatos.api_dei,simpli_dei_conDatos.dei_dei,simpli_dei_conDatos.gru_dei,idIncidencia.intValue(),0);

                                        long res = SgiindT.Companion.getInstance(baseDatosElegida).insert(simpli_dei_conDatos.api_dei, simpli_dei_conDatos.dei_dei,idIncidencia.intValue(),simpli_dei_conDatos.gru_dei, cantidad);
                                        if (res == -1) {
                                            Log.e(LOG_TAG, "** insert into Sgiind error:" + resSGIINC);
                                            return false;
                                        }
                                        // Matches only when sgiind equality agrees with the fields
                                        // set in the constructor above. Its first and last fields
                                        // are always 0 here.
                                        if(gcoconrie.contains(sgiind)){
                                            gcoconrie.remove(sgiind);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        //borrar los eliminados sgiind
        for (SgiindT.sgiind eliminado:gcoconrie) {

            // A failed delete is only logged and does not change the result.
            long res = SgiindT.Companion.getInstance(baseDatosElegida).delete(eliminado.api_ind, eliminado.dei_ind,eliminado.inc_ind,eliminado.gru_ind);
            if (res == -1) {
                Log.e(LOG_TAG, "** error into Sgiind error:" + resSGIINC);
            }
        }

        // Same pattern for SGIRIE: rows found on edit are removed from this list when they are
        // inserted again, and the rest are deleted at the end.
        LinkedList<SgirieT.Sgirie> deliminar=new LinkedList<>();
        if(idsgiinc_String!=null){
            //borrar gcoconrie
            deliminar=Database.getSGIRIEIncidencia(idsgiinc_String,null,context);
        }

        //estancia
        Object id104 = corteParaClaves + 1400;
        RespuestaLocalizacion Obj_dentro104 = Utils.getObjetoAsociadoRespuesta(id104, MapaRespuestas);
        RowItem tipoEstancia = Utils.getObjetoAsociadoRowItem(Obj_dentro104);

        // The bloque and estancia checks run after the incidence, photos and SGIIND rows are
        // written. A throw here leaves those rows in place.
        if (tipoEstancia != null) {
            //bloque
            Object id105 = corteParaClaves + 2000;
            RespuestaLocalizacion Obj_dentro105 = Utils.getObjetoAsociadoRespuesta(id105, MapaRespuestas);
            RowItem Obj_dentro105_String = Utils.getObjetoAsociadoRowItem(Obj_dentro105);
            if (Obj_dentro105_String == null) {
                throw new ExcepcionParametroIncorrecto("Falta elegir bloque");
            }

            int numeroColores = 0;
            Object idRPE = corteParaClaves + 2100;
            RespuestaLocalizacion obj_dentroRPE = Utils.getObjetoAsociadoRespuesta(idRPE, MapaRespuestas);
            RowItem rpeString = Utils.getObjetoAsociadoRowItem(obj_dentroRPE);

            // With no selection for offset 2100, numeroColores stays 0, and the check below
            // throws.
            if (rpeString != null) {
                //grid de estancias
                Object id106 = corteParaClaves + 2200;
                RespuestaLocalizacion Obj_dentro106 = Utils.getObjetoAsociadoRespuesta(id106, MapaRespuestas);
                RespuestaSpinnerGridview mapaRespuestasGridview = Utils.getObjetoAsociadoRespuestaSpinnerGridview(Obj_dentro106);
                if (mapaRespuestasGridview != null && mapaRespuestasGridview.seleccionados != null) {
                    for (Map.Entry<RowItem, LinkedList<RowItemExtras>> entry : mapaRespuestasGridview.seleccionados.entrySet()) {
                        RowItem rowItem = entry.getKey();
                        LinkedList<RowItemExtras> valor = entry.getValue();

                        // This grid uses the integer quantity, unlike the decimal one above.
                        int cantidad = AdapterDialogGridViewActivity.getCantidad(valor);

                        if (valor != null && cantidad > 0) {
                            String rowItemObjetoAsociado = rowItem.getObjetoAsociadoString();
                            if (rowItemObjetoAsociado != null) {
                                // The associated string is JSON of a CtpestSimpli, and only
                                // cun_est is used.
                                CtpestT.CtpestSimpli simpli_est_conDatos = Utils.getGsonBugCorregido().fromJson(rowItemObjetoAsociado, CtpestT.CtpestSimpli.class);

                                SgirieT.Sgirie sgirie = new SgirieT.Sgirie(idIncidencia.intValue(),simpli_est_conDatos.cun_est,null);
                                long resEstancias = SgirieT.Companion.getInstance(baseDatosElegida).insert(idIncidencia.intValue(),simpli_est_conDatos.cun_est, null);
                                if (resEstancias == -1) {
                                    Log.e(LOG_TAG, "** insert into SgirieT error:" + resSGIINC);
                                    return false;
                                }
                                if(deliminar.contains(sgirie)){
                                    deliminar.remove(sgirie);
                                }
                                numeroColores++;

                            }
                        }
                    }
                }
            }

            if (numeroColores == 0) {
                throw new ExcepcionParametroIncorrecto("Falta elegir al menos una estancia");
            }
        }
        //endregion

        IncidenceDetailGenerator detailGenerator = new IncidenceDetailGenerator();
        // Update incidence detail
        if (idsgiinc_String != null) {
            // Only on edit, after the estancia rows are inserted and before the leftover SGIRIE
            // rows are deleted.
            SgiincT sgiincT = SgiincT.Companion.getInstance(baseDatosElegida);
            sgiincT.updateIncidenceAmbitDetail(
                    idsgiinc_String,detailGenerator.generate(idsgiinc_String));
        }

        //borrar los eliminados gcoconrie
        for (SgirieT.Sgirie eliminado:deliminar) {

            // As with SGIIND, delete failures are only logged.
            long res = SgirieT.Companion.getInstance(baseDatosElegida).delete(eliminado.inc_rie, eliminado.est_rie);
            if (res == -1) {
                Log.e(LOG_TAG, "** error into SgirieT error:" + resSGIINC);
            }
        }

        return true;
    }

    /**
     * Same create/edit rule as insertSGIINC, with idRegistro as the id. The keys here are fixed
     * numbers, not offsets from corteParaClaves.
     */
    public boolean insertJARAAR(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> MapaRespuestas, Context context, String baseDatosElegida, String idRegistro) throws ExcepcionParametroIncorrecto {
        //observaciones
        String obsevaciones671 = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60531, MapaRespuestas));

        //fecha
        Calendar Obj_dentro352 = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60431, MapaRespuestas));

        RespuestaLocalizacion Obj_dentro621 = Utils.getObjetoAsociadoRespuesta(61631, MapaRespuestas);
        RowItem arbolado_actuacion = Utils.getObjetoAsociadoRowItem(Obj_dentro621);

        RespuestaLocalizacion Obj_dentro441 = Utils.getObjetoAsociadoRespuesta(60631, MapaRespuestas);
        RowItem ubicarlocalizacion = Utils.getObjetoAsociadoRowItem(Obj_dentro441);

        Object idJARDAA = 60731;

        JardaaT.JardaaSimpli jardaaTGrid= null;
        RespuestaSpinnerGridview Obj_dentro1Id_121GRID = Utils.getObjetoAsociadoRespuestaSpinnerGridview(Utils.getObjetoAsociadoRespuesta(idJARDAA, MapaRespuestas));
        //Se entra en la lista del gridview para obtener el detalle seleccionado
        RowItem Rowitem_Tipo_arbol_Row_item_Grid=null;

        // Counts grid rows with a quantity above 0 and an associated string. If several qualify,
        // the last one visited is the one stored.
        int SeleccionadosX =0;
        if (Obj_dentro1Id_121GRID != null && Obj_dentro1Id_121GRID.seleccionados != null) {

            for (Map.Entry<RowItem, LinkedList<RowItemExtras>> entry : Obj_dentro1Id_121GRID.seleccionados.entrySet()) {

                RowItem rowItemGrid = entry.getKey();
                LinkedList<RowItemExtras> SeleccionadoGRID = entry.getValue();

                int CantidadGRID = AdapterDialogGridViewActivity.getCantidad(SeleccionadoGRID);

                if (SeleccionadoGRID != null && CantidadGRID > 0 && rowItemGrid.getObjetoAsociadoString() != null) {
                    SeleccionadosX++;
                    Rowitem_Tipo_arbol_Row_item_Grid = rowItemGrid;
                }
            }
        }


        // This throw guarantees the row used below is not null.
        if(SeleccionadosX ==0) {
            throw new ExcepcionParametroIncorrecto("Falta detalle");
        }
        // The grid row's associated string is JSON of a JardaaSimpli.
        jardaaTGrid = Utils.getGsonBugCorregido().fromJson(Rowitem_Tipo_arbol_Row_item_Grid.getObjetoAsociadoString(), JardaaT.JardaaSimpli.class);

        RowItem Obj_dentro381 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60831, MapaRespuestas));

        RowItem Obj_dentro481 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60931, MapaRespuestas));

        RowItem Obj_dentro491 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61031, MapaRespuestas));

        String Obj_dentro501 = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61131, MapaRespuestas));

        //fotos
        RespuestaFotosTodoPrincipalVF foto = Utils.getRespuestaFotosTodoPrincipalVF(Utils.getObjetoAsociadoRespuesta(61231, MapaRespuestas));

        long resGCOCON = JaraarT.Companion.getInstance(baseDatosElegida).insert(
                arbolado_actuacion,
                obsevaciones671,
                Obj_dentro352,
                ubicarlocalizacion,
                jardaaTGrid,
                Obj_dentro381,
                Obj_dentro481,
                Obj_dentro491,
                Obj_dentro501,
                idRegistro);
        // -1 means the insert failed. Any other value is the row id used on create.
        if (resGCOCON == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + resGCOCON);
            return false;
        }

        Long idIncidencia=null;
        if(idRegistro!=null){
            idIncidencia=new Long(idRegistro);
        }else{
            idIncidencia=new Long(resGCOCON);
        }

        // Saved only after a successful insert, and only when the observations are not null.
        if(obsevaciones671 !=null){
            AppPreferenceManager.setValueStringGeneric(context,"ultima_hoja_ruta_poda",obsevaciones671);
        }


        //Guardo las fotos
        if (foto != null && foto.getFotos() != null) {
            if(idRegistro!=null){
                //borrar
                LinkedList<Integer> borrar = new LinkedList<>();
                LinkedList<Integer> Ids_Fotos = foto.getIdsClavePrimariaFotos("jarfaa");
                // On edit, the photo ids read with the "jarfaa" key go to eliminarJARFAA before
                // the new photos are inserted.
                Database.eliminarJARFAA(this.mContext, baseDatosElegida, idIncidencia.intValue(), Ids_Fotos);
            }

            // Numbering of new photos starts at 0 on every save.
            int filaFoto = 0;
            LinkedList<RowItem> listaFotos = foto.getFotosNuevas();
            for (int filaFotoCount = 0; filaFotoCount < listaFotos.size(); filaFotoCount++) {
                RowItem fotoItem = listaFotos.get(filaFotoCount);

                long resFoto = 0;
                try {
                    resFoto = JarfaaT.Companion.getInstance(baseDatosElegida).insert(idIncidencia.intValue(), fotoItem.getIconFileName(), filaFoto);
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
                if (resFoto == -1) {
                    Log.e(LOG_TAG, "** insert into SgiincT error:" + resGCOCON);
                    return false;
                }
                filaFoto++;
            }
        }

        return true;
    }
}
