package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class ActivityPadre_MembersInjector implements MembersInjector<ActivityPadre> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public ActivityPadre_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<ActivityPadre> create(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new ActivityPadre_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityPadre instance) {
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  public static void injectMySharedPreferences(
      ActivityPadre instance, MySharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
