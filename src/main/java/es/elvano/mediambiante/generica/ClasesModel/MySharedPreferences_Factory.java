package es.elvano.mediambiante.generica.ClasesModel;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class MySharedPreferences_Factory implements Factory<MySharedPreferences> {
  private final Provider mSharedPreferencesProvider;

  public MySharedPreferences_Factory(Provider mSharedPreferencesProvider) {
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  @Override
  public MySharedPreferences get() {
    return new MySharedPreferences((SharedPreferences) mSharedPreferencesProvider.get());
  }

  public static MySharedPreferences_Factory create(Provider mSharedPreferencesProvider) {
    return new MySharedPreferences_Factory(mSharedPreferencesProvider);
  }
}
