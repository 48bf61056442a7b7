/*
 * Models one displayable item with its titles, icons, sync state, optional geometry and a map of
 * extras. The item's type travels inside idAsociado as "tipo_-_id": generateStringConIdAsociado
 * builds that key, and extractTipo and extractIdAsociado split it again. isActivoSegunMasFiltros
 * reads that type and the answers stored in extras to decide whether the item passes the user's
 * filters. Other static helpers join and split several kinds of multi-part keys, each with its own
 * separator. Per-type lookups return a label, an icon file name, a geometry kind,
 * address-dependent component codes and a form code.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Fragment.MapFragment;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Instances compare and hash by idAsociado alone, ignoring case, so two items with different
 * titles, types or geometry but the same identifier count as the same item in sets and maps.
 */
public class RowItemType2 {

    /**
     * Value 0 is also what extractTipo returns for any identifier without a single "_-_"
     * separator, so unprefixed items fall into this type.
     */
    public final static int TIPO_SIN_DEFINIR=0;

    /**Niveles de formulario/ pantallas para niveles de jerarquía resto*/
    public final static int TIPO_CONTENEDOR=1;
    public final static int TIPO_UBICACION=2;
    public final static int TIPO_PAPELERA=3;
    public final static int TIPO_JARDIN=4;
    public final static int TIPO_INSPECCIONES_PENDIENTES=5;
    public final static int TIPO_INSPECCIONES_NO_PENDIENTES=6;
    public final static int TIPO_INCIDENCIAS_RESULTAS=7;
    public final static int TIPO_INCIDENCIAS_NO_RESULTAS=8;
    public final static int TIPO_PODA=9;
    public final static int TIPO_ARBOL=10;
    public final static int TIPO_ESTADO_VEHICULO=11;
    public final static int TIPO_INSPECCIONES_RESIDUOS_PENDIENTES=12;
    public final static int TIPO_INSPECCIONES_RESIDUOS_NO_PENDIENTES=13;
    public final static int TIPO_CONTENEDORES_PLANTAS_CAPATAZ=14;
    public final static int TIPO_POSICIONES_VEHICULOS_POS_VEH=15;
    public final static int TIPO_POSICIONES_VEHICULOS_TRA_VEH=16;

    /**
     * Types 17 and 18, like 30 and 31, are grouped as incidence and route in getTextoTipoRowItem,
     * while getTipoGeometria gives line geometry to 17, 30 and 31 only.
     */
    public final static int TIPO_REG_INC_RUTA_INCIDENCIA=17;
    public final static int TIPO_REG_INC_RUTA_SECTOR=18;

    public final static int TIPO_ELEMENTO_CONTADO_JARDIN=19;
    public final static int TIPO_VEH_GEST_CONT_POS = 20;
    public final static int TIPO_VEH_GEST_CONT_TRA=21;
    public final static int TIPO_ELEMENTO_LOCALIZADO_JARDIN=22;
    public final static int TIPO_TRAMOS=23;
    public final static int TIPO_POZOS=24;

    /**
     * Types 25 to 27 share point geometry, a single form code (60367) and distinct icons.
     */
    public final static int TIPO_SCM_OT_DENTRO_PLAZO=25;
    public final static int TIPO_SCM_OT_FUERA_PLAZO=26;
    public final static int TIPO_SCM_OT_PENDIENTE_DE_REVISION=27;
    public final static int TIPO_INSPECCION_UBICACIONES_PENDIENTES=28;
    public final static int TIPO_INSPECCION_UBICACIONES_NO_PENDIENTES=29;
    public final static int TIPO_TSE_INCIDENCIA=30;
    public final static int TIPO_TSE_SECTOR=31;
    public final static int TIPO_GCE_USUARIO = 32;

    //Campo extras

    /**
     * Almacena en extras lista total elegida por el usuario de filtros
     */
    public final static int EXTRAS_RESPUESTAS_FILTRO=1;
    /**
     * Under this key extras holds a HashMap from an Integer component code to a String, which
     * getTextoOrdenar reads.
     */
    public final static int EXTRAS_RESPUESTAS_ORDEN=2;
    /**
     * The colour entries hold plain Strings. getValorColorLinea and getValorColorRelleno return
     * null when the value has any other type.
     */
    public final static int EXTRAS_COLOR_LINEA=3;
    public final static int EXTRAS_COLOR_RELLENO=4;
    public final static int EXTRAS_TITLE_2=5;


    /**
     * Separates the numeric type prefix from the real identifier, as in "3_-_ABC". No identifier
     * should contain it itself, because the split must give exactly two parts.
     */
    public final static String separadorTipoId="_-_";
    /**
     * Each separator below joins the parts of one kind of composite key. Its matching getters
     * split on it and return null unless the part count is exact.
     */
    public final static String separadorTipoPrdvve="_PRDVVE_";
    public final static String separadorTipoGpsupm="_GPSUPM_";
    public final static String separadorTipoPrdvor="_PRDVOR_";
    public final static String separadorTipoGeocca="_GEOCCA_";
    public final static String separadorTipoJarelj="_JARELJ_";
    public final static String separadorTipoScmoel="_SCMOEL_";
    public final static String separadorTipoJareja="_JAREJA_";
    public final static String separadorTipoSrmrtsr="_SRMTSR_";
    /**
     * Either a bare identifier or "tipo_-_id". Filtering, form lookup and equality all work from
     * this string.
     */
    public String idAsociado;
    public String titulo;
    public Long fechaAlta;
    /**
     * 0 means synchronised (see isSincronizado). Any other value means the item is not yet
     * synchronised.
     */
    public int syncState;
    public Geometria geometriaAsociada=null;
    /**
     * Set independently of the prefix in idAsociado. Filtering and form lookup use extractTipo(),
     * not this field, so the two can differ.
     */
    public int tipo=0;
    public String subtitulo;
    public String subtitulo2;
    public String iconFileName;
    public String iconFileNameSmall;


    /**
     * Starts null and is only read and written through getHashMd5 and setHashMd5 here. It is not
     * part of equals or hashCode.
     */
    public String hashMd5=null;

    /**
     * Keyed by the EXTRAS_* constants. Every getter below first checks for null and for the
     * expected value type, so a missing or mistyped entry reads as null instead of failing.
     */
    public HashMap<Integer, Object> extras=null;

    public RowItemType2() {
    }

    /**
     * Copies only identifier, icon, title and the two descriptions. tipo, syncState, geometry,
     * extras and the small icon keep their defaults.
     */
    public RowItemType2(RowItem rowItem) {

        // A null source leaves an empty item with every reference field null.
        if(rowItem!=null) {
            this.idAsociado = rowItem.getObjetoAsociadoString();
            this.iconFileName = rowItem.getIconFileName();
            this.titulo = rowItem.getTitle();
            this.subtitulo = rowItem.getDesc();
            this.subtitulo2 = rowItem.getDesc2();
        }

    }

    /**
     * Rebuilds a RowItem from the same five values the copying constructor reads, with
     * String.class passed alongside idAsociado. tipo, geometry and extras are not carried over.
     */
    public RowItem getRowItem(){
        return new RowItem(iconFileName,titulo,subtitulo,subtitulo2,idAsociado,String.class);
    }

    /**
     * Returns true only when syncState is exactly 0.
     */
    public boolean isSincronizado(){
        boolean esSincronizado=false;
        if(syncState==0)
            esSincronizado=true;
    return esSincronizado;
    }

    /**
     * valore maps a type to a map of filter component to chosen value. Only entries whose key
     * equals this item's extracted type are checked, and each component's value is compared with
     * this item's answer for it. The item stays active unless one comparison rejects it. Checking
     * stops at the first rejection, and items with no answers always pass.
     */
    public boolean isActivoSegunMasFiltros(HashMap<Integer,HashMap<ComponenteInterfaz, Object>> valore
            , Context context, HashMap<Integer,HashMap<ComponenteInterfaz, LinkedList<String>>> listaDeFiltros) {

        // Starts true, so an item passes when valore is null or empty or has no entry for its
        // type.
        boolean activo=true;

        if(valore!=null){
            if(valore.size()>0){

                for (Map.Entry<Integer, HashMap<ComponenteInterfaz, Object>> entry : valore.entrySet()) {
                    Integer tipoCadaEntradaFiltro = entry.getKey();
                    HashMap<ComponenteInterfaz, Object> listaUnaEntrada = entry.getValue();

                    // The Integer key is unboxed for the comparison. An item "5_-_X" is only
                    // checked against valore.get(5).
                    if(tipoCadaEntradaFiltro == RowItemType2.this.extractTipo()) {

                        Iterator it = listaUnaEntrada.entrySet().iterator();

                        // The activo test ends the inner loop at the first rejection. Later
                        // entries of the outer map cannot turn it back to true.
                        while (activo && it.hasNext()) {
                            Map.Entry pair = (Map.Entry) it.next();
                            ComponenteInterfaz compo = (ComponenteInterfaz) pair.getKey();
                            Object valorFiltro = pair.getValue();


                            if (tipoCadaEntradaFiltro == RowItemType2.this.extractTipo()) {
                                try {
                                    // Looks up this item's answer for the component by its id
                                    // inside the filter-answers extra. The answer is null when the
                                    // extra is absent, is not a HashMap, or lacks that id.
                                    Object valorRespuestaRowItem = (RowItemType2.this.extras != null && RowItemType2.this.extras.get(EXTRAS_RESPUESTAS_FILTRO) != null && RowItemType2.this.extras.get(EXTRAS_RESPUESTAS_FILTRO) instanceof HashMap) ? ((HashMap) RowItemType2.this.extras.get(EXTRAS_RESPUESTAS_FILTRO)).get(compo.getIdComponente()) : null;


                                    // For a list filter the item survives if its answer is in the
                                    // chosen list, is empty, or is not among the possible values
                                    // in listaDeFiltros for this type and component. It also
                                    // survives if that map has nothing for the type. So only a
                                    // known value left out of the selection rejects it: with
                                    // possible values [A, B] and selection [A], answer "B" rejects
                                    // and answer "C" passes.
                                    if (valorRespuestaRowItem != null && valorRespuestaRowItem instanceof String && valorFiltro instanceof LinkedList) {
                                        // Sin listas de valores posibles para este tipo no se descarta el elemento
                                        if (Utils.containsListString((LinkedList) valorFiltro, (String) valorRespuestaRowItem) || ((String) valorRespuestaRowItem).length() == 0
                                                || listaDeFiltros == null || listaDeFiltros.size() <= 0 || listaDeFiltros.get(tipoCadaEntradaFiltro) == null
                                                || !Utils.containsListString(listaDeFiltros.get(tipoCadaEntradaFiltro).get(compo), (String) valorRespuestaRowItem))
                                            continue;
                                        else
                                            activo = false;
                                    } else if (valorRespuestaRowItem != null && valorRespuestaRowItem instanceof String && valorFiltro instanceof String) {
                                        // For a text filter a blank filter always passes;
                                        // otherwise matching is a case-insensitive substring test.
                                        // The filter is trimmed only for the blank check, so
                                        // filter "ab" passes answer "Cabo" but filter " ab" does
                                        // not.
                                        if (((String) valorFiltro).trim().length() > 0 && !((String)valorRespuestaRowItem).toLowerCase().contains(((String) valorFiltro).toLowerCase()))
                                            activo = false;
                                        else
                                            continue;
                                    } else
                                        continue;

                                } catch (Exception e) {
                                    // An exception while checking one component is printed and
                                    // skipped. activo keeps its current value and the loop goes on
                                    // with the next component.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        // True unless some component's value rejected the item.
        return activo;
    }


    /**
     * Returns this item's String answer for the component, or null when there is no filter-answers
     * map, no entry for the component id, or a value that is not a String.
     */
    public String getValorRespuestaFiltro(ComponenteInterfaz compo) {

        String valorRespuesta=null;
        try {
            // The component id must have the same key type the answers map was filled with, or the
            // lookup misses and the method returns null.
            Object valorRespuestaRowItem = (RowItemType2.this.extras != null && RowItemType2.this.extras.get(EXTRAS_RESPUESTAS_FILTRO) != null && RowItemType2.this.extras.get(EXTRAS_RESPUESTAS_FILTRO) instanceof HashMap) ? ((HashMap) RowItemType2.this.extras.get(EXTRAS_RESPUESTAS_FILTRO)).get(compo.getIdComponente()) : null;
            if(valorRespuestaRowItem!=null && valorRespuestaRowItem instanceof String)
                valorRespuesta=(String)valorRespuestaRowItem;
        }catch (Exception e){
            e.printStackTrace();
        }

        return valorRespuesta;
    }

    /**
     * Returns the line colour String stored in extras, or null when it is missing or not a String.
     */
    public String getValorColorLinea() {

        String valorRespuesta=null;
        try {
            Object valorColorLinea = (RowItemType2.this.extras != null && RowItemType2.this.extras.get(EXTRAS_COLOR_LINEA) != null && RowItemType2.this.extras.get(EXTRAS_COLOR_LINEA) instanceof String) ? (String)RowItemType2.this.extras.get(EXTRAS_COLOR_LINEA): null;
            if(valorColorLinea != null)
                valorRespuesta=(String)valorColorLinea;

        }catch (Exception e){
            e.printStackTrace();
        }

        return valorRespuesta;
    }

    /**
     * Returns the fill colour String stored under EXTRAS_COLOR_RELLENO, with the same null rules
     * as the line colour.
     */
    public String getValorColorRelleno() {

        String valorRespuesta=null;
        try {
            Object valorColorRelleno = (RowItemType2.this.extras != null && RowItemType2.this.extras.get(EXTRAS_COLOR_RELLENO) != null && RowItemType2.this.extras.get(EXTRAS_COLOR_RELLENO) instanceof String) ? (String)RowItemType2.this.extras.get(EXTRAS_COLOR_RELLENO): null;
            if(valorColorRelleno != null)
                valorRespuesta=(String)valorColorRelleno;

        }catch (Exception e){
            e.printStackTrace();
        }

        return valorRespuesta;
    }


    /**
     * Builds a LatLng from the geometry's point. It returns null when there is no geometry or the
     * geometry has no point, for example a line-only shape.
     */
    public LatLng getLatLng(){
        LatLng latLng=null;
        if(geometriaAsociada==null)
            return null;
        if(geometriaAsociada.punto==null)
            return null;
        else
        latLng=new LatLng(geometriaAsociada.punto.getLatitude(),geometriaAsociada.punto.getLongitude());

        return latLng;
    }





    /**
     * True si ambos tienen el mismo idAsociado, sin distinguir mayúsculas
     */
    @Override
    public boolean equals(Object o) {
        // Same reference is equal without looking at idAsociado.
        if (this == o) return true;
        if(o == null) return false;
        // Exact class comparison: an instance of a subclass is never equal to a plain
        // RowItemType2, even with the same identifier.
        if (getClass() != o.getClass()) return false;

        RowItemType2 rowItemType2 = (RowItemType2) o;

        // Two items with null identifiers are equal. A null identifier never equals a non-null
        // one.
        if (idAsociado == null) return rowItemType2.idAsociado == null;
        return idAsociado.equalsIgnoreCase(rowItemType2.idAsociado);
    }

    /**
     * Built from idAsociado alone, ignoring case, 0 when idAsociado is null.
     */
    @Override
    public int hashCode() {
        int result = 0;
        // 31 * 0 adds nothing, so the result is just the case-insensitive hash of idAsociado. That
        // keeps items that are equal under equals, such as "3_-_abc" and "3_-_ABC", on the same
        // hash.
        result = 31 * result + com.example.admincliente.biblsinterface.Utils.Utils.hashIgnoreCase(idAsociado);
        return result;
    }

    /**
     * Strips the type prefix: "3_-_ABC" gives "ABC", while "ABC" and null come back unchanged.
     */
    public static String extractIdAsociado(String idAsociadoExtraido){
        // Si no tiene el formato tipo_-_id se devuelve tal cual
        String idAsociado=idAsociadoExtraido;
        if (idAsociadoExtraido!= null) {
            // String.split drops trailing empty parts, so "3_-_" gives a single part and is
            // returned unchanged, as is "3_-_A_-_B" with three parts.
            String[] separadoTipoId = idAsociadoExtraido.split(separadorTipoId);
            if(separadoTipoId.length==2){
                idAsociado=separadoTipoId[1];
            }
        }
        return idAsociado;
    }

    public String getHashMd5() {
        return hashMd5;
    }

    public void setHashMd5(String hashMd5) {
        this.hashMd5 = hashMd5;
    }

    public String extractIdAsociado(){

        return extractIdAsociado(idAsociado);
    }

    /**
     * Reads the numeric type prefix: "12_-_X" gives 12 (TIPO_INSPECCIONES_RESIDUOS_PENDIENTES). It
     * gives 0 for null or any string that does not split into exactly two parts.
     */
    public static int extractTipo(String idAsociado){
        int tipo=0;
        if(idAsociado!=null) {
            String[] separadoTipoId = idAsociado.split(separadorTipoId);
            if(separadoTipoId.length==2){
                // A non-numeric prefix such as "a_-_X" makes Integer.parseInt throw
                // NumberFormatException, which this method does not catch.
                tipo=Integer.parseInt(separadoTipoId[0]);
            }
        }
        return tipo;
    }
    public int extractTipo(){

        return extractTipo(idAsociado);
    }

    /**
     * Inverse of extractTipo and extractIdAsociado: ("ABC", 3) gives "3_-_ABC". A null id becomes
     * the text "null" through string concatenation.
     */
    public static String generateStringConIdAsociado(String idAsociado, int tipo){
        return  tipo+separadorTipoId+idAsociado;
    }

    /**
     * Joins two values into "mat_PRDVVE_vali". getMatFromIdPrdvve and getVarFromIdPrdvve split it
     * back.
     */
    public static String generateStringConPrdvveMatVali(String mat,String vali){
        return mat+separadorTipoPrdvve+vali;
    }

    public static String generateStringConGpsupmMatCal(String mat, String cal) {
        return mat+separadorTipoGpsupm+cal;
    }

    public static String generateStringConPrdvorOsuTvo(String osu,String tvo){
        return osu+separadorTipoPrdvor+tvo;
    }

    /**
     * Builds a three-part key. No getter for it appears here, but getGenericoFromId with this
     * separator, count 3 and an index 0 to 2 can read it.
     */
    public static String generateStringConGeocca(String codeCal1,String codeCal2,String codeCal3){
        return codeCal1+separadorTipoGeocca+codeCal2+separadorTipoGeocca+codeCal3;
    }
    /**
     * Joins four values in order, and null Integers or Strings appear as "null" in the key.
     * getGenericoFromId with count 4 can read any part back.
     */
    public static String generateStringConSrmtsr(Integer code,Integer id_rut,String extension_subway,String extension_day){
        return code+separadorTipoSrmrtsr+id_rut+separadorTipoSrmrtsr+extension_subway+separadorTipoSrmrtsr+extension_day;
    }

    public static String generateStringConJarelj(String codeEleljpk,String codeTejelj){
        return codeEleljpk+separadorTipoJarelj+codeTejelj;
    }

    /**
     * First part of a "codeEleljpk_JARELJ_codeTejelj" key, or null when the key is null or does
     * not split into exactly two parts.
     */
    public static String getEljeljFromIdJarelj(String idJarelj){
        String ejeljCogido=null;
        if(idJarelj!=null){
            String[] partesCodjar = idJarelj.split(RowItemType2.separadorTipoJarelj);
            if(partesCodjar.length==2)
                ejeljCogido=partesCodjar[0];
        }
        return ejeljCogido;
    }

    /**
     * Second part of a two-part _JARELJ_ key. getTipoGeometria passes this part to the database
     * lookup for TIPO_ELEMENTO_LOCALIZADO_JARDIN.
     */
    public static String getTejeljFromIdJarelj(String idJarelj){
        String ejeljCogido=null;
        if(idJarelj!=null){
            String[] partesCodjar = idJarelj.split(RowItemType2.separadorTipoJarelj);
            if(partesCodjar.length==2)
                ejeljCogido=partesCodjar[1];
        }
        return ejeljCogido;
    }

    /**
     * Joins two codes into a two-part _SCMOEL_ key. getOtroelFromIdScmoel and
     * getEpcoelFromIdJarelj return its first and second parts.
     */
    public static String generateStringConScmoel(String codeOtroel,String codeEpcoel){
        return codeOtroel+separadorTipoScmoel+codeEpcoel;
    }

    public static String getOtroelFromIdScmoel(String idScmoel){
        String otroelCogido=null;
        if(idScmoel!=null){
            String[] partesCodjar = idScmoel.split(RowItemType2.separadorTipoScmoel);
            if(partesCodjar.length==2)
                otroelCogido=partesCodjar[0];
        }
        return otroelCogido;
    }

    /**
     * Despite the name it splits on the _SCMOEL_ separator and returns the second part, for
     * example "O1_SCMOEL_E7" gives "E7".
     */
    public static String getEpcoelFromIdJarelj(String idScmoel){
        String epcoelCogido=null;
        if(idScmoel!=null){
            String[] partesCodjar = idScmoel.split(RowItemType2.separadorTipoScmoel);
            if(partesCodjar.length==2)
                epcoelCogido=partesCodjar[1];
        }
        return epcoelCogido;
    }

    /**
     * Joins three codes into a _JAREJA_ key. The three getters below each require exactly three
     * parts.
     */
    public static String generateStringConJareja(String codeJareja,String codeTejeja,String codeEljeja){
        return codeJareja+separadorTipoJareja+codeTejeja+separadorTipoJareja+codeEljeja;
    }

    public static String getJar_ejaFromIdJareja(String idJareja){

        String codeJareja=null;
        if(idJareja!=null){
            String[] partesCodjar = idJareja.split(RowItemType2.separadorTipoJareja);
            // A missing or extra part gives null, for example "J1_JAREJA_T2" with only two parts.
            if(partesCodjar.length==3)
                codeJareja=partesCodjar[0];
        }
        return codeJareja;
    }

    public static String getTej_ejaFromIdJareja(String idJareja){

        String codeTejeja=null;
        if(idJareja!=null){
            String[] partesCodjar = idJareja.split(RowItemType2.separadorTipoJareja);
            if(partesCodjar.length==3)
                codeTejeja=partesCodjar[1];
        }
        return codeTejeja;
    }

    public static String getElj_ejaFromIdJareja(String idJareja){

        String codeEljeja=null;
        if(idJareja!=null){
            String[] partesCodjar = idJareja.split(RowItemType2.separadorTipoJareja);
            if(partesCodjar.length==3)
                codeEljeja=partesCodjar[2];
        }
        return codeEljeja;
    }

    /**
     * First part of a two-part _PRDVVE_ key, or null when the key is null or has a different part
     * count.
     */
    public static String getMatFromIdPrdvve(String idPrdvve){

        String matPrdvve=null;
        if(idPrdvve!=null){
            String[] partesPrdvve = idPrdvve.split(RowItemType2.separadorTipoPrdvve);
            if(partesPrdvve.length==2)
                matPrdvve=partesPrdvve[0];
        }
        return matPrdvve;
    }

    /**
     * Second part of a two-part _PRDVVE_ key, the value joined as vali in
     * generateStringConPrdvveMatVali.
     */
    public static String getVarFromIdPrdvve(String idPrdvve){

        String valiPrdvve=null;
        if(idPrdvve!=null){
            String[] partesPrdvve = idPrdvve.split(RowItemType2.separadorTipoPrdvve);
            if(partesPrdvve.length==2)
                valiPrdvve=partesPrdvve[1];
        }
        return valiPrdvve;
    }

    /**
     * Generic form of the getters above: it splits on tipoSeparador and returns part parteACoger
     * only when there are exactly numParteId parts. parteACoger must be below numParteId or the
     * array access throws.
     */
    public static String getGenericoFromId(String idGpsupm,String tipoSeparador,int numParteId,int parteACoger){

        String parteGpsupmCal=null;
        if(idGpsupm!=null){
            // The separator is used as a regular expression. The separators defined above contain
            // only letters, underscores and a hyphen, so they match literally.
            String[] partesGpsupm = idGpsupm.split(tipoSeparador);
            if(partesGpsupm.length==numParteId)
                parteGpsupmCal=partesGpsupm[parteACoger];
        }
        return parteGpsupmCal;
    }

    /**
     * Same as getGenericoFromId(id, _GPSUPM_, 2, 0): "M1_GPSUPM_C2" gives "M1".
     */
    public static String getMatFromIdGpsupm(String idGpsupm){
        return getGenericoFromId(idGpsupm,RowItemType2.separadorTipoGpsupm,2,0);
    }

    public static String getCalFromIdGpsupm(String idGpsupm){
        return getGenericoFromId(idGpsupm,RowItemType2.separadorTipoGpsupm,2,1);
    }

    /**
     * First part of a two-part _PRDVOR_ key, or null on null input or another part count.
     */
    public static String getOsuFromIdPrdvor(String idPrdvor){

        String osuPrdvor=null;
        if(idPrdvor!=null){
            String[] partesPrdvor = idPrdvor.split(RowItemType2.separadorTipoPrdvor);
            if(partesPrdvor.length==2)
                osuPrdvor=partesPrdvor[0];
        }
        return osuPrdvor;
    }

    public static String getTvoFromIdPrdvor(String idPrdvor){

        String tvoPrdvor=null;
        if(idPrdvor!=null){
            String[] partesPrdvve = idPrdvor.split(RowItemType2.separadorTipoPrdvor);
            if(partesPrdvve.length==2)
                tvoPrdvor=partesPrdvve[1];
        }
        return tvoPrdvor;
    }

    /**
     * Maps an identifier straight to its form code. An unprefixed identifier has type 0 and so
     * gets the default 60304.
     */
    public static int getCodigoFormByIdAsociado(String idAsociado) {
        return getCodigoFormByTipoRowItem(extractTipo(idAsociado));
    }

    /**
     * Returns a geometry kind code for the type: "P", "S" or "L" set here, or a value read from
     * the database for some types. Types not listed, and types whose branch needs a row item when
     * rowItem is null, keep the default "P".
     */
    public static String getTipoGeometria(int tipoGeometriaAGenerarRowItem2,RowItem rowItem,Context context){
        String tipoGeometria= "P";

        // These types always return "P", which is the default anyway.
        if (tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_CONTENEDOR ||
                tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_ARBOL ||
                tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_PAPELERA ||
                tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_INCIDENCIAS_RESULTAS ||
                tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_INCIDENCIAS_NO_RESULTAS ||
                tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_SCM_OT_DENTRO_PLAZO ||
                tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_SCM_OT_FUERA_PLAZO ||
                tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_SCM_OT_PENDIENTE_DE_REVISION
                ) {
            tipoGeometria = "P";
        } else if (tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_UBICACION) {
            if (rowItem != null) {
                // For locations the kind comes from the database, looked up by the row item's
                // associated string as given.
                tipoGeometria = Database.getGCOTUB_TipoGeometria(rowItem.getObjetoAsociadoString(), context);
            }
        } else if (tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_JARDIN) {
            // Gardens give "S" only when a row item is supplied; with null they stay "P".
            if (rowItem != null)
                tipoGeometria = "S";
        } else if (tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_REG_INC_RUTA_INCIDENCIA
                || tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_TSE_INCIDENCIA
                || tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_TSE_SECTOR
                ) {
            tipoGeometria="L";
        }

        else if (tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_ELEMENTO_LOCALIZADO_JARDIN) {

            // The database lookup uses the second _JARELJ_ part of the associated string. A key
            // that does not split into two parts passes null to it.
            if (rowItem != null) {
                tipoGeometria = Database.getJARTEJ_TipoGeometria(RowItemType2.getTejeljFromIdJarelj(rowItem.getObjetoAsociadoString()), context);
                RowItemType2.getEljeljFromIdJarelj(rowItem.getObjetoAsociadoString());

            }
        } else if ( tipoGeometriaAGenerarRowItem2 == RowItemType2.TIPO_TRAMOS) {
            if (rowItem != null)
                tipoGeometria = "L";
        }

        return tipoGeometria;
    }


    /**
     * Returns the component codes that depend on an item's address for five groups of types; the
     * two incidence types share one code. Any other type returns an empty list, never null.
     */
    public static LinkedList<Integer> getComponentesActualizarDireccionCambia(int tipo){
        LinkedList<Integer> com=new LinkedList<>();
        if(tipo==RowItemType2.TIPO_CONTENEDOR){
            com.add(62104);
        }
        else if(tipo==RowItemType2.TIPO_ARBOL){
            com.add(60640);
        }
        else if(tipo==RowItemType2.TIPO_UBICACION){
            com.add(60905);
        }
        else if(tipo==RowItemType2.TIPO_INCIDENCIAS_RESULTAS || tipo==RowItemType2.TIPO_INCIDENCIAS_NO_RESULTAS){
            com.add(60928);
        }
        else if(tipo==RowItemType2.TIPO_PAPELERA){
            com.add(60510);
        }

        return com;
    }

    /**
     * True only for the two vehicle-trajectory types, 16 and 21. The list either holds that single
     * value or is empty, so contains is just that test.
     */
    public static boolean isFiltroOculto(int tipoAImprimir){
        LinkedList<Integer> com=new LinkedList<>();
        if(tipoAImprimir==RowItemType2.TIPO_POSICIONES_VEHICULOS_TRA_VEH ||
                tipoAImprimir==RowItemType2.TIPO_VEH_GEST_CONT_TRA ){
            com.add(tipoAImprimir);
        }

        return com.contains(tipoAImprimir);
    }


    /**
     * Returns the display label for a type, from string resources or fixed Spanish text. Types
     * with no case, such as 0, 28, 29 and 32, return an empty string rather than null.
     */
    public static String getTextoTipoRowItem(int rowItemTipo, Context context){
        String texto="";
        switch (rowItemTipo){
            case TIPO_CONTENEDOR:
                texto=context.getString(R.string.android_contenedores);
                break;
            case TIPO_REG_INC_RUTA_INCIDENCIA:
            case TIPO_TSE_INCIDENCIA:
                texto="Incidencia";
                break;
            case TIPO_REG_INC_RUTA_SECTOR:
            case TIPO_TSE_SECTOR:
                texto="Ruta";
                break;
            case TIPO_UBICACION:
                 texto=context.getString(R.string.android_ubicaciones);
                break;
            case TIPO_PAPELERA:
                texto=context.getString(R.string.android_papeleras);
                break;
            case TIPO_JARDIN:
               texto=context.getString(R.string.android_jardines);
                break;
            case TIPO_INSPECCIONES_PENDIENTES:
                texto=context.getString(R.string.android_inspecciones_pendientes);
                break;
            case TIPO_INSPECCIONES_NO_PENDIENTES:
                texto=context.getString(R.string.android_inspecciones_no_pendientes);
                break;
            case TIPO_INCIDENCIAS_RESULTAS:
                texto="Incidencias resueltas";
                break;
            case TIPO_INCIDENCIAS_NO_RESULTAS:
                texto="Incidencias no resueltas";
                break;
            case TIPO_ARBOL:
                texto=context.getString(R.string.android_arboles);
                break;
            case TIPO_CONTENEDORES_PLANTAS_CAPATAZ:
                texto="Contenedores plantas";
                break;
            case TIPO_PODA:
                texto=context.getString(R.string.android_arboles);
                break;
            case TIPO_ESTADO_VEHICULO:
                texto="Estado vehículo";
                break;
            case TIPO_INSPECCIONES_RESIDUOS_PENDIENTES:
                texto=context.getString(R.string.android_inspecciones_pendientes);
                break;
            case TIPO_INSPECCIONES_RESIDUOS_NO_PENDIENTES:
                texto=context.getString(R.string.android_inspecciones_no_pendientes);
                break;
            case TIPO_POSICIONES_VEHICULOS_POS_VEH:
                texto=context.getString(R.string.android_posiciones_vehiculos);
                break;
            case TIPO_VEH_GEST_CONT_POS:
                texto=context.getString(R.string.android_posiciones_vehiculos);
                break;
            case TIPO_POSICIONES_VEHICULOS_TRA_VEH:
                texto=context.getString(R.string.android_trayectos_vehículos);
                break;
            case TIPO_VEH_GEST_CONT_TRA:
                texto=context.getString(R.string.android_trayectos_vehículos);
                break;
            case TIPO_ELEMENTO_CONTADO_JARDIN:
                texto=context.getString(R.string.android_elemento_contado_jardin);
                break;
            case TIPO_ELEMENTO_LOCALIZADO_JARDIN:
                texto=context.getString(R.string.android_elementos_localizados);
                break;
            case TIPO_TRAMOS:
                texto=context.getString(R.string.android_tramos);
                break;
            case TIPO_POZOS:
                texto=context.getString(R.string.android_pozos);
                break;
            case TIPO_SCM_OT_DENTRO_PLAZO:
                texto=context.getString(R.string.android_scm_ot_dentro_plazo);
                break;
            case TIPO_SCM_OT_FUERA_PLAZO:
                texto=context.getString(R.string.android_scm_ot_fuera_plazo);
                break;
            case TIPO_SCM_OT_PENDIENTE_DE_REVISION:
                texto=context.getString(R.string.android_scm_ot_pendiente_revision);
                break;
        }
        return texto;
    }


    /**
     * Builds a summary row for a whole type. It passes the type's icon, the number of points of
     * that type in listaTipos as text, an empty string and the type number as text to a
     * five-argument RowItem constructor.
     */
    public static RowItem getRowItemFromTipo(int tipoDesc, Context context, LinkedList<RowItemType2> listaTipos) {

        RowItem rowItem=new RowItem(RowItemType2.getIconTipoRowItem(tipoDesc,context)
                ,""+ MapFragment.getNumPuntosByTipo(tipoDesc,listaTipos),"",""+tipoDesc,String.class);
        return rowItem;
    }

    /**
     * Nombre en caché del icono asociado a cada tipo; 20134 para tipos sin icono propio
     */
    public static String getIconTipoRowItem(int tipo, Context context){
        // Every branch below only replaces the default file name. TIPO_CONTENEDOR gets the same
        // code as the default, and types such as 0 or 32 with no branch keep it.
        MyApp.getAppContext();
        String icon= Utils.nombreIconoCache(20134,context);

        if(tipo==RowItemType2.TIPO_CONTENEDOR){
            icon=Utils.nombreIconoCache(20134,context);
        }
        else if(tipo==RowItemType2.TIPO_REG_INC_RUTA_INCIDENCIA){
            icon=Utils.nombreIconoCache(20277,context);
        }
        else if(tipo==RowItemType2.TIPO_REG_INC_RUTA_SECTOR){
            icon=Utils.nombreIconoCache(20278,context);
        }
        else if(tipo==RowItemType2.TIPO_UBICACION){
            icon=Utils.nombreIconoCache(20136,context);
        }
        else if(tipo==RowItemType2.TIPO_PAPELERA){
           icon=Utils.nombreIconoCache(20135,context);
        }
        else if(tipo==RowItemType2.TIPO_ARBOL){
            icon=Utils.nombreIconoCache(20218,context);
        }
        else if(tipo==RowItemType2.TIPO_JARDIN){
            icon=Utils.nombreIconoCache(20159,context);
        }
        else if(tipo==RowItemType2.TIPO_ESTADO_VEHICULO){
            icon=Utils.nombreIconoCache(20227,context);
        }
        else if(tipo==RowItemType2.TIPO_INSPECCIONES_PENDIENTES){
            icon=Utils.nombreIconoCache(20172,context);
        }
        else if(tipo==RowItemType2.TIPO_INSPECCIONES_NO_PENDIENTES){
            icon=Utils.nombreIconoCache(20173,context);
        }
        else if(tipo==RowItemType2.TIPO_INSPECCIONES_RESIDUOS_PENDIENTES ){
            icon=Utils.nombreIconoCache(20172,context);
        }
        else if(tipo==RowItemType2.TIPO_INSPECCION_UBICACIONES_PENDIENTES){
            icon=Utils.nombreIconoCache(20233,context);
        }
        else if(tipo==RowItemType2.TIPO_INSPECCION_UBICACIONES_NO_PENDIENTES){
            icon=Utils.nombreIconoCache(20235,context);
        }
        else if(tipo==RowItemType2.TIPO_INSPECCIONES_RESIDUOS_NO_PENDIENTES){
            icon=Utils.nombreIconoCache(20173,context);
        }
        else if(tipo==RowItemType2.TIPO_CONTENEDORES_PLANTAS_CAPATAZ){
            icon=Utils.nombreIconoCache(20250,context);
        }
        else if(tipo==RowItemType2.TIPO_INCIDENCIAS_RESULTAS){
            icon=Utils.nombreIconoCache(20185,context);
        }
        else if(tipo==RowItemType2.TIPO_INCIDENCIAS_NO_RESULTAS){
            icon=Utils.nombreIconoCache(20186,context);
        }
        else if(tipo==RowItemType2.TIPO_PODA){
            icon=Utils.nombreIconoCache(20188,context);
        }
        else if(tipo==RowItemType2.TIPO_POSICIONES_VEHICULOS_POS_VEH ||
                tipo==RowItemType2.TIPO_VEH_GEST_CONT_POS ){
            icon=Utils.nombreIconoCache(20272,context);
        }
        else if(tipo==RowItemType2.TIPO_POSICIONES_VEHICULOS_TRA_VEH ||
                tipo==RowItemType2.TIPO_VEH_GEST_CONT_TRA ){
            icon=Utils.nombreIconoCache(20273,context);
        }
        else if(tipo==RowItemType2.TIPO_ELEMENTO_CONTADO_JARDIN){
            icon=Utils.nombreIconoCache(20159,context);
        }
        else if(tipo==RowItemType2.TIPO_ELEMENTO_LOCALIZADO_JARDIN){
            icon=Utils.nombreIconoCache(20282,context);
        }
        else if(tipo==RowItemType2.TIPO_TRAMOS){
            icon=Utils.nombreIconoCache(20283,context);
        }
        else if(tipo==RowItemType2.TIPO_POZOS){
            icon=Utils.nombreIconoCache(20284,context);
        }

        else if(tipo==RowItemType2.TIPO_SCM_OT_DENTRO_PLAZO){
            icon=Utils.nombreIconoCache(20300,context);
        }
        else if(tipo==RowItemType2.TIPO_SCM_OT_FUERA_PLAZO){
            icon=Utils.nombreIconoCache(20299,context);
        }
        else if(tipo==RowItemType2.TIPO_SCM_OT_PENDIENTE_DE_REVISION){
            icon=Utils.nombreIconoCache(20301,context);
        }
        else if (tipo==RowItemType2.TIPO_TSE_INCIDENCIA) {
            icon=Utils.nombreIconoCache(20277,context);
        }
        else if (tipo==RowItemType2.TIPO_TSE_SECTOR) {
            icon=Utils.nombreIconoCache(20278,context);
        }

        return icon;
    }

    /**
     * Returns the label for creating an item of the given type, despite the variable name. Types
     * with no case, for example the inspection or vehicle-position types, return an empty string.
     */
    public static String getTextoAltaTipoRowItem(int rowItemTipo, Context context) {
        String icon="";
        switch (rowItemTipo){
            case TIPO_CONTENEDOR:
                icon=context.getString(R.string.android_crear_contenedor);
                break;
            case TIPO_UBICACION:
                icon=context.getString(R.string.android_crear_ubicacion);
                break;
            case TIPO_PAPELERA:
                icon=context.getString(R.string.android_crear_papelera);
                break;
            case TIPO_JARDIN:
                icon = context.getString(R.string.android_crear_jardin);
                break;
            case TIPO_INCIDENCIAS_RESULTAS:
                icon = "Crear Incidencia";
                break;
            case TIPO_INCIDENCIAS_NO_RESULTAS:
                icon = "Crear Incidencia";
                break;
            case TIPO_ARBOL:
                icon = context.getString(R.string.android_crear_arbol);
                break;
            case TIPO_ESTADO_VEHICULO:
                icon = "Estado vehículo";
                break;
            case TIPO_ELEMENTO_LOCALIZADO_JARDIN:
                icon = context.getString(R.string.android_crear_elem_locali_jardin);
                break;
            case TIPO_ELEMENTO_CONTADO_JARDIN:
                icon = "Nuevo elemento contado";
                break;
            case TIPO_TRAMOS:
                icon = context.getString(R.string.android_crear_tramo);
                break;
            case TIPO_POZOS:
                icon = context.getString(R.string.android_crear_pozo);
                break;

            case TIPO_REG_INC_RUTA_INCIDENCIA:
                icon= "Crear incidencia";
                break;
            case TIPO_TSE_INCIDENCIA:
                icon= "Crear incidencia";
                break;


        }
        return icon;
    }

    /**
     * False when iconFileName is null, empty or equals "0.null" in any case, for example "0.NULL".
     */
    public boolean tieneIcono() {
        if(iconFileName==null || iconFileName.length()==0 || iconFileName.equalsIgnoreCase("0.null"))
            return false;
        else
            return true;
    }
    /**
     * Same rule as tieneIcono, applied to iconFileNameSmall.
     */
    public boolean tieneIconoSmall() {
        if(iconFileNameSmall==null || iconFileNameSmall.length()==0 || iconFileNameSmall.equalsIgnoreCase("0.null"))
            return false;
        else
            return true;
    }

    /**
     * Returns this item's ordering text for a component code, or null when the ordering map, or
     * its entry for that code, is absent.
     */
    public String getTextoOrdenar(int codigoComponenteOrden){
        String textoOrden=null;
        // The int code is boxed to Integer for the lookup. The value is cast to String with no
        // catch, so a non-String entry would throw ClassCastException.
        if(this.extras!=null && this.extras.get(EXTRAS_RESPUESTAS_ORDEN)!=null && this.extras.get(EXTRAS_RESPUESTAS_ORDEN) instanceof HashMap)
            if(((HashMap) this.extras.get(EXTRAS_RESPUESTAS_ORDEN)).get(codigoComponenteOrden)!=null)
                textoOrden=(String)((HashMap)this.extras.get(EXTRAS_RESPUESTAS_ORDEN)).get(codigoComponenteOrden);

        return textoOrden;
    }

    @Override
    public String toString() {
        return "RowItemType2{" +
                "idAsociado='" + idAsociado + '\'' +
                ", titulo='" + titulo + '\'' +
                ", fechaAlta=" + fechaAlta +
                ", syncState=" + syncState +
                ", geometriaAsociada=" + geometriaAsociada +
                ", tipo=" + tipo +
                ", subtitulo='" + subtitulo + '\'' +
                ", subtitulo2='" + subtitulo2 + '\'' +
                ", iconFileName='" + iconFileName + '\'' +
                ", iconFileNameSmall='" + iconFileNameSmall + '\'' +
                ", hashMd5='" + hashMd5 + '\'' +
                ", extras=" + extras +
                '}';
    }

    /**
     * Maps a type to a form code. Types without a branch, including 0, TIPO_CONTENEDOR and 32,
     * return the default 60304.
     */
    public static int getCodigoFormByTipoRowItem(int tipo) {
        int codigoFormEliminar=60304;

        if(tipo==RowItemType2.TIPO_JARDIN){
            codigoFormEliminar=60319;
        }
        else if(tipo==RowItemType2.TIPO_PODA){
            codigoFormEliminar=60330;
        }
        else if(tipo==RowItemType2.TIPO_ESTADO_VEHICULO){
            codigoFormEliminar=60341;
        }
        else if(tipo==RowItemType2.TIPO_ARBOL){
            codigoFormEliminar=60340;
        }
        else if(tipo==RowItemType2.TIPO_CONTENEDORES_PLANTAS_CAPATAZ){
            codigoFormEliminar=60350;
        }
        else if(tipo==RowItemType2.TIPO_POSICIONES_VEHICULOS_POS_VEH ||
                tipo==RowItemType2.TIPO_POSICIONES_VEHICULOS_TRA_VEH ||
                tipo==RowItemType2.TIPO_VEH_GEST_CONT_POS ||
                tipo==RowItemType2.TIPO_VEH_GEST_CONT_TRA){
            codigoFormEliminar=60354;
        }
        else if(tipo==RowItemType2.TIPO_UBICACION){
            codigoFormEliminar=60305;
        }
        else if(tipo==RowItemType2.TIPO_PAPELERA){
            codigoFormEliminar=60310;
        }
        else if(tipo==RowItemType2.TIPO_INCIDENCIAS_RESULTAS ||
                tipo==RowItemType2.TIPO_INCIDENCIAS_NO_RESULTAS){
            codigoFormEliminar=60328;
        }
        else if(tipo==RowItemType2.TIPO_INSPECCIONES_PENDIENTES ||
                tipo==RowItemType2.TIPO_INSPECCIONES_NO_PENDIENTES){
            codigoFormEliminar=60321;
        }
        else if(tipo==RowItemType2.TIPO_INSPECCIONES_RESIDUOS_PENDIENTES ||
                tipo==RowItemType2.TIPO_INSPECCIONES_RESIDUOS_NO_PENDIENTES){
            codigoFormEliminar=60344;
        }
        else if(tipo==RowItemType2.TIPO_INSPECCION_UBICACIONES_PENDIENTES ||
                tipo==RowItemType2.TIPO_INSPECCION_UBICACIONES_NO_PENDIENTES){
            codigoFormEliminar=60378;
        }
        else if(tipo==RowItemType2.TIPO_ELEMENTO_LOCALIZADO_JARDIN){
            codigoFormEliminar=60363;
        }else if(tipo==RowItemType2.TIPO_ELEMENTO_CONTADO_JARDIN){
            codigoFormEliminar=60357;
        }
        else if(tipo==RowItemType2.TIPO_TRAMOS){
            codigoFormEliminar=60364;
        }
        else if(tipo==RowItemType2.TIPO_POZOS){
            codigoFormEliminar=60365;
        }
        else if(tipo==RowItemType2.TIPO_REG_INC_RUTA_INCIDENCIA){
            codigoFormEliminar=60355;
        }
        else if(tipo==RowItemType2.TIPO_REG_INC_RUTA_SECTOR){
            codigoFormEliminar=60356;
        }
        else if (
                tipo == RowItemType2.TIPO_SCM_OT_DENTRO_PLAZO ||
                tipo == RowItemType2.TIPO_SCM_OT_FUERA_PLAZO ||
                tipo == RowItemType2.TIPO_SCM_OT_PENDIENTE_DE_REVISION
        ) {
            codigoFormEliminar = 60367;
        }
        else if (tipo == RowItemType2.TIPO_TSE_INCIDENCIA) {
            codigoFormEliminar = 60381;
        }
        else if (tipo == RowItemType2.TIPO_TSE_SECTOR) {
            codigoFormEliminar = 60389;
        }
        return codigoFormEliminar;
    }
}
