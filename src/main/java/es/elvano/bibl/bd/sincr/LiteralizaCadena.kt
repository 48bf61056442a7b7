/*
 * Converts a string with literaliza, so it can serve as a joinToString transform.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.literaliza

internal object LiteralizaCadena : (String) -> CharSequence {

  override fun invoke(it: String) =
    it.literaliza()

}
