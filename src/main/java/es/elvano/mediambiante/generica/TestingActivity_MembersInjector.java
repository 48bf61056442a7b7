package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class TestingActivity_MembersInjector implements MembersInjector<TestingActivity> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public TestingActivity_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<TestingActivity> create(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new TestingActivity_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(TestingActivity instance) {
    ActivityPadre_MembersInjector.injectMySharedPreferences(
        instance, mySharedPreferencesProvider.get());
  }
}
