/*
 * Assembles the container-management application: the preference fields for its configuration
 * screen, the tables and parameters it syncs, the screens it opens and the sub-application ids it
 * maps. getListPreferencesApp appends CampoPreferencias objects to one camposConfigurables list in
 * a fixed order, so the order of the code blocks is the order of the fields. The DFDVAR flag
 * APPV2_GES_CONT_INC is read separately in getListPreferencesApp, getSoporteListaTablas and
 * appModulesMapping, and the same "1" check in each makes the incident preferences, the incident
 * tables and sub-application 40 appear or disappear together. MyApp.posInical being non-null also
 * decides whether some tables are synced.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones

import android.content.Context

import com.example.admincliente.biblsinterface.tables.GcoamaT
import com.example.admincliente.biblsinterface.tables.GcoconT
import com.example.admincliente.biblsinterface.tables.GcodeaT
import com.example.admincliente.biblsinterface.tables.GcoeleT
import com.example.admincliente.biblsinterface.tables.GcogruT
import com.example.admincliente.biblsinterface.tables.GcosreT
import com.example.admincliente.biblsinterface.tables.GcotubT
import com.example.admincliente.biblsinterface.tables.GcoubiT
import com.example.admincliente.biblsinterface.tables.GpsdatT
import com.example.admincliente.biblsinterface.tables.PrdresT
import com.example.admincliente.biblsinterface.tables.PrdvehT
import com.example.admincliente.biblsinterface.tables.SgieinT
import com.example.admincliente.biblsinterface.tables.SgiequT
import com.example.admincliente.biblsinterface.tables.SgiincT
import com.example.admincliente.biblsinterface.tables.SgiindT
import com.example.admincliente.biblsinterface.tables.SgiinvT
import com.example.admincliente.biblsinterface.tables.SgiobjT
import com.example.admincliente.biblsinterface.tables.SgirieT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioLecturaNivelesContenedores
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevaUbicacion
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoContenedor
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvContenedores
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvContenedoresIncidencias
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.asJsonList
import es.elvano.mediambiante.generica.applications.an1.ui.PantallaParticularGestionContenedoresElevacionesManuales
import es.elvano.mediambiante.generica.applications.gescontenedores.PantallaRfidVerifier
import es.elvano.mediambiante.generica.applications.gescontenedores.data.ContainersDatasourceMapper
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation

import java.util.LinkedList

/**
 * APPLICATION scope:
 * Represents the "Gestión Contenedores" application.
 */
class AplicacionGestionContenedores : Aplicacion(2, "AN1") {

    /**
     * Two contexts are in play: appContext from MyApp only supplies area() as a prefix for many
     * etiquetas, while the context argument is used for strings, resources and database reads.
     * Each field is wrapped in a one-element LinkedList and added with addAll, which adds the same
     * single item as a plain add would.
     */
    override fun getListPreferencesApp(pantallasActivas: LinkedList<Pantalla>, context: Context): PreferenceAppParams {
        val appContext = MyApp.getAppContext()
        val preferenceAppParams = PreferenceAppParams()

        // The default is the string "1000", not a number. This is the only field here marked
        // obligatory through setObligatorio(true).
        val preferenciaRadio = CampoPreferencias()
        preferenciaRadio.setIdAsociado(5)
        preferenciaRadio.setNombreMostrar("Radio de carga")
        preferenciaRadio.setEtiqueta("pre_app_configuracion_campo_60304_radio_metros")
        preferenciaRadio.setValorDefault("1000")
        preferenciaRadio.setObligatorio(true)
        preferenciaRadio.setCategoria(1)
        val listRadio = LinkedList<CampoPreferencias>()
        listRadio.add(preferenciaRadio)
        preferenceAppParams.camposConfigurables.addAll(listRadio)

        // The helper gets category 1 and label "1", so this field's etiqueta comes out as
        // "1_selecciona_leyendo_tag".
        val campoPreferenciaTag = getCampoPreferenciaTag(1, "1", context)
        val listTag = LinkedList<CampoPreferencias>()
        listTag.add(campoPreferenciaTag)
        preferenceAppParams.camposConfigurables.addAll(listTag)


        // Display options and values pair by position. In the Yes/No arrays, index 0 (Yes) stores
        // "1" and index 1 (No) stores "0", so the default "0" selects No.
        val preferenciaBusqueda = CampoPreferencias()
        preferenciaBusqueda.setCategoria(1)
        preferenciaBusqueda.setIdAsociado(18)
        preferenciaBusqueda.setNombreMostrar("Búsqueda por código externo")
        preferenciaBusqueda.setEtiqueta("1busqueda_cod_ext_inventario")
        preferenciaBusqueda.setValorDefault("0")
        // These vars are reassigned with fresh arrays before each later field uses them. No field
        // is left sharing an array with another.
        var opcionesMostrar = arrayOf(context.getString(R.string.android_si), context.getString(R.string.android_no))
        var valoresMostrar = arrayOf("1", "0")
        preferenciaBusqueda.setOpcionesMostrar(opcionesMostrar)
        preferenciaBusqueda.setValoresOpciones(valoresMostrar)
        val listBusqueda = LinkedList<CampoPreferencias>()
        listBusqueda.add(preferenciaBusqueda)
        preferenceAppParams.camposConfigurables.addAll(listBusqueda)

        val preferenciaMostrarCodigo = CampoPreferencias()
        preferenciaMostrarCodigo.setCategoria(1)
        preferenciaMostrarCodigo.setIdAsociado(19)
        preferenciaMostrarCodigo.setNombreMostrar("Mostrar código externo en actuaciones y listado de ubicación")
        preferenciaMostrarCodigo.setEtiqueta("mostrar_cod_ext_act_ubi")
        preferenciaMostrarCodigo.setValorDefault("0")
        opcionesMostrar = arrayOf(context.getString(R.string.android_si), context.getString(R.string.android_no))
        valoresMostrar = arrayOf("1", "0")
        preferenciaMostrarCodigo.setOpcionesMostrar(opcionesMostrar)
        preferenciaMostrarCodigo.setValoresOpciones(valoresMostrar)
        val listMostrarCodigo = LinkedList<CampoPreferencias>()
        listMostrarCodigo.add(preferenciaMostrarCodigo)
        preferenceAppParams.camposConfigurables.addAll(listMostrarCodigo)


        val preferenciaNivelLlenado = CampoPreferencias()
        preferenciaNivelLlenado.setCategoria(1)
        preferenciaNivelLlenado.setIdAsociado(9)
        preferenciaNivelLlenado.setNombreMostrar("Mostrar nivel de llenado")
        preferenciaNivelLlenado.setEtiqueta("1mostrar_opcion_nivel_llenado_inventario")
        preferenciaNivelLlenado.setValorDefault("0")
        opcionesMostrar = arrayOf(context.getString(R.string.android_si), context.getString(R.string.android_no))
        valoresMostrar = arrayOf("1", "0")
        preferenciaNivelLlenado.setOpcionesMostrar(opcionesMostrar)
        preferenciaNivelLlenado.setValoresOpciones(valoresMostrar)
        val listNivelLlenado = LinkedList<CampoPreferencias>()
        listNivelLlenado.add(preferenciaNivelLlenado)
        preferenceAppParams.camposConfigurables.addAll(listNivelLlenado)

        // The survey field is added only when the variable reads exactly "1". A null result is
        // treated as "0", so a missing variable hides the field.
        val dfdvar =
            Database.getDFDVAR(ConstantesDfdvar.APPV2_CN_MOSTRAR_ENCUESTA, context)
        if ((dfdvar ?: "0") == "1") {
            val preferenciaEncuesta = CampoPreferencias()
            preferenciaEncuesta.setCategoria(1)
            preferenciaEncuesta.setIdAsociado(17)
            preferenciaEncuesta.setNombreMostrar(context.getString(R.string.android_inventario_contenedores_tipo_encuesta))
            preferenciaEncuesta.setEtiqueta("1_show_survey")
            // The labels come from a string-array resource and are paired by position with the
            // values "1" and "2". The first resource entry stores "1", which is also the default.
            opcionesMostrar = context.resources.getStringArray(R.array.android_inventario_contenedores_encuestas)
            valoresMostrar = arrayOf("1", "2")
            preferenciaEncuesta.setOpcionesMostrar(opcionesMostrar)
            preferenciaEncuesta.setValoresOpciones(valoresMostrar)
            preferenciaEncuesta.setValorDefault("1")
            preferenceAppParams.camposConfigurables.add(preferenciaEncuesta)
        }

        // The labels here are ordered Not visible, Visible with values "0", "1", the reverse of
        // the Yes/No fields above. Here index 0 stores "0", and the default "0" means not visible.
        val preferenciaVerificar = CampoPreferencias()
        preferenciaVerificar.setCategoria(1)
        preferenciaVerificar.setIdAsociado(1)
        preferenciaVerificar.setNombreMostrar("Verificar contenedores, retirar y modificar tag")
        // The area prefix makes the stored key differ per area. For example, an area() of "A"
        // gives "A_verificar_cont_ubi".
        preferenciaVerificar.setEtiqueta(appContext.area() + "_verificar_cont_ubi")
        preferenciaVerificar.setValorDefault("0")
        opcionesMostrar = arrayOf(context.getString(R.string.android_no_visibles), context.getString(R.string.android_visibles))
        valoresMostrar = arrayOf("0", "1")
        preferenciaVerificar.setOpcionesMostrar(opcionesMostrar)
        preferenciaVerificar.setValoresOpciones(valoresMostrar)
        val listVerificar = LinkedList<CampoPreferencias>()
        listVerificar.add(preferenciaVerificar)
        preferenceAppParams.camposConfigurables.addAll(listVerificar)


        // This field uses the same idAsociado 1 and category 1 as the verification field above. It
        // differs only in label and etiqueta, and shares the same value scheme of "0" and "1".
        val preferenciaAmpliacion = CampoPreferencias()
        preferenciaAmpliacion.setCategoria(1)
        preferenciaAmpliacion.setIdAsociado(1)
        preferenciaAmpliacion.setNombreMostrar(context.getString(R.string.android_propuestas_ampliacion))
        preferenciaAmpliacion.setEtiqueta(appContext.area() + "_propuesta_amplicacion")
        preferenciaAmpliacion.setValorDefault("0")
        opcionesMostrar = arrayOf(context.getString(R.string.android_no_visibles), context.getString(R.string.android_visibles))
        valoresMostrar = arrayOf("0", "1")
        preferenciaAmpliacion.setOpcionesMostrar(opcionesMostrar)
        preferenciaAmpliacion.setValoresOpciones(valoresMostrar)
        val listAmpliacion = LinkedList<CampoPreferencias>()
        listAmpliacion.add(preferenciaAmpliacion)
        preferenceAppParams.camposConfigurables.addAll(listAmpliacion)

        val preferenciaLava = CampoPreferencias()
        preferenciaLava.setCategoria(1)
        preferenciaLava.setIdAsociado(1)
        preferenciaLava.setNombreMostrar(context.getString(R.string.android_lava_al_verificar_cont))
        preferenciaLava.setEtiqueta(appContext.area() + "_lava_al_verificar_cont")
        preferenciaLava.setValorDefault("0")
        // The labels are ordered No, Yes against "0", "1", so the default "0" means No.
        opcionesMostrar =  arrayOf(context.getString(R.string.android_no), context.getString(R.string.android_si))
        valoresMostrar = arrayOf("0", "1")
        preferenciaLava.setOpcionesMostrar(opcionesMostrar)
        preferenciaLava.setValoresOpciones(valoresMostrar)
        val listLava = LinkedList<CampoPreferencias>()
        listLava.add(preferenciaLava)
        preferenceAppParams.camposConfigurables.addAll(listLava)

        // FILTRO POR SISTEMA DE RECOGIDA
        val preferenciaSistemaRecogida = CampoPreferencias()
        // This field sets no display-option arrays. Its choices come from database rows through
        // setOpciones instead.
        preferenciaSistemaRecogida.setNombreMostrar(context.getString(R.string.android_contenedores_filtro_sistema_recogida))
        preferenciaSistemaRecogida.setCategoria(1)
        preferenciaSistemaRecogida.setIdAsociado(11)
        preferenciaSistemaRecogida.setEtiqueta(appContext.area() + "__filtro_sistema_recogida")
        // Collection-system rows are read sorted ascending by sre_sre and become the options. The
        // default is that same row list serialized with asJsonList, so the default covers every
        // loaded row, and an empty table gives an empty JSON list.
        val gcosre = Database.getGCOSRE(GcosreT.Columns.sre_sre.name + " ASC", context)
        preferenciaSistemaRecogida.setOpciones(gcosre)
        preferenciaSistemaRecogida.setValorDefault(gcosre.asJsonList())

        preferenceAppParams.camposConfigurables.add(preferenciaSistemaRecogida)

        // FILTRO POR UBICACIÓN
        val preferenciaUbicacion = CampoPreferencias()
        preferenciaUbicacion.setNombreMostrar(context.getString(R.string.android_contenedores_filtro_ubicaciones))
        preferenciaUbicacion.setCategoria(1)
        preferenciaUbicacion.setIdAsociado(11)
        preferenciaUbicacion.setEtiqueta(appContext.area() + "__filtro_ubicacion")
        // This follows the same pattern as the collection-system filter, using GCOTUB rows sorted
        // by tub_tub. The default again holds every loaded option.
        val ubicaciones = Database.getGCOTUBRowItemUse(GcotubT.ColumnName.tub_tub.name + " ASC", context)
        preferenciaUbicacion.setOpciones(ubicaciones)
        preferenciaUbicacion.setValorDefault(ubicaciones.asJsonList())

        preferenceAppParams.camposConfigurables.add(preferenciaUbicacion)

        // FILTRO POR VEHICULO
        val preferenciaMatriculas = CampoPreferencias()
        // This field has no options or value arrays, and its default is an empty string.
        preferenciaMatriculas.setCategoria(1)
        preferenciaMatriculas.setIdAsociado(8)
        preferenciaMatriculas.setNombreMostrar(context.getString(R.string.android_matriculas_veh_mostrar))
        preferenciaMatriculas.setEtiqueta(appContext.area() + "_veh_mostrar_cont")
        preferenciaMatriculas.setValorDefault("")
        val listMatriculas = LinkedList<CampoPreferencias>()
        listMatriculas.add(preferenciaMatriculas)
        preferenceAppParams.camposConfigurables.addAll(listMatriculas)


        // Level-reading preferences are built by that form screen and merged in here. The map keys
        // are ignored and each value is cast to LinkedList<CampoPreferencias> before it is
        // appended.
        val niveles = PantallaFormularioLecturaNivelesContenedores().getPreferencias(context)

        for ((_, value) in niveles) {
            preferenceAppParams.camposConfigurables.addAll(value as LinkedList<CampoPreferencias>)
        }

        // Vehiculo
        val preferenciaVehiculo = CampoPreferencias()
        // The vehicle, residue and route-sheet fields share category 6. Their etiquetas contain
        // 800021, the same number mapped to "13" in appModulesMapping.
        preferenciaVehiculo.setIdAsociado(3)
        preferenciaVehiculo.setCategoria(6)
        preferenciaVehiculo.setNombreMostrar("Vehículo")
        preferenciaVehiculo.setObligatorio(false)
        preferenciaVehiculo.setEtiqueta(appContext.area()+ "_pre_app_configuracion_campo_800021_vehi_ele_manual")
        preferenciaVehiculo.setValorDefault("-1")
        // The options are vehicles returned by the with-GPS query, sorted ascending by mat_veh.
        preferenciaVehiculo.setOpciones(Database.getPRDVEHRowItemWithGPS(PrdvehT.f.mat_veh.name + " ASC", context))
        val listVehiculo = LinkedList<CampoPreferencias>()
        listVehiculo.add(preferenciaVehiculo)
        preferenceAppParams.camposConfigurables.addAll(listVehiculo)

        // Residuo
        val preferenciaResiduo = CampoPreferencias()
        preferenciaResiduo.setIdAsociado(3)
        preferenciaResiduo.setCategoria(6)
        preferenciaResiduo.setNombreMostrar("Residuo")
        preferenciaResiduo.setObligatorio(false)
        preferenciaResiduo.setEtiqueta(appContext.area()+ "_pre_app_configuracion_campo_800021_res_ele_manual")
        preferenciaResiduo.setValorDefault("-1")
        // The residue options come from PRDRES sorted ascending by den_res. The default "-1" is
        // stored as given.
        preferenciaResiduo.setOpciones(Database.getPRDRES(
            PrdresT.Columns.den_res.name + " ASC", context))
        val listResiduo = LinkedList<CampoPreferencias>()
        listResiduo.add(preferenciaResiduo)
        preferenceAppParams.camposConfigurables.addAll(listResiduo)

        // Hoja Ruta
        val preferenciaHojaRuta = CampoPreferencias()
        // This field has no options and its default is an empty string. It also uses idAsociado 8,
        // as the vehicle-plate filter does.
        preferenciaHojaRuta.setIdAsociado(8)
        preferenciaHojaRuta.setCategoria(6)
        preferenciaHojaRuta.setNombreMostrar("Hoja Ruta")
        preferenciaHojaRuta.setObligatorio(false)
        preferenciaHojaRuta.setEtiqueta(appContext.area()+ "_pre_app_configuracion_campo_800021_hoja_ruta_ele_manual")
        preferenciaHojaRuta.setValorDefault("")
        val listHojaRuta = LinkedList<CampoPreferencias>()
        listHojaRuta.add(preferenciaHojaRuta)
        preferenceAppParams.camposConfigurables.addAll(listHojaRuta)

        // INCIDENCIAS
        val dfdvarGesCont = Database.getDFDVAR(ConstantesDfdvar.APPV2_GES_CONT_INC, context)
        if (dfdvarGesCont != null && dfdvarGesCont == "1") {
            // MOSTRAR ELEMENTOS
            val preferenciaElementos = CampoPreferencias()
            // Category 7 groups every incident field in this block. The shared
            // R.array.android_opciones labels are paired by position with "1", "0".
            preferenciaElementos.setIdAsociado(1)
            preferenciaElementos.setCategoria(7)
            preferenciaElementos.setNombreMostrar(context.getString(R.string.android_incidencias_show_elements))
            preferenciaElementos.setObligatorio(false)
            preferenciaElementos.setEtiqueta(appContext.area() + "_pre_app_configuracion_campo_60384_elementos")
            preferenciaElementos.setValorDefault("0")
            preferenciaElementos.setOpcionesMostrar(context.resources.getStringArray(R.array.android_opciones))
            preferenciaElementos.setValoresOpciones(arrayOf("1", "0"))
            val listElementos = LinkedList<CampoPreferencias>()
            listElementos.add(preferenciaElementos)
            preferenceAppParams.camposConfigurables.addAll(listElementos)

            // MOSTRAR SOLICITADO POR
            val preferenciaSolicitadoPor = CampoPreferencias()
            preferenciaSolicitadoPor.setIdAsociado(1)
            preferenciaSolicitadoPor.setCategoria(7)
            preferenciaSolicitadoPor.setNombreMostrar(context.getString(R.string.android_show_requested_by))
            preferenciaSolicitadoPor.setObligatorio(false)
            preferenciaSolicitadoPor.setEtiqueta(appContext.area() + "_pre_app_configuracion_campo_60384mostrar_solicitado_por")
            preferenciaSolicitadoPor.setValorDefault("0")
            preferenciaSolicitadoPor.setOpcionesMostrar(context.resources.getStringArray(R.array.android_opciones))
            preferenciaSolicitadoPor.setValoresOpciones(arrayOf("1", "0"))
            val listSolicitadoPor = LinkedList<CampoPreferencias>()
            listSolicitadoPor.add(preferenciaSolicitadoPor)
            preferenceAppParams.camposConfigurables.addAll(listSolicitadoPor)

            // MOSTRAR CÓDIGO EXTERNO
            val preferenciaCodigoExterno = CampoPreferencias()
            preferenciaCodigoExterno.setIdAsociado(1)
            preferenciaCodigoExterno.setCategoria(7)
            preferenciaCodigoExterno.setNombreMostrar(context.getString(R.string.android_incidencias_show_external_code))
            preferenciaCodigoExterno.setEtiqueta(appContext.area() + "_pre_app_configuracion_campo_60384_mostrar_codigo_externo")
            preferenciaCodigoExterno.setValorDefault("0")
            // Here the values are set before the labels. That order makes no difference, because
            // the pairing is by index once both arrays are set.
            preferenciaCodigoExterno.setValoresOpciones(arrayOf("1", "0"))
            preferenciaCodigoExterno.setOpcionesMostrar(context.resources.getStringArray(R.array.android_opciones))
            val listCodigoExterno = LinkedList<CampoPreferencias>()
            listCodigoExterno.add(preferenciaCodigoExterno)
            preferenceAppParams.camposConfigurables.addAll(listCodigoExterno)

            // ORDEN TIPOLOGIAS
            val preferenciaOrdenTipologia= CampoPreferencias()
            preferenciaOrdenTipologia.setIdAsociado(3)
            preferenciaOrdenTipologia.setCategoria(7)
            preferenciaOrdenTipologia.setNombreMostrar(context.getString(R.string.android_tipologies_order))
            preferenciaOrdenTipologia.setObligatorio(false)
            preferenciaOrdenTipologia.setEtiqueta(appContext.area() + "_pre_app_configuracion_campo_60384_orden_tipologia")
            preferenciaOrdenTipologia.setValorDefault("1")
            // The labels are hard-coded Spanish strings, not resources. "0" selects alphabetical
            // order and "1" the order field, and "1" is the default.
            preferenciaOrdenTipologia.setOpcionesMostrar(arrayOf("Alfabético", "Campo Orden"))
            preferenciaOrdenTipologia.setValoresOpciones(arrayOf("0", "1"))
            val listOrdenTipologia = LinkedList<CampoPreferencias>()
            listOrdenTipologia.add(preferenciaOrdenTipologia)
            preferenceAppParams.camposConfigurables.addAll(listOrdenTipologia)

            // FILTRO POR EQUIPOS
            val preferenciaEquipos = CampoPreferencias()
            preferenciaEquipos.setNombreMostrar(context.getString(R.string.android_contenedores_filtro_equipos))
            preferenciaEquipos.setCategoria(7)
            preferenciaEquipos.setIdAsociado(11)
            preferenciaEquipos.setEtiqueta(appContext.area() + "__filtro_equipo")
            // Equipment rows are sorted by den_equ and become the options. The default again
            // serializes every loaded option.
            val equipos = Database.getSGIEQURowItem(SgiequT.ColumnEqu.den_equ.name + " ASC", context)
            preferenciaEquipos.setOpciones(equipos)
            preferenciaEquipos.setValorDefault(equipos.asJsonList())
            preferenceAppParams.camposConfigurables.add(preferenciaEquipos)

            // AMBITO OBLIGATORIO
            val preferenciaAmbito = CampoPreferencias()
            preferenciaAmbito.setNombreMostrar(context.getString(R.string.android_incidencias_primer_ambito_obligatorio))
            preferenciaAmbito.setCategoria(7)
            // This field defaults to "1", which the paired labels show as the first option.
            preferenciaAmbito.setIdAsociado(21)
            preferenciaAmbito.setEtiqueta(appContext.area() + "_pre_app_configuracion_campo_60384primer_ambito_obligatorio")
            preferenciaAmbito.setValorDefault("1")
            preferenciaAmbito.setValoresOpciones(arrayOf("1", "0"))
            preferenciaAmbito.setOpcionesMostrar(context.resources.getStringArray(R.array.android_opciones))
            val listAmbito = LinkedList<CampoPreferencias>()
            listAmbito.add(preferenciaAmbito)
            preferenceAppParams.camposConfigurables.addAll(listAmbito)
        }

        // Screen-level preferences from the given screens are appended after all application-level
        // fields, so they come last in camposConfigurables.
        preferenceAppParams.setListPreferencesAppFromPantallasActivas(pantallasActivas, context)

        return preferenceAppParams

    }

    override fun getTitulo(context: Context): String {
        return context.getString(R.string.android_app_gestion_contenedores)
    }

    /**
     * Builds the tables to sync, each with a TablaEditor number passed through as given. GCOELE,
     * GPSDAT, GCOGRU, GCOAMA and GCODEA are always included. GCOCON and GCOUBI need
     * MyApp.posInical to be non-null, and the six SGI incident tables need both that and the
     * DFDVAR flag "1".
     */
    override fun getSoporteListaTablas(etiquetaBBDD:String): ArrayList<TablaEditor> {
        val soporte : ArrayList<TablaEditor> = ArrayList()

        if(MyApp.posInical != null)
        {
            soporte.add(
                TablaEditor(
                    GcoconT.getInstance(etiquetaBBDD),0
                )
            )
        }
        // This is the same posInical condition as the GCOCON block above. With posInical null,
        // neither GCOCON nor GCOUBI is added.
        if(MyApp.posInical != null) soporte.add(TablaEditor(GcoubiT.getInstance(etiquetaBBDD),12000))
        soporte.add(TablaEditor(GcoeleT.getInstance(etiquetaBBDD),12023))
        soporte.add(TablaEditor(GpsdatT.getInstance(etiquetaBBDD),12024))
        soporte.add(TablaEditor(GcogruT.getInstance(etiquetaBBDD),0))
        soporte.add(TablaEditor(GcoamaT.getInstance(etiquetaBBDD),0))
        soporte.add(TablaEditor(GcodeaT.getInstance(etiquetaBBDD),0))
        if (MyApp.posInical != null) {
            // There is no Context parameter here, so the flag is read through MyApp.getContext().
            // It applies the same "1" test used for the incident preferences.
            val dfdvarGesCont = Database.getDFDVAR(ConstantesDfdvar.APPV2_GES_CONT_INC, MyApp.getContext())
            if (dfdvarGesCont != null && dfdvarGesCont == "1") {
                soporte.add(TablaEditor(SgiincT.getInstance(etiquetaBBDD),0))
                soporte.add(TablaEditor(SgiobjT.getInstance(etiquetaBBDD),0))
                soporte.add(TablaEditor(SgiindT.getInstance(etiquetaBBDD),0))
                soporte.add(TablaEditor(SgieinT.getInstance(etiquetaBBDD),0))
                soporte.add(TablaEditor(SgirieT.getInstance(etiquetaBBDD),0))
                soporte.add(TablaEditor(SgiinvT.getInstance(etiquetaBBDD),0))
            }
        }

        return soporte
    }

    override fun getSoporteParametrosPrivate(etiquetaBBDD:String, context: Context) : Map<String,String> {
        // The private sync parameters come entirely from ContainersDatasourceMapper.create for
        // this database label. The map it returns is passed back unchanged.
        val containersDatasourceMapper =  ContainersDatasourceMapper(context,etiquetaBBDD)
        return containersDatasourceMapper.create()
    }

    override fun getTextoDescargaSoporte(context: Context): String {
        return context.getString(R.string.android_proximos_contenedores_ubicaciones)
    }

    override fun muestraMensajeComoCargarTipologias(context: Context) {
        // The title is a hard-coded Spanish string, and the body text comes from a string
        // resource.
        Utils.mostrarMensaje(
            context,
            "Cargar contenedores y ubicaciones",
            context.getString(R.string.android_explicacion_cargar_contenedores)
        )

    }

    /**
     * Returns the same six screens in this fixed order on every call. The incident listing screen
     * is included whatever the DFDVAR flag says.
     */
    override fun getPantallasActivas(context: Context): LinkedList<Pantalla> {
        val pantallasActivas = LinkedList<Pantalla>()
        pantallasActivas.add(PantallaListadoInvContenedores())
        pantallasActivas.add(PantallaFormularioNuevoContenedor())
        pantallasActivas.add(PantallaFormularioNuevaUbicacion())
        pantallasActivas.add(PantallaRfidVerifier())
        pantallasActivas.add(PantallaParticularGestionContenedoresElevacionesManuales())
        pantallasActivas.add(PantallaListadoInvContenedoresIncidencias())

        return pantallasActivas
    }


    /**
     * Builds the tag-reading mode selector. The label argument is prefixed to the etiqueta. The
     * context must not be null, because the !! throws a NullPointerException. Labels and values
     * pair by position, twelve each, and the values are not sequential, so the stored value is not
     * the index: "Rfid 125 Mini" at index 3 stores "8", and the barcode/QR entry at index 7 stores
     * "9". The default "0" is the first option.
     */
    fun getCampoPreferenciaTag(categoria: Int, label: String, context: Context?) : CampoPreferencias{
        val campoPreferenciaTag = CampoPreferencias()
        campoPreferenciaTag.setIdAsociado(1)
        campoPreferenciaTag.setNombreMostrar("TAG")
        campoPreferenciaTag.setEtiqueta(label + "_selecciona_leyendo_tag")
        campoPreferenciaTag.setValorDefault("0")

        val opcionesMostrar = arrayOf(
            context!!.getString(R.string.android_modo_lectura_no_leer),
            context.getString(R.string.android_modo_lectura_nfc),
            "Discovery Mobile UHF",
            "Rfid 125 Mini",
            "Rfid 125 Chafon",
            "Rfid 134 Chafon",
            "Rfid Moba Btr2",
            context.getString(R.string.android_codigo_barras_o_qr),
            context.getString(R.string.android_distromel_rfid),
            context.getString(R.string.android_itos_rfid),
            context.getString(R.string.android_xminnov_band),
            context.getString(R.string.android_barona8r5r20)
        )

        // Any option added to the label list needs a value at the same index in this array, or the
        // pairing shifts.
        val valoresMostrar = arrayOf("0", "3", "7", "8", "12", "13", "16", "9","20","21","22","23")

        campoPreferenciaTag.setOpcionesMostrar(opcionesMostrar)
        campoPreferenciaTag.setValoresOpciones(valoresMostrar)
        campoPreferenciaTag.setCategoria(categoria)
        return campoPreferenciaTag
    }

    /**
     * Maps module ids to sub-application codes. Three relations are always present, and (40, "14")
     * is added only when the incident flag reads "1". The capacity of 2 is only a starting size,
     * since ArrayList grows to hold the third and fourth entries.
     */
    override fun appModulesMapping(): List<SubApplicationRelation> {
        val relation = ArrayList<SubApplicationRelation>(2)
        relation.add(SubApplicationRelation(1, "11"))
        relation.add(SubApplicationRelation(800012, "12"))
        relation.add(SubApplicationRelation(800021, "13"))
        val dfdvarGesCont = Database.getDFDVAR(ConstantesDfdvar.APPV2_GES_CONT_INC, MyApp.getContext())
        if (dfdvarGesCont != null && dfdvarGesCont == "1")
            relation.add(SubApplicationRelation(40, "14"))
        return relation
    }

    override fun getSoporteNombrePrivate(): String {
        // The private support name is the fixed string "ANDCON".
        return "ANDCON";
    }

    /**
     * Returns true on every call, with no condition.
     */
    override fun isResyncForced() = true
}
