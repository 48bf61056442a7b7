package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    comments = "https://google.github.io/dagger",
    value = "dagger.internal.codegen.ComponentProcessor"
)
public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public MenuActivity_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<MenuActivity> create(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new MenuActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MenuActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, mySharedPreferencesProvider.get());
  }
}
