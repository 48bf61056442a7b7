package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger")
public final class VersionesActivity_MembersInjector implements MembersInjector<VersionesActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public VersionesActivity_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<VersionesActivity> create(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new VersionesActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(VersionesActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }
}
