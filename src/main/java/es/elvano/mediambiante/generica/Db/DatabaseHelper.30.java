package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.InslugT;
import com.example.admincliente.biblsinterface.tables.InsrluT;
import com.example.admincliente.biblsinterface.tables.InstluT;
import com.example.admincliente.biblsinterface.tables.InvarbT;
import com.example.admincliente.biblsinterface.tables.InvdarT;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Builds inspection rows from the answers of a form screen, keyed by component code, and writes
 * them through the table instance that getInstance returns for lugparentDestino.
 */
public class DatabaseHelper {
    private final AppContext appContext;

    private static final String LOG_TAG;

    //Inserta un INSLUG con las respuestas del formulario y, si hay ruta configurada, su recorrido en INSRLU
    public boolean insertINSLUG(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> respuestasMap, Context ctx, String lugparentDestino, String lugAsociado) {
        boolean yaExisteLugar=false;
        // Answers are found at fixed offsets from the screen code: location at +100, geo parts at
        // +200, text at +300 and so on up to +800. For screen code 60000 the location is read from
        // 60100.
        int idx = pantalla.getPantallaFormulario().getCodigoPantalla();
        boolean hayLugAsociado=false;

        if(lugAsociado!=null){
            hayLugAsociado=true;
        }

        //geo_sl
        RowItem object80 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(idx+200, respuestasMap));
        String geo_sl = null;
        String geo_ca = null;
        String geo_cc = null;
        if (object80 != null) {
            if (object80 != null && object80.getObjetoAsociadoString() != null) {
                String geoccaString = object80.getObjetoAsociadoString();
                // The stored value packs three parts joined by "_GEOCCA_": "A_GEOCCA_B_GEOCCA_C"
                // gives geo_sl A, geo_ca B and geo_cc C. Any other number of parts leaves all
                // three null, never a partial fill.
                String[] split = geoccaString.split("_GEOCCA_");
                if (split.length==3) {
                    geo_sl = split[0];
                    geo_ca = split[1];
                    geo_cc = split[2];
                }
            }
        }

        String texto300=Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idx+300, respuestasMap));

        //provcl
        RowItem object100=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(idx+400, respuestasMap));

        String lug_cl=Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idx+500, respuestasMap));
        if(lug_cl==null){
            if(object100 != null && object100.getObjetoAsociadoString()!= null
                && !object100.getObjetoAsociadoString().equalsIgnoreCase(InstluT.TIPO_LUGAR_COMUNIDAD)){
                new ExcepcionParametroIncorrecto(ctx.getString(R.string.android_necesario_nombre));

            }
        }

        //locali
        RowItem locali = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(idx+600, respuestasMap));

        //tip_vi
        RowItem tip_vi= Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(idx+700, respuestasMap));

        //rep_rep
        String rep_rep=Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idx+800, respuestasMap));

        if(hayLugAsociado){
            //el lugar ya existe si su aso_lug esta dado de alta en inslug
            InslugT.Inslug objetoInslug = Database.getInslug(lugAsociado, ctx);
            // The place counts as existing only when the associated place has a non-empty aso_lug
            // and a row with lug_lug equal to it is already stored.
            if(objetoInslug!=null && !TextUtils.isEmpty(objetoInslug.aso_lug)){
                if(getNumRows("inslug",
                        InslugT.InslugColumn.lug_lug.name()+" = '"+objetoInslug.aso_lug.replace("'", "''")+"'")>0){
                    yaExisteLugar=true;
                }
            }
        }

        RespuestaLocalizacion geoPunto = Utils.getObjetoAsociadoRespuestaLocalizacion(Utils.getObjetoAsociadoRespuesta(idx+100, respuestasMap));
        String geopointsl = null;
        if(geoPunto!=null){
            geopointsl = geoPunto.getCoordenadasToSave();
        }

        long id = ((InslugT) InslugT.Companion.getInstance(lugparentDestino)).insert(geo_sl, geo_ca, geo_cc, texto300, object100, lug_cl, locali, rep_rep,
                geopointsl, yaExisteLugar, lugAsociado);

        String luglug=null;
        // A failed insert returns -1, and then no route row is written.
        if(id == -1){
            Log.e(LOG_TAG, "** insert into InslugT error:"+id);

            return false;
        }else{
            // With an associated place its code is used directly; otherwise the code is read back
            // from the row just inserted.
            if(hayLugAsociado){
                luglug=lugAsociado;
            }else{
                luglug=((InslugT) InslugT.Companion.getInstance(lugparentDestino)).getLuglug(id);
            }
        }

        //ruta configurada en las preferencias
        String modorecorridogeneradoPrecTexto
                = AppPreferenceManager.getValueStringGeneric(ctx, appContext.area()+"_pre_app_configuracion_campo_60344_recorrido_insp_residuos", "-1");


        // The default "-1" means no route is configured; any other value leads on to the route
        // step.
        if(modorecorridogeneradoPrecTexto !=null &&
                (modorecorridogeneradoPrecTexto.equalsIgnoreCase("-1")==false)){
            //aqui se calcula si generar o no recorrido
            boolean calcula=false;
            if(hayLugAsociado){
                RowItemType2 object = Database.getINSLUGRecorridoActualByLuglug(luglug, ctx);
                //obtengo el anterior
                RowItemType2 recorridoAnterior = Database.getINSLUGRecorridoActualOrdenAnterior(luglug, ctx);

                //vuelvo a calcular el recorrido si hay cambio en el valor de la ruta
                RowItem anterior =recorridoAnterior==null ? null : recorridoAnterior.getRowItem();
                // An existing place gets its route recomputed when it has no current route row, no
                // previous one, no tip_vi answer, or when the previous route value differs from
                // tip_vi, ignoring case.
                if(object==null ||
                        (anterior == null ||
                                (tip_vi == null ||
                                !anterior.getObjetoAsociadoString().equalsIgnoreCase(tip_vi.getObjetoAsociadoString())))){

                    calcula=true;
                }
            }else{
                // A new place always gets a route computed.
                calcula=true;


            }
            if(calcula) {
                if(luglug==null){
                    new ExcepcionParametroIncorrecto(ctx.getString(R.string.android_no_lugar_ruta));
                }
                Double distanciaDouble=null;
                // The distance depends on the configured route and tip_vi, and the route row is
                // inserted or updated for luglug, so repeated saves of one place do not add rows.
                distanciaDouble = Database.calculaINSRLU(modorecorridogeneradoPrecTexto, tip_vi, ctx);
                ((InsrluT) InsrluT.Companion.getInstance(lugparentDestino)).insertOrUpdate(
                        modorecorridogeneradoPrecTexto, distanciaDouble, luglug);

            }

        }else{
            new ExcepcionParametroIncorrecto(ctx.getString(R.string.android_necesario_ruta_preferencias));
        }




        // Reached once the INSLUG insert succeeded, whatever the route step did.
        return true;
    }



    //Inserta un INVARB con las respuestas del formulario y un INVDAR por cada foto nueva, borrando despues su fichero
    public boolean insertINVARB(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> respuestasMap, Context ctx,
                                String lugparentDestino, String lugAsociado) {

        //tip_vi
        RowItem tip_vi=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60440, respuestasMap));

        //id_tar
        RowItem id_tar=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(65040, respuestasMap));

        //fecha
        Calendar fecha = Utils.getObjetoAsociadoCalendar(
                Utils.getObjetoAsociadoRespuesta(60540, respuestasMap));

        //rep_rep
        String rep_rep=Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60640, respuestasMap));

        //final geoposi
        RespuestaLocalizacion geoPuntoFinal = Utils.getObjetoAsociadoRespuestaLocalizacion(Utils.getObjetoAsociadoRespuesta(60740, respuestasMap));
        // Stays null when no final location was captured.
        String geopointsl = null;
        if(geoPuntoFinal!=null){
            geopointsl = geoPuntoFinal.getCoordenadasToSave();
        }

        //pap_pap
        String pap_pap=Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61340, respuestasMap));

        //id_transf
        RowItem id_transf=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60840, respuestasMap));

        //tip_vi2
        RowItem tip_vi2=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61140, respuestasMap));

        //vac_noc
        String vac_noc=Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61240, respuestasMap));

        //tip_graf
        RowItem tip_graf=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61440, respuestasMap));

        //dim_graf
        RowItem dim_graf=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61540, respuestasMap));

        //tip_daño
        RowItem tip_danho=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61640, respuestasMap));

        //tip_auxmio
        RowItem tip_auxmio=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(62140, respuestasMap));

        //hierba_alta: queda el estado de la ultima casilla
        Boolean hierba_alta=false;
        Object objetoAsociado61840=Utils.getObjetoAsociadoRespuesta(61840, respuestasMap);
        if(objetoAsociado61840!=null){
            RespuestaCheckbox objetoAsociado61840Converted = Utils.getObjetoAsociadoRespuestaCheckbox(objetoAsociado61840);
            if(objetoAsociado61840Converted!=null){
                // The checkbox states are matched to the items by position, so item i takes state
                // i.
                LinkedList<CheckboxItem> CheckboxItemsAs = Utils.getComponenteRespuestas(61840, respuestasMap).getCheckboxItems();
                for(int i=0;i<CheckboxItemsAs.size();i++){
                    CheckboxItem checkboxItem = CheckboxItemsAs.get(i);
                    Boolean isChkd=objetoAsociado61840Converted.getEstadosActuales().get(i);
                    hierba_alta=isChkd;
                }
            }
        }

        //ins_ins
        Boolean ins_ins=null;
        Object obtener61740=Utils.getObjetoAsociadoRespuesta(61740, respuestasMap);
        if(obtener61740!=null){
            RespuestaCheckbox object60440Converted = Utils.getObjetoAsociadoRespuestaCheckbox(obtener61740);
            if(object60440Converted!=null){
                LinkedList<CheckboxItem> CheckboxItems = Utils.getComponenteRespuestas(61740, respuestasMap).getCheckboxItems();
                for(int i=0;i<CheckboxItems.size();i++){
                    CheckboxItem checkboxItem = CheckboxItems.get(i);
                    boolean isChkd=object60440Converted.getEstadosActuales().get(i);
                    String textoMOE = checkboxItem.getObjetoAsociadoString();
                    // ins_ins stays null when the answer is missing or no item carries
                    // "arbol_protegido"; hierba_alta instead starts at false.
                    if(textoMOE.equalsIgnoreCase("arbol_protegido")){
                        ins_ins=isChkd;
                    }
                }


            }
        }

        //alcorque
        Boolean es_ar=null;
        Object objetoAs61740=Utils.getObjetoAsociadoRespuesta(62040, respuestasMap);
        if(objetoAs61740!=null){
            RespuestaCheckbox objetoAs61740Converted = Utils.getObjetoAsociadoRespuestaCheckbox(objetoAs61740);
            if(objetoAs61740Converted!=null){
                LinkedList<CheckboxItem> CheckboxItemsAs = Utils.getComponenteRespuestas(62040, respuestasMap).getCheckboxItems();
                for(int i=0;i<CheckboxItemsAs.size();i++){
                    CheckboxItem checkboxItem = CheckboxItemsAs.get(i);
                    boolean isChkd=objetoAs61740Converted.getEstadosActuales().get(i);
                    String textoMOE = checkboxItem.getObjetoAsociadoString() ;
                    // Only the item whose text is "alcorque" sets es_ar; with no answer for code
                    // 62040 it stays null.
                    if(textoMOE.equalsIgnoreCase("alcorque")){
                        es_ar=isChkd;
                    }
                }


            }
        }

        //causa
        RowItem ipl_ipl=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61940, respuestasMap));

        //id_cta
        RowItem id_cta=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(62340, respuestasMap));

        //est_dao
        String est_dao=Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62540, respuestasMap));

        //est_entorno
        String est_entorno=Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62640, respuestasMap));
        //arbol_vegetacion
        Boolean arbol_vegetacion=null;
        Object cv=Utils.getObjetoAsociadoRespuesta(62740, respuestasMap);
        if(cv!=null){
            RespuestaCheckbox cvConverted = Utils.getObjetoAsociadoRespuestaCheckbox(cv);
            if(cvConverted!=null){
                LinkedList<CheckboxItem> CheckboxItems = Utils.getComponenteRespuestas(62740, respuestasMap).getCheckboxItems();
                for(int i=0;i<CheckboxItems.size();i++){
                    CheckboxItem checkboxItem = CheckboxItems.get(i);
                    boolean isChkd=cvConverted.getEstadosActuales().get(i);
                    String textoMOE = checkboxItem.getObjetoAsociadoString();
                    // Set only by the "arbol_vegetacion" item; otherwise null.
                    if(textoMOE.equalsIgnoreCase("arbol_vegetacion")){
                        arbol_vegetacion=isChkd;
                    }
                }

            }
        }
        //proteccion_arbol
        Boolean proteccion_arbol=null;
        Object pa=Utils.getObjetoAsociadoRespuesta(62840, respuestasMap);
        if(pa!=null){
            RespuestaCheckbox paConverted = Utils.getObjetoAsociadoRespuestaCheckbox(pa);
            if(paConverted!=null){
                LinkedList<CheckboxItem> CheckboxItems = Utils.getComponenteRespuestas(62840, respuestasMap).getCheckboxItems();
                for(int i=0;i<CheckboxItems.size();i++){
                    CheckboxItem checkboxItem = CheckboxItems.get(i);
                    boolean isChkd=paConverted.getEstadosActuales().get(i);
                    String textoMOE = checkboxItem.getObjetoAsociadoString();
                    // Set only by the "arbol_proteccion" item; otherwise null.
                    if(textoMOE.equalsIgnoreCase("arbol_proteccion")){
                        proteccion_arbol=isChkd;
                    }
                }

            }
        }

        //proyecto
        RowItem proj_proj=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(63140, respuestasMap));

        //Tipo de arbol
        RowItem tip_arbol=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(63240, respuestasMap));
        //naturaleza_arbol
        RowItem naturaleza_arbol=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(63340, respuestasMap));
        //especie_arbol
        RowItem especie_arbol=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(63440, respuestasMap));
        //porte_arbol
        RowItem porte_arbol=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(63540, respuestasMap));

        RowItem object65140=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(65140, respuestasMap));

        //vtar_vtar
        RowItem vtar_vtar=Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(63740, respuestasMap));

        //geo_sl
        String geo_sl=Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(64340, respuestasMap));

        // The current user is stored with the row.
        String usuI=appContext.user();


        // The DFDVAR value is read again on each insert and stored with the row.
        String dfdvar = Database.getDFDVAR(ConstantesDfdvar.APPV2_JAR_JARTEJ, ctx);


        long idInsertado = ((InvarbT) InvarbT.Companion.getInstance(lugparentDestino)).insert(lugAsociado, fecha, rep_rep, geopointsl, tip_vi,
                pap_pap, id_transf, tip_vi2, vac_noc, tip_graf, dim_graf, tip_danho, hierba_alta,
                ins_ins, ipl_ipl, id_cta, est_dao, est_entorno, arbol_vegetacion,
                proteccion_arbol, proj_proj, tip_arbol, naturaleza_arbol, especie_arbol,
                porte_arbol, vtar_vtar, geo_sl, id_tar, object65140, usuI, es_ar, tip_auxmio, dfdvar);

        // Returns false before any photo row is written or any file is deleted.
        if(idInsertado == -1){
            Log.e(LOG_TAG, "** insert into Imptb2 error:"+idInsertado);
            return false;
        }else{

            RespuestaFotosTodoPrincipalVF respuestaCONObjetoAsociado = Utils.getRespuestaFotosTodoPrincipalVF(
                    Utils.getObjetoAsociadoRespuesta(64140, respuestasMap));
            if(respuestaCONObjetoAsociado!=null){
                // Only the new photos are handled here. Each one gets an INVDAR row linked to the
                // INVARB id, passed as text.
                for(RowItem foto : respuestaCONObjetoAsociado.getFotosNuevas()){
                    long idrInsertado = ((InvdarT) InvdarT.Companion.getInstance(lugparentDestino))
                            .insert("" + idInsertado, foto.getIconFileName());
                    // A failure here returns false, but the INVARB row and the photo rows already
                    // inserted stay, and the remaining photos keep their files.
                    if(idrInsertado == -1){
                        Log.e(LOG_TAG, "** insert into Invdar error:"+idrInsertado);
                        return false;
                    }else{
                        // A file is deleted only after its row has been inserted, and only if it
                        // still exists.
                        File file = new File(foto.getIconFileName());
                        if(file.exists()){
                            file.delete();
                        }
                    }
                }
            }

        }
        return true;

    }
}
