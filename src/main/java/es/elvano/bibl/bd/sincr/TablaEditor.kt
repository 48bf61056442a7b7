/*
 * Pairs a table with an editor number, which defaults to 0.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.TablaBase

class TablaEditor(
    val tbl: TablaBase,
    val editor: Int=0
)
