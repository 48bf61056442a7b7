package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public LoginActivity_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new LoginActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }
}
