/*
 * Holds the configuration of one form field and turns it into behaviour: the tipo code, one of the
 * TIPO_* constants, decides which dialog view getViewDialog builds, how valida checks an answer,
 * which Java class getClassRespuesta reports and which helper rellenaRespuestasFormulario calls.
 * Stored preferences reshape the same instance in place through modificarSegunPreferencias and the
 * modificarSegun* methods. These can change tipo, the input code, editability, visibility and the
 * default value, so their effects reach the view and validation only if they run first. Answers
 * travel as plain Objects that Utils converts per type. Remembered values live in shared
 * preferences under keys built from area, tipo and idComponente, and a few methods branch on fixed
 * component and form ids.
 */
package es.elvano.mediambiante.generica.PintarComponentes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcaizvT;
import com.example.admincliente.biblsinterface.tables.PrdrplT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;

import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaOrdTrabajo;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.ResultadoValidacion;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamCompInterfazDibujo;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.ComponentView.TypeLocalizacion;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinnerGridview;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinnerGridviewTodoEnPrincipal;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinnerGridviewTodoEnPrincipalDecimales;
import es.elvano.mediambiante.generica.ComponentViewDialogConfirm.TypeDialogCheckbox;
import es.elvano.mediambiante.generica.ComponentViewDialogConfirm.TypeDialogFotoVideo;
import es.elvano.mediambiante.generica.ComponentViewDialogConfirm.TypeDialogFotosPrincipal;
import es.elvano.mediambiante.generica.ComponentViewDialogConfirm.TypeDialogFotosPrincipalVF;
import es.elvano.mediambiante.generica.ComponentViewDialogConfirm.TypeDialogGenerico;
import es.elvano.mediambiante.generica.ComponentViewDialogConfirm.TypeDialogIconHorizontal;
import es.elvano.mediambiante.generica.ComponentViewDialogConfirm.TypeDialogLocalizacion;
import es.elvano.mediambiante.generica.ComponentViewDialogConfirm.TypeDialogSpinnerGridview;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.RellenaRespuestasFormularioHelper;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Instances are mutable and are changed in place by the modificarSegun* methods,
 * setCheckBoxRespuesta and convertSpinnerToTipoCheckbox, so every holder of the same instance sees
 * those changes. Equality and hashing depend only on idComponente, so two components with the same
 * id but different types count as the same key in sets and maps.
 */
public class ComponenteInterfaz {

    /**
     * getViewDialog, valida, getClassRespuesta and rellenaRespuestasFormulario each switch on
     * these codes. A code missing from one of those switches falls through to that method's result
     * with no case: a null view, a passing validation, a null answer class, or no filling.
     */
    public final static int TIPO_SPINNER = 1;
    public final static int TIPO_ICON_HORIZONTAL = 2;
    public final static int TIPO_EDIT_TEXT_MULTILINE = 3;
    public final static int TIPO_PHOTO = 4;
    public static final int TIPO_FECHA_HORA = 5;
    public static final int TIPO_EDIT_TEXT = 6;
    public static final int TIPO_GPS = 7;
    public static final int TIPO_CHECKBOX = 8;
    public static final int TIPO_SPINNER_GRIDVIEW = 9;
    public static final int TIPO_SPINNER_GRIDVIEW_TODO_EN_PRINCIPAL = 10;
    public static final int TIPO_PHOTO_MULTIPLE = 11;
    public static final int TIPO_PHOTO_MULTIPLE_TODO_EN_PRINCIPAL = 12;
    public static final int TIPO_LINEA = 13;
    public static final int TIPO_TITULO = 14;
    public static final int TIPO_PHOTO_MULTIPLE_TODO_PRINCIPAL_VF = 15;
    public static final int TIPO_DIBUJO = 16;
    public static final int TIPO_LEER_BARCODE = 17;
    public static final int TIPO_DIRECCION = 18;
    public static final int TIPO_EDITTEXT_SUGGESTIONS = 19;
    public static final int TIPO_SPINNER_GRIDVIEW_TODO_EN_PRINCIPAL_DECIMALES = 20;

    /**
     * Expected to hold one of the TIPO_* codes. Its int default of 0 matches none of them, so a
     * component whose tipo is never set gets no dialog view, always validates and has no answer
     * class.
     */
    int tipo;
    /**
     * Starts at -1 until set. equals, hashCode, the preference keys and the id-specific branches
     * all read this value: barcode formatting, pre-assignment checks, photo counts and the extra
     * dialog fields. equals and the key builders unbox it, so it must not be set to null.
     */
    Integer idComponente = -1;
    String titulo = null; //puede ser nulo en algunos tipos
    boolean obligatorio = false;
    boolean expandirElementoAncho = true;
    boolean expandirElementoAlto = false;

    boolean mostrarFondoLineaAbajoEIzq = true;

    /**
     * Share of the row width this component takes; hacerComponenteMitadColumna sets it to 0.5.
     */
    Float numeroExpansion = 0f;
    boolean editable = true;
    String hint = null;
    /**
     * Read in list order by modificarSegunPreferencias and esperaTara. Each entry's idAsociado
     * chooses which modificarSegun* method it drives or which answer it seeds.
     */
    LinkedList<CampoPreferencias> configuracionesPreferencias = new LinkedList<>();
    /**
     * Free text whose use depends on the type. The multiple-photo dialog receives it as is, while
     * getNumFotos parses it as an integer and returns 0 when that fails.
     */
    String datosExtrasCtes = null;
    /**
     * Minimum photo count that valida enforces for TIPO_PHOTO_MULTIPLE_TODO_PRINCIPAL_VF; 0 turns
     * the count check off.
     */
    int numeroFotosRequeridas = 0;
    boolean visible = true;
    Float tamanioTexto = null;
    Integer numeroDecimales = null;
    Double valorMaximo = null;
    Double valorMinimo = null;
    Integer alineacion = null;
    boolean editarEnGrande = false;
    /**
     * Depending on tipo, this may hold a serialized RowItem, an element code, a geometry text or
     * plain text. getViewDialog falls back to it only when no current answer is given.
     */
    String valorDefecto = null;
    Integer minLineas = null;
    Integer minNumeroCaracteres = null;
    Integer maxNumeroCaracteres = null;
    boolean singleLine = false;
    /**
     * Besides an Android input type, this field carries the small numeric codes that the espera*
     * methods test and that modificarSegunModoLecturaPreferencias writes. The default
     * TYPE_CLASS_TEXT equals none of those codes.
     */
    int typeInputText = InputType.TYPE_CLASS_TEXT;
    LinkedList<Boton> botones = new LinkedList<>();
    boolean permitirEspacios = true;
    /**
     * Choice list for spinner and icon types. getElemento, getRowItemFromValorDefecto and
     * convertSpinnerToTipoCheckbox all read it, matching rows by their associated code.
     */
    LinkedList<RowItem> elementos = null;//tipo 1
    boolean filtroNumericoDefecto = false;
    public boolean hideKeyboardIni = true;
    boolean buscarReconocimientoMatricula = false;
    boolean visibleTitulo = true;
    boolean visibleSubtituloElementos = true;
    boolean vertical = false;
    boolean mostrarTextoEnIcono = false;
    boolean iconoConTexto = false;
    boolean iconoObjetoAsociado = false;
    boolean textoObjetoAsociadoAbajo = true;
    Integer tamanioCelcaAnchoElemento = null;
    Integer tamanioCelcaAltoElemento = null;
    Integer tamanioIconoAnchoElemento = null;
    Integer tamanioIconoAltoElemento = null;
    boolean visibleOpcionAbrirDesplegable = true;
    Integer maxLines = null;
    Integer tamanioTituloSP = null;
    Integer tamanioTextoElemSP = null;
    boolean fillViewPort = false;
    boolean speak = false;
    String iconMicrofono = null;

    LinkedList<MiIconoFoto> filaIconos = null;

    boolean verMapa = false;
    boolean verDireccion = false;
    int accionPincharEnMapa = 1;

    /**
     * Geometry kinds the location component may return; only a point is enabled by default.
     */
    boolean devolverPunto = true;
    boolean devolverPoligono = false;
    boolean devolverPolilinea = false;
    boolean devolverMultipoligono = false;
    boolean devolverMultilinea = false;
    boolean devolverMultipunto = false;

    String restoDireccionAbrirMapa = null;
    /**
     * Checkbox items whose activated state setCheckBoxRespuesta overwrites by position.
     */
    LinkedList<CheckboxItem> checkboxItems = null;

    /**
     * Null until a setter runs; the int overload narrows its argument to a byte.
     */
    Byte numColumnas = null;
    boolean solicitarCantidad = false;
    boolean seleccionMultiple = false;
    Integer idPantallaFormGrabarOVerFotos = null;
    Integer height = null;
    String colorBackground = null;
    String formatoMostrarFecha = null;
    boolean mostrarFecha = true;
    boolean mostrarHora = true;
    boolean mostrarBotonAhora = false;
    String restoDireccion = null;

    boolean recordarRespuestaFiltro = true;
    boolean leerEnBruto = false;
    MiIconoFoto iconCenter;
    ParamCompInterfazDibujo parametrosDibujo;
    /**
     * Every layer a map may show; getCapasActivas keeps only the ones whose stored preference is
     * on.
     */
    LinkedList<Capa> posiblesCapas;
    boolean isText = false;

    public boolean isMostrarFecha() {
        return mostrarFecha;
    }

    public void setMostrarFecha(boolean mostrarFecha) {
        this.mostrarFecha = mostrarFecha;
    }

    public boolean isMostrarHora() {
        return mostrarHora;
    }

    public void setMostrarHora(boolean mostrarHora) {
        this.mostrarHora = mostrarHora;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public LinkedList<RowItem> getElementos() {
        return elementos;
    }

    /**
     * Collects each distinct icon file name in list order; for example, icons a, b, a give [a, b],
     * because contains keeps duplicates out. Requires elementos to be set, since it is iterated
     * directly.
     */
    public LinkedList<String> getIconosDiferentesElementos() {
        LinkedList<String> res = new LinkedList<>();
        for (RowItem ro : elementos) {
            if (!res.contains(ro.getIconFileName())) {
                res.add(ro.getIconFileName());
            }
        }

        return res;
    }

    public boolean isLeerEnBruto() {
        return leerEnBruto;
    }

    public void setLeerEnBruto(boolean leerEnBruto) {
        this.leerEnBruto = leerEnBruto;
    }

    public String getRestoDireccionAbrirMapa() {
        return restoDireccionAbrirMapa;
    }

    public void setRestoDireccionAbrirMapa(String restoDireccionAbrirMapa) {
        this.restoDireccionAbrirMapa = restoDireccionAbrirMapa;
    }

    public boolean isRecordarRespuestaFiltro() {
        return recordarRespuestaFiltro;
    }

    public void setRecordarRespuestaFiltro(boolean recordarRespuestaFiltro) {
        this.recordarRespuestaFiltro = recordarRespuestaFiltro;
    }

    public String getRestoDireccion() {
        return restoDireccion;
    }

    public void setRestoDireccion(String restoDireccion) {
        this.restoDireccion = restoDireccion;
    }

    public ParamCompInterfazDibujo getParametrosDibujo() {
        return parametrosDibujo;
    }

    public void setParametrosDibujo(ParamCompInterfazDibujo parametrosDibujo) {
        this.parametrosDibujo = parametrosDibujo;
    }

    public boolean isMostrarBotonAhora() {
        return mostrarBotonAhora;
    }

    public void setMostrarBotonAhora(boolean mostrarBotonAhora) {
        this.mostrarBotonAhora = mostrarBotonAhora;
    }

    public Integer getTamanioTextoElemSP() {
        return tamanioTextoElemSP;
    }

    public void setTamanioTextoElemSP(Integer tamanioTextoElemSP) {
        this.tamanioTextoElemSP = tamanioTextoElemSP;
    }

    public Integer getTamanioTituloSP() {
        return tamanioTituloSP;
    }

    public void setTamanioTituloSP(Integer tamanioTituloSP) {
        this.tamanioTituloSP = tamanioTituloSP;
    }

    public boolean isVisibleSubtituloElementos() {
        return visibleSubtituloElementos;
    }

    public void setVisibleSubtituloElementos(boolean visibleSubtituloElementos) {
        this.visibleSubtituloElementos = visibleSubtituloElementos;
    }

    public void setElementos(LinkedList<RowItem> elementos) {
        this.elementos = elementos;
    }

    /**
     * Sets elementos to null, after which getElemento and getRowItemFromValorDefecto find nothing
     * by code.
     */
    public void vaciaElementos(LinkedList<RowItem> elementos) {
        this.elementos = null;
    }

    /**
     * Shortcut for a title row: it sets only tipo, titulo and id and leaves every other field at
     * its default.
     */
    public void initTitulo(String titulo, int idComponente) {
        setTipo(TIPO_TITULO);
        setTitulo(titulo);
        setIdComponente(idComponente);
    }

    /**
     * Shortcut for a plain text field with the same three settings; limits, hint and other options
     * keep their defaults.
     */
    public void initEditText(String titulo, int idComponente) {
        setTipo(TIPO_EDIT_TEXT);
        setTitulo(titulo);
        setIdComponente(idComponente);
    }

    /**
     * Only checkbox components react. The answer is first converted with
     * Utils.getRespuestaCheckbox, and for any other type it is ignored.
     */
    public void inicializaConRespuestas(Object respuesta) {
        if (getTipo() == TIPO_CHECKBOX) {
            setCheckBoxRespuesta(Utils.getRespuestaCheckbox(respuesta));
        }
    }

    /**
     * Copies states by position, and only when the answer has exactly as many states as there are
     * items; otherwise nothing changes. Null items and null states are skipped. With three items
     * and states [true, null, false], item 0 is switched on, item 1 keeps its state and item 2 is
     * switched off.
     */
    public void setCheckBoxRespuesta(RespuestaCheckbox respuestaCheckbox) {
        if (checkboxItems != null) {
            if (respuestaCheckbox != null) {
                if (respuestaCheckbox.getEstadosActuales() != null && respuestaCheckbox.getEstadosActuales().size() == checkboxItems.size()) {
                    for (int i = 0; i < checkboxItems.size(); i++) {
                        CheckboxItem checkboxItem = checkboxItems.get(i);
                        if (checkboxItem != null) {
                            if (respuestaCheckbox.getEstadosActuales().get(i) != null) {
                                checkboxItem.setActivado(respuestaCheckbox.getEstadosActuales().get(i));
                            }
                        }
                    }
                }
            }
        }
    }


    public Integer getMinLineas() {
        return minLineas;
    }

    public void setMinLineas(Integer minLineas) {
        this.minLineas = minLineas;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getColorBackground() {
        return colorBackground;
    }

    public void setColorBackground(String colorBackground) {
        this.colorBackground = colorBackground;
    }

    public boolean isMostrarFondoLineaAbajoEIzq() {
        return mostrarFondoLineaAbajoEIzq;
    }

    public void setMostrarFondoLineaAbajoEIzq(boolean mostrarFondoLineaAbajoEIzq) {
        this.mostrarFondoLineaAbajoEIzq = mostrarFondoLineaAbajoEIzq;
    }

    public boolean isBuscarReconocimientoMatricula() {
        return buscarReconocimientoMatricula;
    }

    public void setBuscarReconocimientoMatricula(boolean buscarReconocimientoMatricula) {
        this.buscarReconocimientoMatricula = buscarReconocimientoMatricula;
    }

    public Integer getMaxLines() {
        return maxLines;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters, which return void.
     */
    public ComponenteInterfaz setMaxLines(Integer maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public boolean isVisibleOpcionAbrirDesplegable() {
        return visibleOpcionAbrirDesplegable;
    }

    public void setVisibleOpcionAbrirDesplegable(boolean visibleOpcionAbrirDesplegable) {
        this.visibleOpcionAbrirDesplegable = visibleOpcionAbrirDesplegable;
    }

    public Integer getMinNumeroCaracteres() {
        return minNumeroCaracteres;
    }

    public void setMinNumeroCaracteres(Integer minNumeroCaracteres) {
        this.minNumeroCaracteres = minNumeroCaracteres;
    }

    public Integer getMaxNumeroCaracteres() {
        return maxNumeroCaracteres;
    }

    public void setMaxNumeroCaracteres(Integer maxNumeroCaracteres) {
        this.maxNumeroCaracteres = maxNumeroCaracteres;
    }

    public void setNumColumnas(Byte numColumnas) {
        this.numColumnas = numColumnas;
    }

    public boolean isHideKeyboardIni() {
        return hideKeyboardIni;
    }

    public void setHideKeyboardIni(boolean hideKeyboardIni) {
        this.hideKeyboardIni = hideKeyboardIni;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public boolean isSeleccionMultiple() {
        return seleccionMultiple;
    }

    public void setSeleccionMultiple(boolean seleccionMultiple) {
        this.seleccionMultiple = seleccionMultiple;
    }

    public Integer getIdPantallaFormGrabarOVerFotos() {
        return idPantallaFormGrabarOVerFotos;
    }

    public void setIdPantallaFormGrabarOVerFotos(Integer idPantallaFormGrabarOVerFotos) {
        this.idPantallaFormGrabarOVerFotos = idPantallaFormGrabarOVerFotos;
    }

    public boolean isEditarEnGrande() {
        return editarEnGrande;
    }

    public Integer getTamanioCelcaAnchoElemento() {
        return tamanioCelcaAnchoElemento;
    }

    public void setTamanioCelcaAnchoElemento(Integer tamanioCelcaAnchoElemento) {
        this.tamanioCelcaAnchoElemento = tamanioCelcaAnchoElemento;
    }

    public Integer getTamanioCelcaAltoElemento() {
        return tamanioCelcaAltoElemento;
    }

    public void setTamanioCelcaAltoElemento(Integer tamanioCelcaAltoElemento) {
        this.tamanioCelcaAltoElemento = tamanioCelcaAltoElemento;
    }

    public Integer getTamanioIconoAnchoElemento() {
        return tamanioIconoAnchoElemento;
    }

    public void setTamanioIconoAnchoElemento(Integer tamanioIconoAnchoElemento) {
        this.tamanioIconoAnchoElemento = tamanioIconoAnchoElemento;
    }

    public boolean isIconoConTexto() {
        return iconoConTexto;
    }

    public void setIconoConTexto(boolean iconoConTexto) {
        this.iconoConTexto = iconoConTexto;
    }

    public Integer getTamanioIconoAltoElemento() {
        return tamanioIconoAltoElemento;
    }

    public void setTamanioIconoAltoElemento(Integer tamanioIconoAltoElemento) {
        this.tamanioIconoAltoElemento = tamanioIconoAltoElemento;
    }

    public void setEditarEnGrande(boolean editarEnGrande) {
        this.editarEnGrande = editarEnGrande;
    }

    /**
     * Linear search that returns the first row whose associated code equals codigo, ignoring case.
     * An empty codigo also matches a row whose code is empty. An exception on one row is printed
     * and the search goes on, so a null codigo ends with null. The result is null when elementos
     * is null or nothing matches.
     */
    public RowItem getElemento(String codigo) {
        RowItem salida = null;
        if (getElementos() != null) {
            boolean encontrado = false;
            // The encontrado flag stops the loop at the first match, so later rows with the same
            // code are never returned.
            for (int i = 0; !encontrado && i < getElementos().size(); i++) {

                try {
                    if (getElementos().get(i).getObjetoAsociadoString().equalsIgnoreCase(codigo) || (codigo.length() == 0 && getElementos().get(i).getObjetoAsociadoString().length() == 0)) {
                        encontrado = true;
                        salida = getElementos().get(i);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }

        return salida;
    }

    public boolean isFiltroNumericoDefecto() {
        return filtroNumericoDefecto;
    }

    public void setFiltroNumericoDefecto(boolean filtroNumericoDefecto) {
        this.filtroNumericoDefecto = filtroNumericoDefecto;
    }

    public boolean isSpeak() {
        return speak;
    }

    public void setSpeak(boolean speak) {
        this.speak = speak;
    }

    public MiIconoFoto getIconCenter() {
        return iconCenter;
    }

    public void setIconCenter(MiIconoFoto iconCenter) {
        this.iconCenter = iconCenter;
    }

    public LinkedList<MiIconoFoto> getFilaIconos() {
        return filaIconos;
    }

    public void setFilaIconos(LinkedList<MiIconoFoto> filaIconos) {
        this.filaIconos = filaIconos;
    }

    public boolean isObligatorio() {
        return obligatorio;
    }

    public void setObligatorio(boolean obligatorio) {
        this.obligatorio = obligatorio;
    }

    public boolean isTextoObjetoAsociadoAbajo() {
        return textoObjetoAsociadoAbajo;
    }

    public void setTextoObjetoAsociadoAbajo(boolean textoObjetoAsociadoAbajo) {
        this.textoObjetoAsociadoAbajo = textoObjetoAsociadoAbajo;
    }

    public String getDatosExtrasCtes() {
        return datosExtrasCtes;
    }

    public void setDatosExtrasCtes(String datosExtrasCtes) {
        this.datosExtrasCtes = datosExtrasCtes;
    }

    public Integer getIdComponente() {
        return idComponente;
    }

    public void setIdComponente(Integer idComponente) {
        this.idComponente = idComponente;
    }

    public String getIconMicrofono() {
        return iconMicrofono;
    }

    public void setIconMicrofono(String iconMicrofono) {
        this.iconMicrofono = iconMicrofono;
    }


    public int getTypeInputText() {
        return typeInputText;
    }

    public void setTypeInputText(int typeInputText) {
        this.typeInputText = typeInputText;
    }

    /*
     * se refiere a que debe ocuparlo todo en anchura
     * */
    public boolean isExpandirElementoAncho() {
        return expandirElementoAncho;
    }

    public void setExpandirElementoAncho(boolean expandirElementoAncho) {
        this.expandirElementoAncho = expandirElementoAncho;
    }

    public boolean isExpandirElementoAlto() {
        return expandirElementoAlto;
    }

    public void setExpandirElementoAlto(boolean expandirElementoAlto) {
        this.expandirElementoAlto = expandirElementoAlto;
    }

    public Byte getNumColumnas() {
        return numColumnas;
    }

    /**
     * The narrowing cast keeps the low 8 bits: 1 stays 1, 127 stays 127, and 300 becomes 44.
     */
    public void setNumColumnas(int numColumnas) {
        this.numColumnas = (byte) numColumnas;
    }

    public Float getNumeroExpansion() {
        return numeroExpansion;
    }

    public void setNumeroExpansion(Float numeroExpansion) {
        this.numeroExpansion = numeroExpansion;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getHint() {
        return hint;
    }

    public boolean isVerMapa() {
        return verMapa;
    }

    public void setVerMapa(boolean verMapa) {
        this.verMapa = verMapa;
    }

    public int getAccionPincharEnMapa() {
        return accionPincharEnMapa;
    }

    public void setAccionPincharEnMapa(int accionPincharEnMapa) {
        this.accionPincharEnMapa = accionPincharEnMapa;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isVisibleTitulo() {
        return visibleTitulo;
    }

    public void setVisibleTitulo(boolean visibleTitulo) {
        this.visibleTitulo = visibleTitulo;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Float getTamanioTexto() {
        return tamanioTexto;
    }

    public void setTamanioTexto(Float tamanioTexto) {
        this.tamanioTexto = tamanioTexto;
    }

    public boolean isVerDireccion() {
        return verDireccion;
    }

    public void setVerDireccion(boolean verDireccion) {
        this.verDireccion = verDireccion;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public Integer getAlineacion() {
        return alineacion;
    }

    public void setAlineacion(Integer alineacion) {
        this.alineacion = alineacion;
    }

    public LinkedList<CheckboxItem> getCheckboxItems() {
        return checkboxItems;
    }

    public void setCheckboxItems(LinkedList<CheckboxItem> checkboxItems) {
        this.checkboxItems = checkboxItems;
    }

    public String getValorDefecto() {
        return valorDefecto;
    }

    /**
     * Reads valorDefecto in two ways. It is first parsed as a serialized RowItem through
     * Utils.getObjetoAsociadoRowItem; if that gives null, it is treated as a code and looked up
     * with getElemento. A null or empty default gives null. A parsed row is returned even when no
     * equal row exists in elementos.
     */
    public RowItem getRowItemFromValorDefecto() {
        RowItem res = null;
        if (!TextUtils.isEmpty(getValorDefecto())) {
            RowItem row = Utils.getObjetoAsociadoRowItem(getValorDefecto());
            if (row != null) {
                res = row;
            } else {
                row = getElemento(getValorDefecto());
                if (row != null) {
                    res = row;
                }
            }
        }
        return res;
    }

    public void setValorDefecto(String valorDefecto) {
        this.valorDefecto = valorDefecto;
    }

    public boolean isPermitirEspacios() {
        return permitirEspacios;
    }

    public void setPermitirEspacios(boolean permitirEspacios) {
        this.permitirEspacios = permitirEspacios;
    }

    public String getFormatoMostrarFecha() {
        return formatoMostrarFecha;
    }

    public void setFormatoMostrarFecha(String formatoMostrarFecha) {
        this.formatoMostrarFecha = formatoMostrarFecha;
    }

    public LinkedList<CampoPreferencias> getConfiguracionesPreferencias() {
        return configuracionesPreferencias;
    }

    public void setConfiguracionesPreferencias(LinkedList<CampoPreferencias> configuracionesPreferencias) {
        this.configuracionesPreferencias = configuracionesPreferencias;
    }

    public LinkedList<Capa> getPosiblesCapas() {
        return posiblesCapas;
    }

    /**
     * Builds a new list on every call. It keeps each layer whose boolean preference is true, keyed
     * by the layer's preference string and defaulting to its own activadaPorDefecto. The order
     * follows posiblesCapas, and a null list gives an empty result.
     */
    public LinkedList<Capa> getCapasActivas(Context context) {
        LinkedList<Capa> completa = new LinkedList<>();
        if (posiblesCapas != null) {
            for (int i = 0; i < posiblesCapas.size(); i++) {
                Capa insideTemp = posiblesCapas.get(i);
                Boolean activoTemp = AppPreferenceManager.isValueBooleanGeneric(context, insideTemp.getCadenaPreference(),
                        insideTemp.isActivadaPorDefecto());

                if (activoTemp != null && activoTemp) {
                    completa.add(insideTemp);
                }
            }
        }
        return completa;
    }

    public void setPosiblesCapas(LinkedList<Capa> posiblesCapas) {
        this.posiblesCapas = posiblesCapas;
    }

    public boolean isMostrarTextoEnIcono() {
        return mostrarTextoEnIcono;
    }

    public void setMostrarTextoEnIcono(boolean mostrarTextoEnIcono) {
        this.mostrarTextoEnIcono = mostrarTextoEnIcono;
    }

    public boolean isDevolverPunto() {
        return devolverPunto;
    }

    public void setDevolverPunto(boolean devolverPunto) {
        this.devolverPunto = devolverPunto;
    }

    public boolean isDevolverPoligono() {
        return devolverPoligono;
    }

    public void setDevolverPoligono(boolean devolverPoligono) {
        this.devolverPoligono = devolverPoligono;
    }

    public boolean isDevolverMultipoligono() {
        return devolverMultipoligono;
    }

    public void setDevolverMultipoligono(boolean devolverMultipoligono) {
        this.devolverMultipoligono = devolverMultipoligono;
    }

    public boolean isDevolverPolilinea() {
        return devolverPolilinea;
    }

    public void setDevolverPolilinea(boolean devolverPolilinea) {
        this.devolverPolilinea = devolverPolilinea;
    }

    public boolean isDevolverMultilinea() {
        return devolverMultilinea;
    }

    public void setDevolverMultilinea(boolean devolverMultilinea) {
        this.devolverMultilinea = devolverMultilinea;
    }

    public boolean isDevolverMultipunto() {
        return devolverMultipunto;
    }

    public void setDevolverMultipunto(boolean devolverMultipunto) {
        this.devolverMultipunto = devolverMultipunto;
    }

    public boolean isIconoObjetoAsociado() {
        return iconoObjetoAsociado;
    }

    public void setIconoObjetoAsociado(boolean iconoObjetoAsociado) {
        this.iconoObjetoAsociado = iconoObjetoAsociado;
    }

    public boolean isSolicitarCantidad() {
        return solicitarCantidad;
    }

    public void setSolicitarCantidad(boolean solicitarCantidad) {
        this.solicitarCantidad = solicitarCantidad;
    }

    public boolean isFillViewPort() {
        return fillViewPort;
    }

    public void setFillViewPort(boolean fillViewPort) {
        this.fillViewPort = fillViewPort;
    }

    public Integer getNumeroDecimales() {
        return numeroDecimales;
    }

    public void setNumeroDecimales(Integer numeroDecimales) {
        this.numeroDecimales = numeroDecimales;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    /**
     * Builds the dialog view for the current tipo, using respuestaActual when one is given and
     * otherwise the default value. Every branch wraps inflater, activity, this component and the
     * listener in a TypeParamBasic. Types with no branch, such as TIPO_TITULO, TIPO_LINEA or
     * TIPO_PHOTO_MULTIPLE, return null. The text branches cast respuestaActual, so for those types
     * it must be a String or null.
     */
    public View getViewDialog(LayoutInflater inflater, Activity context, Object respuestaActual,
                              LanzadorPantallas.ListenerStartActivityForResult listenerStartActiviyForResultItemClick) {
        View salida = null;
        switch (getTipo()) {
            case TIPO_GPS: {
                // Both listeners have empty bodies, so address resolution and marker changes from
                // this dialog have no effect on the component.
                TypeLocalizacion.AddressListener addressListener = new TypeLocalizacion.AddressListener() {
                    @Override
                    public void onAddressResolved(Address address, ComponenteInterfaz componenteInterfaz) {
                        //se dispara cuando se resuelve la peticion de geolocalizacion y si se paso un addresslistener
                    }

                    @Override
                    public void onAddressResolvedString(String dir, ComponenteInterfaz componenteInterfaz) {

                    }
                };
                TypeLocalizacion.MarketListener marketListener = new TypeLocalizacion.MarketListener() {
                    @Override
                    public void add(GeometriaAndroid geometria, ComponenteInterfaz componenteInterfaz) {


                    }

                    @Override
                    public void removeAll(ComponenteInterfaz componenteInterfaz) {

                    }
                };
                RespuestaLocalizacion respuestaActualLoc = Utils.getObjetoAsociadoRespuestaLocalizacion(respuestaActual);
                // The default geometry text is used only when there is no current answer. A parse
                // failure is printed and leaves the converted answer in place.
                if (respuestaActual == null && getValorDefecto() != null && getValorDefecto() instanceof String) {
                    //podria venir el valor por defecto
                    RespuestaLocalizacion respuestaDefecto = new RespuestaLocalizacion();
                    try {
                        respuestaDefecto.setGeometria(new Geometria(getValorDefecto(), true));
                        respuestaActualLoc = respuestaDefecto;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }
                // The location answer goes through the Utils conversion again before it reaches
                // TypeDialogLocalizacion, together with the no-op listeners.
                salida = TypeDialogLocalizacion.getComponente(new TypeParamBasic(inflater, context, this, listenerStartActiviyForResultItemClick), Utils.getObjetoAsociadoRespuestaLocalizacion(respuestaActualLoc),
                        marketListener, null, 3, addressListener, listenerStartActiviyForResultItemClick);
                break;
            }
            case TIPO_SPINNER_GRIDVIEW:
            case TIPO_SPINNER_GRIDVIEW_TODO_EN_PRINCIPAL_DECIMALES:
            case TIPO_SPINNER_GRIDVIEW_TODO_EN_PRINCIPAL: {
                // All three grid variants share one dialog builder here; only valida tells them
                // apart.
                RespuestaSpinnerGridview objetoAsociado = Utils.getRespuestaSpinnerGridview(respuestaActual);
                if (respuestaActual == null && getValorDefecto() != null) {
                    //podria venir el valor por defecto
                    objetoAsociado = Utils.getRespuestaSpinnerGridview(getValorDefecto());
                }
                salida = TypeDialogSpinnerGridview.getComponente(new TypeParamBasic(inflater, context, this, listenerStartActiviyForResultItemClick), objetoAsociado);
                break;
            }
            // This variant is drawn from datosExtrasCtes, so respuestaActual and the default are
            // not read.
            case TIPO_PHOTO_MULTIPLE_TODO_EN_PRINCIPAL: {
                salida = TypeDialogFotosPrincipal.getComponente(new TypeParamBasic(inflater, context, this, listenerStartActiviyForResultItemClick), getDatosExtrasCtes());
                break;
            }
            case TIPO_PHOTO_MULTIPLE_TODO_PRINCIPAL_VF:{
                // The VF photo answer follows the same rule as the others: the converted current
                // answer, or the converted default when there is none.
                RespuestaFotosTodoPrincipalVF respuesta=Utils.getRespuestaFotosTodoPrincipalVF(respuestaActual);
                if(respuestaActual==null&&getValorDefecto()!=null){
                    respuesta=Utils.getRespuestaFotosTodoPrincipalVF(getValorDefecto());
                }
                salida = TypeDialogFotosPrincipalVF.getComponente(new TypeParamBasic(inflater, context, this, listenerStartActiviyForResultItemClick), respuesta);
                break;
            }
            // The answer is written into checkboxItems before the view is built. The dialog
            // therefore draws from the component's own items, and this component keeps those
            // states afterwards.
            case TIPO_CHECKBOX: {
                RespuestaCheckbox objetoAsociado = Utils.getRespuestaCheckbox(respuestaActual);
                if (respuestaActual == null && getValorDefecto() != null) {
                    //podria venir el valor por defecto
                    objetoAsociado = Utils.getRespuestaCheckbox(getValorDefecto());
                }
                if (objetoAsociado != null) {
                    setCheckBoxRespuesta(objetoAsociado);
                }
                salida = TypeDialogCheckbox.getComponente(new TypeParamBasic(inflater, context, this, listenerStartActiviyForResultItemClick));
                break;
            }
            case TIPO_DIBUJO:
            case TIPO_PHOTO: {
                // Drawing and single photo share the photo/video dialog, which receives the answer
                // text and the title.
                String visualizadoTemp = (String) respuestaActual;

                if (respuestaActual == null && getValorDefecto() != null) {
                    //podria venir el valor por defecto
                    visualizadoTemp = getValorDefecto();
                }
                salida = TypeDialogFotoVideo.getComponente(new TypeParamBasic(inflater, context, this, listenerStartActiviyForResultItemClick), getTitulo(), visualizadoTemp);
                break;
            }
            // Multiline and single-line text fields both use the generic dialog, with no icon.
            case TIPO_EDIT_TEXT_MULTILINE: {
                String respuestaFinal = (String) respuestaActual;
                if (respuestaActual == null && getValorDefecto() != null) {
                    //podria venir el valor por defecto
                    respuestaFinal = getValorDefecto();
                }
                salida = TypeDialogGenerico.getComponente(new TypeParamBasic(inflater, context, this, listenerStartActiviyForResultItemClick), getTitulo(), respuestaFinal, null);
                break;
            }
            case TIPO_EDIT_TEXT:
            case TIPO_EDITTEXT_SUGGESTIONS:
            case TIPO_LEER_BARCODE:
            case TIPO_DIRECCION: {
                String respuestaFinal = (String) respuestaActual;
                if (respuestaActual == null && getValorDefecto() != null) {
                    //podria venir el valor por defecto
                    respuestaFinal = getValorDefecto();
                }
                salida = TypeDialogGenerico.getComponente(new TypeParamBasic(inflater, context, this, listenerStartActiviyForResultItemClick), getTitulo(), respuestaFinal, null);
                break;
            }
            // Unlike the spinner branch, the default is tried whenever the answer cannot be
            // converted to a row, not only when the answer is null. The dialog receives a list
            // holding at most one row.
            case TIPO_ICON_HORIZONTAL: {
                RowItem objetoAsociado = Utils.getObjetoAsociadoRowItem(respuestaActual);
                LinkedList<RowItem> listaFinal = new LinkedList<>();
                if (objetoAsociado != null) {
                    listaFinal.add(objetoAsociado);
                }
                if (objetoAsociado == null && getValorDefecto() != null) {
                    //podria venir el valor por defecto
                    RowItem row = getRowItemFromValorDefecto();
                    if (row != null) {
                        listaFinal.add(row);
                    }
                }

                salida = TypeDialogIconHorizontal.getComponente(new TypeParamBasic(inflater, context, this, listenerStartActiviyForResultItemClick), listaFinal);
                break;
            }
            // Shows the chosen row's title and icon file. With no answer and no usable default,
            // the title is an empty string and the icon is null.
            case TIPO_SPINNER: {
                RowItem objetoAsociado = Utils.getObjetoAsociadoRowItem(respuestaActual);
                String rutaIconoFile = null;
                String nombreMostrar = "";
                if (objetoAsociado != null) {
                    nombreMostrar = objetoAsociado.getTitle();
                    rutaIconoFile = objetoAsociado.getIconFileName();
                }
                if (respuestaActual == null && getValorDefecto() != null) {
                    //podria venir el valor por defecto
                    RowItem row = getRowItemFromValorDefecto();
                    if (row != null) {
                        nombreMostrar = row.getTitle();
                        rutaIconoFile = row.getIconFileName();
                    }
                }
                salida = TypeDialogGenerico.getComponente(new TypeParamBasic(inflater, context, this, listenerStartActiviyForResultItemClick), getTitulo(), nombreMostrar, rutaIconoFile);
                break;
            }
            // Shows the answer, or the default, formatted by TypeFechaHora.calendarToString. With
            // neither, the shown text stays empty.
            case TIPO_FECHA_HORA: {
                String nombreMostrar = "";
                Calendar calendarObjeto = Utils.getObjetoAsociadoCalendar(respuestaActual);
                if (respuestaActual != null) {
                    nombreMostrar = TypeFechaHora.calendarToString(calendarObjeto);
                }

                if (respuestaActual == null && getValorDefecto() != null) {
                    //podria venir el valor por defecto
                    calendarObjeto = Utils.getObjetoAsociadoCalendar(getValorDefecto());
                    nombreMostrar = TypeFechaHora.calendarToString(calendarObjeto);
                }
                salida = TypeDialogGenerico.getComponente(new TypeParamBasic(inflater, context, this, listenerStartActiviyForResultItemClick), getTitulo(), nombreMostrar, null);
                break;
            }
        }
        return salida;
    }

    /**
     * Starts from a passing result. A component can fail only when obligatorio is set, and types
     * with no branch, such as titles and lines, always pass. Range, decimal and length limits on
     * text are therefore checked here only for mandatory components.
     */
    public ResultadoValidacion valida(Context context, Object respuesta) {
        ResultadoValidacion resultado = new ResultadoValidacion(true);
        switch (getTipo()) {
            case TIPO_GPS: {
                if (isObligatorio()) {
                    RespuestaLocalizacion respuestaActual = Utils.getObjetoAsociadoRespuestaLocalizacion(respuesta);
                    // The result object from the location validator replaces the default one,
                    // including any message it carries.
                    resultado = TypeLocalizacion.validateTypeLocalizacion(context, respuestaActual);

                }
                break;
            }
            case TIPO_SPINNER_GRIDVIEW_TODO_EN_PRINCIPAL_DECIMALES:
            case TIPO_SPINNER_GRIDVIEW_TODO_EN_PRINCIPAL:
            case TIPO_SPINNER_GRIDVIEW: {
                if (isObligatorio()) {

                    RespuestaSpinnerGridview respuestaActual = Utils.getObjetoAsociadoRespuestaSpinnerGridview(respuesta);

                    // The answer is converted once, then checked by the validator that matches the
                    // exact grid variant.
                    if (getTipo() == TIPO_SPINNER_GRIDVIEW_TODO_EN_PRINCIPAL) {
                        resultado = TypeSpinnerGridviewTodoEnPrincipal.validateTypeSpinnerGridview(context, respuestaActual);
                    } else if (getTipo() == TIPO_SPINNER_GRIDVIEW_TODO_EN_PRINCIPAL_DECIMALES) {
                        resultado = TypeSpinnerGridviewTodoEnPrincipalDecimales.validateTypeSpinnerGridview(context, respuestaActual);
                    } else {
                        resultado = TypeSpinnerGridview.validateTypeSpinnerGridview(context, respuestaActual);
                    }


                }
                break;
            }
            // Passes when at least one state is true, and an answer of any other class fails. For
            // example, states [false, true] pass and [false, false] fail. A non-mandatory checkbox
            // is set to pass explicitly.
            case TIPO_CHECKBOX: {
                if (isObligatorio()) {
                    boolean encontrado = false;

                    if (respuesta instanceof RespuestaCheckbox) {
                        for (Boolean aux : ((RespuestaCheckbox) respuesta).getEstadosActuales()) {
                            if (aux) {
                                encontrado = true;
                            }
                        }
                    }
                    resultado.setResultado(encontrado);
                } else {
                    resultado.setResultado(true);
                }
                break;
            }
            case TIPO_EDIT_TEXT_MULTILINE:
            case TIPO_DIBUJO:
            // Only presence is checked: null or empty text fails. A non-null answer must be a
            // String.
            case TIPO_PHOTO: {
                if (isObligatorio()) {
                    if (respuesta == null) {
                        resultado.setResultado(false);
                    } else if (((String) respuesta).length() == 0) {
                        resultado.setResultado(false);
                    }
                }
                break;
            }
            case TIPO_LEER_BARCODE:
            case TIPO_EDITTEXT_SUGGESTIONS:
            case TIPO_DIRECCION:
            // Empty text fails first. Otherwise TypeEditText.isValidAll checks the decimal count,
            // maximum and minimum value, maximum and minimum length and the spaces rule in one
            // call.
            case TIPO_EDIT_TEXT: {
                if (isObligatorio()) {
                    if (respuesta == null) {
                        resultado.setResultado(false);
                    } else {

                        String respuestaString = (String) respuesta;
                        if (respuestaString.length() == 0) {
                            resultado.setResultado(false);
                        } else if (!TypeEditText.isValidAll(respuestaString, getNumeroDecimales(), getValorMaximo(), getValorMinimo(),
                                getMaxNumeroCaracteres(), getMinNumeroCaracteres(), isPermitirEspacios())) {
                            resultado.setResultado(false);
                        }
                    }
                }
                break;
            }
            case TIPO_ICON_HORIZONTAL: {
                if (isObligatorio()) {
                    RowItem respuestaActual = Utils.getObjetoAsociadoRowItem(respuesta);
                    if (respuestaActual == null) {
                        resultado.setResultado(false);
                    }
                }
                break;
            }
            // A null answer fails with the count message. A VF answer is compared with
            // numeroFotosRequeridas when that is above 0: 2 photos against 3 required fail, and 3
            // pass. The message is set in both outcomes, so it matters only when the result is
            // false. Any other non-null answer passes.
            case TIPO_PHOTO_MULTIPLE_TODO_PRINCIPAL_VF:{
                if (isObligatorio()) {
                    if (respuesta==null) {
                        resultado.setResultado(false);
                        resultado.setMensajeError("Debes añadir como mínimo "+getNumeroFotosRequeridas()+" imágenes.");
                    } else if(respuesta instanceof RespuestaFotosTodoPrincipalVF&&getNumeroFotosRequeridas()>0){
                        resultado.setResultado(((RespuestaFotosTodoPrincipalVF) respuesta).getFotos().size()<getNumeroFotosRequeridas()?false:true);
                        resultado.setMensajeError("Debes añadir como mínimo "+getNumeroFotosRequeridas()+" imágenes.");
                    }
                }
                break;
            }
            // A mandatory choice fails when the answer cannot be converted to a RowItem.
            case TIPO_SPINNER: {
                if (isObligatorio()) {
                    RowItem respuestaActual = Utils.getObjetoAsociadoRowItem(respuesta);

                    if (respuestaActual == null) {
                        resultado.setResultado(false);
                    }
                }
                break;
            }
            // A mandatory date fails when the answer cannot be converted to a Calendar.
            case TIPO_FECHA_HORA: {
                if (isObligatorio()) {
                    Calendar respuestaActual = Utils.getObjetoAsociadoCalendar(respuesta);

                    if (respuestaActual == null) {
                        resultado.setResultado(false);
                    }
                }
                break;
            }
        }
        return resultado;
    }

    /**
     * Maps each type to the class its stored answer uses, and types with no case give null.
     * setValorDefectoUltimoValorGuardado uses this result to decide how to restore a remembered
     * value.
     */
    public Class getClassRespuesta() {
        Class salida = null;
        switch (getTipo()) {
            case TIPO_GPS:
                salida = RespuestaLocalizacion.class;
                break;
            case TIPO_SPINNER_GRIDVIEW:
            case TIPO_SPINNER_GRIDVIEW_TODO_EN_PRINCIPAL:
            case TIPO_SPINNER_GRIDVIEW_TODO_EN_PRINCIPAL_DECIMALES:
                salida = RespuestaSpinnerGridview.class;
                break;
            case TIPO_PHOTO_MULTIPLE_TODO_PRINCIPAL_VF:{
                salida = RespuestaFotosTodoPrincipalVF.class;
                break;
            }
            case TIPO_CHECKBOX:
                salida = RespuestaCheckbox.class;
                break;
            case TIPO_DIBUJO:
            case TIPO_PHOTO:
            case TIPO_EDITTEXT_SUGGESTIONS:
            case TIPO_DIRECCION:
            case TIPO_LEER_BARCODE:
            case TIPO_EDIT_TEXT_MULTILINE:
            case TIPO_EDIT_TEXT:
                salida = String.class;
                break;
            case TIPO_ICON_HORIZONTAL:
            case TIPO_SPINNER:
                salida = RowItem.class;
                break;
            case TIPO_FECHA_HORA:
                salida = Calendar.class;
                break;
        }
        return salida;
    }

    /**
     * The espera* checks read only typeInputText, except esperaGps, which also reads tipo. Codes
     * overlap: 10 makes both this method and esperaNfc true. Codes 4 and 10 are written by reading
     * modes "1" and "4".
     */
    public boolean esperaRfid() {
        return getTypeInputText() == 4
                || getTypeInputText() == 10;
    }

    /**
     * True for 9, 10 or 11, written by reading modes "3", "4" and "6".
     */
    public boolean esperaNfc() {
        return getTypeInputText() == 9
                || getTypeInputText() == 10||getTypeInputText() == 11;
    }
    /**
     * True for 12, which reading modes "7" and "20" both write.
     */
    public boolean esperaDiscoveryUHF() {
        return getTypeInputText() == 12;
    }

    /**
     * True for 13 or 14, written by reading modes "8" and "10".
     */
    public boolean esperaRfid125Mini() {
        return getTypeInputText() == 13
                || getTypeInputText() == 14;
    }
    /**
     * True for 16 or 18, written by reading modes "12" and "14".
     */
    public boolean esperaRfid125Chafon() {
        return getTypeInputText() == 16
                || getTypeInputText() == 18;
    }
    /**
     * True for 20 or 21, written by reading modes "16" and "17".
     */
    public boolean esperaRfidMobaBtr2() {
        return getTypeInputText() == 20
                || getTypeInputText() == 21;
    }

    /**
     * True for 17 or 19, written by reading modes "13" and "15".
     */
    public boolean esperaRfid134Chafon() {
        return getTypeInputText() == 17
                || getTypeInputText() == 19;
    }

    /**
     * True for 15, which reading mode "11" writes and which the weight field in
     * getComponentesSolicitarDialogGridView also uses.
     */
    public boolean esperaBasculaDxn60() {
        return getTypeInputText() == 15;
    }

    /**
     * True only for 23, written by reading mode "21".
     */
    public boolean esperaItos() {
        return getTypeInputText() == 23;
    }

    /**
     * True only for 24, written by reading mode "22".
     */
    public boolean esperaUHFXminnov() {
        return getTypeInputText() == 24;
    }

    /**
     * True only for 25, written by reading mode "23".
     */
    public boolean esperaBaronA8R5R20() {
        return getTypeInputText() == 25;
    }

    /**
     * True for codes 5 or 22, or for a location-type component. Code 22 also makes esperaPosUser
     * true. No reading mode in this class writes 5 or 22.
     */
    public boolean esperaGps() {
        return getTypeInputText() == 5
                || getTypeInputText() == 22
                || getTipo() == TIPO_GPS;
    }

    public boolean esperaPosUser() {
        return getTypeInputText() == 22;
    }

    /**
     * This and the next two checks test tipo, not typeInputText, so reading mode "9", which sets
     * tipo to 17, makes idTypeLeerBarcode true.
     */
    public boolean idTypeFoto() {
        return getTipo() == ComponenteInterfaz.TIPO_PHOTO;
    }

    public boolean idTypeDibujo() {
        return getTipo() == ComponenteInterfaz.TIPO_DIBUJO;
    }

    public boolean idTypeLeerBarcode() {
        return getTipo() == ComponenteInterfaz.TIPO_LEER_BARCODE;
    }

    /**
     * Applies a reading-mode value, compared ignoring case. Values not listed change nothing, and
     * a null value throws. Modes that write a device code also turn an icon-horizontal component
     * into a spinner. Mode "0" hides the component, and mode "5" is the value esperaTara looks
     * for.
     */
    public void modificarSegunModoLecturaPreferencias(String valorPreferencia) {
        if (valorPreferencia.equalsIgnoreCase("0")) {
            setEditable(false);
            setVisible(false);
        } else if (valorPreferencia.equalsIgnoreCase("1")) {
            setTypeInputText(4);
            setEditable(false);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("2")) {
            // Mode "2" keeps the current editable flag, because it sets true only when the flag is
            // already true. A component locked earlier therefore stays locked.
            if (isEditable()) {
                //porque puede ser de tipo icon horizontal
                setEditable(true);

            }
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("3")) {
            setTypeInputText(9);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            // Mode "3" also empties valorDefecto, so a configured or remembered default is dropped
            // before the view is built.
            setEditable(false);
            //aqui pone a borrar la respuesta actual si no es el mismo tipeinput
            //anterior
            setValorDefecto("");
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("7")) {
            setTypeInputText(12);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(false);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("20")) {
            setTypeInputText(12);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(false);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("8")) {
            setTypeInputText(13);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(false);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("12")) {
            setTypeInputText(16);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(false);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("16")) {
            setTypeInputText(20);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(false);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("13")) {
            setTypeInputText(17);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(false);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("11")) {
            setTypeInputText(15);
            setEditable(false);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("9")) {
            // Mode "9" changes tipo to 17, which is TIPO_LEER_BARCODE, and leaves typeInputText as
            // it was.
            setTipo(17);
            setEditable(false);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("4")) {
            setTypeInputText(10);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(false);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("5")) {
            setEditable(false);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("6")) {
            setTypeInputText(11);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            // Modes "6", "10", "14", "17" and "15" write a device code but keep the component
            // editable; the other device modes lock it.
            setEditable(true);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("10")) {
            setTypeInputText(14);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(true);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("14")) {
            setTypeInputText(18);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(true);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("17")) {
            setTypeInputText(21);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(true);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("15")) {
            setTypeInputText(19);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(true);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("18")) {
            setVisible(true);
            setEditable(false);
        } else if (valorPreferencia.equalsIgnoreCase("21")) {
            setTypeInputText(23);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(false);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("22")) {
            setTypeInputText(24);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(false);
            setVisible(true);
        } else if (valorPreferencia.equalsIgnoreCase("23")) {
            setTypeInputText(25);
            if (getTipo() == ComponenteInterfaz.TIPO_ICON_HORIZONTAL) {
                setTipo(ComponenteInterfaz.TIPO_SPINNER);
            }
            setEditable(false);
            setVisible(true);
        }
    }

    /**
     * Only "1" shows the component with its map; any other non-null value hides both.
     */
    public void modificarSegunLocalizacionPreferencias(String valorPreferencia) {
        if (valorPreferencia.equalsIgnoreCase("1")) {
            setVerMapa(true);
            setVisible(true);
        } else {
            setVerMapa(false);
            setVisible(false);
        }
    }

    /**
     * Key for the last saved value. For example, area "zona", tipo 3 and id 42 give
     * "zona__ultimo_valor_campo_3_42". Different tipo values keep separate slots for the same
     * component.
     */
    public String getEtiquetaUltimoValor(String area, int tipo) {
        return area + "__ultimo_valor_campo_" + tipo + "_" + getIdComponente();
    }

    /**
     * Key for the remember flag, separate from the value key. The same inputs "zona", 3, 42 give
     * "zona_pre_app_configuracion_campo__3_42_recordar_ultimo_valor".
     */
    public static String getEtiquetaRecordarUltimoValor(String area, int tipo, int idComp) {
        return area + "_pre_app_configuracion_campo__" + tipo + "_" + idComp + "_recordar_ultimo_valor";
    }

    public String getEtiquetaRecordarUltimoValor(String area, int tipo) {
        return getEtiquetaRecordarUltimoValor(area, tipo, getIdComponente());
    }

    /**
     * Reads under the last-value key with "-1" as the default, and maps a missing, empty or "-1"
     * value to null. A stored "-1" therefore cannot be told apart from no value.
     */
    public String getUltimoValorGuardado(Context context, int tipo) {
        String salida;
        String area;

        // The area comes from the application object, not from the context argument, and the same
        // holds in the other preference helpers.
        area = MyApp.getAppContext().area();

        salida = AppPreferenceManager.getValueStringGeneric(context, getEtiquetaUltimoValor(area, tipo), "-1");
        if (salida == null || salida.length() <= 0 || salida.equalsIgnoreCase("-1")) {
            salida = null;
        }
        return salida;
    }

    /**
     * A null value removes the key rather than storing text, so a later getUltimoValorGuardado
     * returns null.
     */
    public void setUltimoValorGuardado(Context context, int tipo, String valor) {

        String area = MyApp.getAppContext().area();

        String etiqueta = getEtiquetaUltimoValor(area, tipo);
        if (valor == null) {
            AppPreferenceManager.removePreference(context, etiqueta);
        } else {
            AppPreferenceManager.setValueStringGeneric(context, etiqueta, valor);
        }

    }

    /**
     * True only when the stored flag is "1"; the default "0", an empty value or any other text
     * give false.
     */
    public boolean isRecordarUltimoValor(Context context, int tipo) {
        boolean salida = false;
        String area;
        String valorPreferencia;
        area = MyApp.getAppContext().area();

        valorPreferencia = AppPreferenceManager.getValueStringGeneric(context, getEtiquetaRecordarUltimoValor(area, tipo), "0");
        if (valorPreferencia != null && valorPreferencia.length() > 0) {
            if (valorPreferencia.equalsIgnoreCase("1")) {
                salida = true;
            }
        }
        return salida;
    }

    /**
     * Only "1" triggers the restore; any other value leaves valorDefecto untouched.
     */
    public void modificarSegunRecordarUltPreferencias(Context context, String valorPreferencia, int tipo) {

        if (valorPreferencia.equalsIgnoreCase("1")) {
            //fill asignando el valor
            setValorDefectoUltimoValorGuardado(context, tipo);
        }


    }

    /**
     * Restores the remembered value into valorDefecto according to getClassRespuesta. For row
     * types, the saved JSON is parsed, looked up again by code in the current elementos so a
     * choice no longer offered is dropped, and the current row is serialized back with Gson. For
     * String types, the value is copied even when null, which clears the default. Other classes
     * change nothing.
     */
    public void setValorDefectoUltimoValorGuardado(Context context, int tipo) {
        String respuesta = getUltimoValorGuardado(context, tipo);
        Class clase = getClassRespuesta();
        if (clase == RowItem.class) {

            if (getElementos() != null && getElementos().size() > 0) {
                if (respuesta != null) {
                    RowItem rowUltVal = Utils.getObjetoAsociadoRowItem(respuesta);
                    if (rowUltVal != null) {
                        rowUltVal = getElemento(rowUltVal.getObjetoAsociadoString());
                        if (rowUltVal != null) {
                            setValorDefecto(Utils.getGsonBugCorregido().toJson(rowUltVal));
                        }
                    }
                }
            }
        } else if (clase == String.class) {
            setValorDefecto(respuesta);
        }


    }

    /**
     * "1" turns the quantity request on; any other non-null value turns it off.
     */
    public void modificarSegunCantidadPreferencias(String valorPreferencia) {

        if (valorPreferencia.equalsIgnoreCase("1")) {
            setSolicitarCantidad(true);
        } else {
            setSolicitarCantidad(false);
        }
    }

    /**
     * Stores the value as given, null included.
     */
    public void modificarSegunRestoDireccionPreferencias(String valorPreferencia) {
        restoDireccion = valorPreferencia;
    }

    public LinkedList<Boton> getBotones() {
        return botones;
    }

    public void setBotones(LinkedList<Boton> botones) {
        this.botones = botones;
    }

    /**
     * Walks configuracionesPreferencias in list order. Each stored value is read with its default,
     * and a non-empty database variable named by getVariableDfdvarPrevalece replaces it; lookup
     * errors are printed and the stored value is kept. The value is then dispatched on idAsociado,
     * and unlisted ids are ignored. Later entries act on the state left by earlier ones, for
     * example a tipo changed by a reading mode.
     */
    public void modificarSegunPreferencias(Activity context, HashMap<Integer, Object> mapRespuestas, int tipo) {

        for (CampoPreferencias campoPreferencias : configuracionesPreferencias) {
            String etiqueta = campoPreferencias.getEtiqueta();
            String valueDefault = campoPreferencias.getValorDefault();
            String stringAux = AppPreferenceManager.getPreAppConfiguracionCampo(context, etiqueta, valueDefault);
            if (!TextUtils.isEmpty(campoPreferencias.getVariableDfdvarPrevalece())) {
                try {
                    String valor = Database.getDFDVAR(campoPreferencias.getVariableDfdvarPrevalece(), context);
                    if (!TextUtils.isEmpty(valor)) {
                        stringAux = valor;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            switch (campoPreferencias.getIdAsociado()) {
                case 1:
                    modificarSegunModoLecturaPreferencias(stringAux);
                    break;
                case 4:
                    modificarSegunCantidadPreferencias(stringAux);
                    break;
                case 2:
                    modificarSegunLocalizacionPreferencias(stringAux);
                    break;
                case 3:
                    // A null, empty or "-1" value seeds nothing. A code not found among elementos
                    // is skipped too, so mapRespuestas keeps any earlier answer for this id.
                    if (stringAux != null && stringAux.length() > 0 && !stringAux.equalsIgnoreCase("-1")) {
                        RowItem elemento = getElemento(stringAux);
                        if (elemento != null) {
                            //si es null el valor elegido no lo metemos en el mapRespuestas.
                            mapRespuestas.put(getIdComponente(), elemento);
                        }
                    }
                    break;
                // Cases 11 and 6 store their result even when it is null, which replaces any
                // earlier answer for this id.
                case 11:
                    RespuestaSpinnerGridview respuesta = campoPreferencias.getValorElegidoTipoRespuestaSpinnerGridViewVarios(context);
                    mapRespuestas.put(getIdComponente(), respuesta);
                    break;
                case 6:
                    RespuestaSpinnerGridview respuestaUna = campoPreferencias.getValorElegidoTipoRespuestaSpinnerGridViewUno(context);
                    mapRespuestas.put(getIdComponente(), respuestaUna);
                    break;
                case 14:
                    // The tipo passed in, not this component's tipo, selects which remembered slot
                    // is read.
                    modificarSegunRecordarUltPreferencias(context, stringAux, tipo);
                    break;
                case 13:
                    modificarSegunRestoDireccionPreferencias(stringAux);
                    break;
            }

        }
    }

    /**
     * Scans the same configurations but reads only the stored preference, without the database
     * override. It returns true when any reading-mode entry (idAsociado 1) holds "5". A null
     * stored value for such an entry throws.
     */
    public boolean esperaTara(Context context) {
        boolean salida = false;

        for (CampoPreferencias campoPreferencias : configuracionesPreferencias) {
            String etiqueta = campoPreferencias.getEtiqueta();
            String valueDefault = campoPreferencias.getValorDefault();
            String valorPreferencia = AppPreferenceManager.getPreAppConfiguracionCampo(context, etiqueta, valueDefault);
            switch (campoPreferencias.getIdAsociado()) {
                case 1:
                    if (valorPreferencia.equalsIgnoreCase("5")) {
                        salida = true;
                    }

                    break;
            }

        }
        return salida;
    }


    /**
     * Two components are equal when they have the same class and the same id, whatever their other
     * fields. Both ids must be non-null because they are unboxed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ComponenteInterfaz that = (ComponenteInterfaz) o;

        return getIdComponente().intValue() == that.getIdComponente().intValue();

    }

    /**
     * Consistent with equals: 31 times 0 plus the id's hash, which for an Integer is its own
     * value, so id 42 hashes to 42. A null id hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (idComponente != null ? idComponente.hashCode() : 0);

        return result;
    }

    /**
     * Treats the field as numeric when a maximum, a minimum or a decimal count is set; only
     * numeroDecimales = 2 is already enough to give true.
     */
    public boolean isNumericWithFormatGroup() {
        boolean esNumero = false;

        if (getValorMaximo() != null || valorMinimo != null) {
            esNumero = true;
        } else if (numeroDecimales != null) {
            esNumero = true;
        }

        return esNumero;
    }

    /**
     * Only two component ids transform the text before it is assigned. Id 60551 strips spaces
     * through the barcode helper, as the comment says scanned values carry spaces. Id 106 extracts
     * the work-order value from the barcode. Any other id returns the text unchanged.
     */
    public String getValorFormateadoPreAsignacion(String valor) {
        if (getIdComponente().intValue() == 60551) {
            //se mete en un pda de scan y trae espacios
            valor = PrdvveT.Companion.getBarcodeSinEspacios(valor);
        } else if (getIdComponente().intValue() == 106) {
            valor = PantallaFormularioFotocapturaOrdTrabajo.getOrdenTrabajoDeBarcode(valor);
        }
        return valor;
    }


    /**
     * Starts valid and checks only ids 60551 and 60751; null or empty text passes both. For 60551,
     * the text needs at least eight '/' characters, so "a/b/c", with two, fails with the resource
     * message. For 60751, the text fails when it has eight or more '/' or contains no '-', so the
     * two ids accept opposite formats.
     */
    public ResultadoValidacion isValidPreAsignacion(String valor, Context context) {
        ResultadoValidacion valida = new ResultadoValidacion(true);
        if (getIdComponente().intValue() == 60551) {
            if (valor != null && valor.length() > 0) {
                int count = 0;
                for (int i = 0; i < valor.length(); i++) {
                    if (valor.charAt(i) == '/') {
                        count++;
                    }
                }
                if (count < 8) {
                    valida = new ResultadoValidacion(false, context.getString(R.string.android_formato_incorrecto_leer_codigo_cuadrado));
                }
            }
        } else if (getIdComponente().intValue() == 60751) {
            if (valor != null && valor.length() > 0) {

                int count = 0;
                for (int i = 0; i < valor.length(); i++) {
                    if (valor.charAt(i) == '/') {
                        count++;
                    }
                }
                if (count >= 8 || !valor.contains("-")) {
                    valida = new ResultadoValidacion(false, "Formato incorrecto, debe leer el código de barras le la pegatina de la DGT");
                }
            }
        }
        return valida;
    }

    /**
     * Counts photos only for form 60321; other forms give 0. A datosExtrasCtes that is not an
     * integer also gives 0, including null, because parseInt throws NumberFormatException for it.
     * Component 61021 counts every row for that id. Other components map to the database entry
     * whose position equals the id minus 60921, so 60923 picks the third entry. An id with no
     * matching position gives 0.
     */
    public long getNumFotos(Context context, int idForm) {
        long numFotos = 0;
        if (idForm == 60321) {
            int idExtraCtes;
            try {
                idExtraCtes = Integer.parseInt(getDatosExtrasCtes());
            } catch (NumberFormatException ex) {
                return numFotos;
            }
            if (getIdComponente() == 61021) {
                numFotos = Database.getNumRowsCCAFIT(idExtraCtes, null, context);
            } else if (getDatosExtrasCtes() != null) {
                LinkedList<CcaizvT.CcaizvSimpli> ccaizvSimpli = Database.getCcaizvSimpli(context, idExtraCtes);
                boolean encontrado = false;
                CcaizvT.CcaizvSimpli elegido = null;
                for (int i = 0; !encontrado && i < ccaizvSimpli.size(); i++) {
                    CcaizvT.CcaizvSimpli actual = ccaizvSimpli.get(i);
                    if (getIdComponente() == 60921 + i) {
                        encontrado = true;
                        elegido = actual;
                    }
                }
                if (elegido != null) {
                    numFotos = Database.getNumRowsCCAFIT(idExtraCtes, elegido.izv_izv, context);
                }
            }
        }

        return numFotos;
    }

    /**
     * Rebuilds this component as a one-column checkbox with one item per element, made from the
     * element's code, title and the shared mapCombinado. The answer is applied after the new items
     * exist, since setCheckBoxRespuesta needs matching sizes, and tipo changes last. A null
     * elementos gives an empty item list, so a non-empty answer then changes nothing.
     */
    public void convertSpinnerToTipoCheckbox(HashMap<String, Boolean> mapCombinado, RespuestaCheckbox checkboxActual) {
        // This local list hides the field of the same name; the field changes only at
        // setCheckboxItems.
        LinkedList<CheckboxItem> checkboxItems = new LinkedList<>();
        if (getElementos() != null) {
            for (RowItem rowItem : getElementos()) {
                checkboxItems.add(new CheckboxItem(rowItem.getObjetoAsociadoString(), String.class.getName(), rowItem.getTitle(), mapCombinado, true, true));
            }
        }
        setCheckboxItems(checkboxItems);
        setCheckBoxRespuesta(checkboxActual);
        setTipo(TIPO_CHECKBOX);
        setNumColumnas(1);

    }

    /**
     * Returns false whatever list is passed.
     */
    public boolean isMostrarSoloSeleccionadosDialogIconHorizontal(LinkedList<RowItem> respuestas) {
        return false;
    }

    /**
     * Builds extra fields only for component 60807, and other ids get an empty list. Each field id
     * is idBase (60807 - 500 = 60307) plus an offset: weight 61907, brand 61207, serial 61307,
     * reusable 61407, licence 61507. A database filter variable equal to "1" switches three titles
     * to alternative strings. A boolean in a private preferences file, when true, leaves out the
     * serial and licence fields.
     */
    public LinkedList<ComponenteInterfaz> getComponentesSolicitarDialogGridView(String serie, Activity context) {
        LinkedList<ComponenteInterfaz> componentes = new LinkedList<>();
        String valor = Database.getDFDVAR(ConstantesDfdvar.APPV2_AENA_FILTROS, context);
        boolean esAena = false;
        if (valor != null && valor.equals("1")) {
            esAena = true;
        }
        SharedPreferences preferences = context.getSharedPreferences("AENA", Activity.MODE_PRIVATE);
        Boolean existe = preferences.getBoolean("ORIGEN", false);
        if (getIdComponente().intValue() == 60807) {
            int idBase = getIdComponente().intValue() - 500;
            PrdrplT.PrdrplCamposMostrar camposMostrar = Database.getPRDRPLCamposMostrar(serie, context);
            // Each field is added only when the database flags for the given serie ask for it; the
            // list keeps the order weight, brand, serial, reusable, licence.
            if (camposMostrar.mostrarPeso) {
                ComponenteInterfaz peso = new ComponenteInterfaz();
                peso.setIdComponente(idBase + 1600);
                peso.setTipo(TIPO_EDIT_TEXT);
                peso.setTitulo("Peso (Kg) ó Litros");
                peso.setFiltroNumericoDefecto(true);
                peso.setTamanioTexto(30f);
                peso.setAlineacion(17);
                String datoPeso = Database.getDFDVAR(ConstantesDfdvar.PESO_POR_BASCULA_EPL, context);
                // When the scale variable is "1", weight is locked, mandatory and uses code 15.
                // Otherwise it is editable and optional, allows two decimals and uses code 6,
                // which no espera* check matches.
                if (datoPeso != null && datoPeso.equalsIgnoreCase("1")) {
                    peso.setEditable(false);
                    peso.setTypeInputText(15);
                    peso.setObligatorio(true);
                } else {

                    peso.setObligatorio(false);
                    peso.setNumeroDecimales(2);
                    peso.setTypeInputText(6);
                    peso.setEditable(true);
                }
                componentes.add(peso);
            }
            if (camposMostrar.mar_rpl) {
                ComponenteInterfaz marca = new ComponenteInterfaz();
                marca.setIdComponente(idBase + 900);
                marca.setTipo(TIPO_EDIT_TEXT);
                if (esAena) {
                    marca.setTitulo(context.getString(R.string.aena_operario));
                } else {
                    marca.setTitulo(context.getString(R.string.android_marca));
                }
                marca.setObligatorio(true);
                componentes.add(marca);
            }
            if (camposMostrar.nse_rpl && !existe) {
                ComponenteInterfaz serie2 = new ComponenteInterfaz();
                serie2.setIdComponente(idBase + 1000);
                serie2.setTipo(TIPO_EDIT_TEXT);
                if (esAena) {
                    serie2.setTitulo(context.getString(R.string.aena_precinto));
                } else {
                    serie2.setTitulo(context.getString(R.string.android_num_serie));
                }
                serie2.setObligatorio(true);
                componentes.add(serie2);
            }
            if (camposMostrar.reu_rpl) {
                ComponenteInterfaz reutilizable = new ComponenteInterfaz();
                reutilizable.setIdComponente(idBase + 1100);
                reutilizable.setTipo(TIPO_CHECKBOX);
                // The items come from the database. Gravity.CENTER already contains the horizontal
                // bit, so the combined alignment equals Gravity.CENTER.
                reutilizable.setCheckboxItems(Database.getReutilizable(context, null));
                reutilizable.setAlineacion(Gravity.CENTER_HORIZONTAL
                        | Gravity.CENTER);
                reutilizable.setNumColumnas(1);
                reutilizable.setVisibleTitulo(true);
                reutilizable.setTitulo(context.getString(R.string.android_reutilizable));
                reutilizable.setObligatorio(false);
                reutilizable.setSingleLine(true);
                componentes.add(reutilizable);

            }
            if (camposMostrar.lob_rpl && !existe) {
                ComponenteInterfaz licencia = new ComponenteInterfaz();
                licencia.setIdComponente(idBase + 1200);
                licencia.setTipo(TIPO_EDIT_TEXT);
                if (esAena) {
                    licencia.setTitulo(context.getString(R.string.aena_agente));
                } else {
                    licencia.setTitulo(context.getString(R.string.android_licencia_obra));
                }
                licencia.setObligatorio(true);
                componentes.add(licencia);
            }
        }
        return componentes;
    }

    /**
     * Half-row layout: expansion 0.5 with both expand flags on.
     */
    public void hacerComponenteMitadColumna() {
        setNumeroExpansion(0.5f);
        setExpandirElementoAlto(true);
        setExpandirElementoAncho(true);
    }

    /**
     * Delegates to the helper method that matches the type's answer class. Types with no case
     * here, such as TIPO_DIBUJO and the decimal grid variant, fill nothing, even though
     * getClassRespuesta gives them a class.
     */
    public void rellenaRespuestasFormulario(Activity context, PantallaFormulario pantallaFormulario,
                                            FormFragment.FormListener formListener, String textoProceso) {
        RellenaRespuestasFormularioHelper rellenaRespuestasFormularioHelper = new RellenaRespuestasFormularioHelper(this,
                context, pantallaFormulario, formListener, textoProceso);
        switch (getTipo()) {
            case TIPO_CHECKBOX:
                rellenaRespuestasFormularioHelper.rellenaRespuestasTipoRespuestaCheckbox();
                break;
            case TIPO_SPINNER_GRIDVIEW_TODO_EN_PRINCIPAL:
            case TIPO_SPINNER_GRIDVIEW:
                rellenaRespuestasFormularioHelper.rellenaRespuestasTipoRespuestaSpinnerGridview();
                break;
            case TIPO_PHOTO_MULTIPLE_TODO_PRINCIPAL_VF:
                rellenaRespuestasFormularioHelper.rellenaRespuestasTipoRespuestaFotosTodoPrincipalVF();
                break;
            case TIPO_GPS:
                rellenaRespuestasFormularioHelper.rellenaRespuestasTipoRespuestaLocalizacion();
                break;
            case TIPO_PHOTO:
            case TIPO_EDIT_TEXT:
            case TIPO_EDITTEXT_SUGGESTIONS:
            case TIPO_DIRECCION:
            case TIPO_LEER_BARCODE:
            case TIPO_EDIT_TEXT_MULTILINE:
                rellenaRespuestasFormularioHelper.rellenaRespuestasTipoRespuestaString();
                break;
            case TIPO_SPINNER:
            case TIPO_ICON_HORIZONTAL:
                rellenaRespuestasFormularioHelper.rellenaRespuestasTipoRespuestaRowItem();
                break;
            case TIPO_FECHA_HORA:
                rellenaRespuestasFormularioHelper.rellenaRespuestasTipoRespuestaCalendar();
                break;
        }


    }

    /**
     * A flag that is only stored and returned by this class.
     */
    public boolean isText() {
        return isText;
    }

    public void setText(boolean text) {
        isText = text;
    }

    /*
     *
     * TipoPhotoMultipleToododEnPrincipalVF
     * Numero foto requeridas
     * */

    public int getNumeroFotosRequeridas() {
        return numeroFotosRequeridas;
    }

    /**
     * Read by valida for the VF multiple-photo type; values of 0 or below turn the minimum-count
     * check off.
     */
    public void setNumeroFotosRequeridas(int valor) {
        this.numeroFotosRequeridas = valor;
    }
}
