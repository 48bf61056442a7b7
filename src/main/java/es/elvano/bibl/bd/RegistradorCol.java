/*
 * Contract for registering Columna objects and for reading back a suffix and the column list.
 */
package es.elvano.bibl.bd;

import java.util.List;

public interface RegistradorCol {
    public void registra(Columna col);
    public String getSufijo();
    public List getColumnas();
}
