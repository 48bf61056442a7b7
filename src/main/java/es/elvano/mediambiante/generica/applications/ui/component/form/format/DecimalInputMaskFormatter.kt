package es.elvano.mediambiante.generica.applications.ui.component.form.format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.text.Regex

/**
 * Shows decimals with ',' as the decimal mark and '.' for grouping, and parses them back.
 */
class DecimalInputMaskFormatter {

    private val commaRegex = Regex(",+")
    private val dotRegex = Regex("\\.+")

    fun toString(value: Any) : String {
        if(value.toString().isEmpty()){
            return ""
        }
        // Dots are taken as grouping marks and dropped, and commas become the decimal point:
        // "1.234,5" becomes "1234.5", then 1234.5. Text that still won't parse throws
        // NumberFormatException.
        val decimal = dotRegex.replace(value.toString(), "").replace(commaRegex, ".").toDouble()
        val df = DecimalFormat()
        val decimalFormatSymbols = DecimalFormatSymbols()
        decimalFormatSymbols.decimalSeparator = ','
        decimalFormatSymbols.groupingSeparator = '.'
        df.decimalFormatSymbols = decimalFormatSymbols
        val typedDecimals = value.toString().substringAfterLast(',', "").count { it.isDigit() }
        df.minimumFractionDigits = typedDecimals
        df.maximumFractionDigits = typedDecimals
        var formatted = df.format(decimal)
        // Formatting keeps as many decimals as were typed, trailing zeros included, but drops a
        // lone ",", so it is added back to keep what the user is typing, e.g. "12," stays "12,".
        if(value.toString().endsWith(",")){
            formatted+= ","
        }
        return formatted
    }

    fun toNumber(value: String) : Double {
        val decimal = dotRegex.replace(value, "").replace(commaRegex, ",").replace(",", ".")
        // Unparsable text reads as 0.0 instead of throwing.
        return decimal.toDoubleOrNull() ?: 0.0
    }
}
