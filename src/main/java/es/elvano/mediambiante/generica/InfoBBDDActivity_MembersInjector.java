package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class InfoBBDDActivity_MembersInjector implements MembersInjector<InfoBBDDActivity> {
    private final Provider<MySharedPreferences> mySharedPreferencesProvider;

    public InfoBBDDActivity_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {
        this.mySharedPreferencesProvider = mySharedPreferencesProvider;
    }

    public static MembersInjector<InfoBBDDActivity> create(Provider<MySharedPreferences> mySharedPreferencesProvider) {
        return new InfoBBDDActivity_MembersInjector(mySharedPreferencesProvider);
    }

    @Override
    public void injectMembers(InfoBBDDActivity instance) {
        ActivityPadre_MembersInjector.injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
    }
}
