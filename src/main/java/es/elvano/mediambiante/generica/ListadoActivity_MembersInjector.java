package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class ListadoActivity_MembersInjector implements MembersInjector<ListadoActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public ListadoActivity_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<ListadoActivity> create(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new ListadoActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ListadoActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }
}
