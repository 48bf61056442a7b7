package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    comments = "https://google.github.io/dagger",
    value = "dagger.internal.codegen.ComponentProcessor"
)
public final class MatriculaRecognitionActivity_MembersInjector
    implements MembersInjector<MatriculaRecognitionActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public MatriculaRecognitionActivity_MembersInjector(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<MatriculaRecognitionActivity> create(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new MatriculaRecognitionActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MatriculaRecognitionActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, mySharedPreferencesProvider.get());
  }
}
