package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    comments = "https://google.github.io/dagger",
    value = "dagger.internal.codegen.ComponentProcessor"
)
public final class MenuAppActivity_MembersInjector implements MembersInjector<MenuAppActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public MenuAppActivity_MembersInjector(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<MenuAppActivity> create(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new MenuAppActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MenuAppActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, mySharedPreferencesProvider.get());
  }
}
