package es.elvano.mediambiante.generica.PintarComponentes;

import android.content.Context;
import android.view.Gravity;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Clase se va complener con elementos la matriz para puedan ser pintadas en una pantalla.
 */

public class RellenadorElementosPintarInterfaz {

    /**
     * This is the caller's list, filled in place. Every anade method appends to the end of it, so
     * the order of calls is the order of the rows.
     */
    LinkedList<ElementoPintarInterfaz> elementoPintarInterfazs;
    Context context;
    PantallaForm pantallaForm;

    /**
     * Constructor al que hay que pasarle la matriz a rellenar.
     * @param elementoPintarInterfazs
     */
    public RellenadorElementosPintarInterfaz(LinkedList<ElementoPintarInterfaz> elementoPintarInterfazs, Context context, PantallaForm pantallaForm) {
        // pantallaForm is only used by getComponenteGps. It must not be null there.
        this.elementoPintarInterfazs = elementoPintarInterfazs;
        this.context = context;
        this.pantallaForm = pantallaForm;
    }

    /**
     * Método que devuelve un Spinner con mitad de la columna.
     * @param idComponente Id asociado al componente, será el que estará asociado al Spinner
     * @param titulo Título del componente
     * @param elementos Lista de elementos a pintar
     * @return ComponenteInterfaz con el Spinner.
     */
    public ComponenteInterfaz getComponenteSpinnerMitadColumna (int idComponente, String titulo, LinkedList<RowItem> elementos) {
        // Not mandatory by default.
        return getComponenteSpinnerMitadColumna(idComponente, titulo, elementos, false);
    }


    /**
     * Método que devuelve un Spinner con mitad de la columna.
     * @param idComponente Id asociado al componente, será el que estará asociado al Spinner
     * @param titulo Título del componente
     * @param elementos Lista de elementos a pintar
     * @param obligatorio True si es un campo obligatorio
     * @return ComponenteInterfaz con el Spinner.
     */
    public ComponenteInterfaz getComponenteSpinnerMitadColumna (int idComponente, String titulo, LinkedList<RowItem> elementos, boolean obligatorio) {
        // Built with a null obligatorio, so the mandatory flag is set only by the explicit call
        // below. The 0.5f share makes two of these fill one row.
        ComponenteInterfaz componente = getComponenteSpinner(idComponente, titulo, elementos);

        componente.setNumeroExpansion(0.5f);
        componente.setExpandirElementoAncho(true);
        componente.setObligatorio(obligatorio);

        return componente;
    }


    /**
     * Método que devuelve un Componente (Spinner)
     * @param idComponente Id asociado al componente, será el que estará asociado al Spinner
     * @param titulo Título del componente
     * @param elementos Lista de elementos a pintar
     * @return ComponenteInterfaz con el Spinner.
     */
    public ComponenteInterfaz getComponenteSpinner(int idComponente, String titulo, LinkedList<RowItem> elementos) {
        // A null obligatorio leaves the default of ComponenteInterfaz untouched.
        return getComponenteSpinner(idComponente, titulo, elementos, null);
    }

    /**
     * Método que devuelve un Componente de iconos en horizontal, construido a partir de un Spinner.
     * @param idComponente Id asociado al componente
     * @param titulo Título del componente
     * @param elementos Lista de elementos a pintar
     * @return ComponenteInterfaz con los iconos en horizontal.
     */
    public ComponenteInterfaz getComponenteIconHorizontal(int idComponente, String titulo, LinkedList<RowItem> elementos, Boolean obligatorio) {

        // This starts as a spinner (tipo 1) and overwrites the tipo with 2. The elements, the
        // title and editable TRUE are kept from the spinner.
        ComponenteInterfaz componenteInterfaz = getComponenteSpinner(idComponente, titulo, elementos, obligatorio);
        componenteInterfaz.setTipo(2);

        return componenteInterfaz;
    }


    /**
     * Método que devuelve un Componente Foto Multiple, con icono predeterminados y la imagen se ve arriba de todo.
     * Devuelve lista de strings.
     * @param idComponente Identificador del componente.
     * @param titulo Texto que se verá encima del componente.
     * @param obligatorio True si es un campo obligatorio
     * @param sinFotosAdicionales True si no necesitamos las fotos de adicionales iniciales.
     */
    public ComponenteInterfaz getComponenteFotoMultipleTodoPrincipalVF(int idComponente, String titulo, Boolean obligatorio, Boolean fotoMultiple, Boolean sinFotosAdicionales, int numeroFotosRequeridas) {

        MyApp.getAppContext();

        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();

        //Cada uno de los datos esenciales a este componente.
        componenteInterfaz.setIdComponente(idComponente);
        componenteInterfaz.setTipo(15);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setTitulo(titulo);
        componenteInterfaz.setObligatorio(obligatorio);
        componenteInterfaz.setNumeroFotosRequeridas(numeroFotosRequeridas);

        MiIconoFoto iconCenter = new MiIconoFoto(Database.nombreIconoCache(20132, context), 1, true, true, true);
        componenteInterfaz.setIconCenter(iconCenter);

        //Iconos a incluir.
        LinkedList<MiIconoFoto> filaIconos = new LinkedList<MiIconoFoto>();

        MiIconoFoto miIconoFotoPrimero = new MiIconoFoto(Database.nombreIconoCache(20131, context), 1, true, true, true);
        MiIconoFoto miIconoFotoAAnadir = new MiIconoFoto(Database.nombreIconoCache(20058, context), 2, true, true, true);
        MiIconoFoto miIconoFotoAdicional = new MiIconoFoto(Database.nombreIconoCache(1722, context), 7, true, true, true);
        // fotoMultiple and sinFotosAdicionales are unboxed here, so neither may be null or a
        // NullPointerException is thrown. fotoMultiple also sets the tipo of the new-photo icon, 8
        // when true and 3 when false, and is passed on to that icon.
        int tipoIconoFotoNueva = fotoMultiple ? 8 : 3;
        MiIconoFoto miIconoFotoNueva = new MiIconoFoto(Database.nombreIconoCache(20057, context), tipoIconoFotoNueva, true, true, true, fotoMultiple);

        // Icon order is fixed: the first icon, then the two additional ones unless
        // sinFotosAdicionales, and the new-photo icon always last. That gives 4 icons normally and
        // 2 when sinFotosAdicionales is true.
        filaIconos.add(miIconoFotoPrimero);
        if (!sinFotosAdicionales) {
            filaIconos.add(miIconoFotoAAnadir);
            filaIconos.add(miIconoFotoAdicional);
        }
        filaIconos.add(miIconoFotoNueva);

        componenteInterfaz.setFilaIconos(filaIconos);

        return componenteInterfaz;

    }

    /**
     * Método que devuelve un Componente (Spinner)
     * @param idComponente Id asociado al componente, será el que estará asociado al Spinner
     * @param titulo Título del componente
     * @param elementos Lista de elementos a pintar. Si se pasa null directamente no se le incorpora elementos, se supone que ya los tendrá.
     * @return ComponenteInterfaz con el Spinner.
     */
    public ComponenteInterfaz getComponenteSpinner(int idComponente, String titulo, LinkedList<RowItem> elementos, Boolean obligatorio) {
        // Callers that don't say otherwise get an editable spinner.
        return getComponenteSpinner(idComponente, titulo, elementos, obligatorio, Boolean.TRUE);
    }


    /**
     * Método que devuelve un Componente (Spinner)
     * @param idComponente Id asociado al componente, será el que estará asociado al Spinner
     * @param titulo Título del componente
     * @param elementos Lista de elementos a pintar
     * @return ComponenteInterfaz con el Spinner.
     */
    public ComponenteInterfaz getComponenteSpinner(int idComponente, String titulo, LinkedList<RowItem> elementos, Boolean obligatorio, Boolean editable) {

        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();

        componenteInterfaz.setIdComponente(idComponente);
        componenteInterfaz.setTipo(1);

        componenteInterfaz.setTitulo(titulo);

        componenteInterfaz.setEditable(editable);

        // A null obligatorio keeps whatever default ComponenteInterfaz has, instead of forcing
        // false.
        if (obligatorio != null) {
            componenteInterfaz.setObligatorio(obligatorio);
        }


        // With null elementos no elements are set. If setElementos throws, the stack trace is
        // printed and the component is still returned, without those elements.
        if (elementos != null) {
            try {
                componenteInterfaz.setElementos(elementos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return componenteInterfaz;

    }


    /**
     * Método que devuelve un Componente (Checkbox)
     * @param idComponente Id asociado al componente
     * @param titulo Título del componente
     * @param checkboxItems Lista de elementos a pintar
     * @return ComponenteInterfaz con el Checkbox.
     */
    public ComponenteInterfaz getComponenteCheckbox(int idComponente, String titulo, LinkedList<CheckboxItem> checkboxItems) {

        // The component is never mandatory and shows its title in a single-column grid.
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();

        componenteInterfaz.setIdComponente(idComponente);
        componenteInterfaz.setTipo(8);
        componenteInterfaz.setCheckboxItems(checkboxItems);
        componenteInterfaz.setAlineacion(Gravity.CENTER);
        componenteInterfaz.setNumColumnas(1);           //Esto es para GridView.

        componenteInterfaz.setVisibleTitulo(true);

        componenteInterfaz.setTitulo(titulo);

        componenteInterfaz.setObligatorio(false);

        componenteInterfaz.setSingleLine(true);

        return componenteInterfaz;

    }

    /**
     * Método que devuelve un Componente (Checkbox) con un único elemento.
     * @param idComponente Id asociado al componente
     * @return ComponenteInterfaz con el Checkbox.
     */
    public ComponenteInterfaz getComponenteCheckboxIndividual(int idComponente, String titulo, String texto, boolean valor, boolean editable) {

        LinkedList<CheckboxItem> checkboxItems = new LinkedList<CheckboxItem>();
        // The single item starts checked or unchecked according to valor. The editable flag is
        // applied to the item only, not to the component.
        CheckboxItem checkboxItem = new CheckboxItem(texto, String.class.getName(), "", new HashMap<String, Boolean>(), valor, editable);
        checkboxItems.add(checkboxItem);

        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();

        componenteInterfaz.setIdComponente(idComponente);
        componenteInterfaz.setTipo(8);
        componenteInterfaz.setCheckboxItems(checkboxItems);
        componenteInterfaz.setAlineacion(Gravity.CENTER);
        componenteInterfaz.setNumColumnas(1);           //Esto es para GridView.

        componenteInterfaz.setVisibleTitulo(true);

        componenteInterfaz.setTitulo(titulo);

        componenteInterfaz.setObligatorio(false);

        componenteInterfaz.setSingleLine(true);

        return componenteInterfaz;

    }


    /**
     * Método que devuelve un ComponenteObs con toda la columna. No es obligatorio.
     * @param idComponente Identificador que ningún otro componente posea.
     * @param titulo Un texto
     * @return Componente con el campo de Texto llamado ComponenteObs.
     */
    public ComponenteInterfaz getComponenteObs(int idComponente, String titulo) {
        // Not mandatory by default.
        return getComponenteObs(idComponente, titulo, false);
    }

    /**
     * Método que devuelve un ComponenteObs con toda la columna.
     * @param idComponente Identificador que ningún otro componente posea.
     * @param titulo Un texto
     * @param obligatorio True si el campo es obligatorio.
     * @return Componente con el campo de Texto llamado ComponenteObs.
     */
    public ComponenteInterfaz getComponenteObs(int idComponente, String titulo, boolean obligatorio) {
        // Editable by default.
        return getComponenteObs(idComponente, titulo, obligatorio, true);
    }


    public ComponenteInterfaz getComponenteObs(int idComponente, String titulo, boolean obligatorio, boolean editable) {

        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();

        componenteInterfaz.setIdComponente(idComponente);
        // Speech input is enabled, so the microphone icon is set along with it.
        componenteInterfaz.setTipo(3);
        componenteInterfaz.setTitulo(titulo);
        componenteInterfaz.setObligatorio(obligatorio);
        componenteInterfaz.setEditable(editable);
        componenteInterfaz.setSpeak(true);
        componenteInterfaz.setIconMicrofono(Database.nombreIconoCache(20055, context));

        return componenteInterfaz;
    }

    /**
     * Método que devuelve un componente tipo Gps con toda la columna.
     * @param idComponente Identificador que ningún otro componente posea.
     * @param titulo El título del componente
     * @param obligatorio True si el campo es obligatorio.
     * @param devolverPunto Debemos devolver un punto
     * @param devolverPoligono Debemos devolver un poligono
     * @param devolverPolilinea Debemos devolver una polilinea
     * @return Componente de tipo Gps.
     */
    public ComponenteInterfaz getComponenteGps(int idComponente, String titulo, boolean obligatorio, boolean devolverPunto, boolean devolverPoligono, boolean devolverPolilinea, boolean devolverMultipoligono, boolean devolverMultilinea, boolean devolverMultipunto) {

        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();

        componenteInterfaz.setIdComponente(idComponente);
        componenteInterfaz.setTipo(7);
        componenteInterfaz.setTitulo(titulo);
        componenteInterfaz.setVisible(true);
        componenteInterfaz.setObligatorio(obligatorio);
        componenteInterfaz.setVerMapa(true);
        componenteInterfaz.setVerDireccion(true);


        componenteInterfaz.setDevolverPunto (devolverPunto);
        componenteInterfaz.setDevolverPoligono (devolverPoligono);
        componenteInterfaz.setDevolverPolilinea (devolverPolilinea);

        componenteInterfaz.setDevolverMultipoligono (devolverMultipoligono);
        componenteInterfaz.setDevolverMultilinea (devolverMultilinea);
        componenteInterfaz.setDevolverMultipunto (devolverMultipunto);


        //Permito identificar puntos de todas las entidades.
        componenteInterfaz.setPosiblesCapas(pantallaForm.getPantallaFormulario().getPosiblesCapas(context));
        componenteInterfaz.setAccionPincharEnMapa(2);


        return componenteInterfaz;
    }

    /**
     * Método que devuelve una cadena de texto que ocupa mitad de la columna.
     * @param idComponente
     * @param titulo
     * @return ComponenteInterfaz
     */
    public ComponenteInterfaz getComponenteStringMitadColumna(int idComponente, String titulo) {
        // Half width that expands in both directions. Two of these side by side fill one row.
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idComponente);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTitulo(titulo);
        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAlto(true);
        componenteInterfaz.setExpandirElementoAncho(true);
        return componenteInterfaz;
    }

    /**
     * Método que devuelve un número decimal que ocupa mitad de la columna.
     * @param idComponente
     * @param titulo
     * @return ComponenteInterfaz
     */
    public ComponenteInterfaz getComponenteFloatMitadColumna(int idComponente, String titulo) {
        // Same layout as getComponenteStringMitadColumna, plus numeric input with 2 decimals.
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idComponente);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTypeInputText(6);
        componenteInterfaz.setTitulo(titulo);
        componenteInterfaz.setNumeroDecimales(2);
        componenteInterfaz.setNumeroExpansion(0.5f);                    //Ocupa mitad de la columna.
        componenteInterfaz.setExpandirElementoAlto(true);
        componenteInterfaz.setExpandirElementoAncho(true);
        return componenteInterfaz;
    }








    /**
     * Método que devuelve un componente de fecha.
     * @param idComponente
     * @param titulo
     * @param obligatorio
     * @return Componente de fecha
     */
    public ComponenteInterfaz getComponenteFecha(int idComponente, String titulo, boolean obligatorio, boolean editable, boolean visible) {
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idComponente);
        componenteInterfaz.setTipo(5);
        componenteInterfaz.setTitulo(titulo);
        componenteInterfaz.setObligatorio(obligatorio);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setEditable(editable);
        componenteInterfaz.setVisible(visible);
        return componenteInterfaz;
    }

    /**
     * Método que devuelve un componente de fecha que ocupa mitad de la columna.
     * @param idComponente
     * @param titulo
     * @param obligatorio
     * @return Componente de fecha
     */
    public ComponenteInterfaz getComponenteFechaMitadColumna(int idComponente, String titulo, boolean obligatorio, boolean editable, boolean visible) {
        // The half-column layout is applied after the base date component is built, so it
        // overrides the base layout.
        ComponenteInterfaz componenteInterfaz = getComponenteFecha(idComponente, titulo, obligatorio, editable, visible);
        componenteInterfaz.hacerComponenteMitadColumna();
        return componenteInterfaz;
    }


    /**
     * Método que devuelve una cadena de texto.
     * @param idComponente
     * @param titulo
     * @return ComponenteInterfaz
     */
    public ComponenteInterfaz getComponenteString(int idComponente, String titulo) {
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idComponente);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTitulo(titulo);
        return componenteInterfaz;
    }

    /**
     * Método que devuelve una cadena de texto con la visibilidad y edición indicadas.
     * @param idComponente
     * @param titulo
     * @return ComponenteInterfaz
     */
    public ComponenteInterfaz getComponenteString(int idComponente, String titulo, boolean visible, boolean editable) {
        // Visibility and editability are applied over the plain string component.
        ComponenteInterfaz componenteInterfaz = getComponenteString(idComponente, titulo);
        componenteInterfaz.setVisible(visible);
        componenteInterfaz.setEditable(editable);
        return componenteInterfaz;
    }

    /**
     * Método que devuelve un número decimal con dos decimales.
     * @param idComponente
     * @param titulo
     * @return ComponenteInterfaz
     */
    public ComponenteInterfaz getComponenteFloat(int idComponente, String titulo) {
        // Fixed at 2 decimals. Use the overload with numeroDecimales for any other precision.
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idComponente);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTypeInputText(6);
        componenteInterfaz.setTitulo(titulo);
        componenteInterfaz.setNumeroDecimales(2);
        componenteInterfaz.setExpandirElementoAncho(true);
        return componenteInterfaz;
    }

    /**
     * Método que devuelve una cadena de texto numérica del numero de decimales deseado.
     * @param idComponente
     * @param titulo
     * @param numeroDecimales Número de ceros decimales Ej: 2: 1.00
     * @return ComponenteInterfaz
     */
    public ComponenteInterfaz getComponenteFloat (int idComponente, String titulo, int numeroDecimales) {
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idComponente);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTypeInputText(6);
        componenteInterfaz.setTitulo(titulo);
        componenteInterfaz.setNumeroDecimales(numeroDecimales);
        componenteInterfaz.setExpandirElementoAncho(true);

        return componenteInterfaz;
    }

    /**
     * Método que devuelve un Editext de números enteros.
     * @param idComponente
     * @param titulo
     * @param valorDefecto
     * @param hint
     * @param valorMaximo
     * @param valorMinimo
     * @param editarEnGrande
     * @param obligatorio
     */
    public ComponenteInterfaz getComponenteInteger (int idComponente, String titulo, String valorDefecto, String hint, Double valorMaximo, Double valorMinimo, boolean editarEnGrande, boolean obligatorio) {
        // The bounds, hint and default value are stored as given, with no checks or conversion
        // here.
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idComponente);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setTypeInputText(7);
        componenteInterfaz.setTitulo(titulo);

        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setValorMaximo(valorMaximo);
        componenteInterfaz.setValorMinimo(valorMinimo);
        componenteInterfaz.setEditarEnGrande(editarEnGrande);
        componenteInterfaz.setHint(hint);
        componenteInterfaz.setValorDefecto(valorDefecto);
        componenteInterfaz.setObligatorio(obligatorio);

        return componenteInterfaz;
    }

    /**
     * Same as getComponenteCheckbox, but taking half of the row's width and expanding in both
     * directions.
     */
    public ComponenteInterfaz getComponenteChechboxMitadColumna(int idComponente, String titulo, LinkedList<CheckboxItem> checkboxItems) {

        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();

        componenteInterfaz.setIdComponente(idComponente);
        componenteInterfaz.setTipo(8);
        componenteInterfaz.setCheckboxItems(checkboxItems);
        componenteInterfaz.setAlineacion(Gravity.CENTER);
        componenteInterfaz.setNumColumnas(1);           //Esto es para GridView.

        componenteInterfaz.setVisibleTitulo(true);

        componenteInterfaz.setTitulo(titulo);

        componenteInterfaz.setObligatorio(false);

        componenteInterfaz.setSingleLine(true);

        componenteInterfaz.setNumeroExpansion(0.5f);
        componenteInterfaz.setExpandirElementoAncho(true);
        componenteInterfaz.setExpandirElementoAlto(true);

        return componenteInterfaz;

    }


    /**
     * Método que devuelve un LinearLayout horizontal rellenable.
     */
    public ElementoPintarInterfaz getElementoPintarInterfazHorizontal() {
        // This is a container with an empty horizontal list, ready for children. It must be added
        // to a parent to be drawn.
        ElementoPintarInterfaz elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.setExpandirElementoAncho(true);
        elementoPintarInterfaz.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        return elementoPintarInterfaz;
    }

    /**
     * Método que devuelve una lista de componentes que expande el ancho y ocupa sólo la mitad.
     */
    public ElementoPintarInterfaz getElementoPintarInterfazWithComponentesMitadColumna() {
        // This is a leaf with an empty component list and a 0.5f share, so two of them fill one
        // horizontal row.
        ElementoPintarInterfaz elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfaz.setExpandirElementoAncho(true);
        elementoPintarInterfaz.setExpandirElementoAlto(true);
        elementoPintarInterfaz.setNumeroExpansion(0.5f);
        return elementoPintarInterfaz;
    }


    /**
     * The row is appended before its cells are filled. Because the cells are shared by reference,
     * later additions still show up in it. A null component leaves its half empty, so the other
     * one still takes exactly half the row and does not stretch.
     */
    public void anadeFilaConDosColumnas(ComponenteInterfaz componente1, ComponenteInterfaz componente2) {

        ElementoPintarInterfaz elementoPintarInterfazHorizontal = getElementoPintarInterfazHorizontal();
        elementoPintarInterfazs.add(elementoPintarInterfazHorizontal);

        {
            ElementoPintarInterfaz elementoPintarInterfaz = getElementoPintarInterfazWithComponentesMitadColumna();
            elementoPintarInterfazHorizontal.getElementosHorizontales().add(elementoPintarInterfaz);
            if (componente1 != null) {
                elementoPintarInterfaz.getComponentesInterfaz().add(componente1);
            }
        }

        {
            ElementoPintarInterfaz elementoPintarInterfaz = getElementoPintarInterfazWithComponentesMitadColumna();
            elementoPintarInterfazHorizontal.getElementosHorizontales().add(elementoPintarInterfaz);
            if (componente2 != null) {
                elementoPintarInterfaz.getComponentesInterfaz().add(componente2);
            }
        }


    }


    /**
     * All components go into one leaf row, copied into a new list so that later changes to the
     * caller's list do not affect it. A null list still appends an empty row.
     */
    public void anadeFilasConComponentes(LinkedList<ComponenteInterfaz> componenteInterfazs) {

        ElementoPintarInterfaz elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazs.add(elementoPintarInterfaz);
        if (componenteInterfazs != null) {
            for (ComponenteInterfaz componenteInterfaz : componenteInterfazs) {
                elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);
            }
        }
    }

    /**
     * Método que añade sólo un componente.
     * @param componenteInterfaz
     */
    public void anadeFilaConComponente(ComponenteInterfaz componenteInterfaz) {
        // A null component still appends an empty row.
        ElementoPintarInterfaz elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazs.add(elementoPintarInterfaz);
        if (componenteInterfaz != null) {
            elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);
        }

    }
    /**
     * The title takes a whole row of its own, appended at the current position in the list.
     */
    public void anadeTitulo(int idComponente, String titulo) {
        ElementoPintarInterfaz elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfazs.add(elementoPintarInterfaz);
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.initTitulo(titulo, idComponente);
        elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);
    }


}
