/*
 * Lists every screen and service that can receive injected fields. In the DaggerSystemComponent
 * implementation, each activity method sets a MySharedPreferences through the ActivityPadre
 * injector. SendGPSService receives it through both its own injector and the ServicePadre
 * injector. The PantallaListadoInvContenedores method does nothing. One MySharedPreferences is
 * cached per component instance, built on a cached preference manager that comes from the
 * SystemModule context. The builder throws unless a SystemModule is set, and creates a
 * SharedPreferencesModule itself when none is given.
 */
package es.elvano.mediambiante.generica.dagger2.components;

import es.elvano.mediambiante.generica.AreasActivity;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvContenedores;
import es.elvano.mediambiante.generica.ControlTiempoOTActivity;
import es.elvano.mediambiante.generica.FormActivityF;
import es.elvano.mediambiante.generica.GridViewActivity;
import es.elvano.mediambiante.generica.GridViewBarrasActivity;
import es.elvano.mediambiante.generica.GridViewBarrasTexDerActivity;
import es.elvano.mediambiante.generica.ImprimirActivity;
import es.elvano.mediambiante.generica.InfoBBDDActivity;
import es.elvano.mediambiante.generica.ListadoActivity;
import es.elvano.mediambiante.generica.Localizacion.SendGPSService;
import es.elvano.mediambiante.generica.LogActivity;
import es.elvano.mediambiante.generica.LoginActivity;
import es.elvano.mediambiante.generica.MainActivity;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.MatriculaRecognitionActivity;
import es.elvano.mediambiante.generica.MenuActivity;
import es.elvano.mediambiante.generica.MenuAppActivity;
import es.elvano.mediambiante.generica.ModuloLocalizacionActivity;
import es.elvano.mediambiante.generica.PhotoVideoActivity;
import es.elvano.mediambiante.generica.TestingActivity;
import es.elvano.mediambiante.generica.VersionesActivity;

public interface SystemComponent {
    /**
     * The implementing method is empty, so this target gets no fields set.
     */
    void inject(PantallaListadoInvContenedores pantallaListadoInProgresContenedores);
    void inject(FormActivityF formActivity);
    void inject(GridViewActivity gridViewActivity);
    void inject(GridViewBarrasActivity gridViewBarrasActivity);
    void inject(GridViewBarrasTexDerActivity gridViewBarrasTexDerActivity);
    void inject(ImprimirActivity imprimirActivity);
    void inject(InfoBBDDActivity infoBBDDActivity);
    void inject(ListadoActivity listadoActivity);
    void inject(LogActivity logActivity);
    void inject(LoginActivity loginActivity);
    void inject(MainActivity mainActivity);
    void inject(MapaActivity mapaActivity);
    void inject(MatriculaRecognitionActivity matriculaRecognitionActivity);
    void inject(MenuActivity menuActivity);
    void inject(MenuAppActivity menuAppActivity);
    void inject(AreasActivity areasActivity);
    void inject(ModuloLocalizacionActivity moduloLocalizacionActivity);
    void inject(PhotoVideoActivity photoVideoActivity);
    void inject(VersionesActivity versionesActivity);
    void inject(TestingActivity testingActivity);
    void inject(ControlTiempoOTActivity controlTiempoOTActivity);
    /**
     * The only service here. It is handed the same cached MySharedPreferences twice, through the
     * ServicePadre injector and then through its own.
     */
    void inject(SendGPSService sendGPSService);
}
