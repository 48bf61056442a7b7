package es.elvano.mediambiante.generica.Services;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://google.github.io/dagger"
)
public final class ServicePadre_MembersInjector implements MembersInjector<ServicePadre> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public ServicePadre_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<ServicePadre> create(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new ServicePadre_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ServicePadre instance) {
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  public static void injectMySharedPreferences(
      ServicePadre instance, MySharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
