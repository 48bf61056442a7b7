package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class MapaActivity_MembersInjector implements MembersInjector<MapaActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public MapaActivity_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<MapaActivity> create(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new MapaActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MapaActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, mySharedPreferencesProvider.get());
  }
}
