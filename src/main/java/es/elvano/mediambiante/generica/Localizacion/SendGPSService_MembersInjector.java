package es.elvano.mediambiante.generica.Localizacion;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;
import es.elvano.mediambiante.generica.Services.ServicePadre_MembersInjector;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://google.github.io/dagger"
)
public final class SendGPSService_MembersInjector implements MembersInjector<SendGPSService> {
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public SendGPSService_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {

    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<SendGPSService> create(
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new SendGPSService_MembersInjector(mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SendGPSService instance) {
    ServicePadre_MembersInjector.injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  public static void injectMySharedPreferences(
      SendGPSService instance, MySharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
