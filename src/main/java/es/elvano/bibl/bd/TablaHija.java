/*
 * TablaBase that also carries a raw List of padres, with a getter and a setter.
 */
package es.elvano.bibl.bd;

import java.util.List;

public interface TablaHija extends TablaBase {

    public List getPadres();

    public void setPadres(List padres);
}
