/*
 * Builds the intro slideshow from the tutorial screens the user has not yet seen, and records in
 * preferences which ones have been viewed. onCreate always adds a fixed first slide, then asks
 * getPantallasMostrar which codes in POSIBLES_PANTALLAS_TUTORIAL_MOSTRAR are still unviewed, puts
 * the welcome code at the head of that list and adds one slide per remaining code. The list is
 * kept in pantallasMostrarMasBienvenida so that onSlideChanged can map the pager position back to
 * a screen code and mark it as seen. Skip and Done both end in finish, which marks every candidate
 * screen as seen before closing.
 */
package es.elvano.mediambiante.generica;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;

import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;

import java.util.LinkedList;

public class IntroActivity extends AppIntro2 {
    public static final int PANTALLA_TUTO_BIENVENIDA = 0;
    public static final int PANTALLA_TUTO_NO_SERVER = 1;
    public static final int PANTALLA_TUTO_RECUERDA_USER = 2;
    public static final int PANTALLA_TUTO_LOGOUT = 3;

    /**
     * Only these codes are ever looked up by getPantallasMostrar or marked in finish, so a screen
     * code missing here never gets a slide from the preference check.
     */
    public static final int [] POSIBLES_PANTALLAS_TUTORIAL_MOSTRAR = {PANTALLA_TUTO_RECUERDA_USER,PANTALLA_TUTO_LOGOUT};
    /**
     * Entry i holds the screen code shown at pager position i, which is what lets onSlideChanged
     * turn a position into a code.
     */
    LinkedList<Integer> pantallasMostrarMasBienvenida;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SliderPage pagina1 = new SliderPage();
        pagina1.setTitle(getString(R.string.android_intro_news));
        pagina1.setDescription(getString(R.string.android_intro_description));
        pagina1.setImageDrawable(R.mipmap.ic_vision_blanco);
        pagina1.setBgColor(Color.parseColor("#27AFB7"));
        addSlide(AppIntroFragment.newInstance(pagina1));

        // Añadimos también la bienvenida al principio si no está
        pantallasMostrarMasBienvenida=getPantallasMostrar(this);
        // The welcome code is not among the candidates, so it is always added here, which keeps
        // index 0 aligned with the fixed first slide; e.g. with only LOGOUT unseen the list
        // becomes [0, 3] and pager position 1 maps to code 3.
        if (!pantallasMostrarMasBienvenida.contains(PANTALLA_TUTO_BIENVENIDA))
            pantallasMostrarMasBienvenida.addFirst(PANTALLA_TUTO_BIENVENIDA);

        for (int codigoPantalla: pantallasMostrarMasBienvenida){
            switch (codigoPantalla){
                // Nothing is added because the welcome slide was already added as the first page
                // above; adding one here would shift every later position by one.
                case PANTALLA_TUTO_BIENVENIDA:
                break;
                case PANTALLA_TUTO_NO_SERVER:
                    SliderPage pagina2 = new SliderPage();
                    pagina2.setTitle(getString(R.string.android_intro_step1_title));
                    pagina2.setDescription(getString(R.string.android_intro_step1_description));
                    pagina2.setImageDrawable(R.mipmap.ic_no_server);
                    pagina2.setBgColor(Color.parseColor("#F55B5C"));
                    addSlide(AppIntroFragment.newInstance(pagina2));
                break;
                case PANTALLA_TUTO_RECUERDA_USER:
                    SliderPage pagina3 = new SliderPage();
                    pagina3.setTitle(getString(R.string.android_intro_step2_title));
                    pagina3.setDescription(getString(R.string.android_intro_step2_description));
                    pagina3.setImageDrawable(R.mipmap.ic_recuerda_pass);
                    pagina3.setBgColor(Color.parseColor("#3498DB"));
                    addSlide(AppIntroFragment.newInstance(pagina3));
                break;
                case PANTALLA_TUTO_LOGOUT:
                    SliderPage pagina4 = new SliderPage();
                    pagina4.setTitle(getString(R.string.android_intro_step3_title));
                    pagina4.setDescription(getString(R.string.android_intro_step3_description));
                    pagina4.setImageDrawable(R.mipmap.ic_desconectar);
                    pagina4.setBgColor(Color.parseColor("#3FB34F"));
                    addSlide(AppIntroFragment.newInstance(pagina4));
                break;
            }
        }
    }

    /**
     * Static so it can be called with any Context before the activity starts; returns unseen codes
     * in array order, or an empty list once every candidate is marked as viewed.
     */
    public static LinkedList<Integer> getPantallasMostrar(Context context){
        // Discriminamos si el tutorial es de los que tocan visualizarlo
        LinkedList<Integer> pantallasMostrar = new LinkedList<>();
        for (int codigoPantalla:POSIBLES_PANTALLAS_TUTORIAL_MOSTRAR){
            if (!AppPreferenceManager.isPantallaTutorialVisualizada(context,codigoPantalla))
                pantallasMostrar.add(codigoPantalla);
        }

        return pantallasMostrar;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        finish();
    }

    /**
     * Overridden rather than handled in the button callbacks, so the marking runs on every finish
     * call, including from skip and done.
     */
    @Override
    public void finish() {
        // Marcamos como ya vistos todos
        for (int pantalla: POSIBLES_PANTALLAS_TUTORIAL_MOSTRAR)
            AppPreferenceManager.setPantallaTutorialVisualizada(this,pantalla,true);

        super.finish();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment,  Fragment newFragment) {
        super.onSlideChanged(oldFragment,newFragment);
        // Marcamos como vista la pantalla actual
        int posActual = pager.getCurrentItem();
        // Positions past the end of the list have no screen code to mark, and get would throw for
        // them.
        if (posActual<pantallasMostrarMasBienvenida.size()) // Si nos hemos pasado no vale
            AppPreferenceManager.setPantallaTutorialVisualizada(this, pantallasMostrarMasBienvenida.get(posActual),true);
    }
}
