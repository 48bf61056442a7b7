package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class ModuloLocalizacionActivity_MembersInjector
    implements MembersInjector<ModuloLocalizacionActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public ModuloLocalizacionActivity_MembersInjector(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<ModuloLocalizacionActivity> create(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new ModuloLocalizacionActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ModuloLocalizacionActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(instance,
        mySharedPreferencesProvider.get());
  }
}
