package es.elvano.mediambiante.generica.Localizacion;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ActivityPadre_MembersInjector;
import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger")
public final class ActionBarLocationActivity_MembersInjector
    implements MembersInjector<ActionBarLocationActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public ActionBarLocationActivity_MembersInjector(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<ActionBarLocationActivity> create(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new ActionBarLocationActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActionBarLocationActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, mySharedPreferencesProvider.get());
  }
}
