package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public MainActivity_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new MainActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, mySharedPreferencesProvider.get());
  }
}
