package es.elvano.mediambiante.generica;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import es.elvano.mediambiante.generica.Utils.Utils;

/**
 * Subclasses supply clearing, loading and saving of the form. The saving runs on every pause.
 */
public abstract class ModuloCementosActivityPadre extends ActivityPadre {

    /**
     * titulo and icono are read once in initActionBar, so set them before calling it. A later
     * setTitulo does not update the bar.
     */
    private String titulo = "";
    private String icono = "";

    //**************************************************//
    //                 ACTIONBAR
    //**************************************************//

    public void initActionBar(){
        ActionBar actionBar = getSupportActionBar();

        //Establecemos el tipo de ActionBar
        //que queremos, en este caso custom
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        //Le decimos que el título no se muestre
        //ya que el título lo pondremos con otra
        //vista en nuestro layout
        actionBar.setDisplayShowTitleEnabled(false);

        //inscribimos en la action bar una vista
        //en este caso simple compuesta por una
        //imagen y un texto
        View aBar = getLayoutInflater().inflate(R.layout.action_bar_view_menu_level, null);
        aBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

        //colocamos la vista personalizada en la action bar
        actionBar.setCustomView(aBar);
        //ponemos a cero el inset (el margen) del padre de la vista de la action bar
        Toolbar parent = (Toolbar) aBar.getParent();
        // Zeroing the Toolbar insets lets the custom view span the full width.
        parent.setContentInsetsAbsolute(0, 0);

        //buscamos en nuestra vista el elemento textView para modificar el titulo
        //Encuéntralo tal cual harías en cualquier otra vista, con el método
        //findViewById le pasamos el identificador del elemento a encontrar
        //lo hacemos con el método getCustomView que me devuelve la vista personalizada
        //usando esa vista personalizada podemos buscar elementos as él pertenecientes
        TextView textViewTitulo = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo);

        //seteamos el texto deseado, en este caso el titulo de la Activity
        textViewTitulo.setText(titulo);

        ImageView imageViewIcono = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.imageTitle);
        // R.mipmap.ic_launcher is passed as the default image.
        Utils.setImageFromFileOrDefault(this,imageViewIcono,icono,R.mipmap.ic_launcher, false);

        //ponemos el título a la ActionBar
        getSupportActionBar().setTitle(titulo);

        muestraBotonLimpiarActionBar();

    }

    public void muestraBotonLimpiarActionBar(){

        ImageButton buttonSalirActionBar = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.imageButton);
        buttonSalirActionBar.setVisibility(View.VISIBLE);
        buttonSalirActionBar.setImageResource(R.mipmap.ic_limpiar);
        // Tapping the button calls the subclass's limpiarTodo.
        buttonSalirActionBar.setOnClickListener(v -> limpiarTodo());

    }

    /**
     * This looks the button up inside the custom view, so it needs initActionBar to have run
     * first. The listener stays attached while hidden, and muestraBotonLimpiarActionBar shows it
     * again.
     */
    public void ocultaBotonLimpiar(){
        ImageButton buttonSalirActionBar = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.imageButton);
        buttonSalirActionBar.setVisibility(View.GONE);
        buttonSalirActionBar.setImageResource(R.mipmap.ic_limpiar);
        buttonSalirActionBar.setOnClickListener(v -> limpiarTodo());
    }

    public abstract void limpiarTodo();

    public abstract void cargarDatosGuardados();

    public abstract void guardarDatosIntroducidos();

    @Override
    public void onPause() {
        // Data is saved before super.onPause, each time the screen leaves the foreground.
        guardarDatosIntroducidos();
        super.onPause();
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }
}
