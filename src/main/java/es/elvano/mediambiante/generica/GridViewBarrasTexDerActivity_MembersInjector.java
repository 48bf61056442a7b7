package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://google.github.io/dagger", value = "dagger.internal.codegen.ComponentProcessor")
public final class GridViewBarrasTexDerActivity_MembersInjector implements MembersInjector<GridViewBarrasTexDerActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public GridViewBarrasTexDerActivity_MembersInjector(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {  
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<GridViewBarrasTexDerActivity> create(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {  
      return new GridViewBarrasTexDerActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(GridViewBarrasTexDerActivity instance) {  
    ActivityPadre_MembersInjector.injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }
}
