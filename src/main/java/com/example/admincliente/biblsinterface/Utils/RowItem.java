/*
 * Models a list row with an icon file name, a title, up to four description lines and a quantity.
 * It also holds an associated object as text, together with that object's class name. Constructors
 * that take a Class keep only its name. When that name is java.lang.String, getTextObjetoAsociado
 * returns the text. equals and hashCode depend only on the associated text, compared ignoring
 * case. So rows with different titles but the same text are equal and replace each other in sets
 * and maps.
 */
package com.example.admincliente.biblsinterface.Utils;

public class RowItem {

    /**
     * Sentinel icon name meaning "no icon"; tieneIcono treats it, ignoring case, like a null or
     * empty name.
     */
    public static final String ICONO_SIN_ICONO = "0.null";
    private String iconFileName;
    private String title;
    private String desc;
    private String desc2;
    private String desc3;
    private String desc4;

    /**
     * cantidad and cantidadFloat are independent and both start at 1; setting one never updates
     * the other.
     */
    private int cantidad = 1;//cantidad asociada al item
    private float cantidadFloat = 1f;//cantidad asociada al item, en decimal
    /** Nombre de la classe del objeto asociado.*/
    private String claseObjetoAsociado;
    /** El objeto asociado a dicho item, guardado como texto */
    private String objetoAsociadoString;

    /**
     * clases_tabla must be non-null, because getName is called on it here and in the other
     * Class-taking constructors.
     */
    public RowItem(String iconFileName, String title, String info, String objetoAsociadoString,  Class clases_tabla ) {
        super();
        this.iconFileName = iconFileName;
        this.title = title;
        this.desc = info;
        this.objetoAsociadoString = objetoAsociadoString;
        this.claseObjetoAsociado =  clases_tabla.getName();

    }

    /**
     * Only this constructor sets cantidadFloat; cantidad keeps its default of 1.
     */
    public RowItem(String iconFileName, String title, String info, String objetoAsociadoString,  Class clases_tabla, float cantidad ) {
        super();
        this.iconFileName = iconFileName;
        this.title = title;
        this.desc = info;
        this.objetoAsociadoString = objetoAsociadoString;
        this.claseObjetoAsociado =  clases_tabla.getName();
        this.cantidadFloat = cantidad;
    }

    /**
     * The class name is stored as given. getTextObjetoAsociado returns the text only if this name
     * equals "java.lang.String" ignoring case.
     */
    public RowItem(String iconFileName, String title, String info, String objetoAsociadoString,  String clases_tabla ) {
        super();
        this.iconFileName = iconFileName;
        this.title = title;
        this.desc = info;
        this.objetoAsociadoString = objetoAsociadoString;
        this.claseObjetoAsociado =  clases_tabla;

    }

    public RowItem(String iconFileName, String title, String info, String desc2, String objetoAsociadoString,  Class clases_tabla ) {
        super();
        this.iconFileName = iconFileName;
        this.title = title;
        this.desc = info;
        this.desc2 = desc2;
        this.objetoAsociadoString = objetoAsociadoString;
        this.claseObjetoAsociado =  clases_tabla.getName();

    }


    public RowItem(String iconFileName, String title, String info, String desc2, String desc3, String desc4, String objetoAsociadoString,  Class clases_tabla ) {
        super();
        this.iconFileName = iconFileName;
        this.title = title;
        this.desc = info;
        this.desc2 = desc2;
        this.desc3 = desc3;
        this.desc4 = desc4;
        this.objetoAsociadoString = objetoAsociadoString;
        this.claseObjetoAsociado =  clases_tabla.getName();

    }

    /** Item sin icono, con descripción vacía y un objeto asociado de tipo String
     * @param title
     * @param objetoAsociadoString
     */
    public RowItem(String title, String objetoAsociadoString) {
        // Passing String.class makes the text readable back: new RowItem("A",
        // "x").getTextObjetoAsociado() returns "x".
        this(ICONO_SIN_ICONO, title, "", objetoAsociadoString, String.class);
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    /**
     * Returns the associated text, not anything derived from iconFileName.
     */
    public String getTextIcon() {
        return getTextObjetoAsociado();
    }

    /** Devuelve el objeto asociado si es de tipo String, o "" en otro caso.
     * @return
     */
    public String getTextObjetoAsociado() {
        // Returns "" rather than null when either field is null or the class is not String. For
        // example, class "java.lang.Integer" with text "5" returns "".
        String toRet = "";

        if ((objetoAsociadoString != null) && (claseObjetoAsociado != null)){
            if (claseObjetoAsociado.equalsIgnoreCase(String.class.getName())){
                toRet = objetoAsociadoString;
            }
        }

        return toRet;
    }

    public String getObjetoAsociadoString() {
        return objetoAsociadoString;
    }

    public void setObjetoAsociadoString(String objetoAsociadoString) {
        this.objetoAsociadoString = objetoAsociadoString;
    }


    /**
     * Changing the class name changes what getTextObjetoAsociado returns for the same text.
     */
    public void setClaseObjetoAsociado(String claseObjetoAsociado) {
        this.claseObjetoAsociado = claseObjetoAsociado;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getDesc3() {
        return desc3;
    }

    public void setDesc3(String desc3) {
        this.desc3 = desc3;
    }

    public String getDesc4() {
        return desc4;
    }

    public void setDesc4(String desc4) {
        this.desc4 = desc4;
    }

    public int getCantidad() {
        return cantidad;
    }

    public float getCantidadFloat() {
        return cantidadFloat;
    }

    /**
     * Sets only the integer quantity; there is no setter for cantidadFloat.
     */
    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClaseObjetoAsociado() {
        return claseObjetoAsociado;
    }

    @Override
    public String toString() {
        // A null title or desc appears as "null" in the result.
        return title + "\n" + desc;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // The identity check above is the only way a row with null associated text can be equal.
        // Otherwise both texts must match ignoring case, and every other field is ignored.
        RowItem rowItem = (RowItem) o;

        /** Solo se comparan los objetos asociados, sin distinguir mayúsculas;
         * sin objeto asociado no es igual a ningún otro item
         */
        if ((objetoAsociadoString == null) || !objetoAsociadoString.equalsIgnoreCase(rowItem.objetoAsociadoString)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The hash uses only objetoAsociadoString, the sole field equals compares. Changing it
        // with setObjetoAsociadoString while the item sits in a HashSet or HashMap leaves it in
        // the wrong bucket.
        result = Utils.hashIgnoreCase(objetoAsociadoString);
        return result;
    }

    /**
     * Returns true only for a non-null, non-empty name that is not ICONO_SIN_ICONO ignoring case.
     * For example, "0.NULL" gives false and "a.png" gives true.
     */
    public boolean tieneIcono() {
        return    ((getIconFileName() != null) && (getIconFileName().length() > 0))
                && (!getIconFileName().equalsIgnoreCase(ICONO_SIN_ICONO)) ;
    }
}
