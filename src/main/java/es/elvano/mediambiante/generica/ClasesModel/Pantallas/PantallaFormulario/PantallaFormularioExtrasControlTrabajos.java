/*
 * Builds a read-only form that shows a last time-tracking record: worker, centre, and entry and
 * exit reasons with their times. When an id is given it is JSON that is parsed into a CtpdatSimpli
 * record, and each field's default value is filled from that record. Without an id, only the
 * worker is filled, from the worker chosen in AplicacionControlTrabajos. Each component id is the
 * screen code plus an offset from a running counter, so the ids are fixed by the order the
 * components are built in. The remaining overrides return empty results, so this screen neither
 * prefills answers, saves data nor uploads tables.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpdatT;
import com.example.admincliente.biblsinterface.tables.GpetraT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionControlTrabajos;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Screen that only displays data, constructed with a fixed screen code that its components' ids
 * are offset from.
 */
public class PantallaFormularioExtrasControlTrabajos extends PantallaFormulario {

    public PantallaFormularioExtrasControlTrabajos() {
        super(60334);
    }

    /**
     * Lays out the screen as a vertical list of rows. Rows with a single child get weight 1.0, and
     * the entry and exit rows split 0.3 for the reason and 0.7 for the time. Each value comes from
     * the parsed record r when present.
     */
    public PantallaForm getPantallaForm(Context context,String id) throws ExcepcionFaltanListados {
        int idInicialPantalla = this.getCodigoPantalla();
        // r stays null when no id is passed, and every record-based branch below checks r or a
        // flag derived from it before reading it.
        CtpdatT.CtpdatSimpli r = id != null ? Utils.getGsonBugCorregido().fromJson(id, CtpdatT.CtpdatSimpli.class) : null;

        // The cast requires that Pantalla.newInstance returns a PantallaFormulario for this code,
        // otherwise it throws a ClassCastException.
        PantallaForm pf = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idInicialPantalla));

        pf.setPieFCC(true);
        pf.setTitulo("Extras control trabajos");
        pf.setIconTitle(Utils.nombreIconoCache(20068, context));
        pf.setIconEnviar(Database.nombreIconoCache(20053, context));

        LinkedList<ElementoPintarInterfaz> listaElementos = new LinkedList<ElementoPintarInterfaz>();

        // Running offset for component ids: worker gets 100, centre 200, entry reason 300, entry
        // time 400, exit reason 700 and exit time 800.
        int cont = 0;

        // Elemento Titulo
        ElementoPintarInterfaz elementoPintarTitulo = new ElementoPintarInterfaz();

        LinkedList<ComponenteInterfaz> componentesTitulo = new LinkedList<ComponenteInterfaz>();
        elementoPintarTitulo.initWithComponentes(componentesTitulo);
        listaElementos.add(elementoPintarTitulo);

        // Componente Titulo
        ComponenteInterfaz componenteTitulo = new ComponenteInterfaz();
        // The title takes a fixed offset of 600, outside the counter sequence, so it cannot
        // collide with the counter-based ids listed above.
        componenteTitulo.setIdComponente(idInicialPantalla + 600);
        componenteTitulo.setTipo(14);
        componenteTitulo.setTitulo(context.getString(R.string.android_ultimo_registro));
        elementoPintarTitulo.getComponentesInterfaz().add(componenteTitulo);

        // Ultimo registro
        ElementoPintarInterfaz elementoUltimoRegistro = new ElementoPintarInterfaz();
        elementoUltimoRegistro.setExpandirElementoAncho(true);
        LinkedList<ElementoPintarInterfaz> elementosUltimos = new LinkedList<ElementoPintarInterfaz>();
        // A horizontal container, so the children added to elementosUltimos are laid side by side
        // in one row.
        elementoUltimoRegistro.initWithElementosHorizontales(elementosUltimos);
        listaElementos.add(elementoUltimoRegistro);

            // Ultimo - Trabajador
            ElementoPintarInterfaz elementoTrabajador = new ElementoPintarInterfaz();
            LinkedList<ComponenteInterfaz> componentesTrabajador = new LinkedList<ComponenteInterfaz>();
            elementoTrabajador.initWithComponentes(componentesTrabajador);
            elementoTrabajador.setExpandirElementoAncho(true);
            elementoTrabajador.setNumeroExpansion(1.0f);
            elementosUltimos.add(elementoTrabajador);

                // Componente
                ComponenteInterfaz componenteTrabajador = new ComponenteInterfaz();
                // The worker field takes offset 100.
                cont += 100;
                componenteTrabajador.setIdComponente(idInicialPantalla + cont);
                componenteTrabajador.setTipo(6);
                componenteTrabajador.setTitulo("Trabajador");
                componenteTrabajador.setObligatorio(false);
                componenteTrabajador.setSpeak(false);
                componenteTrabajador.setEditable(false);
                componenteTrabajador.setVisible(true);
                componenteTrabajador.setSingleLine(true);
                componenteTrabajador.setTamanioTexto(18.0f);
                componenteTrabajador.setHint("0");
                componenteTrabajador.setAlineacion(Gravity.CENTER);
                componenteTrabajador.setTypeInputText(7);
                // The disconnect button, with action code 11, is attached only when
                // solicitarTrabajador does not return 1.
                if (AplicacionControlTrabajos.solicitarTrabajador(context) != 1) {
                    LinkedList<Boton> listaBotonesTrabajador = new LinkedList<>();
                    listaBotonesTrabajador.add(new Boton(context.getString(R.string.android_desconectar), 11));
                    componenteTrabajador.setBotones(listaBotonesTrabajador);
                }
                // A worker from a record is shown as "id - name" when a name can be resolved,
                // otherwise as the bare id. For example, id 15 whose name fields are N, A1 and A2
                // shows "15 - N A1 A2".
                if (r != null) {
                    String nombreTrabajador = this.obtenerNombreTrabajador(r.trabajador, context);
                    if (!nombreTrabajador.equals("")) {
                        componenteTrabajador.setValorDefecto(r.trabajador + " - " + nombreTrabajador);
                    } else {
                        componenteTrabajador.setValorDefecto(r.trabajador);
                    }
                } else {
                    // With no record, the app's chosen worker is used instead, and the value "-1"
                    // (compared ignoring case) is treated as no worker chosen and leaves the field
                    // empty.
                    String solicitarTrabajador = AplicacionControlTrabajos.getTrabajadorElegido(context);
                    if (!solicitarTrabajador.equalsIgnoreCase("-1")) {
                        String nombreTrabajador = this.obtenerNombreTrabajador(solicitarTrabajador, context);
                        if (!nombreTrabajador.equals("")) {
                            componenteTrabajador.setValorDefecto(solicitarTrabajador + " - " + nombreTrabajador);
                        } else {
                            componenteTrabajador.setValorDefecto(solicitarTrabajador);
                        }
                    } else {
                        componenteTrabajador.setValorDefecto("");
                    }
                }
                componenteTrabajador.setExpandirElementoAncho(true);
                componenteTrabajador.setNumeroExpansion(1.0f);
                componentesTrabajador.add(componenteTrabajador);


        // Ultimo - Centro
        ElementoPintarInterfaz elementoCentro = new ElementoPintarInterfaz();
        elementoCentro.setExpandirElementoAncho(true);
        LinkedList<ElementoPintarInterfaz> elementosCentro = new LinkedList<ElementoPintarInterfaz>();
        elementoCentro.initWithElementosHorizontales(elementosCentro);
        listaElementos.add(elementoCentro);
            // Ultimo - Centro - Componente
            ElementoPintarInterfaz centroComponente = new ElementoPintarInterfaz();
            LinkedList<ComponenteInterfaz> componentesCentro = new LinkedList<ComponenteInterfaz>();
            centroComponente.initWithComponentes(componentesCentro);
            centroComponente.setExpandirElementoAncho(true);
            centroComponente.setNumeroExpansion(1.0f);
            elementosCentro.add(centroComponente);
            // Componente
            ComponenteInterfaz componenteCentro = new ComponenteInterfaz();
            // The centre field takes offset 200.
            cont += 100;
            componenteCentro.setIdComponente(idInicialPantalla + cont);
            componenteCentro.setTipo(1);
            componenteCentro.setTitulo("Centro");
            componenteCentro.setObligatorio(false);
            componenteCentro.setSpeak(false);
            componenteCentro.setEditable(false);
            componenteCentro.setVisible(true);
            componenteCentro.setTamanioTexto(18.0f);
            componenteCentro.setHint(" - ");
            componenteCentro.setSingleLine(true);
            componenteCentro.setAlineacion(Gravity.CENTER);
            componenteCentro.setExpandirElementoAncho(true);
            componenteCentro.setNumeroExpansion(1.0f);
            // With a record, the element list holds exactly that record's centro and the default
            // is the same item serialised to JSON, so the preset value matches the single
            // available element. Without a record, there are no elements and no default.
            if (r != null) {
                LinkedList<RowItem> linkedList = new LinkedList<RowItem>();
                linkedList.add(r.centro);
                componenteCentro.setElementos(linkedList);
                componenteCentro.setValorDefecto(Utils.getGsonBugCorregido().toJson(r.centro));
            }
            componentesCentro.add(componenteCentro);


        // Each flag is derived only from whether the reason is non-null, and each time field below
        // reads its date only when its flag is true.
        boolean existeEntrada = false, existeSalida = false;
        if (r != null) {
            existeEntrada = r.motivoEntrada != null;
            existeSalida = r.motivoSalida != null;
        }

        // Ultimo - Motivo & Hora entrada
        ElementoPintarInterfaz elementoEntrada = new ElementoPintarInterfaz();
        elementoEntrada.setExpandirElementoAncho(true);
        LinkedList<ElementoPintarInterfaz> elementosEntrada = new LinkedList<ElementoPintarInterfaz>();
        elementoEntrada.initWithElementosHorizontales(elementosEntrada);
        listaElementos.add(elementoEntrada);

            // Motivo entrada
            ElementoPintarInterfaz entradaMotivo = new ElementoPintarInterfaz();
            LinkedList<ComponenteInterfaz> componentesEntradaMotivo = new LinkedList<ComponenteInterfaz>();
            entradaMotivo.initWithComponentes(componentesEntradaMotivo);
            entradaMotivo.setExpandirElementoAncho(true);
            // Together with the 0.7 of the time cell, this splits the row roughly 30/70 between
            // reason and time.
            entradaMotivo.setNumeroExpansion(0.3f);
            entradaMotivo.setExpandirElementoAlto(true);
            elementosEntrada.add(entradaMotivo);

                // Componente

                cont += 100;
                ComponenteInterfaz componenteEntradaMotivo = new ComponenteInterfaz();
                componenteEntradaMotivo.setIdComponente(idInicialPantalla + cont);
                componenteEntradaMotivo.setTipo(1);
                componenteEntradaMotivo.setTextoObjetoAsociadoAbajo(false);
                componenteEntradaMotivo.setMostrarTextoEnIcono(false);
                componenteEntradaMotivo.setEditable(false);
                LinkedList<RowItem> entradaMotivoElementos = new LinkedList<RowItem>();
                if (existeEntrada) {
                    entradaMotivoElementos.add(r.motivoEntrada);
                }
                componenteEntradaMotivo.setElementos(entradaMotivoElementos);
                componenteEntradaMotivo.setVisibleTitulo(false);
                componenteEntradaMotivo.setTitulo("Motivo entrada");
                componenteEntradaMotivo.setObligatorio(false);
                componenteEntradaMotivo.setIconoObjetoAsociado(false);
                // A default is set only when the reason was added, so an empty list leaves the
                // field without a value.
                if (entradaMotivoElementos.size() > 0)
                    componenteEntradaMotivo.setValorDefecto(Utils.getGsonBugCorregido().toJson(entradaMotivoElementos.get(0)));
                componenteEntradaMotivo.setExpandirElementoAncho(true);
                componenteEntradaMotivo.setExpandirElementoAlto(true);
                componenteEntradaMotivo.setVisibleTitulo(true);
                componenteEntradaMotivo.setAlineacion(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                componenteEntradaMotivo.setNumeroExpansion(0.3f);
                componentesEntradaMotivo.add(componenteEntradaMotivo);

            // Hora entrada
            ElementoPintarInterfaz entradaHora = new ElementoPintarInterfaz();
            LinkedList<ComponenteInterfaz> componentesEntradaHora = new LinkedList<ComponenteInterfaz>();
            entradaHora.initWithComponentes(componentesEntradaHora);
            entradaHora.setExpandirElementoAncho(true);
            entradaHora.setNumeroExpansion(0.7f);
            elementosEntrada.add(entradaHora);

                // Componente
                ComponenteInterfaz componenteEntradaHora = new ComponenteInterfaz();
                // The entry time takes offset 400.
                cont += 100;
                componenteEntradaHora.setIdComponente(idInicialPantalla + cont);
                componenteEntradaHora.setTipo(6);
                componenteEntradaHora.setObligatorio(false);
                componenteEntradaHora.setSpeak(false);
                componenteEntradaHora.setEditable(false);
                componenteEntradaHora.setVisible(true);
                componenteEntradaHora.setTamanioTexto(18.0f);
                componenteEntradaHora.setHint("Hora Entrada");
                componenteEntradaHora.setAlineacion(Gravity.CENTER);
                componenteEntradaHora.setTypeInputText(7);
                componenteEntradaHora.setTitulo("Hora Entrada");
                if (existeEntrada) {
                    // Calendar.getInstance uses the device's default time zone, so the HH:mm text
                    // reflects local time for the stored milliseconds.
                    Calendar calendario = Calendar.getInstance();
                    calendario.setTimeInMillis(r.fechaEntrada);
                    componenteEntradaHora.setValorDefecto(TypeFechaHora.calendarToStringHHmm(calendario));
                }
                componenteEntradaHora.setExpandirElementoAncho(true);
                componenteEntradaHora.setNumeroExpansion(0.7f);
                componentesEntradaHora.add(componenteEntradaHora);

        // Ultimo - Motivo & Hora salida
        ElementoPintarInterfaz elementoSalida = new ElementoPintarInterfaz();
        elementoSalida.setExpandirElementoAncho(true);
        LinkedList<ElementoPintarInterfaz> elementosSalida = new LinkedList<ElementoPintarInterfaz>();
        elementoSalida.initWithElementosHorizontales(elementosSalida);
        listaElementos.add(elementoSalida);

            // Motivo salida
            ElementoPintarInterfaz salidaMotivo = new ElementoPintarInterfaz();
            LinkedList<ComponenteInterfaz> componentesSalidaMotivo = new LinkedList<ComponenteInterfaz>();
            salidaMotivo.initWithComponentes(componentesSalidaMotivo);
            salidaMotivo.setExpandirElementoAncho(true);
            salidaMotivo.setNumeroExpansion(0.3f);
            salidaMotivo.setExpandirElementoAlto(true);
            elementosSalida.add(salidaMotivo);

                // Componente (los identificadores 500 y 600 no se usan aqui; el 600 es el del titulo)

                cont += 300;
                ComponenteInterfaz componenteSalidaMotivo = new ComponenteInterfaz();
                componenteSalidaMotivo.setIdComponente(idInicialPantalla + cont);
                componenteSalidaMotivo.setTipo(1);
                componenteSalidaMotivo.setTextoObjetoAsociadoAbajo(false);
                componenteSalidaMotivo.setMostrarTextoEnIcono(false);
                componenteSalidaMotivo.setEditable(false);
                // Filled only when the record has an exit reason, the same way as the entry reason
                // list.
                LinkedList<RowItem> entradaSalidaElemantos = new LinkedList<RowItem>();
                if (existeSalida) {
                    entradaSalidaElemantos.add(r.motivoSalida);
                }
                componenteSalidaMotivo.setElementos(entradaSalidaElemantos);
                componenteSalidaMotivo.setVisibleTitulo(false);
                componenteSalidaMotivo.setTitulo("Motivo salida");
                componenteSalidaMotivo.setObligatorio(false);
                componenteSalidaMotivo.setIconoObjetoAsociado(false);
                if (entradaSalidaElemantos.size() > 0)
                    componenteSalidaMotivo.setValorDefecto(Utils.getGsonBugCorregido().toJson(entradaSalidaElemantos.get(0)));
                componenteSalidaMotivo.setExpandirElementoAncho(true);
                componenteSalidaMotivo.setExpandirElementoAlto(true);
                componenteSalidaMotivo.setVisibleTitulo(true);
                componenteSalidaMotivo.setAlineacion(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                componenteSalidaMotivo.setNumeroExpansion(0.3f);
                componentesSalidaMotivo.add(componenteSalidaMotivo);

            // Hora salida
            ElementoPintarInterfaz horaSalida1 = new ElementoPintarInterfaz();
            LinkedList<ComponenteInterfaz> componentesHoraSalida1 = new LinkedList<ComponenteInterfaz>();
            horaSalida1.initWithComponentes(componentesHoraSalida1);
            horaSalida1.setExpandirElementoAncho(true);
            horaSalida1.setNumeroExpansion(0.7f);
            elementosSalida.add(horaSalida1);

                // Componente
                ComponenteInterfaz componenteHoraSalida1 = new ComponenteInterfaz();
                // The exit time takes offset 800.
                cont += 100;
                componenteHoraSalida1.setIdComponente(idInicialPantalla + cont);
                componenteHoraSalida1.setTipo(6);
                componenteHoraSalida1.setObligatorio(false);
                componenteHoraSalida1.setSpeak(false);
                componenteHoraSalida1.setEditable(false);
                componenteHoraSalida1.setVisible(true);
                componenteHoraSalida1.setTamanioTexto(18.0f);
                componenteHoraSalida1.setHint("Hora Salida");
                componenteHoraSalida1.setAlineacion(Gravity.CENTER);
                componenteHoraSalida1.setTypeInputText(7);
                componenteHoraSalida1.setTitulo("Hora Salida");
                if (existeSalida) {
                    Calendar calendario = Calendar.getInstance();
                    // Formatted the same way as the entry time, in the device's default time zone.
                    calendario.setTimeInMillis(r.fechaSalida);
                    componenteHoraSalida1.setValorDefecto(TypeFechaHora.calendarToStringHHmm(calendario));
                }
                componenteHoraSalida1.setExpandirElementoAncho(true);
                componenteHoraSalida1.setNumeroExpansion(0.7f);
                componentesHoraSalida1.add(componenteHoraSalida1);

        // The order of listaElementos sets the order of the rows on screen: title, worker, centre,
        // entry, exit.
        pf.setElementosPintarInterfaz(listaElementos);
        return pf;
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String id, LinkedList<IdentificadorValor> idPadresCrearPantalla, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) throws ExcepcionFaltanListados {
        // Delegates to the two-argument builder, ignoring idPadresCrearPantalla and
        // paramAccionAbrirPantallaForm.
        return this.getPantallaForm(context, id);
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String id, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        // Empty, because the values shown come entirely from the defaults set while building the
        // form.
        return new HashMap<Integer, Object>();
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashMap, Activity activity, String subtablas, String idPantallaOpcionDFD) {
        // Stores nothing and reports false for any input.
        return false;
    }



    @Override
    public String getIconoNombre(Context context, String id) {
        // Uses the same icon number as the form title, but looks it up through the Database helper
        // instead of Utils.
        return Database.nombreIconoCache(20068,context);
    }

    /**
     * Resolves a worker's display name, or returns an empty string when the name should not or
     * cannot be shown.
     */
    private String obtenerNombreTrabajador(String idGpecar, Context context) {
        String esMostrarNombreTrabajador = Database.getDFDVAR(ConstantesDfdvar.APPV2_CT_MOSTRAR_NOMBRE,context);

        GpetraT.Gpetra gpetra = null;
        // The lookup runs only when the configuration value equals "1". A null or any other value
        // leaves gpetra null.
        if (esMostrarNombreTrabajador != null && esMostrarNombreTrabajador.equals("1"))
            gpetra = Database.getGPETRA(idGpecar, context);

        // Joins first name and both surnames with single spaces. An unknown worker or a disabled
        // setting yields "", which callers treat as having no name.
        return gpetra != null ? gpetra.getNom_tra() + " " + gpetra.getAp1_tra() + " " + gpetra.getAp2_tra() : "";
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String id) {
        // Nothing is uploaded from this screen.
        return new ArrayList<TablaEditor>();
    }

    @Override
    public String getTitulo(Context context) {
        // The title returned here differs from the form header text set in getPantallaForm.
        return "Control trabajos";
    }
}
