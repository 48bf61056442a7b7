package es.elvano.mediambiante.generica.dagger2.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import es.elvano.mediambiante.generica.ActivityPadre_MembersInjector;
import es.elvano.mediambiante.generica.AreasActivity;
import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;
import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences_Factory;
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
import es.elvano.mediambiante.generica.Localizacion.SendGPSService_MembersInjector;
import es.elvano.mediambiante.generica.LogActivity;
import es.elvano.mediambiante.generica.LoginActivity;
import es.elvano.mediambiante.generica.MainActivity;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.MatriculaRecognitionActivity;
import es.elvano.mediambiante.generica.MenuActivity;
import es.elvano.mediambiante.generica.MenuAppActivity;
import es.elvano.mediambiante.generica.ModuloLocalizacionActivity;
import es.elvano.mediambiante.generica.PhotoVideoActivity;
import es.elvano.mediambiante.generica.Services.ServicePadre_MembersInjector;
import es.elvano.mediambiante.generica.TestingActivity;
import es.elvano.mediambiante.generica.VersionesActivity;
import es.elvano.mediambiante.generica.dagger2.modules.SharedPreferencesModule;
import es.elvano.mediambiante.generica.dagger2.modules.SharedPreferencesModule_ProvidePreferenceManagerFactory;
import es.elvano.mediambiante.generica.dagger2.modules.SystemModule;
import es.elvano.mediambiante.generica.dagger2.modules.SystemModule_ProvideContextFactory;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://google.github.io/dagger"
)
public final class DaggerSystemComponent implements SystemComponent {
  private Provider providePreferenceManagerProvider;

  private Provider mySharedPreferencesProvider;

  private SystemModule_ProvideContextFactory provideContextProvider;

  private DaggerSystemComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideContextProvider = SystemModule_ProvideContextFactory.create(builder.systemModule);

    this.providePreferenceManagerProvider =
        DoubleCheck.provider(
            SharedPreferencesModule_ProvidePreferenceManagerFactory.create(
                builder.sharedPreferencesModule, provideContextProvider));

    this.mySharedPreferencesProvider =
        DoubleCheck.provider(MySharedPreferences_Factory.create(providePreferenceManagerProvider));
  }

  @Override
  public void inject(FormActivityF target) {
    injectFormActivityF(target);
  }

  @Override
  public void inject(GridViewActivity target) {
    injectGridViewActivity(target);
  }

  @Override
  public void inject(GridViewBarrasActivity target) {
    injectGridViewBarrasActivity(target);
  }

  @Override
  public void inject(GridViewBarrasTexDerActivity target) {
    injectGridViewBarrasTexDerActivity(target);
  }

  @Override
  public void inject(ImprimirActivity target) {
    injectImprimirActivity(target);
  }

  @Override
  public void inject(InfoBBDDActivity target) {
    injectInfoBBDDActivity(target);
  }

  @Override
  public void inject(ListadoActivity target) {
    injectListadoActivity(target);
  }

  @Override
  public void inject(LogActivity target) {
    injectLogActivity(target);
  }

  @Override
  public void inject(LoginActivity target) {
    injectLoginActivity(target);
  }

  @Override
  public void inject(MainActivity target) {
    injectMainActivity(target);
  }

  @Override
  public void inject(MapaActivity target) {
    injectMapaActivity(target);
  }

  @Override
  public void inject(MatriculaRecognitionActivity target) {
    injectMatriculaRecognitionActivity(target);
  }

  @Override
  public void inject(MenuActivity target) {
    injectMenuActivity(target);
  }

  @Override
  public void inject(MenuAppActivity target) {
    injectMenuAppActivity(target);
  }

  @Override
  public void inject(AreasActivity target) {
    injectAreasActivity(target);
  }

  @Override
  public void inject(ModuloLocalizacionActivity target) {
    injectModuloLocalizacionActivity(target);
  }

  @Override
  public void inject(PhotoVideoActivity target) {
    injectPhotoVideoActivity(target);
  }

  @Override
  public void inject(VersionesActivity target) {
    injectVersionesActivity(target);
  }

  @Override
  public void inject(TestingActivity target) {
    injectTestingActivity(target);
  }

  @Override
  public void inject(ControlTiempoOTActivity target) {
    injectControlTiempoOTActivity(target);
  }

  @Override
  public void inject(SendGPSService target) {
    injectSendGPSService(target);
  }

  private FormActivityF injectFormActivityF(FormActivityF instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private GridViewActivity injectGridViewActivity(GridViewActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private GridViewBarrasActivity injectGridViewBarrasActivity(GridViewBarrasActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private GridViewBarrasTexDerActivity injectGridViewBarrasTexDerActivity(
      GridViewBarrasTexDerActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private ImprimirActivity injectImprimirActivity(ImprimirActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private InfoBBDDActivity injectInfoBBDDActivity(InfoBBDDActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private ListadoActivity injectListadoActivity(ListadoActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private LogActivity injectLogActivity(LogActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private MapaActivity injectMapaActivity(MapaActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private MatriculaRecognitionActivity injectMatriculaRecognitionActivity(
      MatriculaRecognitionActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private MenuActivity injectMenuActivity(MenuActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private MenuAppActivity injectMenuAppActivity(MenuAppActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private AreasActivity injectAreasActivity(AreasActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private ModuloLocalizacionActivity injectModuloLocalizacionActivity(
      ModuloLocalizacionActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private PhotoVideoActivity injectPhotoVideoActivity(PhotoVideoActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private VersionesActivity injectVersionesActivity(VersionesActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private TestingActivity injectTestingActivity(TestingActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private ControlTiempoOTActivity injectControlTiempoOTActivity(ControlTiempoOTActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  private SendGPSService injectSendGPSService(SendGPSService instance) {
    ServicePadre_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    SendGPSService_MembersInjector.injectMySharedPreferences(
        instance, (MySharedPreferences) mySharedPreferencesProvider.get());
    return instance;
  }

  @Override
  public void inject(PantallaListadoInvContenedores target) {}

  public static final class Builder {
    private SystemModule systemModule;

    private SharedPreferencesModule sharedPreferencesModule;

    private Builder() {}

    public SystemComponent build() {
      if (systemModule == null) {
        throw new IllegalStateException(SystemModule.class.getCanonicalName() + " must be set");
      }
      if (sharedPreferencesModule == null) {
        this.sharedPreferencesModule = new SharedPreferencesModule();
      }
      return new DaggerSystemComponent(this);
    }

    public Builder systemModule(SystemModule systemModule) {
      this.systemModule = Preconditions.checkNotNull(systemModule);
      return this;
    }

    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }
  }
}
