package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class LogActivity_MembersInjector implements MembersInjector<LogActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public LogActivity_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<LogActivity> create(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new LogActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(LogActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }
}
