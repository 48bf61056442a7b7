package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class ImprimirActivity_MembersInjector implements MembersInjector<ImprimirActivity> {
    private final Provider<MySharedPreferences> mySharedPreferencesProvider;

    public ImprimirActivity_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {
        this.mySharedPreferencesProvider = mySharedPreferencesProvider;
    }

    public static MembersInjector<ImprimirActivity> create(Provider<MySharedPreferences> mySharedPreferencesProvider) {
        return new ImprimirActivity_MembersInjector(mySharedPreferencesProvider);
    }

    @Override
    public void injectMembers(ImprimirActivity instance) {
        ActivityPadre_MembersInjector.injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
    }
}
