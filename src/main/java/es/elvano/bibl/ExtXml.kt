/*
 * Adds DOM helpers. NodeList becomes iterable, so direct children can be found by node name and
 * their text read. A Document is serialized to a string with its leading XML declaration removed.
 */
package es.elvano.bibl

import java.io.StringWriter
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.w3c.dom.NodeList

fun NodeList.it() = object : Iterable<Node> {
    override fun iterator() = object: Iterator<Node> {
        // Starts at -1 because next pre-increments, so the first call reads item(0).
        private var pos = -1
        override fun hasNext() = pos + 1 < this@it.length
        override fun next() = this@it.item(++pos)
    }
}


fun Node.elemHijo(nombre: String) = this.childNodes.it().find { it.nodeName == nombre}


fun Node.valorHijo(nombre: String) = elemHijo(nombre)?.textContent


fun Document.formatea(): String {
    val sw = StringWriter()
    TransformerFactory.newInstance()
                      .newTransformer()
                      .transform(DOMSource(this), StreamResult(sw))
    return sw.toString().replaceFirst(reCabecera, "")
}


/**
 * Anchored at the start, it removes one leading "<?...?>" block that has no '?' inside.
 */
private val reCabecera = Regex("^<\\?[^?]+\\?>")
