package es.elvano.mediambiante.generica;

import dagger.MembersInjector;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
value = "dagger.internal.codegen.ComponentProcessor",
comments = "https://google.github.io/dagger")
public final class PhotoVideoActivity_MembersInjector implements MembersInjector<PhotoVideoActivity> {
private final Provider<MySharedPreferences> mySharedPreferencesProvider;

public PhotoVideoActivity_MembersInjector(Provider<MySharedPreferences> mySharedPreferencesProvider) {
        this.mySharedPreferencesProvider = mySharedPreferencesProvider;
        }

public static MembersInjector<PhotoVideoActivity> create(
        Provider<MySharedPreferences> mySharedPreferencesProvider) {
final PhotoVideoActivity_MembersInjector instance = new PhotoVideoActivity_MembersInjector(mySharedPreferencesProvider);
        return instance;
        }

@Override
public void injectMembers(final PhotoVideoActivity instance) {
        ActivityPadre_MembersInjector.injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
        }

    }
