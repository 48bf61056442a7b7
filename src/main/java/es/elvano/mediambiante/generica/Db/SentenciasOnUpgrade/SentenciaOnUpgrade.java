package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import es.elvano.mediambiante.generica.Excepciones.ExcepcionObtencionCodSentencia;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.lang.reflect.Constructor;

/**
 * Base for one schema or data change. Subclasses are named this class's name followed by their
 * number, which newInstance and getNumeroSentenciaByNombreClase rely on.
 */
public abstract class SentenciaOnUpgrade {
    public static final String PREFERENCIA_CAMBIO_REALIZADO_SENTENCIA = "cambioRealizadoSentencia";

    // Base de datos
    SQLiteDatabase db;
    // Código identificativo de la sentencia
    int codigoSentencia;
    // Indica la versión en base de datos a partir de la cual se puede ejecutar la sentencia desde el método onUpgrade
    Integer versionBBDDAnadido = null;

    /**
     * getSentenceId runs here, before subclass fields are set, so overrides must return a
     * constant.
     */
    public SentenciaOnUpgrade(SQLiteDatabase db, Integer versionBBDDAnadido){
        this.db = db;
        this.codigoSentencia = getSentenceId();
        this.versionBBDDAnadido = versionBBDDAnadido;
    }

    /**
     * Constructor dinámico
     */
    public static SentenciaOnUpgrade newInstance(SQLiteDatabase db, int numSentencia) {
        SentenciaOnUpgrade o = null;
        try {
            // Number 12 gives the canonical prefix followed by 12, that is SentenciaOnUpgrade12 in
            // this package.
            String nombreClase = getPrincipioClasesSentenciaOnUpgradeCanonical() + numSentencia;
            Class<?> classDefinition = Class.forName(nombreClase);

            Class<?>[] typeParam = new Class<?>[]{SQLiteDatabase.class};
            // The class must have a public constructor taking only a SQLiteDatabase.
            Constructor<?> ctor = classDefinition.getConstructor(typeParam);

            o = (SentenciaOnUpgrade) ctor.newInstance(db);
        } catch(Exception ex) {
            // Any failure, such as an unknown number, a missing constructor or a wrong type,
            // leaves null as the result.
            ex.printStackTrace();
        }
        return o;
    }

    /**
     * Nombre de la sentencia
     */
    public abstract String getNombre();

    /**
     * Indica si ya se realizó el cambio que se hace en la sentencia
     * Por ejemplo, en el caso de que la sentencia añada un campo a una tabla devolverá si ese campo ya existe
     * eso puede servir por ejemplo para no ejecutar la sentencia si ya se realizó el cambio correspondiente
     */
    public abstract boolean isCambioRealizado();

    /**
     * Código que se usa para identificar la sentencia
     */
    public abstract int getSentenceId();

    /**
     * Place-holder for actions required to modify the data model according to the changes in
     * this version of the database, such as modifying or creating tables.
     */
    public abstract boolean ejecutaSentencia();

    public SQLiteDatabase getDb() {
        return db;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    public int getCodigoSentencia() {
        return codigoSentencia;
    }

    public void setCodigoSentencia(int codigoSentencia) {
        this.codigoSentencia = codigoSentencia;
    }

    public Integer getVersionBBDDAnadido() {
        return versionBBDDAnadido;
    }

    public void setVersionBBDDAnadido(Integer versionBBDDAnadido) {
        this.versionBBDDAnadido = versionBBDDAnadido;
    }

    /**
     * Indica si una sentencia se ejecuta desde el método onUpgrade para migrar una base de datos
     * @return booleano indicando si la sentencia se puede ejecutar desde el método onUpgrade para migrar una base de datos
     */
    public boolean isEjecutableEnOnUpgrade(){
        // Null or a version of zero or less means the sentence is not run from onUpgrade.
        return (versionBBDDAnadido != null && versionBBDDAnadido > 0);
    }

    /**
     * Comprueba en la aplicación si se comprobó y si se realizó el cambio realizado por la sentencia
     */
    public boolean isCambioRealizadoComprobandoFlag(Context context, String nombreUsuario){
        // Defaults to false, so an absent flag means not yet checked.
        return AppPreferenceManager.isValueBooleanGeneric(context, getNombrePreferenciaCambioRealizado(nombreUsuario), false);
    }

    /**
     * Escribe flag indicando que ya se realizó el cambio realizado por la sentencia
     */
    public void escribeFlagCambioRealizadoOK(Context context, String nombreUsuario){
        AppPreferenceManager.setValueBooleanGeneric(context, this.getNombrePreferenciaCambioRealizado(nombreUsuario), true);
    }

    /**
     * Elimina flag indicando que ya se realizó el cambio realizado por la sentencia
     */
    public void eliminaFlagCambioRealizadoOK(Context context, String nombreUsuario){
        AppPreferenceManager.removePreference(context, this.getNombrePreferenciaCambioRealizado(nombreUsuario));
    }

    /**
     * Obtiene el nombre de una preferencia que guarda si ya se realizó el cambio realizado por la sentencia
     * @param nombreUsuario Prefijo del nombre de la preferencia
     */
    public String getNombrePreferenciaCambioRealizado(String nombreUsuario){
        // Flags are per user and per sentence: user "u1" and sentence 12 give
        // "u1_cambioRealizadoSentencia12".
        return nombreUsuario + "_" + PREFERENCIA_CAMBIO_REALIZADO_SENTENCIA + this.getCodigoSentencia();
    }

    /**
     * Obtiene el número de sentencia, extrayéndolo del nombre de la clase
     * @throws ExcepcionObtencionCodSentencia
     */
    public int getNumeroSentenciaByNombreClase() throws ExcepcionObtencionCodSentencia {
        // Uses the simple name, so the prefix is compared without the package.
        String nomClase = getClass().getSimpleName();
        String principioClasesSentencia = getPrincipioClasesSentenciaOnUpgrade();
        Integer num = null;
        if(nomClase.startsWith(principioClasesSentencia)){
            // replaceFirst takes a regular expression; the prefix has only letters, so it matches
            // literally. "SentenciaOnUpgrade12" leaves "12".
            String numStr = nomClase.replaceFirst(principioClasesSentencia, "");
            if (Utils.isInteger(numStr)){
                num = Integer.parseInt(numStr);
            }
        }
        // Reached with null when the prefix differs or the remainder is not an integer.
        if(num == null){
            throw new ExcepcionObtencionCodSentencia("No se puede obtener el numero de sentencia de la clase " + nomClase);
        }
        return num;
    }

    public static String getPrincipioClasesSentenciaOnUpgrade(){
        // El numero de sentencia corresponde a los números finales del nombre de la clase
        // por lo que quitando estos números quedaría el principio del nombre de todas las clases de sentencia
        String className = SentenciaOnUpgrade1.class.getSimpleName();
        // Drops only the final character, which works because the reference class has the
        // one-digit number 1: "SentenciaOnUpgrade1" becomes "SentenciaOnUpgrade".
        return className.substring(0, className.length() - 1);
    }

    public static String getPrincipioClasesSentenciaOnUpgradeCanonical(){
        // El numero de sentencia corresponde a los números finales del nombre de la clase
        // por lo que quitando estos números quedaría el principio del nombre de todas las clases de sentencia
        String className = SentenciaOnUpgrade1.class.getCanonicalName();
        // Same as above on the fully qualified name, as Class.forName in newInstance needs.
        return className.substring(0, className.length() - 1);
    }
}
