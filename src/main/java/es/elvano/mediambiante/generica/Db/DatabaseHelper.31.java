package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.InscreT;
import com.example.admincliente.biblsinterface.tables.InsinaT;
import com.example.admincliente.biblsinterface.tables.InsindT;
import com.example.admincliente.biblsinterface.tables.InsinsT;
import com.example.admincliente.biblsinterface.tables.InsnelT;
import com.example.admincliente.biblsinterface.tables.InsobjT;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Saves a waste inspection form into the local tables. It validates every waste line, then writes
 * or updates the inspection, its lines, the checked waste types and the photos, and finally the
 * location's geo value.
 */
public class DatabaseHelper
{
    //---------------------------------------------------------------------------------
    //                                  Atributos
    //---------------------------------------------------------------------------------
    private static final String LOG_TAG;
    private final AppContext appContext;
    private Context mContext;

    //---------------------------------------------------------------------------------
    //                                  Metodos
    //---------------------------------------------------------------------------------

    // Checks the waste inspection entries of a form, saves the inspection, its waste lines,
    // its selected waste types and its photos, and updates the location's geo data.
    public boolean insertInspeccionesResiduosFicha(PantallaForm pantallaFormulario, HashMap<ComponenteInterfaz, Object> respuestas, Context context, String nombreFormulario, String nombreFotos) throws ExcepcionParametroIncorrecto {

        // -1 is the failure value of the inspection insert; any other value counts as success.
        long idRowSGIINCINSINS = -1;

        String lugarCte = pantallaFormulario.getDatosExtrasCtes();

        // A missing preference yields the string "-1", which is passed to the inserts as it is.
        String cod_inspector = AppPreferenceManager.getValueStringGeneric(context, nombreFormulario + "_pre_app_configuracion_campo_60344_cod_inspector_insp_residuos", "-1");
        String recorrido = AppPreferenceManager.getValueStringGeneric(context, nombreFormulario + "_pre_app_configuracion_campo_60344_recorrido_insp_residuos", "-1");

        //------------------------------------------------------------------
        Calendar fecha = null;
        String fechaStr = AppPreferenceManager.getValueStringGeneric(context, nombreFormulario + "_pre_app_configuracion_campo_60344_fecha_insp_residuos", "-1");
        fecha = Utils.getObjetoAsociadoCalendar(fechaStr);
        // Falls back to the current time when the saved date gives no Calendar.
        Long fecLong = new GregorianCalendar().getTimeInMillis();
        if (fecha != null) {
            fecLong = fecha.getTimeInMillis();
        }
        //------------------------------------------------------------------
        // Acta
        Object objRespActa = Utils.getObjetoAsociadoRespuesta(61645, respuestas);
        // The acta is also the value written to the location's geo data at the end.
        String acta = Utils.getObjetoAsociadoString(objRespActa);
        // observaciones
        Object objRespObservaciones = Utils.getObjetoAsociadoRespuesta(61745, respuestas);
        String Observaciones = Utils.getObjetoAsociadoString(objRespObservaciones);
        // observaciones deficiencia
        Object objRespObservacionesDeficiencia = Utils.getObjetoAsociadoRespuesta(61845, respuestas);
        String observacionesDeficiencia = Utils.getObjetoAsociadoString(objRespObservacionesDeficiencia);
        //------------------------------------------------------------------
        // Checkbox
        LinkedList<String> codResiduosCheckBox = new LinkedList<String>();
        Object objetoCheckboxAsociado = Utils.getObjetoAsociadoRespuesta(61445, respuestas);
        RespuestaCheckbox respuestaCheckbox = null;
        boolean noHayBasura = false;
        // si es correcto lo que han marcado
        if ((objetoCheckboxAsociado != null) && ((respuestaCheckbox = Utils.getObjetoAsociadoRespuestaCheckbox(objetoCheckboxAsociado)) != null)) {
            LinkedList<CheckboxItem> items = Utils.getComponenteRespuestas(61445, respuestas).getCheckboxItems();
            for (int i = 0; i < items.size(); i++) {
                CheckboxItem item = items.get(i);
                // Item i's state is read at the same position in getEstadosActuales, so that list
                // must be at least as long as the items list or get(i) throws.
                if ((respuestaCheckbox.getEstadosActuales() != null) && (respuestaCheckbox.getEstadosActuales().get(i) != null) && (respuestaCheckbox.getEstadosActuales().get(i))) {
                    codResiduosCheckBox.add(item.getObjetoAsociadoString());
                    // "001" es la opcion 'No hay basura'
                    if (item.getObjetoAsociadoString().equalsIgnoreCase("001")) {
                        noHayBasura = true;
                    }
                }
            }
        }

        //---------------------
        //Opciones Camara
        Object objRespOpcionesCamara = Utils.getObjetoAsociadoRespuesta(61545, respuestas);
        RespuestaFotosTodoPrincipalVF respuestaFotosTodoprincipalVF = Utils.getRespuestaFotosTodoPrincipalVF(objRespOpcionesCamara);
        //---------------------

        String strLugCte = lugarCte;
        if (lugarCte != null) {
            Log.i("IRF", "lug_lug=" + strLugCte);
        }
        // Only the first inspection found for the location is used. A null list, an empty list or
        // a null first entry all mean a new inspection.
        LinkedList<InsinsT.Insins> insinss = Database.getINSINSByLugar(lugarCte, context);
        boolean existeSGIICNINSINS = false;
        String idinsins = null;
        if ((insinss != null) && (insinss.size() > 0) && (insinss.get(0) != null)) {
            idinsins = insinss.get(0).ins_ins + "";
            existeSGIICNINSINS = true;
        }
        LinkedList<InsindT.Insind> insinds = new LinkedList<>();
        // With no existing inspection both lists stay empty, never null.
        if (idinsins != null) {
            insinds = Database.getINSINDByIns(idinsins, context);
        }

        LinkedList<InsinaT.Insina> sgiicninsinas = new LinkedList<>();
        if (idinsins != null) {
            sgiicninsinas = Database.getINSINAByIns(idinsins, context);
        }

        // Holds only the first problem found; later rows still set the flags but never overwrite
        // it.
        String erroresPorCada = "";
        boolean hayParametrosIncorrectos = false;
        boolean hayPredeterminadosErroneos = false;
        if (existeSGIICNINSINS) {
            if (insinds.size() > 0) {
                for (int i = 0; i < insinds.size(); i++) {
                    InsindT.Insind sgiiinsind = insinds.get(i);
                    // Lines belonging to another inspection are not validated here; they are
                    // deleted on save.
                    if (Integer.parseInt(idinsins) == sgiiinsind.ins_ind) {
                        String clasificacion = sgiiinsind.tre_ind;
                        RowItem tre = Database.getINSTRERowItemById(clasificacion, context);
                        // Answer components are found by offset from the row's position in
                        // insinds, counting rows skipped by the ins_ind check. Row i=2 reads
                        // number 61147, fill level 61247 and quality 61347. The blocks are 100
                        // apart, so at i=100 the number id 61245 would be row 0's fill-level id.
                        RowItem numObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61145 + i, respuestas));
                        RowItem llenadoObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61245 + i, respuestas));
                        RowItem calidadObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61345 + i, respuestas));
                        if ((clasificacion == null) || (numObj == null) || (llenadoObj == null) || (calidadObj == null)) {
                            hayParametrosIncorrectos = true;
                            if (erroresPorCada.length() == 0) {
                                if (numObj == null) {
                                    erroresPorCada = "Falta campo numero";
                                } else if (llenadoObj == null) {
                                    erroresPorCada = "Falta campo nivel llenado";
                                } else if (calidadObj == null) {
                                    erroresPorCada = "Falta campo calidad";
                                }
                                if (tre != null) {
                                    erroresPorCada += " del residuo " + tre.getTitle();
                                }
                            }
                        } else if (!((numObj.getObjetoAsociadoString().equalsIgnoreCase(InsnelT.NEL_NEL_0)) && (llenadoObj.getObjetoAsociadoString().equalsIgnoreCase("00")) && (calidadObj.getObjetoAsociadoString().equalsIgnoreCase(InscreT.CRE_CRE_CORRECTO)))) {
                            hayPredeterminadosErroneos = true;
                            // A missing-field message from an earlier row takes precedence over
                            // this one.
                            if (erroresPorCada.length() == 0 && noHayBasura) {
                                if (!numObj.getObjetoAsociadoString().equalsIgnoreCase(InsnelT.NEL_NEL_0)) {
                                    erroresPorCada = "Al estar marcado 'No hay basura' el campo numero debe tener como valor = 0 ";
                                } else if (!llenadoObj.getObjetoAsociadoString().equalsIgnoreCase("00")) {
                                    erroresPorCada = "Al estar marcado 'No hay basura' el campo nivel de llanado debe tener como valor = 'Vac\u00edo' ";
                                } else if (!calidadObj.getObjetoAsociadoString().equalsIgnoreCase(InscreT.CRE_CRE_CORRECTO)) {
                                    erroresPorCada = "Al estar marcado 'No hay basura' el campo calidad debe tener como valor = 'Correcto' ";
                                }
                                if (tre != null) {
                                    erroresPorCada += " del residuo " + tre.getTitle();
                                }
                            }
                        }
                    }
                }
            } else {
                //No hay Insinds, mirar si tenemos multi selección guardada
                LinkedList<String> residuos = AppPreferenceManager.getValueGsonLinkedListStringGeneric(context, appContext.area() + "_pre_app_configuracion_campo_60344_residuos_insp_residuos", "-1");
                if (residuos != null) {
                    for (int i = 0; i < residuos.size(); i++) {
                        String clasificacion = residuos.get(i);
                        RowItem tre = Database.getINSTRERowItemById(clasificacion, context);
                        // Here the offset follows the position in the saved waste list, so the
                        // form rows must have been drawn in that same list order.
                        RowItem numObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61145 + i, respuestas));
                        RowItem llenadoObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61245 + i, respuestas));
                        RowItem calidadObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61345 + i, respuestas));
                        if ((clasificacion == null) || (numObj == null) || (llenadoObj == null) || (calidadObj == null)) {
                            hayParametrosIncorrectos = true;
                            if (erroresPorCada.length() == 0) {
                                if (numObj == null) {
                                    erroresPorCada = "Falta campo numero";
                                } else if (llenadoObj == null) {
                                    erroresPorCada = "Falta campo nivel llenado";
                                } else if (calidadObj == null) {
                                    erroresPorCada = "Falta campo calidad";
                                }
                                if (tre != null) {
                                    erroresPorCada += " del residuo " + tre.getTitle();
                                }
                            }
                        } else if (!((numObj.getObjetoAsociadoString().equalsIgnoreCase(InsnelT.NEL_NEL_0)) && (llenadoObj.getObjetoAsociadoString().equalsIgnoreCase("00")) && (calidadObj.getObjetoAsociadoString().equalsIgnoreCase(InscreT.CRE_CRE_CORRECTO)))) {
                            hayPredeterminadosErroneos = true;
                            if (erroresPorCada.length() == 0 && noHayBasura) {
                                if (!numObj.getObjetoAsociadoString().equalsIgnoreCase(InsnelT.NEL_NEL_0)) {
                                    erroresPorCada = "Al estar marcado 'No hay basura' el campo numero debe tener como valor = 0 ";
                                } else if (!llenadoObj.getObjetoAsociadoString().equalsIgnoreCase("00")) {
                                    erroresPorCada = "Al estar marcado 'No hay basura' el campo nivel de llanado debe tener como valor = 'Vac\u00edo' ";
                                } else if (!calidadObj.getObjetoAsociadoString().equalsIgnoreCase(InscreT.CRE_CRE_CORRECTO)) {
                                    erroresPorCada = "Al estar marcado 'No hay basura' el campo calidad debe tener como valor = 'Correcto' ";
                                }
                                if (tre != null) {
                                    erroresPorCada += " del residuo " + tre.getTitle();
                                }
                            }
                        }
                    }
                }
            }
        } else {
            //No se ha seleccionado ningun lugar porque no hay, mirar si tenemos multi selección guardada
            LinkedList<String> residuos = AppPreferenceManager.getValueGsonLinkedListStringGeneric(context, appContext.area() + "_pre_app_configuracion_campo_60344_residuos_insp_residuos", "-1");
            if (residuos != null) {
                for (int i = 0; i < residuos.size(); i++) {
                    String clasificacion = residuos.get(i);
                    RowItem tre = Database.getINSTRERowItemById(clasificacion, context);
                    RowItem numObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61145 + i, respuestas));
                    RowItem llenadoObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61245 + i, respuestas));
                    RowItem calidadObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61345 + i, respuestas));
                    if ((clasificacion == null) || (numObj == null) || (llenadoObj == null) || (calidadObj == null)) {
                        hayParametrosIncorrectos = true;
                        if (erroresPorCada.length() == 0) {
                            if (numObj == null) {
                                erroresPorCada = "Falta campo numero";
                            } else if (llenadoObj == null) {
                                erroresPorCada = "Falta campo nivel llenado";
                            } else if (calidadObj == null) {
                                erroresPorCada = "Falta campo calidad";
                            }
                            if (tre != null) {
                                erroresPorCada += " del residuo " + tre.getTitle();
                            }
                        }
                    } else if (!((numObj.getObjetoAsociadoString().equalsIgnoreCase(InsnelT.NEL_NEL_0)) && (llenadoObj.getObjetoAsociadoString().equalsIgnoreCase("00")) && (calidadObj.getObjetoAsociadoString().equalsIgnoreCase(InscreT.CRE_CRE_CORRECTO)))) {
                        hayPredeterminadosErroneos = true;
                        if (erroresPorCada.length() == 0 && noHayBasura) {
                            if (!numObj.getObjetoAsociadoString().equalsIgnoreCase(InsnelT.NEL_NEL_0)) {
                                erroresPorCada = "Al estar marcado 'No hay basura' el campo numero debe tener como valor = 0 ";
                            } else if (!llenadoObj.getObjetoAsociadoString().equalsIgnoreCase("00")) {
                                erroresPorCada = "Al estar marcado 'No hay basura' el campo nivel de llanado debe tener como valor = 'Vac\u00edo' ";
                            } else if (!calidadObj.getObjetoAsociadoString().equalsIgnoreCase(InscreT.CRE_CRE_CORRECTO)) {
                                erroresPorCada = "Al estar marcado 'No hay basura' el campo calidad debe tener como valor = 'Correcto' ";
                            }
                            if (tre != null) {
                                erroresPorCada += " del residuo " + tre.getTitle();
                            }
                        }
                    }
                }
            }
        }

        // si hay algún residuo de los visibles que este sin terminar lanzar la excepción indicando que deben rellenarse los campos
        if (hayParametrosIncorrectos) {
            if (erroresPorCada.length() == 0) {
                // Reached when the only gap was a null classification, since none of the three
                // field messages applies then.
                erroresPorCada = "Debe rellenar los campos numero, nivel llando y calidad de cada residuo";
            }
            throw new ExcepcionParametroIncorrecto(erroresPorCada);
        }

        // si se ha elegido que marcar sin basuran, pero no todos los residuos tienen los valores por defecto
        if (noHayBasura && hayPredeterminadosErroneos) {
            if (erroresPorCada.length() == 0) {
                erroresPorCada = "Al estar marcado no hay basura los residuos deben de tener como valor: \n" +
                        "N\u00ba = 0 \n" +
                        "Nivel llenado = 'vacio'\n" +
                        "Calidad = 'Correcto'";
            }
            throw new ExcepcionParametroIncorrecto(erroresPorCada);
        }

        // procedo a instertar el actual
        idRowSGIINCINSINS = InsinsT.Companion.getInstance(nombreFormulario).insert(cod_inspector, recorrido, idinsins, Observaciones, new Long(fecLong), strLugCte, acta, observacionesDeficiencia);
        if (idRowSGIINCINSINS != -1) {
            Long idInspeccionGenerada = new Long(idRowSGIINCINSINS);
            if (existeSGIICNINSINS) {
                // For an existing inspection the lines hang off its own key, not off the row id
                // returned by the insert above; that id only decides success.
                idInspeccionGenerada = Long.parseLong(idinsins);
                if (insinds != null && insinds.size() > 0) {
                    for (int i = 0; i < insinds.size(); i++) {
                        InsindT.Insind sgiiinsind = insinds.get(i);
                        if (Integer.parseInt(idinsins) == sgiiinsind.ins_ind) {
                            String clasificacion = sgiiinsind.tre_ind;
                            RowItem numObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61145 + i, respuestas));
                            RowItem llenadoObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61245 + i, respuestas));
                            RowItem calidadObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61345 + i, respuestas));
                            if ((clasificacion == null) || (numObj == null) || (llenadoObj == null) || (calidadObj == null)) {
                                InsindT.Companion.getInstance(nombreFormulario).delete(sgiiinsind.ind_ind + "");
                            } else {
                                // Passing ind_ind reuses the existing line key; lines inserted
                                // below pass null instead.
                                InsindT.Companion.getInstance(nombreFormulario).insert(idInspeccionGenerada.toString(), strLugCte, sgiiinsind.tre_ind, numObj.getObjetoAsociadoString(), llenadoObj.getObjetoAsociadoString(), calidadObj.getObjetoAsociadoString(), acta, Observaciones, "" + sgiiinsind.ind_ind);
                            }
                        } else {
                            // Lines whose ins_ind differs from this inspection are removed.
                            InsindT.Companion.getInstance(nombreFormulario).delete(sgiiinsind.ind_ind + "");
                        }
                    }
                } else {
                    //Multi selección
                    LinkedList<String> residuos = AppPreferenceManager.getValueGsonLinkedListStringGeneric(context, appContext.area() + "_pre_app_configuracion_campo_60344_residuos_insp_residuos", "-1");
                    if (residuos != null) {
                        for (int i = 0; i < residuos.size(); i++) {
                            String clasificacion = residuos.get(i);
                            RowItem numObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61145 + i, respuestas));
                            RowItem llenadoObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61245 + i, respuestas));
                            RowItem calidadObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61345 + i, respuestas));
                            if ((clasificacion == null) || (numObj == null) || (llenadoObj == null) || (calidadObj == null)) {
                                //no hago nada porque no hay un insind que eliminar puesto que aun no se ha creado
                            } else {
                                InsindT.Companion.getInstance(nombreFormulario).insert(idInspeccionGenerada.toString(), strLugCte, clasificacion, numObj.getObjetoAsociadoString(), llenadoObj.getObjetoAsociadoString(), calidadObj.getObjetoAsociadoString(), acta, Observaciones, null);
                            }
                        }
                    }
                }

                HashMap<String, InsinaT.Insina> mapSGIICNINSINAS = Database.getINSINAByLugarEInspH(lugarCte, idInspeccionGenerada.toString(), context);

                LinkedList<String> codInsinaGuardadas = new LinkedList<>();
                // primero guardo los residuos seleccionados, actualizando los que ya estaban guardados
                Iterator<String> iterCodResCheckBox = codResiduosCheckBox.iterator();
                while (iterCodResCheckBox.hasNext()) {
                    String codResiduo = iterCodResCheckBox.next();
                    // A code already stored reuses its ina_ina and is recorded as kept; otherwise
                    // a new row is inserted with no key.
                    if (mapSGIICNINSINAS.get(codResiduo) != null) {
                        codInsinaGuardadas.add(codResiduo);
                        InsinaT.Companion.getInstance(nombreFormulario).insert(idInspeccionGenerada.toString(), strLugCte, codResiduo, Observaciones, "" + mapSGIICNINSINAS.get(codResiduo).ina_ina);
                    } else {
                        InsinaT.Companion.getInstance(nombreFormulario).insert(idInspeccionGenerada.toString(), strLugCte, codResiduo, Observaciones, null);
                    }
                }
                // segundo recorro los residuos que estaban guardados, para eliminar los que ya no estén

                Iterator<InsinaT.Insina> iterSGIICNINSINAS = mapSGIICNINSINAS.values().iterator();
                while (iterSGIICNINSINAS.hasNext()) {
                    InsinaT.Insina sgiicninsina = iterSGIICNINSINAS.next();
                    // Stored rows whose iad_ina is not among the kept codes are no longer checked
                    // in the form and are deleted.
                    if (!codInsinaGuardadas.contains(sgiicninsina.iad_ina)) {
                        // elimino de la BBDD
                        InsinaT.Companion.getInstance(nombreFormulario).delete(sgiicninsina.ina_ina + "");
                    }
                }
            } else {
                //guardo INSINDs
                //Multi selección
                LinkedList<String> residuos = AppPreferenceManager.getValueGsonLinkedListStringGeneric(context, appContext.area() + "_pre_app_configuracion_campo_60344_residuos_insp_residuos", "-1");
                if (residuos != null) {
                    for (int i = 0; i < residuos.size(); i++) {
                        String clasificacion = residuos.get(i);
                        RowItem numObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61145 + i, respuestas));
                        RowItem llenadoObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61245 + i, respuestas));
                        RowItem calidadObj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61345 + i, respuestas));
                        if ((clasificacion == null) || (numObj == null) || (llenadoObj == null) || (calidadObj == null)) {
                            //no hago nada porque no hay un insind que eliminar puesto que aun no se ha creado
                        } else {
                            InsindT.Companion.getInstance(nombreFormulario).insert(idInspeccionGenerada.toString(), strLugCte, clasificacion, numObj.getObjetoAsociadoString(), llenadoObj.getObjetoAsociadoString(), calidadObj.getObjetoAsociadoString(), acta, Observaciones, null);
                        }
                    }
                }
                // A new inspection has nothing stored, so every checked code is inserted without a
                // key and nothing is deleted.
                for (String codResiduo : codResiduosCheckBox) {
                    InsinaT.Companion.getInstance(nombreFormulario).insert(idInspeccionGenerada.toString(), strLugCte, codResiduo, Observaciones, null);
                }
            }

            if (nombreFotos != null) {
                LinkedList<String> idsAEvitar = new LinkedList<>();
                // Without a photo answer the exclusion list stays empty.
                if (respuestaFotosTodoprincipalVF != null) {
                    idsAEvitar = respuestaFotosTodoprincipalVF.getIdsClavePrimariaFotos("insobj");
                }
                // Uses the mContext field, not the context argument.
                Database.eliminarINSOBJ(mContext, nombreFormulario, idInspeccionGenerada.toString(), idsAEvitar);
            }

            if (respuestaFotosTodoprincipalVF != null) {
                LinkedList<RowItem> rowItemsImagenes = respuestaFotosTodoprincipalVF.getFotosNuevas();
                Iterator<RowItem> rowItemIterator = rowItemsImagenes.iterator();
                // Position passed with each new photo, counting from 0 over new photos only.
                int i = 0;
                while (rowItemIterator.hasNext()) {
                    RowItem item = rowItemIterator.next();
                    long guardado = -1;
                    try {
                        // The inspection key is narrowed to int here. The parsed fecha is passed
                        // rather than fecLong, so it may be null where the inspection row got the
                        // current time.
                        guardado = InsobjT.Companion.getInstance(nombreFormulario).insert(idInspeccionGenerada.intValue(), cod_inspector, recorrido, fecha, item.getIconFileName(), acta,i,lugarCte,Observaciones);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Rows written before this point (inspection, waste lines, checked types)
                        // stay written; the caller only sees false.
                        return false;
                    }
                    if (guardado != -1) {
                    } else {
                        Log.e(LOG_TAG, "** insert into SgiincT error:" + i);
                        // Same as the exception case: earlier inserts, including photos already
                        // saved, are kept.
                        return false;
                    }
                    ++i;
                }
            }

            // TextUtils.isEmpty treats null as empty, so the geo value is updated only when both
            // acta and a location are present.
            if(!TextUtils.isEmpty(acta) && !TextUtils.isEmpty(lugarCte)){
                Database.editarINSLUGGeo_lug(context, nombreFormulario, lugarCte, acta);
            }

        } else {
            Log.e(LOG_TAG, "** insert error:" + idRowSGIINCINSINS);
            return false;
        }

        return true;
    }
}
