package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.InsubiT;
import com.example.admincliente.biblsinterface.tables.PrdhsiT;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Localizacion.FCCAddressResolver;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Turns the answers of a form, looked up by numeric component id, into rows of the InsubiT,
 * GcoubiT and PrdhsiT tables. Each insert method returns false only when the table insert reports
 * -1.
 */
public class DatabaseHelper {

    private static final String LOG_TAG;
    private final AppContext appContext;

    /**
     * Builds and stores one InsubiT row from the form answers. Text answers are parsed with
     * Integer.parseInt, so an empty or non-numeric value throws NumberFormatException instead of
     * returning false.
     */
    public boolean insertInspeccionesUbicaciones(PantallaForm currentForm,
                                                 HashMap<ComponenteInterfaz, Object> resultado,
                                                 Context context,
                                                 String finalIdEdicion, String requestId){

        InsubiT insubiT = (InsubiT) InsubiT.Companion.getInstance(finalIdEdicion);

        // These answers are required: toString on an absent one fails with an exception rather
        // than storing a null.
        String         v33_inspecc           = Utils.getObjetoAsociadoRespuesta(68478, resultado).toString();
        String         v33_distrito          = Utils.getObjetoAsociadoRespuesta(68488, resultado).toString();
        String         v33_totcon_c          = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(68778, resultado)).getObjetoAsociadoString();
        String         v33_totcon_i          = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(68878, resultado)).getObjetoAsociadoString();
        String         v33_totini_c          = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(68978, resultado)).getObjetoAsociadoString();
        String         v33_totini_i          = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(69078, resultado)).getObjetoAsociadoString();
        // Only the first state of each checkbox answer is kept, and it stays null when the answer
        // or its checkbox data is missing.
        Boolean        v33_constoker1        = Utils.getObjetoAsociadoRespuesta(69878, resultado)!=null && Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(69878, resultado))!=null?Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(69878, resultado)).getEstadosActuales().get(0):null;
        Boolean        v33_constoker2        = Utils.getObjetoAsociadoRespuesta(69978, resultado)!=null && Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(69978, resultado))!=null?Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(69978, resultado)).getEstadosActuales().get(0):null;
        Boolean        v33_constoker3        = Utils.getObjetoAsociadoRespuesta(70078, resultado)!=null && Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(70078, resultado))!=null?Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(70078, resultado)).getEstadosActuales().get(0):null;
        Boolean        v33_constoker4        = Utils.getObjetoAsociadoRespuesta(70278, resultado)!=null && Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(70078, resultado))!=null?Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(70078, resultado)).getEstadosActuales().get(0):null;
        String         v33_geometria         = Utils.getObjetoAsociadoRespuesta(69578, resultado).toString();
        String         v33_estado            = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(69778, resultado));

        //Evitar errores si no hay menu (version, razcontsice): se toma 2 por defecto
        int                 v33_existeip65        = Integer.parseInt(Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(69478, resultado)).getObjetoAsociadoString());
        RowItem versionmenu = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(69278, resultado));
        // Defaults to 2 only when no row item is selected; existeip65 above has no such default.
        int                 v33_versionmenu       = versionmenu!=null?Integer.parseInt(versionmenu.getObjetoAsociadoString()):2;
        RowItem razcontsice = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(69378, resultado));
        int                 v33_razcontsice       = razcontsice!=null?Integer.parseInt(razcontsice.getObjetoAsociadoString()):2;


        LinkedList<String>  v33_listaipcon        = new LinkedList<>();

        // True when any checked item's associated string is "1" (ignoring case). Checked item
        // strings are also gathered in item order.
        boolean         alExisteIp65 = false;
        if(Utils.getObjetoAsociadoRespuesta(69678, resultado)!=null && Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(69678, resultado))!=null){
            RespuestaCheckbox chekResp = Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(69678, resultado));
            LinkedList<CheckboxItem> checkboxItems = Utils.getComponenteRespuestas(69678,resultado).getCheckboxItems();
            for(int i=0;i<checkboxItems.size();i++){
                CheckboxItem c = checkboxItems.get(i);
                // A null states list or a null entry counts as unchecked. Index i assumes the
                // states list lines up one-to-one with the checkbox items.
                if(chekResp.getEstadosActuales()!=null && chekResp.getEstadosActuales().get(i)!=null && chekResp.getEstadosActuales().get(i)){
                    v33_listaipcon.add(c.getObjetoAsociadoString());
                    if(c.getObjetoAsociadoString().equalsIgnoreCase("1")){
                        alExisteIp65 = true;
                    }
                }
            }
        }

        // The four checkbox flags are written as "1"/"0" strings, while the counters are written
        // as ints.
        long result=insubiT.insert( v33_inspecc,
                v33_distrito,
                Integer.parseInt(v33_totcon_c),
                Integer.parseInt(v33_totcon_i),
                Integer.parseInt(v33_totini_c),
                Integer.parseInt(v33_totini_i),
                v33_existeip65,
                v33_versionmenu,
                v33_razcontsice,
                v33_geometria,
                alExisteIp65,
                MyApp.usuarioSesion,
                v33_estado,
                v33_constoker1?"1":"0",
                v33_constoker2?"1":"0",
                v33_constoker3?"1":"0",
                v33_constoker4?"1":"0");

        // -1 is the failure value from the table insert; the error is only logged and reported as
        // false.
        if (result == -1) {
            Log.e(LOG_TAG, "** insert error:" + result);
            return false;
        }else{
            return true;
        }
    }


    /**
     * Validates the GCOUBI answers and stores one row. Validation failures throw
     * ExcepcionParametroIncorrecto before any insert is attempted.
     */
    public boolean insertGCOUBI(PantallaForm currentForm, HashMap<ComponenteInterfaz, Object> resultado, Context context, String s, String requestId) throws ExcepcionParametroIncorrecto {
        GcoubiT gConT = (GcoubiT) GcoubiT.Companion.getInstance(s);
        RowItem 	        v32_elemento 		= Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60405,resultado));
        String              v32_direccion 		= Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60905,resultado));
        String 			    v32_distrito 		= Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60805, resultado));
        String 			    v32_usuario 		= appContext.user();

        RowItem 	         nodo       		= Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(62305,resultado));

        // En una edición sin nodo, la versión de ubicación guardada debe existir y se exige indicarla
        if(!TextUtils.isEmpty(requestId) && nodo==null){
            GcoubiT.Gcoubi gcoubi = Database.getGcoubiById(requestId, context);
            if(!TextUtils.isEmpty(gcoubi.v32_ubi)){
                if(Database.getVersionContUbi(gcoubi.v32_ubi, context)==null){
                    throw new ExcepcionParametroIncorrecto("La version que habia anteriormente guardada tenia de cod:"
                            + gcoubi.v32_ubi
                            + " pero esa versión no se encuentra en su sistema. Contacte con el departamento de soporte");
                }
                throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_version_requerido));
            }
        }

        String              v32_ubi             = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62405, resultado));

        RespuestaLocalizacion respLoc 	= Utils.getObjetoAsociadoRespuestaLocalizacion(Utils.getObjetoAsociadoRespuesta(60705, resultado));
        // Null when there is no location answer; it is still passed to the insert as null.
        String 			    v32_geometria 	= respLoc!=null?respLoc.getCoordenadasToSave():null;

        // La geometría debe corresponder al tipo del elemento
        if(v32_elemento!=null){
            // The element's geometry type code decides the shape required: "L" needs a polyline,
            // "S" a polygon, "P" a point. Any other code is not checked.
            String tipoGeom = RowItemType2.getTipoGeometria(2, v32_elemento, context);
            Geometria geometria = null;
            // If the coordinates cannot be parsed (null included), the exception is only printed
            // and geometria stays null, so the shape check is skipped rather than failing the
            // save.
            try{ geometria = new Geometria(v32_geometria, true);}
            catch (Exception e){e.printStackTrace();}
            if(geometria!=null){
                if(tipoGeom.equalsIgnoreCase("L")){
                    if(!geometria.isPolilinea()){throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_geometria_debe_polilinea));}
                }else
                if(tipoGeom.equalsIgnoreCase("S")){
                    if(!geometria.isPoligono()){throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_geometria_debe_poligono));}
                }else
                if(tipoGeom.equalsIgnoreCase("P")){
                    if(!geometria.isPunto()){throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_geometria_debe_punto));}
                }
            }
        }


        RowItem             v_32_tcbuz       	= Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61205,resultado));
        RowItem             v_32_cpbuz           = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61305,resultado));
        RowItem             v32_versi        	= Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61405,resultado));
        RowItem             v32_estvia       	= Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61505,resultado));
        RowItem             v32_bbuzon       	= Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(62005,resultado));
        RowItem             v32_tdpapr        	= Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(62105,resultado));
        RowItem             v32_reposi       	= Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(62505,resultado));
        RowItem             v32_protec       	= Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(62205,resultado));
        String 			    v32_otrasin 		= Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61105, resultado));
        // Each Boolean stays null when its option is absent from the component's item list, and is
        // true or false when present. Items are matched by their associated string, ignoring case,
        // and unknown keys are ignored. The key-to-column pairing is fixed by this chain, not by
        // how alike the names look, so keep it when renaming.
        Boolean v32_buzpin=null, v32_buzman=null, v32_buzsum=null, v32_cuerpobm=null, v32_bocabm=null, v32_balmal=null, v32_propbal=null;
        if(Utils.getObjetoAsociadoRespuesta(61605, resultado)!=null && Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(61605, resultado))!=null){
            RespuestaCheckbox chekResp = Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(61605, resultado));
            LinkedList<CheckboxItem> checkboxItems = Utils.getComponenteRespuestas(61605,resultado).getCheckboxItems();
            for(int i=0;i<checkboxItems.size();i++){
                CheckboxItem c = checkboxItems.get(i);
                // States are unboxed directly here, so the states list must hold a non-null entry
                // at every item index or this throws.
                boolean esSeleccionado = chekResp.getEstadosActuales().get(i);
                if(c.getObjetoAsociadoString().equalsIgnoreCase("pintadas")){v32_buzpin = esSeleccionado;}else
                if(c.getObjetoAsociadoString().equalsIgnoreCase("manchasSuelo")){v32_buzman = esSeleccionado;}else
                if(c.getObjetoAsociadoString().equalsIgnoreCase("suciedadIncrustada")){v32_buzsum = esSeleccionado;}else
                if(c.getObjetoAsociadoString().equalsIgnoreCase("cuerpoBuzonMal")){v32_cuerpobm = esSeleccionado;}else
                if(c.getObjetoAsociadoString().equalsIgnoreCase("bocaBuzonMal")){v32_bocabm = esSeleccionado;}else
                if(c.getObjetoAsociadoString().equalsIgnoreCase("balizamientoMal")){v32_balmal = esSeleccionado;}else
                if(c.getObjetoAsociadoString().equalsIgnoreCase("propuestaBalizamiento")){v32_propbal = esSeleccionado;}
            }
        }

        Boolean v32_ubicapleno=null, v32_cbuzcons=null, v32_hidranco=null, v32_vegvcons=null, v32_aparah=null, v32_ubicon=null, v32_ubipretra=null, v32_ubiapaizq=null;
        if(Utils.getObjetoAsociadoRespuesta(61705, resultado)!=null && Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(61705, resultado))!=null){
            RespuestaCheckbox chekResp = Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(61705, resultado));
            LinkedList<CheckboxItem> checkboxItems = Utils.getComponenteRespuestas(61705,resultado).getCheckboxItems();
            for(int i=0;i<checkboxItems.size();i++){
                CheckboxItem c = checkboxItems.get(i);
                boolean esSeleccionado = chekResp.getEstadosActuales().get(i);
                if(c.getObjetoAsociadoString().equalsIgnoreCase("aparcamientoAlterno")){v32_ubicapleno = esSeleccionado;}else
                if(c.getObjetoAsociadoString().equalsIgnoreCase("visibilidadReducidaPeatones")){v32_cbuzcons = esSeleccionado;}else
                if(c.getObjetoAsociadoString().equalsIgnoreCase("visibilidadReducidaVehiculos")){v32_hidranco = esSeleccionado;}else
                if(c.getObjetoAsociadoString().equalsIgnoreCase("insuficienteEspacioBateria")){v32_vegvcons = esSeleccionado;}else
                if(c.getObjetoAsociadoString().equalsIgnoreCase("insuficienteAlturaAlbolado")){v32_aparah = esSeleccionado;}else
                if(c.getObjetoAsociadoString().equalsIgnoreCase("insuficienteAlturaFarola")){v32_ubicon = esSeleccionado;}else
                if(c.getObjetoAsociadoString().equalsIgnoreCase("insuficienteAlturaConstruccion")){v32_ubipretra = esSeleccionado;}else
                if(c.getObjetoAsociadoString().equalsIgnoreCase("inaccesible")){v32_ubiapaizq = esSeleccionado;}
            }
        }

        String v32_otrosubiobs 		= Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61805, resultado));

        long result=gConT.insert(
                v32_elemento,
                v32_direccion,
                v32_distrito,
                v32_geometria,
                requestId,

                v_32_tcbuz,
                v_32_cpbuz,
                v32_versi,
                v32_estvia,
                v32_bbuzon,
                v32_tdpapr,
                v32_reposi,
                v32_protec,
                v32_buzpin,
                v32_buzman,
                v32_buzsum,
                v32_cuerpobm,
                v32_bocabm,
                v32_balmal,
                v32_propbal,
                v32_otrasin,
                v32_ubicapleno,
                v32_cbuzcons,
                v32_hidranco,
                v32_vegvcons,
                v32_aparah,
                v32_ubicon,
                v32_ubipretra,
                v32_ubiapaizq,
                v32_otrosubiobs,

                nodo,
                v32_ubi,
                v32_usuario

        );
        if (result == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + result);
            return false;
        }else{
            return true;
        }
    }


    /**
     * Stores one PRDHSI row whose line geometry must have at least two points. The start and end
     * postal addresses are resolved from its first and last points, which needs a network
     * connection.
     */
    public boolean insertPRDHSI(PantallaForm currentForm, HashMap<ComponenteInterfaz, Object> resultado, Context context, String s, String requestId) throws ExcepcionParametroIncorrecto {
        PrdhsiT prdhSiT = (PrdhsiT) PrdhsiT.Companion.getInstance(s);

        RowItem 	        v_h01_contrata 		= Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60855,resultado));
        RowItem 	        v_h01_distrito 		= Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60955,resultado));
        RowItem 	        v_h01_tipred 		= Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60555,resultado));
        String              v_h01_grupo         = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60655,resultado));
        String              v_h01_dirinc         = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61255,resultado));


        RespuestaLocalizacion respLoc 	= Utils.getObjetoAsociadoRespuestaLocalizacion(Utils.getObjetoAsociadoRespuesta(60455, resultado));
        String 			    v_h01_geo 	    = respLoc!=null?respLoc.getCoordenadasToSave():null;

        // The location answer must be present and carry a line, and at least two points are needed
        // so that start and end differ in position in the list.
        if(!(respLoc.getGeometria().linea.puntos.size()>=2)){throw new ExcepcionParametroIncorrecto("La linea debe tener al menos dos puntos");}

        // Only the first and last points are used for the from/to addresses; intermediate points
        // do not affect them.
        FCCLatLng puntoinicio = respLoc.getGeometria().linea.puntos.getFirst();
        FCCLatLng puntofin = respLoc.getGeometria().linea.puntos.getLast();
        FCCAddressResolver addressResolver = new FCCAddressResolver(context);
        String ddesm = addressResolver.getDireccion(new FCCLatLng(puntoinicio.getLatitude(), puntoinicio.getLongitude()));
        String ahasta = addressResolver.getDireccion(new FCCLatLng(puntofin.getLatitude(), puntofin.getLongitude()));


        // An empty reverse-geocoded address aborts before anything is written, so a failed lookup
        // never stores a row with blank from/to fields.
        if(TextUtils.isEmpty(ddesm)){throw new ExcepcionParametroIncorrecto("No se puede obtener la dirección postal del primer punto, verifique su conexión a internet");}
        if(TextUtils.isEmpty(ahasta)){throw new ExcepcionParametroIncorrecto("No se puede obtener la dirección postal del último punto, verifique su conexión a internet");}

        String ultimoUsuario = appContext.user();
        long result=prdhSiT.insert(
                v_h01_contrata,
                v_h01_distrito,
                v_h01_tipred,
                v_h01_grupo,
                v_h01_geo,
                ddesm,
                ahasta,
                ultimoUsuario,
                v_h01_dirinc,
                requestId,
                null
        );
        if (result == -1) {
            Log.e(LOG_TAG, "** insert into PrdhsiT error:" + result);
            return false;
        }else{
            return true;
        }

    }


}
