package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://google.github.io/dagger"
)
public final class GridViewBarrasActivity_MembersInjector
    implements MembersInjector<GridViewBarrasActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;
  public GridViewBarrasActivity_MembersInjector(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<GridViewBarrasActivity> create(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new GridViewBarrasActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(GridViewBarrasActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, mySharedPreferencesProvider.get());
  }
}
