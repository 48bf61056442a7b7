/*
 * Static helpers that turn server response bodies into model objects or plain strings, with no
 * shared state, so each call stands alone. Gson binding fills response data models (versions,
 * changelog, password change, expired credentials), and the results are repacked where needed.
 * Gson's tree API reads single members such as a token, a download link, expiry warnings or
 * traffic-light fields. The two control-tiempo methods read a columnar reply in which "info" lists
 * column names and "data" holds rows, and only a single-row reply is used. Those two methods catch
 * their own parsing exceptions and return null, while the others let parser exceptions reach the
 * caller.
 */
package es.elvano.mediambiante.generica.Server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import es.elvano.mediambiante.generica.ClasesModel.InfoControlTiempoOT;
import es.elvano.mediambiante.generica.ClasesModel.Semaforo;
import es.elvano.mediambiante.generica.ClasesModel.Versiones;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamDialog;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionCredencialesCaducadas;
import es.elvano.mediambiante.generica.Server.data.ChangePassResponseDataModel;
import es.elvano.mediambiante.generica.Server.data.ChangelogResponseDataModel;
import es.elvano.mediambiante.generica.Server.data.VersionsResponseDataModel;
import es.elvano.mediambiante.generica.core.areas.AreaDataModel;
import es.elvano.mediambiante.generica.core.areas.data.AreasParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ParseadorRespuestas {

    /**
     * A new AreasParser is created per call, and urlBase is passed to it unchanged.
     */
    public static List<AreaDataModel> getAreas(String responseBody, String urlBase) {
        // Parsing is left wholly to AreasParser, and neither responseBody nor the returned list is
        // checked here.
        AreasParser mainParser = new AreasParser();
        return mainParser.parse(responseBody, urlBase);
    }

    public static Versiones getVersiones(String responseBody) {
        Gson gson = new Gson();
        // Gson binds by field name, so response keys with no matching field in
        // VersionsResponseDataModel are ignored.
        VersionsResponseDataModel versionsResponseDataModel = gson.fromJson(responseBody,
                VersionsResponseDataModel.class);
        // The body must decode to a non-null model; Gson returns null for an empty body, and the
        // accessor calls would then throw NullPointerException.
        return new Versiones(versionsResponseDataModel.minimumVersion(),
                versionsResponseDataModel.actualVersion());
    }

    public static String getExpiredDate(String responseBody) {
        Gson gson = new Gson();
        // This binds the same VersionsResponseDataModel as getVersiones, so one versions response
        // can feed both methods, and only its expiredDate is read here.
        VersionsResponseDataModel versionsResponseDataModel = gson.fromJson(responseBody,
                VersionsResponseDataModel.class);
        return versionsResponseDataModel.expiredDate();
    }

    public static InfoControlTiempoOT getInfoControlTiempoOT(String resultado) {
        // This stays null until a recognised column is read, so a reply whose columns are all
        // unknown also yields null.
        InfoControlTiempoOT informacion = null;

        try {
            // Malformed JSON, or a body that is not an object, throws JSONException here, and the
            // catch below turns it into a null result.
            JSONTokener tokener = new JSONTokener(resultado);
            JSONObject json = new JSONObject(tokener);

            // getJSONArray throws when "info" or "data" is missing or is not an array, so both
            // keys are required.
            JSONArray jinfo = json.getJSONArray("info");
            JSONArray jdata = json.getJSONArray("data");

            // Only a reply with exactly one row is read; zero rows or several rows leave the
            // result null.
            if (jdata.length() == 1) {

                JSONArray jdataRow0 = jdata.getJSONArray(0);
                // Column names and row values are matched by position, so their counts must be
                // equal; 3 names against 2 values yields null.
                if ((jinfo != null) && (jdataRow0 != null) && (jinfo.length() == jdataRow0.length())) {

                    // Example: info ["ot","hora_inicio"] with data [["123","08:00"]] gives ot
                    // "123" at i=0 and then horaInicio "08:00" at i=1.
                    for (int i = 0; i < jinfo.length(); i++) {
                        String atributo = jinfo.getString(i);
                        String valor = jdataRow0.getString(i);

                        // Column names are compared without regard to case, so "OT" also fills ot.
                        // Unknown columns are skipped, and if a column repeats, the later value
                        // overwrites the earlier one.
                        if (atributo.equalsIgnoreCase("nombre_trabajador")) {
                            // Each branch creates the object lazily, so the first recognised
                            // column decides that a non-null result is returned.
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.nombreTrabajador = valor;

                        } else if (atributo.equalsIgnoreCase("posibles_lecturas_ot")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.posiblesLecturasOt = valor;

                        } else if (atributo.equalsIgnoreCase("ot")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.ot = valor;

                        } else if (atributo.equalsIgnoreCase("motivo_final")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.motivoFinal = valor;

                        } else if (atributo.equalsIgnoreCase("vehiculo")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.vehiculo = valor;

                        } else if (atributo.equalsIgnoreCase("hora_inicio")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.horaInicio = valor;

                        } else if (atributo.equalsIgnoreCase("hora_fin")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.horaFin = valor;

                        } else if (atributo.equalsIgnoreCase("cod_lista_motivos_fin")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.codListaMotivosFin = valor;

                        } else if (atributo.equalsIgnoreCase("motivos_fin")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.motivosFin = valor;

                        } else if (atributo.equalsIgnoreCase("estado_actual_ot")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.estadoActualOt = valor;

                        } else if (atributo.equalsIgnoreCase("cod_lista_estados_ot")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.codListaEstadosOt = valor;

                        } else if (atributo.equalsIgnoreCase("estados_ot")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.estadosOt = valor;

                        } else if (atributo.equalsIgnoreCase("estado_actual_veh")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.estadoActualVeh = valor;

                        } else if (atributo.equalsIgnoreCase("cod_lista_estados_veh")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.codListaEstadosVeh = valor;

                        } else if (atributo.equalsIgnoreCase("estados_veh")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.estadosVeh = valor;

                        } else if (atributo.equalsIgnoreCase("id_trabajador_enviar_form")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.idTrabajadorEnviarForm = valor;

                        } else if (atributo.equalsIgnoreCase("clave_omo")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.claveOmo = valor;

                        } else if (atributo.equalsIgnoreCase("mensaje_error")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.mensajeError = valor;
                        } else if (atributo.equalsIgnoreCase("taller_ot")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.tallerOt = valor;
                        } else if (atributo.equalsIgnoreCase("fecha_ot")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.fechaOt = valor;
                        } else if (atributo.equalsIgnoreCase("tipo_ot")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.tipoOt = valor;
                        } else if (atributo.equalsIgnoreCase("descripcion_ot")) {
                            if (informacion == null) {
                                informacion = new InfoControlTiempoOT();
                            }
                            informacion.descripcionOT = valor;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only printed. If it is thrown partway through the loop, the fields
            // filled so far are still returned in a partly built object.
            e.printStackTrace();
        }

        return informacion;
    }

    public static String getUrlDepoInformeMandosPdf(String responseBody) {
        String urlDescarga;
        // Malformed input throws JsonSyntaxException out of this method, and getAsJsonObject
        // throws when the body is not a JSON object.
        JsonElement jelement = new JsonParser().parse(responseBody);
        JsonObject  jobject = jelement.getAsJsonObject();
        // A missing "href" member makes get return null and this call throw NullPointerException,
        // so the key is required.
        urlDescarga = jobject.get("href").getAsString();
        return urlDescarga;
    }

    public static String getToken(String response) {
        String token;
        JsonElement jelement = new JsonParser().parse(response);
        JsonObject  jobject = jelement.getAsJsonObject();
        // The same rule applies to "token": it must be present and must hold a primitive value, or
        // the call throws.
        token = jobject.get("token").getAsString();
        return token;
    }

    public static String getExpiredDateToken(String response) {
        String date = "";
        JsonElement jelement = new JsonParser().parse(response);
        JsonObject  jobject = jelement.getAsJsonObject();
        // "caducidad" must be present and must be a JSON array, or this line throws; an empty
        // array leaves the result as an empty string.
        JsonArray jTokenDate = jobject.get("caducidad").getAsJsonArray();
        if (jTokenDate.size() > 0) {
            // Gson's JsonArray.getAsString works only on a single-element array: ["x"] gives "x",
            // while ["a","b"] throws IllegalStateException.
            date = jobject.get("caducidad").getAsString();
        }

        return date;
    }

    public static String getExpiredDatePass(String response) {
        String date = "";
        JsonElement jelement = new JsonParser().parse(response);
        JsonObject  jobject = jelement.getAsJsonObject();
        // Unlike "caducidad", "avisos" is optional, and its absence returns an empty string
        // instead of throwing.
        if (jobject.get("avisos") != null) {
            JsonArray jPassDate = jobject.get("avisos").getAsJsonArray();
            if (jPassDate.size() > 0) {
                // As in getExpiredDateToken, only a one-element "avisos" array can be read as a
                // string; more elements throw.
                date = jobject.get("avisos").getAsString();
            }
        }

        return date;
    }

    public static ExcepcionCredencialesCaducadas excepcionCredencialesCaducadas(String response) {
        ExcepcionCredencialesCaducadas excepcionCredencialesCaducadas = null;
        Gson gson = new Gson();
        // The parsed exception object is returned, not thrown, so the caller decides whether to
        // raise it. An empty body makes Gson return null.
        excepcionCredencialesCaducadas = gson.fromJson(response, ExcepcionCredencialesCaducadas.class);

        return excepcionCredencialesCaducadas;
    }

    /**
     * Convierte el json en un objeto obteniendo el color a mostrar del semaforo
     */
    public static Semaforo getCementosSituDocCam(String response) {
        // The result stays null unless the reply carries all three keys; a reply lacking any of
        // them returns null instead of a partly filled Semaforo.
        Semaforo semaforo = null;
        JsonElement jelement = new JsonParser().parse(response);
        JsonObject jobject = jelement.getAsJsonObject();

        // has() is also true for a key whose value is JSON null, and getAsString on that value
        // then throws UnsupportedOperationException.
        if (jobject.has("acceso") && jobject.has("texto_abajo_semaforo") && jobject.has("fecha")) {
            semaforo = new Semaforo();
            // Each value must be a JSON primitive; numbers and booleans are returned as their
            // string form.
            semaforo.acceso = jobject.get("acceso").getAsString();
            semaforo.textoAbajoSemaforo = jobject.get("texto_abajo_semaforo").getAsString();
            semaforo.fecha = jobject.get("fecha").getAsString();
        }

        return semaforo;
    }

    /**
     * Convierte el json en un objeto obteniendo el color a mostrar del semaforo
     */
    public static Semaforo getCementosSituDocPer(String response) {
        // The extraction is identical to getCementosSituDocCam: all three keys are required, or
        // the result is null.
        Semaforo semaforo = null;
        JsonElement jelement = new JsonParser().parse(response);
        JsonObject jobject = jelement.getAsJsonObject();

        if (jobject.has("acceso") && jobject.has("texto_abajo_semaforo") && jobject.has("fecha")) {
            semaforo = new Semaforo();
            semaforo.acceso = jobject.get("acceso").getAsString();
            semaforo.textoAbajoSemaforo = jobject.get("texto_abajo_semaforo").getAsString();
            semaforo.fecha = jobject.get("fecha").getAsString();
        }

        return semaforo;
    }

    /**
     * Convierte el json en un objeto obteniendo el color a mostrar del semaforo
     */
    public static Semaforo getCementosSituTrsnetMat(String response) {
        // This uses the same three-key rule and the same null result as the other traffic-light
        // parsers.
        Semaforo semaforo = null;
        JsonElement jelement = new JsonParser().parse(response);
        JsonObject jobject = jelement.getAsJsonObject();

        if (jobject.has("acceso") && jobject.has("texto_abajo_semaforo") && jobject.has("fecha")) {
            semaforo = new Semaforo();
            semaforo.acceso = jobject.get("acceso").getAsString();
            semaforo.textoAbajoSemaforo = jobject.get("texto_abajo_semaforo").getAsString();
            semaforo.fecha = jobject.get("fecha").getAsString();
        }

        return semaforo;
    }

    /**
     * Convierte el json en un objeto obteniendo el color a mostrar del semaforo
     */
    public static Semaforo getCementosStockArtCen(String response) {
        // This uses the same three-key rule; only the endpoint whose reply is passed in differs.
        Semaforo semaforo = null;
        JsonElement jelement = new JsonParser().parse(response);
        JsonObject jobject = jelement.getAsJsonObject();

        if (jobject.has("acceso") && jobject.has("texto_abajo_semaforo") && jobject.has("fecha")) {
            semaforo = new Semaforo();
            semaforo.acceso = jobject.get("acceso").getAsString();
            semaforo.textoAbajoSemaforo = jobject.get("texto_abajo_semaforo").getAsString();
            semaforo.fecha = jobject.get("fecha").getAsString();
        }

        return semaforo;
    }

    public static String getMensajeErrorEnvioFormControlTiempoOT(String resultado) {
        String mensajeError = null;
        // Parsing happens outside the try block, so malformed JSON or a non-object body throws out
        // of this method instead of returning null.
        JsonElement jelement = new JsonParser().parse(resultado);
        JsonObject jobject = jelement.getAsJsonObject();
        try {
            // getAsJsonArray returns null for a missing member, which the checks below handle; a
            // member that is present but not an array throws and is caught.
            JsonArray jinfo = jobject.getAsJsonArray("info");
            JsonArray jdata = jobject.getAsJsonArray("data");
            // As in getInfoControlTiempoOT, only a single-row reply is read, and name and value
            // counts must match.
            if ((jdata != null) && (jdata.size() == 1)) {
                JsonArray jdataRow0 = jdata.get(0).getAsJsonArray();
                if ((jinfo != null) && (jdataRow0 != null) && (jinfo.size() == jdataRow0.size())) {

                    for (int i = 0; i < jinfo.size(); i++) {
                        String atributo = jinfo.get(i).getAsString();
                        String valor = jdataRow0.get(i).getAsString();
                        // Only the "mensaje_error" column is kept, compared without regard to
                        // case, and a later duplicate overwrites an earlier one.
                        if (atributo.equalsIgnoreCase("mensaje_error")) {
                            mensajeError = valor;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // After an exception, the method returns null, or any error message found before the
            // failing element.
            e.printStackTrace();
        }

        return mensajeError;
    }

    public static ParamDialog getHistoricoCambios(String responseBody) {
        Gson gson = new Gson();
        ChangelogResponseDataModel changelogResponseDataModel =
                gson.fromJson(responseBody, ChangelogResponseDataModel.class);

        // The changelog title and content become the two ParamDialog arguments, in that order; a
        // body that decodes to null throws here.
        return new ParamDialog(changelogResponseDataModel.title(),
                changelogResponseDataModel.content());
    }

    public static ChangePassResponseDataModel getResponseChangePass(String responseBody) {
        Gson gson = new Gson();
        // The bound model is returned directly, so an empty body gives null and the caller must
        // check for it.
        return gson.fromJson(responseBody, ChangePassResponseDataModel.class);
    }
}
