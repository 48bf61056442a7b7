package es.elvano.mediambiante.generica.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.extensions.ErrorCallback
import es.elvano.mediambiante.generica.Utils.images.ImageDatasourceAdapter

/**
 * Muestra la imagen que corresponda con el dfdbin solicitado
 *
 */
class DfdbinImageView : ImageView {

    /**
     * Es el adaptdor de la imagen
     *
     */
    private val imageAdapter: ImageDatasourceAdapter by lazy {
        // Created on the first image load.
        ImageDatasourceAdapter()
    }

    private lateinit var settings : Settings
    /**
     * Constructor
     *
     * @param context
     */
    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        if (attrs == null) {
            settings = Settings.Icon()
        } else {
            // Reads with the given default style attribute and no default style resource. The
            // array is recycled once the values are copied out.
            val a = context.obtainStyledAttributes(attrs, R.styleable.DfdbinImageView, defStyleAttr, 0)
            // Por defecto el tipo de vista es Icon (1)
            val viewType = a.getInt(R.styleable.DfdbinImageView_dfdbinImageViewType, 1)
            settings = Settings.create(viewType)
            // These overwrite the subtype's defaults for every view type, including InputIcon. A
            // value of 0 means the attribute was not set.
            settings.enabledIcon = a.getInt(R.styleable.DfdbinImageView_dfdbinEnabledIcon, 0)
            settings.disabledIcon = a.getInt(R.styleable.DfdbinImageView_dfdbinDisabledIcon, 0)
            a.recycle()
        }

        // The enabled icon is a dfdbin id resolved through the image adapter, not a drawable
        // resource.
        setImage(settings.enabledIcon)

    }

    /**
     * Override
     *
     * @param enabled
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled && settings.enabledIcon != 0) {
            setImage(settings.enabledIcon)
        }
        if (!enabled && settings.disabledIcon != 0) {
            setImage(settings.disabledIcon)
        }

    }

    /**
     * Es el icono que se usará cuando esté habilitado
     *
     */
    private var enabledIcon: Int = ICON_DEFAULT

    /**
     * Es el icono que se usará cuando no esté habilitado
     *
     */
    private var disabledIcon: Int = ICON_DEFAULT

    /**
     * Carga la imagen con el id del dfdbin
     *
     * @param dfdbinId
     */
    fun setImage(dfdbinId: String) {
        // Non-numeric ids are ignored and the current image stays: "42" loads id 42, "4a" does
        // nothing.
        val idInt = dfdbinId.toIntOrNull()
        if (idInt != null) {
            setImage(id = idInt)
        }
    }

    /**
     * Carga la imagen con el id del dfdbin
     *
     * @param id
     */
    fun setImage(id: Int) {
        // Placeholder and error both use the type's default icon. Only Icon and ActionBar are
        // resized, square, to their dimension resource. AppIcon and InputIcon load without
        // resizing.
        imageAdapter[id].let { file ->
            Picasso.get().load(file)
                    .placeholder(settings.defaultIcon).error(settings.defaultIcon)
                    .apply {
                        // Explicit casts are needed because settings is a mutable property, which
                        // rules out smart casts.
                        when (settings) {
                            is Settings.Icon -> resizeDimen((settings as Settings.Icon).dimen, (settings as Settings.Icon).dimen)
                            is Settings.ActionBar -> resizeDimen((settings as Settings.ActionBar).dimen, (settings as Settings.ActionBar).dimen)
                            else -> {}
                        }
                    }
                    .into(this,ErrorCallback())
        }
    }

    companion object {
        /**
         * Es el tag del objecto
         */
        private const val TAG = "DfdvarImageView"

        /**
         * Es el icono por defecto
         *
         */
        private val ICON_DEFAULT = R.mipmap.ic_default
        /**
         * Es el icono por defecto de la aplicación
         *
         */
        private val ICON_APP_DEFAULT = R.mipmap.ic_launcher

    }

    /**
     * Configuración de iconos y tamaño según el tipo de vista
     */
    sealed class Settings(
            val defaultIcon : Int,
            var enabledIcon : Int = 0,
            var disabledIcon : Int = 0,
            var dimen : Int = 0
    ){
         companion object {
             /**
              * Crea la configuración según el tipo: 1 Icon, 2 ActionBar, 3 AppIcon, otro InputIcon
              */
             fun create(viewType: Int): Settings {
                 return when(viewType){
                     1 -> Icon()
                     2 -> ActionBar()
                     3 -> AppIcon()
                     else -> InputIcon()
                 }
             }
         }
         /**
          * Each subtype fixes what it takes from its constructor: ActionBar has no disabled icon,
          * AppIcon no size, and InputIcon no icons of its own.
          */
         class Icon(defaultIcon: Int = ICON_DEFAULT, enabledIcon: Int = 0 , disabledIcon: Int = 0 , dimen: Int = R.dimen.icono_mapa_barra_acciones) : Settings(defaultIcon, enabledIcon , disabledIcon, dimen)
         class ActionBar(defaultIcon: Int = ICON_DEFAULT, enabledIcon: Int = 0, dimen: Int = R.dimen.action_bar_icon_36) : Settings(defaultIcon, enabledIcon, 0, dimen)
         class AppIcon(defaultIcon: Int = ICON_APP_DEFAULT, enabledIcon: Int = 0) : Settings(defaultIcon, enabledIcon, 0, 0)
         class InputIcon(defaultIcon: Int = ICON_DEFAULT, dimen: Int = R.dimen.icono_componente_input) : Settings(defaultIcon, 0, 0, dimen)

    }

}
