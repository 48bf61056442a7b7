package es.elvano.mediambiante.generica.CustomView;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import es.elvano.mediambiante.generica.ComponentView.TypeEditText;

public class DecimalDigitsInputFilter implements InputFilter {
    private static final String TAG = "DecimalDigitsInputFilte";

    private Integer mDigitsAfterZero;
    private Double mMaxValue;
    private EditText edit;
    private boolean isNumericWithFormatGroup;
    private Integer maxNumeroCaracteres;
    private boolean permitirEspacios;

    public DecimalDigitsInputFilter(Integer iDigitsAfterZero, Double maxValue, EditText edit,
                                    boolean isNumericWithFormatGroup, Integer maxIntegers,
                                    Integer maxNumeroCaracteres, boolean permitirEspacios) {
        mDigitsAfterZero = iDigitsAfterZero;
        mMaxValue = maxValue;
        this.edit = edit;
        this.isNumericWithFormatGroup = isNumericWithFormatGroup;
        this.maxNumeroCaracteres = maxNumeroCaracteres;
        this.permitirEspacios = permitirEspacios;
    }

    /**
     * Returning null keeps the typed text as it is, and returning "" drops it. A lone "." comes
     * back as "," only when the field uses thousands grouping. Any other input comes back null, so
     * it is accepted unchanged.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String dotReplaced = null;
        String sourceStr = source.subSequence(start, end).toString();
        // TAL COMO SE ESCRIBE EL ORIGEN SE DEVUELVE, SALVO EL PUNTO DECIMAL QUE SE CAMBIA POR UNA COMA
        if (sourceStr != null && sourceStr.length() == 1 && sourceStr.equalsIgnoreCase(".")) {
            if (isNumericWithFormatGroup) {
                dotReplaced = sourceStr.replace(".", ",");
            }
        }

        // VALIDAR QUE LO QUE SE HA ESCRITO TIENE EL FORMATO ADECUADO
        String sourceValidarStr = TextUtils.concat(dest.subSequence(0, dstart), sourceStr, dest.subSequence(dend, dest.length())).toString();
        // The current field text with the typed text in place of the dstart..dend range, as a
        // CharSequence for the grouped-number conversion below.
        CharSequence sourceValidar = TextUtils.concat(dest.subSequence(0, dstart), dotReplaced != null ? dotReplaced : sourceStr, dest.subSequence(dend, dest.length()));

        if (isNumericWithFormatGroup) {
            // SI USA PUNTO DE MILES, SE BORRAN LOS MILES, SI LOS TUVIERA PARA QUE SE PUEDA VALIDAR
            Double sourceValidarStrDouble = TypeEditText.convertStringDoubleCommaDecimal(sourceValidar.toString());
            // If the grouped text cannot be converted, the ungrouped string built above is
            // validated as it is.
            if (sourceValidarStrDouble != null) {
                sourceValidarStr = TypeEditText.doubleToDatabase(sourceValidarStrDouble);
            }

        }

        if (!TypeEditText.isValidForInputFilter(sourceValidarStr, mDigitsAfterZero, mMaxValue, maxNumeroCaracteres, permitirEspacios)) {
            return "";
        }

        // Null unless a lone "." was typed in a grouped field. A null here keeps the source as
        // typed.
        return dotReplaced;
    }
}
