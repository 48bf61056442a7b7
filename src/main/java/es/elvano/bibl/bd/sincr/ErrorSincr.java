/*
 * Fixed set of seven error kinds; code should branch on the constant, not its name.
 */
package es.elvano.bibl.bd.sincr;

public enum ErrorSincr {
    sinConectividad,
    comunicaciones,
    baseDatos,
    inesperado,
    sincrEnCurso,
    servidor,
    tokenInvalido
}
