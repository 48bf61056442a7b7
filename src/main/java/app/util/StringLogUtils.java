package app.util;

import com.rscja.utility.LogUtility;

public abstract class StringLogUtils {

    /**
     * Append two string by StringBuilder
     */
    public static String appendBoth(StringBuilder stringBuilder, String first, String second){
        // The caller's builder is appended to in place, so it keeps both strings after the call.
        return stringBuilder.append(first).append(second).toString();
    }

    public static StringBuilder startBuilder(String s){
        return new StringBuilder().append(s);
    }

    /**
     * Muestra por consola
     * @param prefix string
     * @param index int
     * @param TAG
     */
    public static void debugWithIndex(String prefix, int index, String TAG){
        // Prefix and index are joined with no separator.
        LogUtility.myLogDebug(TAG, prefix+index);
    }
}
