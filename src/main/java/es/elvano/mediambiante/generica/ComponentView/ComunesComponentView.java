/*
 * Static helpers that set up the shared parts of a form component view from the ComponenteInterfaz
 * inside a TypeParamBasic: title label, edit field, layout sizing and icon size. Each helper finds
 * child views by fixed ids, so the view passed in must come from a layout that contains them.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class ComunesComponentView{

    /**
     * Backgrounds for read-only components. TypeCheckbox reads the first one.
     */
    public static int drawable_no_editable_y_relleno = R.drawable.button_selector_no_editable;
    public static int drawable_no_editable_y_relleno_sin_linea = R.drawable.button_selector_no_editable_sin_linea;

    public static void initTitulo(final TypeParamBasic typeParamBasic, View v) {
        //Titulo
        final TextView tTituloComponente=(TextView) v.findViewById(R.id.tTituloComponente);
        // Example: title "Nombre" with obligatorio set shows "Nombre *". A null or empty title
        // hides the label.
        if(typeParamBasic.getComponenteInterfaz().getTitulo()!=null && typeParamBasic.getComponenteInterfaz().getTitulo().length()>0)
        {
            String obligatorio ="";
            if(typeParamBasic.getComponenteInterfaz().isObligatorio()){
                obligatorio =" *";
            }
            tTituloComponente.setText(typeParamBasic.getComponenteInterfaz().getTitulo()+obligatorio);
            tTituloComponente.setVisibility(View.VISIBLE);
        }else{
            tTituloComponente.setVisibility(View.GONE);
        }
    }

    public static void initEdit(final TypeParamBasic typeParamBasic, View v, String respuestaDatosAnteriores){
        //Titulo
        String hint ="";
        // A hint is set only when a title exists. A non-null explicit hint wins, otherwise the
        // title is used, and an empty explicit hint ends up as no hint.
        if(typeParamBasic.getComponenteInterfaz().getTitulo()!=null && typeParamBasic.getComponenteInterfaz().getTitulo().length()>0)
        {
            if(typeParamBasic.getComponenteInterfaz().getHint()!=null ) {
                hint = typeParamBasic.getComponenteInterfaz().getHint();
            }else{
                hint = typeParamBasic.getComponenteInterfaz().getTitulo();
            }
        }

        final EditText edit=(EditText) v.findViewById(R.id.edit);

        //Al pulsar en cualquier parte del control se muestra el teclado
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.requestFocus();
                Utils.mostrarTeclado(edit);
            }
        });
        //hint
        if(hint.length()>0)
        {
            edit.setHint(hint);
        }
        //tamanioTexto
        if(typeParamBasic.getComponenteInterfaz().getTamanioTexto()!=null)
        {
            // The size is taken as scaled pixels, so it follows the user's font scale.
            edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, typeParamBasic.getComponenteInterfaz().getTamanioTexto());
        }

        // A previous answer replaces the field's text only when it is non-empty.
        if(respuestaDatosAnteriores!=null && respuestaDatosAnteriores.length()>0)
        {
            edit.setText(respuestaDatosAnteriores);
        }


        if(!typeParamBasic.getComponenteInterfaz().isEditable()){
            // Removing the key listener stops typing, and the field can no longer take focus.
            edit.setKeyListener(null);
            edit.setFocusable(false);
        }


    }

    //Ajustamos al tamaño correspondiente
    public static void initLinearLayoutGeneral(TypeParamBasic typeParamBasic, View componente ) {
        ComponenteInterfaz componenteInterfaz = typeParamBasic.getComponenteInterfaz();

        LinearLayout.LayoutParams params = null;

        // Each axis is MATCH_PARENT when its expand flag is set, otherwise WRAP_CONTENT.
        // getNumeroExpansion becomes the weight, which only has effect inside a LinearLayout
        // parent.
        params = new LinearLayout.LayoutParams(
                componenteInterfaz.isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                componenteInterfaz.isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                componenteInterfaz.getNumeroExpansion());

        componente.setLayoutParams(params);
        // The ComponenteInterfaz is stored as the view's tag, so later code can get the
        // component's settings back from the view.
        componente.setTag(typeParamBasic.getComponenteInterfaz());
    }

    ///Para icono en horizontal el grid se va a llenar totalmente, y la altura de los items val a ser muy alta a no ser que forcemos el alto de los items
    public static void initImageGridViewAndIconhorizontal(View imageView,Context context, boolean vertical){
        //Damos el tamaño a los iconos para vertical ya que con texto inferior el tamaño se ajusta a los 4 elementos y muy grande

        //Redimensionamos el icono segun el alto definido
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The dimension comes back in pixels, so dividing by density gives dp, truncated. For 48
        // dp at density 2 this is 96 / 2 = 48, and 43 is passed to Utils.convertDpToPixel for both
        // width and height.
        int alto = (int) (context.getResources().getDimension(R.dimen.alto_icono_texto_icono)/context.getResources().getDisplayMetrics().density);
        if(vertical) {
            params.width = params.height=Utils.convertDpToPixel(context, alto - 5);
        }else{
          params.width =params.height= Utils.convertDpToPixel(context, alto-5);
        }
        // Changing the LayoutParams in place does not start a layout pass by itself, hence
        // requestLayout.
        imageView.requestLayout();
    }

    /**
     * Callback that receives the Boton that was pressed.
     */
    public interface BotonListener {
        public void clickBoton(Boton boton);
    }

}
